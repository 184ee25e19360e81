/*
 * Describes a unified analysis request as a JCE struct: target codes, indicators, options, a
 * deployment name, the symbol-conversion switch, indicator parameters, a mode and an update
 * timestamp. readFrom and writeTo use identical tags: 1 to 3 and 6 to 10, with 4 and 5 unused.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 分析平台统一请求参数
 * 
 */
public final class UPSRequest extends JceStruct {

    static int cache_mode;

    static {
        cache_mode = 0;
    }

    public UPSRequest() {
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
        upsname = jceInputStream.readString(6, false);
        // Primitives are read with their current values as fallbacks, so missing tags leave
        // symbolConv true, mode 0 and updateTime 0 on a new instance.
        symbolConv = jceInputStream.read(symbolConv, 7, false);
        indins = jceInputStream.readString(8, false);
        mode = jceInputStream.read(mode, 9, false);
        updateTime = jceInputStream.read(updateTime, 10, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Reapplies the precision captured by endRead, so a request that is decoded and then
        // re-encoded keeps the same double handling.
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
        if (null != upsname) {
            jceOutputStream.write(upsname, 6);
        }
        jceOutputStream.write(symbolConv, 7);
        if (null != indins) {
            jceOutputStream.write(indins, 8);
        }
        // mode and updateTime are always written, even when they are 0. The four strings are
        // omitted only when null; for example, passing null for upsname drops tag 6 from the
        // output.
        jceOutputStream.write(mode, 9);
        jceOutputStream.write(updateTime, 10);
        jceOutputStream.endWrite();
    }

    public UPSRequest(String codes, String indicators, String options, String upsname, boolean symbolConv, String indins, int mode, long updateTime) {
        this.codes = codes;
        this.indicators = indicators;
        this.options = options;
        this.upsname = upsname;
        this.symbolConv = symbolConv;
        this.indins = indins;
        this.mode = mode;
        this.updateTime = updateTime;
    }

    public String codes = "";
    public String indicators = "";
    public String options = "";
    /**
     * 多机部署唯一标识串
     */
    public String upsname = "";
    /**
     * 是否转换symbol格式开关，缺省true
     */
    public boolean symbolConv = true;
    /**
     * 指标自带参数
     */
    public String indins = "";
    public int mode = 0;
    /**
     * 请求更新数据的时间戳
     */
    public long updateTime = 0L;
}
