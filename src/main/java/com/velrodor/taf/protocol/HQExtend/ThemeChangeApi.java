/*
 * Builds TafCall objects for getBlkChanges and getLeadBlk, two functions of one servant; both
 * share the application context and servant name fixed at construction. Each method wraps the
 * caller's request in an anonymous Call that sends it under "req". On reply, the Call pairs the
 * return code with the decoded "rsp" struct in a result holder.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the theme change servant ("theme_change"): block changes and leading blocks.
 */
public final class ThemeChangeApi {

    private final Context appContext;
    private final String servantName;

    public ThemeChangeApi(Context context, String servantName) {
        // Only the application context is kept, so a call made from an Activity does not keep that
        // Activity alive.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<BlockChangesResult> getBlockChanges(FBlkChangesReq req) {
        return new Call<BlockChangesResult>(appContext, servantName, "getBlkChanges", req) {
            @Override
            public BlockChangesResult readResponse(WupPacket packet) {
                // The code is read with 0 as its fallback, and the reply with a new
                // FBlkChangesRsp, which also fixes the type decoded into.
                return new BlockChangesResult(packet.get("", 0), packet.get("rsp", new FBlkChangesRsp()));
            }
        };
    }

    public TafCall<LeadBlockResult> getLeadBlock(FLeadBlkReq req) {
        return new Call<LeadBlockResult>(appContext, servantName, "getLeadBlk", req) {
            @Override
            public LeadBlockResult readResponse(WupPacket packet) {
                return new LeadBlockResult(packet.get("", 0), packet.get("rsp", new FLeadBlkRsp()));
            }
        };
    }

    public static final class BlockChangesResult {
        public final int code;
        public final FBlkChangesRsp response;

        public BlockChangesResult(int code, FBlkChangesRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class LeadBlockResult {
        public final int code;
        public final FLeadBlkRsp response;

        public LeadBlockResult(int code, FLeadBlkRsp response) {
            this.code = code;
            this.response = response;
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
            // Every function of this servant sends its request under the same key, so the
            // anonymous subclasses differ only in readResponse.
            packet.put("req", req);
        }
    }
}
