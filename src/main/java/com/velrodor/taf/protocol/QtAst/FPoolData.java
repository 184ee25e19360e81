/*
 * Bundles a result set as a JCE struct: a trade date, an array of FColumnDescription column
 * descriptors, an array of FRowData rows and a total count, at tags 0 to 3. readFrom decodes the
 * arrays with shared one-element prototypes, and writeTo writes the fields in tag order, leaving
 * out only null arrays. CompleteFieldsReq embeds this struct at its tag 1.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回数据
 *
 */
public final class FPoolData extends JceStruct {

    public int tradeDate = 0;

    public FColumnDescription[] schemaInfo = null;

    public FRowData[] vStock = null;

    public int totalNum = 0;

    /**
     * One-element prototypes shared by every instance; each fixes the element struct type that
     * read builds for tags 1 and 2.
     */
    static FColumnDescription[] defaultSchemaInfo;

    static FRowData[] defaultVStock;

    static {
        defaultSchemaInfo = new FColumnDescription[1];
        FColumnDescription description = new FColumnDescription();
        defaultSchemaInfo[0] = description;
    }

    static {
        defaultVStock = new FRowData[1];
        FRowData rowData = new FRowData();
        defaultVStock[0] = rowData;
    }

    public FPoolData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        tradeDate = _is.read(tradeDate, 0, false);

        schemaInfo = _is.read(defaultSchemaInfo, 1, false);

        vStock = _is.read(defaultVStock, 2, false);

        totalNum = _is.read(totalNum, 3, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(tradeDate, 0);

        if (null != schemaInfo) {
            _os.write(schemaInfo, 1);
        }

        if (null != vStock) {
            _os.write(vStock, 2);
        }

        // totalNum is written whether or not vStock is present, so output with null rows still
        // carries the count.
        _os.write(totalNum, 3);

        _os.endWrite();
    }

    public FPoolData(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock, int totalNum) {

        this.tradeDate = tradeDate;

        this.schemaInfo = schemaInfo;

        this.vStock = vStock;

        this.totalNum = totalNum;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
