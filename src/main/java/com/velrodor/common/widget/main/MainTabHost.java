package com.velrodor.common.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.market.view.MarketFragmentTabHost;

/**
 * Bottom tab bar of a main screen: one fragment per tab, managed as in
 * {@link MarketFragmentTabHost}. A tab click first asks the listener through
 * {@link OnTabChangeListener#onTabClicked(int)}; only when that returns true is the tab selected,
 * and every selection is then reported through {@link OnTabChangeListener#onTabChanged(int)}.
 */
public class MainTabHost extends MarketFragmentTabHost {

    public interface OnTabChangeListener {
        /**
         * The tab at this index is now shown.
         */
        void onTabChanged(int index);

        /**
         * The tab at this index was tapped.
         *
         * @return true to switch to it
         */
        boolean onTabClicked(int index);
    }

    /**
     * Same callbacks as {@link OnTabChangeListener}, under the name some screens implement.
     */
    public interface TabListener extends OnTabChangeListener {
    }

    private OnTabChangeListener mListener;

    public MainTabHost(Context context) {
        super(context);
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabViews(View[] tabViews) {
        setupTabs(tabViews);
    }

    public void setupTabViews(View[] tabViews) {
        setupTabs(tabViews);
    }

    public void setCurrentTab(int index) {
        selectTab(index);
        if (mListener != null && getCurrentTab() == index) {
            mListener.onTabChanged(index);
        }
    }

    public void setOnTabChangedListener(final OnTabChangeListener listener) {
        mListener = listener;
        super.setOnTabChangedListener(tabId -> {
            if (mListener != null && mListener.onTabClicked(tabId)) {
                setCurrentTab(tabId);
            }
        });
    }
}
