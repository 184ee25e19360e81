/*
 * Defines platform codes 1 to 4, which the plat field comment of AppLogFileReq points to.
 */
package com.velrodor.taf.protocol.AppFile;

import java.io.Serializable;

/**
 * 客户端上传日志指定的平台类型.
 *
 */
public final class PlatType implements Serializable {
    public static final int _PC=1;
    public static final int _ANDROID=2;
    public static final int _IOS=3;
    public static final int _WEB=4;
}
