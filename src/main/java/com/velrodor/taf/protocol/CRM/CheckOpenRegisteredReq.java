/*
 * Asks whether a third-party user is registered, carrying an OpenInfo struct at tag 0 and a client
 * type number at tag 1. The struct is read as required through the static cache_stOpenInfo sample,
 * and the number is read as optional. writeTo first restores the precision value that readFrom got
 * from endRead, then writes both tags without null checks.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查第三方合作伙伴的用户是否注册
 */
public final class CheckOpenRegisteredReq extends JceStruct {

    /**
     * 第三方用户信息
     */
    public OpenInfo stOpenInfo = null;

    /**
     * 客户端类型
     */
    public int stClientType = 0;

    public CheckOpenRegisteredReq() {
    }

    public CheckOpenRegisteredReq(OpenInfo stOpenInfo, int stClientType) {
        this.stOpenInfo = stOpenInfo;
        this.stClientType = stClientType;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stOpenInfo = (OpenInfo)_is.read(cache_stOpenInfo, 0, true);
        this.stClientType = _is.read(this.stClientType, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.stOpenInfo, 0);
        _os.write(this.stClientType, 1);
        _os.endWrite();
    }

    static OpenInfo cache_stOpenInfo = new OpenInfo();
    static int cache_stClientType = 0;
}
