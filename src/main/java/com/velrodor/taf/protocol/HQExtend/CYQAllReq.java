/*
 * Request struct with a type code, an optional header and a flag, encoded to JCE tags 0, 1 and 2
 * and decoded from the same tags. readFrom passes the static cache_stHeader instance to tell the
 * stream what type to decode tag 1 as, then casts the result. writeTo always writes the int and
 * the boolean, but drops the header when it is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQAllReq extends JceStruct {
    /**
     * 类型
     */
    public int eType = 0;
    /**
     * 底包信息
     */
    public HeaderInfo stHeader = null;
    /**
     * Starts true, so a request built with the no-argument constructor sends true at tag 2 unless
     * a caller changes it.
     */
    public boolean bSimpleChip = true;

    public CYQAllReq() {
    }

    public CYQAllReq(int eType, HeaderInfo stHeader, boolean bSimpleChip) {
        this.eType = eType;
        this.stHeader = stHeader;
        this.bSimpleChip = bSimpleChip;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.eType = jceInputStream.read(this.eType, 0, false);
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 1, false);
        this.bSimpleChip = jceInputStream.read(this.bSimpleChip, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eType, 0);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 1);
        }
        jceOutputStream.write(this.bSimpleChip, 2);
        jceOutputStream.endWrite();
    }

    static int cache_eType = 0;
    static HeaderInfo cache_stHeader = new HeaderInfo();
}
