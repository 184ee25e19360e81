/*
 * One row of block data: a nested FBlockSimpleInfo, ratios and amounts as doubles, a boolean,
 * several int counts, and an array of StockInfo202209. The fields use tags 0 to 15 in declaration
 * order, and readFrom and writeTo use the same number for each field.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockStormList202209 extends JceStruct {
    /**
     * Static samples shared by the class, passed to the reads of tags 0 and 14 to give the nested
     * type and the array's element type.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();
    static StockInfo202209[] cache_vecDragon = new StockInfo202209[]{new StockInfo202209()};

    public FBlockSimpleInfo blk = null;
    public double dChgRatio = 0.0D;
    public boolean bIsNew = false;
    public int iAccZTStkNum = 0;
    public int iZTStkNum = 0;
    public int iNatureDayZTNum = 0;
    public int iNatureDayUnuActNum = 0;
    public double dAmount = 0.0D;
    public double dDayMainMoneyInflow = 0.0D;
    public double dDayMainMoneyRatio = 0.0D;
    public int iContinueRiseDay = 0;
    public int iUpNum = 0;
    public int iDownNum = 0;
    public int iPingNum = 0;
    public StockInfo202209[] vecDragon = null;
    public int qipaoType = 0;

    public FBlockStormList202209() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each number here must match the one in writeTo for the same field; for example, dAmount
        // is 7 in both. Changing one side alone would move that value into another field on the
        // other end.
        this.blk = (FBlockSimpleInfo) _is.read(cache_blk, 0, false);
        this.dChgRatio = _is.read(this.dChgRatio, 1, false);
        this.bIsNew = _is.read(this.bIsNew, 2, false);
        this.iAccZTStkNum = _is.read(this.iAccZTStkNum, 3, false);
        this.iZTStkNum = _is.read(this.iZTStkNum, 4, false);
        this.iNatureDayZTNum = _is.read(this.iNatureDayZTNum, 5, false);
        this.iNatureDayUnuActNum = _is.read(this.iNatureDayUnuActNum, 6, false);
        this.dAmount = _is.read(this.dAmount, 7, false);
        this.dDayMainMoneyInflow = _is.read(this.dDayMainMoneyInflow, 8, false);
        this.dDayMainMoneyRatio = _is.read(this.dDayMainMoneyRatio, 9, false);
        this.iContinueRiseDay = _is.read(this.iContinueRiseDay, 10, false);
        this.iUpNum = _is.read(this.iUpNum, 11, false);
        this.iDownNum = _is.read(this.iDownNum, 12, false);
        this.iPingNum = _is.read(this.iPingNum, 13, false);
        this.vecDragon = _is.read(cache_vecDragon, 14, false);
        this.qipaoType = _is.read(this.qipaoType, 15, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only blk and vecDragon can be skipped, and only when null. The doubles, the boolean and
        // the ints are always written, so a default instance still writes tags 1 to 13 and 15.
        if (this.blk != null) {
            _os.write(this.blk, 0);
        }
        _os.write(this.dChgRatio, 1);
        _os.write(this.bIsNew, 2);
        _os.write(this.iAccZTStkNum, 3);
        _os.write(this.iZTStkNum, 4);
        _os.write(this.iNatureDayZTNum, 5);
        _os.write(this.iNatureDayUnuActNum, 6);
        _os.write(this.dAmount, 7);
        _os.write(this.dDayMainMoneyInflow, 8);
        _os.write(this.dDayMainMoneyRatio, 9);
        _os.write(this.iContinueRiseDay, 10);
        _os.write(this.iUpNum, 11);
        _os.write(this.iDownNum, 12);
        _os.write(this.iPingNum, 13);
        if (this.vecDragon != null) {
            _os.write(this.vecDragon, 14);
        }
        _os.write(this.qipaoType, 15);
        _os.endWrite();
    }
}
