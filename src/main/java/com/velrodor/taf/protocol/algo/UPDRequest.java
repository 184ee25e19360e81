/*
 * Carries codes, indicators, options, the symbol-conversion switch and indicator parameters as a
 * JCE struct, with no date range. readFrom and writeTo use matching tags.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPDRequest extends JceStruct {

    public UPDRequest() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        codes = jceInputStream.readString(1, false);
        indicators = jceInputStream.readString(2, false);
        options = jceInputStream.readString(3, false);
        // Tags 4 and 5 are skipped, so symbolConv sits at tag 6 and indins at tag 7. A missing tag
        // 6 leaves symbolConv at its current value, which is true on a new instance.
        symbolConv = jceInputStream.read(symbolConv, 6, false);
        indins = jceInputStream.readString(7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Reuses the precision value stored by the last endRead, so a read-then-write round trip
        // keeps it unchanged.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != codes) {
            jceOutputStream.write(codes, 1);
        }
        if (null != indicators) {
            jceOutputStream.write(indicators, 2);
        }
        if (null != options) {
            jceOutputStream.write(options, 3);
        }
        // symbolConv is a primitive and is always written, while the four strings are omitted only
        // when null.
        jceOutputStream.write(symbolConv, 6);
        if (null != indins) {
            jceOutputStream.write(indins, 7);
        }
        jceOutputStream.endWrite();
    }

    public UPDRequest(String codes, String indicators, String options, boolean symbolConv, String indins) {
        this.codes = codes;
        this.indicators = indicators;
        this.options = options;
        this.symbolConv = symbolConv;
        this.indins = indins;
    }

    public String codes = "";
    public String indicators = "";
    public String options = "";
    /**
     * 是否转换symbol格式开关，缺省true
     */
    public boolean symbolConv = true;
    /**
     * 指标自带参数
     */
    public String indins = "";
}
