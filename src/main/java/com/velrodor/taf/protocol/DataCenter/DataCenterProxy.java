/*
 * Builds one TafCall per request type against a named servant, on the application context. Each
 * overloaded request method creates an anonymous Call that names the remote function. Call's
 * writeRequest stores the struct under "req", and each readResponse wraps the int code (fallback
 * 0) and a typed response struct (fallback a fresh empty one) in a small immutable holder. The
 * static type of the request argument picks the overload at compile time.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Calls of the config servant ("configProxy"). Each request type has its own function; the
 * reply carries the return code and the response struct under "rsp".
 */
public final class DataCenterProxy {

    /**
     * Taken from the context given to the constructor, so every call holds the app-wide context
     * rather than the one that was passed in.
     */
    private final Context appContext;
    /**
     * Given to every Call as its object name.
     */
    private final String servantName;

    /**
     * context must be non-null, because getApplicationContext is called on it straight away.
     */
    public DataCenterProxy(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Each invocation builds a new Call. The req reference is kept, not copied, so changes made to
     * it later show up when writeRequest runs.
     */
    public TafCall<FeatureInfo> request(FeatureInfoReq req) {
        return new Call<FeatureInfo>(appContext, servantName, "getFeatureInfo", req) {
            @Override
            public FeatureInfo readResponse(WupPacket packet) {
                // The fallback arguments also fix the Java types: 0 gives an int return code, and
                // a fresh FeatureInfoRsp gives the struct type read under "rsp".
                return new FeatureInfo(packet.get("", 0), packet.get("rsp", new FeatureInfoRsp()));
            }
        };
    }

    /**
     * Same pattern as the feature call, for the getMessageInfo function and MessageInfoRsp.
     */
    public TafCall<MessageInfo> request(MessageInfoReq req) {
        return new Call<MessageInfo>(appContext, servantName, "getMessageInfo", req) {
            @Override
            public MessageInfo readResponse(WupPacket packet) {
                return new MessageInfo(packet.get("", 0), packet.get("rsp", new MessageInfoRsp()));
            }
        };
    }

    /**
     * Same pattern again, for getNoticeInfo with NoticeInfoRsp as the reply struct.
     */
    public TafCall<NoticeInfo> request(NoticeInfoReq req) {
        return new Call<NoticeInfo>(appContext, servantName, "getNoticeInfo", req) {
            @Override
            public NoticeInfo readResponse(WupPacket packet) {
                return new NoticeInfo(packet.get("", 0), packet.get("rsp", new NoticeInfoRsp()));
            }
        };
    }

    /**
     * Same pattern again, for getOtherInfo with OtherInfoRsp as the reply struct.
     */
    public TafCall<OtherInfo> request(OtherInfoReq req) {
        return new Call<OtherInfo>(appContext, servantName, "getOtherInfo", req) {
            @Override
            public OtherInfo readResponse(WupPacket packet) {
                return new OtherInfo(packet.get("", 0), packet.get("rsp", new OtherInfoRsp()));
            }
        };
    }

    /**
     * The function name getRiskTip and the holder RiskTipInfo do not follow the request's name;
     * only the string passed to Call decides which remote function runs.
     */
    public TafCall<RiskTipInfo> request(RiskTipReq req) {
        return new Call<RiskTipInfo>(appContext, servantName, "getRiskTip", req) {
            @Override
            public RiskTipInfo readResponse(WupPacket packet) {
                return new RiskTipInfo(packet.get("", 0), packet.get("rsp", new RiskTipRsp()));
            }
        };
    }

    /**
     * The result holder is FloorInfoResult rather than FloorInfo, while the function name is
     * getFloorInfo.
     */
    public TafCall<FloorInfoResult> request(FloorInfoReq req) {
        return new Call<FloorInfoResult>(appContext, servantName, "getFloorInfo", req) {
            @Override
            public FloorInfoResult readResponse(WupPacket packet) {
                return new FloorInfoResult(packet.get("", 0), packet.get("rsp", new FloorInfoRsp()));
            }
        };
    }

    /**
     * Same pattern, for getHotStockInfo with HotStockInfoRsp as the reply struct.
     */
    public TafCall<HotStockInfo> request(HotStockInfoReq req) {
        return new Call<HotStockInfo>(appContext, servantName, "getHotStockInfo", req) {
            @Override
            public HotStockInfo readResponse(WupPacket packet) {
                return new HotStockInfo(packet.get("", 0), packet.get("rsp", new HotStockInfoRsp()));
            }
        };
    }

    /**
     * Same pattern, for getHotFeatureInfo with HotFeatureInfoRsp as the reply struct.
     */
    public TafCall<HotFeatureInfo> request(HotFeatureInfoReq req) {
        return new Call<HotFeatureInfo>(appContext, servantName, "getHotFeatureInfo", req) {
            @Override
            public HotFeatureInfo readResponse(WupPacket packet) {
                return new HotFeatureInfo(packet.get("", 0), packet.get("rsp", new HotFeatureInfoRsp()));
            }
        };
    }

    /**
     * Batch variant: the request and response are the batch structs, with the same ret and rsp
     * layout as the others.
     */
    public TafCall<FeatureInfoBatch> request(FeatureInfoBatchReq req) {
        return new Call<FeatureInfoBatch>(appContext, servantName, "getFeatureInfoBatch", req) {
            @Override
            public FeatureInfoBatch readResponse(WupPacket packet) {
                return new FeatureInfoBatch(packet.get("", 0), packet.get("rsp", new FeatureInfoBatchRsp()));
            }
        };
    }

    /**
     * Immutable holder for one call's outcome: ret is the code read from the packet and rsp is the
     * decoded response struct. All nine holder classes below share this shape.
     */
    public static final class FeatureInfo {
        public final int ret;
        public final FeatureInfoRsp rsp;

        public FeatureInfo(int ret, FeatureInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class MessageInfo {
        public final int ret;
        public final MessageInfoRsp rsp;

        public MessageInfo(int ret, MessageInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class NoticeInfo {
        public final int ret;
        public final NoticeInfoRsp rsp;

        public NoticeInfo(int ret, NoticeInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class OtherInfo {
        public final int ret;
        public final OtherInfoRsp rsp;

        public OtherInfo(int ret, OtherInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class RiskTipInfo {
        public final int ret;
        public final RiskTipRsp rsp;

        public RiskTipInfo(int ret, RiskTipRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class FloorInfoResult {
        public final int ret;
        public final FloorInfoRsp rsp;

        public FloorInfoResult(int ret, FloorInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class HotStockInfo {
        public final int ret;
        public final HotStockInfoRsp rsp;

        public HotStockInfo(int ret, HotStockInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class HotFeatureInfo {
        public final int ret;
        public final HotFeatureInfoRsp rsp;

        public HotFeatureInfo(int ret, HotFeatureInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class FeatureInfoBatch {
        public final int ret;
        public final FeatureInfoBatchRsp rsp;

        public FeatureInfoBatch(int ret, FeatureInfoBatchRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }


    /** Sends its request under "req"; each function reads its own reply. */
    private abstract static class Call<T> extends TafCall<T> {
        /**
         * The request struct written into each packet. It is shared by reference with the caller.
         */
        private final JceStruct req;

        /**
         * objName receives the servant name and function receives the remote method name; both are
         * passed straight to TafCall's constructor.
         */
        Call(Context context, String objName, String function, JceStruct req) {
            super(context, objName, function);
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // Storing the struct under "req" is the only writing done here; this class adds no
            // other entries to the packet.
            packet.put("req", req);
        }
    }
}
