/*
 * Carries a batch update of enumeration data: client info, a mode, an enum type, an update time
 * and a Long-to-String map. readFrom and writeTo move these on tags 1 to 5 in the same order. The
 * static block prepares a ClientInfo template and a one-entry map template, and readFrom passes
 * both to the stream for the nested values.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 批量更新枚举数据信息
 */
public final class FactorEnumInfoUpdateReq extends JceStruct {
    static ClientInfo cache_clientInfo;
    static int cache_mode;
    /**
     * Template map whose single 0L to empty-string entry gives the key and value types used when
     * reading tag 5.
     */
    static Map<Long, String> cache_data;
    public ClientInfo clientInfo = null;
    public int mode = 0;
    public int enumType = 0;
    public long updateTime = 0;
    public Map<Long, String> data = null;

    public FactorEnumInfoUpdateReq() {
    }

    public FactorEnumInfoUpdateReq(ClientInfo clientInfo, int mode, int enumType, long updateTime, Map<Long, String> data) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.enumType = enumType;
        this.updateTime = updateTime;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Client info is on tag 1 and the map on tag 5. Keep these numbers in step with writeTo,
        // or a round trip drops the values.
        this.clientInfo = (ClientInfo) _is.read(cache_clientInfo, 1, false);
        this.mode = _is.read(this.mode, 2, false);
        this.enumType = _is.read(this.enumType, 3, false);
        this.updateTime = _is.read(this.updateTime, 4, false);
        // The upcast to Object selects the generic read, so the untyped result is cast back to
        // Map.
        this.data = (Map) _is.read((Object) cache_data, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        ClientInfo clientInfo = this.clientInfo;
        if (clientInfo != null) {
            _os.write(clientInfo, 1);
        }
        // mode, enumType and updateTime are written every time, so a receiver always finds tags 2
        // to 4, even when they are 0.
        _os.write(this.mode, 2);
        _os.write(this.enumType, 3);
        _os.write(this.updateTime, 4);
        Map<Long, String> map = this.data;
        // A null data map leaves tag 5 absent rather than written as an empty map.
        if (map != null) {
            _os.write(map, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load, before any readFrom can use these templates.
        cache_clientInfo = new ClientInfo();
        cache_mode = 0;
        HashMap<Long, String> hashMap = new HashMap<>();
        cache_data = hashMap;
        hashMap.put(0L, "");
    }
}
