/*
 * Wraps a single string result in JCE tag 0, which readFrom treats as optional and writeTo omits
 * when null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchThemeDataRsp extends JceStruct {
    public String data;

    public SearchThemeDataRsp() {
        this.data = "";
    }

    public SearchThemeDataRsp(String data) {
        // data is first set to the empty string and then overwritten, so a null argument leaves it
        // null and writeTo will skip tag 0.
        this.data = "";
        this.data = data;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.data = _is.readString(0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.data) {
            _os.write(this.data, 0);
        }
        _os.endWrite();
    }
}
