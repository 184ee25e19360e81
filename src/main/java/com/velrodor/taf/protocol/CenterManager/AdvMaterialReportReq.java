/*
 * Carries one report about an advertising material as a JCE struct: identity strings, a put id, a
 * position id, the material id, an action code and a timestamp. writeTo emits the fields under
 * fixed tags 0 to 8 and readFrom reads them back from the same tags in the same order, so both
 * sides must agree on this numbering.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvMaterialReportReq extends JceStruct {

    public AdvMaterialReportReq() {
    }

    public String sGuid = "";

    public String sXua = "";

    public String sUid = "";

    public String platform = "";

    public int iPutId = 0;

    public String positionId = "";

    public int iMaterialId = 0;

    public int action = 0;

    public long lTimestamp = 0l;

    /**
     * Stores each argument as given with no null check, so a null string here makes writeTo leave
     * out that tag.
     */
    public AdvMaterialReportReq(String sGuid, String sXua, String sUid, String platform, int iPutId, String positionId, int iMaterialId, int action, long lTimestamp) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.platform = platform;
        this.iPutId = iPutId;
        this.positionId = positionId;
        this.iMaterialId = iMaterialId;
        this.action = action;
        this.lTimestamp = lTimestamp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Applies the struct's stored double precision before any field is written; readFrom
        // refreshes that value from endRead.
        _os.setDoublePrecision(_jce_double_precision_);
        // String tags are written only when non-null, while the int and long fields at tags 4, 6,
        // 7 and 8 are always written.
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
        _os.write(iPutId, 4);
        if (positionId != null) {
            _os.write(positionId, 5);
        }
        _os.write(iMaterialId, 6);
        _os.write(action, 7);
        _os.write(lTimestamp, 8);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 4 is an int here, whereas AdvertisementMaterialReportReq puts a string at tag 4, so
        // the two layouts are not interchangeable.
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.platform = _is.readString(3, false);
        this.iPutId = _is.read(iPutId, 4, false);
        this.positionId = _is.readString(5, false);
        this.iMaterialId = _is.read(iMaterialId, 6, false);
        this.action = _is.read(action, 7, false);
        this.lTimestamp = _is.read(lTimestamp, 8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static int cache_action;
}
