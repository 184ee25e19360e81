/*
 * Describes one saved stock entry: code, platform, group id, market id, status, position and three
 * long fields for delete, update and create time under tags 0 to 8. It serves as the element type
 * of the items arrays in GPSRsp and UPSRsp. readFrom and writeTo walk the same tags in the same
 * order; the three strings are left out when null, and every number is always written.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MyStock extends JceStruct {
    public String scode = "";
    public String platform = "";
    public int groupid = 0;
    public int marketid = 0;
    /**
     * A short; passing the current value to read picks the short-returning overload, so changing
     * this type changes which read and write overloads tag 4 goes through.
     */
    public short status = 0;
    public String position = "";
    public long deletetime = 0;
    public long updatetime = 0;
    public long createtime = 0;

    public MyStock() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.scode = _is.readString(0, false);
        this.platform = _is.readString(1, false);
        this.groupid = _is.read(this.groupid, 2, false);
        this.marketid = _is.read(this.marketid, 3, false);
        this.status = _is.read(this.status, 4, false);
        this.position = _is.readString(5, false);
        this.deletetime = _is.read(this.deletetime, 6, false);
        this.updatetime = _is.read(this.updatetime, 7, false);
        this.createtime = _is.read(this.createtime, 8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.scode != null) {
            _os.write(this.scode, 0);
        }
        if (this.platform != null) {
            _os.write(this.platform, 1);
        }
        _os.write(this.groupid, 2);
        _os.write(this.marketid, 3);
        _os.write(this.status, 4);
        if (this.position != null) {
            _os.write(this.position, 5);
        }
        _os.write(this.deletetime, 6);
        _os.write(this.updatetime, 7);
        _os.write(this.createtime, 8);
        _os.endWrite();
    }
}
