/*
 * One row of a money-flow ranking. Identity and price fields sit at tags 0–6, nine HMFlowTrend
 * windows at tags 7–15, SZTData at 16 and BlockBasicInfo at 17. readFrom decodes the tags in
 * ascending order and reads each nested struct against its own static prototype, and writeTo
 * writes them in the same order. Primitives and the string fields, which default to non-null, are
 * written, while the nested fields start null and are skipped. So a freshly constructed row
 * encodes only tags 0 to 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRank extends JceStruct {
    /**
     * Eleven prototypes, one for each nested field. The nine HMFlowTrend ones are separate
     * instances even though they share a type.
     */
    static HMFlowTrend cache_fDayMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f3DayMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f5DayMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f10DayMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f3MinMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f5MinMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f10MinMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f30MinMFlowTrend = new HMFlowTrend();
    static HMFlowTrend cache_f60MinMFlowTrend = new HMFlowTrend();
    static SZTData cache_ztData = new SZTData();
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0D;
    public double fChange = 0.0D;
    public double fChg = 0.0D;
    public int bTransactionStatus = 0;
    /**
     * The nested fields start null, so writeTo leaves out tags 7–17 until readFrom fills them or a
     * caller assigns them.
     */
    public HMFlowTrend fDayMFlowTrend = null;
    public HMFlowTrend f3DayMFlowTrend = null;
    public HMFlowTrend f5DayMFlowTrend = null;
    public HMFlowTrend f10DayMFlowTrend = null;
    public HMFlowTrend f3MinMFlowTrend = null;
    public HMFlowTrend f5MinMFlowTrend = null;
    public HMFlowTrend f10MinMFlowTrend = null;
    public HMFlowTrend f30MinMFlowTrend = null;
    public HMFlowTrend f60MinMFlowTrend = null;
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;

    public HMFlowRank() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fNowPrice = _is.read(this.fNowPrice, 3, false);
        this.fChange = _is.read(this.fChange, 4, false);
        this.fChg = _is.read(this.fChg, 5, false);
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 6, false);
        // Each nested read casts its result back to the field's type. The prototype passed in
        // tells read which type to build for that tag.
        this.fDayMFlowTrend = (HMFlowTrend) _is.read(cache_fDayMFlowTrend, 7, false);
        this.f3DayMFlowTrend = (HMFlowTrend) _is.read(cache_f3DayMFlowTrend, 8, false);
        this.f5DayMFlowTrend = (HMFlowTrend) _is.read(cache_f5DayMFlowTrend, 9, false);
        this.f10DayMFlowTrend = (HMFlowTrend) _is.read(cache_f10DayMFlowTrend, 10, false);
        this.f3MinMFlowTrend = (HMFlowTrend) _is.read(cache_f3MinMFlowTrend, 11, false);
        this.f5MinMFlowTrend = (HMFlowTrend) _is.read(cache_f5MinMFlowTrend, 12, false);
        this.f10MinMFlowTrend = (HMFlowTrend) _is.read(cache_f10MinMFlowTrend, 13, false);
        this.f30MinMFlowTrend = (HMFlowTrend) _is.read(cache_f30MinMFlowTrend, 14, false);
        this.f60MinMFlowTrend = (HMFlowTrend) _is.read(cache_f60MinMFlowTrend, 15, false);
        // Tags 16 and 17 are different struct types from the trend windows, each with its own
        // prototype.
        this.ztData = (SZTData) _is.read(cache_ztData, 16, false);
        this.leadBlock = (BlockBasicInfo) _is.read(cache_leadBlock, 17, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Tags 0 through 6 are written without any null check. The strings are guarded, but they
        // default to empty, not null.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fNowPrice, 3);
        _os.write(this.fChange, 4);
        _os.write(this.fChg, 5);
        _os.write(this.bTransactionStatus, 6);
        // Tags 7–17 are written only when non-null, in the same ascending order that readFrom
        // reads them.
        if (this.fDayMFlowTrend != null) {
            _os.write(this.fDayMFlowTrend, 7);
        }
        if (this.f3DayMFlowTrend != null) {
            _os.write(this.f3DayMFlowTrend, 8);
        }
        if (this.f5DayMFlowTrend != null) {
            _os.write(this.f5DayMFlowTrend, 9);
        }
        if (this.f10DayMFlowTrend != null) {
            _os.write(this.f10DayMFlowTrend, 10);
        }
        if (this.f3MinMFlowTrend != null) {
            _os.write(this.f3MinMFlowTrend, 11);
        }
        if (this.f5MinMFlowTrend != null) {
            _os.write(this.f5MinMFlowTrend, 12);
        }
        if (this.f10MinMFlowTrend != null) {
            _os.write(this.f10MinMFlowTrend, 13);
        }
        if (this.f30MinMFlowTrend != null) {
            _os.write(this.f30MinMFlowTrend, 14);
        }
        if (this.f60MinMFlowTrend != null) {
            _os.write(this.f60MinMFlowTrend, 15);
        }
        if (this.ztData != null) {
            _os.write(this.ztData, 16);
        }
        if (this.leadBlock != null) {
            _os.write(this.leadBlock, 17);
        }
        _os.endWrite();
    }
}
