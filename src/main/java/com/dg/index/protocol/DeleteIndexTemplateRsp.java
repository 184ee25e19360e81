/*
 * Response to a template delete: a numeric result in tag 1 and an error message in tag 2. Both are
 * read as optional, and a null message is omitted when writing.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteIndexTemplateRsp extends JceStruct {

	public int ret = 0;

	public String errorMsg = "";

	public DeleteIndexTemplateRsp() {
	}


	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		ret = jceinputstream.read(ret, 1, false);
		errorMsg = jceinputstream.readString(2, false);
		// The precision flag returned by endRead is kept in the field, so writeTo can pass it back
		// to setDoublePrecision.
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		jceoutputstream.write(ret, 1);
		if (errorMsg != null) {
			jceoutputstream.write(errorMsg, 2);
		}
		jceoutputstream.endWrite();
	}

	public DeleteIndexTemplateRsp(int ret, String errorMsg) {
		this.ret = ret;
		this.errorMsg = errorMsg;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
