/*
 * Base fragment that starts data refresh only while it is both started (between onStart and
 * onStop) and marked active by its pager through setActiveState, calling startRefreshData(1) and
 * onActive when both become true. Visibility changes from BaseVisibilityFragment drive the timer
 * hooks through setCanStartTimer and are passed on to the fragments in getAllChildFragment.
 * onAttach subscribes to network and login events on UPLiveDataBus for the fragment's lifecycle.
 * The root view is inflated once and reused on later onCreateView calls. Subclasses supply the
 * layout and initView and override the empty hooks.
 */
package com.velrodor.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.AppContextHolder;
import com.velrodor.common.GlobalState;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.h2.account.model.AccountProfile;

import java.util.ArrayList;
import java.util.List;

public abstract class UPCommonFragment extends BaseVisibilityFragment implements RefreshableFragment {
    public UPBaseActivity mActivity;
    protected View mRootView;
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;
    protected String TAG = "UPCommonFragment";

    protected String mStartTime;//进入时间
    protected String mEndTime;//退出时间

    /**
     * Filled by callers through getAllChildFragment, which creates the list lazily, so it is never
     * null when read there.
     */
    private List<UPCommonFragment> allChildFragment;
    private BroadcastReceiver mReceiver;

    protected int type;

    /**
     * While this instance is looping over its children, a re-entrant onVisibilityChanged on it
     * skips forwarding, so a child calling back into its parent cannot start a second pass.
     */
    private boolean fromFatherFragment = true; // 向子fragment分发可见性时防止重入

    protected boolean visibility;

    public List<UPCommonFragment> getAllChildFragment() {
        if (allChildFragment == null) {
            allChildFragment = new ArrayList<>();
        }
        return allChildFragment;
    }

    /**
     * Resolves through the application context, so it works before attach or after detach.
     */
    public int getColor(@ColorRes int color) {
        return ContextCompat.getColor(AppContextHolder.getContext(), color);
    }

    /**
     * view 不为空且可见时返回 true
     *
     * @param view view
     * @return 是否可见
     */
    public boolean isVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * 当前 Fragment 是否可见
     */
    public boolean isVisibleToUser() {
        // True only between onStart and onStop while the pager has also set this page active.
        return this.mIsStarted && this.mIsActiveState;
    }


    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // The host must be a UPBaseActivity, or this cast throws; setTextView relies on this
        // field.
        this.mActivity = (UPBaseActivity) getActivity();

        this.TAG = getClass().getSimpleName();
        super.onAttach(context);
        // Observers are bound to this fragment's lifecycle, and the isAdded checks drop events
        // that arrive while the fragment is not attached.
        UPLiveDataBus.getInstance().with("NETWORK_CHANGE", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean && isAdded()){
                this.onNetworkAvailable();
            }
        });
        UPLiveDataBus.getInstance().with("USER_LOGIN_STATE_CHANGE_ACTION",  AccountProfile.class).observe(this, accountProfile -> {
          if (isAdded()){
              this.onLoginStateChange(accountProfile);
          }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept after the first inflate, so initView runs once per instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            // A view may have only one parent, so the cached view is detached from its old
            // container before being returned again.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onVisibilityChanged(boolean comeVisible) {
        // Only a quick repeat of the current value is filtered, by ClickFilter under a key made of
        // TAG, this instance and the new value, so a real change or a sibling is never suppressed.
        if (comeVisible == visibility
                && ClickFilter.isFastClick(TAG + System.identityHashCode(this) + comeVisible)) {
            return;
        }
        super.onVisibilityChanged(comeVisible);
        Logger.verbose(TAG, TAG + "-Visibility:" + comeVisible);
        if(TextUtils.equals(TAG, "ChatRoomListFragment")){
            // These two pages set global flags that other code reads to block or mute chat popups
            // while the page is visible.
            GlobalState.blockChatPopup = comeVisible;
        }else if(TextUtils.equals(TAG, "ChatRoomFocusFragment")){
            GlobalState.muteChatPopup = comeVisible;
        }
        // Records the new visibility and restarts or stops the timer hooks.
        setCanStartTimer(comeVisible);
        // 将可见性变化分发给子fragment
        if (fromFatherFragment) {
            fromFatherFragment = false;
            for (UPCommonFragment fragment : getAllChildFragment()) {
                fragment.onVisibilityChanged(comeVisible);
            }
            fromFatherFragment = true;
        }
    }

    protected void onEvenStart() {
        mStartTime = DateUtil.getToday();
    }

    protected void onEvenEnd() {
        mEndTime = DateUtil.getToday();
    }

    @Override
    public void onPause(){
        super.onPause();
        Logger.debug(TAG, (Object) "--->onPause()");
        stopTimer();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Restarts the timer after a pause only if the page was visible, pairing with stopTimer in
        // onPause.
        if(visibility) {
            startTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mIsStarted = true;
        // If the pager marked the page active before it started, the deferred refresh runs here.
        if (this.mIsActiveState) {
            this.startRefreshData(1);
            this.onActive();
        }
        onEvenStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mIsStarted = false;
        onEvenEnd();
        this.stopRefreshData();
        stopTimer();
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(View view);

    public void onActive() {

    }

    public void onNetworkAvailable() {

    }
    public void onLoginStateChange(AccountProfile accountProfile) {

    }
    public void onUserStateChanged() {

    }

    public void registerLocalReceiver(Context context, String... actions) {
        // Registers at most one receiver; later calls with other actions are ignored until
        // unregisterLocalReceiver clears mReceiver.
        if (actions != null && actions.length != 0 && mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLocalReceive(context, intent);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
        }
    }


    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    public void onLocalReceive(Context context, Intent intent) {

    }

    @Override
    public void setActiveState(boolean isActiveState) {
        // Only a real change acts; before onStart just the flag is stored, and onStart applies it.
        if (this.mIsActiveState != isActiveState) {
            this.mIsActiveState = isActiveState;
            if (this.mIsStarted) {
                if (this.mIsActiveState) {
                    this.startRefreshData(1);
                    this.onActive();
                } else {
                    this.stopRefreshData();
                }
            }
        }
    }

    public void startTimer() {

    }

    /**
     * 停止定时刷新
     */
    public void stopTimer() {
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {
    }

    public void setCanStartTimer(boolean b) {
        this.visibility = b;
        // Stopping first means a repeated true call never leaves two timers running.
        stopTimer();
        if(b) {
            startTimer();
        }
    }

    public void setUnReadNum(int num) {

    }
    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void setTextView(@Nullable TextView textView, @Nullable String text) {
        // Delegates to the host activity, so it is valid only after onAttach has set mActivity.
        mActivity.setTextView(textView, text);
    }

    public void setTextView(@Nullable TextView textView, @Nullable String text, @NonNull String on) {
       mActivity.setTextView(textView, text, on);
    }



}
