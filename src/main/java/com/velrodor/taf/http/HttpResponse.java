package com.velrodor.taf.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/** The outcome of an {@link HttpRequest}: its status and body, or the error that stopped it. */
public final class HttpResponse {
    private final int code;
    private final byte[] body;
    private final Exception error;

    HttpResponse(int code, byte[] body, Exception error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    /** A 2xx reply arrived whole. */
    public boolean isSuccessful() {
        return error == null && code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    /** The body; empty when there is none. */
    public byte[] getBody() {
        return body != null ? body : new byte[0];
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(getBody());
    }

    public String getResponseText() {
        return new String(getBody(), Charset.forName("UTF-8"));
    }
}
