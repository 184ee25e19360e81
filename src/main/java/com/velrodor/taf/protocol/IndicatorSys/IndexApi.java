/*
 * Builds request tasks for six indicator-formula remote calls and holds their parsed replies. An
 * IndexApi keeps one application context and one app key, and hands both, with the caller's
 * request, to a new task on each call. Each task passes a fixed operation name to TafCall and puts
 * its request under "stReq" in fillRequest. In parseResponse it turns the reply packet into an
 * immutable result holding an int result code and, for every call except heartbeat, the object
 * read from "stRsp".
 */
package com.velrodor.taf.protocol.IndicatorSys;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * 公式api
 */
public final class IndexApi {
    /**
     * Application context taken from the constructor argument and shared by every task this
     * instance creates.
     */
    private final Context context;
    /**
     * Passed unchanged into every task and never checked here, so a null or empty key reaches
     * TafCall as given.
     */
    private final String appKey;

    /**
     * 构造公式api
     * @param context Context
     */
    public IndexApi(Context context, String appKey) {
        // Keeping the application context rather than the caller's means the tasks do not hold on
        // to a short-lived component such as an Activity; a null context fails here with
        // NullPointerException.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 创建获取图标列表请求的任务
     *
     * @param request 请求数据
     * @return 获取图标列表请求的任务
     */
    public GetIndexIconTask getIndexIcon(GetIndexIconReq request) { return new GetIndexIconTask(context, appKey, request); }

    /**
     * Builds a new task on each call, so a task is never shared between requests. It takes the
     * same RegIndexReq type as regIndex, but it names the remote operation "regStockList" and
     * parses the reply into an IndexStockList.
     */
    public RegStockListTask regStockList(RegIndexReq request) { return new RegStockListTask(context, appKey, request); }

    /**
     * 创建获取公式列表请求的任务
     *
     * @param request 请求数据
     * @return 获取公式列表请求的任务
     */
    public GetIndexListTask getIndexList(GetIndexListReq request) { return new GetIndexListTask(context, appKey, request); }

    /**
     * 创建公式心跳请求的任务
     *
     * @param request 请求数据
     * @return 公式心跳请求的任务
     */
    public HeartBeatTask heartBeat(IndexHeartReq request) { return new HeartBeatTask(context, appKey, request);}

    /**
     * 创建公式请求的任务
     *
     * @param request 请求数据
     * @return 公式请求的任务
     */
    public RegIndexTask regIndex(RegIndexReq request) { return new RegIndexTask(context, appKey, request); }

    /**
     * 创建注册公式指令的任务
     *
     * @param request 请求数据
     * @return 注册公式指令的任务
     */
    public RegStockIndexTask regStockIndex(RegStockIndexReq request) { return new RegStockIndexTask(context, appKey, request); }

    /**
     * 获取图标列表请求结果
     */
    public static final class GetIndexIconResult {
        /** 结果码 */
        public final int resultCode;
        /** 包含图标列表的实体 */
        public final GetIndexIconRsp iconData;

        /**
         * 获取图标列表请求结果
         *
         * @param resultCode 结果码
         * @param iconList 包含图标列表的实体
         */
        public GetIndexIconResult(int resultCode, GetIndexIconRsp iconList) {
            // Both fields are final and set only here, so a result cannot change after
            // parseResponse builds it; iconList holds whatever packet.get returned.
            this.resultCode = resultCode;
            this.iconData = iconList;
        }
    }

    /**
     * 获取图标列表请求的任务
     */
    public static final class GetIndexIconTask extends TafCall<GetIndexIconResult> {
        /**
         * Held by reference and placed in the outgoing packet by fillRequest.
         */
        private final GetIndexIconReq request;

        /**
         * 构造获取图标列表请求的任务
         *
         * @param context Context
         * @param request 请求参数
         */
        public GetIndexIconTask(Context context, String appKey, GetIndexIconReq request) {
            // The third argument is the remote operation name, and each task class passes its own
            // fixed name. Here it is "getIndexDrawIcon", although the factory method on IndexApi
            // is called getIndexIcon.
            super(context, appKey, "getIndexDrawIcon");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            // All six tasks use the same "stReq" key, so only the request type and the operation
            // name tell the calls apart.
            packet.put("stReq", request);
        }

        @Override
        public GetIndexIconResult parseResponse(WupPacket packet) {
            // The result code comes from getInt with 0 as the fallback. The body comes from
            // "stRsp" with a fresh GetIndexIconRsp as the default argument, so each parse builds
            // its own default object and none is shared between calls.
            return new GetIndexIconResult(packet.getInt("", 0), packet.get("stRsp", new GetIndexIconRsp()));
        }
    }


    /**
     * 获取公式列表请求结果
     */
    public static final class GetIndexListResult {
        /** 结果码 */
        public final int resultCode;
        /** 包含结果列表的实体 */
        public final GetIndexListRsp indexList;

        /**
         * 获取公式列表请求结果
         *
         * @param resultCode 结果码
         * @param indexList 包含结果列表的实体
         */
        public GetIndexListResult(int resultCode, GetIndexListRsp indexList) {
            this.resultCode = resultCode;
            this.indexList = indexList;
        }
    }

    /**
     * 获取公式列表请求的任务
     */
    public static final class GetIndexListTask extends TafCall<GetIndexListResult> {
        private final GetIndexListReq request;

        /**
         * 构造获取公式列表请求的任务
         *
         * @param context Context
         * @param request 请求参数
         */
        public GetIndexListTask(Context context, String appKey, GetIndexListReq request) {
            super(context, appKey, "getIndexList");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetIndexListResult parseResponse(WupPacket packet) {
            // Same pattern as the icon task, with a new GetIndexListRsp as the default body.
            return new GetIndexListResult(packet.getInt("", 0), packet.get("stRsp", new GetIndexListRsp()));
        }
    }

    /**
     * 公式心跳请求结果
     */
    public static final class HeartBeatResult {
        /** 结果码 */
        public final int resultCode;

        /**
         * 公式心跳请求结果
         *
         * @param resultCode 结果码
         */
        public HeartBeatResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * 公式心跳请求的任务
     */
    public static final class HeartBeatTask extends TafCall<HeartBeatResult> {
        private final IndexHeartReq request;

        /**
         * 构造公式心跳请求的任务
         *
         * @param context Context
         * @param request 请求数据
         */
        public HeartBeatTask(Context context, String appKey, IndexHeartReq request) {
            super(context, appKey, "heartBeat");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public HeartBeatResult parseResponse(WupPacket packet) {
            // Only the result code is read; any "stRsp" body in the reply is ignored, so
            // HeartBeatResult has no payload field.
            return new HeartBeatResult(packet.getInt("", 0));
        }
    }

    /**
     * 公式请求结果
     */
    public static final class RegIndexResult {
        /** 结果码 */
        public final int resultCode;
        /** 公式请求的结果 */
        public final IndexSerialData data;

        /**
         * 公式请求结果
         *
         * @param resultCode 结果码
         * @param serialData 公式请求的结果
         */
        public RegIndexResult(int resultCode, IndexSerialData serialData) {
            this.resultCode = resultCode;
            this.data = serialData;
        }
    }

    /**
     * 公式请求的任务
     */
    public static final class RegIndexTask extends TafCall<RegIndexResult> {
        private final RegIndexReq request;

        /**
         * 构造公式请求的任务
         *
         * @param context Context
         * @param request 请求数据
         */
        public RegIndexTask(Context context, String appKey, RegIndexReq request) {
            super(context, appKey, "regIndex");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public RegIndexResult parseResponse(WupPacket packet) {
            // The body is read as IndexSerialData. RegStockListTask sends the same RegIndexReq
            // type but reads IndexStockList instead, so the operation name alone decides which
            // reply shape is expected.
            return new RegIndexResult(packet.getInt("", 0), packet.get("stRsp", new IndexSerialData()));
        }
    }

    /**
     * 注册公式数据返回客户端
     */
    public static final class RegStockIndexResult {
        /** 结果码 */
        public final int resultCode;
        /** 注册公式数据的请求结果 */
        public final StockIndexData data;

        /**
         * 获取注册公式数据的请求结果
         *
         * @param resultCode 结果码
         * @param indexData 注册公式数据
         */
        public RegStockIndexResult(int resultCode, StockIndexData indexData) {
            this.resultCode = resultCode;
            this.data = indexData;
        }
    }

    /**
     * 注册公式指令的任务
     */
    public static final class RegStockIndexTask extends TafCall<RegStockIndexResult> {
        private final RegStockIndexReq request;

        /**
         * 构造注册公式指令的任务
         *
         * @param context Context
         * @param request 请求数据
         */
        public RegStockIndexTask(Context context, String appKey, RegStockIndexReq request) {
            super(context, appKey, "regStockIndex");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public RegStockIndexResult parseResponse(WupPacket packet) {
            // Body decoded as StockIndexData with a new instance as the default; the result code
            // falls back to 0 as in the other tasks.
            return new RegStockIndexResult(packet.getInt("", 0), packet.get("stRsp", new StockIndexData()));
        }
    }


    /**
     * 股票列表请求结果实体
     */
    public static final class RegStockListResult {
        /** 结果码 */
        public final int resultCode;
        /** 股票列表 */
        public final IndexStockList stockList;

        /**
         * 构造股票列表请求结果实体
         *
         * @param resultCode 结果码
         * @param stockList 股票列表
         */
        public RegStockListResult(int resultCode, IndexStockList stockList) {
            this.resultCode = resultCode;
            this.stockList = stockList;
        }
    }

    /**
     * 注册股票列表请求的任务
     */
    public static final class RegStockListTask extends TafCall<RegStockListResult> {
        private final RegIndexReq request;

        /**
         * 构造注册股票列表请求的任务
         *
         * @param context Context
         * @param request 请求数据
         */
        public RegStockListTask(Context context, String appKey, RegIndexReq request) {
            super(context, appKey, "regStockList");
            this.request = request;
        }

        @Override
        public void fillRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public RegStockListResult parseResponse(WupPacket packet) {
            // Same "stRsp" key as the other tasks, decoded as IndexStockList.
            return new RegStockListResult(packet.getInt("", 0), packet.get("stRsp", new IndexStockList()));
        }
    }
}
