/*
 * Holds two optional maps under tags 0 and 1, each from int keys to HBrokerData arrays;
 * HBrokerQueueRsp wraps one of these under its own tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HBrokerQueue extends JceStruct {
    static Map<Integer, HBrokerData[]> cache_buySide = new HashMap<Integer, HBrokerData[]>();
    static Map<Integer, HBrokerData[]> cache_sellSide = new HashMap<Integer, HBrokerData[]>();

    static {
        // Each static map has one entry that only tells the reader the key type and the array
        // element type; the two maps are separate objects of the same shape.
        cache_buySide.put(0, new HBrokerData[]{new HBrokerData()});
        cache_sellSide.put(0, new HBrokerData[]{new HBrokerData()});
    }

    public Map<Integer, HBrokerData[]> buySide = null;
    public Map<Integer, HBrokerData[]> sellSide = null;

    public HBrokerQueue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.buySide = (Map<Integer, HBrokerData[]>) _is.read((Object) cache_buySide, 0, false);
        this.sellSide = (Map<Integer, HBrokerData[]>) _is.read((Object) cache_sellSide, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.buySide != null) {
            _os.write(this.buySide, 0);
        }
        // The two maps are written independently, so either side can be absent.
        if (this.sellSide != null) {
            _os.write(this.sellSide, 1);
        }
        _os.endWrite();
    }
}
