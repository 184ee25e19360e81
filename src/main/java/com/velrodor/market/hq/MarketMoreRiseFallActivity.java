/*
 * Shows a tabbed set of rise/fall list pages whose titles and list types come from the intent
 * extras "titles" and "types". It opens on the tab whose type equals "currentType". The intent is
 * parsed before the layout is set, and initView closes the screen when either array is missing.
 * Intents carrying a data URI are not parsed, so both arrays stay null and the screen finishes.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;

public class MarketMoreRiseFallActivity extends UPBaseActivity implements View.OnClickListener {
    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private String[] titles;
    private int[] types;

    private int mDefaultItem = 0;
    private String mActivityTitle = null;
    private boolean mIsRiseType = false;
    /**
     * 0 when absent; getCurrentIndex then opens the tab whose type is 0, or the first tab.
     */
    private int currentType;//当前打开的菜单类型
    /**
     * Passed to every page except types 108 and 109.
     */
    private int columnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            parseBlockType(getIntent());
        }
        setContentView(MarketLayoutRes.up_market_more_rise_fall_activity);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_back_btn) {
            finish();
        }
    }

    private void initView() {
        // Finishing here stops the view setup, so the pager code never sees a null array.
        if (titles == null || types == null) {
            finish();
            return;
        }
        mTabLayout = findViewById(MarketIds.up_market_tab_layout);
        mViewPager = findViewById(MarketIds.up_market_view_pager);
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        TextView activityTitle = findViewById(MarketIds.up_market_activity_title);
        // An empty title falls back to the rise or fall default chosen by mIsRiseType.
        if (TextUtils.isEmpty(mActivityTitle)) {
            activityTitle.setText(mIsRiseType ? MarketStringRes.up_market_top_rise : MarketStringRes.up_market_top_fall);
        } else {
            activityTitle.setText(mActivityTitle);
        }
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // types must have at least as many entries as titles, because both arrays are indexed by
        // i.
        for (int i = 0; i < titles.length; i++) {
            // 类型109和108不带columnType
            if (types[i] == 109 || types[i] == 108) {
                MarketRiseFallFragment fragment = MarketRiseFallFragment.newInstance(types[i]);
                pagerAdapter.addFragment(titles[i], fragment);
            } else {
                MarketRiseFallFragment fragment = MarketRiseFallFragment.newInstance(types[i], columnType);
                pagerAdapter.addFragment(titles[i], fragment);
            }
        }

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // For example, types {a, b, c} with currentType b gives 1; with no match it gives 0.
        mDefaultItem = getCurrentIndex();
        mViewPager.setCurrentItem(mDefaultItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private int getCurrentIndex() {
        for (int i = 0; i < types.length; i++) {
            if (types[i] == currentType) {
                return i;
            }
        }
        return 0;

    }

    /**
     * 解析intent参数
     */
    private int parseBlockType(Intent intent) {
        // Only extras are read. The parsed currentType is returned, and stays 0 when the intent
        // has a data URI.
        if (intent.getData() == null) {
            columnType = getIntent().getIntExtra("columnType", 0);
            mIsRiseType = getIntent().getBooleanExtra("type", false);
            currentType = getIntent().getIntExtra("currentType", 0);
            mActivityTitle = getIntent().getStringExtra("title");
            types = getIntent().getIntArrayExtra("types");
            titles = getIntent().getStringArrayExtra("titles");
        }
        return currentType;
    }
}
