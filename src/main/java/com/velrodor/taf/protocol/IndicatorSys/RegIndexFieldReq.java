/*
 * Request to register quote fields for a set of stocks. It puts the header at tag 0, stock codes
 * at tag 1, field names at tag 2, then mode and push flag at tags 3 and 4. The two string arrays
 * are independent lists, and nothing here pairs or validates them. A null header or array is
 * omitted on write, while mode (default 1) and ePushFlag are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 注册行情字段
 */
public final class RegIndexFieldReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader;
    static String[] cache_vStock;
    static String[] cache_vField;
    static int cache_mode;
    static int cache_ePushFlag;

    /**
     * 数据头
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 股票代码
     */
    public String[] vStock = null;
    /**
     * 字段
     */
    public String[] vField = null;
    /**
     * 数据模式, 默认1
     */
    public int mode = 1;
    /**
     * 推送方式
     */
    public int ePushFlag = 0;

    static {
        // Shared templates for tags 0, 1 and 2, built once at class load.
        cache_stHeader = new IndexHeaderInfo();
        cache_vStock = new String[1];
        cache_vStock[0] = "";
        cache_vField = new String[1];
        cache_vField[0] = "";
        cache_mode = 0;
        cache_ePushFlag = 0;
    }

    public RegIndexFieldReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vStock = jceInputStream.read(cache_vStock, 1, false);
        this.vField = jceInputStream.read(cache_vField, 2, false);
        // mode is read with its current value passed in, which for an instance from the
        // no-argument constructor is 1.
        this.mode = jceInputStream.read(this.mode, 3, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        IndexHeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        String[] vStock = this.vStock;
        if (vStock != null) {
            jceOutputStream.write(vStock, 1);
        }
        String[] vField = this.vField;
        if (vField != null) {
            jceOutputStream.write(vField, 2);
        }
        jceOutputStream.write(this.mode, 3);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Sets all five fields from the arguments, so the default mode of 1 does not apply here.
     */
    public RegIndexFieldReq(IndexHeaderInfo stHeader, String[] vStock, String[] vField, int mode, int ePushFlag) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.vField = vField;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
    }
}
