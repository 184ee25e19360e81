/*
 * Pairs a display-name string with an array of IndiParam entries and moves both through the tagged
 * JceStruct stream under tags 1 and 2. Either field is skipped on write when it is null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 表示指标节点的参数信息
 */
public final class IndiNodeParamGroup extends JceStruct {

	/**
	 * 节点名称
	 */
	public String dispName = "";

	/**
	 * 参数列表
	 */
	public IndiParam[] params = null;

	public IndiNodeParamGroup() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		this.dispName = jceinputstream.readString(1, false);
		// cache_params is the one-element IndiParam sample that lets read decode the element type
		// of the array.
		this.params = jceinputstream.read(cache_params, 2, false);
		this._jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(this._jce_double_precision_);
		if (this.dispName != null) {
			jceoutputstream.write(this.dispName, 1);
		}
		if (this.params != null) {
			jceoutputstream.write(this.params, 2);
		}
		jceoutputstream.endWrite();
	}

	@Override
	public void display(StringBuilder stringbuilder, int i) {
	}

	/**
	 * The C-style parameter declares the same IndiParam array type as the field, and the array is
	 * stored by reference.
	 */
	public IndiNodeParamGroup(String dispName, IndiParam params[]) {
		this.dispName = dispName;
		this.params = params;
	}

	static IndiParam[] cache_params;

	static {
		cache_params = new IndiParam[1];
		cache_params[0] = new IndiParam();
	}

}
