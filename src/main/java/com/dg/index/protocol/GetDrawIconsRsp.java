/*
 * Response carrying the icons as an IconResource array under JCE tag 1, omitted from the output
 * when null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDrawIconsRsp extends JceStruct {

	public IconResource[] vIcons = null;

	public GetDrawIconsRsp() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		// cache_vIcons holds one empty IconResource, so read knows the element type to decode; the
		// result is cast back to IconResource[].
		vIcons = (IconResource[]) jceinputstream.read(cache_vIcons, 1, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		if (vIcons != null) {
			jceoutputstream.write(vIcons, 1);
		}
		jceoutputstream.endWrite();
	}

	public GetDrawIconsRsp(IconResource[] vIcons) {
		this.vIcons = vIcons;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Built once in the static block and shared by every readFrom call.
	 */
	static IconResource[] cache_vIcons = new IconResource[1];

	static {
		cache_vIcons[0] = new IconResource();
	}
}
