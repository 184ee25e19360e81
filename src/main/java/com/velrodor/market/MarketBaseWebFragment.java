/*
 * Base for market sub-pages shown in a web view, tracking its own started and active flags. A
 * refresh runs only when both are set: code 1 when the fragment starts or becomes active, and code
 * 0 when a quote first arrives. Stopping the fragment or making it inactive stops refreshing.
 */
package com.velrodor.market;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.RefreshableFragment;
import com.velrodor.sdk.market.StockQuote;

public abstract class MarketBaseWebFragment extends UPWebViewFragment implements RefreshableFragment {

    public StockQuote mData;
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        // Enables nested scrolling so the web content can scroll inside its parent, and sets
        // progress type 2.
        setNestedScrollingEnabled(true);
        setProgressType(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            // Picks up an activation that arrived while the fragment was stopped.
            startRefreshData(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    // 设置数据
    public void setData(StockQuote data) {
        boolean changedData = false;
        // Only a null-to-quote change counts; later quotes replace mData silently, and passing
        // null clears it.
        if (mData == null && data != null) {
            changedData = true;
        }
        mData = data;
        if (changedData && mIsStarted) {
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    @Override
    public void setActiveState(boolean active) {
        // Repeated calls with the same value do nothing, so start and stop are not issued twice.
        if (mIsActiveState == active) {
            return;
        }
        mIsActiveState = active;

        // While stopped only the flag is recorded; onStart acts on it.
        if (mIsStarted) {
            if (mIsActiveState) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    public void onNetworkAvailable() {

    }

    @Override
    public String getFragmentTitle(Context context) {
        // No title is provided by default.
        return null;
    }
}
