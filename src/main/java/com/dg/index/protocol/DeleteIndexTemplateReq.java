/*
 * Request naming a user and the template ids to delete, encoded under JCE tags 1 (uid) and 2
 * (templateIds). writeTo skips null fields, and readFrom treats both tags as optional.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteIndexTemplateReq extends JceStruct {

	public String uid = "";

	public int[] templateIds = null;

	public DeleteIndexTemplateReq() {
	}


	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		uid = jceinputstream.readString(1, false);
		// cache_templateIds is passed as the sample that selects int-array decoding for tag 2.
		templateIds = jceinputstream.read(cache_templateIds, 2, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		// A null uid is left out of the stream rather than written as an empty string.
		if (uid != null) {
			jceoutputstream.write(uid, 1);
		}
		if (templateIds != null) {
			jceoutputstream.write(templateIds, 2);
		}
		jceoutputstream.endWrite();
	}

	public DeleteIndexTemplateReq(String uid, int[] templateIds) {
		this.uid = uid;
		this.templateIds = templateIds;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	static int[] cache_templateIds = new int[1];

	static {
		cache_templateIds[0] = 0;
	}
}
