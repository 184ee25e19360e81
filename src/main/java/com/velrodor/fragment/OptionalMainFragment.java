/*
 * Hosts a segment bar whose selection swaps a child fragment inside this fragment. It also holds
 * the message badge, the avatar button and the search button. Every segment id resolves to the one
 * UPOptionalMainFragment instance. Selecting a segment restyles the buttons, deactivates and
 * detaches every other stored fragment, then attaches the chosen one or adds it. The static
 * sForeShowItem lets goMarket ask for the optional segment: onCreate picks it up when there is no
 * saved state, and onResume checks it and then clears it. Login changes refresh the avatar and are
 * passed on to the child.
 */
package com.velrodor.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.MainActivity;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.optional.UPOptionalMainFragment;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.wanlong.gjd.R;

public class OptionalMainFragment extends UPCommonFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Pending segment request shared across instances; null means none.
     */
    private static Integer sForeShowItem;

    private RadioGroup mRadioGroup;
    private ImageView mHeadIv;
    private MainActivity mActivity;
    private TextView mMessageTipsView;

    /**
     * Maps segment ids to child fragments. Several keys can point at the same instance.
     */
    private SparseArray<UPCommonFragment> mFragments = new SparseArray<>(2);
    private int mDefaultItem = R.id.up_market_main_segment_optional;

    private UPOptionalMainFragment mOptionalMainFragment;

    public static void goMarket(String market, String code, String stockName) {
        // Only this market value sets a pending segment; every call still forwards to
        // MarketHqMainFragment.
        if ("optional".equals(market)) {
            //是自选市场，先定位到自选标签
            sForeShowItem = R.id.up_market_main_segment_optional;
        }
        MarketHqMainFragment.goMarket(market, code, stockName);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_main_fragment;
    }

    @Override
    public void initView(View rootView) {
        ViewGroup container = rootView.findViewById(R.id.up_market_main_content_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the top padding so the content starts below the status
            // bar area.
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext()), container.getPaddingRight(), container.getPaddingBottom());
        }
        mMessageTipsView = (TextView) rootView.findViewById(R.id.mMessageTipsView);
        // Relies on mActivity, which is set in onCreate; that runs before the view is created.
        setUnReadNum(mActivity.unReadNum);
        rootView.findViewById(R.id.mMessageLayout).setOnClickListener(v -> RouterUtil.openMessage(getContext()));
        mRadioGroup = rootView.findViewById(R.id.up_market_main_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Checking the default id fires onCheckedChanged, which places the first child fragment.
        mRadioGroup.check(mDefaultItem);

        mHeadIv = rootView.findViewById(R.id.up_market_head_iv);
        mHeadIv.setOnClickListener(this);

        rootView.findViewById(R.id.up_market_search_btn).setOnClickListener(this);
    }

    @Override
    public void setUnReadNum(int num) {
        LiveViewHelper.setBadgeCount(mMessageTipsView, num);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every child is cast to RadioButton, so the group must hold only radio buttons. The
        // checked one becomes bold at 19sp and the rest regular at 15sp.
        for (int i = 0; i < group.getChildCount(); ++i) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getId() == checkedId) {
                button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                button.setTextSize(19f);
            } else {
                button.setTypeface(Typeface.DEFAULT);
                button.setTextSize(15f);
            }
        }

        final FragmentManager fragmentManager = getChildFragmentManager();
        final String tag = "fragment:" + checkedId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);

        UPCommonFragment newFragment = getFragment(checkedId);
        // The comparison is by identity, so the shared instance is never detached while it is also
        // the selected fragment.
        for (int i = 0; i < mFragments.size(); ++i) {
            UPCommonFragment fragment = mFragments.valueAt(i);
            if (fragment != newFragment) {
                fragment.setActiveState(false);
                transaction.detach(fragment);
            }
        }
        newFragment.setActiveState(true);
        // A fragment already given a tag by an earlier add is re-attached; otherwise it is placed
        // with replace.
        if (newFragment.getTag() != null) {
            transaction.attach(newFragment);
        } else {
            transaction.replace(R.id.up_market_content_main, newFragment, tag);
        }

        // Allowing state loss lets the switch run even after state has been saved, without
        // throwing; such a change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any id missing from the map is bound to the single lazily created UPOptionalMainFragment.
     */
    private UPCommonFragment getFragment(int itemId) {
        UPCommonFragment retFragment = mFragments.get(itemId);
        if (retFragment == null) {
            if (mOptionalMainFragment == null) {
                mOptionalMainFragment = new UPOptionalMainFragment();
            }
            retFragment = mOptionalMainFragment;
            mFragments.put(itemId, retFragment);
        }
        return retFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_search_btn) {
            RouterUtil.openSearch(getContext());
        } else if (v.getId() == R.id.up_market_head_iv) {
            RouterUtil.openUser(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (MainActivity) getActivity();
        // Saved state takes precedence over a pending goMarket request. getInt returns 0 when the
        // key is absent.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        }else if (sForeShowItem != null) {
            mDefaultItem = sForeShowItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar color is set before the base class builds the view.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports a timed statistics event using the inherited start and end times.
     */
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        StatisticsReporter.reportTimed("lh_zx", mStartTime, mEndTime, 0, 41, null, null);

    }

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        // Can arrive before initView, when there is no avatar view yet.
        if (mHeadIv == null) {
            return;
        }
        // The avatar is loaded from profile.city only when that value is non-empty and the user is
        // logged in. The default icon serves as placeholder and error image, and stands in
        // otherwise.
        if (profile != null && !TextUtils.isEmpty(profile.city) && UserApi.isLoggedIn(getContext())) {
            PicassoLoader picasso = PicassoLoader.load(getContext(), profile.city);
            picasso.placeholder(R.drawable.up_common_mine_default_ic);
            picasso.error(R.drawable.up_common_mine_default_ic);
            picasso.into(mHeadIv);
        } else {
            mHeadIv.setImageResource(R.drawable.up_common_mine_default_ic);
        }
        // The child is told as well, so its own login-dependent state follows.
        if (mOptionalMainFragment != null) {
            mOptionalMainFragment.onLoginStateChange(profile);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume: the avatar is refreshed first, then any pending segment request is
        // applied.
        onLoginStateChange(UserApi.getUserProfile(getContext()));
        forceShowTabIfNecessary();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mRadioGroup != null) {
            // Stores the checked segment id so onCreate can restore it.
            outState.putInt("default", mRadioGroup.getCheckedRadioButtonId());
        }
    }

    private void forceShowTabIfNecessary() {
        if (sForeShowItem == null) {
            return;
        }
        // The pending request is cleared once applied, so later resumes keep the user's own
        // choice.
        mRadioGroup.check(sForeShowItem);
        sForeShowItem = null;
    }
}
