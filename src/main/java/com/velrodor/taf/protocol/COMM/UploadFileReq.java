/*
 * Describes a file upload request, from business, bucket and path names through to the bytes,
 * original name, rename flag and HTTP header info, and converts it to and from tags 0 to 6 of the
 * binary stream. Every tag is read as optional. writeTo reuses the precision setting that readFrom
 * stored from endRead, and the static cache fields give the reader typed samples for the byte
 * array and the nested header struct.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件上传请求
 */
public final class UploadFileReq extends JceStruct {

    public String sBusId = ""; //业务标识
    public String sBucket = ""; //bucket名称
    public String sPath = ""; //文件路径
    public byte[] vContent = null; //文件内容
    public String sOrgFileName = ""; //原始文件名称
    /**
     * An int flag written on every call, so 0 goes out as a value rather than being dropped.
     */
    public int iRename = 0; //是否重命名
    public HeadersInfo headersInfo = null; //http头信息

    public UploadFileReq() {
    }

    public UploadFileReq(String sBusId, String sBucket, String sPath, byte[] vContent, String sOrgFileName, int iRename,
        HeadersInfo headersInfo) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sPath = sPath;
        this.vContent = vContent;
        this.sOrgFileName = sOrgFileName;
        this.iRename = iRename;
        this.headersInfo = headersInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this.sBucket = _is.readString(1, false);
        this.sPath = _is.readString(2, false);
        this.vContent = _is.read(cache_vContent, 3, false);
        this.sOrgFileName = _is.readString(4, false);
        this.iRename = _is.read(this.iRename, 5, false);
        this.headersInfo = (HeadersInfo) _is.read(cache_headersInfo, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Each reference field is written only when non-null, so a null field produces no tag and
        // a reader sees it as absent.
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        if (null != this.sBucket) {
            _os.write(this.sBucket, 1);
        }
        if (null != this.sPath) {
            _os.write(this.sPath, 2);
        }
        if (null != this.vContent) {
            _os.write(this.vContent, 3);
        }
        if (null != this.sOrgFileName) {
            _os.write(this.sOrgFileName, 4);
        }
        _os.write(this.iRename, 5);
        if (null != this.headersInfo) {
            _os.write(this.headersInfo, 6);
        }
        _os.endWrite();
    }

    static byte[] cache_vContent;

    static {
        cache_vContent = new byte[]{0};
    }

    static HeadersInfo cache_headersInfo = new HeadersInfo();

}
