/*
 * Shows the market screen by placing a MarketHqMainFragment in a child container and adding a
 * header with a search button and a message entry that shows an unread badge. onCreate caches the
 * host activity as MainActivity. initView later reads that activity's unread count, so onCreate
 * must run first. initView also pads the header below the status bar and then attaches the child
 * fragment. onCreateView sets the status bar colour before the view is built, and onEvenEnd sends
 * a timed statistic under the key "hq".
 */
package com.velrodor.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.MainActivity;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.wanlong.gjd.R;

/**
 * Market main fragment
 *
 */
public class HQMainFragment extends UPCommonFragment implements View.OnClickListener {
    /**
     * Created once and reused, so each replaceFragment call puts back the same child instance and
     * keeps its state.
     */
    private MarketHqMainFragment mMainFragment;
    private static Integer sForeShowItem = null;
    public HQMainFragment() {
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hq_main_fragment;
    }

    private void forceShowTabIfNecessary() {
        if (sForeShowItem == null) {
            return;
        }
    }

    /**
     * Static, so callers need no instance of this fragment; the market code, block code and block
     * name are handed straight to MarketHqMainFragment.goMarket.
     */
    public static void goMarket(String marketCode, String blockCode, String blockName) {
       boolean isQqzs = "QQZS".equals(blockCode);
        MarketHqMainFragment.goMarket(marketCode, blockCode ,blockName);

    }

    @Override
    public void initView(View rootView) {
        ViewGroup toolbar = (ViewGroup) rootView.findViewById(R.id.up_market_main_content_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
            // Adds the status bar height to the existing top padding so the header sits below the
            // status bar, e.g. top padding 8 plus a status bar height of 24 gives 32; below KITKAT
            // the padding is left as it is.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }

        rootView.findViewById(R.id.up_market_search_btn).setOnClickListener(this);

        mMessageTipsView = (TextView) rootView.findViewById(R.id.mMessageTipsView);
        // Runs after mMessageTipsView is looked up because setUnReadNum writes the badge into that
        // view; the count comes from the activity cached in onCreate.
        setUnReadNum(mActivity.unReadNum);
        rootView.findViewById(R.id.mMessageLayout).setOnClickListener((view)-> {
            RouterUtil.openMessage(getContext());
        });
        // Applies the stored user profile through the inherited login-state hook, so the header
        // matches the current login when the view is first built.
        onLoginStateChange(UserApi.getUserProfile(getContext()));
        replaceFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_search_btn) {
            RouterUtil.openSearch(getContext());
        } else if (v.getId() == R.id.up_market_head_iv) {
            RouterUtil.openUser(getContext());
        }
    }

    /**
     * Set in onCreate and read in initView, which depends on onCreate having run first.
     */
    private MainActivity mActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mActivity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Colours the status bar before the superclass builds the view.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private TextView mMessageTipsView;

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // mStartTime and mEndTime are inherited timing fields, passed along with the fixed
        // arguments shown under the key "hq".
        StatisticsReporter.reportTimed("hq", mStartTime, mEndTime, 0,
                40, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        forceShowTabIfNecessary();
    }

    public void replaceFragment() {
        // Uses the child fragment manager, so the market fragment lives inside this fragment's
        // view rather than the activity's.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (mMainFragment == null) {
            mMainFragment = new MarketHqMainFragment();
        }
        // Marks the child active before the transaction attaches it.
        mMainFragment.setActiveState(true);
        fragmentTransaction.replace(R.id.up_market_content_main, mMainFragment);
        // commitAllowingStateLoss does not throw when called after the host's state has been
        // saved; a change made then may be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setUnReadNum(int unReadNum) {
        // Reached from initView and, as an override, from outside whenever the unread count
        // changes; the badge display is left to LiveViewHelper.
        LiveViewHelper.setBadgeCount(mMessageTipsView, unReadNum);
    }
}
