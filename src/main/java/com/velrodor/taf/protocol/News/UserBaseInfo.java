/*
 * Holds basic user data as a JCE struct. guid (tag 0) and xua (tag 1) are required on read and
 * always written. imei, mac, upId and the exData map (tags 2 to 5) are optional and are skipped on
 * write when null. bussId (tag 6) is an int and is always written. In UrlBaseInfo a field of the
 * same name is a String, so values cannot be copied across directly.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本用户数据
 *
 */
public final class UserBaseInfo extends com.velrodor.taf.wup.jce.JceStruct
{
    /**
     * 用户Id
     */
    public java.lang.String guid = "";
    /**
     * 通讯id
     */
    public java.lang.String xua = "";
    /**
     * imei
     */
    public java.lang.String imei = "";
    /**
     * mac
     */
    public java.lang.String mac = "";
    /**
     * 用户id
     */
    public java.lang.String upId = "";
    /**
     * 扩展字段
     */
    public Map<String, String> exData = null;
    /**
     * 用来存储一些唉额外的数字信息
     */
    public int bussId = 0;

    public UserBaseInfo()
    {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.beginRead();
        // guid and xua are the only required tags; a message missing either fails the read.
        this.guid = _is.readString(0, true);
        this.xua = _is.readString(1, true);
        this.imei = _is.readString(2, false);
        this.mac = _is.readString(3, false);
        this.upId = _is.readString(4, false);
        // The unchecked cast depends on cache_exData having String keys and values.
        this.exData = (Map<String, String>) _is.read((Object) cache_exData, 5, false);
        // bussId is optional, and its current value is passed as the fallback.
        this.bussId = _is.read(this.bussId, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _jce_os)
    {
        _jce_os.setDoublePrecision(this._jce_double_precision_);
        // Written unconditionally, in line with the required reads of tags 0 and 1.
        _jce_os.write(this.guid, 0);
        _jce_os.write(this.xua, 1);
        if (this.imei != null)
        {
            _jce_os.write(this.imei, 2);
        }
        if (this.mac != null)
        {
            _jce_os.write(this.mac, 3);
        }
        if (this.upId != null)
        {
            _jce_os.write(this.upId, 4);
        }
        if (this.exData != null)
        {
            _jce_os.write(this.exData, 5);
        }
        // As a primitive, bussId is sent even when it is 0.
        _jce_os.write(this.bussId, 6);
        _jce_os.endWrite();
    }

    /**
     * Stores every argument by reference, so exData stays shared with the caller.
     */
    public UserBaseInfo(java.lang.String guid, java.lang.String xua, java.lang.String imei, java.lang.String mac, java.lang.String upId, Map<String, String> exData, int bussId)
    {
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
        this.bussId = bussId;
    }
    @Override
	public void display(StringBuilder _os, int _level)
    {}
    /**
     * Static template shared by all instances and passed to read only as a type sample.
     */
    static Map<String, String> cache_exData;
    static
    {
        // A single entry gives the template a sample key and value.
        cache_exData = new HashMap<String, String>();
        cache_exData.put("", "");
    }
}
