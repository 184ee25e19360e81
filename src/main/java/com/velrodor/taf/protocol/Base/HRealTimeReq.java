/*
 * Packs identity strings (guid, xua, uid, account id and consumer id) together with a key and an
 * array of string values under tags 0 to 6. readFrom and writeTo share this layout, and every
 * field is read as optional.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRealTimeReq extends JceStruct {

    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sAccountId = "";
    public String sConsumerId = "";
    public String sKey = "";
    public String[] vValues =  null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sGuid = _is.readString(0, false);
        sXua = _is.readString(1, false);
        sUid = _is.readString(2, false);
        sAccountId = _is.readString(3, false);
        sConsumerId = _is.readString(4, false);
        sKey = _is.readString(5, false);
        // cache_vValues is a one-element array holding "", which tells the stream to build a
        // String array for tag 6.
        vValues = _is.read(cache_vValues, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // All seven fields are references, and each is written only when it is non-null. For
        // example, if the constructor gets null for sGuid and sXua, the output starts at tag 2.
        if (this.sGuid != null) {
            os.write(this.sGuid, 0);
        }
        if (this.sXua != null) {
            os.write(this.sXua, 1);
        }
        if (this.sUid != null) {
            os.write(this.sUid, 2);
        }
        if (this.sAccountId != null) {
            os.write(this.sAccountId, 3);
        }
        if (this.sConsumerId != null) {
            os.write(this.sConsumerId, 4);
        }
        if (this.sKey != null) {
            os.write(this.sKey, 5);
        }
        if (this.vValues != null) {
            os.write(this.vValues, 6);
        }

        os.endWrite();
    }

    public HRealTimeReq() {
    }

    public HRealTimeReq(String sGuid, String sXua, String sUid, String sAccountId, String sConsumerId, String sKey, String[] vValues) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.sConsumerId = sConsumerId;
        this.sKey = sKey;
        this.vValues = vValues;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static String[] cache_vValues = new String[]{""};
}
