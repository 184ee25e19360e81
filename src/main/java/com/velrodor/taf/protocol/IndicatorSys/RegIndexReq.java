/*
 * Registration request for one data type: a header plus bus type, business type, mode, push flag,
 * date, period type and a diff-update flag under tags 0 to 7. Only the header is a reference and
 * can be omitted on write. Every other field is a primitive and is always written, so tags 1 to 7
 * are always present in output from writeTo. The defaults mode = 1 and ePeriodType = 7 apply to
 * instances from the no-argument constructor and are sent unless changed.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType;
    static int cache_mode;
    static int cache_ePushFlag;
    static int cache_ePeriodType;

    /**
     * 数据头
     */
    public IndexHeaderInfo stHeader = null;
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
     * 推送方式
     */
    public int ePushFlag = 0;
    /**
     * 日期
     */
    public int iDate = 0;
    /**
     * 数据周期类型, 默认7
     */
    public int ePeriodType = 7;
    /**
     * 是否增量更新
     */
    public boolean bDiffUpdate = false;

    static {
        // Only cache_stHeader is handed to read; the primitive fields pass their own current
        // values instead.
        cache_stHeader = new IndexHeaderInfo();
        cache_eBusType = 0;
        cache_mode = 0;
        cache_ePushFlag = 0;
        cache_ePeriodType = 0;
    }

    public RegIndexReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tags are read in ascending order, matching the order writeTo emits them.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.mode = jceInputStream.read(this.mode, 3, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        this.iDate = jceInputStream.read(this.iDate, 5, false);
        this.ePeriodType = jceInputStream.read(this.ePeriodType, 6, false);
        this.bDiffUpdate = jceInputStream.read(this.bDiffUpdate, 7, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        IndexHeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.mode, 3);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.write(this.iDate, 5);
        jceOutputStream.write(this.ePeriodType, 6);
        // bDiffUpdate is written as a boolean under tag 7, the last tag of this struct.
        jceOutputStream.write(this.bDiffUpdate, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Sets every field, so the defaults of 1 for mode and 7 for ePeriodType do not apply to
     * instances built this way.
     */
    public RegIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, int mode, int ePushFlag, int iDate, int ePeriodType, boolean bDiffUpdate) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iDate = iDate;
        this.ePeriodType = ePeriodType;
        this.bDiffUpdate = bDiffUpdate;
    }
}
