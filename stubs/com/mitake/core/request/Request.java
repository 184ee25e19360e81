/*
 * Stand-in base for the Mitake market-data SDK's requests (no registry serves the Mitake SDK). The
 * Mitake quote servers are not reachable from here, so every request is answered with a "no
 * server" failure on its callback.
 */
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;

public abstract class Request {
    /** Error code of a request that found no Mitake server. */
    public static final int ERROR_NO_SERVER = -1;

    void fail(IResponseInfoCallback<?> callback) {
        if (callback != null) {
            callback.exception(ERROR_NO_SERVER, "Mitake quote server is not available");
        }
    }
}
