package com.velrodor.market.adapter;

import android.view.View;

import com.velrodor.common.widget.UPSimplePagerAdapter;

import java.util.List;

/**
 * Pager adapter over the index-strip pages of the market home tabs: one view per page, in list
 * order.
 */
public class MarketViewPagerAdapter extends UPSimplePagerAdapter {

    public MarketViewPagerAdapter(List<? extends View> views) {
        setViews(views);
    }
}
