/*
 * Stock record with a market, a code, two more ints, a nested FBoardPeriod and an array of
 * FHotBlockInfo on tags 0 to 5. writeTo emits the three ints unconditionally, and the string,
 * nested struct and array only when non-null. A default instance therefore encodes tags 0, 1, 2
 * and 3 only, since sCode starts as an empty string and the other two references start null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSimpleZTStockInfo extends JceStruct {
    /**
     * Static templates shared by every instance. cache_vecHotBlk holds one default element so read
     * has an element instance for the tag 5 array.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static FHotBlockInfo[] cache_vecHotBlk = new FHotBlockInfo[]{new FHotBlockInfo()};

    public int iMarket = 0;
    public String sCode = "";
    public int iContinueBoard = 0;
    public int eType = 0;
    public FBoardPeriod stBoard = null;
    public FHotBlockInfo[] vecHotBlk = null;

    public FSimpleZTStockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.iContinueBoard = _is.read(this.iContinueBoard, 2, false);
        this.eType = _is.read(this.eType, 3, false);
        this.stBoard = (FBoardPeriod) _is.read(cache_stBoard, 4, false);
        this.vecHotBlk = _is.read(cache_vecHotBlk, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.iContinueBoard, 2);
        _os.write(this.eType, 3);
        if (this.stBoard != null) {
            _os.write(this.stBoard, 4);
        }
        if (this.vecHotBlk != null) {
            _os.write(this.vecHotBlk, 5);
        }
        _os.endWrite();
    }
}
