/*
 * Base fragment for news screens that ties data refreshing to two flags: started, which onStart
 * and onStop set, and active, which the host sets through setActiveState. Refreshing starts with
 * argument 1 when both become true and stops when either turns false. Pull-to-refresh checks the
 * network first and then refreshes with argument 2. Subclasses provide the layout and initView;
 * the root view is inflated once and reused when the view is created again. One optional local
 * broadcast receiver forwards to onLocalReceive.
 */
package com.velrodor.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.RefreshableFragment;
import com.velrodor.drawable.StringRes2;
import com.velrodor.core.util.NetworkUtils;

public abstract class NewsBaseFragment extends Fragment implements RefreshableFragment, UPRefreshLayout.RefreshListener {
    private BroadcastReceiver mReceiver;
    protected View mRootView;
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;

    public abstract int getFragmentLayoutId();
    public abstract void initView( View rootView);

    /**
     * True only while the fragment is both started and marked active by its host.
     */
    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    /**
     * Does nothing here; subclasses override it to react when the network returns.
     */
    public void onNetworkAvailable() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("FragmentManager","Displayed "+getClass().getName());
        // Inflates and initializes only the first time. Later calls reuse the cached view and
        // first detach it from its old parent, because a view with a parent cannot be added again.
        if (mRootView == null) {
            mRootView  = inflater.inflate(getFragmentLayoutId(),container,false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onRefresh(UPRefreshLayout view) {
        if (!isAdded()) {
            return;
        }
        // When offline, a toast is shown and the refresh indicator is stopped, so no fetch starts.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), StringRes2.up_common_network_error_toast, 0).show();
            view.stop();
            return;
        }
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout view) {

    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Resumes refreshing only if the host had already marked this fragment active.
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

    public void onLocalReceive(Context context, Intent intent){

    }

    /**
     * Null or empty actions do nothing. Only the first call registers a receiver; while one
     * exists, later calls are ignored, including any new actions they pass.
     */
    public void registerLocalReceiver(Context context, String... actions) {
        if (actions == null || actions.length == 0) {
            return;
        }
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLocalReceive(context, intent);
                }
            };
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
        }
    }

    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public void setActiveState(boolean isActive) {
        // A repeated state is ignored, so start and stop are not called twice in a row.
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

    /**
     * Clearing the field lets a later registerLocalReceiver call create and register a new
     * receiver.
     */
    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
