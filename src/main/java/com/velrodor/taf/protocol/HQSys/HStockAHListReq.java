/*
 * Encodes and decodes a list request as a JCE struct with tags 0 to 6, all of them optional when
 * read. writeTo and readFrom walk the tags in the same ascending order, so each field's tag must
 * match in both methods. Only the header is skipped when null; every other field is written even
 * when it holds its default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eAMType = 0;
    public HeaderInfo stHeader = null;
    public short shtStartxh = 0;
    /**
     * A default-constructed request writes 0 at tag 1 and 100 at tag 2. Both fields are shorts, so
     * they cannot hold values above 32767.
     */
    public short shtWantNum = 100;
    public int eColumn = 0;
    public int eSort = 0;
    /**
     * Starts at 1 rather than 0, so a default request sends 1 at tag 5.
     */
    public int eAMType = 1;
    public byte cPremiumType = 0;

    public HStockAHListReq() {
    }

    public HStockAHListReq(HeaderInfo stHeader, short shtStartxh, short shtWantNum, int eColumn, int eSort, int eAMType, byte cPremiumType) {
        this.stHeader = stHeader;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eAMType = eAMType;
        this.cPremiumType = cPremiumType;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        this.stHeader = (HeaderInfo)inputStream.read(cache_stHeader, 0, false);
        // Each primitive read passes the field's current value as its default argument, so an
        // absent optional tag falls back to the value the field already held, such as 100 for tag
        // 2.
        this.shtStartxh = inputStream.read(this.shtStartxh, 1, false);
        this.shtWantNum = inputStream.read(this.shtWantNum, 2, false);
        this.eColumn = inputStream.read(this.eColumn, 3, false);
        this.eSort = inputStream.read(this.eSort, 4, false);
        this.eAMType = inputStream.read(this.eAMType, 5, false);
        this.cPremiumType = inputStream.read(this.cPremiumType, 6, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if(stHeader != null) {
            outputStream.write(stHeader, 0);
        }

        outputStream.write(this.shtStartxh, 1);
        outputStream.write(this.shtWantNum, 2);
        outputStream.write(this.eColumn, 3);
        outputStream.write(this.eSort, 4);
        outputStream.write(this.eAMType, 5);
        outputStream.write(this.cPremiumType, 6);
        outputStream.endWrite();
    }
}
