package com.velrodor.market.setting;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.widget.UPCommonFragment;

/**
 * Base of the pages of the market settings screen (time-share, K-line, other). A page's settings
 * are written by {@link #saveSettings()} when the page stops being shown: when another tab is
 * picked (setActiveState(false)) or when the screen stops. A page that changed something tells
 * the charts with a local ACTION_INDEX_SETTING_CHANGED broadcast.
 */
public abstract class MarketTrendIndexListFragment extends UPCommonFragment {

    public static final String ACTION_INDEX_SETTING_CHANGED = "ACTION_INDEX_SETTING_CHANGED";

    /** True while the page is shown, so that one showing is saved once. */
    private boolean mShowing;

    /** Writes what the page holds and broadcasts when something differs from what was loaded. */
    protected abstract void saveSettings();

    protected void sendSettingChangedBroadcast() {
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_INDEX_SETTING_CHANGED));
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        super.startRefreshData(refreshType);
        mShowing = true;
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mShowing && mRootView != null) {
            mShowing = false;
            saveSettings();
        }
    }
}
