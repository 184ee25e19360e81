/*
 * Request record with JCE tags 0 to 8, whose required members are the object array at tag 1 and
 * the int at tag 2. readFrom decodes each tag using either the field's current value or a static
 * template as the type hint. writeTo mirrors it under the same tags, first reapplying the
 * precision that endRead captured. The static block must run before the first decode so that both
 * array templates hold an element.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsReq extends JceStruct {

    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element template arrays: the object element tells the reader how to build tag 1, and the
     * single zero byte set in the static block marks tag 8 as a byte array.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static int cache_eLineType = 0;
    static int cache_eQxMode = 0;
    static byte[] cache_vBitmap = new byte[1];

    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;

    public int eLineType = 0;

    public short shtStartxh = 0;

    public short shtWantNum = 0;

    public int iStartDate = 0;

    public int iEndDate = 0;

    public int eQxMode = 0;

    /**
     * Optional raw bytes at tag 8, left out of the output while null.
     */
    public byte[] vBitmap = null;

    public HRangeStatsReq() {
    }

    public HRangeStatsReq(HeaderInfo stHeader, HStockUnique[] vStock, int eLineType, short shtStartxh, short shtWantNum, int iStartDate, int iEndDate, int eQxMode, byte[] vBitmap) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.eLineType = eLineType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.eQxMode = eQxMode;
        this.vBitmap = vBitmap;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tag 1 is read as required, and writeTo writes vStock without a null check, unlike the
        // header and the bitmap.
        this.vStock = jceInputStream.read(cache_vStock, 1, true);
        this.eLineType = jceInputStream.read(this.eLineType, 2, true);
        this.shtStartxh = jceInputStream.read(this.shtStartxh, 3, false);
        this.shtWantNum = jceInputStream.read(this.shtWantNum, 4, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 5, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 6, false);
        this.eQxMode = jceInputStream.read(this.eQxMode, 7, false);
        this.vBitmap = jceInputStream.read(cache_vBitmap, 8, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.vStock, 1);
        jceOutputStream.write(this.eLineType, 2);
        jceOutputStream.write(this.shtStartxh, 3);
        jceOutputStream.write(this.shtWantNum, 4);
        jceOutputStream.write(this.iStartDate, 5);
        jceOutputStream.write(this.iEndDate, 6);
        jceOutputStream.write(this.eQxMode, 7);
        if (this.vBitmap != null) {
            jceOutputStream.write(this.vBitmap, 8);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vStock[0] = new HStockUnique();
        cache_vBitmap[0] = 0;
    }
}
