/*
 * Per-stock record of eighteen fields on tags 0 through 17: booleans, ints, a long, doubles, one
 * string, a nested FBoardPeriod and an FBlockSimpleInfo array. readFrom decodes each tag into its
 * field in ascending order, and writeTo encodes them back under the same numbers. A tag added or
 * renumbered on one side must be changed on the other side and on the peer too.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDStockInfo extends JceStruct {
    /**
     * Static templates shared by all instances. The reader needs them to know which struct class
     * and which array element type to build for tags 14 and 17.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static FBlockSimpleInfo[] cache_vecBlk = new FBlockSimpleInfo[]{new FBlockSimpleInfo()};

    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;
    public int iMarket = 0;
    public String sCode = "";
    public double dNowPrice = 0.0D;
    public double dChgRatio = 0.0D;
    public double dTurnOver = 0.0D;
    public boolean bIsZt = false;
    public int iContinueBoard = 0;
    public int iDetailNum = 0;
    public int eType = 0;
    public int iLastZDTime = 0;
    public int iFirstZDTime = 0;
    public long lLastZDTVol = 0;
    public FBoardPeriod stBoard = null;
    public double dTotalMarketValue = 0.0D;
    public double dFloatValue = 0.0D;
    public FBlockSimpleInfo[] vecBlk = null;

    public FZDStockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each primitive read is passed the field's current value. A tag missing from the stream
        // therefore leaves the field at its initializer; for example, bIsST stays false.
        this.bIsST = _is.read(this.bIsST, 0, false);
        this.bUnOpenNewStock = _is.read(this.bUnOpenNewStock, 1, false);
        this.iMarket = _is.read(this.iMarket, 2, false);
        this.sCode = _is.readString(3, false);
        this.dNowPrice = _is.read(this.dNowPrice, 4, false);
        this.dChgRatio = _is.read(this.dChgRatio, 5, false);
        this.dTurnOver = _is.read(this.dTurnOver, 6, false);
        this.bIsZt = _is.read(this.bIsZt, 7, false);
        this.iContinueBoard = _is.read(this.iContinueBoard, 8, false);
        this.iDetailNum = _is.read(this.iDetailNum, 9, false);
        this.eType = _is.read(this.eType, 10, false);
        this.iLastZDTime = _is.read(this.iLastZDTime, 11, false);
        this.iFirstZDTime = _is.read(this.iFirstZDTime, 12, false);
        this.lLastZDTVol = _is.read(this.lLastZDTVol, 13, false);
        // The cast is needed because the struct read returns the general struct type.
        // cache_stBoard only names the class to decode into.
        this.stBoard = (FBoardPeriod) _is.read(cache_stBoard, 14, false);
        this.dTotalMarketValue = _is.read(this.dTotalMarketValue, 15, false);
        this.dFloatValue = _is.read(this.dFloatValue, 16, false);
        this.vecBlk = _is.read(cache_vecBlk, 17, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Primitive fields are written unconditionally, so they appear on the wire even at their
        // zero defaults. Only sCode, stBoard and vecBlk are skipped when null.
        _os.write(this.bIsST, 0);
        _os.write(this.bUnOpenNewStock, 1);
        _os.write(this.iMarket, 2);
        if (this.sCode != null) {
            _os.write(this.sCode, 3);
        }
        _os.write(this.dNowPrice, 4);
        _os.write(this.dChgRatio, 5);
        _os.write(this.dTurnOver, 6);
        _os.write(this.bIsZt, 7);
        _os.write(this.iContinueBoard, 8);
        _os.write(this.iDetailNum, 9);
        _os.write(this.eType, 10);
        _os.write(this.iLastZDTime, 11);
        _os.write(this.iFirstZDTime, 12);
        _os.write(this.lLastZDTVol, 13);
        if (this.stBoard != null) {
            _os.write(this.stBoard, 14);
        }
        _os.write(this.dTotalMarketValue, 15);
        _os.write(this.dFloatValue, 16);
        if (this.vecBlk != null) {
            _os.write(this.vecBlk, 17);
        }
        _os.endWrite();
    }
}
