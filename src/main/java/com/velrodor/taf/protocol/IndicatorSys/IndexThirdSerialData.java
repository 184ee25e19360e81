/*
 * Holds one batch of third-party series data: a bus type, a business type, a mode, an array of
 * dated items and a reset flag. It converts that batch to and from the tagged stream format.
 * writeTo emits tags 1 to 5 in order and readFrom reads the same tags back, so the tag numbers,
 * not the field order, tie the two methods together. vData is written only when it is non-null,
 * and each of its items is encoded by IndexThirdSerialDataItem.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 三方序列数据
 */
public final class IndexThirdSerialData extends JceStruct {
    static int cache_eBusType;
    static int cache_mode;
    static IndexThirdSerialDataItem[] cache_vData;

    /**
     * bus类型
     */
    public int eBusType = 0;
    /**
     * 业务类型
     */
    public int iType = 0;
    /**
     * 数据模式, 默认1
     */
    public int mode = 1;
    /**
     * 数据
     */
    public IndexThirdSerialDataItem[] vData = null;
    /**
     * 是否reset
     */
    public boolean bReset = false;

    static {
        // One-element template array, built once at class load and shared by every instance.
        // readFrom passes it to read for tag 4 and assigns the result to vData.
        cache_vData = new IndexThirdSerialDataItem[1];
        cache_vData[0] = new IndexThirdSerialDataItem();
    }

    public IndexThirdSerialData() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.mode = jceInputStream.read(this.mode, 3, false);
        this.vData = jceInputStream.read(cache_vData, 4, false);
        this.bReset = jceInputStream.read(this.bReset, 5, false);
        // The precision value returned here stays on the struct and is handed back to
        // setDoublePrecision the next time writeTo runs.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.mode, 3);
        // A null vData emits no tag 4, but the primitive fields around it are always written, so
        // tag 5 still follows.
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 4);
        }
        jceOutputStream.write(this.bReset, 5);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Stores the array reference exactly as given, with no copy.
     */
    public IndexThirdSerialData(int eBusType, int iType, int mode, IndexThirdSerialDataItem[] vData, boolean bReset) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.vData = vData;
        this.bReset = bReset;
    }
}
