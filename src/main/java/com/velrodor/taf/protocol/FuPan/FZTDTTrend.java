/*
 * Holds an int array on tag 0 beside an FZTDTCurrent array on tag 1. Each array is read as
 * optional and left out of the output when null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTDTTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    /**
     * Static one-element array used only to tell the reader which struct type fills tag 1.
     */
    static FZTDTCurrent[] cache_vecData = new FZTDTCurrent[]{new FZTDTCurrent()};

    public int[] vecTime = null;
    public FZTDTCurrent[] vecData = null;

    public FZTDTTrend() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vecTime = _is.read(cache_vecTime, 0, false);
        this.vecData = _is.read(cache_vecData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vecTime != null) {
            _os.write(this.vecTime, 0);
        }
        if (this.vecData != null) {
            _os.write(this.vecData, 1);
        }
        _os.endWrite();
    }
}
