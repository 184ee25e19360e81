/*
 * One row of data with a short at tag 0, strings at tags 1 and 2, doubles at tags 3 to 5, ints at
 * tags 6 to 8, and an optional double array at tag 9. writeTo mirrors readFrom tag for tag. It
 * skips only null strings and a null array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjl extends JceStruct {
    /**
     * A length-one array that only tells the reader the element type for tag 9. Its content is
     * never used in this class.
     */
    static double[] cache_vExts = new double[1];

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0D;
    public double fChg = 0.0D;
    public double dOrderVol = 0.0D;
    public int iOrderTime = 0;
    public int iShtType = 0;
    public int iNum = 0;
    /**
     * This starts null, so a fresh instance writes nothing for tag 9.
     */
    public double[] vExts = null;

    public HDxjl() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        // Its result replaces sCode even when tag 1 is absent, because no fallback is passed.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fNowPrice = _is.read(this.fNowPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        this.dOrderVol = _is.read(this.dOrderVol, 5, false);
        this.iOrderTime = _is.read(this.iOrderTime, 6, false);
        this.iShtType = _is.read(this.iShtType, 7, false);
        this.iNum = _is.read(this.iNum, 8, false);
        this.vExts = _is.read(cache_vExts, 9, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fNowPrice, 3);
        _os.write(this.fChg, 4);
        _os.write(this.dOrderVol, 5);
        _os.write(this.iOrderTime, 6);
        _os.write(this.iShtType, 7);
        _os.write(this.iNum, 8);
        // Tag 9 is written only when vExts is non-null. An empty array still produces the tag.
        if (this.vExts != null) {
            _os.write(this.vExts, 9);
        }
        _os.endWrite();
    }
}
