/*
 * Shows one market list full screen, picking the list fragment from the launch extras. onCreate
 * reads the extras, sets the layout, then sets the title, wires the back and search buttons and
 * swaps the chosen fragment into the container. That order matters because every findViewById here
 * needs the layout to be set already.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.list.MarketListAHDetailFragment;
import com.velrodor.market.list.MarketListConstituentFragment;
import com.velrodor.market.list.MarketListDetailFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.list.MarketListFXDetailFragment;
import com.velrodor.market.list.MarketListFundFlowFragment;
import com.velrodor.market.list.MarketListYYDetailFragment;

/**
 * 列表独立界面。
 * intent参数：
 * src_type 来源
 * business 业务类型
 * title 标题
 * setCode 市场代码
 * code  代码
 *
 */
public class MarketTopActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Source type from extra "src_type", 1 when it is absent; compared against
     * MarketListFragment.SRC_TYPE_CONSTITUENT to choose the constituent list.
     */
    private int mSrcType;
    /**
     * Business number from extra "business", 0 when it is absent; it picks the detail fragment
     * when the source is not constituent.
     */
    private int mBusiness = 0;
    private String mActivityTitle = null;

    /**
     * Market set code from "setCode" (0 when absent) and stock code from "code"; only the
     * constituent list receives them.
     */
    private int mSetCode;
    private String mCode;

    private void initActivityTitle() {
        TextView textView = findViewById(MarketIds.up_market_activity_title);
        textView.setText(mActivityTitle);
    }

    private void initFragment() {
        MarketBaseFragment fragment = null;
        // The constituent source wins over business. Otherwise business 23 or 24 gives the fund
        // flow list, while 97, 96 and 40 each give their own detail list. Any other value, such as
        // the default 0, falls to the generic detail list, which gets both business and source
        // type.
        if (mSrcType == MarketListFragment.SRC_TYPE_CONSTITUENT) {	//成分股
            fragment = MarketListConstituentFragment.instance(mSetCode, mCode, mBusiness, true);
        }else {
            if (mBusiness == 23 || mBusiness == 24) {
                fragment = MarketListFundFlowFragment.instance(mBusiness);
            }else if (mBusiness == 97) {
                fragment = MarketListYYDetailFragment.instance(mBusiness);
            }else if (mBusiness == 96) {
                fragment = MarketListFXDetailFragment.instance(mBusiness);
            }else if (mBusiness == 40) {	//AH股详情
                fragment = MarketListAHDetailFragment.instance(mBusiness);
            }else {
                fragment = MarketListDetailFragment.instance(mBusiness, mSrcType);
            }
        }
        // The fragment is marked active before it is attached, then replaces whatever is in the
        // container. commitAllowingStateLoss lets the commit go through after state has been saved
        // instead of throwing.
        fragment.setActiveState(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(MarketIds.up_market_fragment_container, fragment);
        ft.commitAllowingStateLoss();
    }

    private void initView() {
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        findViewById(MarketIds.up_market_search_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_back_btn) {
            finish();
        } else if (v.getId() == MarketIds.up_market_search_btn) {
            RouterUtil.openSearch(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a string extra is missing, the title and code stay null, and setText(null) leaves
        // the title view empty.
        if (getIntent() != null) {
            mBusiness = getIntent().getIntExtra("business", 0);
            mSrcType = getIntent().getIntExtra("src_type", 1);
            mActivityTitle = getIntent().getStringExtra("title");
            mSetCode = getIntent().getIntExtra("setCode", 0);
            mCode = getIntent().getStringExtra("code");
        }
        setContentView(MarketLayoutRes.up_market_top_activity);
        initActivityTitle();
        initView();
        initFragment();
    }
}
