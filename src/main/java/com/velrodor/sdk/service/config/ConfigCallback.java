package com.velrodor.sdk.service.config;

/**
 * Result of a config request, on the main thread.
 *
 * @param <T> the config type delivered
 */
public interface ConfigCallback<T> {

    /**
     * @param code   0 for success, -1 for failure (result null)
     * @param type   the kind of config: 0 icon list, 1 message categories, 2 announcements, 3 raw
     *               config, 4 risk tips, 5 floors, 6 hot stocks, 7 hot features
     * @param result the config, or null on failure
     */
    void onResult(int code, int type, T result);
}
