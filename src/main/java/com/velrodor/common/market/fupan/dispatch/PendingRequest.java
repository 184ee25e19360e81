/*
 * Carries one request through the pipeline. It holds the type code that ResultDispatcher switches
 * on, the network call, the body that call was built from, the query parameters and the callback
 * to notify. Each instance takes the next id from a static counter; tag and requestId remain
 * writable after construction.
 */
package com.velrodor.common.market.fupan.dispatch;

import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/***
 * 描述：待发送的请求及其参数与回调
 */
public final class PendingRequest {

    /**
     * Shared by all threads; the first request gets id 1 because incrementAndGet runs before the
     * value is read.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    public final int type;
    public final QuoteRequest2 params;
    public final MarketDataCallback callback;
    public final TafCall netRequest;
    public final JceStruct body;
    public Object tag;

    public int requestId;


    public PendingRequest(int type, TafCall netRequest, JceStruct body, QuoteRequest2 params, MarketDataCallback callback) {
        this.requestId = idCounter.incrementAndGet();
        this.type = type;
        this.netRequest = netRequest;
        this.body = body;
        // Null params stays null instead of failing on clone().
        this.params = params == null ? null : params.clone();
        this.callback = callback;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("reqId=");
        sb.append(requestId);
        sb.append(", ");
        // netRequest must be non-null here, or logging the request throws.
        sb.append(netRequest.getClass().getSimpleName());
        sb.append(" wantNum = ");
        // Example: count 20 with two market entries gives "reqId=5, SomeCall wantNum = 20,
        // setCode=a->code=x, setCode=b->code=y"; with null params it stops after "wantNum = 0".
        sb.append(params != null ? params.getCount() : 0);

        if (params != null) {
            int countMarketCode = params.getMarketTypeCount();
            for (int i = 0; i < countMarketCode; i++) {
                sb.append(", setCode=");
                sb.append(params.getMarketTypeAt(i));
                sb.append("->code=");
                sb.append(params.getSymbolAt(i));
            }
        }
        return sb.toString();
    }
}
