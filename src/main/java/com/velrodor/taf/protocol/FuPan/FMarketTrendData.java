/*
 * Bundles a date with up to seven nested trend structs, each on its own tag from 1 to 7. Decoding
 * reads the date and then each struct in tag order, using the static caches as type templates.
 * Encoding writes the date and then only the trend structs that are non-null. One instance can
 * therefore carry any subset of the trend kinds; for example, only stZD at tag 5, with the other
 * six omitted.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTrendData extends JceStruct {
    /**
     * One static template per nested type, shared by every instance and only handed to read.
     * Swapping a cache for a different type would change what that tag decodes into.
     */
    static FZDFenBuTrend cache_stZDFenBu = new FZDFenBuTrend();
    static FZDFenBuNewTrend cache_stZDFenBuNew = new FZDFenBuNewTrend();
    static FOpenBoardTrend cache_stOpenBoard = new FOpenBoardTrend();
    static FZTProfitTrend cache_stZTProfit = new FZTProfitTrend();
    static FZDTrend cache_stZD = new FZDTrend();
    static FHitBoardTrend cache_stHitBoard = new FHitBoardTrend();
    static FZTDTTrend cache_stZTDT = new FZTDTTrend();

    public int iDate = 0;
    public FZDFenBuTrend stZDFenBu = null;
    public FZDFenBuNewTrend stZDFenBuNew = null;
    public FOpenBoardTrend stOpenBoard = null;
    public FZTProfitTrend stZTProfit = null;
    public FZDTrend stZD = null;
    public FHitBoardTrend stHitBoard = null;
    public FZTDTTrend stZTDT = null;

    public FMarketTrendData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Reads run strictly in ascending tag order, 0 through 7, which matches the order writeTo
        // emits them.
        this.iDate = _is.read(this.iDate, 0, false);
        this.stZDFenBu = (FZDFenBuTrend) _is.read(cache_stZDFenBu, 1, false);
        this.stZDFenBuNew = (FZDFenBuNewTrend) _is.read(cache_stZDFenBuNew, 2, false);
        this.stOpenBoard = (FOpenBoardTrend) _is.read(cache_stOpenBoard, 3, false);
        this.stZTProfit = (FZTProfitTrend) _is.read(cache_stZTProfit, 4, false);
        this.stZD = (FZDTrend) _is.read(cache_stZD, 5, false);
        this.stHitBoard = (FHitBoardTrend) _is.read(cache_stHitBoard, 6, false);
        this.stZTDT = (FZTDTTrend) _is.read(cache_stZTDT, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        // Each null check below skips its tag, so an instance with only iDate set encodes as tag 0
        // alone.
        if (this.stZDFenBu != null) {
            _os.write(this.stZDFenBu, 1);
        }
        if (this.stZDFenBuNew != null) {
            _os.write(this.stZDFenBuNew, 2);
        }
        if (this.stOpenBoard != null) {
            _os.write(this.stOpenBoard, 3);
        }
        if (this.stZTProfit != null) {
            _os.write(this.stZTProfit, 4);
        }
        if (this.stZD != null) {
            _os.write(this.stZD, 5);
        }
        if (this.stHitBoard != null) {
            _os.write(this.stHitBoard, 6);
        }
        if (this.stZTDT != null) {
            _os.write(this.stZTDT, 7);
        }
        _os.endWrite();
    }
}
