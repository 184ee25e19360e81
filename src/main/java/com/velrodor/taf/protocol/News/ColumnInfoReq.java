/*
 * Encodes a request with a UserBaseInfo at tag 0 and an int region at tag 1 as a JCE struct. The
 * user info is decoded through a shared static template and written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnInfoReq extends JceStruct {
    static UserBaseInfo cache_stUserInfo = new UserBaseInfo();

    public UserBaseInfo stUserInfo = null;
    public int iRegion = 0;

    public ColumnInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stUserInfo = (UserBaseInfo) _is.read(cache_stUserInfo, 0, false);
        this.iRegion = _is.read(this.iRegion, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the user info can be missing from the output; the region at tag 1 is written on
        // every call, zero included.
        if (this.stUserInfo != null) {
            _os.write(this.stUserInfo, 0);
        }
        _os.write(this.iRegion, 1);
        _os.endWrite();
    }
}
