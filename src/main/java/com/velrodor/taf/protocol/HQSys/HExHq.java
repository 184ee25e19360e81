/*
 * Thirteen scalar fields at tags 0 to 12 are followed by six optional arrays at tags 13 to 18:
 * doubles at 13 and 15, longs at the rest. readFrom takes each array's element type from a static
 * length-one prototype. writeTo always emits the scalars but emits an array only when it is
 * non-null. The precision value from endRead is stored and applied to the output stream before
 * writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HExHq extends JceStruct {
    /**
     * These six prototypes are shared by every instance. Their single zero element only marks
     * double versus long for the reader.
     */
    static double[] cache_vBuyp = new double[1];
    static long[] cache_vBuyv = new long[1];
    static double[] cache_vSellp = new double[1];
    static long[] cache_vSellv = new long[1];
    static long[] cache_vBuyNum = new long[1];
    static long[] cache_vSellNum = new long[1];

    public long lNowVol = 0;
    public int iBSFlag = 0;
    public long lInside = 0;
    public long lOutside = 0;
    public double fAveragePrice = 0.0D;
    public double fZTPrice = 0.0D;
    public double fDTPrice = 0.0D;
    public double fTurnoverRate = 0.0D;
    /**
     * A byte, so tag 8 is encoded with the byte overload.
     */
    public byte bZDMark = 0;
    /**
     * Although its prefix matches bZDMark, this field is an int, and tag 9 is encoded as an int.
     */
    public int bTransactionStatus = 0;
    public int iTradeDate = 0;
    public int iTradeTime = 0;
    public int iTradeMin = 0;
    /**
     * The six arrays start null. A new instance therefore writes only tags 0 to 12.
     */
    public double[] vBuyp = null;
    public long[] vBuyv = null;
    public double[] vSellp = null;
    public long[] vSellv = null;
    public long[] vBuyNum = null;
    public long[] vSellNum = null;

    public HExHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.lNowVol = _is.read(this.lNowVol, 0, false);
        this.iBSFlag = _is.read(this.iBSFlag, 1, false);
        this.lInside = _is.read(this.lInside, 2, false);
        this.lOutside = _is.read(this.lOutside, 3, false);
        this.fAveragePrice = _is.read(this.fAveragePrice, 4, false);
        this.fZTPrice = _is.read(this.fZTPrice, 5, false);
        this.fDTPrice = _is.read(this.fDTPrice, 6, false);
        this.fTurnoverRate = _is.read(this.fTurnoverRate, 7, false);
        this.bZDMark = _is.read(this.bZDMark, 8, false);
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 9, false);
        this.iTradeDate = _is.read(this.iTradeDate, 10, false);
        this.iTradeTime = _is.read(this.iTradeTime, 11, false);
        this.iTradeMin = _is.read(this.iTradeMin, 12, false);
        // Each array read returns a new value that replaces the field. The shared prototype is not
        // filled with data.
        this.vBuyp = _is.read(cache_vBuyp, 13, false);
        this.vBuyv = _is.read(cache_vBuyv, 14, false);
        this.vSellp = _is.read(cache_vSellp, 15, false);
        this.vSellv = _is.read(cache_vSellv, 16, false);
        this.vBuyNum = _is.read(cache_vBuyNum, 17, false);
        this.vSellNum = _is.read(cache_vSellNum, 18, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.lNowVol, 0);
        _os.write(this.iBSFlag, 1);
        _os.write(this.lInside, 2);
        _os.write(this.lOutside, 3);
        _os.write(this.fAveragePrice, 4);
        _os.write(this.fZTPrice, 5);
        _os.write(this.fDTPrice, 6);
        _os.write(this.fTurnoverRate, 7);
        _os.write(this.bZDMark, 8);
        _os.write(this.bTransactionStatus, 9);
        _os.write(this.iTradeDate, 10);
        _os.write(this.iTradeTime, 11);
        _os.write(this.iTradeMin, 12);
        // Every array is guarded separately. writeTo does not check that vBuyp and vBuyv, or the
        // other pairs, have equal length, so the reader gets whatever lengths were set.
        if (this.vBuyp != null) {
            _os.write(this.vBuyp, 13);
        }
        if (this.vBuyv != null) {
            _os.write(this.vBuyv, 14);
        }
        if (this.vSellp != null) {
            _os.write(this.vSellp, 15);
        }
        if (this.vSellv != null) {
            _os.write(this.vSellv, 16);
        }
        if (this.vBuyNum != null) {
            _os.write(this.vBuyNum, 17);
        }
        if (this.vSellNum != null) {
            _os.write(this.vSellNum, 18);
        }
        _os.endWrite();
    }
}
