/*
 * Login request that the JCE streams encode by numeric tag. readFrom fills the six fields from
 * tags 0 to 5, and writeTo emits them in the same order. Tags 0, 1 and 4 are written every time.
 * Tags 2, 3 and 5 are skipped when their field is null, so a decoded copy may lack them. The
 * static cache instances act as type templates for reading the nested structs.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OpenLoginReq extends JceStruct {

    /**
     * These templates, shared by every instance, are passed to read so the stream knows which
     * struct type each tag holds; they are not the values that end up in the fields.
     */
    static OpenInfo cache_stOpenInfo = new OpenInfo();
    static int cache_stClientType = 0;
    static ExInfo cache_stExInfo = new ExInfo();
    static ClientInfo cache_stClient = new ClientInfo();
    static RegClientInfo cache_sRegClient = new RegClientInfo();

    /** 用户信息(必须) */
    public OpenInfo stOpenInfo = null;

    /** 客户端类型 */
    public int stClientType = 0;

    /** 扩展用户信息 */
    public ExInfo stExInfo = null;

    /** 登录客户端信息 */
    public ClientInfo stClient = null;

    /** 注册渠道  */
    public int iRegChannel = 0;

    /** 注册客户端信息 */
    public RegClientInfo sRegClient = null;

    public OpenLoginReq() {
    }

    public OpenLoginReq(OpenInfo stOpenInfo, int stClientType, ExInfo stExInfo, ClientInfo stClient, int iRegChannel, RegClientInfo sRegClient) {
        this.stOpenInfo = stOpenInfo;
        this.stClientType = stClientType;
        this.stExInfo = stExInfo;
        this.stClient = stClient;
        this.iRegChannel = iRegChannel;
        this.sRegClient = sRegClient;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The true flag marks tags 0 and 1 as required, while tags 2 to 5 pass false and may be
        // absent from the input.
        this.stOpenInfo = ( OpenInfo) _is.read(cache_stOpenInfo, 0, true);
        this.stClientType = _is.read(this.stClientType, 1, true);
        this.stExInfo = ( ExInfo) _is.read(cache_stExInfo, 2, false);
        this.stClient = ( ClientInfo) _is.read(cache_stClient, 3, false);
        this.iRegChannel = _is.read(this.iRegChannel, 4, false);
        this.sRegClient = ( RegClientInfo) _is.read(cache_sRegClient, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.stOpenInfo, 0);
        _os.write(this.stClientType, 1);
        if (null != this.stExInfo) {
            _os.write(this.stExInfo, 2);
        }
        if (null != this.stClient) {
            _os.write(this.stClient, 3);
        }
        _os.write(this.iRegChannel, 4);
        if (null != this.sRegClient) {
            _os.write(this.sRegClient, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
