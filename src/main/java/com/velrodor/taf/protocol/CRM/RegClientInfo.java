/*
 * Registration client details with a platform string at tag 0 and a channel string at tag 1. Both
 * are optional on read, and each is written only when non-null, so an instance with both fields
 * null writes neither tag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegClientInfo extends JceStruct {

    /** 注册平台  */
    public String sRegPlatform = "";

    /** 终端注册协议头渠道 */
    public String sPlatformChannel = "";

    public RegClientInfo() {
    }

    public RegClientInfo(String sRegPlatform, String sPlatformChannel) {
        this.sRegPlatform = sRegPlatform;
        this.sPlatformChannel = sPlatformChannel;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sRegPlatform = _is.readString(0, false);
        this.sPlatformChannel = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reapplies the precision value that endRead returned when this struct was last decoded,
        // so a round trip keeps it.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sRegPlatform) {
            _os.write(this.sRegPlatform, 0);
        }
        if (null != this.sPlatformChannel) {
            _os.write(this.sPlatformChannel, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
