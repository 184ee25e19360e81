/*
 * Runs one TAF call end to end: send encodes the call into a WupPacket, chooses the target
 * address, times the exchange in RequestStatistics and returns a TafResponse. exchange does the
 * POST and turns the reply's result code into either success or an error. The only shared state is
 * the lazily created singleton and the Context it keeps, which TAFCache uses both to look up
 * addresses and to record address failures. Failures in encoding, address lookup, transport and
 * decoding come back inside the TafResponse, so callers check response.error.
 */
package com.velrodor.taf.net;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.statistics.RequestStatistics;
import com.velrodor.taf.wup.WupPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends TAF calls over HTTP: the request packet, framed, is POSTed to the address that
 * {@link TAFCache#selectAddress} picks for the servant (address type 1, the WUP address), and the
 * reply body is read back as a framed {@link WupPacket}.
 */
public final class TafClient {
    /** The address type of the WUP servers in velrodor_taf_config.xml. */
    public static final int ADDRESS_TYPE = 1;
    /** Result code of a reply whose body is compressed. */
    public static final int RESULT_COMPRESSED = 103;
    /** The request type WUP calls are timed under in RequestStatistics. */
    public static final int REQ_TYPE_WUP = 1;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * client.
     */
    private static volatile TafClient instance;

    private final Context context;

    private TafClient(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later calls return the same client whatever context
     * they pass.
     */
    public static TafClient getInstance(Context context) {
        if (instance == null) {
            synchronized (TafClient.class) {
                if (instance == null) {
                    // The application context is held so the singleton does not keep a
                    // shorter-lived context alive; the passed context is the fallback when
                    // getApplicationContext returns null.
                    Context app = context.getApplicationContext();
                    instance = new TafClient(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns before any statistics are recorded when encoding fails or no address is found, so
     * startRequest and endRequest are only paired around a real exchange.
     */
    public <T> TafResponse<T> send(TafCall<T> call) {
        WupPacket request;
        try {
            request = call.encode();
        } catch (Exception e) {
            return TafResponse.error(e);
        }
        // A non-empty channel on the call overrides address selection: a call whose channel is
        // "host:8080" goes there without consulting TAFCache.
        String address = !TextUtils.isEmpty(call.getChannel()) ? call.getChannel()
                : TAFCache.selectAddress(context, ADDRESS_TYPE, request.sServantName);
        // An empty selection means no WUP address is known for this servant, and it becomes an
        // IOException that names the servant.
        if (TextUtils.isEmpty(address)) {
            return TafResponse.error(new IOException("no address for servant " + request.sServantName));
        }
        RequestStatistics.startRequest(REQ_TYPE_WUP, address, request.sServantName, request.sFuncName, request.iRequestId);
        TafResponse<T> response = exchange(call, address, request);
        Exception error = response.error;
        // Reports 0 for success and 1 for any error, and -1 as the result code when no reply
        // packet was decoded, for example after a connect timeout.
        RequestStatistics.endRequest(REQ_TYPE_WUP, address, request.sServantName, request.sFuncName, request.iRequestId,
                error == null ? 0 : 1, response.packet != null ? response.packet.getResultCode() : -1,
                error != null ? error.getMessage() : null);
        return response;
    }

    /**
     * Only transport and frame-decoding failures mark the address as failed; a nonzero result or a
     * failed call.decode still carries the reply packet so the caller can inspect it.
     */
    private <T> TafResponse<T> exchange(TafCall<T> call, String address, WupPacket request) {
        WupPacket reply = new WupPacket();
        try {
            // The request is framed before it is posted, and the whole response body is decoded as
            // one frame; the call's timeout applies to both connecting and reading.
            reply.decodeFrame(post(toUrl(address), request.encodeFrame(), call.getTimeout()));
        } catch (Exception e) {
            TAFCache.reportAddressFailure(context, ADDRESS_TYPE, address);
            return TafResponse.error(e);
        }
        int code = reply.getResultCode();
        // A compressed reply is not decoded here; it is returned as an error with the packet
        // attached.
        if (code == RESULT_COMPRESSED) {
            return TafResponse.error(new IOException("compressed reply"), reply);
        }
        // Any other nonzero code, for example 5 with the description "busy", becomes the error
        // message "server result 5 busy".
        if (code != 0) {
            return TafResponse.error(new IOException("server result " + code + " " + reply.getResultDesc()), reply);
        }
        try {
            return TafResponse.of(call.decode(reply), reply);
        } catch (Exception e) {
            return TafResponse.error(e, reply);
        }
    }

    private static String toUrl(String address) {
        return address.contains("://") ? address : "http://" + address;
    }

    /**
     * The timeout is in milliseconds, as HttpURLConnection takes it, and covers both connect and
     * read; a non-200 status throws, which exchange then treats as an address failure.
     */
    private static byte[] post(String url, byte[] body, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Fixed-length mode sends Content-Length up front and streams the body without the
            // connection buffering it first.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until end of stream, so the chunk size does not limit how
            // large the reply can be.
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } finally {
            // Disconnect runs after success and after any exception, so the connection is released
            // either way.
            conn.disconnect();
        }
    }
}
