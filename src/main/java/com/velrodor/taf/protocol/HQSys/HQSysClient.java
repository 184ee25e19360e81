/*
 * Builds TafCall objects for three functions of one servant, each tied to the application context
 * and servant name stored at construction. All three extend the private Call base, which writes
 * the stored request under "req". getServerList and getIndexServerAddr read their replies from
 * "rsp". getCommInfo overrides writeRequest to send under "stReq" and reads its reply from
 * "stRsp". Each reply is wrapped in a final holder with the return code and the decoded struct.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.protocol.HQSyss.HCommInfoReq;
import com.velrodor.taf.protocol.HQSyss.HCommInfoRsp;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the quote config servant ("hq_config"): server lists, app config and index servers.
 */
public final class HQSysClient {

    private final Context appContext;
    private final String servantName;

    public HQSysClient(Context context, String servantName) {
        // Storing the application context keeps the calls from holding on to a short-lived Context
        // passed in.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<ServerListResult> getServerList(HServerListReq req) {
        return new Call<ServerListResult>(appContext, servantName, "getServerList", req) {
            @Override
            public ServerListResult readResponse(WupPacket packet) {
                // A new HServerListRsp is created for each reply, so no two calls pass the same
                // object to get.
                return new ServerListResult(packet.get("", 0), packet.get("rsp", new HServerListRsp()));
            }
        };
    }

    /** The same function CommInfoApi calls, with its keys "stReq" and "stRsp". */
    public TafCall<AppConfigResult> getCommInfo(HCommInfoReq req) {
        // The request is handed to the Call base too, but writeRequest is overridden below, so the
        // base's stored reference is never written for this function.
        return new Call<AppConfigResult>(appContext, servantName, "getCommInfo", req) {
            @Override
            public void writeRequest(WupPacket packet) {
                packet.put("stReq", req);
            }

            @Override
            public AppConfigResult readResponse(WupPacket packet) {
                return new AppConfigResult(packet.get("", 0), packet.get("stRsp", new HCommInfoRsp()));
            }
        };
    }

    public TafCall<IndexAddrResult> getIndexServerAddr(HIndexServerAddrReq req) {
        return new Call<IndexAddrResult>(appContext, servantName, "getIndexServerAddr", req) {
            @Override
            public IndexAddrResult readResponse(WupPacket packet) {
                return new IndexAddrResult(packet.get("", 0), packet.get("rsp", new HIndexServerAddrRsp()));
            }
        };
    }

    public static final class ServerListResult {
        public final int ret;
        public final HServerListRsp data;

        public ServerListResult(int ret, HServerListRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class AppConfigResult {
        public final int ret;
        public final HCommInfoRsp data;

        public AppConfigResult(int ret, HCommInfoRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class IndexAddrResult {
        public final int ret;
        public final HIndexServerAddrRsp data;

        public IndexAddrResult(int ret, HIndexServerAddrRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }


    /** Sends its request under "req"; each function reads its own reply. */
    private abstract static class Call<T> extends TafCall<T> {
        /**
         * Held as a plain JceStruct, so any request type can be sent; a subclass that overrides
         * writeRequest, as getCommInfo's does, doesn't use it.
         */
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
