/*
 * Carries one composite condition as a JCE struct: a factor-node property under tag 1 and an
 * integer value under tag 2, read by readFrom and written by writeTo in the same tag order.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 复合条件
 */
public final class ConditionItem extends JceStruct {
    /**
     * Prototype handed to the reader so it knows which struct type to decode for tag 1; every
     * ConditionItem shares it.
     */
    static FactorNodeProp cache_stProp = new FactorNodeProp();
    static int cache_eCharge = 0;
    /**
     *  属性
     */
    public FactorNodeProp stProp = null;
    /**
     *  取值
     */
    public int eCharge = 0;

    public ConditionItem() {
    }

    public ConditionItem(FactorNodeProp stProp, int eCharge) {
        this.stProp = stProp;
        this.eCharge = eCharge;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stProp = (FactorNodeProp) jceInputStream.read(cache_stProp, 1, false);
        this.eCharge = jceInputStream.read(this.eCharge, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null property is left out of the stream entirely, while eCharge is always written.
        if (this.stProp != null) {
            jceOutputStream.write(this.stProp, 1);
        }
        jceOutputStream.write(this.eCharge, 2);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
