/*
 * Request carrying two int selectors: categoryType at tag 1 and cateID at tag 2. Both are
 * primitives, so writeTo always emits them, writing 0 when they were never set. readFrom passes
 * each field's current value in as the fallback for an absent tag.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketIndexReq extends JceStruct {

    public GetMarketIndexReq() {
    }

    public GetMarketIndexReq(int categoryType, int cateID) {
        this.categoryType = categoryType;
        this.cateID = cateID;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public int categoryType = 0;

    public int cateID = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        categoryType = jceInputStream.read(categoryType, 1, false);
        cateID = jceInputStream.read(cateID, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Tags are written in ascending order, the same order readFrom reads them. Changing a tag
        // on one side only would make the two sides disagree.
        jceOutputStream.write(categoryType, 1);
        jceOutputStream.write(cateID, 2);
        jceOutputStream.endWrite();
    }

}
