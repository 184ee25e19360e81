/*
 * Builds a TafCall for the marketsUpdate function of one servant. The request struct goes out
 * under "req", and the reply comes back as a return code plus a JMarketsUpdateRsp. The application
 * context and servant name are fixed at construction and reused by every call it builds.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the quote feature servant ("hq_feature"): updates of the market code tables.
 */
public final class FeatureClient {

    private final Context appContext;
    private final String servantName;

    public FeatureClient(Context context, String servantName) {
        // Storing the application context keeps a long-lived client from holding a short-lived
        // context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<MarketsUpdateResult> marketsUpdate(JMarketsUpdateReq req) {
        return new Call<MarketsUpdateResult>(appContext, servantName, "marketsUpdate", req) {
            @Override
            public MarketsUpdateResult readResponse(WupPacket packet) {
                // The code falls back to 0, and the reply to a new JMarketsUpdateRsp, which is the
                // type get decodes into.
                return new MarketsUpdateResult(packet.get("", 0), packet.get("rsp", new JMarketsUpdateRsp()));
            }
        };
    }

    public static final class MarketsUpdateResult {
        public final int ret;
        public final JMarketsUpdateRsp rsp;

        public MarketsUpdateResult(int ret, JMarketsUpdateRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }


    /** Sends its request under "req"; each function reads its own reply. */
    private abstract static class Call<T> extends TafCall<T> {
        private final JceStruct req;

        Call(Context context, String objName, String function, JceStruct req) {
            super(context, objName, function);
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }
    }
}
