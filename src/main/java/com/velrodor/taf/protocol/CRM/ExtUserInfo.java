/*
 * Profile struct of eight fields at tags 0 to 7, read in order and written back under the same
 * tags. Tag 1 holds an int, stSex, while every other tag is a string. The integer is always
 * written, and each string is written only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExtUserInfo extends JceStruct {
    public String sNickName = "";
    public int stSex = 0;
    public String sStockAge = "";
    public String sProvince = "";
    public String sCity = "";
    public String sHeadPicUrl = "";
    public String sInvestType = "";
    public String sRemark = "";

    public ExtUserInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sNickName = _is.readString(0, false);
        // stSex is read as an int, with its current value (0 on a fresh instance) passed as the
        // fallback argument.
        this.stSex = _is.read(this.stSex, 1, false);
        this.sStockAge = _is.readString(2, false);
        this.sProvince = _is.readString(3, false);
        this.sCity = _is.readString(4, false);
        this.sHeadPicUrl = _is.readString(5, false);
        this.sInvestType = _is.readString(6, false);
        this.sRemark = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sNickName != null) {
            _os.write(this.sNickName, 0);
        }
        // Primitive fields cannot be null, so tag 1 is written unconditionally, even when its
        // value is 0.
        _os.write(this.stSex, 1);
        if (this.sStockAge != null) {
            _os.write(this.sStockAge, 2);
        }
        if (this.sProvince != null) {
            _os.write(this.sProvince, 3);
        }
        if (this.sCity != null) {
            _os.write(this.sCity, 4);
        }
        if (this.sHeadPicUrl != null) {
            _os.write(this.sHeadPicUrl, 5);
        }
        if (this.sInvestType != null) {
            _os.write(this.sInvestType, 6);
        }
        if (this.sRemark != null) {
            _os.write(this.sRemark, 7);
        }
        _os.endWrite();
    }
}
