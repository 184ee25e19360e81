/*
 * Batch registration request: a header at tag 0, an array of IndexBusTypeInfo at tag 1 and an int
 * date at tag 2. The nested header and entries are encoded by their own types. This class only
 * fixes their tags and writes the date unconditionally.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 数据注册
 */
public final class RegIndexBatchReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader;
    static IndexBusTypeInfo[] cache_vType;

    /**
     * 数据头
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 多股票多类型
     */
    public IndexBusTypeInfo[] vType = null;
    /**
     * 接口取数据的日期
     */
    public int iDate = 0;

    static {
        // Shared templates for tags 0 and 1. The single element of cache_vType is a default
        // IndexBusTypeInfo built once at class load.
        cache_stHeader = new IndexHeaderInfo();
        cache_vType = new IndexBusTypeInfo[1];
        cache_vType[0] = new IndexBusTypeInfo();
    }

    public RegIndexBatchReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The header and the type array are read with those shared templates, and the date with
        // its current value passed in.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vType = jceInputStream.read(cache_vType, 1, false);
        this.iDate = jceInputStream.read(this.iDate, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        IndexHeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        IndexBusTypeInfo[] vType = this.vType;
        if (vType != null) {
            jceOutputStream.write(vType, 1);
        }
        // iDate is written even when 0, so output from this writer always contains tag 2.
        jceOutputStream.write(this.iDate, 2);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    public RegIndexBatchReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vType, int iDate) {
        this.stHeader = stHeader;
        this.vType = vType;
        this.iDate = iDate;
    }
}
