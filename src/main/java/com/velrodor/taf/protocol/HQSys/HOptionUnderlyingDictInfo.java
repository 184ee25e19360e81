/*
 * One underlying instrument entry: a short at tag 0 and two strings at tags 1 and 2. The short is
 * always written. The strings are read with readString and written only when non-null, but they
 * default to empty.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionUnderlyingDictInfo extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";

    public HOptionUnderlyingDictInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The current shtSetcode is passed as the default for a missing tag 0.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.endWrite();
    }
}
