/*
 * Holds an int and four strings and maps them to JCE tags 1, 2, 3, 5 and 7, leaving tags 0, 4 and
 * 6 unused. writeTo always writes the int and skips any null string. It also reapplies the double
 * precision captured at the end of readFrom.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorNodeProp extends JceStruct {
	static int cache_type;
	public int type = 0;

	public String dispName = "";

	public String cond = "";

	public String code = "";

	public String desc = "";

	public FactorNodeProp() {
	}

	public FactorNodeProp(int type, String dispName, String cond, String code, String desc) {
		this.type = type;
		this.dispName = dispName;
		this.cond = cond;
		this.code = code;
		this.desc = desc;
	}



	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream) {
		inputStream.beginRead();

		// Tag numbers are not consecutive. Any new field needs a tag outside 1, 2, 3, 5 and 7,
		// used identically on the read side and the write side.
		this.type = inputStream.readInt(this.type, 1, false);
		this.dispName = inputStream.readString(2, false);
		this.cond = inputStream.readString(3, false);
		this.code = inputStream.readString(5, false);
		this.desc = inputStream.readString(7, false);
		this._jce_double_precision_ = inputStream.endRead();
	}



	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.setDoublePrecision(this._jce_double_precision_);
		outputStream.writeInt(this.type, 1);
		if (this.dispName != null) {
			outputStream.writeString(this.dispName, 2);
		}

		if (this.cond != null) {
			outputStream.writeString(this.cond, 3);
		}

		if (this.code != null) {
			outputStream.writeString(this.code, 5);
		}

		if (this.desc != null) {
			outputStream.writeString(this.desc, 7);
		}

		outputStream.endWrite();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
