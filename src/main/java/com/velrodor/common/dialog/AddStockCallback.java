package com.velrodor.common.dialog;

import com.velrodor.common.network.ResultCallback;

/**
 * Result of adding a stock to a watchlist group: status 0 on success.
 */
public interface AddStockCallback extends ResultCallback {
}
