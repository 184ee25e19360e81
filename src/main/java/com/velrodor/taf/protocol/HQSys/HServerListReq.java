/*
 * Request for a server list: an optional header, an int eType and the strings sMD5 and sUserId at
 * tags 0 to 3. Strings are decoded with readString. writeTo skips the header and either string
 * when null but always emits eType, so the length of the encoded body depends on those nulls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerListReq extends JceStruct {
    /**
     * Static header prototype that serves as the decode template for tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sMD5 = "";
    public int eType = 0;
    public String sUserId = "";

    public HServerListReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sMD5 = _is.readString(1, false);
        this.eType = _is.read(this.eType, 2, false);
        this.sUserId = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 1);
        }
        _os.write(this.eType, 2);
        if (this.sUserId != null) {
            _os.write(this.sUserId, 3);
        }
        _os.endWrite();
    }
}
