/*
 * Carries a request to bind a third-party user: platform, union id and user name at tags 0 to 2,
 * then optional extended user info, client info and open id at tags 3 to 5. The first three are
 * read as required and always written, while the last three are read as optional and written only
 * when non-null. readFrom stores the precision value from endRead, and writeTo sets it on the
 * output stream before writing.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 绑定用户
 */
public final class BindUserReq extends JceStruct {

    /**
     * 第三方平台
     */
    public String sThirdPlat = "";

    /**
     * 全局唯一用户标识
     */
    public String sUnionId = "";

    /**
     * 用户名称
     */
    public String sUserName = "";

    /**
     * 扩展用户信息
     */
    public ExtUserInfo stExUserInfo = null;

    /**
     * 客户端信息
     */
    public Client stClientInfo = null;

    /**
     * 用户渠道唯一标识
     */
    public String sOpenId = "";

    public BindUserReq() {
    }

    public BindUserReq(String sThirdPlat, String sUnionId, String sUserName, ExtUserInfo stExUserInfo, Client stClientInfo, String sOpenId) {
        this.sThirdPlat = sThirdPlat;
        this.sUnionId = sUnionId;
        this.sUserName = sUserName;
        this.stExUserInfo = stExUserInfo;
        this.stClientInfo = stClientInfo;
        this.sOpenId = sOpenId;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sThirdPlat = _is.readString(0, true);
        this.sUnionId = _is.readString(1, true);
        this.sUserName = _is.readString(2, true);
        this.stExUserInfo = (ExtUserInfo) _is.read(cache_stExUserInfo, 3, false);
        // Both nested structs are read through the static samples below and cast to their own
        // types; on the writing side a null field leaves its tag out entirely.
        this.stClientInfo = (Client) _is.read(cache_stClientInfo, 4, false);
        this.sOpenId = _is.readString(5, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(this.sThirdPlat, 0);

        _os.write(this.sUnionId, 1);

        _os.write(this.sUserName, 2);

        if (null != this.stExUserInfo) {
            _os.write(this.stExUserInfo, 3);
        }

        if (null != this.stClientInfo) {
            _os.write(this.stClientInfo, 4);
        }

        if (null != this.sOpenId) {
            _os.write(this.sOpenId, 5);
        }

        _os.endWrite();
    }

    static ExtUserInfo cache_stExUserInfo = new ExtUserInfo();
    static Client cache_stClientInfo = new Client();

}
