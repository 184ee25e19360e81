/*
 * Stand-in for the Mitake market-data SDK's QuoteRequest (no registry serves the Mitake SDK): asks
 * for the quotes of several stocks. Sending answers the callback with a "no server" failure (see
 * Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.QuoteResponse;

public class QuoteRequest extends Request {

    public void send(String[] codes, int[] marketTypes, int[] flags, IResponseInfoCallback<QuoteResponse> callback) {
        fail(callback);
    }
}
