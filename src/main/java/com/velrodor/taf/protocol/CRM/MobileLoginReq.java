/*
 * Request of eight fields at tags 0 to 7, mixing strings, two ints and two nested structs:
 * ClientInfo at tag 5 and RegClientInfo at tag 7. readFrom reads them in tag order, using static
 * templates for the nested types. writeTo writes the ints unconditionally and every other field
 * only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MobileLoginReq extends JceStruct {
    /**
     * Shared templates passed to read for tags 5 and 7. The decoded value is cast to the field
     * type.
     */
    static ClientInfo cache_stClient = new ClientInfo();
    static RegClientInfo cache_sRegClient = new RegClientInfo();

    public String sMobile = "";
    public String sCode = "";
    public String sCodeID = "";
    public int iRegChannel = 0;
    public int stClientType = 0;
    public ClientInfo stClient = null;
    public String sEnPassWord = "";
    public RegClientInfo sRegClient = null;

    public MobileLoginReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sMobile = _is.readString(0, false);
        this.sCode = _is.readString(1, false);
        this.sCodeID = _is.readString(2, false);
        this.iRegChannel = _is.read(this.iRegChannel, 3, false);
        this.stClientType = _is.read(this.stClientType, 4, false);
        this.stClient = (ClientInfo) _is.read(cache_stClient, 5, false);
        this.sEnPassWord = _is.readString(6, false);
        this.sRegClient = (RegClientInfo) _is.read(cache_sRegClient, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sMobile != null) {
            _os.write(this.sMobile, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sCodeID != null) {
            _os.write(this.sCodeID, 2);
        }
        // iRegChannel and stClientType are ints, so they are always written, including when they
        // are 0.
        _os.write(this.iRegChannel, 3);
        _os.write(this.stClientType, 4);
        if (this.stClient != null) {
            _os.write(this.stClient, 5);
        }
        if (this.sEnPassWord != null) {
            _os.write(this.sEnPassWord, 6);
        }
        if (this.sRegClient != null) {
            _os.write(this.sRegClient, 7);
        }
        // A default instance writes tags 0 to 4 and 6, because only the two struct fields start
        // out null.
        _os.endWrite();
    }
}
