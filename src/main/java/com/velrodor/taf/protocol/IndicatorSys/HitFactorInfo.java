/*
 * Describes one factor with five strings and one int: name, url, factor type and text at tags 0 to
 * 3, an int id at tag 4 and a string id at tag 5. readFrom reads tags 0 through 5 in order, using
 * readString for the strings. For iFactorId it uses the int overload with the current value as the
 * fallback. writeTo mirrors that order, writing each string only when non-null and the int always.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HitFactorInfo extends JceStruct {

    public HitFactorInfo() {
    }

    public HitFactorInfo(String sFactorName, String sUrl, String sFactorType, String sText, int iFactorId, String sFactorId) {
        this.sFactorName = sFactorName;
        this.sUrl = sUrl;
        this.sFactorType = sFactorType;
        this.sText = sText;
        this.iFactorId = iFactorId;
        this.sFactorId = sFactorId;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public String sFactorName = "";

    public String sUrl = "";

    public String sFactorType = "";

    public String sText = "";

    /**
     * iFactorId and sFactorId are separate fields. Setting one does not update the other.
     */
    public int iFactorId = 0;

    public String sFactorId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        sFactorName = jceInputStream.readString(0, false);
        sUrl = jceInputStream.readString(1, false);
        sFactorType = jceInputStream.readString(2, false);
        sText = jceInputStream.readString(3, false);
        iFactorId = jceInputStream.read(iFactorId, 4, false);
        sFactorId = jceInputStream.readString(5, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (sFactorName != null) {
            jceOutputStream.write(sFactorName, 0);
        }
        if (sUrl != null) {
            jceOutputStream.write(sUrl, 1);
        }
        if (sFactorType != null) {
            jceOutputStream.write(sFactorType, 2);
        }
        if (sText != null) {
            jceOutputStream.write(sText, 3);
        }
        // The int id is written unconditionally, so 0 goes out when it was never set.
        jceOutputStream.write(iFactorId, 4);
        if (sFactorId != null) {
            jceOutputStream.write(sFactorId, 5);
        }
        jceOutputStream.endWrite();
    }

}
