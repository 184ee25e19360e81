/*
 * Returns a long date at tag 0 and a map from short keys to strings at tag 1. The date is always
 * written, and the map only when non-null. readFrom reads the map against a static template
 * holding one entry, then stores the precision from endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HMarketCloseInfoRsp extends JceStruct {
    /**
     * The one entry added in the static block lets the reader take the key type Short and the
     * value type String from the template; every instance shares this map.
     */
    static Map<Short, String> cache_mMarketCloseTips = new HashMap<>();
    public long iDate = 0;
    public Map<Short, String> mMarketCloseTips = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Written unconditionally as a long, so a date of 0 is still sent.
        jceOutputStream.write(this.iDate, 0);
        Map<Short, String> mMarketCloseTips = this.mMarketCloseTips;
        if (mMarketCloseTips != null) {
            // A null map omits tag 1, while an empty map is still written.
            jceOutputStream.write(mMarketCloseTips, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iDate = jceInputStream.read(this.iDate, 0, false);
        // The raw Map cast is unchecked; the key and value types come only from the template's
        // entry.
        this.mMarketCloseTips = (Map) jceInputStream.read((Object) cache_mMarketCloseTips, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // Gives the template its single entry of a short 0 key and an empty string, so the reader
        // has example types to work from.
        cache_mMarketCloseTips.put((short) 0, "");
    }

    public HMarketCloseInfoRsp() {
    }

    public HMarketCloseInfoRsp(long iDate, Map<Short, String> mMarketCloseTips) {
        this.iDate = iDate;
        this.mMarketCloseTips = mMarketCloseTips;
    }
}
