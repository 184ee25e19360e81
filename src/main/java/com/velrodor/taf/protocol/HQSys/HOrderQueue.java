/*
 * One price level of an order queue. It holds a price, two long totals, a side flag at tags 0–3
 * and a nested array of HOrderQueueItem at tag 4. The four scalars are always written, and the
 * item array only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueue extends JceStruct {
    /**
     * One-element prototype that gives read the element type for tag 4.
     */
    static HOrderQueueItem[] cache_vOrder = new HOrderQueueItem[]{new HOrderQueueItem()};

    public double dPrice = 0.0D;
    public long lVolume = 0;
    public long lOrderNum = 0;
    public boolean bBuySell = false;
    public HOrderQueueItem[] vOrder = null;

    public HOrderQueue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.dPrice = _is.read(this.dPrice, 0, false);
        this.lVolume = _is.read(this.lVolume, 1, false);
        this.lOrderNum = _is.read(this.lOrderNum, 2, false);
        // bBuySell is read as a boolean, with false as the constructor default.
        this.bBuySell = _is.read(this.bBuySell, 3, false);
        // Read last because it carries the highest tag. writeTo also writes it last, so the tags
        // stay in ascending order.
        this.vOrder = _is.read(cache_vOrder, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.dPrice, 0);
        _os.write(this.lVolume, 1);
        _os.write(this.lOrderNum, 2);
        _os.write(this.bBuySell, 3);
        if (this.vOrder != null) {
            _os.write(this.vOrder, 4);
        }
        _os.endWrite();
    }
}
