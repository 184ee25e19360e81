/*
 * Builds calls to the push-token servant: a PushPrefs holds the application context and servant
 * name, and reportToken wraps a ReportTokenReq in a ReportTokenTask. The task, run through
 * TafCall, puts the request in the packet under "req" and turns the reply into a PushResponse of
 * the return code and the "rsp" bytes.
 */
package com.velrodor.taf.protocol.Push;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * Calls of the push-channel servant ("pushchantoken"): reports a vendor push token.
 */
public final class PushPrefs {

    private final Context appContext;
    private final String servantName;

    public PushPrefs(Context context, String servantName) {
        // Keeps the application context rather than the caller's, since every task built later
        // holds it.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public ReportTokenTask reportToken(ReportTokenReq req) {
        return new ReportTokenTask(appContext, servantName, req);
    }

    /** code is the servant's return code; data is the reply under "rsp", null when none came back. */
    public static final class PushResponse {
        public final int code;
        public final byte[] data;

        public PushResponse(int code, byte[] data) {
            this.code = code;
            this.data = data;
        }
    }

    public static final class ReportTokenTask extends TafCall<PushResponse> {
        private final ReportTokenReq req;

        public ReportTokenTask(Context context, String objName, ReportTokenReq req) {
            super(context, objName, "reportToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public PushResponse readResponse(WupPacket packet) {
            byte[] body = packet.get("rsp", new byte[0]);
            // An empty body, including the empty default get falls back to, is handed on as null,
            // so callers test only for null.
            return new PushResponse(packet.get("", 0), body.length > 0 ? body : null);
        }
    }
}
