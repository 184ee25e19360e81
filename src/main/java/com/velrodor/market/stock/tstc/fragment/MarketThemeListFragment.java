/*
 * Shows the theme list screen by embedding a child UPThemeRiseFallFragment, which does the
 * fetching and rendering, and by wiring a tap-to-toggle disclaimer. newInstance stores
 * conceptLevel in the arguments Bundle. showFragment hands that same Bundle to the child, whose
 * onCreate reads the level back out. initView locates the views first, then commits the child
 * transaction and sets the disclaimer listener.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.lh.sdk.entity.tstc.ThemeSon;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

/**
 * 题材股票-题材列表Fragment
 *
 */
public class MarketThemeListFragment extends UPCommonFragment {

    private RecyclerView mRecyclerView;
    private UPStateTextView moreTv;
    UPThemeRiseFallFragment<ThemeSon> mListFragment;

    public static MarketThemeListFragment newInstance(int conceptLevel) {
        MarketThemeListFragment fragment = new MarketThemeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("conceptLevel",conceptLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.market_theme_list_fragment;
    }

    @Override
    public void initView(View root) {

        mRecyclerView = root.findViewById(MarketIds.mRecyclerView);
        moreTv = root.findViewById(MarketIds.moreTv);

        showFragment();
        initMZ(root);
    }

    private void initMZ(View root) {
        LinearLayout disclaimerLayout = root.findViewById(MarketIds.disclaimerLayout);
        TextView mTipsTv = root.findViewById(MarketIds.mTipsTv);
        mTipsTv.setOnClickListener(v -> {
            // The label is picked from the visibility before the toggle: if the disclaimer is
            // visible, the label switches to the 'view' prompt and the next line hides it, and the
            // reverse when it is hidden.
            mTipsTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    int conceptLevel;
    private void showFragment() {
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mListFragment = UPThemeRiseFallFragment.newInstance(0,getArguments());
        mListFragment.setActiveState(true);
        // Overrides the page size of 10 that newInstance sets, so each page request asks for 20
        // items.
        mListFragment.mRequestNumber = 20;
        transaction.replace(MarketIds.frameContent, mListFragment);
        transaction.commit();
    }


}
