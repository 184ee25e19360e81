/*
 * Stand-in for the Mitake market-data SDK's RegisterRequest (no registry serves the Mitake SDK):
 * registers the app with the quote service. Sending answers the callback with a "no server"
 * failure (see Request).
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.RegisterResponse;

public class RegisterRequest extends Request {

    public void send(IResponseInfoCallback<RegisterResponse> callback) {
        fail(callback);
    }
}
