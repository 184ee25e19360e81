/*
 * Holds a trade date and a string array under tags 0 and 1; unlike FPoolData it carries no schema
 * and keeps each vStock entry as a String.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPoolDataJson extends JceStruct {
    public int tradeDate;
    public String[] vStock;
    /**
     * One-element array holding "", passed to read as the example for tag 1.
     */
    static String[] cache_vStock;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FPoolDataJson() {
        tradeDate = 0;
        vStock = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        tradeDate = inputStream.read(tradeDate, 0, false);
        vStock = inputStream.read(cache_vStock, 1, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        // tradeDate is primitive and always written; vStock is written only when non-null.
        outputStream.write(tradeDate, 0);
        String[] vStock = this.vStock;
        if (vStock != null) {
            outputStream.write(vStock, 1);
        }
        outputStream.endWrite();
    }

    /**
     * A null vStock argument stays null and leaves tag 1 out of the output.
     */
    public FPoolDataJson(int tradeDate, String[] vStock) {
        this.tradeDate = 0;
        this.vStock = null;
        this.tradeDate = tradeDate;
        this.vStock = vStock;
    }

    static {
        cache_vStock = new String[1];
        cache_vStock[0] = "";
    }
}
