/*
 * Holds a request made of a header, a code string, two byte arrays and three ints, and converts it
 * to and from JCE tagged binary form. writeTo emits the fields under tags 0 to 6, and readFrom
 * reads them back by the same numbers, so both methods and any peer must keep each tag unchanged.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTimeSnapReq extends JceStruct {
    /**
     * Shared by every instance and only passed to readFrom as the type template for the tag 0
     * struct.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId;
    static byte[] cache_vToken;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iStartTime = 0;
    public int iEndTime = 0;
    public int iDate = 0;

    public HTimeSnapReq() {
    }

    /**
     * Stores the arrays and header by reference, so a caller who changes them after construction
     * changes what the next writeTo sends.
     */
    public HTimeSnapReq(HeaderInfo stHeader, String sCode, byte[] vUserId, byte[] vToken, int iStartTime, int iEndTime, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reuses the precision that endRead returned on the last readFrom, so a decoded object
        // that is sent on keeps that setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null reference fields are skipped, so their tags are absent from the output.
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

        // The time and date ints are always written, even when 0.
        _os.write(this.iStartTime, 4);
        _os.write(this.iEndTime, 5);
        _os.write(this.iDate, 6);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.vUserId = _is.read(cache_vUserId, 2, false);
        this.vToken = _is.read(cache_vToken, 3, false);
        // Each int read is optional and gets the field's present value as its fallback, so a new
        // object missing tag 4 keeps iStartTime at 0.
        this.iStartTime = _is.read(this.iStartTime, 4, false);
        this.iEndTime = _is.read(this.iEndTime, 5, false);
        this.iDate = _is.read(this.iDate, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // One-element arrays give readFrom the byte-array type for tags 2 and 3.
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }
}
