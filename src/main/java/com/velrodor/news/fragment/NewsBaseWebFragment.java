/*
 * Web-view fragment that uses the same started and active gating: it refreshes with argument 1
 * once both flags are true and stops when either turns false. When the network returns, it
 * refreshes with argument 3.
 */
package com.velrodor.news.fragment;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.RefreshableFragment;

public abstract class NewsBaseWebFragment extends UPWebViewFragment implements RefreshableFragment {
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public void onNetworkAvailable() {
        startRefreshData(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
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
    public void setActiveState(boolean isActive) {
        if (mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        if (mIsStarted) {
            if (isActive) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }
}
