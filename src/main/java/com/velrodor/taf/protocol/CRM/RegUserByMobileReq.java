/*
 * Mobile registration request holding the phone number, a plain and an encrypted password,
 * platform and channel numbers, the caller IP and nested Client device data at tags 0 to 6. Tags
 * 0, 2, 3 and 4 are required on read and written unconditionally. Tags 1, 5 and 6 are optional and
 * skipped on write when null. The static Client instance is the type template for decoding tag 5.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegUserByMobileReq extends JceStruct {

    static int cache_iPlat = 0;
    static Client cache_stClientInfo = new Client();

    /** 手机号码,必填 */
    public String sMobile = "";

    /** 密码 */
    public String sPassWord = "";

    /** 平台 */
    public int iPlat = 0;

    /** 渠道号 */
    public int iCH = 0;

    /** IP(必填) */
    public String sIP = "";

    /** 设备信息 */
    public Client stClientInfo = null;

    /** 加密的密码 */
    public String sEnPassWord = "";

    public RegUserByMobileReq() {
    }

    public RegUserByMobileReq(String sMobile, String sPassWord, int iPlat, int iCH, String sIP, Client stClientInfo, String sEnPassWord) {
        this.sMobile = sMobile;
        this.sPassWord = sPassWord;
        this.iPlat = iPlat;
        this.iCH = iCH;
        this.sIP = sIP;
        this.stClientInfo = stClientInfo;
        this.sEnPassWord = sEnPassWord;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sMobile = _is.readString(0, true);
        // readFrom and writeTo both visit tags in ascending order from 0 to 6, with optional and
        // required tags interleaved; a new field needs the same tag number on both sides.
        this.sPassWord = _is.readString(1, false);
        this.iPlat = _is.read(this.iPlat, 2, true);
        this.iCH = _is.read(this.iCH, 3, true);
        this.sIP = _is.readString(4, true);
        this.stClientInfo = ( Client) _is.read(cache_stClientInfo, 5, false);
        this.sEnPassWord = _is.readString(6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sMobile, 0);
        if (null != this.sPassWord) {
            _os.write(this.sPassWord, 1);
        }
        _os.write(this.iPlat, 2);
        _os.write(this.iCH, 3);
        _os.write(this.sIP, 4);
        if (null != this.stClientInfo) {
            _os.write(this.stClientInfo, 5);
        }
        // Tags 1 and 6 are checked for null independently, so a sender may fill either password
        // field, both, or neither.
        if (null != this.sEnPassWord) {
            _os.write(this.sEnPassWord, 6);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
