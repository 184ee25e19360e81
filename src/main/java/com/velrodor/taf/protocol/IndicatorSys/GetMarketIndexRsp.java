/*
 * Response holding market index items at tag 1 and categories at tag 2, both as optional struct
 * arrays. readFrom asks the stream for each tag using a static one-element array whose empty
 * element names the struct to decode. writeTo writes each array only when it is non-null. The two
 * arrays are independent: nothing in this class links an item to a category.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketIndexRsp extends JceStruct {

    public GetMarketIndexRsp() {
    }

    public GetMarketIndexRsp(MarketIndexItem[] vItem, MarketCategory[] vCategory) {
        this.vItem = vItem;
        this.vCategory = vCategory;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public MarketIndexItem[] vItem = null;

    public MarketCategory[] vCategory = null;

    /**
     * These are shared type templates created once in the static block below. They are only passed
     * to the reader as type samples.
     */
    static MarketIndexItem[] cache_vItem;
    static MarketCategory[] cache_vCategory;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        vItem = jceInputStream.read(cache_vItem, 1, false);
        vCategory = jceInputStream.read(cache_vCategory, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Restores the precision setting that readFrom captured from endRead before anything is
        // written.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (vItem != null) {
            jceOutputStream.write(vItem, 1);
        }
        if (vCategory != null) {
            jceOutputStream.write(vCategory, 2);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_vItem = new MarketIndexItem[1];
        cache_vItem[0] = new MarketIndexItem();

        cache_vCategory = new MarketCategory[1];
        cache_vCategory[0] = new MarketCategory();
    }
}
