/*
 * Holds a trade date plus a table: schemaInfo lists FColumnDescription entries and vStock holds
 * FRowData rows, under tags 0 to 2. It travels inside CompleteFieldsReq. Because FRowData writes
 * code without a null check, every element of vStock needs a non-null code before writeTo.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPoolData extends JceStruct {
    public int tradeDate;
    public FColumnDescription[] schemaInfo;
    public FRowData[] vStock;
    /**
     * One-element arrays with a default-constructed element, built in the static block and passed
     * to read as examples for tags 1 and 2.
     */
    static FColumnDescription[] cache_schemaInfo;
    static FRowData[] cache_vStock;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FPoolData() {
        tradeDate = 0;
        schemaInfo = null;
        vStock = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The precision value endRead returns is stored and reapplied by writeTo through
        // setDoublePrecision.
        inputStream.beginRead();
        tradeDate = inputStream.read(tradeDate, 0, false);
        schemaInfo = inputStream.read(cache_schemaInfo, 1, false);
        vStock = inputStream.read(cache_vStock, 2, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(tradeDate, 0);
        FColumnDescription[] schemaInfo = this.schemaInfo;
        if (schemaInfo != null) {
            outputStream.write(schemaInfo, 1);
        }
        FRowData[] vStock = this.vStock;
        if (vStock != null) {
            outputStream.write(vStock, 2);
        }
        outputStream.endWrite();
    }

    /**
     * The arguments overwrite the defaults, so null arrays remain null and are skipped when
     * writing.
     */
    public FPoolData(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock) {
        this.tradeDate = 0;
        this.schemaInfo = null;
        this.vStock = null;
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
    }

    static {
        cache_schemaInfo = new FColumnDescription[1];
        cache_schemaInfo[0] = new FColumnDescription();
        cache_vStock = new FRowData[1];
        cache_vStock[0] = new FRowData();
    }
}
