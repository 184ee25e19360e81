/*
 * Carries a request to execute a factor. It holds client info, a SQL text, a mode, a DataRecord
 * payload, an action code and a connection id on tags 0 to 5. readFrom and writeTo walk these tags
 * in the same order. Static templates for ClientInfo and DataRecord let the stream decode the two
 * nested structs.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 执行变量的功能
 */
public final class FactorExecuteReq extends JceStruct {
    static ClientInfo cache_clientInfo;
    static int cache_mode;
    /**
     * Template handed to the stream so that tag 3 is decoded as a DataRecord.
     */
    static DataRecord cache_data;
    public ClientInfo clientInfo = null;
    /**
     * Defaults to an empty string, so it is sent unless explicitly set to null.
     */
    public String sql = "";
    public int mode = 0;
    public DataRecord data = null;
    public int action = 0;
    public String connid = "";

    public FactorExecuteReq() {
    }

    public FactorExecuteReq(ClientInfo clientInfo, String sql, int mode, DataRecord data, int action, String connid) {
        this.clientInfo = clientInfo;
        this.sql = sql;
        this.mode = mode;
        this.data = data;
        this.action = action;
        this.connid = connid;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Unlike most of the request types here, client info sits on tag 0, and writeTo uses tag 0
        // to match.
        this.clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        this.sql = _is.readString(1, false);
        this.mode = _is.read(this.mode, 2, false);
        // The nested payload is decoded through the shared template and cast back to DataRecord.
        this.data = (DataRecord) _is.read(cache_data, 3, false);
        this.action = _is.read(this.action, 4, false);
        this.connid = _is.readString(5, false);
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
        _os.write(this.mode, 2);
        // A null payload omits tag 3 entirely, while mode and action are always written.
        DataRecord dataRecord = this.data;
        if (dataRecord != null) {
            _os.write(dataRecord, 3);
        }
        _os.write(this.action, 4);
        // connid is the last tag; it is left out when null, and the empty-string default is still
        // written.
        String connid = this.connid;
        if (connid != null) {
            _os.write(connid, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs once at class load; both struct templates are ready before the first readFrom.
        cache_clientInfo = new ClientInfo();
        cache_mode = 0;
        cache_data = new DataRecord();
    }
}
