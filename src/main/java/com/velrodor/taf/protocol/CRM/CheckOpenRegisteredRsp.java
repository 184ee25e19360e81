/*
 * Holds the answer to the registration check: a return code at tag 0, read as required, plus a
 * registration status at tag 1 and a message at tag 2, both optional. The two ints are always
 * written, while sMsg is written only when non-null. readFrom stores endRead's precision value,
 * and writeTo sets it on the output stream first.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查第三方合作伙伴的用户是否注册的返回
 */
public final class CheckOpenRegisteredRsp extends JceStruct {

    /**
     * 返回码
     */
    public int iRet = 0;

    /**
     * 第三方用户注册状态
     */
    public int registered = 0;

    /**
     * 提示信息
     */
    public String sMsg = "";

    public CheckOpenRegisteredRsp() {
    }

    public CheckOpenRegisteredRsp(int iRet, int registered, String sMsg) {
        this.iRet = iRet;
        this.registered = registered;
        this.sMsg = sMsg;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, true);
        // Passing the field's current value selects the int overload of read.
        this.registered = _is.read(this.registered, 1, false);
        this.sMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.registered, 1);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 2);
        }
        _os.endWrite();
    }
}
