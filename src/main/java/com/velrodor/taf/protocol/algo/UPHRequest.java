/*
 * Requests indicator values for a set of codes over a range from startDate to endDate, encoded as
 * a JCE struct under tags 1 to 7. writeTo mirrors readFrom tag for tag.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPHRequest extends JceStruct {

    public UPHRequest() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // beginRead and endRead bracket the reads. The result of endRead is kept so that writeTo
        // can reapply the same double precision.
        jceInputStream.beginRead();
        codes = jceInputStream.readString(1, false);
        indicators = jceInputStream.readString(2, false);
        options = jceInputStream.readString(3, false);
        // The dates and the switch use their current values as fallbacks, so absent tags keep 0, 0
        // and true on a new instance. The dates are plain ints taken from the stream as they are.
        startDate = jceInputStream.read(startDate, 4, false);
        endDate = jceInputStream.read(endDate, 5, false);
        symbolConv = jceInputStream.read(symbolConv, 6, false);
        indins = jceInputStream.readString(7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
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
        // Tags 4, 5 and 6 are written on every call, so a receiver always sees the date range,
        // even when both dates are 0.
        jceOutputStream.write(startDate, 4);
        jceOutputStream.write(endDate, 5);
        jceOutputStream.write(symbolConv, 6);
        if (null != indins) {
            jceOutputStream.write(indins, 7);
        }
        jceOutputStream.endWrite();
    }

    public UPHRequest(String codes, String indicators, String options, int startDate, int endDate, boolean symbolConv, String indins) {
        this.codes = codes;
        this.indicators = indicators;
        this.options = options;
        this.startDate = startDate;
        this.endDate = endDate;
        this.symbolConv = symbolConv;
        this.indins = indins;
    }

    public String codes = "";
    public String indicators = "";
    public String options = "";
    /**
     * 选取历史指标的起始日期
     */
    public int startDate = 0;
    /**
     * 选取历史指标截止日期
     */
    public int endDate = 0;
    /**
     * 是否转换symbol格式开关，缺省true
     */
    public boolean symbolConv = true;
    /**
     * 指标自带参数
     */
    public String indins = "";
}
