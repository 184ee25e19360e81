/*
 * Holds two strings, sContent at tag 0 and sOtherCode at tag 1, and moves them between the object
 * and the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OtherInfo extends JceStruct {
    public String sContent = "";
    public String sOtherCode = "";

    public OtherInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sContent = _is.readString(0, false);
        this.sOtherCode = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null string writes no tag, so with sContent null only tag 1 is emitted.
        if (this.sContent != null) {
            _os.write(this.sContent, 0);
        }
        if (this.sOtherCode != null) {
            _os.write(this.sOtherCode, 1);
        }
        _os.endWrite();
    }
}
