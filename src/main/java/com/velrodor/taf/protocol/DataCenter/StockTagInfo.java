/*
 * Serializes a stock code, an int, a name and an array of tag-name strings to and from JCE tags 0
 * to 3. Unlike StkInfo, the string code takes tag 0 and the int takes tag 1, so the two layouts
 * differ even though their field names overlap.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockTagInfo extends JceStruct {

    public String sStkCode = "";
    public int iSecMarPar = 0;
    public String sStkName = "";
    public String[] vTagNames = null;

    public StockTagInfo () {
    }

    public StockTagInfo (String sStkCode, int iSecMarPar, String sStkName, String[] vTagNames) {
        this.sStkCode = sStkCode;
        this.iSecMarPar = iSecMarPar;
        this.sStkName = sStkName;
        this.vTagNames = vTagNames;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sStkCode) {
            _os.write(sStkCode, 0);
        }
        _os.write(iSecMarPar, 1);
        if (null != sStkName) {
            _os.write(sStkName, 2);
        }
        // A null vTagNames writes nothing at tag 3. An empty array is still written, because only
        // null is checked.
        if (null != vTagNames) {
            _os.write(vTagNames, 3);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sStkCode = _is.readString(0, false);
        iSecMarPar = _is.read(iSecMarPar, 1, false);
        sStkName = _is.readString(2, false);
        // The one-element cache_vTagNames supplies the String element type for the array at tag 3.
        vTagNames = _is.read(cache_vTagNames, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static int cache_iSecMarPar;
    static String[] cache_vTagNames = new String[] {""};
}
