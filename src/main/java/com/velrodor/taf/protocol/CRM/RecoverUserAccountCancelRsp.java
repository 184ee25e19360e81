/*
 * Reply to an account restore request, with a return code at tag 0 and a message at tag 1. Both
 * are required when read and are always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecoverUserAccountCancelRsp extends JceStruct {

    static int cache_iRet = 0;

    /** 返回码 */
    public int iRet = 0;

    /** 返回信息 */
    public String sMsg = "";

    public RecoverUserAccountCancelRsp() {
    }

    public RecoverUserAccountCancelRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The current iRet is passed as the default for the int read; because the tag is required,
        // the decoded value is expected to come from the stream.
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
