/*
 * Requests a full pull of factor data. It carries client info, a meta string, a mode and an int
 * array of tree types on tags 0 to 3. readFrom and writeTo move these tags in the same order.
 * Static templates give the stream the shapes of the ClientInfo struct and of the int array.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子全量数据拉取请求
 */
public final class FactorMetaInfoReq extends JceStruct {
    static ClientInfo cache_clientInfo;
    static int cache_mode;
    /**
     * One-element int array that tells the stream to read tag 3 as an int array.
     */
    static int[] cache_treeTypes;
    public ClientInfo clientInfo = null;
    public String meta = "";
    public int mode = 0;
    public int[] treeTypes = null;

    public FactorMetaInfoReq() {
    }

    public FactorMetaInfoReq(ClientInfo clientInfo, String meta, int mode, int[] treeTypes) {
        this.clientInfo = clientInfo;
        this.meta = meta;
        this.mode = mode;
        this.treeTypes = treeTypes;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        this.meta = _is.readString(1, false);
        this.mode = _is.read(this.mode, 2, false);
        // With required set to false, a missing tag 3 does not raise an error on this field.
        this.treeTypes = _is.read(cache_treeTypes, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        ClientInfo clientInfo = this.clientInfo;
        if (clientInfo != null) {
            _os.write(clientInfo, 0);
        }
        String meta = this.meta;
        if (meta != null) {
            _os.write(meta, 1);
        }
        _os.write(this.mode, 2);
        // A null treeTypes omits tag 3, whereas an empty array is still written as a zero-length
        // list.
        int[] treeTypes = this.treeTypes;
        if (treeTypes != null) {
            _os.write(treeTypes, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_clientInfo = new ClientInfo();
        cache_mode = 0;
        cache_treeTypes = new int[1];
        cache_treeTypes[0] = 0;
    }
}
