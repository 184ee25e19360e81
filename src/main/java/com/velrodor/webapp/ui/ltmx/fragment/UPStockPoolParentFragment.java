/*
 * Puts two pool pages under a tab layout backed by a view pager, titled by index from
 * mTitlesArray. The pages are chosen by the type in the arguments. Type 61 pairs child fragments
 * with radio filters for types 61 and 60, and type 62 pairs plain list fragments for types 62 and
 * 63. initView builds the fragments before wiring the adapter, because the adapter reads the
 * array.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velrodor.R;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;

/**
 * Fragment作为容器，装载信号股票池和监控股票池的Tab和ViewPager
 */
public class UPStockPoolParentFragment extends UPCommonFragment {
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_DATE = "param_date";

    private int mType;
    private int mDate;
    private String[] mTitlesArray = {"信号股池", "监控股池"};
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    /**
     * Index i goes with title mTitlesArray[i]; both arrays hold two entries.
     */
    private Fragment[] mFragments = new Fragment[2];
    private int mDefaultItem = 0;

    public static UPStockPoolParentFragment newInstance(final int type, final int date) {
        UPStockPoolParentFragment fragment = new UPStockPoolParentFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_up_stock_pool_parent;
    }

    @Override
    public void initView(final View view) {
        mTabLayout = view.findViewById(R.id.up_market_tab_layout);
        mViewPager = view.findViewById(R.id.up_market_view_pager);
        initFragments();
        initTabAndViewPager();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
        }
    }

    /**
     * Only types 61 and 62 fill the array. Index 0 always holds the passed type, and index 1 holds
     * a fixed partner type.
     */
    private void initFragments() {
        if (mType == 61) {
            mFragments[0] = UPStockPoolChildFragment.newInstance(mType, mDate);
            mFragments[1] = UPStockPoolChildFragment.newInstance(60, mDate);
        } else if (mType == 62) {
            mFragments[0] = MarketStockPoolListFragment.newInstance(mType, mDate);
            mFragments[1] = MarketStockPoolListFragment.newInstance(63, mDate);
        }
    }

    /**
     * With two pages, an offscreen limit of 1 keeps the other page alive while either one is
     * shown. The tab layout is linked after the adapter is set and the current item chosen.
     */
    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.length; i++) {
            adapter.addFragment(mTitlesArray[i], mFragments[i]);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
