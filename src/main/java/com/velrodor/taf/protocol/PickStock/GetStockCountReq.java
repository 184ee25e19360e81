/*
 * Request carrying a list of ConditionItem entries as tag 1, its only field; the list is written
 * only when non-null and decoded against a one-element prototype.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询满足条件的股票数量
 */
public final class GetStockCountReq extends JceStruct {
    static ConditionItem[] cache_vCondList = new ConditionItem[1];
    /**
     *  条件
     */
    public ConditionItem[] vCondList = null;

    public GetStockCountReq() {
    }

    public GetStockCountReq(ConditionItem[] vCondList) {
        this.vCondList = vCondList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vCondList = jceInputStream.read(cache_vCondList, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vCondList != null) {
            jceOutputStream.write(this.vCondList, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // The prototype element is a default ConditionItem, whose own FactorNodeProp prototype is
        // then used when each element's property is decoded.
        cache_vCondList[0] = new ConditionItem();
    }
}
