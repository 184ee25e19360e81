/*
 * Carries a single message string under tag 0: readFrom reads it with readString, and writeTo
 * writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataSaveRsp extends JceStruct {

    public String message = "";

    public FactorDataSaveRsp() {
    }
    public FactorDataSaveRsp(String message) {
        this.message = message;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        message = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Because message is the only field, setting it to null leaves the encoded record with no
        // tags.
        if (null != message) {
            _os.write(message, 0);
        }
        _os.endWrite();
    }
}
