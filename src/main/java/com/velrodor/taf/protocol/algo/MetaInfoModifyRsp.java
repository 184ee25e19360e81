/*
 * Response holding a single message string, written at tag 0 unless null and read back with
 * readString at the same tag.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MetaInfoModifyRsp extends JceStruct {
    public String message = "";

    public MetaInfoModifyRsp() {

    }

    public MetaInfoModifyRsp(String message) {
        this.message = message;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        // A default instance writes tag 0 with an empty string, because message starts as ""
        // rather than null.
        _os_.setDoublePrecision(_jce_double_precision_);
        if (message != null) {
            _os_.write(message, 0);
        }
        _os_.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        // Reads tag 0 with false passed, mirroring the single write.
        message = _is_.readString(0, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
