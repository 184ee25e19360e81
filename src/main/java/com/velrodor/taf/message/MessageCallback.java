package com.velrodor.taf.message;

import java.util.List;

/** Receives the outcome of a message-centre request on the main thread. */
public interface MessageCallback<T> {
    void onResult(boolean success, List<T> list);
}
