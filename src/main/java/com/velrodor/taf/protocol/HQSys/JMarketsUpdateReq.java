/*
 * A request with an optional HeaderInfo under tag 0, a long lVersion under tag 1 and an int iSize
 * under tag 2. The header is written only when set; the version and size are always written, zero
 * included.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JMarketsUpdateReq extends JceStruct {
    /**
     * Static sample shared by all instances; readFrom passes it so the stream knows to build a
     * HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public long lVersion = 0;
    public int iSize = 0;

    public JMarketsUpdateReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.lVersion = _is.read(this.lVersion, 1, false);
        this.iSize = _is.read(this.iSize, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.lVersion, 1);
        _os.write(this.iSize, 2);
        _os.endWrite();
    }
}
