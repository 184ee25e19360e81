/*
 * Response carrying an integer code at tag 0 and an array of user id strings at tag 1. The array
 * is read using a one-element template and is omitted on write when it is null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStockUserRsp extends JceStruct {

    public int iCode = 0;

    public String[] vtUids = null;

    public GetStockUserRsp() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        this.iCode = _is.read(this.iCode, 0, false);

        // The template array only shows the stream that the element type is String; the array
        // returned replaces vtUids.
        this.vtUids = _is.read(cache_vtUids, 1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        _os.write(this.iCode, 0);

        if (null != this.vtUids) {
            _os.write(this.vtUids, 1);
        }

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static String[] cache_vtUids;

    static {
        // A single empty-string element is enough to mark the element type. The array is static
        // and shared by every instance's readFrom.
        cache_vtUids = new String[1];
        cache_vtUids[0] = "";
    }

    public GetStockUserRsp(int iCode, String[] vtUids) {

        this.iCode = iCode;

        this.vtUids = vtUids;
    }


}
