package com.velrodor.optional.data;

/**
 * Result of creating a watchlist group.
 */
public interface CreateGroupCallback {

    /**
     * @param status 0 on success; -2 when no more groups fit, -3 for an empty name, -4 when the
     *               name exists
     * @param id     id of the new group, -1 when none was created
     */
    void onResult(int status, int id);
}
