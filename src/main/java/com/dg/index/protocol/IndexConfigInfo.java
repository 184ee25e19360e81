/*
 * Pairs one IndexDescInfo with an array of IndexDrawlineItem entries and encodes them through the
 * JCE stream classes under tags 1 and 2. readFrom and writeTo must use the same tag for each
 * field. The static cache objects give the reader the types to decode into.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexConfigInfo extends JceStruct {
	/**
	 * Passed to in.read as the type sample for tag 1; it is shared by every instance and is never
	 * the field's own value.
	 */
	static IndexDescInfo cache_indexDescInfo = new IndexDescInfo();
	static IndexDrawlineItem cache_vDrawItem[];

	public IndexDescInfo indexDescInfo = null;
	public IndexDrawlineItem vDrawItem[] = null;

	public IndexConfigInfo() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.indexDescInfo = ((IndexDescInfo) in.read(
				cache_indexDescInfo, 1, false));
		this.vDrawItem = ((IndexDrawlineItem[]) in.read(
				cache_vDrawItem, 2, false));
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		// A null reference emits no tag 1 at all, and the same holds for vDrawItem and tag 2.
		if (this.indexDescInfo != null) {
			out.write(this.indexDescInfo, 1);
		}
		if (this.vDrawItem != null) {
			out.write(this.vDrawItem, 2);
		}
		out.endWrite();
	}

	static {
		// A one-element array holding an empty item is enough to mark the element type of the tag
		// 2 array for the reader.
		cache_vDrawItem = new IndexDrawlineItem[1];
		IndexDrawlineItem itemTmp = new IndexDrawlineItem();
		cache_vDrawItem[0] = itemTmp;
	}

	public IndexConfigInfo(IndexDescInfo indexDescInfo,
			IndexDrawlineItem[] vDrawItem) {
		this.indexDescInfo = indexDescInfo;
		this.vDrawItem = vDrawItem;
	}
}
