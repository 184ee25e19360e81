/*
 * Stand-in for the Mitake market-data SDK's ConvertibleDebtRequest (no registry serves the Mitake
 * SDK): asks for a convertible bond's data. Sending answers the callback with a "no server"
 * failure (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.ConvertibleBoundResponse;

public class ConvertibleDebtRequest extends Request {

    public void send(String code, IResponseInfoCallback<ConvertibleBoundResponse> callback) {
        fail(callback);
    }
}
