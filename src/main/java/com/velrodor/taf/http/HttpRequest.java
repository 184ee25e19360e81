package com.velrodor.taf.http;

/** A GET of a URL, or a form POST of parameters to it. */
public final class HttpRequest {
    final String url;
    final HttpParams params;
    int timeout = 15000;

    private HttpRequest(String url, HttpParams params) {
        this.url = url;
        this.params = params;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, null);
    }

    /** A POST of the parameters as application/x-www-form-urlencoded. */
    public static HttpRequest create(String url, HttpParams params) {
        return new HttpRequest(url, params != null ? params : new HttpParams());
    }

    /** Connect and read timeout in milliseconds. */
    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}
