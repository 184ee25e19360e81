/*
 * Wraps an optional array of HSNNetData points at tag 0. Decoding relies on the static one-element
 * array as the type template, and encoding drops the tag when vNetData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNNetRsp extends JceStruct {
    static HSNNetData[] cache_vNetData = new HSNNetData[]{new HSNNetData()};

    public HSNNetData[] vNetData = null;

    public HSNNetRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vNetData = _is.read(cache_vNetData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vNetData != null) {
            _os.write(this.vNetData, 0);
        }
        _os.endWrite();
    }
}
