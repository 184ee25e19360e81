package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXRsp extends JceStruct {
    static HKZZInfo cache_vInfo = new HKZZInfo();

    public HKZZInfo vInfo = null;

    public HQXRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vInfo = (HKZZInfo) _is.read(cache_vInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginWrite(_jce_double_precision_);
        if (this.vInfo != null) {
            _os.write(this.vInfo, 0);
        }
        _os.endWrite();
    }
}
