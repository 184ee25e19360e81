/*
 * Requests the materials for an advertising position by sending guid, xua, uid, platform and
 * position strings at tags 0 to 4. Every field is a string, so writeTo can leave out any tag whose
 * value is null, and readFrom reads all five with the flag false.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MaterialReq extends JceStruct {

    public MaterialReq() {
    }

    public String sGuid = "";

    public String sXua = "";

    public String sUid = "";

    public String platform = "";

    public String sAdvertisementPosition = "";

    /**
     * Arguments are stored unchecked. For example, passing null for sAdvertisementPosition makes
     * writeTo emit only tags 0 to 3.
     */
    public MaterialReq(String sGuid, String sXua, String sUid, String platform, String sAdvertisementPosition) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.platform = platform;
        this.sAdvertisementPosition = sAdvertisementPosition;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (sGuid != null) {
            _os.write(sGuid, 0);
        }
        if (sXua != null) {
            _os.write(sXua, 1);
        }
        if (sUid != null) {
            _os.write(sUid, 2);
        }
        if (platform != null) {
            _os.write(platform, 3);
        }
        if (sAdvertisementPosition != null) {
            _os.write(sAdvertisementPosition, 4);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.platform = _is.readString(3, false);
        // The position is read last, at tag 4, matching the order in which writeTo emits it.
        this.sAdvertisementPosition = _is.readString(4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
