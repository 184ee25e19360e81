/*
 * Request struct of two strings, sUserName at tag 0 and sAppId at tag 1, which writeTo and
 * readFrom encode in the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**

 * 查询是否关注微信公众号的请求

 */
public final class isFollowWXReq extends JceStruct {

    /**

     * 用户名称

     */
    public String sUserName = "";


    /**

     * appid

     */
    public String sAppId = "";


    public isFollowWXReq() {
    }

    public isFollowWXReq(String sUserName, String sAppId) {
        this.sUserName = sUserName;
        this.sAppId = sAppId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Both tags are read as required, unlike the optional reads in getAppIconMoreReq.
        this.sUserName = _is.readString(0, true);
        this.sAppId = _is.readString(1, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Both strings are written with no null check. The fields start as empty strings, and the
        // two-argument constructor stores whatever it is given.
        _os.write(this.sUserName, 0);
        _os.write(this.sAppId, 1);
        _os.endWrite();
    }
}
