/*
 * Wraps a list of fund-flow samples in a single tag-0 field, so a whole trend series travels as
 * one struct. writeTo leaves tag 0 out when the list is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FNHFoundTrend extends JceStruct {
	public FNHFoundCurrent[] vecData = null;

	public FNHFoundTrend() {
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.beginRead();
        // The static one-element array is passed to tell the stream the element type, and vecData
        // takes what the stream returns.
        this.vecData = jceinputstream.read(cache_vecData, 0, false);
        JceStruct._jce_double_precision_ = jceinputstream.endRead();
	}

	@Override
	public void writeTo(JceOutputStream outputstream) {
		outputstream.setDoublePrecision(JceStruct._jce_double_precision_);
		if (null != this.vecData) {
			outputstream.write(this.vecData, 0);
		}
		outputstream.endWrite();
	}

	public FNHFoundTrend(final FNHFoundCurrent[] vecData) {
		this.vecData = vecData;
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

	/**
	 * One instance is shared by every FNHFoundTrend and is built once in the static block below.
	 */
	static FNHFoundCurrent[] cache_vecData;

	static {
		FNHFoundTrend.cache_vecData = new FNHFoundCurrent[1];
		final FNHFoundCurrent fnhFoundCurrent = new FNHFoundCurrent();
        FNHFoundTrend.cache_vecData[0] = fnhFoundCurrent;
	}
}
