/*
 * Holds one quote record as a JCE struct with tags 0 to 10, and every tag is optional when read.
 * writeTo emits the fields in the same ascending tag order that readFrom consumes them, so adding
 * or renumbering a field means changing both methods together. Only sCode is guarded against null
 * on write; all numeric fields are written even when they are zero. HStockAuctionRsp wraps an
 * array of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAuction extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    /**
     * uiDate, uiTime, uiVol and uiUnmatchVol are longs, so they go through the long overloads at
     * tags 2, 3, 7 and 8, while the fields at tags 4, 5, 6 and 9 are floats.
     */
    public long uiDate = 0L;
    public long uiTime = 0L;
    public float fPreClose = 0.0F;
    public float fOpen = 0.0F;
    public float fNow = 0.0F;
    public long uiVol = 0L;
    public long uiUnmatchVol = 0L;
    public float fUmatchValue = 0.0F;
    public short shtDirection = 0;

    public HStockAuction() {
    }

    public HStockAuction(short shtMarket, String sCode, long uiDate, long uiTime, float fPreClose, float fOpen, float fNow, long uiVol, long uiUnmatchVol, float fUmatchValue, short shtDirection) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.uiDate = uiDate;
        this.uiTime = uiTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fNow = fNow;
        this.uiVol = uiVol;
        this.uiUnmatchVol = uiUnmatchVol;
        this.fUmatchValue = fUmatchValue;
        this.shtDirection = shtDirection;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        this.shtMarket = inputStream.read(this.shtMarket, 0, false);
        // Unlike the request classes, the code string is optional here. This matches writeTo,
        // which omits tag 1 when sCode is null.
        this.sCode = inputStream.readString(1, false);
        this.uiDate = inputStream.read(this.uiDate, 2, false);
        this.uiTime = inputStream.read(this.uiTime, 3, false);
        this.fPreClose = inputStream.read(this.fPreClose, 4, false);
        this.fOpen = inputStream.read(this.fOpen, 5, false);
        this.fNow = inputStream.read(this.fNow, 6, false);
        this.uiVol = inputStream.read(this.uiVol, 7, false);
        this.uiUnmatchVol = inputStream.read(this.uiUnmatchVol, 8, false);
        this.fUmatchValue = inputStream.read(this.fUmatchValue, 9, false);
        this.shtDirection = inputStream.read(this.shtDirection, 10, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        outputStream.write(this.shtMarket, 0);
        String sCode = this.sCode;
        if(sCode != null) {
            outputStream.write(sCode, 1);
        }

        outputStream.write(this.uiDate, 2);
        outputStream.write(this.uiTime, 3);
        outputStream.write(this.fPreClose, 4);
        outputStream.write(this.fOpen, 5);
        outputStream.write(this.fNow, 6);
        outputStream.write(this.uiVol, 7);
        outputStream.write(this.uiUnmatchVol, 8);
        outputStream.write(this.fUmatchValue, 9);
        outputStream.write(this.shtDirection, 10);
        outputStream.endWrite();
    }
}
