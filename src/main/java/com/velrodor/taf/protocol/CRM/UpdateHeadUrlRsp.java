/*
 * Encodes and decodes a reply made of a return code, a message and a head picture URL as a tagged
 * JCE struct on tags 0 to 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateHeadUrlRsp extends JceStruct {

    public int iRet = 0;

    public String sMsg = "";

    public String sHeadPicUrl = "";

    public UpdateHeadUrlRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        iRet = jceInputStream.read(iRet, 0, false);
        sMsg = jceInputStream.readString(1, false);
        sHeadPicUrl = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // iRet is a primitive, so unlike the string fields it is always written, even when it
        // still holds 0.
        jceOutputStream.write(iRet, 0);
        if (null != sMsg) {
            jceOutputStream.write(sMsg, 1);
        }
        if (null != sHeadPicUrl) {
            jceOutputStream.write(sHeadPicUrl, 2);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Assigns the arguments as given; a null string is then left out by writeTo rather than
     * written.
     */
    public UpdateHeadUrlRsp(int iRet, String sMsg, String sHeadPicUrl) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sHeadPicUrl = sHeadPicUrl;
    }

}
