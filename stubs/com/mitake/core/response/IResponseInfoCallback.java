/*
 * Stand-in for the Mitake market-data SDK's IResponseInfoCallback (no registry serves the Mitake
 * SDK). The app's callbacks override nothing, so the failure hook has a default that ignores it.
 */
package com.mitake.core.response;

public interface IResponseInfoCallback<T> {

    /**
     * Called when a request gets no answer, with an error code and message.
     */
    default void exception(int errorCode, String message) {
    }
}
