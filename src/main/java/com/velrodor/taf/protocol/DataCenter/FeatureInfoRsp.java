/*
 * Holds a response made of an int result under tag 0 and a nested Feature under tag 1, and reads
 * it from or writes it to the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeatureInfoRsp extends JceStruct {
    /**
     * One instance, shared by all readers, is passed to the tag-1 read in place of a value, and
     * the object that comes back is cast to Feature.
     */
    static Feature cache_feature = new Feature();

    public int iRet = 0;
    public Feature feature = null;

    public FeatureInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.feature = (Feature) _is.read(cache_feature, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.feature != null) {
            _os.write(this.feature, 1);
        }
        _os.endWrite();
    }
}
