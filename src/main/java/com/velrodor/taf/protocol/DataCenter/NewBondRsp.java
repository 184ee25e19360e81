/*
 * Holds an int result at tag 0, an array of NewBondSubScribe records at tag 1 and an error message
 * string at tag 2, and moves them through the tagged stream. The array and the message are written
 * only when they are not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondRsp extends JceStruct {
    /**
     * This one-element array is shared by all instances and handed to the tag-1 read in place of a
     * value.
     */
    static NewBondSubScribe[] cache_vNewBondSubScribe = new NewBondSubScribe[]{new NewBondSubScribe()};

    public int iRet = 0;
    public NewBondSubScribe[] vNewBondSubScribe = null;
    public String sErrorMsg = "";

    public NewBondRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vNewBondSubScribe = _is.read(cache_vNewBondSubScribe, 1, false);
        this.sErrorMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.vNewBondSubScribe != null) {
            _os.write(this.vNewBondSubScribe, 1);
        }
        if (this.sErrorMsg != null) {
            _os.write(this.sErrorMsg, 2);
        }
        _os.endWrite();
    }
}
