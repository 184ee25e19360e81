/*
 * Holds one stock entry of ten fields and converts it to and from the JCE wire format, with
 * writeTo emitting tags 1 through 10 in order and readFrom reading the same tags back into the
 * public fields. The double-precision setting returned by endRead is kept on the object and handed
 * to the output stream by the next writeTo, so a decoded object is re-encoded with the precision
 * it arrived with.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsSIndexDataNew extends JceStruct {

	public short shtMarket = (short) 0;

	public String sCode = "";

	public String sStockName = "";

	public double dChangeRate = 0.00D;

	public String sSignalLastTime = "";

	public String sChoseReason = "";

	public String sChoseTime = "";

	public int iLimitUpType = 0;

	public String sUrl = "";

	/**
	 * Null by default, so tag 10 is left out of the output until an array is assigned.
	 */
	public String strTags[] = null;

	public NewsSIndexDataNew() {
	}

	public NewsSIndexDataNew(short shtMarket, String sCode, String sStockName,
			double dChangeRate, String sSignalLastTime, String sChoseReason,
			String sChoseTime, int iLimitUpType, String sUrl, String strTags[]) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sStockName = sStockName;
		this.dChangeRate = dChangeRate;
		this.sSignalLastTime = sSignalLastTime;
		this.sChoseReason = sChoseReason;
		this.sChoseTime = sChoseTime;
		this.iLimitUpType = iLimitUpType;
		this.sUrl = sUrl;
		this.strTags = strTags;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.setDoublePrecision(_jce_double_precision_);
		jceOutputStream.write(this.shtMarket, 1);
		// Null strings are skipped rather than written, so a reader finds the tag absent; the
		// numeric fields at tags 1, 4 and 8 go out every time, even when they are 0.
		if (sCode != null) {
			jceOutputStream.write(sCode, 2);
		}
		if (sStockName != null) {
			jceOutputStream.write(sStockName, 3);
		}
		jceOutputStream.write(dChangeRate, 4);
		if (sSignalLastTime != null) {
			jceOutputStream.write(sSignalLastTime, 5);
		}
		if (sChoseReason != null) {
			jceOutputStream.write(sChoseReason, 6);
		}
		if (sChoseTime != null) {
			jceOutputStream.write(sChoseTime, 7);
		}
		jceOutputStream.write(iLimitUpType, 8);
		if (sUrl != null) {
			jceOutputStream.write(sUrl, 9);
		}
		if (strTags != null) {
			jceOutputStream.write(strTags, 10);
		}
		jceOutputStream.endWrite();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.beginRead();
		// Each numeric read passes the field's current value as the fallback, so an instance that
		// starts from the defaults keeps 0 when the tag is missing.
		this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
		this.sCode = jceInputStream.readString(2, false);
		this.sStockName = jceInputStream.readString(3, false);
		this.dChangeRate = jceInputStream.read(this.dChangeRate, 4, false);
		this.sSignalLastTime = jceInputStream.readString(5, false);
		this.sChoseReason = jceInputStream.readString(6, false);
		this.sChoseTime = jceInputStream.readString(7, false);
		this.iLimitUpType = jceInputStream.read(this.iLimitUpType, 8, false);
		this.sUrl = jceInputStream.readString(9, false);
		// cache_strTags only supplies a String element as the type sample for tag 10; the decoded
		// result is what lands in strTags.
		this.strTags = jceInputStream.read(cache_strTags, 10, false);
		_jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	/**
	 * Built once and shared by every instance, its single empty string exists only as the
	 * element-type sample for the read of tag 10.
	 */
	static String[] cache_strTags = new String[] { "" };
}
