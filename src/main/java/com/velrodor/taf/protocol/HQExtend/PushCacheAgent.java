/*
 * Builds TafCall objects for three functions of one servant. Each call sends a request struct the
 * caller builds and decodes the reply into a small result holder. Every call it makes shares the
 * servant name and application context given to the constructor. The compiler picks a newCall
 * overload by request type, and each overload makes an anonymous Call subclass. Its writeRequest
 * puts the request under "req", and its readResponse reads the return code and the "rsp" struct.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the push cache servant ("hq_pushcache"): the alarm messages of a user.
 */
public final class PushCacheAgent {

    private final Context appContext;
    private final String servantName;

    public PushCacheAgent(Context context, String servantName) {
        // Only the application context is kept, so calls built later do not hold on to an Activity
        // or other short-lived context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<GetUserMsgResponse> newCall(HGetUserMsgReq req) {
        return new Call<GetUserMsgResponse>(appContext, servantName, "getUserMsg", req) {
            @Override
            public GetUserMsgResponse readResponse(WupPacket packet) {
                // get receives 0 as the fallback for the code and a fresh HGetUserMsgRsp for the
                // reply; that instance also names the type to decode.
                return new GetUserMsgResponse(packet.get("", 0), packet.get("rsp", new HGetUserMsgRsp()));
            }
        };
    }

    public TafCall<GetStockSortMsgResponse> newCall(HGetStockSortMsgReq req) {
        return new Call<GetStockSortMsgResponse>(appContext, servantName, "getStockSortMsg", req) {
            @Override
            public GetStockSortMsgResponse readResponse(WupPacket packet) {
                return new GetStockSortMsgResponse(packet.get("", 0), packet.get("rsp", new HGetStockSortMsgRsp()));
            }
        };
    }

    public TafCall<GetUserStockMsgResponse> newCall(HGetUserStockMsgReq req) {
        return new Call<GetUserStockMsgResponse>(appContext, servantName, "getUserStockMsg", req) {
            @Override
            public GetUserStockMsgResponse readResponse(WupPacket packet) {
                // This reply is decoded as HGetUserMsgRsp, the same type getUserMsg uses, so
                // GetUserStockMsgResponse and GetUserMsgResponse carry the same reply type.
                return new GetUserStockMsgResponse(packet.get("", 0), packet.get("rsp", new HGetUserMsgRsp()));
            }
        };
    }

    public static final class GetUserMsgResponse {
        public final int ret;
        public final HGetUserMsgRsp rsp;

        public GetUserMsgResponse(int ret, HGetUserMsgRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetStockSortMsgResponse {
        public final int ret;
        public final HGetStockSortMsgRsp rsp;

        public GetStockSortMsgResponse(int ret, HGetStockSortMsgRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetUserStockMsgResponse {
        public final int ret;
        public final HGetUserMsgRsp rsp;

        public GetUserStockMsgResponse(int ret, HGetUserMsgRsp rsp) {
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
