/*
 * Stores the switch list on the activity whatever isSuccess is, even when it is null, then hands
 * that same list to the activity's adapter and to initTip.
 */
package com.velrodor.message.activity;

import com.velrodor.taf.message.MessageCallback;
import com.velrodor.taf.message.group.ColumnSwitch;

import java.util.List;

class SwitchInfoCallback implements MessageCallback<ColumnSwitch> {
    final MessageMainActivity activity;

    SwitchInfoCallback(MessageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, List<ColumnSwitch> list) {
        activity.mSwitchInfoList = list;
        activity.mAdapter.setSwitchInfoList(activity.mSwitchInfoList);
        activity.initTip(list);
    }
}
