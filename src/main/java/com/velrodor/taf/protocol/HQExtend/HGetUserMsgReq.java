/*
 * Request with an optional HClientInfo at tag 0, sUid at tag 1, then ePlatform, a long iStart and
 * iNum at tags 2 to 4. sUid is the only field read with the flag set to true.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取用户系统的消息请求
 */
public final class HGetUserMsgReq extends JceStruct {
    /**
     * This body runs after the field initializers. A no-argument instance therefore ends with
     * ePlatform 3, not the 0 in its declaration, along with iStart 0 and iNum 20.
     */
    public HGetUserMsgReq() {
        sUid = "";
        ePlatform = 3;
        iStart = 0;
        iNum = 20;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        stClient = (HClientInfo) _is.read(cache_stClient, 0, false);
        // writeTo also writes sUid with no null check, unlike stClient. Keep it non-null before
        // encoding; both the initializer and this class's no-argument constructor set it to an
        // empty string.
        sUid = _is.readString(1, true);
        ePlatform = _is.read(ePlatform, 2, false);
        iStart = _is.read(iStart, 3, false);
        iNum = _is.read(iNum, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HClientInfo cache_stClient = new HClientInfo();
    static int cache_ePlatform = 0;
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (stClient != null) {
            _os.write(stClient, 0);
        }
        _os.write(sUid, 1);
        _os.write(ePlatform, 2);
        _os.write(iStart, 3);
        _os.write(iNum, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * This constructor bypasses the ePlatform 3 default and can pass a null sUid or stClient. Only
     * stClient is guarded in writeTo.
     */
    public HGetUserMsgReq(HClientInfo stClient, String sUid, int ePlatform, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    public HClientInfo stClient = null;

    public String sUid = "";

    public int ePlatform = 0;

    public long iStart = 0;

    public int iNum = 20;
}
