/*
 * Describes a search query: an options string, trade date, field list, paging by offset and limit,
 * sort field and direction, an optional array of stock strings, client info and a collection name.
 * All ten fields travel as optional JCE tags 0 to 9, in the same order in readFrom and writeTo.
 * Primitive fields are always written, while null strings, the array and the client object are
 * skipped.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchReq extends JceStruct {
    /**
     * These static samples are shared by all instances: the one-element string array and an empty
     * QClientInfo tell the reader how to decode tags 7 and 8.
     */
    static String[] cache_hqStockList;
    static QClientInfo cache_stClient;
    public String options = "";
    public int tradeDate = 0;
    public String fields = "";
    public int offset = 0;
    /**
     * limit starts at -1 and sortDesc at true, and writeTo sends these when a caller leaves them
     * unset. readFrom passes each primitive field's current value into its read call, so these
     * starting values are also what that call is given.
     */
    public int limit = -1;
    public String sortField = "";
    public boolean sortDesc = true;
    public String[] hqStockList = null;
    public QClientInfo stClient = null;
    public String collection = "";

    public SearchReq() {
    }

    public SearchReq(String options, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection) {
        this.options = options;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.offset = offset;
        this.limit = limit;
        this.sortField = sortField;
        this.sortDesc = sortDesc;
        this.hqStockList = hqStockList;
        this.stClient = stClient;
        this.collection = collection;
    }

    static {
        cache_hqStockList = new String[1];
        cache_hqStockList[0] = "";

        cache_stClient = new QClientInfo();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.options = _is.readString(0, false);
        this.tradeDate = _is.read(this.tradeDate, 1, false);
        this.fields = _is.readString(2, false);
        this.offset = _is.read(this.offset, 3, false);
        this.limit = _is.read(this.limit, 4, false);
        this.sortField = _is.readString(5, false);
        this.sortDesc = _is.read(this.sortDesc, 6, false);
        this.hqStockList = _is.read(cache_hqStockList, 7, false);
        // The cast narrows the general result of the struct read back to QClientInfo, the class of
        // the sample passed in.
        this.stClient = (QClientInfo) _is.read(cache_stClient, 8, false);
        this.collection = _is.readString(9, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.options) {
            _os.write(this.options, 0);
        }
        _os.write(this.tradeDate, 1);
        if (null != this.fields) {
            _os.write(this.fields, 2);
        }
        _os.write(this.offset, 3);
        _os.write(this.limit, 4);
        if (null != this.sortField) {
            _os.write(this.sortField, 5);
        }
        _os.write(this.sortDesc, 6);
        if (null != this.hqStockList) {
            _os.write(this.hqStockList, 7);
        }
        if (null != this.stClient) {
            _os.write(this.stClient, 8);
        }
        if (null != this.collection) {
            _os.write(this.collection, 9);
        }
        _os.endWrite();
    }
}
