/*
 * Wire form of an index template under tags 0 to 4: an id, a name, a main index, a mask index and
 * an array of vice indexes. Unlike the other structs here its tags start at 0, so existing tag
 * numbers must stay fixed when fields are added. The ints are always written; name and viceIndexs
 * are written only when non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexTemplate extends JceStruct {
	static int cache_viceIndexs[];

	public int id = 0;
	public String name = "";
	public int mainIndex = 0;
	public int maskIndex = 0;
	public int viceIndexs[] = null;

	public IndexTemplate() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		// Tag 0 holds the id; on a fresh object, 0 is passed as the current value.
		this.id = in.read(this.id, 0, false);
		this.name = in.readString(1, false);
		this.mainIndex = in.read(this.mainIndex, 2, false);
		this.maskIndex = in
				.read(this.maskIndex, 3, false);
		this.viceIndexs = in.read(
				cache_viceIndexs, 4, false);
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		out.write(this.id, 0);
		if (this.name != null) {
			out.write(this.name, 1);
		}
		out.write(this.mainIndex, 2);
		out.write(this.maskIndex, 3);
		if (this.viceIndexs != null) {
			out.write(this.viceIndexs, 4);
		}
		out.endWrite();
	}

	static {
		// A single-element sample that tells the reader tag 4 is an int array.
		cache_viceIndexs = new int[1];
		cache_viceIndexs[0] = 0;
	}

	public IndexTemplate(int id, String name, int mainIndex,
			int maskIndex, int[] viceIndexs) {
		this.id = id;
		this.name = name;
		this.mainIndex = mainIndex;
		this.maskIndex = maskIndex;
		this.viceIndexs = viceIndexs;
	}
}
