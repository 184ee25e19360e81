/*
 * Carries a network description (type code, signal value, IP string and operator string) under
 * tags 0 to 3, and is nested inside HRuntimeInfo at tag 0. readFrom keeps the precision value
 * returned by endRead so that writeTo can set it back on the output stream.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNetWorkInfo extends JceStruct {

    static int cache_eType;

    public int eType = 0;
    public int iSignal = 0;
    public String sIp = "";
    public String sOperator = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        eType = _is.read(this.eType, 0, false);
        iSignal = _is.read(this.iSignal, 1, false);
        sIp = _is.readString(2, false);
        sOperator = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // The two ints are always written, zero included, while sIp and sOperator are dropped when
        // they are null.
        os.write(this.eType, 0);
        os.write(this.iSignal, 1);
        if (this.sIp != null) {
            os.write(this.sIp, 2);
        }
        if (this.sOperator != null) {
            os.write(this.sOperator, 3);
        }

        os.endWrite();
    }

    public HNetWorkInfo() {
    }

    public HNetWorkInfo(int eType, int iSignal, String sIp, String sOperator) {
        this.eType = eType;
        this.iSignal = iSignal;
        this.sIp = sIp;
        this.sOperator = sOperator;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
