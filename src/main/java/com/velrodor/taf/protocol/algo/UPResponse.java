/*
 * Wraps an analysis result as a JCE struct under tags 1 to 4: a DataRecord value, an error
 * message, a mode and a raw byte payload.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 
 * 分析平台统一返回
 * 
 */
public final class UPResponse extends JceStruct {

    /**
     * Shared prototypes created once per class. cache_value tells the reader to build a DataRecord
     * for tag 1, and the one-byte cache_data marks tag 4 as a byte array.
     */
    static DataRecord cache_value = new DataRecord();
    static int cache_mode;
    static byte[] cache_data;

    static {
        cache_mode = 0;
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public UPResponse() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The cast relies on the reader returning an object of the prototype's type.
        value = (DataRecord) jceInputStream.read(cache_value, 1, false);
        errMsg = jceInputStream.readString(2, false);
        mode = jceInputStream.read(mode, 3, false);
        data = jceInputStream.read(cache_data, 4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != value) {
            jceOutputStream.write(value, 1);
        }
        if (null != errMsg) {
            jceOutputStream.write(errMsg, 2);
        }
        // mode is always written, while value, errMsg and data are left out when null. value and
        // data start as null, so a default response carries only tags 2 and 3.
        jceOutputStream.write(mode, 3);
        if (null != data) {
            jceOutputStream.write(data, 4);
        }
        jceOutputStream.endWrite();
    }

    public UPResponse(DataRecord value, String errMsg, int mode, byte[] data) {
        this.value = value;
        this.errMsg = errMsg;
        this.mode = mode;
        this.data = data;
    }

    /**
     * 返回结果
     */
    public DataRecord value = null;
    /**
     * 错误信息
     */
    public String errMsg = "";
    public int mode = 0;
    /**
     * 传输的二进制数据
     */
    public byte[] data = null;
}
