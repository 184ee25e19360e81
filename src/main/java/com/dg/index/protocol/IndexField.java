/*
 * Holds an int type code and a string payload at tags 1 and 2. IndexDrawlineItem uses it for its
 * condition, start, end and value. writeTo always emits the type, and emits data only when it is
 * non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexField extends JceStruct {
	public int type = 0;
	public String data = "";

	public IndexField() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.type = in
				.read(this.type, 1, false);
		this.data = in.readString(2, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		out.write(this.type, 1);
		if (this.data != null) {
			out.write(this.data, 2);
		}
		out.endWrite();
	}

	public IndexField(int type, String data) {
		this.type = type;
		this.data = data;
	}
}
