/*
 * Permission entry pairing a business ID with start and end date strings at tags 0 to 2. All three
 * tags are required on read and written without null checks, in tag order. RightInfo decodes
 * arrays of this type.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 权限信息
 */
public final class Right extends JceStruct {

    /** 业务mid */
    public String sMid = "";

    /** 开始日期 */
    public String sStartTime = "";

    /** 结束日期 */
    public String sEndTime = "";

    public Right() {
    }

    public Right(String sMid, String sStartTime, String sEndTime) {
        this.sMid = sMid;
        this.sStartTime = sStartTime;
        this.sEndTime = sEndTime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sMid = _is.readString(0, true);
        this.sStartTime = _is.readString(1, true);
        this.sEndTime = _is.readString(2, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Restores the precision value saved from endRead, so encoding after decoding keeps the
        // same setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sMid, 0);
        _os.write(this.sStartTime, 1);
        _os.write(this.sEndTime, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
