/*
 * Stand-in for the Mitake market-data SDK's L2TickRestoreRequest (no registry serves the Mitake
 * SDK): asks for a stock's level-2 ticks to be restored. Sending answers the callback with a "no
 * server" failure (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickRestoreResponse;

public class L2TickRestoreRequest extends Request {

    public void send(String code, String market, String subtype, IResponseInfoCallback<L2TickRestoreResponse> callback) {
        fail(callback);
    }
}
