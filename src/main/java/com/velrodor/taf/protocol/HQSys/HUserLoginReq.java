/*
 * Carries a login request as a tagged JCE struct. readFrom fills the five fields from tags 0 to 4
 * in order, and writeTo emits them under the same tags, skipping any reference field that is null.
 * The double precision flag returned by endRead is kept in _jce_double_precision_ and applied
 * again before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Request of the quote servant's login: the account type, the encrypted user id, the token and
 * the account's extra name.
 */
public final class HUserLoginReq extends JceStruct {
    /**
     * Static samples shared by every instance; readFrom hands them to the stream's read calls to
     * give it the expected types of the header and the two byte arrays.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vShortData = new byte[]{0};
    static byte[] cache_vFullData = new byte[]{0};

    public HeaderInfo stHeader = null;
    public int eType = 0;
    public byte[] vShortData = null;
    public byte[] vFullData = null;
    public String sExtra = "";

    public HUserLoginReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        this.vShortData = _is.read(cache_vShortData, 2, false);
        this.vFullData = _is.read(cache_vFullData, 3, false);
        this.sExtra = _is.read(this.sExtra, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eType, 1);
        if (this.vShortData != null) {
            _os.write(this.vShortData, 2);
        }
        if (this.vFullData != null) {
            _os.write(this.vFullData, 3);
        }
        if (this.sExtra != null) {
            _os.write(this.sExtra, 4);
        }
        _os.endWrite();
    }
}
