/*
 * Hosts four block list pages in a ViewPager under a tab layout, one MarketBlockFragment per
 * title, with business codes 4, 2, 1 and 3 in that order. onCreate derives the starting page from
 * the intent's type and the sort column from EXTRA_SORT_INDEX before initView builds the pager,
 * because the fragments and the current item both use these values. A page-change listener keeps
 * only the visible page active. The back button finishes the activity and the search button opens
 * search.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;

public class MarketBlockActivity extends UPBaseActivity implements View.OnClickListener {
    private int mDefaultItem = 0;
    private int sortIndex = 1;
    private ViewPager mViewPager;
    private UPTabLayout mTabLayout;

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        String[] titles = getResources().getStringArray(MarketResourceIds.up_market_block_more_titles);
        // Business code for each page position. titles must have no more entries than this array.
        int[] marketTypes = {4, 2, 1, 3};
        for (int i = 0; i < titles.length; i++) {
            adapter.addFragment(titles[i], MarketBlockFragment.instance(marketTypes[i], sortIndex));
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // only the page shown asks for its blocks, as the 行情 tab's pages do
        ViewPager.SimpleOnPageChangeListener activator = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((MarketBlockFragment) adapter.getItem(i)).setActiveState(i == position);
                }
            }
        };
        mViewPager.addOnPageChangeListener(activator);
        // The listener is added after setCurrentItem and so never saw the starting page. It is
        // called once here so that page becomes active.
        activator.onPageSelected(mDefaultItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView() {
        mTabLayout = findViewById(MarketIds.up_market_tab_layout);
        mViewPager = findViewById(MarketIds.up_market_view_pager);
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        findViewById(MarketIds.up_market_search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    private int parseBlockType(Intent intent) {
        // With a URI, the query word industry maps to 1, region to 3 and concept to 2, and any
        // other word or no word gives 4. Without a URI, the int extra type is used, with 4 as its
        // default.
        int blockType = 4;
        if (intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            if ("industry".equals(type)) {
                blockType = 1;
            } else if ("region".equals(type)) {
                blockType = 3;
            } else if ("concept".equals(type)) {
                blockType = 2;
            }
        } else {
            blockType = intent.getIntExtra("type", 4);
        }
        return blockType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.up_market_back_btn) {
            finish();
        } else if (id == MarketIds.up_market_search_btn) {
            RouterUtil.openSearch(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            int type = parseBlockType(getIntent());
            // Block type maps to page index as follows: 2 or 138 opens page 1, 1 opens page 2, 3
            // opens page 3, and any other value keeps page 0. For example, type=region gives 3 and
            // so page 3, whose business code is 3.
            if (type == 2 || type == 138) {
                mDefaultItem = 1;
            } else if (type == 1) {
                mDefaultItem = 2;
            } else if (type == 3) {
                mDefaultItem = 3;
            }
            sortIndex = getIntent().getIntExtra("EXTRA_SORT_INDEX", 1);
        }
        setContentView(MarketLayoutRes.up_market_block_activity);
        initView();
    }
}
