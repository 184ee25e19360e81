/*
 * Stand-in for the Mitake market-data SDK's ChartRequestV2 (no registry serves the Mitake SDK):
 * asks for a one-day or five-day chart. Sending answers the callback with a "no server" failure
 * (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.QuoteItem;
import com.mitake.core.response.IResponseInfoCallback;

public class ChartRequestV2 extends Request {

    public void send(String code, String chartType, int flag, IResponseInfoCallback callback) {
        fail(callback);
    }

    public void send(QuoteItem item, String chartType, IResponseInfoCallback callback, boolean withPrice) {
        fail(callback);
    }
}
