/*
 * Request record encoded under JCE tags 0 to 10. It holds a header, two required ints, two shorts,
 * two date ints, a column and a sort int, a code string and one more int. readFrom and writeTo
 * walk the tags in the same order. writeTo reapplies the double precision that endRead captured
 * during the last readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsByDateReq extends JceStruct {

    /**
     * Shared template instance the reader uses to decode the header at tag 0. It is one object for
     * all instances of this class.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eRangeType = 0;
    static int cache_eLineType = 0;
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eQxMode = 0;

    public HeaderInfo stHeader = null;

    public int eRangeType = 0;

    public int eLineType = 0;

    public short shtStartxh = 0;

    /**
     * Defaults to 20, and eColumn defaults to 3. Because readFrom passes current values as
     * fallbacks, those defaults survive a stream that omits tag 4 or tag 7.
     */
    public short shtWantNum = 20;

    public int iStartDate = 0;

    public int iEndDate = 0;

    public int eColumn = 3;

    public int eSort = 0;

    public String sCodeId = "";

    public int eQxMode = 0;

    public HRangeStatsByDateReq() {
    }

    public HRangeStatsByDateReq(HeaderInfo stHeader, int eRangeType, int eLineType, short shtStartxh, short shtWantNum, int iStartDate, int iEndDate, int eColumn, int eSort, String sCodeId, int eQxMode) {
        this.stHeader = stHeader;
        this.eRangeType = eRangeType;
        this.eLineType = eLineType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.sCodeId = sCodeId;
        this.eQxMode = eQxMode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are read with the required flag set, unlike every other tag here, and
        // writeTo emits both of them unconditionally.
        this.eRangeType = jceInputStream.read(this.eRangeType, 1, true);
        this.eLineType = jceInputStream.read(this.eLineType, 2, true);
        this.shtStartxh = jceInputStream.read(this.shtStartxh, 3, false);
        this.shtWantNum = jceInputStream.read(this.shtWantNum, 4, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 5, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 6, false);
        this.eColumn = jceInputStream.read(this.eColumn, 7, false);
        this.eSort = jceInputStream.read(this.eSort, 8, false);
        this.sCodeId = jceInputStream.readString(9, false);
        this.eQxMode = jceInputStream.read(this.eQxMode, 10, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // The header is optional, so a null header leaves tag 0 out. sCodeId at tag 9 is handled
        // the same way.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.eRangeType, 1);
        jceOutputStream.write(this.eLineType, 2);
        jceOutputStream.write(this.shtStartxh, 3);
        jceOutputStream.write(this.shtWantNum, 4);
        jceOutputStream.write(this.iStartDate, 5);
        jceOutputStream.write(this.iEndDate, 6);
        jceOutputStream.write(this.eColumn, 7);
        jceOutputStream.write(this.eSort, 8);
        if (this.sCodeId != null) {
            jceOutputStream.write(this.sCodeId, 9);
        }
        jceOutputStream.write(this.eQxMode, 10);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
