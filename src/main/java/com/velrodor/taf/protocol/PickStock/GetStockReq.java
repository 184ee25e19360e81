/*
 * Stock list query carrying a client identifier, a condition list, a date, a result cap, a detail
 * mode, a sort column, a sort order and a strictness flag. Unlike the other structs here,
 * numbering starts at tag 0 for the client struct and runs to 7. writeTo sends the client and the
 * condition list only when non-null and all other fields unconditionally, while readFrom reads the
 * tags in the same order.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询股列表
 */
public final class GetStockReq extends JceStruct {
    /**
     * Prototypes for the struct and list fields; the list's single ConditionItem element is filled
     * in by the static block.
     */
    static ReqClient cache_stClient = new ReqClient();
    static ConditionItem[] cache_vCondList = new ConditionItem[1];
    static int cache_eHqDetail;
    static int cache_eSort;
    /**
     *  客户端请求标识
     */
    public ReqClient stClient = null;
    /**
     *  条件
     */
    public ConditionItem[] vCondList = null;
    /**
     *  查询数据日期
     */
    public int iDate = 0;
    /**
     *  查询数量
     */
    public int iMaxNum = 0;
    /**
     *  HQDetail
     */
    public int eHqDetail = 0;
    /**
     *  排序的字段
     */
    public int iSortColumn = 0;
    /**
     *  排序
     */
    public int eSort = 1;
    /**
     *  是否需要严格匹配, 默认为非严格匹配
     */
    public boolean bStrict = false;

    /**
     * A no-argument instance has eSort 1 and bStrict false, with every other field 0 or null.
     */
    public GetStockReq() {
    }

    public GetStockReq(ReqClient stClient, ConditionItem[] vCondList, int iDate, int iMaxNum, int eHqDetail, int iSortColumn, int eSort, boolean bStrict) {
        this.stClient = stClient;
        this.vCondList = vCondList;
        this.iDate = iDate;
        this.iMaxNum = iMaxNum;
        this.eHqDetail = eHqDetail;
        this.iSortColumn = iSortColumn;
        this.eSort = eSort;
        this.bStrict = bStrict;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stClient = (ReqClient) jceInputStream.read(cache_stClient, 0, false);
        this.vCondList = jceInputStream.read(cache_vCondList, 1, false);
        this.iDate = jceInputStream.read(this.iDate, 2, false);
        this.iMaxNum = jceInputStream.read(this.iMaxNum, 3, false);
        this.eHqDetail = jceInputStream.read(this.eHqDetail, 4, false);
        this.iSortColumn = jceInputStream.read(this.iSortColumn, 5, false);
        // eSort passes its current value as the fallback, so a stream without tag 6 leaves a fresh
        // instance at 1 rather than 0.
        this.eSort = jceInputStream.read(this.eSort, 6, false);
        this.bStrict = jceInputStream.read(this.bStrict, 7, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stClient != null) {
            jceOutputStream.write(this.stClient, 0);
        }
        if (this.vCondList != null) {
            jceOutputStream.write(this.vCondList, 1);
        }
        jceOutputStream.write(this.iDate, 2);
        jceOutputStream.write(this.iMaxNum, 3);
        jceOutputStream.write(this.eHqDetail, 4);
        jceOutputStream.write(this.iSortColumn, 5);
        jceOutputStream.write(this.eSort, 6);
        // bStrict is always written, so false is sent explicitly rather than left out.
        jceOutputStream.write(this.bStrict, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vCondList[0] = new ConditionItem();
        cache_eHqDetail = 0;
        cache_eSort = 0;
    }
}
