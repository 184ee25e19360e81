/*
 * Carries one log-file upload as a tagged struct: readFrom fills the five fields from tags 0 to 4
 * in ascending order, and writeTo emits them in the same tag order. Tags 0 and 1 are read with the
 * required flag set and written without a null check, while the string tags 2 and 4 are read as
 * optional and skipped on write when null. The precision value returned by endRead is kept and
 * handed back to the output stream at the start of the next write.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日志上传请求参数.
 *
 */
public final class AppLogFileReq extends JceStruct {
    /**
     * 日志文件内容.
     */
    public byte[] file = null;
    /**
     * 日志GUID.
     */
    public String guid = "";
    /**
     * 日志文件名.
     */
    public String fileName = "";
    /**
     * 平台类型，取值见 PlatType.
     */
    public int plat = 0;
    /**
     * 客户端信息.
     */
    public String xua = "";

    public AppLogFileReq() {
    }

    /**
     * Stores the given references as they are; a null fileName or xua just leaves that tag out
     * when written.
     */
    public AppLogFileReq(byte[] file, String guid, String fileName, int plat, String xua) {
        this.file = file;
        this.guid = guid;
        this.fileName = fileName;
        this.plat = plat;
        this.xua = xua;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.beginRead();
        // 日志文件内容
        file = jceis.read(cache_file, 0, true);
        // 日志GUID
        guid = jceis.readString(1, true);
        // 日志文件名
        fileName = jceis.readString(2, false);
        // 平台类型，取值见 PlatType
        plat = jceis.read(plat, 3, false);
        // 客户端信息
        xua = jceis.readString(4, false);
        _jce_double_precision_ = jceis.endRead();
    }

    /**
     * Only the static type of this one-element array matters here: it makes tag 0 resolve to the
     * byte[] read overload.
     */
    static byte[] cache_file;
    static {
        cache_file = new byte[1];
        cache_file[0] = 0;
    }
    static int cache_plat;

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.setDoublePrecision(_jce_double_precision_);
        // 日志文件内容
        jceos.write(file, 0);
        // 日志GUID
        jceos.write(guid, 1);
        // 日志文件名
        if (null != fileName) {
            jceos.write(fileName, 2);
        }
        // 平台类型，取值见 PlatType
        jceos.write(plat, 3);
        // 客户端信息
        if (null != xua) {
            jceos.write(xua, 4);
        }
        jceos.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
