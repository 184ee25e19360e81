/*
 * Encodes and decodes a save request made of a nested ClientInfo, three ints (mode, stype and
 * updateMode) and a byte array, under tags 0 to 4 in that order. On write, clientInfo and data are
 * left out when null, so a default-built request carries only tags 1 to 3, each holding 0.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataSaveReq extends JceStruct {

    public ClientInfo clientInfo = null;
    public int mode = 0;
    public int stype = 0;
    public int updateMode = 0;
    /**
     * 需要保存的数据
     */
    public byte[] data = null;

    /**
     * A shared instance that readFrom passes as the struct template for tag 0.
     */
    static ClientInfo cache_clientInfo = new ClientInfo();
    static int cache_mode = 0;
    static int cache_stype = 0;
    static int cache_updateMode = 0;
    static byte[] cache_data = null;

    // Template that tells the input stream which element type to decode
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public FactorDataSaveReq() {
    }
    /**
     * The byte array is stored by reference, so later edits to it by the caller change what
     * writeTo sends.
     */
    public FactorDataSaveReq(ClientInfo clientInfo, int mode, int stype, int updateMode, byte[] data) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.stype = stype;
        this.updateMode = updateMode;
        this.data = data;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        clientInfo = (ClientInfo) _is.read(cache_clientInfo, 0, false);
        mode = _is.read(mode, 1, false);
        stype = _is.read(stype, 2, false);
        updateMode = _is.read(updateMode, 3, false);
        // The payload is read from tag 4 as one whole byte array, which replaces data.
        data = _is.read(cache_data, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != clientInfo) {
            _os.write(clientInfo, 0);
        }
        _os.write(mode, 1);
        _os.write(stype, 2);
        _os.write(updateMode, 3);
        if (null != data) {
            _os.write(data, 4);
        }
        _os.endWrite();
    }
}
