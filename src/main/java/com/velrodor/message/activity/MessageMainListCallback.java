/*
 * Handles the column list loaded for MessageMainActivity. A non-empty success fills the activity
 * through dealTypeListResult, and the empty and error views appear only when the adapter holds
 * nothing. Nothing runs once the activity is finishing.
 */
package com.velrodor.message.activity;

import com.velrodor.messaging.R;
import com.velrodor.taf.message.MessageCallback;
import com.velrodor.taf.message.group.MessageColumn;

import java.util.List;

class MessageMainListCallback implements MessageCallback<MessageColumn> {
    final MessageMainActivity activity;

    MessageMainListCallback(MessageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, List<MessageColumn> list) {
        if (activity.isFinishing()) {
            return;
        }
        // Starts from the rows already shown, so a failed or empty refresh keeps existing content:
        // with 5 rows on screen, a failure shows no toast or error view and an empty success shows
        // no empty view.
        int dataCount = activity.mAdapter.getItemCount();
        if (isSuccess) {
            if (list != null && !list.isEmpty()) {
                dataCount = list.size();
                activity.dealTypeListResult(list);
                activity.showContentView();
            }
            if (dataCount == 0) {
                activity.showEmptyView();
            }
        } else {
            if (dataCount == 0) {
                activity.showToast(R.string.up_common_network_error_toast);
                activity.showErrorView();
            }
        }
        // Loading and refresh indicators stop on every outcome that reaches this point.
        activity.hideLoadingView();
        activity.mRefreshLayout.stop();

    }
}
