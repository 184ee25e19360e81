/*
 * Holds a CPU description (name, core count, maximum and minimum frequency) and converts it to and
 * from the tagged JceStruct stream format. readFrom reads fields by tags 0 to 3, and writeTo
 * writes them under the same tags. The precision value returned by endRead is stored and handed
 * back to the output stream on the next write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCpuInfo extends JceStruct {

    public String sName = "";
    public int iCoreNum = 0;
    public double dMaxFreq = 0;
    public double dMinFreq = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sName = _is.readString(0, false);
        iCoreNum = _is.read(this.iCoreNum, 1, false);
        dMaxFreq = _is.read(this.dMaxFreq, 2, false);
        dMinFreq = _is.read(this.dMinFreq, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);
        // A null name is skipped, so tag 0 is absent from the output. The core count and both
        // frequencies are always written, zero included.
        if (this.sName != null) {
            os.write(this.sName, 0);
        }
        os.write(this.iCoreNum, 1);
        os.write(this.dMaxFreq, 2);
        os.write(this.dMinFreq, 3);
        os.endWrite();
    }

    public HCpuInfo() {
    }

    public HCpuInfo(String sName, int iCoreNum, double dMaxFreq, double dMinFreq) {
        this.sName = sName;
        this.iCoreNum = iCoreNum;
        this.dMaxFreq = dMaxFreq;
        this.dMinFreq = dMinFreq;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
