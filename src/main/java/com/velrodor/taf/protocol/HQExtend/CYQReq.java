/*
 * Request for chip-distribution data of one stock, at JCE tags 0 to 6. It carries a market, a
 * code, a type code, a row count, an optional header, a date and a flag. readFrom and writeTo walk
 * the tags in the same order, with the header decoded through the static cache_stHeader template
 * and cast. Only sCode and stHeader can be left out of the stream, when null; the numeric fields
 * and the flag are always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQReq extends JceStruct {
    /**
     * 市场
     */
    public short shtMarket = 0;
    /**
     * 代码
     */
    public String sCode = "";
    public int eType = 0;
    /**
     * 查询条数
     */
    public int iNum = 30;
    /**
     * 底包信息
     */
    public HeaderInfo stHeader = null;
    /**
     * 查询的日期
     */
    public int iDate = 0;
    /**
     * Defaults to true, as in CYQAllReq, and is always sent at tag 6.
     */
    public boolean bSimpleChip = true;

    public CYQReq() {
    }

    public CYQReq(short shtMarket, String sCode, int eType, int iNum, HeaderInfo stHeader, int iDate, boolean bSimpleChip) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.iNum = iNum;
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.bSimpleChip = bSimpleChip;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.eType = jceInputStream.read(this.eType, 2, false);
        // iNum's current value goes into read. Under the JCE convention, a freshly built request
        // that decodes a stream without tag 3 keeps 30 rather than 0.
        this.iNum = jceInputStream.read(this.iNum, 3, false);
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 4, false);
        this.iDate = jceInputStream.read(this.iDate, 5, false);
        this.bSimpleChip = jceInputStream.read(this.bSimpleChip, 6, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.write(this.eType, 2);
        jceOutputStream.write(this.iNum, 3);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 4);
        }
        // An iDate of 0, the default, is still written, since the numeric fields have no absent
        // state on the wire.
        jceOutputStream.write(this.iDate, 5);
        jceOutputStream.write(this.bSimpleChip, 6);
        jceOutputStream.endWrite();
    }

    static int cache_eType = 0;
    static HeaderInfo cache_stHeader = new HeaderInfo();
}
