/*
 * Builds remote-call tasks for the top continue-board query. The factory holds an application
 * context and a service name, and getTopContinueBoard wraps each request in a new
 * ContinueBoardTask. That task is a TafCall: it writes the request into the outgoing packet under
 * "stReq", then reads the reply packet into a ContinueBoardResult that pairs the return code with
 * the response struct.
 */
package com.velrodor.taf.protocol.QtAst;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class ContinueBoardFactory {

    private final Context context;
    private final String serviceName;

    public ContinueBoardFactory(Context context, String serviceName) {
        // Stores the application context rather than the caller's, so tasks built later do not
        // hold a short-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public ContinueBoardTask getTopContinueBoard(ContinueBoardReq req) {
        return new ContinueBoardTask(context, serviceName, req);
    }

    public static final class ContinueBoardResult {

        public final int returnCode;

        public final ContinueBoardRsp rsp;

        public ContinueBoardResult(int returnCode, ContinueBoardRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    public static final class ContinueBoardTask extends TafCall<ContinueBoardResult> {

        private final ContinueBoardReq request;

        public ContinueBoardTask(Context context, String serviceName, ContinueBoardReq request) {
            super(context, serviceName, "getTopContiueBoard");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ContinueBoardResult parseResponse(WupPacket packet) {
            // The return code is read under the empty key and the response under "stRsp". The 0
            // and the new empty ContinueBoardRsp are the fallback values handed to get.
            int returnCode = packet.get("", 0);
            ContinueBoardRsp response = packet.get("stRsp", new ContinueBoardRsp());

            return new ContinueBoardResult(returnCode, response);
        }
    }
}
