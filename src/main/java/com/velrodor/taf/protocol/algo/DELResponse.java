/*
 * Response holding a single error message string at tag 1. The message is left out of the output
 * when null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class DELResponse extends JceStruct {

    public String errMsg = "";

    public DELResponse() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The message is read as an optional string at tag 1, the same tag that writeTo uses.
        this.errMsg = _is.readString(1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }

        _os.endWrite();
    }

    public DELResponse(String errMsg) {

        this.errMsg = errMsg;
    }


}
