/*
 * Back-test query request carrying composite conditions, an output cap, a sort factor and
 * direction, a list of factor names whose values are wanted, and a start and end date, at tags 1
 * through 7. writeTo emits the primitives unconditionally and the condition list, sort factor and
 * factor-name list only when non-null. readFrom reads the same tags in the same order.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询股列表
 */
public final class GetStock4BackTestReq extends JceStruct {
    /**
     * Prototypes for the two list fields; the static block gives each a single element, a
     * ConditionItem and a string, so the reader knows the element types.
     */
    static ConditionItem[] cache_vCondition = new ConditionItem[1];
    static String[] cache_vNeedValueFactor;
    /**
     *  条件
     */
    public ConditionItem[] vCondition = null;
    /**
     *  max stock output
     */
    public int iMaxStock;
    /**
     *  sort by factor
     */
    public String sSortByFactor;
    /**
     *  true-desc; false-asc
     */
    public boolean bDesc;
    /**
     *  need value factor list
     */
    public String[] vNeedValueFactor;
    /**
     *  start date
     */
    public int iStartDate;
    /**
     *  end date
     */
    public int iEndDate;

    /**
     * A fresh request asks for at most 5 stocks in descending order, with no sort factor, no
     * factor list and both dates at 0.
     */
    public GetStock4BackTestReq() {
        this.iMaxStock = 5;
        this.sSortByFactor = "";

        this.bDesc = true;
        this.vNeedValueFactor = null;

        this.iStartDate = 0;
        this.iEndDate = 0;
    }

    public GetStock4BackTestReq(ConditionItem[] vCondition, int iMaxStock, String sSortByFactor, boolean bDesc, String[] vNeedValueFactor, int iStartDate, int iEndDate) {
        // These defaults are overwritten by the assignments below, so every argument, including a
        // null list or string, ends up in its field unchanged.
        this.iMaxStock = 5;
        this.sSortByFactor = "";

        this.bDesc = true;
        this.vNeedValueFactor = null;

        this.iStartDate = 0;
        this.iEndDate = 0;
        this.vCondition = vCondition;
        this.iMaxStock = iMaxStock;
        this.sSortByFactor = sSortByFactor;
        this.bDesc = bDesc;
        this.vNeedValueFactor = vNeedValueFactor;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vCondition = jceInputStream.read(cache_vCondition, 1, false);
        // Each primitive read passes the current field as the fallback, so when the stream lacks
        // tags 2, 4, 6 or 7 a fresh instance keeps 5, true, 0 and 0.
        this.iMaxStock = jceInputStream.read(this.iMaxStock, 2, false);
        this.sSortByFactor = jceInputStream.readString(3, false);
        this.bDesc = jceInputStream.read(this.bDesc, 4, false);
        this.vNeedValueFactor = jceInputStream.read(cache_vNeedValueFactor, 5, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 6, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 7, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vCondition != null) {
            jceOutputStream.write(this.vCondition, 1);
        }
        jceOutputStream.write(this.iMaxStock, 2);
        if (this.sSortByFactor != null) {
            jceOutputStream.write(this.sSortByFactor, 3);
        }
        jceOutputStream.write(this.bDesc, 4);
        if (this.vNeedValueFactor != null) {
            jceOutputStream.write(this.vNeedValueFactor, 5);
        }
        jceOutputStream.write(this.iStartDate, 6);
        jceOutputStream.write(this.iEndDate, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vCondition[0] = new ConditionItem();
        cache_vNeedValueFactor = new String[1];
        cache_vNeedValueFactor[0] = "";
    }
}
