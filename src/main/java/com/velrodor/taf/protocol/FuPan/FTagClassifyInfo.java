/*
 * Holds an optional array of FTagTypeInfo on tag 0 and an optional name on tag 1 as a JCE struct.
 * readFrom and writeTo use the same tags, and writeTo leaves out any field that is null. The
 * precision flag read by endRead is passed back to the output stream before writing.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTagClassifyInfo extends JceStruct {

    /**
     * Sample array that tells read to decode tag 0 as an array of FTagTypeInfo; the static block
     * puts a concrete instance in its single slot so the element type is known.
     */
    static FTagTypeInfo[] cache_vecType = new FTagTypeInfo[1];

    public FTagTypeInfo[] vecType = null;

    public String strClassifyName = "";

    public FTagClassifyInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vecType = jceInputStream.read(cache_vecType, 0, false);
        this.strClassifyName = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Both fields are optional on the wire, so each null reference is skipped and its tag is
        // simply missing from the output.
        if (this.vecType != null) {
            jceOutputStream.write(this.vecType, 0);
        }
        if (this.strClassifyName != null) {
            jceOutputStream.write(this.strClassifyName, 1);
        }
        jceOutputStream.endWrite();
    }

    public FTagClassifyInfo(FTagTypeInfo[] vecType, String strClassifyName) {
        this.vecType = vecType;
        this.strClassifyName = strClassifyName;
    }

    static {
        cache_vecType[0] = new FTagTypeInfo();
    }

}
