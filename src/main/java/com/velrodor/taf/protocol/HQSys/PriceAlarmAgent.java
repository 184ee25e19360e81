/*
 * Builds calls to one servant for four functions: subAlarmEx, batchDelSub, getUserSub and
 * getUserStockSub. The request's type picks the newCall overload, which returns a Call whose
 * writeRequest puts the request under "req" and whose readResponse turns the reply packet into a
 * result with final fields. The two list functions also read a reply struct under "rsp", passing a
 * fresh empty struct as the sample.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the price alarm servant ("hq_pricealarm"): subscribe, delete and list alarms.
 */
public final class PriceAlarmAgent {

    private final Context appContext;
    private final String servantName;

    /**
     * Holds the application context instead of the one passed in, so an Activity given here is not
     * kept alive by the agent.
     */
    public PriceAlarmAgent(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<SubAlarmExResponse> newCall(HSubAlarmExReq req) {
        return new Call<SubAlarmExResponse>(appContext, servantName, "subAlarmEx", req) {
            @Override
            public SubAlarmExResponse readResponse(WupPacket packet) {
                // The int return code comes from the packet with 0 as its default.
                return new SubAlarmExResponse(packet.get("", 0));
            }
        };
    }

    public TafCall<BatchDelSubResponse> newCall(HBatchDelSubReq req) {
        return new Call<BatchDelSubResponse>(appContext, servantName, "batchDelSub", req) {
            @Override
            public BatchDelSubResponse readResponse(WupPacket packet) {
                return new BatchDelSubResponse(packet.get("", 0));
            }
        };
    }

    public TafCall<GetUserSubResponse> newCall(HGetUserSubReq req) {
        return new Call<GetUserSubResponse>(appContext, servantName, "getUserSub", req) {
            @Override
            public GetUserSubResponse readResponse(WupPacket packet) {
                // A fresh HGetUserSubRsp is passed on each read as the default and type sample, so
                // calls do not share the sample.
                return new GetUserSubResponse(packet.get("", 0), packet.get("rsp", new HGetUserSubRsp()));
            }
        };
    }

    public TafCall<GetUserStockSubResponse> newCall(HGetUserStockSubReq req) {
        return new Call<GetUserStockSubResponse>(appContext, servantName, "getUserStockSub", req) {
            @Override
            public GetUserStockSubResponse readResponse(WupPacket packet) {
                return new GetUserStockSubResponse(packet.get("", 0), packet.get("rsp", new HGetUserStockSubRsp()));
            }
        };
    }

    /**
     * These result classes hold their values in final fields set once by the constructor; ret is
     * the int return code read from the packet.
     */
    public static final class SubAlarmExResponse {
        public final int ret;

        public SubAlarmExResponse(int ret) {
            this.ret = ret;
        }
    }

    public static final class BatchDelSubResponse {
        public final int ret;

        public BatchDelSubResponse(int ret) {
            this.ret = ret;
        }
    }

    public static final class GetUserSubResponse {
        public final int ret;
        public final HGetUserSubRsp rsp;

        public GetUserSubResponse(int ret, HGetUserSubRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetUserStockSubResponse {
        public final int ret;
        public final HGetUserStockSubRsp rsp;

        public GetUserStockSubResponse(int ret, HGetUserStockSubRsp rsp) {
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
            // Only the request is put here; the servant name and function were already given to
            // TafCall's constructor.
            packet.put("req", req);
        }
    }
}
