/*
 * Response struct with an int ret, a templateId and an errorMsg string under tags 1 to 3. Both
 * ints are always written, and errorMsg only when non-null. readFrom reads them back in the same
 * tag order and keeps the precision value from endRead for the next writeTo.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexTemplateRsp extends JceStruct {
	public int ret = 0;
	public int templateId = 0;
	public String errorMsg = "";

	public IndexTemplateRsp() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.ret = in.read(this.ret, 1, false);
		this.templateId = in.read(this.templateId, 2, false);
		this.errorMsg = in.readString(3, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		out.write(this.ret, 1);
		out.write(this.templateId, 2);
		if (this.errorMsg != null) {
			out.write(this.errorMsg, 3);
		}
		out.endWrite();
	}

	/**
	 * Plain field-by-field constructor; a null errorMsg drops tag 3 on write.
	 */
	public IndexTemplateRsp(int ret, int templateId, String errorMsg) {
		this.ret = ret;
		this.templateId = templateId;
		this.errorMsg = errorMsg;
	}
}
