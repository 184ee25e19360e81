/*
 * Builds calls to one servant whose name is given at construction, one overload per servant
 * function. Every call is an anonymous subclass of the private Call base: Call puts the request
 * struct into the packet under "req", and the subclass's readResponse takes the int under the
 * empty key and the struct under "rsp" and wraps them in an immutable result holder. The client
 * keeps no per-call state, so one instance can build any number of calls.
 */
package com.velrodor.taf.protocol.FuPan;

import android.content.Context;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkRsp;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the review servant ("hq_fupan"). createCall picks the function by the request type;
 * each result carries the return code and the response struct.
 */
public final class FuPanClient {

    /**
     * Holds the application context rather than the caller's, so calls built here do not keep a
     * shorter-lived context such as an activity reachable.
     */
    private final Context appContext;
    /**
     * Object name passed to every TafCall built here, so all functions below target this one
     * servant.
     */
    private final String servantName;

    public FuPanClient(Context context, String servantName) {
        // getApplicationContext is called on the argument, so a null context fails here with a
        // NullPointerException rather than later.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * The function name and the response class are bound together in each overload. Changing the
     * string without the matching response class would decode the reply into the wrong struct.
     */
    public TafCall<HisFactorResult> createCall(FHisFactorReq req) {
        return new Call<HisFactorResult>(appContext, servantName, "getHisFactorData", req) {
            @Override
            public HisFactorResult readResponse(WupPacket packet) {
                // The int under the empty key becomes ret. A new FHisFactorRsp is built on every
                // readResponse as the template the packet decodes "rsp" into, so replies never
                // share one response object.
                return new HisFactorResult(packet.get("", 0), packet.get("rsp", new FHisFactorRsp()));
            }
        };
    }

    public TafCall<StockPoolResult> createCall(FStockPoolReq req) {
        return new Call<StockPoolResult>(appContext, servantName, "getStockPoolData", req) {
            @Override
            public StockPoolResult readResponse(WupPacket packet) {
                return new StockPoolResult(packet.get("", 0), packet.get("rsp", new FStockPoolRsp()));
            }
        };
    }

    /**
     * The response class comes from the HQExtend package even though the request class is from
     * this one.
     */
    public TafCall<LeadBlockResult> createCall(FLeadBlkReq req) {
        return new Call<LeadBlockResult>(appContext, servantName, "getLeadBlk", req) {
            @Override
            public LeadBlockResult readResponse(WupPacket packet) {
                return new LeadBlockResult(packet.get("", 0), packet.get("rsp", new FLeadBlkRsp()));
            }
        };
    }

    public TafCall<MarketTrendResult> createCall(FMarketTrendReq req) {
        return new Call<MarketTrendResult>(appContext, servantName, "getMarketTrend", req) {
            @Override
            public MarketTrendResult readResponse(WupPacket packet) {
                return new MarketTrendResult(packet.get("", 0), packet.get("rsp", new FMarketTrendRsp()));
            }
        };
    }

    public TafCall<SubNewStockResult> createCall(FSubNewStockReq req) {
        return new Call<SubNewStockResult>(appContext, servantName, "getSubNewStock", req) {
            @Override
            public SubNewStockResult readResponse(WupPacket packet) {
                return new SubNewStockResult(packet.get("", 0), packet.get("rsp", new FSubNewStockRsp()));
            }
        };
    }

    public TafCall<BlockChangesResult> createCall(FBlkChangesReq req) {
        return new Call<BlockChangesResult>(appContext, servantName, "getBlkChanges", req) {
            @Override
            public BlockChangesResult readResponse(WupPacket packet) {
                return new BlockChangesResult(packet.get("", 0), packet.get("rsp", new FBlkChangesRsp()));
            }
        };
    }

    /**
     * The reply is an FZTModelStockRsp, whose array pairs an FSimpleZTStockInfo with an
     * FZTModelBlkInfo in each entry.
     */
    public TafCall<ZtModelResult> createCall(FZTModelStockReq req) {
        return new Call<ZtModelResult>(appContext, servantName, "getZTModelStock", req) {
            @Override
            public ZtModelResult readResponse(WupPacket packet) {
                return new ZtModelResult(packet.get("", 0), packet.get("rsp", new FZTModelStockRsp()));
            }
        };
    }

    /**
     * The reply is an FZTTrendStockRsp, whose only field is an array of FSimpleZTStockInfo on tag
     * 0.
     */
    public TafCall<ZtTrendResult> createCall(FZTTrendStockReq req) {
        return new Call<ZtTrendResult>(appContext, servantName, "getZTTrendStock", req) {
            @Override
            public ZtTrendResult readResponse(WupPacket packet) {
                return new ZtTrendResult(packet.get("", 0), packet.get("rsp", new FZTTrendStockRsp()));
            }
        };
    }

    public TafCall<DragonHeadResult> createCall(FBatchSubDragonHeadStockReq req) {
        return new Call<DragonHeadResult>(appContext, servantName, "batchSubDragonHeadStock", req) {
            @Override
            public DragonHeadResult readResponse(WupPacket packet) {
                return new DragonHeadResult(packet.get("", 0), packet.get("rsp", new FBatchSubDragonHeadStockRsp()));
            }
        };
    }

    /**
     * The function name says Fengkou but the decoded class is FBlkStormListRsp.
     * FuPanService.request uses the same function and response pair.
     */
    public TafCall<FengkouResult> createCall(FBlkFengkouListReq req) {
        return new Call<FengkouResult>(appContext, servantName, "getBlkFengkouList", req) {
            @Override
            public FengkouResult readResponse(WupPacket packet) {
                return new FengkouResult(packet.get("", 0), packet.get("rsp", new FBlkStormListRsp()));
            }
        };
    }

    /**
     * Final class with final fields set once in the constructor. ret is read from the empty key
     * and data from "rsp".
     */
    public static final class HisFactorResult {
        public final int ret;
        public final FHisFactorRsp data;

        public HisFactorResult(int ret, FHisFactorRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    /**
     * All ten result holders share this ret-plus-data shape and differ only in the response class
     * they carry.
     */
    public static final class StockPoolResult {
        public final int ret;
        public final FStockPoolRsp data;

        public StockPoolResult(int ret, FStockPoolRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class LeadBlockResult {
        public final int ret;
        public final FLeadBlkRsp data;

        public LeadBlockResult(int ret, FLeadBlkRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class MarketTrendResult {
        public final int ret;
        public final FMarketTrendRsp data;

        public MarketTrendResult(int ret, FMarketTrendRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class SubNewStockResult {
        public final int ret;
        public final FSubNewStockRsp data;

        public SubNewStockResult(int ret, FSubNewStockRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class BlockChangesResult {
        public final int ret;
        public final FBlkChangesRsp data;

        public BlockChangesResult(int ret, FBlkChangesRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class ZtModelResult {
        public final int ret;
        public final FZTModelStockRsp data;

        public ZtModelResult(int ret, FZTModelStockRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class ZtTrendResult {
        public final int ret;
        public final FZTTrendStockRsp data;

        public ZtTrendResult(int ret, FZTTrendStockRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class DragonHeadResult {
        public final int ret;
        public final FBatchSubDragonHeadStockRsp data;

        public DragonHeadResult(int ret, FBatchSubDragonHeadStockRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    public static final class FengkouResult {
        public final int ret;
        public final FBlkStormListRsp data;

        public FengkouResult(int ret, FBlkStormListRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }


    /** Sends its request under "req"; each function reads its own reply. */
    private abstract static class Call<T> extends TafCall<T> {
        /**
         * The reference is stored, not a copy, so the state the struct has when writeRequest runs
         * is what goes into the packet.
         */
        private final JceStruct req;

        Call(Context context, String objName, String function, JceStruct req) {
            // The context, object name and function name go to TafCall; this class adds only the
            // request payload.
            super(context, objName, function);
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // Every createCall overload shares this single write path and differs only in the
            // struct passed in.
            packet.put("req", req);
        }
    }
}
