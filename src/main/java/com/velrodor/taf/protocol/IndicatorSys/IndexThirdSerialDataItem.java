/*
 * Holds one dated entry of third-party series data as a raw byte payload. It encodes the entry as
 * tag 1 (iDate) and tag 2 (data), and the payload bytes are never interpreted here.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 三方序列数据结构
 */
public final class IndexThirdSerialDataItem extends JceStruct {
    static byte[] cache_data;

    /**
     * 日期（数据时间）
     */
    public int iDate = 0;
    /**
     * 数据
     */
    public byte[] data = null;

    static {
        // Template passed to read for tag 2. It is built once at class load and shared by all
        // instances.
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public IndexThirdSerialDataItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.data = jceInputStream.read(cache_data, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iDate, 1);
        // When data is null only iDate is written, so a reader of this struct finds tag 1 alone.
        if (this.data != null) {
            jceOutputStream.write(this.data, 2);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    public IndexThirdSerialDataItem(int iDate, byte[] data) {
        this.iDate = iDate;
        this.data = data;
    }
}
