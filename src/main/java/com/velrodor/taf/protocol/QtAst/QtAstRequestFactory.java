/*
 * Builds remote-call tasks for three queries on one service: theme search, block stock list and
 * search. Each factory method wraps its request in a new task, so a task is never shared between
 * calls. Every task is a TafCall that puts its request into the outgoing packet under "stReq"
 * under its own remote method name. It then reads the return code under the empty key and the
 * response struct under "stRsp", and returns a small immutable result holding both.
 */
package com.velrodor.taf.protocol.QtAst;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class QtAstRequestFactory {

    private final Context context;
    private final String serviceName;

    public QtAstRequestFactory(Context context, String serviceName) {
        // Stores the application context rather than the caller's, so tasks built later do not
        // hold a short-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public SearchThemeDataTask searchThemeData(SearchThemeDataReq req) {
        return new SearchThemeDataTask(context, serviceName, req);
    }

    public BlockStockListTask blockStockList(BlockStockListReq req) {
        return new BlockStockListTask(context, serviceName, req);
    }

    public SearchTask search(SearchReq req) {
        return new SearchTask(context, serviceName, req);
    }

    public static final class SearchThemeDataResult {

        public final int returnCode;

        public final SearchThemeDataRsp rsp;

        public SearchThemeDataResult(int returnCode, SearchThemeDataRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }
    
    /**
     * Sends under the remote method name "searchThemeData"; the request object is kept as given
     * and written only when the packet is built.
     */
    public static final class SearchThemeDataTask extends TafCall<SearchThemeDataResult> {

        private final SearchThemeDataReq request;

        public SearchThemeDataTask(Context context, String serviceName, SearchThemeDataReq request) {
            super(context, serviceName, "searchThemeData");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SearchThemeDataResult parseResponse(WupPacket packet) {
            // 0 and a fresh SearchThemeDataRsp are the fallback values passed to get, used for the
            // return code and the response respectively.
            int returnCode = packet.get("", 0);
            SearchThemeDataRsp response = packet.get("stRsp", new SearchThemeDataRsp());

            return new SearchThemeDataResult(returnCode, response);
        }
    }

    
    public static final class BlockStockListResult {

        public final int returnCode;

        public final BlockStockListRsp rsp;

        public BlockStockListResult(int returnCode, BlockStockListRsp rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    /**
     * The Java name differs from the wire name: this task calls the remote method "blockStk", so
     * only that string must match the server.
     */
    public static final class BlockStockListTask extends TafCall<BlockStockListResult> {

        private final BlockStockListReq request;

        public BlockStockListTask(Context context, String serviceName, BlockStockListReq request) {
            super(context, serviceName, "blockStk");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public BlockStockListResult parseResponse(WupPacket packet) {
            // Same packet layout as the other tasks: the return code is under the empty key and
            // the BlockStockListRsp under "stRsp", with 0 and a new empty struct as fallbacks.
            int returnCode = packet.get("", 0);
            BlockStockListRsp response = packet.get("stRsp", new BlockStockListRsp());

            return new BlockStockListResult(returnCode, response);
        }
    }

    /**
     * Unlike the other results, the payload type here is FPoolData rather than a struct named
     * after the request.
     */
    public static final class SearchResult {

        public final int returnCode;

        public final FPoolData rsp;

        public SearchResult(int returnCode, FPoolData rsp) {
            this.returnCode = returnCode;
            this.rsp = rsp;
        }
    }

    public static final class SearchTask extends TafCall<SearchResult> {

        private final SearchReq request;

        public SearchTask(Context context, String serviceName, SearchReq request) {
            super(context, serviceName, "search");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SearchResult parseResponse(WupPacket packet) {
            // The response under "stRsp" is decoded into FPoolData, with a new FPoolData as the
            // fallback passed to get.
            int returnCode = packet.get("", 0);
            FPoolData response = packet.get("stRsp", new FPoolData());

            return new SearchResult(returnCode, response);
        }
    }
}
