/*
 * Holds a file download reply, a return code at tag 0 and the file bytes at tag 1, and moves it to
 * and from the tagged binary stream, reading both tags as optional.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件下载回应
 */
public final class GetFileRsp extends JceStruct {

    public int iRet = 0; //返回码
    public byte[] vContent = null; //文件内容

    public GetFileRsp() {
    }

    public GetFileRsp(int iRet, byte[] vContent) {
        this.iRet = iRet;
        this.vContent = vContent;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        // cache_vContent is a one-byte sample array that makes this call resolve to the byte[]
        // overload, whose result is assigned without a cast.
        this.vContent = _is.read(cache_vContent, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.vContent) {
            _os.write(this.vContent, 1);
        }
        _os.endWrite();
    }

    static int cache_iRet;

    static byte[] cache_vContent;

    static {
        cache_vContent = new byte[]{0};
    }

}
