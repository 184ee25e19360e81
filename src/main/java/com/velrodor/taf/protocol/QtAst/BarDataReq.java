/*
 * Holds a bar-data request as a JCE struct with a short market at tag 0 and four strings (code,
 * options, fields, collection) at tags 1 to 4. writeTo emits the tags in ascending order and
 * readFrom reads them back in the same order. The double-precision flag captured at the end of
 * readFrom is reapplied at the start of writeTo, so a decoded request re-encodes with the same
 * setting.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Bar数据请求
 *
 */
public final class BarDataReq extends JceStruct {

    public short market = 0;

    public String code = "";

    public String options = "";

    public String fields = "";

    public String collection = "";

    public BarDataReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        market = _is.read(market, 0, false);

        code = _is.readString(1, false);

        options = _is.readString(2, false);

        fields = _is.readString(3, false);

        collection = _is.readString(4, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        // market is primitive, so it is always written; a request from new BarDataReq() still
        // sends tag 0 with value 0.
        _os.write(market, 0);

        if (null != code) {
            _os.write(code, 1);
        }

        if (null != options) {
            _os.write(options, 2);
        }

        if (null != fields) {
            _os.write(fields, 3);
        }

        if (null != collection) {
            _os.write(collection, 4);
        }

        _os.endWrite();
    }

    public BarDataReq(short market, String code, String options, String fields, String collection) {

        this.market = market;

        this.code = code;

        this.options = options;

        this.fields = fields;

        this.collection = collection;

    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
