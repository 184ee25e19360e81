/*
 * Wraps an array of HTransaction at tag 0. On read, the shared one-element static array is the
 * element template. On write, a null array leaves tag 0 out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransRsp extends JceStruct {
    static HTransaction[] cache_vTrans = new HTransaction[]{new HTransaction()};

    public HTransaction[] vTrans = null;

    public HTransRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vTrans = _is.read(cache_vTrans, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vTrans != null) {
            _os.write(this.vTrans, 0);
        }
        _os.endWrite();
    }
}
