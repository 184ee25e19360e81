/*
 * Describes one server entry in JCE form: an address string, a port, two names, a boolean, two
 * short arrays and a market string at tags 0 to 7. writeTo skips every reference field that is
 * null and always emits iPort and bL2. readFrom decodes the strings with readString and the arrays
 * through static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerConfig extends JceStruct {
    /**
     * Static one-element short arrays, shared across instances, that tell the stream to decode
     * tags 5 and 6 as short arrays.
     */
    static short[] cache_vL1Market = new short[1];
    static short[] cache_vL2Market = new short[1];

    public String sIP = "";
    public int iPort = 0;
    public String sServantName = "";
    public String sServerName = "";
    public boolean bL2 = false;
    public short[] vL1Market = null;
    public short[] vL2Market = null;
    public String sMarket = "";

    public HServerConfig() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The four string tags use readString, which takes no current value, unlike the typed read
        // calls used for the other fields.
        this.sIP = _is.readString(0, false);
        this.iPort = _is.read(this.iPort, 1, false);
        this.sServantName = _is.readString(2, false);
        this.sServerName = _is.readString(3, false);
        this.bL2 = _is.read(this.bL2, 4, false);
        this.vL1Market = _is.read(cache_vL1Market, 5, false);
        this.vL2Market = _is.read(cache_vL2Market, 6, false);
        this.sMarket = _is.readString(7, false);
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
        _os.write(this.bL2, 4);
        if (this.vL1Market != null) {
            _os.write(this.vL1Market, 5);
        }
        if (this.vL2Market != null) {
            _os.write(this.vL2Market, 6);
        }
        if (this.sMarket != null) {
            _os.write(this.sMarket, 7);
        }
        _os.endWrite();
    }
}
