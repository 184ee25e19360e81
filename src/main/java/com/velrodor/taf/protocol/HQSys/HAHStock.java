/*
 * Holds two HAHItem structs under tags 1 and 2 and a double under tag 0, read and written in tag
 * order through the JCE stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHStock extends JceStruct {
    /**
     * Two separate static templates, one per item tag, tell the reader to decode tags 1 and 2 as
     * HAHItem.
     */
    static HAHItem cache_stAItem = new HAHItem();
    static HAHItem cache_stHItem = new HAHItem();

    public double fPremiumRate = 0.0D;
    public HAHItem stAItem = null;
    public HAHItem stHItem = null;

    public HAHStock() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fPremiumRate = _is.read(this.fPremiumRate, 0, false);
        this.stAItem = (HAHItem) _is.read(cache_stAItem, 1, false);
        this.stHItem = (HAHItem) _is.read(cache_stHItem, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The double is always written; each item is written only when it is not null.
        _os.write(this.fPremiumRate, 0);
        if (this.stAItem != null) {
            _os.write(this.stAItem, 1);
        }
        if (this.stHItem != null) {
            _os.write(this.stHItem, 2);
        }
        _os.endWrite();
    }
}
