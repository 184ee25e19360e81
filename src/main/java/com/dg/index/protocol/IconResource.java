/*
 * One icon: an integer id in tag 1 and its raw bytes in tag 2. The id is always written and the
 * data only when non-null; both are optional when read.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IconResource extends JceStruct {

	/**
	 * 图标id
	 */
	public int iconId = 0;

	/**
	 * Icon数据
	 */
	public byte[] data = null;

	public IconResource() {
	}

	/**
	 * One-byte sample array passed to read, so tag 2 is decoded as bytes; it is static and filled
	 * once.
	 */
	static byte[] cache_data;

	static {
		cache_data = new byte[1];
		cache_data[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		iconId = jceinputstream.read(iconId, 1, false);
		data = jceinputstream.read(cache_data, 2, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		jceoutputstream.write(iconId, 1);
		if (data != null) {
			jceoutputstream.write(data, 2);
		}
		jceoutputstream.endWrite();
	}

	public IconResource(int iconId, byte[] data) {
		this.iconId = iconId;
		this.data = data;
	}

	/**
	 * display is empty, so an icon adds nothing to a debug dump.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
