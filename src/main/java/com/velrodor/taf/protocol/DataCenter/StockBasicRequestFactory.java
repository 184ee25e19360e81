/*
 * Builds TafCall objects for three functions of one servant. The overloaded send picks the
 * function name from the request's type. Each returned call puts the request into the outgoing
 * packet under "req" and turns the reply packet into a small result that holds a return code and a
 * typed response. All calls share the application context and servant name fixed at construction.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the stock basics servant ("stock_basic"): new-issue counts, stock genes and new
 * bonds.
 */
public final class StockBasicRequestFactory {

    /**
     * Holds the application context taken from the caller's, so calls made later do not keep a
     * short-lived context such as an Activity alive.
     */
    private final Context appContext;
    private final String servantName;

    public StockBasicRequestFactory(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Builds a new call object on each invocation. The request is kept by reference and only put
     * into the packet when writeRequest runs, so changes made to it before then are what gets
     * sent.
     */
    public TafCall<NewStockResult> send(NewSgReq req) {
        return new Call<NewStockResult>(appContext, servantName, "getNewSg", req) {
            @Override
            public NewStockResult readResponse(WupPacket packet) {
                // The 0 and the fresh NewSgRsp handed to get give the types expected for the
                // return code and under "rsp". The result keeps whatever get returns, without
                // checking it.
                return new NewStockResult(packet.get("", 0), packet.get("rsp", new NewSgRsp()));
            }
        };
    }

    public TafCall<StockGeneResult> send(CommStkReq req) {
        return new Call<StockGeneResult>(appContext, servantName, "getCommStk", req) {
            @Override
            public StockGeneResult readResponse(WupPacket packet) {
                return new StockGeneResult(packet.get("", 0), packet.get("rsp", new CommStkRsp()));
            }
        };
    }

    public TafCall<NewBondResult> send(NewBondReq req) {
        return new Call<NewBondResult>(appContext, servantName, "getNewBond", req) {
            @Override
            public NewBondResult readResponse(WupPacket packet) {
                return new NewBondResult(packet.get("", 0), packet.get("rsp", new NewBondRsp()));
            }
        };
    }

    /**
     * Final pair of the return code and the decoded NewSgRsp. The other two result classes follow
     * the same shape for their own response types.
     */
    public static final class NewStockResult {
        public final int returnCode;
        public final NewSgRsp rsp;

        public NewStockResult(int returnCode, NewSgRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    public static final class StockGeneResult {
        public final int returnCode;
        public final CommStkRsp rsp;

        public StockGeneResult(int returnCode, CommStkRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    public static final class NewBondResult {
        public final int returnCode;
        public final NewBondRsp rsp;

        public NewBondResult(int returnCode, NewBondRsp rsp) {
            this.returnCode = returnCode;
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
