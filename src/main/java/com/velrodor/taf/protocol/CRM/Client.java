/*
 * Groups a client's XUA, device number, GUID and IP as four optional strings at tags 0 to 3, and
 * serves as the nested client struct in the bind requests. readFrom reads each tag as optional,
 * and writeTo writes a field only when it is non-null, so a null field is absent from the output
 * rather than written empty. The precision value returned by endRead is stored and set on the
 * output stream before writing.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 客户端信息
 */
public final class Client extends JceStruct {

    /**
     * xua
     */
    public String sXUA = "";

    /**
     * 设备号
     */
    public String sIMEI = "";

    /**
     * guid
     */
    public String sGUID = "";

    /**
     * 客户端 IP
     */
    public String sClientIP = "";

    public Client() {
    }

    public Client(String sXUA, String sIMEI, String sGUID, String sClientIP) {
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sGUID = sGUID;
        this.sClientIP = sClientIP;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sXUA = _is.readString(0, false);
        this.sIMEI = _is.readString(1, false);
        this.sGUID = _is.readString(2, false);
        this.sClientIP = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sXUA) {
            _os.write(this.sXUA, 0);
        }
        if (null != this.sIMEI) {
            _os.write(this.sIMEI, 1);
        }
        if (null != this.sGUID) {
            _os.write(this.sGUID, 2);
        }
        if (null != this.sClientIP) {
            _os.write(this.sClientIP, 3);
        }
        _os.endWrite();
    }
}
