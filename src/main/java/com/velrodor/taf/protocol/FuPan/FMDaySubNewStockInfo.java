/*
 * Per-stock record: a nested StockInfo at tag 0, then three doubles, an int and two flags at tags
 * 1 to 6. readFrom decodes in tag order and writeTo encodes the same tags, so any added field
 * needs a fresh tag on both sides.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMDaySubNewStockInfo extends JceStruct {
    /**
     * Static, so every instance shares it. It is only passed to read as the nested type's template
     * and is never assigned here.
     */
    static StockInfo cache_stock = new StockInfo();

    public StockInfo stock = null;
    public double dNowPrice = 0.0D;
    public double dIncrease = 0.0D;
    public double dTurnOver = 0.0D;
    public int nMaxConBoard = 0;
    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;

    public FMDaySubNewStockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stock = (StockInfo) _is.read(cache_stock, 0, false);
        this.dNowPrice = _is.read(this.dNowPrice, 1, false);
        this.dIncrease = _is.read(this.dIncrease, 2, false);
        this.dTurnOver = _is.read(this.dTurnOver, 3, false);
        this.nMaxConBoard = _is.read(this.nMaxConBoard, 4, false);
        this.bIsST = _is.read(this.bIsST, 5, false);
        this.bUnOpenNewStock = _is.read(this.bUnOpenNewStock, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the nested stock is null-checked. The primitives at tags 1 to 6 are written on
        // every call, even when they still hold their zero or false defaults.
        if (this.stock != null) {
            _os.write(this.stock, 0);
        }
        _os.write(this.dNowPrice, 1);
        _os.write(this.dIncrease, 2);
        _os.write(this.dTurnOver, 3);
        _os.write(this.nMaxConBoard, 4);
        _os.write(this.bIsST, 5);
        _os.write(this.bUnOpenNewStock, 6);
        _os.endWrite();
    }
}
