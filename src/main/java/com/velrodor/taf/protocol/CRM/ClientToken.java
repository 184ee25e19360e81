/*
 * Serializes a token for a client as sToken at tag 0, the int stClientType at tag 1 and a
 * ClientInfo struct at tag 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientToken extends JceStruct {
    /**
     * Shared prototype that tells read to decode tag 2 as a ClientInfo.
     */
    static ClientInfo cache_stClient = new ClientInfo();

    public String sToken = "";
    public int stClientType = 0;
    public ClientInfo stClient = null;

    public ClientToken() {
    }

    /**
     * Sets all three fields directly; a null sToken or stClient passed in here is simply left out
     * by writeTo.
     */
    public ClientToken(String sToken, int stClientType, ClientInfo stClient) {
        this.sToken = sToken;
        this.stClientType = stClientType;
        this.stClient = stClient;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sToken = _is.readString(0, false);
        this.stClientType = _is.read(this.stClientType, 1, false);
        this.stClient = (ClientInfo) _is.read(cache_stClient, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            _os.write(this.sToken, 0);
        }
        // stClientType is always written; the string and the struct are skipped when null.
        _os.write(this.stClientType, 1);
        if (this.stClient != null) {
            _os.write(this.stClient, 2);
        }
        _os.endWrite();
    }
}
