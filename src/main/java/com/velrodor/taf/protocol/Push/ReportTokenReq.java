/*
 * Carries a vendor push-token report under tags 0 to 3: vendor type, token, an on/off flag and an
 * SDK version string. PushPrefs.ReportTokenTask sends it under the key "req". readFrom and writeTo
 * use the same tags; the two strings are skipped when null, while the int and the boolean are
 * always written.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportTokenReq extends JceStruct {
    public int eCType = 0;
    public String sToken = "";
    public boolean bOnOff = false;
    public String sSDKVer = "";

    public ReportTokenReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.eCType = _is.read(this.eCType, 0, false);
        this.sToken = _is.readString(1, false);
        this.bOnOff = _is.read(this.bOnOff, 2, false);
        this.sSDKVer = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.eCType, 0);
        if (this.sToken != null) {
            _os.write(this.sToken, 1);
        }
        _os.write(this.bOnOff, 2);
        if (this.sSDKVer != null) {
            _os.write(this.sSDKVer, 3);
        }
        _os.endWrite();
    }
}
