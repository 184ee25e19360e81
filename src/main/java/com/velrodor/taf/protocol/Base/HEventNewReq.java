/*
 * Bundles an install record, an array of upgrade records and an array of SessionNew sessions under
 * tags 0 to 2. Every field is optional on read and is skipped on write when null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventNewReq extends JceStruct {

    public HInstallInfo hInstallInfo = null;
    public HUpgradeInfo[] vUpgradeInfos =  null;
    public SessionNew[] vHSessions =  null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        hInstallInfo = (HInstallInfo) _is.read(cache_hInstallInfo, 0, false);
        // The one-element cache arrays tell the stream which element type to build for each array.
        // Their lone default elements only carry that type.
        vUpgradeInfos = _is.read(cache_vUpgradeInfos, 1, false);
        vHSessions = _is.read(cache_vHSessions, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.setDoublePrecision(this._jce_double_precision_);

        // Each field is written only when it is non-null, and all three start as null. A request
        // built with the no-argument constructor therefore writes no tagged fields.
        if (this.hInstallInfo != null) {
            os.write(this.hInstallInfo, 0);
        }
        if (this.vUpgradeInfos != null) {
            os.write(this.vUpgradeInfos, 1);
        }
        if (this.vHSessions != null) {
            os.write(this.vHSessions, 2);
        }

        os.endWrite();
    }

    public HEventNewReq() {
    }

    public HEventNewReq(HInstallInfo hInstallInfo, HUpgradeInfo[] vUpgradeInfos, SessionNew[] vHSessions) {
        this.hInstallInfo = hInstallInfo;
        this.vUpgradeInfos = vUpgradeInfos;
        this.vHSessions = vHSessions;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HInstallInfo cache_hInstallInfo = new HInstallInfo();

    static HUpgradeInfo[] cache_vUpgradeInfos = new HUpgradeInfo[]{new HUpgradeInfo()};
    static SessionNew[] cache_vHSessions = new SessionNew[]{new SessionNew()};
}
