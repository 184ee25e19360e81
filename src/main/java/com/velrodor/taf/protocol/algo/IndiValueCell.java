/*
 * Holds one cell with an int dt, an int report and three value fields (double, long and string),
 * encoded as a JceStruct under tags 1, 2, 4, 5 and 6.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 表示一个指标访问的返回值
 */
public final class IndiValueCell extends JceStruct {

	/**
	 * 表示当前单元格的日期
	 */
	public int dt = 0;

	/**
	 * 表示当前单元格的报告期
	 */
	public int report = 0;

	/**
	 * 表示浮点类型的值
	 */
	public double fval = 0.0D;

	/**
	 * 表示整数类型的值
	 */
	public long ival = 0L;

	/**
	 * 表示字符串类型的值
	 */
	public String sval = "";

	public IndiValueCell() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		this.dt = jceinputstream.read(this.dt, 1, false);
		this.report = jceinputstream.read(this.report, 2, false);
		// Tag 3 appears in neither method, so fval follows report directly at tag 4.
		this.fval = jceinputstream.read(this.fval, 4, false);
		this.ival = jceinputstream.read(this.ival, 5, false);
		this.sval = jceinputstream.readString(6, false);
		this._jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(this._jce_double_precision_);
		jceoutputstream.write(this.dt, 1);
		jceoutputstream.write(this.report, 2);
		// fval and ival are primitives and are always written, even when zero, while sval is
		// skipped when null.
		jceoutputstream.write(this.fval, 4);
		jceoutputstream.write(this.ival, 5);
		if (this.sval != null) {
			jceoutputstream.write(this.sval, 6);
		}
		jceoutputstream.endWrite();
	}

	@Override
	public void display(StringBuilder stringbuilder, int i) {
	}

	/**
	 * sval is kept as given, so passing null here leaves tag 6 out on write.
	 */
	public IndiValueCell(int dt, int report, double fval, long ival, String sval) {
		this.dt = dt;
		this.report = report;
		this.fval = fval;
		this.ival = ival;
		this.sval = sval;
	}
}
