/*
 * Encodes and decodes a reply holding an error message string (tag 1), a long id (tag 2) and a
 * nested DataRecord (tag 3). On write, a null message or a null record is left out.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorCalcRsp extends JceStruct {

    public String errMsg = "";
    public long id = 0;
    public DataRecord value = null;

    /**
     * A single DataRecord shared by all instances, which readFrom passes to the stream only as the
     * type template for tag 3.
     */
    static DataRecord cache_value = new DataRecord();

    public FactorCalcRsp() {
    }
    public FactorCalcRsp(String errMsg, long id, DataRecord value) {
        this.errMsg = errMsg;
        this.id = id;
        this.value = value;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        errMsg = _is.readString(1, false);
        id = _is.read(id, 2, false);
        value = (DataRecord) _is.read(cache_value, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != errMsg) {
            _os.write(errMsg, 1);
        }
        // id is written even when it is 0, so every encoded reply carries tag 2.
        _os.write(id, 2);
        if (null != value) {
            _os.write(value, 3);
        }
        _os.endWrite();
    }
}
