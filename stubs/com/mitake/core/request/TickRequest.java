/*
 * Stand-in for the Mitake market-data SDK's TickRequest (no registry serves the Mitake SDK): asks
 * for a stock's level-1 ticks. Sending answers the callback with a "no server" failure (see
 * Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.TickResponse;

public class TickRequest extends Request {

    public void send(String code, String subtype, String page, IResponseInfoCallback<TickResponse> callback) {
        fail(callback);
    }
}
