/*
 * Wraps a nested StkInfo struct together with a feature string and several numeric fields, and
 * maps them to JCE tags 0 to 8. readFrom reads the nested struct through one static StkInfo
 * instance passed as a template, then reads the scalars. writeTo writes the same tags in the same
 * order and skips only the struct or the string when it is null. The double precision from the
 * last read is reapplied on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ChanceStkInfo extends JceStruct {
	/**
	 * Created once in the static block and shared by every instance as the template for tag 0.
	 */
	static StkInfo cache_stkInfo;
	static int cache_iWinRateType = 0;
	static int cache_iAveRiseType = 0;
	static int cache_iShortStar = 0;
	static int cache_iMedStar = 0;
	public StkInfo stkInfo = null;

	public String sFeature = "";

	public double dChgRatio = 0.0D;

	public double dNowPrice = 0.0D;

	public int iWinRateType = 0;

	public int iAveRiseType = 0;

	public int iShortStar = 0;

	public int iMedStar = 0;

	public int iTradeDate = 0;

	public ChanceStkInfo() {
	}

	public ChanceStkInfo(StkInfo stkInfo, String sFeature, double dChgRatio, double dNowPrice, int iWinRateType, int iAveRiseType, int iShortStar, int iMedStar, int iTradeDate) {
		this.stkInfo = stkInfo;
		this.sFeature = sFeature;
		this.dChgRatio = dChgRatio;
		this.dNowPrice = dNowPrice;
		this.iWinRateType = iWinRateType;
		this.iAveRiseType = iAveRiseType;
		this.iShortStar = iShortStar;
		this.iMedStar = iMedStar;
		this.iTradeDate = iTradeDate;
	}



	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream) {
		inputStream.beginRead();

		// Tag 0 holds a nested struct, and the returned object is cast back to StkInfo before it
		// is stored.
		this.stkInfo = ((StkInfo) inputStream.readStruct(cache_stkInfo, 0, false));
		this.sFeature = inputStream.readString(1, false);
		this.dChgRatio = inputStream.readDouble(this.dChgRatio, 2, false);
		this.dNowPrice = inputStream.readDouble(this.dNowPrice, 3, false);
		this.iWinRateType = inputStream.readInt(this.iWinRateType, 4, false);
		this.iAveRiseType = inputStream.readInt(this.iAveRiseType, 5, false);
		this.iShortStar = inputStream.readInt(this.iShortStar, 6, false);
		this.iMedStar = inputStream.readInt(this.iMedStar, 7, false);
		this.iTradeDate = inputStream.readInt(this.iTradeDate, 8, false);
		this._jce_double_precision_ = inputStream.endRead();
	}



	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.setDoublePrecision(this._jce_double_precision_);
		// A null stkInfo leaves tag 0 out of the stream entirely. The double and int tags 2 to 8
		// are written whatever their values.
		if (this.stkInfo != null) {
			outputStream.writeStruct(this.stkInfo, 0);
		}
		if (this.sFeature != null) {
			outputStream.writeString(this.sFeature, 1);
		}
		outputStream.writeDouble(this.dChgRatio, 2);
		outputStream.writeDouble(this.dNowPrice, 3);
		outputStream.writeInt(this.iWinRateType, 4);
		outputStream.writeInt(this.iAveRiseType, 5);
		outputStream.writeInt(this.iShortStar, 6);
		outputStream.writeInt(this.iMedStar, 7);
		outputStream.writeInt(this.iTradeDate, 8);
		outputStream.endWrite();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}

	static {
		cache_stkInfo = new StkInfo();
	}
}
