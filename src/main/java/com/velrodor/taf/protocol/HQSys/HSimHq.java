/*
 * Holds a compact quote snapshot in JCE form: twelve primitive fields at tags 0 to 11 (ten doubles
 * and two longs), followed by two nested structs at tags 12 and 13. readFrom and writeTo walk the
 * tags in the same ascending order. The primitives are always written, while ztData and leadBlock
 * are written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSimHq extends JceStruct {
    /**
     * Static prototypes passed to the reads at tags 12 and 13, so the stream decodes those tags as
     * SZTData and BlockBasicInfo structs.
     */
    static SZTData cache_ztData = new SZTData();
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();

    public double fNowPrice = 0.0D;
    public double fChgValue = 0.0D;
    public double fChgRatio = 0.0D;
    public double fZhenfu = 0.0D;
    public double fOpen = 0.0D;
    public double fHigh = 0.0D;
    public double fLow = 0.0D;
    public double fClose = 0.0D;
    /**
     * The two volume fields are longs while every other numeric field is a double. The Java type
     * of the value passed to read and write picks the overload, so changing a field's type changes
     * how that tag is encoded.
     */
    public long lVolume = 0;
    public double fAmount = 0.0D;
    public double dOpenAmount = 0.0D;
    public long lOpenVolume = 0;
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;

    public HSimHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fNowPrice = _is.read(this.fNowPrice, 0, false);
        this.fChgValue = _is.read(this.fChgValue, 1, false);
        this.fChgRatio = _is.read(this.fChgRatio, 2, false);
        this.fZhenfu = _is.read(this.fZhenfu, 3, false);
        this.fOpen = _is.read(this.fOpen, 4, false);
        this.fHigh = _is.read(this.fHigh, 5, false);
        this.fLow = _is.read(this.fLow, 6, false);
        this.fClose = _is.read(this.fClose, 7, false);
        this.lVolume = _is.read(this.lVolume, 8, false);
        this.fAmount = _is.read(this.fAmount, 9, false);
        this.dOpenAmount = _is.read(this.dOpenAmount, 10, false);
        this.lOpenVolume = _is.read(this.lOpenVolume, 11, false);
        this.ztData = (SZTData) _is.read(cache_ztData, 12, false);
        this.leadBlock = (BlockBasicInfo) _is.read(cache_leadBlock, 13, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fNowPrice, 0);
        _os.write(this.fChgValue, 1);
        _os.write(this.fChgRatio, 2);
        _os.write(this.fZhenfu, 3);
        _os.write(this.fOpen, 4);
        _os.write(this.fHigh, 5);
        _os.write(this.fLow, 6);
        _os.write(this.fClose, 7);
        _os.write(this.lVolume, 8);
        _os.write(this.fAmount, 9);
        _os.write(this.dOpenAmount, 10);
        _os.write(this.lOpenVolume, 11);
        if (this.ztData != null) {
            _os.write(this.ztData, 12);
        }
        if (this.leadBlock != null) {
            _os.write(this.leadBlock, 13);
        }
        _os.endWrite();
    }
}
