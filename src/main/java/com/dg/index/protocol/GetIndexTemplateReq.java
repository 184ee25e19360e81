/*
 * Request for a user's custom templates, with uid under JCE tag 1 and business under tag 2. Both
 * are optional on read, and a null uid is not written.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取用户自定义模版
 */
public final class GetIndexTemplateReq extends JceStruct {

	/**
	 * 用户id
	 */
	public String uid = "";

	/**
	 * 业务id
	 */
	public int business = 0;

	public GetIndexTemplateReq() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		uid = jceinputstream.readString(1, false);
		business = jceinputstream.read(business, 2, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		if (uid != null) {
			jceoutputstream.write(uid, 1);
		}
		// business is written unconditionally after the optional uid, keeping the tags in the same
		// ascending order as readFrom.
		jceoutputstream.write(business, 2);
		jceoutputstream.endWrite();
	}

	public GetIndexTemplateReq(String uid, int business) {
		this.uid = uid;
		this.business = business;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
