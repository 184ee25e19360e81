/*
 * Holds the reply to a material report, with a result code at tag 0 and a message string at tag 1
 * that writeTo encodes and readFrom decodes.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvMaterialReportRsp extends JceStruct {

    public AdvMaterialReportRsp() {
    }

    public int iRet = 0;

    public String sMsg = "";

    public AdvMaterialReportRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        if (sMsg != null) {
            _os.write(sMsg, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The result code is the one field read with the flag true, unlike the message and every
        // field of the matching request.
        this.iRet = _is.read(iRet, 0, true);
        this.sMsg = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
