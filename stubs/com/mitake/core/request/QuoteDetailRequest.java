/*
 * Stand-in for the Mitake market-data SDK's QuoteDetailRequest (no registry serves the Mitake
 * SDK): asks for one stock's quote detail. Sending answers the callback with a "no server" failure
 * (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.QuoteResponse;

public class QuoteDetailRequest extends Request {

    public void send(String code, IResponseInfoCallback<QuoteResponse> callback) {
        fail(callback);
    }
}
