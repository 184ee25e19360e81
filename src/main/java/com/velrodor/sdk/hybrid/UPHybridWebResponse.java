package com.velrodor.sdk.hybrid;

import java.io.InputStream;

/**
 * A local answer for a page request (see UPHybridFragment.shouldInterceptRequest).
 */
public class UPHybridWebResponse {
    public final String mimeType;
    public final String encoding;
    public final InputStream data;

    public UPHybridWebResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }
}
