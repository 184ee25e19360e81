/*
 * Sends an OCRReq to a remote servant and decodes the reply. OCRManager keeps the application
 * context and the servant name, and createRequest wraps each OCRReq in an OCRRequest bound to the
 * function "analy". buildRequest puts the request under the key "req". parseResponse reads an int
 * from the empty key and an OCRRsp from "rsp" into an OCRResult.
 */
package com.velrodor.taf.protocol.COMM;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class OCRManager {
    private final Context appContext;
    private final String servantName;

    public OCRManager(Context context, String servantName) {
        // Keeping only the application context means no request holds on to the caller's own
        // context, which may be short-lived.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public OCRRequest createRequest(OCRReq req) {
        return new OCRRequest(appContext, servantName, req);
    }

    public static final class OCRResult {

        public final OCRRsp rsp;

        public OCRResult(int resultCode, OCRRsp rsp) {
            this.rsp = rsp;
        }
    }

    public static final class OCRRequest extends TafCall<OCRResult> {
        private final OCRReq req;

        public OCRRequest(Context context, String servantName, OCRReq req) {
            super(context, servantName, "analy");
            this.req = req;
        }

        @Override
        public void buildRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public OCRResult parseResponse(WupPacket packet) {
            // The fallbacks passed are 0 for the empty key and a new OCRRsp for "rsp".
            return new OCRResult(packet.get("", 0), packet.get("rsp", new OCRRsp()));
        }
    }
}
