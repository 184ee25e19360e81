/*
 * Decodes and encodes the full quote of one stock. Its set code, code, name and precision sit at
 * tags 0 to 3, followed by sixteen optional nested quote structs at tags 4 to 19 and an array of
 * HRTMinDataSimp at tag 20. readFrom walks the tags in rising order and hands each nested read a
 * shared static template of the wanted type. writeTo walks the same order and leaves out any
 * reference field that is null. HStockHqRsp and HType2StockRsp carry arrays of this struct, and
 * HTolMoneyFlow fills six of its slots.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHq extends JceStruct {
    /**
     * These are static templates, one per nested field, shared by every instance of the class.
     * Each is passed to read for its tag, and the result is cast back to the field's type. The six
     * money-flow fields each have their own template even though they share a type.
     */
    static HSimHq cache_stSimHq = new HSimHq();
    static HExHq cache_stExHq = new HExHq();
    static HQhHq cache_stQhHq = new HQhHq();
    static HBlockHq cache_stBlockHq = new HBlockHq();
    static HDeriveHq cache_stDeriveHq = new HDeriveHq();
    static HCwHq cache_stCwHq = new HCwHq();
    static HTolMoneyFlow cache_stMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st3MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st5MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st10MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st30MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st60MinMF = new HTolMoneyFlow();
    static HZQHq cache_stZQhq = new HZQHq();
    static HStockTB cache_stTB = new HStockTB();
    static HOptHq cache_stOpt = new HOptHq();
    static HHKHq cache_stHK = new HHKHq();
    /**
     * The single element of this one-element array serves as the element template for tag 20.
     */
    static HRTMinDataSimp[] cache_vRTMinData = new HRTMinDataSimp[]{new HRTMinDataSimp()};

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public short shtPrecise = 0;
    /**
     * Nested fields start as null, while the strings start empty. An instance built with the
     * no-argument constructor therefore writes only tags 0 to 3 until a nested field is set.
     */
    public HSimHq stSimHq = null;
    public HExHq stExHq = null;
    public HQhHq stQhHq = null;
    public HBlockHq stBlockHq = null;
    public HDeriveHq stDeriveHq = null;
    public HCwHq stCwHq = null;
    public HTolMoneyFlow stMF = null;
    public HTolMoneyFlow st3MinMF = null;
    public HTolMoneyFlow st5MinMF = null;
    public HTolMoneyFlow st10MinMF = null;
    public HTolMoneyFlow st30MinMF = null;
    public HTolMoneyFlow st60MinMF = null;
    public HZQHq stZQhq = null;
    public HStockTB stTB = null;
    public HOptHq stOpt = null;
    public HHKHq stHK = null;
    public HRTMinDataSimp[] vRTMinData = null;

    public HStockHq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.shtPrecise = _is.read(this.shtPrecise, 3, false);
        // Each nested read receives the static template rather than the current field, so the
        // field's prior value plays no part. Whatever read returns replaces it, and the array at
        // tag 20 is handled the same way.
        this.stSimHq = (HSimHq) _is.read(cache_stSimHq, 4, false);
        this.stExHq = (HExHq) _is.read(cache_stExHq, 5, false);
        this.stQhHq = (HQhHq) _is.read(cache_stQhHq, 6, false);
        this.stBlockHq = (HBlockHq) _is.read(cache_stBlockHq, 7, false);
        this.stDeriveHq = (HDeriveHq) _is.read(cache_stDeriveHq, 8, false);
        this.stCwHq = (HCwHq) _is.read(cache_stCwHq, 9, false);
        this.stMF = (HTolMoneyFlow) _is.read(cache_stMF, 10, false);
        this.st3MinMF = (HTolMoneyFlow) _is.read(cache_st3MinMF, 11, false);
        this.st5MinMF = (HTolMoneyFlow) _is.read(cache_st5MinMF, 12, false);
        this.st10MinMF = (HTolMoneyFlow) _is.read(cache_st10MinMF, 13, false);
        this.st30MinMF = (HTolMoneyFlow) _is.read(cache_st30MinMF, 14, false);
        this.st60MinMF = (HTolMoneyFlow) _is.read(cache_st60MinMF, 15, false);
        this.stZQhq = (HZQHq) _is.read(cache_stZQhq, 16, false);
        this.stTB = (HStockTB) _is.read(cache_stTB, 17, false);
        this.stOpt = (HOptHq) _is.read(cache_stOpt, 18, false);
        this.stHK = (HHKHq) _is.read(cache_stHK, 19, false);
        this.vRTMinData = _is.read(cache_vRTMinData, 20, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Precision is set before the first write, so this struct's own doubles go out under the
        // value kept from its last decode. The nested HTolMoneyFlow and HStockTB set their own
        // value when their writeTo runs.
        _os.setDoublePrecision(_jce_double_precision_);
        // shtSetcode and shtPrecise are primitives and are always written. Each of the other 19
        // fields is a reference and is skipped when null, so its tag is absent from the output.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.shtPrecise, 3);
        if (this.stSimHq != null) {
            _os.write(this.stSimHq, 4);
        }
        if (this.stExHq != null) {
            _os.write(this.stExHq, 5);
        }
        if (this.stQhHq != null) {
            _os.write(this.stQhHq, 6);
        }
        if (this.stBlockHq != null) {
            _os.write(this.stBlockHq, 7);
        }
        if (this.stDeriveHq != null) {
            _os.write(this.stDeriveHq, 8);
        }
        if (this.stCwHq != null) {
            _os.write(this.stCwHq, 9);
        }
        if (this.stMF != null) {
            _os.write(this.stMF, 10);
        }
        if (this.st3MinMF != null) {
            _os.write(this.st3MinMF, 11);
        }
        if (this.st5MinMF != null) {
            _os.write(this.st5MinMF, 12);
        }
        if (this.st10MinMF != null) {
            _os.write(this.st10MinMF, 13);
        }
        if (this.st30MinMF != null) {
            _os.write(this.st30MinMF, 14);
        }
        if (this.st60MinMF != null) {
            _os.write(this.st60MinMF, 15);
        }
        if (this.stZQhq != null) {
            _os.write(this.stZQhq, 16);
        }
        if (this.stTB != null) {
            _os.write(this.stTB, 17);
        }
        if (this.stOpt != null) {
            _os.write(this.stOpt, 18);
        }
        if (this.stHK != null) {
            _os.write(this.stHK, 19);
        }
        // An empty vRTMinData array is still written; only null leaves tag 20 out.
        if (this.vRTMinData != null) {
            _os.write(this.vRTMinData, 20);
        }
        _os.endWrite();
    }
}
