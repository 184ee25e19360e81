package com.velrodor.taf.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Form parameters of an {@link HttpRequest}, in the order they were added. */
public final class HttpParams {
    private final List<String[]> params = new ArrayList<>();

    public HttpParams add(String name, String value) {
        params.add(new String[]{name, value != null ? value : ""});
        return this;
    }

    /** name=value pairs joined with '&', URL-encoded as UTF-8. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
