/*
 * Stand-in for the Mitake market-data SDK's OHLCRequestV3 (no registry serves the Mitake SDK):
 * asks for a stock's K-line (OHLC) data by cycle. Sending answers the callback with a "no server"
 * failure (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.QuoteItem;
import com.mitake.core.response.IResponseInfoCallback;

public class OHLCRequestV3 extends Request {

    public void send(String code, String timeType, String cycle, int times, IResponseInfoCallback callback) {
        fail(callback);
    }

    public void send(QuoteItem item, String timeType, String cycle, int times, IResponseInfoCallback callback) {
        fail(callback);
    }

    public void send(String code, String cycle, int times, String timeType, IResponseInfoCallback callback) {
        fail(callback);
    }

    public void send(QuoteItem item, String cycle, int times, String timeType, IResponseInfoCallback callback) {
        fail(callback);
    }
}
