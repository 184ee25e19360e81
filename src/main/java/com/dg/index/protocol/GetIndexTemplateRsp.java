/*
 * Response carrying the user's templates as an IndexTemplate array under tag 1. It is decoded
 * against a static one-element sample and omitted on write when null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexTemplateRsp extends JceStruct {

	public IndexTemplate[] vTemplate = null;

	public GetIndexTemplateRsp() {
	}


	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
		// Tag 1 is read as optional, so a response without it does not fail here.
		vTemplate = (IndexTemplate[]) jceinputstream.read(cache_vTemplate, 1, false);
		_jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.setDoublePrecision(_jce_double_precision_);
		if (vTemplate != null) {
			jceoutputstream.write(vTemplate, 1);
		}
		jceoutputstream.endWrite();
	}

	public GetIndexTemplateRsp(IndexTemplate[] vTemplate) {
		this.vTemplate = vTemplate;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * The sample element is a default IndexTemplate created once, at class load.
	 */
	static IndexTemplate[] cache_vTemplate = new IndexTemplate[1];

	static {
		cache_vTemplate[0] = new IndexTemplate();
	}
}
