/*
 * Wire struct for a named item with tags 1 to 5: a name, a list of formula ids, a url, and int id
 * and type codes. readFrom and writeTo walk the tags in the same order. Null strings and a null id
 * array are skipped on write, while id and type are always written.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexKPMSItem extends JceStruct {
	/**
	 * A one-element int array whose only role is to give the reader the element type of tag 2.
	 */
	static int cache_vFormulaID[];

	public String name = "";
	public int vFormulaID[] = null;
	public String url = "";
	public int id = 0;
	public int type = 0;

	public IndexKPMSItem() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.name = in.readString(1, false);
		this.vFormulaID = in.read(
				cache_vFormulaID, 2, false);
		this.url = in.readString(3, false);
		this.id = in
				.read(this.id, 4, false);
		this.type = in
				.read(this.type, 5, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		if (this.name != null) {
			out.write(this.name, 1);
		}
		if (this.vFormulaID != null) {
			out.write(this.vFormulaID, 2);
		}
		if (this.url != null) {
			out.write(this.url, 3);
		}
		out.write(this.id, 4);
		out.write(this.type, 5);
		out.endWrite();
	}

	static {
		cache_vFormulaID = new int[1];
		cache_vFormulaID[0] = 0;
	}

	/**
	 * The array argument is kept by reference, so later changes by the caller show up in the next
	 * writeTo.
	 */
	public IndexKPMSItem(String name, int[] vFormulaID,
			String url, int id, int type) {
		this.name = name;
		this.vFormulaID = vFormulaID;
		this.url = url;
		this.id = id;
		this.type = type;
	}
}
