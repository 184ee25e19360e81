/*
 * Builds remote calls to the getCommInfo function of a named service. commInfoRequest wraps an
 * HCommInfoReq in a CommInfoRequest. Its fillRequest stores the request in the outgoing packet
 * under stReq. Its parseResponse turns the reply packet into a CommInfoResult that holds an int
 * code and the decoded HCommInfoRsp.
 */
package com.velrodor.taf.protocol.HQSyss;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class CommInfoApi {
    private final Context context;
    private final String serviceName;

    public CommInfoApi(Context context, String serviceName) {
        // Keeps the application context rather than the one passed in, so the API does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public CommInfoRequest commInfoRequest(HCommInfoReq req) {
        return new CommInfoRequest(context, serviceName, req);
    }

    public static final class CommInfoResult {
        public final int code;
        public final HCommInfoRsp response;

        public CommInfoResult(int code, HCommInfoRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class CommInfoRequest extends TafCall<CommInfoResult> {
        private final HCommInfoReq req;

        public CommInfoRequest(Context context, String serviceName, HCommInfoReq req) {
            super(context, serviceName, "getCommInfo");
            this.req = req;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", req);
        }

        @Override
        public CommInfoResult parseResponse(WupPacket packet) {
            return new CommInfoResult(packet.get("", 0), packet.get("stRsp", new HCommInfoRsp()));
        }
    }
}
