/*
 * Request for the index list, carrying business id, channel, client description and user id under
 * JCE tags 1 to 4 in that order. readFrom and writeTo must use matching tags. String fields are
 * written only when non-null, and all four are optional on read.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取指标列表
 */
public final class GetIndexListReq extends JceStruct {

	/**
	 * 业务id
	 */
	public int business = 0;

	/**
	 * 渠道
	 */
	public String channel = "";

	/**
	 * 用户终端描述信息
	 */
	public String clientInfo = "";

	/**
	 * 用户唯一id
	 */
	public String uid = "";

	public GetIndexListReq() {
	}


	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		business = jceinputstream.read(business, 1, false);
		channel = jceinputstream.readString(2, false);
		clientInfo = jceinputstream.readString(3, false);
		uid = jceinputstream.readString(4, false);
		// endRead closes the struct and yields the precision flag that writeTo later applies.
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		// business is written even when it holds its default of 0.
		jceoutputstream.write(business, 1);
		if (channel != null) {
			jceoutputstream.write(channel, 2);
		}
		if (clientInfo != null) {
			jceoutputstream.write(clientInfo, 3);
		}
		if (uid != null) {
			jceoutputstream.write(uid, 4);
		}
		jceoutputstream.endWrite();
	}

	public GetIndexListReq(int business, String channel, String clientInfo, String uid) {
		this.business = business;
		this.channel = channel;
		this.clientInfo = clientInfo;
		this.uid = uid;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
