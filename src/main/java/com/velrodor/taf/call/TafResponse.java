/*
 * Holds the outcome of one call; success means only that error is null, so callers check isSuccess
 * before they read result.
 */
package com.velrodor.taf.call;

import com.velrodor.taf.wup.WupPacket;

/**
 * The outcome of one TAF call: the decoded result and the reply packet, or the error that
 * stopped it.
 */
public final class TafResponse<T> {
    public final T result;
    public final WupPacket packet;
    public final Exception error;

    private TafResponse(T result, WupPacket packet, Exception error) {
        this.result = result;
        this.packet = packet;
        this.error = error;
    }

    public static <T> TafResponse<T> of(T result, WupPacket packet) {
        // A null result becomes an "empty response" error while the packet is kept, so isSuccess
        // is false even when a reply arrived.
        return new TafResponse<>(result, packet, result == null ? new Exception("empty response") : null);
    }

    public static <T> TafResponse<T> error(Exception error) {
        return new TafResponse<>(null, null, error);
    }

    /**
     * Keeps the reply packet next to the error when one was received.
     */
    public static <T> TafResponse<T> error(Exception error, WupPacket packet) {
        return new TafResponse<>(null, packet, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    @Override
    public String toString() {
        return isSuccess() ? "TafResponse{" + result + "}" : "TafResponse{error=" + error + "}";
    }
}
