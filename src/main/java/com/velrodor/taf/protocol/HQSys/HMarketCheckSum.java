/*
 * Holds a short market number and a checksum string at tags 0 and 1; the short is always written,
 * and the string only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketCheckSum extends JceStruct {
    public short shtMarket = 0;
    public String sCheckSum = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Written unconditionally, so 0 is sent when the field is unset.
        jceOutputStream.write(this.shtMarket, 0);
        String sCheckSum = this.sCheckSum;
        // The default "" is written when the field is unchanged, and only an explicit null leaves
        // tag 1 out.
        if (sCheckSum != null) {
            jceOutputStream.write(sCheckSum, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The current value is the fallback, so a missing tag 0 leaves shtMarket at 0.
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCheckSum = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    public HMarketCheckSum() {
    }

    public HMarketCheckSum(short shtMarket, String sCheckSum) {
        this.shtMarket = shtMarket;
        this.sCheckSum = sCheckSum;
    }
}
