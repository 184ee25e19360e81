/*
 * Reports advertisement material to a remote servant through the function "reportAdMaterialInfo".
 * The manager holds the application context and the servant name, and createRequest wraps an
 * AdvMaterialReportReq in a request. buildRequest stores the request under "req". parseResponse
 * reads an int from the empty key (fallback 0) and an AdvMaterialReportRsp from "rsp" (fallback a
 * new instance) and passes both to AdvMaterialReportResult.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class AdvMaterialReportManager {
    private final Context appContext;
    private final String servantName;

    public AdvMaterialReportManager(Context context, String servantName) {
        // Using the application context keeps requests from holding on to the caller's context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public AdvMaterialReportRequest createRequest(AdvMaterialReportReq req) {
        return new AdvMaterialReportRequest(appContext, servantName, req);
    }

    public static final class AdvMaterialReportResult {

        public AdvMaterialReportResult(int resultCode, AdvMaterialReportRsp rsp) {
        }
    }

    public static final class AdvMaterialReportRequest extends TafCall<AdvMaterialReportResult> {
        private final AdvMaterialReportReq req;

        public AdvMaterialReportRequest(Context context, String servantName, AdvMaterialReportReq req) {
            super(context, servantName, "reportAdMaterialInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public AdvMaterialReportResult parseResponse(WupPacket packet) {
            return new AdvMaterialReportResult(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.CenterManager.AdvMaterialReportRsp()));
        }
    }
}
