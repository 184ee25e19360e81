/*
 * Holds an int result at tag 0 and a nested OtherInfo at tag 1, and reads it from or writes it to
 * the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OtherInfoRsp extends JceStruct {
    /**
     * Shared by every instance, this object is handed to the tag-1 read, and the returned object
     * is cast to OtherInfo; a null otherInfo is skipped on write.
     */
    static OtherInfo cache_otherInfo = new OtherInfo();

    public int iRet = 0;
    public OtherInfo otherInfo = null;

    public OtherInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.otherInfo = (OtherInfo) _is.read(cache_otherInfo, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.otherInfo != null) {
            _os.write(this.otherInfo, 1);
        }
        _os.endWrite();
    }
}
