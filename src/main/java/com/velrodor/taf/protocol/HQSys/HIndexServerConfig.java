/*
 * Describes one server endpoint: an address string, a port and two naming strings at tags 0–3.
 * Strings are decoded with readString and are skipped on write when null. The port is written
 * every time, so a port of 0 still appears on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerConfig extends JceStruct {
    public String sIP = "";
    public int iPort = 0;
    public String sServantName = "";
    public String sServerName = "";

    public HIndexServerConfig() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sIP = _is.readString(0, false);
        // The current iPort is passed to read as the default, so the value from the constructor is
        // the fallback when tag 1 is missing.
        this.iPort = _is.read(this.iPort, 1, false);
        this.sServantName = _is.readString(2, false);
        this.sServerName = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sIP != null) {
            _os.write(this.sIP, 0);
        }
        _os.write(this.iPort, 1);
        if (this.sServantName != null) {
            _os.write(this.sServantName, 2);
        }
        if (this.sServerName != null) {
            _os.write(this.sServerName, 3);
        }
        _os.endWrite();
    }
}
