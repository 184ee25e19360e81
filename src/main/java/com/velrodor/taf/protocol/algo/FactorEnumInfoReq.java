/*
 * Carries a request for enumeration data, made of client information, an enum type number, an
 * update time and a flag. It converts this request to and from the tagged binary form. Both
 * methods use tags 1 through 4 in the same order, and the nested client info is decoded with the
 * static template.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求枚举数据信息
 */
public final class FactorEnumInfoReq extends JceStruct {
    /**
     * Template struct handed to the stream to decode tag 1 as a ClientInfo.
     */
    static ClientInfo cache_clientInfo;
    public ClientInfo clientInfo = null;
    public int enumType = 0;
    public long updateTime = 0;
    public boolean noData = false;

    public FactorEnumInfoReq() {
    }

    public FactorEnumInfoReq(ClientInfo clientInfo, int enumType, long updateTime, boolean noData) {
        this.clientInfo = clientInfo;
        this.enumType = enumType;
        this.updateTime = updateTime;
        this.noData = noData;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Tag 0 is unused here; numbering starts at 1 in both readFrom and writeTo.
        this.clientInfo = (ClientInfo) _is.read(cache_clientInfo, 1, false);
        this.enumType = _is.read(this.enumType, 2, false);
        this.updateTime = _is.read(this.updateTime, 3, false);
        // As with the other scalars, an absent tag 4 leaves noData at its current value, false on
        // a fresh object.
        this.noData = _is.read(this.noData, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        ClientInfo clientInfo = this.clientInfo;
        // A null clientInfo omits tag 1, whereas enumType, updateTime and noData are written every
        // time, even at their zero or false defaults.
        if (clientInfo != null) {
            _os.write(clientInfo, 1);
        }
        _os.write(this.enumType, 2);
        _os.write(this.updateTime, 3);
        _os.write(this.noData, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_clientInfo = new ClientInfo();
    }
}
