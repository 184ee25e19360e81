/*
 * Carries a simple factor or stock-selection query. It holds client info, a SQL string, scheduling
 * numbers, a mode, an stype value and three boolean flags. readFrom and writeTo move these on tags
 * 0, 1 and 4 to 10, in the same order. Only clientInfo and sql can be left out on write, when
 * null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 简单的变量或选股查询
 */
public final class FactorQueryReq extends JceStruct {
    static ClientInfo cache_clientInfo;
    static int cache_mode;
    static int cache_stype;
    public ClientInfo clientInfo = null;
    public String sql = "";
    public int priority = 0;
    public int concurrency = 0;
    public int mode = 0;
    public int stype = 0;
    public boolean hasKey = false;
    /**
     * hasValue and isPickStock start as true. A bare new FactorQueryReq() therefore writes true on
     * tags 9 and 10, and readFrom keeps true when those tags are absent.
     */
    public boolean hasValue = true;
    public boolean isPickStock = true;

    public FactorQueryReq() {
    }

    public FactorQueryReq(ClientInfo clientInfo, String sql, int priority, int concurrency, int mode, int stype, boolean hasKey, boolean hasValue, boolean isPickStock) {
        this.clientInfo = clientInfo;
        this.sql = sql;
        this.priority = priority;
        this.concurrency = concurrency;
        this.mode = mode;
        this.stype = stype;
        this.hasKey = hasKey;
        this.hasValue = hasValue;
        this.isPickStock = isPickStock;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        this.sql = _is.readString(1, false);
        // Tags 2 and 3 are used by neither method; priority begins at tag 4.
        this.priority = _is.read(this.priority, 4, false);
        this.concurrency = _is.read(this.concurrency, 5, false);
        this.mode = _is.read(this.mode, 6, false);
        this.stype = _is.read(this.stype, 7, false);
        this.hasKey = _is.read(this.hasKey, 8, false);
        this.hasValue = _is.read(this.hasValue, 9, false);
        // The fallback is the current value, so on a fresh object a missing tag 10 yields true,
        // not false.
        this.isPickStock = _is.read(this.isPickStock, 10, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        ClientInfo clientInfo = this.clientInfo;
        if (clientInfo != null) {
            _os.write(clientInfo, 0);
        }
        String sql = this.sql;
        if (sql != null) {
            _os.write(sql, 1);
        }
        _os.write(this.priority, 4);
        _os.write(this.concurrency, 5);
        _os.write(this.mode, 6);
        _os.write(this.stype, 7);
        // All three flags are written every time, so the receiver never has to rely on its own
        // defaults for them.
        _os.write(this.hasKey, 8);
        _os.write(this.hasValue, 9);
        _os.write(this.isPickStock, 10);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_clientInfo = new ClientInfo();
        cache_mode = 0;
        cache_stype = 0;
    }
}
