/*
 * Carries a stock-update reply with the same four tags as GPSRsp: a status code, a version string,
 * MyStock entries and MyStockGroup entries under tags 0 to 3. readFrom builds the arrays element
 * by element from the templates below. writeTo always writes the status code but drops a null
 * version or array.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPSRsp extends JceStruct {
    /**
     * Templates naming the element struct for tags 2 and 3; each holds one blank instance only to
     * fix the type.
     */
    static MyStock[] cache_items = new MyStock[]{new MyStock()};
    static MyStockGroup[] cache_groupItems = new MyStockGroup[]{new MyStockGroup()};

    public int statusCode = 0;
    public String version = "";
    public MyStock[] items = null;
    public MyStockGroup[] groupItems = null;

    public UPSRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.statusCode = _is.read(this.statusCode, 0, false);
        this.version = _is.readString(1, false);
        this.items = _is.read(cache_items, 2, false);
        this.groupItems = _is.read(cache_groupItems, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.statusCode, 0);
        if (this.version != null) {
            _os.write(this.version, 1);
        }
        if (this.items != null) {
            _os.write(this.items, 2);
        }
        if (this.groupItems != null) {
            _os.write(this.groupItems, 3);
        }
        _os.endWrite();
    }
}
