/*
 * Describes one drawn element of an index under tags 1 to 8. It holds a function code, width and
 * type codes, a color, and four IndexField structs: condition, start, end and value. writeTo
 * always writes the three int fields and omits null references. readFrom decodes the nested
 * structs using the four static IndexField samples.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDrawlineItem extends JceStruct {
	/**
	 * func starts at 1 rather than 0, and that is the value readFrom passes for tag 1 on a fresh
	 * object.
	 */
	public int func = 1;
	public IndexField condition = null;
	public String color = "";
	public IndexField start = null;
	public IndexField end = null;
	public int width = 0;
	public int type = 0;
	public IndexField value = null;

	public IndexDrawlineItem() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.func = in
				.read(this.func, 1, false);
		this.condition = ((IndexField) in.read(
				cache_condition, 2, false));
		this.color = in.readString(3, false);
		this.start = ((IndexField) in.read(cache_start,
				4, false));
		this.end = ((IndexField) in.read(cache_end, 5,
				false));
		this.width = in
				.read(this.width, 6, false);
		this.type = in
				.read(this.type, 7, false);
		this.value = ((IndexField) in.read(cache_value,
				8, false));
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		out.write(this.func, 1);
		if (this.condition != null) {
			out.write(this.condition, 2);
		}
		if (this.color != null) {
			out.write(this.color, 3);
		}
		if (this.start != null) {
			out.write(this.start, 4);
		}
		if (this.end != null) {
			out.write(this.end, 5);
		}
		out.write(this.width, 6);
		out.write(this.type, 7);
		if (this.value != null) {
			out.write(this.value, 8);
		}
		out.endWrite();
	}

	static {
		// These assignments come before the declarations at the bottom of the class, which Java
		// allows for assignment. Those declarations have no initializer, so the samples set here
		// stay in place. Adding an initializer such as "= null" there would overwrite them,
		// because static initializers run in textual order.
		cache_condition = new IndexField();
		cache_start = new IndexField();
		cache_end = new IndexField();
		cache_value = new IndexField();
	}

	public IndexDrawlineItem(int func, IndexField condition,
			String color, IndexField start,
			IndexField end, int width, int type,
			IndexField value) {
		this.func = func;
		this.condition = condition;
		this.color = color;
		this.start = start;
		this.end = end;
		this.width = width;
		this.type = type;
		this.value = value;
	}

	static IndexField cache_condition;
	static IndexField cache_start;
	static IndexField cache_end;
	static IndexField cache_value;
}
