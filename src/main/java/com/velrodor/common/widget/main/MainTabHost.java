package com.velrodor.common.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
    private FragmentManager mFragmentManager;

    public MainTabHost(Context context) {
        super(context);
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(FragmentManager fragmentManager, int containerId, Fragment[] fragments) {
        mFragmentManager = fragmentManager;
        super.setup(fragmentManager, containerId, fragments);
    }

    public void setCurrentTab(int index) {
        // A tab selected again before the last selection's transaction ran would be added twice.
        if (mFragmentManager != null) {
            mFragmentManager.executePendingTransactions();
        }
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
