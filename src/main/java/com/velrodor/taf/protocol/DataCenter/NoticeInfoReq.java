/*
 * Holds a request of three strings at tags 0 to 2 and two ints, iType and iPublishType, at tags 3
 * and 4, and copies them to and from the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NoticeInfoReq extends JceStruct {
    public String sUid = "";
    public String sGuid = "";
    public String sXua = "";
    public int iType = 0;
    public int iPublishType = 0;

    public NoticeInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this.iType = _is.read(this.iType, 3, false);
        this.iPublishType = _is.read(this.iPublishType, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sUid != null) {
            _os.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 2);
        }
        // The ints are written even when they are 0. A null string before them drops only its own
        // tag without shifting the others, because each field carries its own number.
        _os.write(this.iType, 3);
        _os.write(this.iPublishType, 4);
        _os.endWrite();
    }
}
