/*
 * Holds strCode, strReasion, updateTimestamp and vRelatedPlates as a JCE struct on tags 0 to 3.
 * readFrom decodes each field by its tag, and tags 0 and 1 are marked required. writeTo emits the
 * same tags in the same order, and it hands the precision flag returned by endRead back to the
 * output stream before any field is written. Tag numbers are the wire contract, so both methods
 * must keep matching tags.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockZTReasonInfo extends JceStruct {

    /**
     * One-element sample array that is passed to read so the stream decodes tag 3 as a String
     * array; its slot is filled in the static block.
     */
    static String[] cache_vRelatedPlates;

    public String strCode = "";

    public String strReasion = "";

    public int updateTimestamp = 0;

    public String[] vRelatedPlates = null;

    static {
        cache_vRelatedPlates = new String[1];
        cache_vRelatedPlates[0] = "";
    }

    public FStockZTReasonInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.strCode = jceInputStream.readString(0, true);
        this.strReasion = jceInputStream.readString(1, true);
        // The current value is passed as the default, so a stream without tag 2 leaves
        // updateTimestamp unchanged, for example 0 on a fresh instance.
        this.updateTimestamp = jceInputStream.read(this.updateTimestamp, 2, false);
        this.vRelatedPlates = jceInputStream.read(cache_vRelatedPlates, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.strCode, 0);
        jceOutputStream.write(this.strReasion, 1);
        jceOutputStream.write(this.updateTimestamp, 2);
        // A null list is left out rather than written, so the next reader sees tag 3 as absent.
        if (this.vRelatedPlates != null) {
            jceOutputStream.write(this.vRelatedPlates, 3);
        }
        jceOutputStream.endWrite();
    }

    public FStockZTReasonInfo(String strCode, String strReasion, int updateTimestamp, String[] vRelatedPlates) {
        this.strCode = strCode;
        this.strReasion = strReasion;
        this.updateTimestamp = updateTimestamp;
        this.vRelatedPlates = vRelatedPlates;
    }

}
