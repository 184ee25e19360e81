/*
 * Describes a paged, sorted stock-list query, with client info, field and option strings, an
 * offset, a limit and a sort field and direction at tags 0 to 6. writeTo skips null object fields
 * but always writes the numeric and boolean fields. readFrom reads the client info by cloning the
 * shared QClientInfo template.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockListReq extends JceStruct {

    public QClientInfo stClient = null;

    public String fields = "";

    public String options = "";

    public long offset = 0L;

    /**
     * Defaults to -1; with offset 0 and sortField "code", a request built with the no-argument
     * constructor starts at the first row sorted by code ascending.
     */
    public int limit = -1;

    public String sortField = "code";

    public boolean sortDesc = false;

    public StockListReq() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The read result is cast back to QClientInfo, because the template passed in only tells
        // the stream which struct type to build.
        this.stClient = (QClientInfo) _is.read(cache_stClient, 0, false);

        this.fields = _is.readString(1, false);

        this.options = _is.readString(2, false);

        this.offset = _is.read(this.offset, 3, false);

        this.limit = _is.read(this.limit, 4, false);

        this.sortField = _is.readString(5, false);

        this.sortDesc = _is.read(this.sortDesc, 6, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.stClient) {
            _os.write(this.stClient, 0);
        }

        if (null != this.fields) {
            _os.write(this.fields, 1);
        }

        if (null != this.options) {
            _os.write(this.options, 2);
        }

        // offset, limit and sortDesc are primitives, so they are written even at their defaults:
        // offset 0 still goes out as tag 3.
        _os.write(this.offset, 3);

        _os.write(this.limit, 4);

        if (null != this.sortField) {
            _os.write(this.sortField, 5);
        }

        _os.write(this.sortDesc, 6);

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static QClientInfo cache_stClient = new QClientInfo();

    public StockListReq(QClientInfo stClient, String fields, String options, long offset, int limit, String sortField, boolean sortDesc) {

        this.stClient = stClient;

        this.fields = fields;

        this.options = options;

        this.offset = offset;

        this.limit = limit;

        this.sortField = sortField;

        this.sortDesc = sortDesc;
    }


}
