/*
 * Holds a request of a header, a code string, two byte arrays and three ints, written to JCE
 * tagged form under tags 0 to 6 and read back by the same tags. Null reference fields are left out
 * of the output, while iStartPos, iWantNum and iDate are always sent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransSnapReq extends JceStruct {
    /**
     * Only used as the type template for the tag 0 struct in readFrom, and shared across all
     * instances.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId;
    static byte[] cache_vToken;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iStartPos = 0;
    public int iWantNum = 0;
    public int iDate = 0;

    public HTransSnapReq() {
    }

    /**
     * Arguments follow tag order, and arrays are kept by reference rather than copied.
     */
    public HTransSnapReq(HeaderInfo stHeader, String sCode, byte[] vUserId, byte[] vToken, int iStartPos, int iWantNum, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Carries the precision recorded by the last readFrom into this write.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }

        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }

        if (this.vUserId != null) {
            _os.write(this.vUserId, 2);
        }

        if (this.vToken != null) {
            _os.write(this.vToken, 3);
        }

        // Ints are written even when 0, so a receiver cannot tell an unset iStartPos from a zero
        // one.
        _os.write(this.iStartPos, 4);
        _os.write(this.iWantNum, 5);
        _os.write(this.iDate, 6);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        // Byte-array templates tell the stream which type to decode at tags 2 and 3.
        this.vUserId = _is.read(cache_vUserId, 2, false);
        this.vToken = _is.read(cache_vToken, 3, false);
        // The field's current value is passed as the fallback for an absent tag, so a fresh object
        // keeps 0.
        this.iStartPos = _is.read(this.iStartPos, 4, false);
        this.iWantNum = _is.read(this.iWantNum, 5, false);
        this.iDate = _is.read(this.iDate, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Builds the one-element byte-array templates that readFrom uses.
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }
}
