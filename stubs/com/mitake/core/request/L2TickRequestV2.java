/*
 * Stand-in for the Mitake market-data SDK's L2TickRequestV2 (no registry serves the Mitake SDK):
 * asks for a stock's level-2 ticks. Sending answers the callback with a "no server" failure (see
 * Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickResponseV2;

public class L2TickRequestV2 extends Request {

    public void send(String code, String market, String page, IResponseInfoCallback<L2TickResponseV2> callback) {
        fail(callback);
    }
}
