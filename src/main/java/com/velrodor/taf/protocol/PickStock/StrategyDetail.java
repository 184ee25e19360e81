/*
 * Holds an array of ConditionItem structs under JCE tag 1. readFrom treats that tag as required,
 * so decoding fails when it is absent, and writeTo always writes it.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StrategyDetail extends JceStruct {
    /**
     * One-element prototype whose ConditionItem, created in the static block, tells read the
     * element type of the tag 1 array.
     */
    static ConditionItem[] cache_vCondition = new ConditionItem[1];
    public ConditionItem[] vCondition;

    static {
        cache_vCondition[0] = new ConditionItem();
    }

    public StrategyDetail() {
        this.vCondition = null;
    }

    public StrategyDetail(ConditionItem[] vCondition) {
        this.vCondition = null;
        this.vCondition = vCondition;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vCondition = jceInputStream.read(cache_vCondition, 1, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Tag 1 is written with no null check, in keeping with its required status in readFrom.
        jceOutputStream.write(this.vCondition, 1);
        jceOutputStream.endWrite();
    }
}
