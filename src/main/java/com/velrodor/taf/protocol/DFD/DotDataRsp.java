/*
 * Response pairing an array of FColumnDescription entries with a single FRowData under tags 1 and
 * 2. Because FRowData reads market and code as required and writes code without a null check, a
 * row placed here needs a non-null code before writeTo runs.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataRsp extends JceStruct {
    public FColumnDescription[] schemaInfo;
    public FRowData row;
    /**
     * One-element schema array and a default FRowData, built in the static block and passed to
     * read as examples for tags 1 and 2.
     */
    static FColumnDescription[] cache_schemaInfo;
    static FRowData cache_row;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public DotDataRsp() {
        schemaInfo = null;
        row = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        schemaInfo = inputStream.read(cache_schemaInfo, 1, false);
        // read returns a general struct type, so the result is cast back to FRowData.
        row = (FRowData) inputStream.read(cache_row, 2, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        FColumnDescription[] schemaInfo = this.schemaInfo;
        if (schemaInfo != null) {
            outputStream.write(schemaInfo, 1);
        }
        FRowData row = this.row;
        if (row != null) {
            outputStream.write(row, 2);
        }
        outputStream.endWrite();
    }

    public DotDataRsp(FColumnDescription[] schemaInfo, FRowData row) {
        this.schemaInfo = null;
        this.row = null;
        this.schemaInfo = schemaInfo;
        this.row = row;
    }

    static {
        cache_schemaInfo = new FColumnDescription[1];
        cache_schemaInfo[0] = new FColumnDescription();
        cache_row = new FRowData();
    }
}
