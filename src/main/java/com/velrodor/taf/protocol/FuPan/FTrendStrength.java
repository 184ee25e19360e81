/*
 * Holds nDate and four FTrendStrengthIndexInfo sub-structs, SHInfo, SZInfo, SHSZInfo and sCYInfo,
 * on tags 0 to 4 as a JCE struct. readFrom decodes each sub-struct by passing a static sample
 * instance of that type. writeTo always writes nDate and writes each sub-struct only when it is
 * non-null. None of the tags is required. The precision flag from endRead is set on the output
 * stream before anything is written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrength extends JceStruct {
    /**
     * One sample instance per tag; read uses it to learn which struct type to decode for tags 1 to
     * 4.
     */
    static FTrendStrengthIndexInfo cache_SHInfo = new FTrendStrengthIndexInfo();
    static FTrendStrengthIndexInfo cache_SZInfo = new FTrendStrengthIndexInfo();
    static FTrendStrengthIndexInfo cache_SHSZInfo = new FTrendStrengthIndexInfo();
    static FTrendStrengthIndexInfo cache_sCYInfo = new FTrendStrengthIndexInfo();
    public int nDate = 0;
    public FTrendStrengthIndexInfo SHInfo = null;
    public FTrendStrengthIndexInfo SZInfo = null;
    public FTrendStrengthIndexInfo SHSZInfo = null;
    public FTrendStrengthIndexInfo sCYInfo = null;

    public FTrendStrength() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.nDate = jceInputStream.read(this.nDate, 0, false);
        // read returns the general struct type, so each result is cast back to
        // FTrendStrengthIndexInfo before it is assigned.
        this.SHInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHInfo, 1, false);
        this.SZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SZInfo, 2, false);
        this.SHSZInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_SHSZInfo, 3, false);
        this.sCYInfo = (FTrendStrengthIndexInfo) jceInputStream.read(cache_sCYInfo, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // nDate is written every time, even when it is 0, so tag 0 is always present in the
        // output.
        jceOutputStream.write(this.nDate, 0);
        // Each sub-struct goes through a local variable and a null check, so a null field is
        // encoded as an absent tag.
        FTrendStrengthIndexInfo shInfo = this.SHInfo;
        if (shInfo != null) {
            jceOutputStream.write(shInfo, 1);
        }
        FTrendStrengthIndexInfo szInfo = this.SZInfo;
        if (szInfo != null) {
            jceOutputStream.write(szInfo, 2);
        }
        FTrendStrengthIndexInfo shszInfo = this.SHSZInfo;
        if (shszInfo != null) {
            jceOutputStream.write(shszInfo, 3);
        }
        FTrendStrengthIndexInfo cyInfo = this.sCYInfo;
        if (cyInfo != null) {
            jceOutputStream.write(cyInfo, 4);
        }
        jceOutputStream.endWrite();
    }

    /**
     * The parameter names differ from the field names only in case and prefix: shInfo is stored in
     * SHInfo, szInfo in SZInfo, shszInfo in SHSZInfo and cyInfo in sCYInfo.
     */
    public FTrendStrength(int nDate, FTrendStrengthIndexInfo shInfo, FTrendStrengthIndexInfo szInfo, FTrendStrengthIndexInfo shszInfo, FTrendStrengthIndexInfo cyInfo) {
        this.nDate = nDate;
        this.SHInfo = shInfo;
        this.SZInfo = szInfo;
        this.SHSZInfo = shszInfo;
        this.sCYInfo = cyInfo;
    }

}
