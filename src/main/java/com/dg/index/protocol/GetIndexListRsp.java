/*
 * Response listing index configurations as an IndexConfigInfo array under tag 1, skipped on write
 * when null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListRsp extends JceStruct {

	public IndexConfigInfo[] vIndex = null;

	public GetIndexListRsp() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		// The one-element cache_vIndex array tells read to decode an IndexConfigInfo array, and
		// the result is cast back to that type.
		vIndex = (IndexConfigInfo[]) jceinputstream.read(cache_vIndex, 1, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		// A null list writes nothing for tag 1, so a reader sees the tag as absent.
		if (vIndex != null) {
			jceoutputstream.write(vIndex, 1);
		}
		jceoutputstream.endWrite();
	}

	public GetIndexListRsp(IndexConfigInfo[] vIndex) {
		this.vIndex = vIndex;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	static IndexConfigInfo[] cache_vIndex = new IndexConfigInfo[1];

	static {
		cache_vIndex[0] = new IndexConfigInfo();
	}
}
