/*
 * Carries two float prices, a low and a high, and maps them to JCE tags 0 and 1 through the float
 * overloads of read and write.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportPrice extends JceStruct {
    public float fLowExpePrice;
    public float fHighExpePrice;

    /**
     * Both default to 0.0f; readFrom passes these current values as fallbacks, so a missing tag
     * leaves them unchanged.
     */
    public ReportPrice() {
        this.fLowExpePrice = 0.0f;
        this.fHighExpePrice = 0.0f;
    }

    /**
     * No ordering between the two values is enforced; a low above the high is kept as given.
     */
    public ReportPrice(float fLowExpePrice, float fHighExpePrice) {
        this.fLowExpePrice = 0.0f;
        this.fHighExpePrice = 0.0f;
        this.fLowExpePrice = fLowExpePrice;
        this.fHighExpePrice = fHighExpePrice;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Only float fields appear here, yet the precision returned by endRead is still stored for
        // the next writeTo, following the same cycle as the other structs.
        jceInputStream.beginRead();
        this.fLowExpePrice = jceInputStream.read(this.fLowExpePrice, 0, false);
        this.fHighExpePrice = jceInputStream.read(this.fHighExpePrice, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.fLowExpePrice, 0);
        jceOutputStream.write(this.fHighExpePrice, 1);
        jceOutputStream.endWrite();
    }
}
