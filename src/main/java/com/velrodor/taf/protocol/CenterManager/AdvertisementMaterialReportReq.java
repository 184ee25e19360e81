/*
 * Encodes a material report keyed by an advertising position string rather than a put id. Identity
 * strings sit at tags 0 to 3, the position at 4, then material id, action and timestamp at 5 to 7.
 * writeTo and readFrom must keep identical tag numbers and types.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvertisementMaterialReportReq extends JceStruct {

    public AdvertisementMaterialReportReq() {
    }

    public String sGuid = "";

    public String sXua = "";

    public String sUid = "";

    public String platform = "";

    public String sAdvertisementPosition = "";

    public int iMaterialId = 0;

    public int action = 0;

    public long lTimestamp = 0l;

    /**
     * No null checks are made here; null strings are kept and later skipped by writeTo, so the
     * receiver finds those tags absent.
     */
    public AdvertisementMaterialReportReq(String sGuid, String sXua, String sUid, String platform, String sAdvertisementPosition,
                                          int iMaterialId, int action, long lTimestamp) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.platform = platform;
        this.sAdvertisementPosition = sAdvertisementPosition;
        this.iMaterialId = iMaterialId;
        this.action = action;
        this.lTimestamp = lTimestamp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (sGuid != null) {
            _os.write(sGuid, 0);
        }
        if (sXua != null) {
            _os.write(sXua, 1);
        }
        if (sUid != null) {
            _os.write(sUid, 2);
        }
        if (platform != null) {
            _os.write(platform, 3);
        }
        if (sAdvertisementPosition != null) {
            _os.write(sAdvertisementPosition, 4);
        }
        // Primitive fields have no null case and are always written, so a zero material id still
        // goes out as tag 5.
        _os.write(iMaterialId, 5);
        _os.write(action, 6);
        _os.write(lTimestamp, 7);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.platform = _is.readString(3, false);
        this.sAdvertisementPosition = _is.readString(4, false);
        this.iMaterialId = _is.read(iMaterialId, 5, false);
        this.action = _is.read(action, 6, false);
        this.lTimestamp = _is.read(lTimestamp, 7, false);
        // Stores the precision reported by endRead, so a struct decoded here carries that setting
        // into its next writeTo call.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    static int cache_action;
}
