/*
 * Response struct with iRet at tag 0, sMsg at tag 1 and iStatus at tag 2. All three are read as
 * required and written in tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**

 * 查询是否关注微信公众号的响应

 */
public final class isFollowWXRsp extends JceStruct {

    /**

     * 错误id

     */
    public int iRet = 0;


    /**

     * 错误信息

     */
    public String sMsg = "";


    /**

     *  0、 未关注微信公众号 1、已关注微信公众号

     */
    public int iStatus = 0;


    public isFollowWXRsp() {
    }

    public isFollowWXRsp(int iRet, String sMsg, int iStatus) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this.iStatus = _is.read(this.iStatus, 2, true);
        // The value endRead returns is kept in _jce_double_precision_, and writeTo passes that to
        // setDoublePrecision before writing, so a decoded struct is re-encoded with the same
        // setting.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        _os.write(this.iStatus, 2);
        _os.endWrite();
    }
}
