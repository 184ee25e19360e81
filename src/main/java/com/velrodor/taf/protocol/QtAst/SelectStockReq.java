/*
 * Uses the same tags 0 to 9 as SearchReq for options, trade date, field list, paging, sorting,
 * stock array, client info and collection. It adds a seats string at tag 10 and a seatNum count at
 * tag 11. Every tag is read as optional. writeTo follows the same tag order, always writing
 * primitives and skipping null strings, the stock array and the client object.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SelectStockReq extends JceStruct {
    /**
     * The one-element string array and the empty client info are decode samples for tags 7 and 8.
     * Being static, they are created once in the static block and shared by every instance.
     */
    static String[] cache_hqStockList;
    static QClientInfo cache_stClient;
    public String options = "";
    public int tradeDate = 0;
    public String fields = "";
    public int offset = 0;
    /**
     * An unset limit goes out as -1 and an unset sortDesc as true, because writeTo writes
     * primitive fields without any check.
     */
    public int limit = -1;
    public String sortField = "";
    public boolean sortDesc = true;
    public String[] hqStockList = null;
    public QClientInfo stClient = null;
    public String collection = "";
    public String seats = "";
    public int seatNum = 0;

    public SelectStockReq() {
    }

    public SelectStockReq(String options, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection, String seats, int seatNum) {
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
        this.seats = seats;
        this.seatNum = seatNum;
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
        this.stClient = (QClientInfo) _is.read(cache_stClient, 8, false);
        this.collection = _is.readString(9, false);
        // Tags 10 and 11 come after the shared 0 to 9 layout and are read with the optional flag
        // like the rest.
        this.seats = _is.readString(10, false);
        this.seatNum = _is.read(this.seatNum, 11, false);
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
        if (null != this.seats) {
            _os.write(this.seats, 10);
        }
        // seatNum is a primitive, so tag 11 is written even when seats was null and tag 10 was
        // skipped.
        _os.write(this.seatNum, 11);
        _os.endWrite();
    }
}
