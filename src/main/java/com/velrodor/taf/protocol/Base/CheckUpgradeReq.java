/*
 * Wire form of the upgrade-check request: a single UserBaseInfo at tag 0, read and written through
 * the JCE streams.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckUpgradeReq extends JceStruct {
    /**
     * A shared prototype handed to read so it knows which struct to decode at tag 0; the cast
     * shows that read yields a UserBaseInfo.
     */
    static UserBaseInfo cache_baseInfo = new UserBaseInfo();

    public UserBaseInfo baseInfo = null;

    public CheckUpgradeReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.baseInfo = (UserBaseInfo) _is.read(cache_baseInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null baseInfo is left out of the output entirely rather than written as an empty
        // struct.
        if (this.baseInfo != null) {
            _os.write(this.baseInfo, 0);
        }
        _os.endWrite();
    }
}
