/*
 * Describes one parameter as a JCE struct: an int id, an original output string, a String array of
 * converted outputs, a remark and a boolean flag under tags 1 to 5. writeTo skips any of the three
 * reference fields that is null and always writes the id and the flag. readFrom reads all five in
 * the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexParam extends JceStruct {
    public int iParamId;
    public String sOriginalOutput;
    public String[] vConvertOutput;
    public String sRemark ;
    public boolean bSignal;

    public IndexParam() {
        this.iParamId = 0;
        this.sOriginalOutput = "";
        this.vConvertOutput = null;
        this.sRemark = "";
        this.bSignal = false;
    }

    public IndexParam(int iParamId, String sOriginalOutput, String[] vConvertOutput, String sRemark, boolean bSignal) {
        this.iParamId = iParamId;
        this.sOriginalOutput = sOriginalOutput;
        this.vConvertOutput = vConvertOutput;
        this.sRemark = sRemark;
        this.bSignal = bSignal;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iParamId = jceInputStream.read(this.iParamId, 1, false);
        this.sOriginalOutput = jceInputStream.readString(2, false);
        // cache_vConvertOutput tells the decoder tag 3 holds Strings; the array assigned comes
        // from the stream.
        this.vConvertOutput = jceInputStream.read(cache_vConvertOutput, 3, false);
        this.sRemark = jceInputStream.readString(4, false);
        // The current bSignal is the fallback, so a fresh instance stays false when tag 5 is
        // absent.
        this.bSignal = jceInputStream.read(this.bSignal, 5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iParamId, 1);
        if (this.sOriginalOutput != null) {
            jceOutputStream.write(this.sOriginalOutput, 2);
        }
        if (this.vConvertOutput != null) {
            // A zero-length array is still written; only null omits tag 3.
            jceOutputStream.write(this.vConvertOutput, 3);
        }
        if (this.sRemark != null) {
            jceOutputStream.write(this.sRemark, 4);
        }
        jceOutputStream.write(this.bSignal, 5);
        jceOutputStream.endWrite();
    }

    static String[] cache_vConvertOutput;
    static {
        cache_vConvertOutput = new String[1];
        cache_vConvertOutput[0] = "";
    }
}
