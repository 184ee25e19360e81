/*
 * Carries an array of HSNNetData records at tag 0. readFrom stores the precision flag returned by
 * endRead, and writeTo applies that flag before writing anything, so a decoded instance keeps its
 * setting when re-encoded.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisSNNetRsp extends JceStruct {
    /**
     * The one default element is only the template that read decodes the tag 0 array against.
     */
    static HSNNetData[] cache_vHisNetData = new HSNNetData[]{new HSNNetData()};

    public HSNNetData[] vHisNetData = null;

    public HHisSNNetRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vHisNetData = _is.read(cache_vHisNetData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vHisNetData != null) {
            _os.write(this.vHisNetData, 0);
        }
        _os.endWrite();
    }
}
