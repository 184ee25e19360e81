/*
 * Pages through one interval fragment per quote and caches each fragment by its page position in a
 * sparse array. getItem creates a fragment lazily from the quote, the interval type, the position
 * and the chart callback. It applies display arguments only to the page chosen by setDisplayArgs,
 * so that call must come before the page is first created. destroyItem removes the fragment inside
 * the base class's pending transaction and drops it from the cache, so the page is rebuilt later.
 * refreshData pushes the current quotes into the fragments that are still cached.
 */
package com.velrodor.market.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.listener.KLineChartListener;
import com.velrodor.market.stock.fragment.MarketIntervalZSFragment;
import com.velrodor.sdk.market.StockQuote;

import java.util.List;

/**
 * 区间页面的Fragment适配器
 */
public final class MarketIntervalPagerAdapter extends UPCommonPagerAdapter {

    /**
     * Keys are page positions; only pages that exist now are held, because destroyItem removes
     * them.
     */
    private final SparseArrayCompat<MarketBaseFragment> mFragments;
    private List<StockQuote> mDataList;
    /**
     * -1 marks that no page has display arguments waiting.
     */
    private int mDisplayPos = -1;
    private Bundle mDisplayArgs = null;
    private KLineChartListener mCallback;
    private int intervalType;

    public MarketIntervalPagerAdapter(FragmentManager fm, List<StockQuote> data, int intervalType,
                                      KLineChartListener callback) {
        super(fm);
        mFragments = new SparseArrayCompat<>(3);
        mDataList = data;
        this.mCallback = callback;
        this.intervalType = intervalType;
    }

    /**
     * 销毁子项
     *
     * @param container 父项
     * @param position  子项所在位置
     * @param object    子项
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        // A transaction is opened only when none is pending, so several removals in one pass share
        // it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
        // The primary reference is cleared so it never points at a removed fragment.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        // With the cache entry gone, getItem builds a fresh fragment if this position comes back.
        mFragments.remove(position);

    }

    /**
     * 获取子项数目
     *
     * @return 子项数目
     */
    @Override
    public int getCount() {
        return mDataList.size();
    }

    public void refreshData() {
        // SparseArrayCompat keeps its keys in ascending order, so index 0 is the cached page with
        // the lowest position, not always the visible one. With pages 2, 3 and 4 cached, all three
        // get new data, but only page 2 calls startRefreshData. Cached positions past the end of
        // the list are skipped.
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment o = mFragments.valueAt(i);
            int itemId = mFragments.keyAt(i);
            if (itemId < mDataList.size()) {
                o.setData(mDataList.get(itemId));
                if (i == 0) {
                    // 子项刷新数据
                    o.startRefreshData(0);
                }
            }
        }
    }

    /**
     * Only the list reference changes; fragments already cached keep their old quote until
     * refreshData runs.
     */
    public void setDataList(List<StockQuote> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public void setDisplayArgs(int displayPos, Bundle args) {
        mDisplayPos = displayPos;
        mDisplayArgs = args;
    }

    @Override
    public MarketBaseFragment getItem(int position) {
        MarketBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = MarketIntervalZSFragment.instance(mDataList.get(position), intervalType, position, mCallback);
            // Display arguments reach a fragment once, when it is created; pages that are already
            // cached never get them.
            if (mDisplayArgs != null && mDisplayPos == position) {
                // 设置展示参数
                fragment.setDisplayArguments(mDisplayArgs);
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
