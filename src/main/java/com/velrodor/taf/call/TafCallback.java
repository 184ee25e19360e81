package com.velrodor.taf.call;

/**
 * Receives the outcome of a call started with {@link TafCall#enqueue(TafCallback)}, on the
 * call's worker thread.
 */
public interface TafCallback<T> {
    void onResponse(TafCall<T> call, TafResponse<T> response);
}
