/*
 * Response carrying a market number, a code, an array of FColumnDescription entries and an array
 * of FBarData entries under tags 1 to 4. The nested structs define their own tag layouts, so
 * changing one of them changes what this message carries. Both arrays are optional: readFrom
 * passes false for them and writeTo skips them when null.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataRsp extends JceStruct {
    public short market;
    public String code;
    public FColumnDescription[] schemaInfo;
    public FBarData[] vData;
    /**
     * Built once in the static block as one-element arrays holding a default-constructed struct,
     * and passed to read for tags 3 and 4 as examples of the element type.
     */
    static FColumnDescription[] cache_schemaInfo;
    static FBarData[] cache_vData;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public BarDataRsp() {
        market = 0;
        code = "";
        schemaInfo = null;
        vData = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The precision value endRead returns is kept in _jce_double_precision_ and set on the
        // output stream at the start of writeTo.
        inputStream.beginRead();
        market = inputStream.read(market, 1, false);
        code = inputStream.readString(2, false);
        schemaInfo = inputStream.read(cache_schemaInfo, 3, false);
        vData = inputStream.read(cache_vData, 4, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(market, 1);
        String code = this.code;
        if (code != null) {
            outputStream.write(code, 2);
        }
        FColumnDescription[] schemaInfo = this.schemaInfo;
        if (schemaInfo != null) {
            outputStream.write(schemaInfo, 3);
        }
        FBarData[] vData = this.vData;
        if (vData != null) {
            outputStream.write(vData, 4);
        }
        outputStream.endWrite();
    }

    /**
     * Arguments replace the defaults as given; null arrays stay null and are omitted when writing.
     */
    public BarDataRsp(short market, String code, FColumnDescription[] schemaInfo, FBarData[] vData) {
        this.market = 0;
        this.code = "";
        this.schemaInfo = null;
        this.vData = null;
        this.market = market;
        this.code = code;
        this.schemaInfo = schemaInfo;
        this.vData = vData;
    }

    static {
        cache_schemaInfo = new FColumnDescription[1];
        cache_schemaInfo[0] = new FColumnDescription();
        cache_vData = new FBarData[1];
        cache_vData[0] = new FBarData();
    }
}
