/*
 * Holds a mobile-number change request with the token, client info, a code and code ID for the old
 * side, and the new mobile with its own code and code ID, encoded as a JCE struct on tags 0 to 6.
 * readFrom reads every tag as optional and writeTo skips null fields. As in the other request
 * structs, the precision flag from endRead is stored and handed back to the output stream on the
 * next write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateMobileReq extends JceStruct {

    public String sToken = "";

    public Client stClientInfo = null;

    public String sOldCode = "";

    public String sOldCodeID = "";

    public String sNewMobile = "";

    public String sNewCode = "";

    public String sNewCodeID = "";

    public UpdateMobileReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        sToken = jceInputStream.readString(0, false);
        stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        // Tags 2 and 3 hold the old-side code pair and tags 5 and 6 the new-side pair; since all
        // of them are strings, swapping these numbers would mix the pairs up on decode without any
        // type error.
        sOldCode = jceInputStream.readString(2, false);
        sOldCodeID = jceInputStream.readString(3, false);
        sNewMobile = jceInputStream.readString(4, false);
        sNewCode = jceInputStream.readString(5, false);
        sNewCodeID = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != sToken) {
            jceOutputStream.write(sToken, 0);
        }
        if (null != stClientInfo) {
            jceOutputStream.write(stClientInfo, 1);
        }
        if (null != sOldCode) {
            jceOutputStream.write(sOldCode, 2);
        }
        if (null != sOldCodeID) {
            jceOutputStream.write(sOldCodeID, 3);
        }
        if (null != sNewMobile) {
            jceOutputStream.write(sNewMobile, 4);
        }
        if (null != sNewCode) {
            jceOutputStream.write(sNewCode, 5);
        }
        if (null != sNewCodeID) {
            jceOutputStream.write(sNewCodeID, 6);
        }
        jceOutputStream.endWrite();
    }

    public UpdateMobileReq(String sToken, Client stClientInfo, String sOldCode, String sOldCodeID, String sNewMobile, String sNewCode, String sNewCodeID) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sOldCode = sOldCode;
        this.sOldCodeID = sOldCodeID;
        this.sNewMobile = sNewMobile;
        this.sNewCode = sNewCode;
        this.sNewCodeID = sNewCodeID;
    }

    /**
     * Decoding template for tag 1, shared statically by every UpdateMobileReq; readFrom passes it
     * to the stream and casts the result to Client.
     */
    static Client cache_stClientInfo = new Client();
}
