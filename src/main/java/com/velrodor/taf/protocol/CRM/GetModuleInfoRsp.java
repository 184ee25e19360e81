/*
 * Reads a rights string, a result code, a Right array and a message from tags 0 to 3, and writes
 * them back under the same tags. Here the result code sits at tag 1, after the string at tag 0.
 * stRights starts null and so is left out of writeTo until it is set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetModuleInfoRsp extends JceStruct {
    /**
     * One-element template array that tells the stream's read that tag 2 holds a list of Right
     * structs. It is static and shared by all instances.
     */
    static Right[] cache_stRights = new Right[]{new Right()};

    public String sHqRights = "";
    public int iRet = 0;
    public Right[] stRights = null;
    public String sMsg = "";

    public GetModuleInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sHqRights = _is.readString(0, false);
        this.iRet = _is.read(this.iRet, 1, false);
        this.stRights = _is.read(cache_stRights, 2, false);
        this.sMsg = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sHqRights != null) {
            _os.write(this.sHqRights, 0);
        }
        _os.write(this.iRet, 1);
        if (this.stRights != null) {
            _os.write(this.stRights, 2);
        }
        if (this.sMsg != null) {
            _os.write(this.sMsg, 3);
        }
        _os.endWrite();
    }
}
