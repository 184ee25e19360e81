/*
 * Carries a client's identifying strings plus an optional string-to-string map of extras in tagged
 * binary form, with readFrom and writeTo using tags 0 to 5. The two methods share the inherited
 * _jce_double_precision_ field: readFrom stores what endRead reports, and writeTo hands it back to
 * the output stream, so a struct that is read and re-sent keeps that setting.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户基础信息
 */
public final class UserBaseInfo extends JceStruct {

    public String guid = ""; // 客户端guid
    public String xua = ""; // 客户端xua
    public String imei = ""; // 客户端imei
    public String mac = ""; // 客户端mac
    public String upId = "";
    public Map<String, String> exData = null; // 扩展参数

    public UserBaseInfo() {
    }

    public UserBaseInfo(String guid, String xua, String imei, String mac, String upId, Map<String, String> exData) {
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        guid = _is.readString(0, true);

        xua = _is.readString(1, true);

        imei = _is.readString(2, false);

        mac = _is.readString(3, false);

        upId = _is.readString(4, false);

        exData = (Map<String, String>) _is.read((Object) cache_exData, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.guid, 0);

        _os.write(this.xua, 1);
        // imei, mac, upId and exData are skipped when null, matching their optional reads; guid
        // and xua are read as required and are written unconditionally.
        if (null != this.imei) {
            _os.write(this.imei, 2);
        }
        if (null != this.mac) {
            _os.write(this.mac, 3);
        }
        if (null != this.upId) {
            _os.write(this.upId, 4);
        }
        if (null != this.exData) {
            _os.write(this.exData, 5);
        }
        _os.endWrite();
    }

    static Map<String, String> cache_exData;

    static {
        cache_exData = new HashMap<String, String>();
        // A real entry is put in because erased generics leave the key and value types visible
        // only through an actual instance.
        cache_exData.put("", "");
    }

}
