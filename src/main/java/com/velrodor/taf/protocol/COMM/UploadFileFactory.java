/*
 * Builds upload calls: the factory keeps the application context and an app key and hands both to
 * each UploadFileTask it creates. A task puts its request into the outgoing packet under "req".
 * From the reply packet it builds an UploadFileResult that holds the integer result code.
 */
package com.velrodor.taf.protocol.COMM;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * 文件上传工厂
 */
public final class UploadFileFactory {
    private final Context appContext;
    private final String appKey;

    public UploadFileFactory(Context context, String appKey) {
        // Holding the application context rather than the caller's context keeps, for instance, an
        // Activity from being retained by the factory.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    public UploadFileTask newUploadFileTask(UploadFileReq req) {
        return new UploadFileTask(appContext, appKey, req);
    }


    public static final class UploadFileTask extends TafCall<UploadFileResult> {
        private final UploadFileReq req;

        public UploadFileTask(Context context, String appKey, UploadFileReq req) {
            super(context, appKey, "uploadFile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req",req);
        }

        @Override
        public UploadFileResult readResponse(WupPacket packet) {
            return new UploadFileResult(packet.get("",0),packet.get("rsp",new UploadFileRsp()));
        }
    }

    public final static class UploadFileResult {
        public final int resultCode;
        public UploadFileResult(int resultCode,UploadFileRsp rsp) {
            this.resultCode = resultCode;
        }
    }
}
