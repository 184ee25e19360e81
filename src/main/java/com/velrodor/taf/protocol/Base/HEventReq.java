/*
 * Groups identity strings (guid, xua, uid, account id, consumer id, phone and type) with an array
 * of HEventDetail records under tags 0 to 7. readFrom and writeTo use the same tag layout. Each
 * array element is encoded by HEventDetail's own tags 0 to 8, so this request's encoding depends
 * on both classes.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventReq extends JceStruct {

    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sAccountId = "";
    public String sConsumerId = "";
    public String sPhone = "";
    public String sType = "";
    public HEventDetail[] vHEventDetail = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sGuid = _is.readString(0, false);
        sXua = _is.readString(1, false);
        sUid = _is.readString(2, false);
        sAccountId = _is.readString(3, false);
        sConsumerId = _is.readString(4, false);
        sPhone = _is.readString(5, false);
        sType = _is.readString(6, false);
        // The array is read against cache_vHEventDetail. Its one default HEventDetail gives the
        // stream the element type, and the decoded array replaces the field.
        vHEventDetail = _is.read(cache_vHEventDetail, 7, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // Every field here is a reference, so each write is guarded: null strings or a null array
        // are omitted. If all eight fields are null, writeTo emits no tagged fields.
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
        if (this.sPhone != null) {
            os.write(this.sPhone, 5);
        }
        if (this.sType != null) {
            os.write(this.sType, 6);
        }
        if (this.vHEventDetail != null) {
            os.write(this.vHEventDetail, 7);
        }

        os.endWrite();
    }

    public HEventReq() {
    }

    public HEventReq(String sGuid, String sXua, String sUid, String sAccountId, String sConsumerId, String sPhone, String sType, HEventDetail[] vHEventDetail) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.sConsumerId = sConsumerId;
        this.sPhone = sPhone;
        this.sType = sType;
        this.vHEventDetail = vHEventDetail;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * This array is created once at class load and shared by all instances. It serves only as the
     * element-type sample for readFrom.
     */
    static HEventDetail[] cache_vHEventDetail = new HEventDetail[]{new HEventDetail()};
}
