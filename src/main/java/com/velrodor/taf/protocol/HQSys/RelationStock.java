/*
 * Encodes and decodes a related-stock record as a JCE struct, with tags 0 to 8 holding market,
 * code, name, three type shorts and three optional nested structs. readFrom and writeTo must use
 * the same tag for each field. The double-precision flag that readFrom gets from endRead is the
 * value writeTo hands to setDoublePrecision.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RelationStock extends JceStruct {
    /**
     * Static templates shared by every instance and passed to the reader for tags 6 to 8; the
     * instance fields are never passed in, so each read's result replaces the field outright.
     */
    static HFXInfo cache_sFXInfo = new HFXInfo();
    static HYYInfo cache_sYYInfo = new HYYInfo();
    static HKZZInfo cache_sKZZInfo = new HKZZInfo();

    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public short shtType = 0;
    public short shtMainType = 0;
    public short shtSubType = 0;
    public HFXInfo sFXInfo = null;
    public HYYInfo sYYInfo = null;
    public HKZZInfo sKZZInfo = null;

    public RelationStock() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.shtType = _is.read(this.shtType, 3, false);
        this.shtMainType = _is.read(this.shtMainType, 4, false);
        this.shtSubType = _is.read(this.shtSubType, 5, false);
        this.sFXInfo = (HFXInfo) _is.read(cache_sFXInfo, 6, false);
        this.sYYInfo = (HYYInfo) _is.read(cache_sYYInfo, 7, false);
        this.sKZZInfo = (HKZZInfo) _is.read(cache_sKZZInfo, 8, false);
        // Keeping the flag returned by endRead lets writeTo re-encode this struct with the same
        // precision setting it was decoded with.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        // Strings and nested structs are written only when non-null, so a null field drops its tag
        // from the output; the shorts at tags 0 and 3 to 5 are written on every call, zero
        // included.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.shtType, 3);
        _os.write(this.shtMainType, 4);
        _os.write(this.shtSubType, 5);
        if (this.sFXInfo != null) {
            _os.write(this.sFXInfo, 6);
        }
        if (this.sYYInfo != null) {
            _os.write(this.sYYInfo, 7);
        }
        if (this.sKZZInfo != null) {
            _os.write(this.sKZZInfo, 8);
        }
        _os.endWrite();
    }
}
