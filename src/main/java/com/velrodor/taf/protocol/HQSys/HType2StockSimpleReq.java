/*
 * Holds a stock-list request of a header, an int business type, several int codes, a want count, a
 * boolean flag, a start position, a bitmap byte array, an HTypeSubType array, one more int code
 * and an int filter array. writeTo emits them under JCE tags 0 to 13, skipping only null
 * references, and readFrom reads the same tags back. Tag 1 is the single required field on read,
 * so decoding fails if a message omits it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockSimpleReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eBussType = 0;
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eHqData = 0;
    static int cache_ePushFlag = 0;
    static int cache_eEnvData = 0;
    static byte[] cache_vBitmap;
    /**
     * Templates shared by all instances; the arrays are filled in the static block before any
     * readFrom can use them.
     */
    static HTypeSubType[] cache_vType;
    static int cache_eTypeMmp = 0;
    static int[] cache_vFilterType;
    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    /**
     * Defaults to -1, unlike the other ints, so that value goes out at tag 5 unless a caller sets
     * it.
     */
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;
    public byte[] vBitmap = null;
    public HTypeSubType[] vType = null;
    public int eTypeMmp = 0;
    public int[] vFilterType = null;

    public HType2StockSimpleReq() {
    }

    /**
     * Arguments follow tag order, and arrays are stored by reference rather than copied.
     */
    public HType2StockSimpleReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos, byte[] vBitmap, HTypeSubType[] vType, int eTypeMmp, int[] vFilterType) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
        this.vType = vType;
        this.eTypeMmp = eTypeMmp;
        this.vFilterType = vFilterType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        // Always written, because it is a primitive, so messages built by this class satisfy the
        // required read in readFrom.
        _os.write(this.eBussType, 1);
        _os.write(this.eColumn, 2);
        _os.write(this.eSort, 3);
        _os.write(this.eHqData, 4);
        _os.write(this.iWantNum, 5);
        _os.write(this.ePushFlag, 6);
        _os.write(this.eEnvData, 7);
        _os.write(this.bDelayHq, 8);
        _os.write(this.iStartPos, 9);
        if (this.vBitmap != null) {
            _os.write(this.vBitmap, 10);
        }

        // The HTypeSubType array at tag 11 is left out when null.
        if (this.vType != null) {
            _os.write(this.vType, 11);
        }

        // Written even when 0, between the optional arrays at tags 11 and 13.
        _os.write(this.eTypeMmp, 12);
        if (this.vFilterType != null) {
            _os.write(this.vFilterType, 13);
        }

        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        // Marked required: when tag 1 is missing the read fails instead of falling back to the
        // current value, while every other tag here falls back.
        this.eBussType = _is.read(this.eBussType, 1, true);
        this.eColumn = _is.read(this.eColumn, 2, false);
        this.eSort = _is.read(this.eSort, 3, false);
        this.eHqData = _is.read(this.eHqData, 4, false);
        // The fallback is the present value, so a fresh object without tag 5 keeps -1.
        this.iWantNum = _is.read(this.iWantNum, 5, false);
        this.ePushFlag = _is.read(this.ePushFlag, 6, false);
        this.eEnvData = _is.read(this.eEnvData, 7, false);
        this.bDelayHq = _is.read(this.bDelayHq, 8, false);
        this.iStartPos = _is.read(this.iStartPos, 9, false);
        this.vBitmap = _is.read(cache_vBitmap, 10, false);
        // The HTypeSubType template tells the stream which struct type to build at tag 11.
        this.vType = _is.read(cache_vType, 11, false);
        this.eTypeMmp = _is.read(this.eTypeMmp, 12, false);
        this.vFilterType = _is.read(cache_vFilterType, 13, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Builds the one-element byte, struct and int array templates that readFrom uses at tags
        // 10, 11 and 13.
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
        cache_vType = new HTypeSubType[1];
        cache_vType[0] = new HTypeSubType();
        cache_vFilterType = new int[1];
        cache_vFilterType[0] = 0;
    }
}
