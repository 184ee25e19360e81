/*
 * Request that combines a trade date, an FPoolData table, a string array and an options string
 * under tags 0 to 3. readFrom and writeTo visit the tags in the same ascending order, and the
 * nested FPoolData brings its own trade date, schema and rows. When every reference field is null,
 * only tradeDate is written.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CompleteFieldsReq extends JceStruct {
    public int tradeDate;
    public FPoolData fPoolData;
    public String[] baseFields;
    public String options;
    /**
     * Default FPoolData passed to read as the example for tag 1; the cast in readFrom is needed
     * because read hands back a general struct type.
     */
    static FPoolData cache_fPoolData;
    static String[] cache_baseFields;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public CompleteFieldsReq() {
        tradeDate = 0;
        fPoolData = null;
        baseFields = null;
        options = "";
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        tradeDate = inputStream.read(tradeDate, 0, false);
        fPoolData = (FPoolData) inputStream.read(cache_fPoolData, 1, false);
        baseFields = inputStream.read(cache_baseFields, 2, false);
        options = inputStream.readString(3, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Precision must be set before the first write; endWrite closes the struct after the last
        // optional field.
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(tradeDate, 0);
        FPoolData fPoolData = this.fPoolData;
        if (fPoolData != null) {
            outputStream.write(fPoolData, 1);
        }
        String[] baseFields = this.baseFields;
        if (baseFields != null) {
            outputStream.write(baseFields, 2);
        }
        String options = this.options;
        if (options != null) {
            outputStream.write(options, 3);
        }
        outputStream.endWrite();
    }

    /**
     * The defaults are overwritten by the arguments, so a null fPoolData, baseFields or options
     * stays null and its tag is left out by writeTo.
     */
    public CompleteFieldsReq(int tradeDate, FPoolData fPoolData, String[] baseFields, String options) {
        this.tradeDate = 0;
        this.fPoolData = null;
        this.baseFields = null;
        this.options = "";
        this.tradeDate = tradeDate;
        this.fPoolData = fPoolData;
        this.baseFields = baseFields;
        this.options = options;
    }

    static {
        cache_fPoolData = new FPoolData();
        cache_baseFields = new String[1];
        cache_baseFields[0] = "";
    }
}
