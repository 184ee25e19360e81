/*
 * Declares no fields: readFrom and writeTo only frame an empty struct and pass the
 * double-precision flag from read to write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexStatsData extends JceStruct {
    public IndexStatsData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // endRead's precision flag is stored so writeTo can hand it back to the output stream.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.endWrite();
    }
}
