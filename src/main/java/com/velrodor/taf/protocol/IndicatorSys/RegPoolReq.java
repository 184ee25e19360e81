/*
 * Registration request for a stock-pool query: header, bus and fetch type, a date range, mode,
 * push flag, result window, data type, sub-type list, page window and sort settings, under tags 0
 * to 14 in that order. readFrom and writeTo walk the same tags in the same order. Only the header,
 * vecSubType and sSortField are skipped when null. On the no-argument constructor, iWantNum and
 * iSepPageWantNum default to -1 and mode to 1, and writeTo sends those values unless the caller
 * changes them.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegPoolReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType;
    static int cache_mode;
    static int cache_ePushFlag;
    static int cache_eDataType;
    static int[] cache_vecSubType;

    /**
     * 数据头
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 总线类型
     */
    public int eBusType = 0;
    /**
     * 取数类型
     */
    public int iType = 0;
    /**
     * 开始时间
     */
    public int iStartDate = 0;
    /**
     * 结束时间
     */
    public int iEndDate = 0;
    /**
     * 数据模式, 默认1
     */
    public int mode = 1;
    /**
     * 推送方式
     */
    public int ePushFlag = 0;
    /**
     * 起始位置
     */
    public int iStartPos = 0;
    /**
     * 结果数量
     */
    public int iWantNum = -1;

    /**
     * 推送的数据类型
     **/

    public int eDataType = 0;
    /**
     * 子类型
     **/

    public int[] vecSubType = null;
    /**
     * 数据分页起始数
     */
    public int iSepPageStartPos = 0;
    /**
     * 分页每页个数, 默认-1
     */
    public int iSepPageWantNum = -1;
    /**
     * 排序字段
     */
    public String sSortField = "";
    /**
     * 排序方法
     */
    public int iSortType = 0;

    static {
        // Template header for tag 0, built once at class load and shared by every readFrom call.
        cache_stHeader = new IndexHeaderInfo();
        cache_eBusType = 0;
        cache_mode = 0;
        cache_ePushFlag = 0;
        cache_eDataType = 0;
        // One-element int template passed to read for tag 10.
        cache_vecSubType = new int[1];
        // The boxed 0 is unboxed on assignment, so the array element is the primitive 0.
        Integer num = 0;
        cache_vecSubType[0] = num;
    }

    public RegPoolReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 3, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 4, false);
        this.mode = jceInputStream.read(this.mode, 5, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 6, false);
        // iStartPos and iWantNum (tags 7 and 8) and iSepPageStartPos and iSepPageWantNum (tags 11
        // and 12) are separate pairs. Each value is read and written on its own, with no check
        // between them.
        this.iStartPos = jceInputStream.read(this.iStartPos, 7, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 8, false);
        this.eDataType = jceInputStream.read(this.eDataType, 9, false);
        this.vecSubType = jceInputStream.read(cache_vecSubType, 10, false);
        this.iSepPageStartPos = jceInputStream.read(this.iSepPageStartPos, 11, false);
        this.iSepPageWantNum = jceInputStream.read(this.iSepPageWantNum, 12, false);
        // sSortField comes from readString by tag alone, so no current value is passed for it.
        this.sSortField = jceInputStream.readString(13, false);
        this.iSortType = jceInputStream.read(this.iSortType, 14, false);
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
        jceOutputStream.write(this.iStartDate, 3);
        jceOutputStream.write(this.iEndDate, 4);
        jceOutputStream.write(this.mode, 5);
        jceOutputStream.write(this.ePushFlag, 6);
        jceOutputStream.write(this.iStartPos, 7);
        jceOutputStream.write(this.iWantNum, 8);
        jceOutputStream.write(this.eDataType, 9);
        // A null vecSubType omits tag 10, but tags 11 to 14 are still written after it.
        int[] vecSubType = this.vecSubType;
        if (vecSubType != null) {
            jceOutputStream.write(vecSubType, 10);
        }
        jceOutputStream.write(this.iSepPageStartPos, 11);
        jceOutputStream.write(this.iSepPageWantNum, 12);
        // A null sSortField omits tag 13, while iSortType is always written as tag 14.
        String sSortField = this.sSortField;
        if (sSortField != null) {
            jceOutputStream.write(sSortField, 13);
        }
        jceOutputStream.write(this.iSortType, 14);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * All fifteen fields are set from the arguments, replacing the -1 and 1 defaults of the
     * no-argument constructor.
     */
    public RegPoolReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, int mode, int ePushFlag, int iStartPos, int iWantNum, int eDataType, int[] vecSubType, int iSepPageStartPos, int iSepPageWantNum, String sSortField, int iSortType) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.eDataType = eDataType;
        this.vecSubType = vecSubType;
        this.iSepPageStartPos = iSepPageStartPos;
        this.iSepPageWantNum = iSepPageWantNum;
        this.sSortField = sSortField;
        this.iSortType = iSortType;
    }
}
