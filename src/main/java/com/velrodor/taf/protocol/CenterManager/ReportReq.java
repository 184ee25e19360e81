/*
 * Carries a report with phone, uid, client id and name strings, protocol name, id, version and
 * type, device info, xua, guid, a sign time and a status at tags 0 to 12. writeTo emits them in
 * tag order, skipping null strings, and readFrom reads the same tags back with the flag false, so
 * field order on both sides must stay in step.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportReq extends JceStruct {

    public ReportReq() {
    }

    public String sPhone = "";

    public String sUid = "";

    public String sClientId = "";

    public String sName = "";

    public String protocolName = "";

    public int protocolId = 0;

    public String protocolVersion = "";

    public int protocolType = 0;

    public String deviceInfo = "";

    public String sXua = "";

    public String guid = "";

    public long lSignTime = 0l;

    public int status = 0;

    /**
     * The thirteen arguments are stored as given; strings may be null and are then left out when
     * encoding.
     */
    public ReportReq(String sPhone, String sUid, String sClientId, String sName, String protocolName, int protocolId, String protocolVersion, int protocolType, String deviceInfo, String sXua, String guid, long lSignTime, int status) {
        this.sPhone = sPhone;
        this.sUid = sUid;
        this.sClientId = sClientId;
        this.sName = sName;
        this.protocolName = protocolName;
        this.protocolId = protocolId;
        this.protocolVersion = protocolVersion;
        this.protocolType = protocolType;
        this.deviceInfo = deviceInfo;
        this.sXua = sXua;
        this.guid = guid;
        this.lSignTime = lSignTime;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (sPhone != null) {
            _os.write(sPhone, 0);
        }
        if (sUid != null) {
            _os.write(sUid, 1);
        }
        if (sClientId != null) {
            _os.write(sClientId, 2);
        }
        if (sName != null) {
            _os.write(sName, 3);
        }
        if (protocolName != null) {
            _os.write(protocolName, 4);
        }
        // Protocol id and type are ints placed between string tags, so tags 5 and 7 are always
        // present even when the strings around them are null.
        _os.write(protocolId, 5);
        if (protocolVersion != null) {
            _os.write(protocolVersion, 6);
        }
        _os.write(protocolType, 7);
        if (deviceInfo != null) {
            _os.write(deviceInfo, 8);
        }
        if (sXua != null) {
            _os.write(sXua, 9);
        }
        if (guid != null) {
            _os.write(guid, 10);
        }
        // The long sign time and the int status close the struct at tags 11 and 12 and are always
        // written.
        _os.write(lSignTime, 11);
        _os.write(status, 12);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sPhone = _is.readString(0, false);
        this.sUid = _is.readString(1, false);
        this.sClientId = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.protocolName = _is.readString(4, false);
        this.protocolId = _is.read(protocolId, 5, false);
        this.protocolVersion = _is.readString(6, false);
        this.protocolType = _is.read(protocolType, 7, false);
        this.deviceInfo = _is.readString(8, false);
        this.sXua = _is.readString(9, false);
        this.guid = _is.readString(10, false);
        this.lSignTime = _is.read(lSignTime, 11, false);
        this.status = _is.read(status, 12, false);
        // endRead's result is stored as the struct's precision, which the next writeTo passes to
        // setDoublePrecision.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
