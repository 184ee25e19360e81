/*
 * Holds terminal info (XUA, GUID, IMEI and client IP) as four optional strings at tags 0 to 3. Its
 * tag order differs from Client's: here GUID is tag 1 and IMEI tag 2, so the two types don't line
 * up on the wire even though they hold similar fields. readFrom reads each tag as optional and
 * writeTo skips null fields. The precision value from endRead is reused on write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 用户终端信息
 */
public final class ClientInfo extends JceStruct {

    /*
    * XUA
    */
    public String sXua = "";

    /**
     * guid
     */
    public String sGuid = "";

    /**
     * imei
     */
    public String sImei = "";

    /**
     * 客户端IP
     */
    public String sClientIP = "";

    public ClientInfo() {
    }

    public ClientInfo(String sXua, String sGuid, String sImei, String sClientIP) {
        this.sXua = sXua;
        this.sGuid = sGuid;
        this.sImei = sImei;
        this.sClientIP = sClientIP;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sXua = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sImei = _is.readString(2, false);
        this.sClientIP = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        if (null != this.sXua) {
            _os.write(this.sXua, 0);
        }
        if (null != this.sGuid) {
            _os.write(this.sGuid, 1);
        }
        if (null != this.sImei) {
            _os.write(this.sImei, 2);
        }
        if (null != this.sClientIP) {
            _os.write(this.sClientIP, 3);
        }
        _os.endWrite();
    }

}
