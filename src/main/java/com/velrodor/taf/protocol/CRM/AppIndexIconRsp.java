/*
 * Holds the reply for home-screen icon info: a return code, a message and an optional array of
 * IconInfo, read and written at tags 0 to 2, with the first two read as required. writeTo leaves
 * the array out when it is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取APP首页icon信息的返回
 */
public final class AppIndexIconRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";
    public IconInfo[] stIconInfo = null;

    public AppIndexIconRsp() {
    }

    public AppIndexIconRsp(int iRet, String sMsg, IconInfo[] stIconInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stIconInfo = stIconInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        this.iRet = _is.read(this.iRet, 0, true);

        this.sMsg = _is.readString(1, true);

        this.stIconInfo = _is.read(cache_stIconInfo, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);

        _os.write(this.sMsg, 1);
        if (null != this.stIconInfo) {
            _os.write(this.stIconInfo, 2);
        }
        _os.endWrite();
    }

    static IconInfo[] cache_stIconInfo;

    static {
        // A one-element array gives the reader an IconInfo sample for the element type; the read
        // result is assigned to IconInfo[] without a cast.
        cache_stIconInfo = new IconInfo[]{new IconInfo()};
    }

}
