/*
 * Holds a custom group's integer code, name and description, and round-trips them through a tagged
 * Jce stream at tags 0, 1 and 2, using the same tags in readFrom and writeTo. The code is always
 * written. The name or description is dropped from the output when null, which can happen through
 * the full constructor or direct field assignment, since both fields start as empty strings.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//营业部自定义分组信息
public final class OrgGroupInfo extends JceStruct {
	// 自定义分组代码
	public int iGroupCode = 0;
	// 自定义分组名称
	public String sGroupName = "";
	// 自定义分组描述
	public String sGroupDesc = "";

	/**
	 * Reads the three fields in tag order between beginRead and endRead, and keeps the precision
	 * value that endRead returns for the next writeTo.
	 */
	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		this.iGroupCode = jceInputStream.read(this.iGroupCode, 0, false);
		this.sGroupName = jceInputStream.readString(1, false);
		this.sGroupDesc = jceInputStream.readString(2, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		jceOutputStream.write(this.iGroupCode, 0);
		if (null != this.sGroupName) {
			jceOutputStream.write(this.sGroupName, 1);
		}
		if (null != this.sGroupDesc) {
			jceOutputStream.write(this.sGroupDesc, 2);
		}
		jceOutputStream.endWrite();
	}

	public OrgGroupInfo() {
	}

	public OrgGroupInfo(int iGroupCode, String sGroupName, String sGroupDesc) {
		this.iGroupCode = iGroupCode;
		this.sGroupName = sGroupName;
		this.sGroupDesc = sGroupDesc;
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

}
