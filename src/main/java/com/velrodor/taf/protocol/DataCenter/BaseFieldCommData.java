/*
 * Holds an int and eleven double values and moves them through the JCE stream classes. readFrom
 * fills every field from tags 0 to 11, and writeTo emits the same fields under the same tags. All
 * fields are primitive, so every tag is written each time and no null checks are needed. The
 * double precision returned by endRead is handed back to the output stream at the start of the
 * next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BaseFieldCommData extends JceStruct {
	public int iListNum = 0;
	public double dDDPct = 0.0D;
	public double dWinRateOne = 0.0D;
	public double dWinRateThree = 0.0D;
	public double dWinRateFive = 0.0D;
	public double dWinRateTen = 0.0D;
	public double dWinRateTwenty = 0.0D;

	public double dAveRiseOne = 0.0D;
	public double dAveRiseThree = 0.0D;
	public double dAveRiseFive = 0.0D;
	public double dAveRiseTen = 0.0D;
	public double dAveRiseTwenty = 0.0D;

	public BaseFieldCommData() {
	}



	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream inputStream) {
		// Each read below passes the field's current value, the tag and false. On a freshly built
		// object, the values passed in are the zero initializers above.
		inputStream.beginRead();

		this.iListNum = inputStream.readInt(this.iListNum, 0, false);
		this.dDDPct = inputStream.readDouble(this.dDDPct, 1, false);
		this.dWinRateOne = inputStream.readDouble(this.dWinRateOne, 2, false);
		this.dWinRateThree = inputStream.readDouble(this.dWinRateThree, 3, false);
		this.dWinRateFive = inputStream.readDouble(this.dWinRateFive, 4, false);
		this.dWinRateTen = inputStream.readDouble(this.dWinRateTen, 5, false);
		this.dWinRateTwenty = inputStream.readDouble(this.dWinRateTwenty, 6, false);
		this.dAveRiseOne = inputStream.readDouble(this.dAveRiseOne, 7, false);
		this.dAveRiseThree = inputStream.readDouble(this.dAveRiseThree, 8, false);
		this.dAveRiseFive = inputStream.readDouble(this.dAveRiseFive, 9, false);
		this.dAveRiseTen = inputStream.readDouble(this.dAveRiseTen, 10, false);
		this.dAveRiseTwenty = inputStream.readDouble(this.dAveRiseTwenty, 11, false);
		// Keeps what endRead returns so that writeTo can apply the same double precision when this
		// object is written back out.
		this._jce_double_precision_ = inputStream.endRead();
	}




	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.setDoublePrecision(this._jce_double_precision_);

		// Tag numbers here must mirror readFrom exactly. For example, writing dAveRiseOne under
		// tag 8 instead of 7 would make it read back into dAveRiseThree.
		outputStream.writeInt(this.iListNum, 0);
		outputStream.writeDouble(this.dDDPct, 1);
		outputStream.writeDouble(this.dWinRateOne, 2);
		outputStream.writeDouble(this.dWinRateThree, 3);
		outputStream.writeDouble(this.dWinRateFive, 4);
		outputStream.writeDouble(this.dWinRateTen, 5);
		outputStream.writeDouble(this.dWinRateTwenty, 6);
		outputStream.writeDouble(this.dAveRiseOne, 7);
		outputStream.writeDouble(this.dAveRiseThree, 8);
		outputStream.writeDouble(this.dAveRiseFive, 9);
		outputStream.writeDouble(this.dAveRiseTen, 10);
		outputStream.writeDouble(this.dAveRiseTwenty, 11);

		outputStream.endWrite();
	}

	/**
	 * Copies each argument straight into the field of the same name, in the same order as tags 0
	 * to 11.
	 */
	public BaseFieldCommData(int iListNum, double dDDPct, double dWinRateOne, double dWinRateThree, double dWinRateFive, double dWinRateTen, double dWinRateTwenty, double dAveRiseOne, double dAveRiseThree, double dAveRiseFive, double dAveRiseTen, double dAveRiseTwenty)
	{

		this.iListNum = iListNum;
		this.dDDPct = dDDPct;
		this.dWinRateOne = dWinRateOne;
		this.dWinRateThree = dWinRateThree;
		this.dWinRateFive = dWinRateFive;
		this.dWinRateTen = dWinRateTen;
		this.dWinRateTwenty = dWinRateTwenty;
		this.dAveRiseOne = dAveRiseOne;
		this.dAveRiseThree = dAveRiseThree;
		this.dAveRiseFive = dAveRiseFive;
		this.dAveRiseTen = dAveRiseTen;
		this.dAveRiseTwenty = dAveRiseTwenty;
	}
	@Override
	public void display(StringBuilder builder, int i)
	{
	}
}
