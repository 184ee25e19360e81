/*
 * Carries a reply that maps stock-code strings to reason strings under tag 0, read by readFrom and
 * written by writeTo; a null map is simply left out on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RasingReasonRes extends JceStruct {
    /**
     * Template for reading tag 0; the static block puts one empty pair in it only so the stream
     * can tell the map's key and value types.
     */
    static Map<String, String> cache_mStockCode2Reason = new HashMap<String, String>();

    static {
        cache_mStockCode2Reason.put("", "");
    }

    public Map<String, String> mStockCode2Reason = null;

    public RasingReasonRes() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mStockCode2Reason = (Map<String, String>) _is.read((Object) cache_mStockCode2Reason, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mStockCode2Reason != null) {
            _os.write(this.mStockCode2Reason, 0);
        }
        _os.endWrite();
    }
}
