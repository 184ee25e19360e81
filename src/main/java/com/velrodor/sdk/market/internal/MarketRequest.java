/*
 * Holds one market-data request: the TafCall and JceStruct to send, the parameters, the callback,
 * and bookkeeping fields that RequestDispatcher changes as the request moves through handlers.
 * Each instance takes a fresh id from a shared counter, and toString builds a compact log line
 * whose detail depends on verbose.
 */
package com.velrodor.sdk.market.internal;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 根请求
 */
public final class MarketRequest {

    /**
     * Shared by all instances; incrementAndGet gives distinct ids starting at 1 across threads,
     * until a caller overwrites reqId.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    public final MarketDataCallback callback;
    public final TafCall jceRequest;
    public final JceStruct jceBody;
    public final int reqType;
    public final QuoteRequest2 params;
    /**
     * RequestDispatcher files a handler's sub-request under this value and removes it by the same
     * value when the reply comes back, so it has to stay unchanged in between.
     */
    public int status;
    public int reqId;
    public Object tag;
    /**
     * When true, toString adds type, status, call class and every key; the dispatcher also uses it
     * to mark the original request whose replies it merges.
     */
    public boolean verbose = false;
    public boolean started = false;

    public MarketRequest(TafCall jceRequest) {
        this(0, jceRequest, null, null, null);
    }

    public MarketRequest(int reqType, TafCall jceRequest, JceStruct jceBody, QuoteRequest2 params, MarketDataCallback callback) {
        this.reqId = idCounter.incrementAndGet();
        this.reqType = reqType;
        this.jceRequest = jceRequest;
        this.jceBody = jceBody;
        // Null params stay null, and the push checks below then return false.
        this.params = params == null ? null : params.clone();
        this.callback = callback;
    }

    public boolean isPushable() {
        return params != null && params.isFiltered();
    }

    public boolean isBatchType() {
        return reqType == 47 || reqType == 48
                || reqType == 49
                || reqType == 73 || reqType == 75
                || reqType == 76;
    }

    public boolean isPushRequest() {
        return params != null && params.getSortOrder() == 1;
    }

    /**
     * Example: reqId 7, verbose off, params with count 3 and sort order 2 gives "reqId=7,wn=3
     * CPush".
     */
    @Override
    public String toString() {
        StringBuilder logText = new StringBuilder();
        logText.append("reqId=").append(reqId);
        if (verbose) {
            logText.append(",").append(reqType).append(",");
            logText.append("st=").append(status).append(",");
            logText.append(jceRequest == null ? "" : jceRequest.getClass().getSimpleName());
        }

        logText.append(",wn=").append(params != null ? params.getCount() : 0);

        if (reqType == 13) {
            logText.append(" for MF");
        }
        if (params != null) {
            if (params.getSortOrder() == 1) {
                logText.append(" Push");
            } else if (params.getSortOrder() == 2) {
                logText.append(" CPush");
            }
            if (reqType == 66) {
                logText.append(", input:").append(params.getLabel());
            }

            if (verbose) {
                int count = params.getMarketTypeCount();
                for (int i = 0; i < count; ++i) {
                    logText.append(",").append(params.getMarketTypeAt(i)).append("_")
                            .append(params.getSymbolAt(i));
                }
            }
        }
        return logText.toString();
    }
}
