/*
 * Holds a stock-list request: a header, an int category array, several int codes, a want count, a
 * boolean flag, a start position, a bitmap byte array, an HMarketTypeData array, one more int code
 * and an int filter array. writeTo emits them under JCE tags 0 to 13 in field order; reference
 * fields are skipped when null, and every primitive is always written. readFrom reads the same
 * fourteen tags, each optional, so writeTo, readFrom and any peer must keep the numbering in step.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Array and struct templates shared by all instances; readFrom passes them to tell the stream
     * which types to decode.
     */
    static int[] cache_vCategory = new int[1];
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eHqData = 0;
    static int cache_ePushFlag = 0;
    static int cache_eEnvData = 0;
    static byte[] cache_vBitmap;
    static HMarketTypeData[] cache_vMarketType;
    static int cache_eTypeMmp = 0;
    static int[] cache_vFilterType;
    public HeaderInfo stHeader = null;
    public int[] vCategory = null;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    /**
     * Starts at -1 rather than 0, so a no-argument object sends -1 at tag 5 unless a caller sets
     * it.
     */
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;
    public byte[] vBitmap = null;
    public HMarketTypeData[] vMarketType = null;
    public int eTypeMmp = 0;
    public int[] vFilterType = null;

    public HType2StockReq() {
    }

    /**
     * Arrays and the header are kept by reference, so later changes by the caller show up in the
     * next writeTo.
     */
    public HType2StockReq(HeaderInfo stHeader, int[] vCategory, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos, byte[] vBitmap, HMarketTypeData[] vMarketType, int eTypeMmp, int[] vFilterType) {
        this.stHeader = stHeader;
        this.vCategory = vCategory;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
        this.vMarketType = vMarketType;
        this.eTypeMmp = eTypeMmp;
        this.vFilterType = vFilterType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        if (this.vCategory != null) {
            _os.write(this.vCategory, 1);
        }

        // Tags 2 to 9 are primitives and always written; tag 8 is the boolean.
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

        if (this.vMarketType != null) {
            _os.write(this.vMarketType, 11);
        }

        // Written even when 0, although it sits between two arrays that are skipped when null.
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
        // If the category array tag is absent, the result comes from the stream's own rule for a
        // missing optional array.
        this.vCategory = _is.read(cache_vCategory, 1, false);
        this.eColumn = _is.read(this.eColumn, 2, false);
        this.eSort = _is.read(this.eSort, 3, false);
        this.eHqData = _is.read(this.eHqData, 4, false);
        // The present value is the fallback, so a fresh object missing tag 5 keeps -1.
        this.iWantNum = _is.read(this.iWantNum, 5, false);
        this.ePushFlag = _is.read(this.ePushFlag, 6, false);
        this.eEnvData = _is.read(this.eEnvData, 7, false);
        this.bDelayHq = _is.read(this.bDelayHq, 8, false);
        this.iStartPos = _is.read(this.iStartPos, 9, false);
        this.vBitmap = _is.read(cache_vBitmap, 10, false);
        // The HMarketTypeData template tells the stream to decode structs of that type at tag 11.
        this.vMarketType = _is.read(cache_vMarketType, 11, false);
        this.eTypeMmp = _is.read(this.eTypeMmp, 12, false);
        this.vFilterType = _is.read(cache_vFilterType, 13, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Fills the one-element templates for the int, byte and struct arrays, building one
        // HMarketTypeData as the element sample.
        cache_vCategory[0] = 0;
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
        cache_vMarketType = new HMarketTypeData[1];
        cache_vMarketType[0] = new HMarketTypeData();
        cache_vFilterType = new int[1];
        cache_vFilterType[0] = 0;
    }
}
