/*
 * Request struct with four fields serialized by numeric tag: iType 0, sXua 1, sUpId 2, iFlag 3.
 * writeTo and readFrom must use the same tag numbers for the fields to round-trip. Both carry the
 * stream's double-precision setting through _jce_double_precision_.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**

 * 获取图标的信息

 */
public final class getAppIconMoreReq extends JceStruct {

    /**

     * 业务

     */
    public int iType = 0;


    /**

     * xua

     */
    public String sXua = "";


    /**

     * uid

     */
    public String sUpId = "";


    /**

     * flag

     */
    public int iFlag = 0;


    public getAppIconMoreReq() {
    }

    public getAppIconMoreReq(int iType, String sXua, String sUpId, int iFlag) {
        this.iType = iType;
        this.sXua = sXua;
        this.sUpId = sUpId;
        this.iFlag = iFlag;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Every field is read with the required flag false, so a stream missing a tag can still be
        // decoded. This matches writeTo, which leaves out null strings.
        this.iType = _is.read(this.iType, 0, false);
        this.sXua = _is.readString(1, false);
        this.sUpId = _is.readString(2, false);
        this.iFlag = _is.read(this.iFlag, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.iType, 0);
        // A null string is skipped rather than written, so tag 1 or 2 can be absent from the
        // output.
        if (this.sXua != null) _os.write(this.sXua, 1);
        if (this.sUpId != null) _os.write(this.sUpId, 2);
        _os.write(this.iFlag, 3);
        _os.endWrite();
    }
}
