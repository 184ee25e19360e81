/*
 * Small record with a name string at tag 0, an int type at tag 1 and a factor-type string at tag
 * 2. readFrom reads the strings directly with readString, so this class needs no templates or
 * static block. writeTo skips a string only when it is null. An empty string, which is the field
 * default, is still written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HitFactorBatchInfo extends JceStruct {

    public HitFactorBatchInfo() {
    }

    public HitFactorBatchInfo(String sName, int iType, String sFactorType) {
        this.sName = sName;
        this.iType = iType;
        this.sFactorType = sFactorType;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public String sName = "";

    public int iType = 0;

    public String sFactorType = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        sName = jceInputStream.readString(0, false);
        iType = jceInputStream.read(iType, 1, false);
        sFactorType = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // A null string is left out of the output rather than written.
        if (sName != null) {
            jceOutputStream.write(sName, 0);
        }
        jceOutputStream.write(iType, 1);
        if (sFactorType != null) {
            jceOutputStream.write(sFactorType, 2);
        }
        jceOutputStream.endWrite();
    }

}
