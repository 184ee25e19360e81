/*
 * Request struct made of a HeaderInfo and three integers under JCE tags 0 to 3. Only the header
 * can be null, in which case writeTo leaves tag 0 out.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FUtralShortPoolReq extends JceStruct {

    /**
     * Decoding template for tag 0, shared by every instance and only passed to the stream.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eType;

    public HeaderInfo stHeader;
    public int iDate;
    public int eType;
    public int iCombDay;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        stHeader = (HeaderInfo) jceinputstream.read(cache_stHeader, 0, false);
        // Each integer read passes its current value as the fallback for a missing tag, so a
        // stream lacking tag 3 leaves iCombDay at what it held before, 0 after the default
        // constructor.
        iDate = jceinputstream.read(iDate, 1, false);
        eType = jceinputstream.read(eType, 2, false);
        iCombDay = jceinputstream.read(iCombDay, 3, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        if (stHeader != null) jceoutputstream.write(stHeader, 0);
        jceoutputstream.write(iDate, 1);
        jceoutputstream.write(eType, 2);
        jceoutputstream.write(iCombDay, 3);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * The header starts null, so a default-built request must have stHeader set before encoding if
     * tag 0 is wanted in the output.
     */
    public FUtralShortPoolReq() {
        stHeader = null;
        iDate = 0;
        eType = 0;
        iCombDay = 0;
    }

    public FUtralShortPoolReq(HeaderInfo stHeader, int iDate, int eType, int iCombDay) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iCombDay = iCombDay;
    }

    static {
        cache_eType = 0;
    }
}
