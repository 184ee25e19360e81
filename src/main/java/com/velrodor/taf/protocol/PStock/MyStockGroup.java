/*
 * Describes one stock group: group name, user name, group id, status, position and three long time
 * fields under tags 0 to 7, used for the groupItems arrays of GPSRsp and UPSRsp. Its tags differ
 * from MyStock's (position is tag 4 here and 5 there), so numbers must not be copied across.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MyStockGroup extends JceStruct {
    public String groupname = "";
    public String username = "";
    public int groupid = 0;
    /**
     * A short like MyStock.status, read and written through the short overloads under tag 3.
     */
    public short status = 0;
    public String position = "";
    public long deletetime = 0;
    public long updatetime = 0;
    public long createtime = 0;

    public MyStockGroup() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.groupname = _is.readString(0, false);
        this.username = _is.readString(1, false);
        this.groupid = _is.read(this.groupid, 2, false);
        this.status = _is.read(this.status, 3, false);
        this.position = _is.readString(4, false);
        this.deletetime = _is.read(this.deletetime, 5, false);
        this.updatetime = _is.read(this.updatetime, 6, false);
        this.createtime = _is.read(this.createtime, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.groupname != null) {
            _os.write(this.groupname, 0);
        }
        if (this.username != null) {
            _os.write(this.username, 1);
        }
        _os.write(this.groupid, 2);
        _os.write(this.status, 3);
        if (this.position != null) {
            _os.write(this.position, 4);
        }
        _os.write(this.deletetime, 5);
        _os.write(this.updatetime, 6);
        _os.write(this.createtime, 7);
        _os.endWrite();
    }
}
