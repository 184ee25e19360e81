/*
 * Serializes a newer session form: a string id, start and end times, an HBaseInfoNew struct and an
 * array of HEventNew at tags 0 to 4.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SessionNew extends JceStruct {
    /**
     * Shared prototype that tells read which struct to decode at tag 3.
     */
    static HBaseInfoNew cache_hBaseInfo = new HBaseInfoNew();
    /**
     * A one-element array whose HEventNew gives read the element type for tag 4.
     */
    static HEventNew[] cache_vHEvents = new HEventNew[]{new HEventNew()};

    public String sSessionID = "";
    public long lStartTime = 0;
    public long lEndTime = 0;
    public HBaseInfoNew hBaseInfo = null;
    public HEventNew[] vHEvents = null;

    public SessionNew() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sSessionID = _is.readString(0, false);
        this.lStartTime = _is.read(this.lStartTime, 1, false);
        this.lEndTime = _is.read(this.lEndTime, 2, false);
        // The cast shows that read returns the decoded struct as an HBaseInfoNew.
        this.hBaseInfo = (HBaseInfoNew) _is.read(cache_hBaseInfo, 3, false);
        this.vHEvents = _is.read(cache_vHEvents, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The string id, struct and array are each written only when non-null; the two times are
        // always written.
        if (this.sSessionID != null) {
            _os.write(this.sSessionID, 0);
        }
        _os.write(this.lStartTime, 1);
        _os.write(this.lEndTime, 2);
        if (this.hBaseInfo != null) {
            _os.write(this.hBaseInfo, 3);
        }
        if (this.vHEvents != null) {
            _os.write(this.vHEvents, 4);
        }
        _os.endWrite();
    }
}
