/*
 * Holds the reply to a log upload, a result code under tag 0 and a message under tag 1, both read
 * as optional.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppLogFileRsp extends JceStruct {
    public int code = 0;
    public String msg = "";

    public AppLogFileRsp() {
    }

    public AppLogFileRsp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        code = jceis.read(code, 0, false);
        msg = jceis.readString(1, false);
        _jce_double_precision_ = jceis.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        jceos.write(code, 0);
        // A null msg leaves tag 1 out, whereas code is always written because an int cannot be
        // null.
        if (null != msg) {
            jceos.write(msg, 1);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
