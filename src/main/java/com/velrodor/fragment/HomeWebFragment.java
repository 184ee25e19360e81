/*
 * A web-view fragment that runs its data refresh only while it is both started and marked active.
 * It keeps these two flags itself: onStart and setActiveState start the refresh when both hold,
 * and onStop or deactivation stops it. Once the hybrid fragment is created, nested scrolling is
 * turned on, progress type 2 is set and the header is hidden.
 */
package com.velrodor.fragment;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.RefreshableFragment;

public class HomeWebFragment extends UPWebViewFragment implements RefreshableFragment {

    private boolean mIsActiveState = false;
    private boolean mIsStarted = false;

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;

        // If activation arrived before the fragment started, the deferred refresh begins here.
        if (mIsActiveState) {
            startRefreshData(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;

        stopRefreshData();
    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();

        setNestedScrollingEnabled(true);
        setProgressType(2);
        hideHeader(true);
    }

    public void onNetworkAvailable() {
    }

    @Override
    public void setActiveState(boolean activeState) {
        // Repeated calls with the same state return early, so a running refresh is not restarted
        // or stopped twice.
        if (mIsActiveState == activeState) {
            return;
        }

        mIsActiveState = activeState;
        // While stopped only the flag changes; onStart applies it later.
        if (mIsStarted) {
            if (mIsActiveState) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public void startRefreshData(int priority) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }
}
