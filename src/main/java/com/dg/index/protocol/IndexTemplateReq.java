/*
 * Request struct carrying a uid string, a business code and one IndexTemplate under tags 1 to 3.
 * The nested template is decoded with the static cache_stTemplate sample, and it is omitted on
 * write when null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexTemplateReq extends JceStruct {
	public String uid = "";
	public int business = 0;
	public IndexTemplate stTemplate = null;

	public IndexTemplateReq() {
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	@Override
	public void readFrom(JceInputStream in) {
		in.beginRead();
		this.uid = in.readString(1, false);
		this.business = in.read(
				this.business, 2, false);
		this.stTemplate = ((IndexTemplate) in.read(
				cache_stTemplate, 3, false));
		this._jce_double_precision_ = in.endRead();
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.setDoublePrecision(this._jce_double_precision_);
		if (this.uid != null) {
			out.write(this.uid, 1);
		}
		out.write(this.business, 2);
		if (this.stTemplate != null) {
			out.write(this.stTemplate, 3);
		}
		out.endWrite();
	}

	static {
		// Assigns the field declared at the end of the class. That declaration has no initializer,
		// so this sample survives class initialization.
		cache_stTemplate = new IndexTemplate();
	}

	/**
	 * stTemplate is kept by reference, not copied.
	 */
	public IndexTemplateReq(String uid, int business,
			IndexTemplate stTemplate) {
		this.uid = uid;
		this.business = business;
		this.stTemplate = stTemplate;
	}

	static IndexTemplate cache_stTemplate;
}
