/*
 * Encodes and decodes a single-code request as a JCE struct with an optional header at tag 0, a
 * required code string at tag 1, and then eAMType at tag 2 and cPremiumType at tag 3. writeTo
 * always writes tags 1 to 3 and skips only a null header. This matches readFrom, which treats the
 * header as optional and the code as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eAMType = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * Defaults to 1, so a request built with the no-argument constructor writes 1 at tag 2.
     */
    public int eAMType = 1;
    public byte cPremiumType = 0;

    public HStockAHReq() {
    }

    public HStockAHReq(HeaderInfo stHeader, String sCode, int eAMType, byte cPremiumType) {
        this.stHeader = stHeader;
        this.sCode = sCode;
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
        this.sCode = inputStream.readString(1, true);
        this.eAMType = inputStream.read(this.eAMType, 2, false);
        this.cPremiumType = inputStream.read(this.cPremiumType, 3, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if(stHeader != null) {
            outputStream.write(stHeader, 0);
        }

        outputStream.write(this.sCode, 1);
        outputStream.write(this.eAMType, 2);
        outputStream.write(this.cPremiumType, 3);
        outputStream.endWrite();
    }
}
