/*
 * A flat record of 39 scalar fields, mixing int, double, long and boolean, at tags 0 to 38 in
 * declaration order. readFrom reads every tag as optional, passing the field's current value as
 * the fallback. writeTo writes all 39 tags unconditionally, because none of the fields can be
 * null. Tags must stay paired between the two methods and with any peer that uses this layout:
 * shifting one number would misassign every value that follows it. The stream's precision value is
 * taken from endRead and handed back to the output stream before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDeriveHq extends JceStruct {
    /**
     * eStatus is an int and is encoded as one at tag 0.
     */
    public int eStatus = 0;
    public double dLiangBi = 0.0D;
    public double dUpSpeed = 0.0D;
    public double dBuyAvg = 0.0D;
    public double dSellAvg = 0.0D;
    /**
     * Tags 5 to 8 are longs. The stream therefore encodes them with the integer forms rather than
     * as doubles.
     */
    public long lBuyPriceNum = 0;
    public long lSellPriceNum = 0;
    public long lBuyVol = 0;
    public long lSellVol = 0;
    public double dAtpAmount = 0.0D;
    public long lAtpVolume = 0;
    /**
     * These two ints sit at tags 11 and 12, between the long at tag 10 and the double at tag 13.
     */
    public int iGzhgAvgBP = 0;
    public int iGzhgBP = 0;
    public double d10DayReturnRate = 0.0D;
    public double d52WeekMax = 0.0D;
    public double d52WeekMin = 0.0D;
    public double dHistoryMax = 0.0D;
    public double dHistoryMin = 0.0D;
    public double dMatchPrice = 0.0D;
    public long lMatchVol = 0;
    public long lNoMatchVol = 0;
    public double dRefBeginPrice = 0.0D;
    public double dRefEndPrice = 0.0D;
    public double d3DayNetInflow = 0.0D;
    public double d5DayNetInflow = 0.0D;
    public double d10DayNetInflow = 0.0D;
    public double d20DayNetInflow = 0.0D;
    public double d5DayChg = 0.0D;
    public double d10DayChg = 0.0D;
    public double d20DayChg = 0.0D;
    public double dMonthChg = 0.0D;
    public double dSeasonChg = 0.0D;
    public double dYearChg = 0.0D;
    public double dThisYearChg = 0.0D;
    /**
     * A boolean at tag 34. Its read and write use the boolean overloads, so changing its type also
     * changes how tag 34 is encoded.
     */
    public boolean bActBSFlag = false;
    /**
     * Despite its prefix, this is a double like the d fields, and it is encoded as one at tag 35.
     */
    public double fLastChg = 0.0D;
    public boolean bBlockTrade = false;
    public double dTotalChg = 0.0D;
    public double dIOPV = 0.0D;

    public HDeriveHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read passes the present field value, so a tag missing from the input leaves that
        // value as the result.
        this.eStatus = _is.read(this.eStatus, 0, false);
        this.dLiangBi = _is.read(this.dLiangBi, 1, false);
        this.dUpSpeed = _is.read(this.dUpSpeed, 2, false);
        this.dBuyAvg = _is.read(this.dBuyAvg, 3, false);
        this.dSellAvg = _is.read(this.dSellAvg, 4, false);
        this.lBuyPriceNum = _is.read(this.lBuyPriceNum, 5, false);
        this.lSellPriceNum = _is.read(this.lSellPriceNum, 6, false);
        this.lBuyVol = _is.read(this.lBuyVol, 7, false);
        this.lSellVol = _is.read(this.lSellVol, 8, false);
        this.dAtpAmount = _is.read(this.dAtpAmount, 9, false);
        this.lAtpVolume = _is.read(this.lAtpVolume, 10, false);
        this.iGzhgAvgBP = _is.read(this.iGzhgAvgBP, 11, false);
        this.iGzhgBP = _is.read(this.iGzhgBP, 12, false);
        this.d10DayReturnRate = _is.read(this.d10DayReturnRate, 13, false);
        this.d52WeekMax = _is.read(this.d52WeekMax, 14, false);
        this.d52WeekMin = _is.read(this.d52WeekMin, 15, false);
        this.dHistoryMax = _is.read(this.dHistoryMax, 16, false);
        this.dHistoryMin = _is.read(this.dHistoryMin, 17, false);
        this.dMatchPrice = _is.read(this.dMatchPrice, 18, false);
        this.lMatchVol = _is.read(this.lMatchVol, 19, false);
        this.lNoMatchVol = _is.read(this.lNoMatchVol, 20, false);
        this.dRefBeginPrice = _is.read(this.dRefBeginPrice, 21, false);
        this.dRefEndPrice = _is.read(this.dRefEndPrice, 22, false);
        this.d3DayNetInflow = _is.read(this.d3DayNetInflow, 23, false);
        this.d5DayNetInflow = _is.read(this.d5DayNetInflow, 24, false);
        this.d10DayNetInflow = _is.read(this.d10DayNetInflow, 25, false);
        this.d20DayNetInflow = _is.read(this.d20DayNetInflow, 26, false);
        this.d5DayChg = _is.read(this.d5DayChg, 27, false);
        this.d10DayChg = _is.read(this.d10DayChg, 28, false);
        this.d20DayChg = _is.read(this.d20DayChg, 29, false);
        this.dMonthChg = _is.read(this.dMonthChg, 30, false);
        this.dSeasonChg = _is.read(this.dSeasonChg, 31, false);
        this.dYearChg = _is.read(this.dYearChg, 32, false);
        this.dThisYearChg = _is.read(this.dThisYearChg, 33, false);
        // The boolean fallback is false on a new instance.
        this.bActBSFlag = _is.read(this.bActBSFlag, 34, false);
        this.fLastChg = _is.read(this.fLastChg, 35, false);
        this.bBlockTrade = _is.read(this.bBlockTrade, 36, false);
        this.dTotalChg = _is.read(this.dTotalChg, 37, false);
        this.dIOPV = _is.read(this.dIOPV, 38, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All 39 writes run in tag order with no null guards, so the output always contains tags 0
        // through 38.
        _os.write(this.eStatus, 0);
        _os.write(this.dLiangBi, 1);
        _os.write(this.dUpSpeed, 2);
        _os.write(this.dBuyAvg, 3);
        _os.write(this.dSellAvg, 4);
        _os.write(this.lBuyPriceNum, 5);
        _os.write(this.lSellPriceNum, 6);
        _os.write(this.lBuyVol, 7);
        _os.write(this.lSellVol, 8);
        _os.write(this.dAtpAmount, 9);
        _os.write(this.lAtpVolume, 10);
        _os.write(this.iGzhgAvgBP, 11);
        _os.write(this.iGzhgBP, 12);
        _os.write(this.d10DayReturnRate, 13);
        _os.write(this.d52WeekMax, 14);
        _os.write(this.d52WeekMin, 15);
        _os.write(this.dHistoryMax, 16);
        _os.write(this.dHistoryMin, 17);
        _os.write(this.dMatchPrice, 18);
        _os.write(this.lMatchVol, 19);
        _os.write(this.lNoMatchVol, 20);
        _os.write(this.dRefBeginPrice, 21);
        _os.write(this.dRefEndPrice, 22);
        _os.write(this.d3DayNetInflow, 23);
        _os.write(this.d5DayNetInflow, 24);
        _os.write(this.d10DayNetInflow, 25);
        _os.write(this.d20DayNetInflow, 26);
        _os.write(this.d5DayChg, 27);
        _os.write(this.d10DayChg, 28);
        _os.write(this.d20DayChg, 29);
        _os.write(this.dMonthChg, 30);
        _os.write(this.dSeasonChg, 31);
        _os.write(this.dYearChg, 32);
        _os.write(this.dThisYearChg, 33);
        // This must stay at 34 to match the read.
        _os.write(this.bActBSFlag, 34);
        _os.write(this.fLastChg, 35);
        _os.write(this.bBlockTrade, 36);
        _os.write(this.dTotalChg, 37);
        _os.write(this.dIOPV, 38);
        _os.endWrite();
    }
}
