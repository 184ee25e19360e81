/*
 * Exposes the getBlkFengkouList function as a TafCall. It uses its own private Call base, which
 * writes the request under "req". BlkStormResult pairs the int under the empty key with the
 * FBlkStormListRsp under "rsp".
 */
package com.velrodor.taf.protocol.FuPan;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the review servant used by the web pages ("hq_fupan").
 */
public final class FuPanService {

    private final Context appContext;
    private final String servantName;

    public FuPanService(Context context, String servantName) {
        // Only the application context is kept, so the service holds no reference to the caller's
        // context.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public TafCall<BlkStormResult> request(FBlkFengkouListReq req) {
        return new Call<BlkStormResult>(appContext, servantName, "getBlkFengkouList", req) {
            @Override
            public BlkStormResult readResponse(WupPacket packet) {
                // A new FBlkStormListRsp is built for each reply as the decode template for "rsp".
                // FuPanClient's FBlkFengkouListReq overload decodes the same pair but returns it
                // as a FengkouResult.
                return new BlkStormResult(packet.get("", 0), packet.get("rsp", new FBlkStormListRsp()));
            }
        };
    }

    public static final class BlkStormResult {
        public final int ret;
        public final FBlkStormListRsp blkStormList;

        public BlkStormResult(int ret, FBlkStormListRsp blkStormList) {
            this.ret = ret;
            this.blkStormList = blkStormList;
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
