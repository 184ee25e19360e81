/*
 * Decodes and encodes a reply made of a buy-side array and a sell-side array of HOrderQueuePrice
 * at tags 0 and 1, plus an HPriceOrderSum at tag 2. readFrom runs beginRead before the tagged
 * reads and endRead after them. writeTo mirrors this by calling setDoublePrecision first and
 * endWrite last, and it skips any field that is still null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderRsp extends JceStruct {
    /**
     * One-element sample array handed to read to give it the element type; it is static, so every
     * instance of the class shares it.
     */
    static HOrderQueuePrice[] cache_vBuyOrder = new HOrderQueuePrice[]{new HOrderQueuePrice()};
    static HOrderQueuePrice[] cache_vSellOrder = new HOrderQueuePrice[]{new HOrderQueuePrice()};
    static HPriceOrderSum cache_stSum = new HPriceOrderSum();

    public HOrderQueuePrice[] vBuyOrder = null;
    public HOrderQueuePrice[] vSellOrder = null;
    public HPriceOrderSum stSum = null;

    public HPriceOrderRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vBuyOrder = _is.read(cache_vBuyOrder, 0, false);
        this.vSellOrder = _is.read(cache_vSellOrder, 1, false);
        this.stSum = (HPriceOrderSum) _is.read(cache_stSum, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vBuyOrder != null) {
            _os.write(this.vBuyOrder, 0);
        }
        if (this.vSellOrder != null) {
            _os.write(this.vSellOrder, 1);
        }
        if (this.stSum != null) {
            _os.write(this.stSum, 2);
        }
        _os.endWrite();
    }
}
