package com.velrodor.sdk.service.ad;

/**
 * Result of an ad request, on the main thread.
 */
public interface AdCallback {

    /**
     * @param code   0 on success (a cached copy may come first, then the server's), -1 on failure
     * @param adInfo the ad of the requested position, null on failure
     */
    void onResult(int code, UPADInfo adInfo);
}
