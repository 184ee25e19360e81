/*
 * Holds a branch code and a branch name, and round-trips them through a tagged Jce stream at tags
 * 0 and 1, with the same tags in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//营业部信息
public final class OrgInfo extends JceStruct {
	// 分支机构代码
	public String sBranchCode = "";
	// 分支机构名称
	public String sBranchName = "";

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.sBranchCode = jceInputStream.readString(0, false);
		this.sBranchName = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * Both fields are strings, so each tag is written only when its field is non-null. An instance
	 * built as new OrgInfo(null, null) writes neither tag before endWrite.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (null != this.sBranchCode) {
			jceOutputStream.write(this.sBranchCode, 0);
		}

		if (null != this.sBranchName) {
			jceOutputStream.write(this.sBranchName, 1);
		}

		jceOutputStream.endWrite();
	}

	public OrgInfo() {
	}

	public OrgInfo(String sBranchCode, String sBranchName) {
		this.sBranchCode = sBranchCode;
		this.sBranchName = sBranchName;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

}
