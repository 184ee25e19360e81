/*
 * Reply carrying two arrays of HServerConfig entries, vSvr and vMultiSvr, two digest strings and a
 * boolean at tags 0 to 4. writeTo omits any null array or string and always emits bCloseBeta.
 * readFrom decodes the arrays through their static templates and the strings through readString.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerListRsp extends JceStruct {
    /**
     * Each of tags 0 and 1 has its own one-element template holding a default HServerConfig, so
     * each decode knows the element struct type.
     */
    static HServerConfig[] cache_vSvr = new HServerConfig[]{new HServerConfig()};
    static HServerConfig[] cache_vMultiSvr = new HServerConfig[]{new HServerConfig()};

    public HServerConfig[] vSvr = null;
    public HServerConfig[] vMultiSvr = null;
    public String sMultiMD5 = "";
    public String sMD5 = "";
    public boolean bCloseBeta = false;

    public HServerListRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vSvr = _is.read(cache_vSvr, 0, false);
        this.vMultiSvr = _is.read(cache_vMultiSvr, 1, false);
        this.sMultiMD5 = _is.readString(2, false);
        this.sMD5 = _is.readString(3, false);
        this.bCloseBeta = _is.read(this.bCloseBeta, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vSvr != null) {
            _os.write(this.vSvr, 0);
        }
        if (this.vMultiSvr != null) {
            _os.write(this.vMultiSvr, 1);
        }
        if (this.sMultiMD5 != null) {
            _os.write(this.sMultiMD5, 2);
        }
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 3);
        }
        _os.write(this.bCloseBeta, 4);
        _os.endWrite();
    }
}
