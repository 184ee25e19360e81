/*
 * Pages one MarketStockFragment per StockQuote and caches each by position in a sparse array, so
 * the creation, refresh and visibility calls all reach the same instance. getItem builds a
 * fragment the first time a page is asked for, and destroyItem removes it again. refreshData
 * pushes new quotes into the cached fragments and restarts refresh only on the page on screen. The
 * stock-list expand state is read from preferences, then kept in isExpanding, so new pages match
 * the pages already built.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.market.stock.MarketStockBaseFragment;
import com.velrodor.market.stock.MarketStockFragment;
import com.velrodor.sdk.market.StockQuote;

import java.util.List;

public final class MarketStockPagerAdapter extends UPCommonPagerAdapter {

    private List<StockQuote> mDataList;
    private MarketStockBaseFragment.Callback mCallback;
    private final SparseArrayCompat<MarketStockBaseFragment> mFragments = new SparseArrayCompat<>(3);

    private int mDisplayPos = -1;
    private Bundle mDisplayArgs = null;
    /**
     * True when the stock list is collapsed and its expand control is hidden.
     */
    private Boolean isExpanding;

    private boolean isOptional;
    public MarketStockPagerAdapter(FragmentManager fm, List<StockQuote> data, MarketStockBaseFragment.Callback callback) {
        super(fm);
        mDataList = data;
        mCallback = callback;
        // The callback is cast to Context, so it must be a Context such as an Activity.
        isExpanding = PreferenceHelper.getPreference((Context) callback, "DATA_MARKET", "stock_list_is_expanding", false);
    }

    @Override
    public MarketStockBaseFragment getItem(int position) {
        MarketStockBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MarketStockFragment();
            fragment.setData(mDataList.get(position));
            fragment.setCallback(mCallback);
            // A single quote outside the optional list always hides the control; otherwise it
            // hides when isExpanding is true. setIsOptional must run before a page is built to
            // affect it.
            int visibility = isExpanding?View.GONE:View.VISIBLE;
            ((MarketStockFragment)fragment).initStockListExpandVisibility(mDataList.size()==1&&!isOptional?View.GONE:visibility);
            // Display arguments reach only a fragment newly built for mDisplayPos; a fragment
            // already cached there keeps what it had.
            if (mDisplayArgs != null && mDisplayPos == position) {
                ((MarketStockFragment) fragment).setDisplayArguments(mDisplayArgs);
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        // Dropping the cache entry makes the next getItem for this position build a new fragment.
        mFragments.remove(position);
    }

    public List<StockQuote> getDataList() {
        return mDataList;
    }

    public void refreshData() {
        for (int i = 0; i < mFragments.size(); i++) {
            MarketStockBaseFragment fragment = mFragments.valueAt(i);
            int position = mFragments.keyAt(i);
            // 防止出现下标越界
            if (position < mDataList.size()) {
                fragment.setData(mDataList.get(position));
                // Only the fragment of the page on screen restarts its refresh.
                if (fragment == mCurrentPrimaryItem) {
                    fragment.startRefreshData(0);
                }
            }
        }
    }

    public void setDisplayArgs(int position, Bundle args) {
        mDisplayPos = position;
        mDisplayArgs = args;
    }

    public void setIsOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public void setStockListVisibility(int visibility){
        // GONE means expanding. The new state reaches the cached fragments at once and later
        // fragments through getItem.
        isExpanding = visibility==View.GONE;
        for (int i = 0; i < mFragments.size(); i++) {
            MarketStockBaseFragment fragment = mFragments.valueAt(i);
            if(fragment instanceof MarketStockFragment){
                ((MarketStockFragment) fragment).setStockListExpandVisibility(visibility);
            }
        }
    }
}
