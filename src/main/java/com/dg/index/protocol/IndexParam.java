/*
 * Describes one tunable parameter of an index formula under tags 1 to 6. It holds display and key
 * names, a default, a minimum and a maximum as doubles, and a unit string. It has no nested
 * structs or arrays, so it needs no static type samples. Reads and writes follow the same
 * ascending tag order.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexParam extends JceStruct {
	public String displayName = "";
	public String keyName = "";
	public double defaultValue = 0.0D;
	public double minValue = 0.0D;
	public double maxValue = 0.0D;
	public String unit = "";

	public IndexParam() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.displayName = in.readString(1, false);
		this.keyName = in.readString(2, false);
		// Tags 3 to 5 are the only double-valued fields among these structs, written back under
		// the precision that endRead recorded.
		this.defaultValue = in.read(this.defaultValue, 3, false);
		this.minValue = in.read(this.minValue, 4, false);
		this.maxValue = in.read(this.maxValue, 5, false);
		this.unit = in.readString(6, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		if (this.displayName != null) {
			out.write(this.displayName, 1);
		}
		if (this.keyName != null) {
			out.write(this.keyName, 2);
		}
		// The three doubles are written without a null check, so a default of 0.0 still produces
		// tags 3, 4 and 5.
		out.write(this.defaultValue, 3);
		out.write(this.minValue, 4);
		out.write(this.maxValue, 5);
		// A null unit emits no tag 6, and likewise a null displayName or keyName drops tag 1 or 2.
		if (this.unit != null) {
			out.write(this.unit, 6);
		}
		out.endWrite();
	}

	public IndexParam(String displayName, String keyName,
			double defaultValue, double minValue, double maxValue,
			String unit) {
		this.displayName = displayName;
		this.keyName = keyName;
		this.defaultValue = defaultValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.unit = unit;
	}
}
