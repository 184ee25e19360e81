/*
 * Wraps an AppLogFileReq into a call named uploadFile. createRequest builds an UploadRequest that
 * puts the request in the packet under stReq, and parseResponse turns the reply into an
 * UploadResult pairing the return code with the AppLogFileRsp found under stRsp.
 */
package com.velrodor.taf.protocol.AppFile;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * Taf协议AppFile接口，用于客户端上传日志文件.
 *
 */
public final class AppLogUploader {

    private final Context context;
    private final String appKey;

    public AppLogUploader(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so the uploader does not
        // hold on to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public UploadRequest createRequest(AppLogFileReq request) {
        return new UploadRequest(context, appKey, request);
    }

    /**
     * uploadFile 返回结果.
     */
    public static final class UploadResult {
        public final int ret;
        public final AppLogFileRsp rsp;

        public UploadResult(int ret, AppLogFileRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * uploadFile Request.
     */
    public static final class UploadRequest extends TafCall<UploadResult> {

        private final AppLogFileReq request;

        public UploadRequest(Context context, String appKey, AppLogFileReq request) {
            super(context, appKey, "uploadFile");
            this.request = request;
        }

        @Override
        public void buildRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public UploadResult parseResponse(WupPacket packet) {
            // The return code is read under the empty key; passing 0 and a fresh AppLogFileRsp
            // makes get yield an int and a response object respectively.
            return new UploadResult(packet.get("", 0), packet.get("stRsp", new AppLogFileRsp()));
        }
    }
}
