/*
 * Receives one AnnouncementResult per fetch, posted by the fetcher through UiThread.post.
 */
package com.velrodor.common.center;

public interface ResultListener {

    void onResult(AnnouncementResult result);
}
