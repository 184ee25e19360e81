/*
 * Single-string struct: sEncriptMobile travels at tag 0, is read without a required flag and is
 * written only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Mobile extends JceStruct {
    public String sEncriptMobile = "";

    public Mobile() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sEncriptMobile = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With the default empty string the tag is still written; only a null leaves the struct
        // with no tags at all.
        if (this.sEncriptMobile != null) {
            _os.write(this.sEncriptMobile, 0);
        }
        _os.endWrite();
    }
}
