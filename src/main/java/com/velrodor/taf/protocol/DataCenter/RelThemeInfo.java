/*
 * Wraps a single nested PlateInfo under tag 0 so that it can be read from and written to a Jce
 * stream as part of a larger struct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RelThemeInfo extends JceStruct {
    /**
     * One PlateInfo shared by every RelThemeInfo through the class and passed to each read to give
     * the type expected at tag 0.
     */
    static PlateInfo cache_stData = new PlateInfo();

    public PlateInfo stData = null;

    public RelThemeInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stData = (PlateInfo) _is.read(cache_stData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stData != null) {
            _os.write(this.stData, 0);
        }
        _os.endWrite();
    }
}
