/*
 * Carries a market category id and name and serializes them as tags 1 and 2. MarketIndexItem
 * embeds this struct under its own tag 8.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场
 */
public final class MarketCategory extends JceStruct {

    /**
     * 市场id
     */
    public int cateID = 0;
    /**
     * 市场名
     */
    public String name = "";

    public MarketCategory() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.cateID = jceInputStream.read(this.cateID, 1, false);
        // name is read with readString by tag alone, so unlike the int field no current value or
        // template is passed.
        this.name = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.cateID, 1);
        String name = this.name;
        // A null name omits tag 2 entirely, while cateID is always written, even when it is 0.
        if (name != null) {
            jceOutputStream.write(name, 2);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    public MarketCategory(int cateID, String name) {
        this.cateID = cateID;
        this.name = name;
    }
}
