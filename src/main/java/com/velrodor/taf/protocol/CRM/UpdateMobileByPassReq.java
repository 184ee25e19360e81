/*
 * Carries a mobile-number change request made of a token, client info, a password field and the
 * new mobile with its code and code ID, encoded as a JCE struct on tags 0 to 5. writeTo emits each
 * field only when it is non-null, and readFrom treats every tag as optional, so the wire layout is
 * fixed by the tag numbers rather than by declaration order. The static Client instance only
 * serves as a type template for decoding tag 1.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateMobileByPassReq extends JceStruct {

    public String sToken = "";

    public Client stClientInfo = null;

    public String sEnPassWord = "";

    public String sNewMobile = "";

    public String sNewCode = "";

    public String sNewCodeID = "";

    public UpdateMobileByPassReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        sToken = jceInputStream.readString(0, false);
        stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        sEnPassWord = jceInputStream.readString(2, false);
        sNewMobile = jceInputStream.readString(3, false);
        sNewCode = jceInputStream.readString(4, false);
        sNewCodeID = jceInputStream.readString(5, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Replays the precision flag captured by the last readFrom; on an object built by a
        // constructor it holds whatever JceStruct sets it to.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != sToken) {
            jceOutputStream.write(sToken, 0);
        }
        if (null != stClientInfo) {
            jceOutputStream.write(stClientInfo, 1);
        }
        if (null != sEnPassWord) {
            jceOutputStream.write(sEnPassWord, 2);
        }
        if (null != sNewMobile) {
            jceOutputStream.write(sNewMobile, 3);
        }
        if (null != sNewCode) {
            jceOutputStream.write(sNewCode, 4);
        }
        if (null != sNewCodeID) {
            jceOutputStream.write(sNewCodeID, 5);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Null arguments are accepted; the matching tags are skipped when the struct is written.
     */
    public UpdateMobileByPassReq(String sToken, Client stClientInfo, String sEnPassWord, String sNewMobile, String sNewCode, String sNewCodeID) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sEnPassWord = sEnPassWord;
        this.sNewMobile = sNewMobile;
        this.sNewCode = sNewCode;
        this.sNewCodeID = sNewCodeID;
    }

    static Client cache_stClientInfo = new Client();
}
