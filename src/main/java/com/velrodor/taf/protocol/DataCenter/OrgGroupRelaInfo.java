/*
 * Links a custom group code to a branch code string and round-trips the pair through a tagged Jce
 * stream. The code uses tag 0 and the branch code uses tag 1, in both directions.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//营业部分组关系
public final class OrgGroupRelaInfo extends JceStruct {
	// 自定义分组代码
	public int iGroupCode = 0;
	// 营业部代码
	public String sBranchCode = "";

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.iGroupCode = jceInputStream.read(this.iGroupCode, 0, false);
		this.sBranchCode = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	/**
	 * The group code is always written. The branch code is omitted when null, for example after
	 * new OrgGroupRelaInfo(5, null).
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		jceOutputStream.write(this.iGroupCode, 0);
		
		if (null != this.sBranchCode) {
			jceOutputStream.write(this.sBranchCode, 1);
		}

		jceOutputStream.endWrite();
	}

	public OrgGroupRelaInfo() {
	}

	public OrgGroupRelaInfo(int iGroupCode, String sBranchCode) {
		this.iGroupCode = iGroupCode;
		this.sBranchCode = sBranchCode;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

}
