/*
 * Hosts three settings tabs in a RadioGroup and swaps the matching fragment into one container.
 * The initial tab, landscape mode and category come from a deep-link Uri's "type", "island" and
 * "category" parameters, or else from intent extras. A saved "default" value overrides both. After
 * the first pass, marked by mLastTabItem being -1, replaceFragment and updateTabView use
 * mCurrTabItem and mLastTabItem to change only the two tabs involved.
 */
package com.velrodor.settings;

import app.chart.IndexKeys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.setting.MarketFSMainIndexListFragment;
import com.velrodor.market.setting.MarketKLineMainIndexListFragment;
import com.velrodor.market.setting.MarketTrendIndexListFragment;
import com.velrodor.market.setting.OtherSettingsFragment;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情设置界面
 */
public class MarketSettingActivity extends UPBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indexed by tab position 0 to 2, which must match the child order of the RadioGroup.
     */
    private MarketTrendIndexListFragment[] mMainIndexFragments;
    /**
     * mLastTabItem stays -1 until the first tab change by the user, which switches both update
     * methods from a full refresh to a two-tab update.
     */
    private int mCurrTabItem, mLastTabItem = -1;
    private RadioGroup mTabGroup;
    private View mViceView;
    private NestedScrollView mNestedScrollView;
    private boolean mIsLandscape;
    private int mCategory;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // "kline" selects tab 1, "other" tab 2, and anything else keeps tab 0. island "1" turns on
        // landscape. A non-numeric category such as "abc" makes parseInt throw and leaves
        // mCategory at 0.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String isIsland = uri.getQueryParameter("island");
                String category = uri.getQueryParameter("category");
                if ("kline".equals(type)) {
                    mCurrTabItem = 1;
                } else if ("other".equals(type)) {
                    mCurrTabItem = 2;
                }
                if ("1".equals(isIsland)) {
                    mIsLandscape = true;
                }
                try {
                    mCategory = category != null ? Integer.parseInt(category) : 0;
                } catch (Exception ignored) {
                }
            } else {
                // Without a Uri, is_kline picks tab 1 or 0, and a tab_index from 0 to 2 overrides
                // it. For example, is_kline true with tab_index 2 gives tab 2, while tab_index 5
                // is ignored.
                mCurrTabItem = getIntent().getBooleanExtra("is_kline", false) ? 1 : 0;
                mIsLandscape = getIntent().getBooleanExtra("is_landscape", false);
                int tabIndex = getIntent().getIntExtra("tab_index", -1);
                if (tabIndex >= 0 && tabIndex < 3) {
                    mCurrTabItem = tabIndex;
                }
            }
            // Must run before super.onCreate, because requestWindowFeature has to precede adding
            // content.
            if (mIsLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);//FLAG_FULLSCREEN
                hideStatusBar(this); //隐藏状态栏
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_setting_trend_index_list_activity);

        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing.
            mCurrTabItem = savedInstanceState.getInt("default");
        }

        initView();
        initFragments();
        replaceFragment(mCurrTabItem);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        findViewById(R.id.up_market_back_btn).setOnClickListener(v -> finish());
        mNestedScrollView = findViewById(R.id.mNestedScrollView);
        mTabGroup = findViewById(R.id.up_market_title_group);

        ((RadioButton) mTabGroup.getChildAt(mCurrTabItem)).setChecked(true);
        mTabGroup.setOnCheckedChangeListener(this);

        updateTabView();

        mViceView = findViewById(R.id.up_market_settings_vice_index_content);
    }

    /**
     * 初始化三个Fragment
     */
    private void initFragments() {
        List<MarketTrendIndexListFragment> fragments = new ArrayList<>(3);
        fragments.add(MarketFSMainIndexListFragment.newInstance(getKLineArguments()));
        fragments.add(MarketKLineMainIndexListFragment.newInstance(getKLineArguments()));
        IndexKeys.hasCategory(mCategory);
        fragments.add(OtherSettingsFragment.newInstance());
        // Passing a zero-length array lets toArray allocate one of the list's size, which is 3.
        mMainIndexFragments = fragments.toArray(new MarketTrendIndexListFragment[0]);
    }

    /**
     * 替换内容Fragment
     *
     * @param position TAB位置
     */
    private void replaceFragment(int position) {
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.up_market_settings_main_index_content, mMainIndexFragments[position]);
        // commitAllowingStateLoss lets the replace proceed even after state has been saved, at the
        // cost of the change possibly not being restored.
        tran.commitAllowingStateLoss();

        // Example: starting on tab 2 marks fragments 0 and 1 inactive and fragment 2 active. A
        // later switch from 2 to 0 only deactivates 2 and activates 0.
        if (mLastTabItem == -1) {
            for (int i = 0; i < mMainIndexFragments.length; i++) {
                mMainIndexFragments[i].setActiveState(i == position);
            }
        } else {
            mMainIndexFragments[mLastTabItem].setActiveState(false);

            mMainIndexFragments[mCurrTabItem].setActiveState(true);
        }

    }

    /**
     * 更新Tab状态
     */
    private void updateTabView() {
        if (mLastTabItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton child = (RadioButton) mTabGroup.getChildAt(i);
                if (i == mCurrTabItem) {
                    child.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    child.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            ((RadioButton) mTabGroup.getChildAt(mLastTabItem)).setTypeface(Typeface.DEFAULT);
            ((RadioButton) mTabGroup.getChildAt(mCurrTabItem)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
        // The old tab must be kept before it is overwritten, so that replaceFragment and
        // updateTabView can reset it.
        mLastTabItem = mCurrTabItem;
        // The position is derived from the button's child index, so the button order in the layout
        // must match the fragment array.
        mCurrTabItem = radioGroup.indexOfChild(radioGroup.findViewById(checkedID));

        replaceFragment(mCurrTabItem);

        updateTabView();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate after super.onCreate, so a recreated screen reopens the same tab.
        outState.putInt("default", mCurrTabItem);
    }

    /**
     * Returns null when there is no intent; otherwise index_position defaults to 0, and the
     * current landscape flag and category are passed along.
     */
    private Bundle getKLineArguments() {
        Intent intent = getIntent();
        Bundle args = null;
        if (intent != null) {
            args = new Bundle();
            args.putInt("index_position", intent.getIntExtra("index_position", 0));
            args.putBoolean("is_landscape", mIsLandscape);
            args.putInt("category", mCategory);
        }
        return args;
    }

    private Bundle getViceArguments(boolean isKLine) {
        Intent intent = getIntent();
        Bundle args = null;
        if (intent != null) {
            args = new Bundle();
            args.putInt("index_position", intent.getIntExtra("index_position", 0));
            args.putBoolean("is_landscape", mIsLandscape);
            args.putBoolean("is_kline", isKLine);
        }
        return args;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
