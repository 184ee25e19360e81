/*
 * Request carrying a ClientInfo, a meta string, an int mode and an int array treeTypes, encoded
 * under tags 0 to 3 in that order. writeTo omits clientInfo, meta or treeTypes when null but
 * always writes mode, and readFrom reads the same four tags back. meta starts as "", so a default
 * instance still writes tag 1. clientInfo and treeTypes start null and are left out.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorMetaInfoReq extends JceStruct {

    public ClientInfo clientInfo = null;

    public String meta = "";

    public int mode = 0;

    public int[] treeTypes = null;

    public IndicatorMetaInfoReq() {

    }

    public IndicatorMetaInfoReq(ClientInfo clientInfo, String meta, int mode, int[] treeTypes) {
        this.clientInfo = clientInfo;
        this.meta = meta;
        this.mode = mode;
        this.treeTypes = treeTypes;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        _os_.setDoublePrecision(_jce_double_precision_);
        if (clientInfo != null) {
            _os_.write(clientInfo, 0);
        }
        if (meta != null) {
            _os_.write(meta, 1);
        }
        _os_.write(mode, 2);
        if (treeTypes != null) {
            _os_.write(treeTypes, 3);
        }
        _os_.endWrite();
    }

    /**
     * A single default ClientInfo, shared by all instances, is handed to read as the template for
     * tag 0.
     */
    static ClientInfo cache_clientInfo;

    static {
        cache_clientInfo = new ClientInfo();
    }

    static int cache_mode;

    static {
        cache_mode = 0;
    }

    static int[] cache_treeTypes;

    static {
        cache_treeTypes = new int[1];
        cache_treeTypes[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        clientInfo = (ClientInfo) _is_.read(cache_clientInfo, 0, false);
        meta = _is_.readString(1, false);
        mode = _is_.read(mode, 2, false);
        // treeTypes takes read's return for tag 3, built from the shared one-element int array.
        treeTypes = _is_.read(cache_treeTypes, 3, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
