/*
 * One floor entry made of a name, a code, a version, a platform and a status, serialized as Jce
 * tags 0 to 4. Strings start as empty strings and ints as 0, so a new instance has no null fields
 * until a constructor argument sets one.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 楼层信息结构体
 */
public class UPConfigFloorInfo extends JceStruct{
    public String sFloorName = "";
    public int iFloorCode = 0;
    public String sVersion = "";
    public int iPlat = 0;
    public int iStatus = 0;

    public UPConfigFloorInfo() {
    }

    public UPConfigFloorInfo(String sFloorName, int iFloorCode, String sVersion, int iPlat, int iStatus) {
        this.sFloorName = sFloorName;
        this.iFloorCode = iFloorCode;
        this.sVersion = sVersion;
        this.iPlat = iPlat;
        this.iStatus = iStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // setDoublePrecision/endWrite wrap the fields. readFrom stores the flag that endRead
        // returns, so it survives a round trip.
        os.setDoublePrecision(this._jce_double_precision_);
        // A null name or version is skipped rather than written; the three ints always go out.
        if (null != sFloorName) {
            os.write(sFloorName, 0);
        }
        os.write(iFloorCode, 1);
        if (null != sVersion) {
            os.write(sVersion, 2);
        }
        os.write(iPlat, 3);
        os.write(iStatus, 4);
        os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginRead();
        // Strings use readString, which takes no fallback value, unlike the int reads that pass
        // the current field.
        sFloorName = is.readString(0, false);
        iFloorCode = is.read(iFloorCode, 1, false);
        sVersion = is.readString(2, false);
        iPlat = is.read(iPlat, 3, false);
        iStatus = is.read(iStatus, 4, false);
        _jce_double_precision_ = is.endRead();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
