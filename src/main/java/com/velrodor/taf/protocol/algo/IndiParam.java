/*
 * Holds an int type and three strings (name, op and value), and reads and writes them as a
 * JceStruct under tags 1 to 4 in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 表示指标节点参数
 */
public final class IndiParam extends JceStruct {

	static int cache_type;

	/**
	 * 参数类型
	 */
	public int type = 0;

	/**
	 * 参数名称
	 */
	public String name = "";

	/**
	 * Sent under tag 3, and left out of the output when null.
	 */
	public String op = "";

	/**
	 * Sent under tag 4; like name and op, it is stored and written as a plain string with no
	 * parsing in this class.
	 */
	public String value = "";

	public IndiParam() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		this.type = jceinputstream.read(this.type, 1, false);
		this.name = jceinputstream.readString(2, false);
		this.op = jceinputstream.readString(3, false);
		this.value = jceinputstream.readString(4, false);
		this._jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(this._jce_double_precision_);
		jceoutputstream.write(this.type, 1);
		if (this.name != null) {
			jceoutputstream.write(this.name, 2);
		}
		if (this.op != null) {
			jceoutputstream.write(this.op, 3);
		}
		if (this.value != null) {
			jceoutputstream.write(this.value, 4);
		}
		jceoutputstream.endWrite();
	}

	@Override
	public void display(StringBuilder stringbuilder, int i) {
	}

	public IndiParam(int type, String name, String op, String value) {
		this.type = type;
		this.name = name;
		this.op = op;
		this.value = value;
	}
}
