/*
 * Pairs two HPriceVolInfo values, support at tag 0 and obstruction at tag 1, read and written in
 * that tag order between the stream's begin and end calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderSum extends JceStruct {
    static HPriceVolInfo cache_support = new HPriceVolInfo();
    static HPriceVolInfo cache_obstruction = new HPriceVolInfo();

    public HPriceVolInfo support = null;
    public HPriceVolInfo obstruction = null;

    public HPriceOrderSum() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.support = (HPriceVolInfo) _is.read(cache_support, 0, false);
        this.obstruction = (HPriceVolInfo) _is.read(cache_obstruction, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null field is left out of the output instead of being written, so an instance with
        // both fields null encodes to no tagged values at all.
        if (this.support != null) {
            _os.write(this.support, 0);
        }
        if (this.obstruction != null) {
            _os.write(this.obstruction, 1);
        }
        _os.endWrite();
    }
}
