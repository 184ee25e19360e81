/*
 * Carries one int and two strings, iSecMarPar, sStkCode and sStkShortName, and moves them to and
 * from a JCE stream under tags 0, 1 and 2. writeTo and readFrom handle the tags in the same order,
 * and the precision value that readFrom gets from endRead is the one the next writeTo passes back
 * to the stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkInfo extends JceStruct {

    public int iSecMarPar = 0;
    public String sStkCode = "";
    public String sStkShortName = "";

    public StkInfo () {
    }

    public StkInfo (int iSecMarPar, String sStkCode, String sStkShortName) {
        this.iSecMarPar = iSecMarPar;
        this.sStkCode = sStkCode;
        this.sStkShortName = sStkShortName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iSecMarPar, 0);
        // A null string is left out of the output entirely, so its tag is missing rather than
        // written as empty.
        if (null != sStkCode) {
            _os.write(sStkCode, 1);
        }
        if (null != sStkShortName) {
            _os.write(sStkShortName, 2);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The current value is passed in as the fallback, so a missing tag 0 leaves iSecMarPar
        // unchanged, which is 0 on a new object.
        iSecMarPar = _is.read(iSecMarPar, 0, false);
        sStkCode = _is.readString(1, false);
        sStkShortName = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
