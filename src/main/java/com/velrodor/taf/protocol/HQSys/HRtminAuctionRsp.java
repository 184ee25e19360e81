/*
 * Response record whose tags start at 1: an array of HRTMinDataAuc, a date int, a code string and
 * a short. readFrom decodes the array with the one-element template that the static block fills.
 * writeTo writes each tag back in the same order, skipping the array and the string while they are
 * null and applying the captured double precision first.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRtminAuctionRsp extends JceStruct {

    static HRTMinDataAuc[] cache_vRTMinAuc = new HRTMinDataAuc[1];

    public HRTMinDataAuc[] vRTMinAuc = null;

    public int iDate = 0;

    public String sCode = "";

    public short shtSetcode = 0;

    public HRtminAuctionRsp() {
    }

    public HRtminAuctionRsp(HRTMinDataAuc[] vRTMinAuc, int iDate, String sCode, short shtSetcode) {
        this.vRTMinAuc = vRTMinAuc;
        this.iDate = iDate;
        this.sCode = sCode;
        this.shtSetcode = shtSetcode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tag 0 is never read or written here; the array sits at tag 1.
        this.vRTMinAuc = jceInputStream.read(cache_vRTMinAuc, 1, false);
        this.iDate = jceInputStream.read(this.iDate, 2, false);
        this.sCode = jceInputStream.readString(3, false);
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vRTMinAuc != null) {
            jceOutputStream.write(this.vRTMinAuc, 1);
        }
        jceOutputStream.write(this.iDate, 2);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 3);
        }
        jceOutputStream.write(this.shtSetcode, 4);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vRTMinAuc[0] = new HRTMinDataAuc();
    }
}
