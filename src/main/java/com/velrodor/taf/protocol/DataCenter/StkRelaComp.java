/*
 * Carries an int, two strings, a string array and a double, and maps them to JCE tags 0 through 4
 * in declaration order. writeTo skips the three reference fields when they are null and always
 * writes the int and the double. readFrom reads the same tags in the same order and uses
 * cache_partnerList to tell the stream it expects a string array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRelaComp extends JceStruct {

    public int iSecMarPar = 0;
    public String sStkCode = "";
    public String sStkName = "";
    public String[] partnerList = null;
    public double dPercent = 0.0d;

    public StkRelaComp () {
    }

    public StkRelaComp (int iSecMarPar, String sStkCode, String sStkName, String[] partnerList, double dPercent) {
        this.iSecMarPar = iSecMarPar;
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
        this.partnerList = partnerList;
        this.dPercent = dPercent;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iSecMarPar, 0);
        if (null != sStkCode) {
            _os.write(sStkCode, 1);
        }
        if (null != sStkName) {
            _os.write(sStkName, 2);
        }
        if (null != partnerList) {
            _os.write(partnerList, 3);
        }
        _os.write(dPercent, 4);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        iSecMarPar = _is.read(iSecMarPar, 0, false);
        sStkCode = _is.readString(1, false);
        sStkName = _is.readString(2, false);
        // The one-element array holding an empty string gives the reader an element from which to
        // take the String type for tag 3.
        partnerList = _is.read(cache_partnerList, 3, false);
        dPercent = _is.read(dPercent, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static int cache_iSecMarPar;
    static String[] cache_partnerList = new String[] {""};
}
