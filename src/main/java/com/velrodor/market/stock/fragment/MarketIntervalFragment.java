/*
 * Shows a pager of interval K-line pages, one for each entry of three parallel code and name
 * arrays, and passes each page's chart events on to a parent KLineChartListener. Pages report
 * display and selected ranges through updateDisplayRange and updateStatsDataView, which forward
 * each range and remember it per interval type and page. onPageSelected calls recoverRange, which
 * replays the remembered ranges for the page that becomes current. A bottom dialog, opened from
 * the switch label or from clickIndex, picks the page. Each page change also posts the new
 * instrument on the live-data bus.
 */
package com.velrodor.market.stock.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.adapter.MarketIntervalPagerAdapter;
import com.velrodor.market.dialog.MarketIntervalIndexChangeDialog;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.listener.KLineChartListener;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interval kline
 */
public class MarketIntervalFragment extends MarketBaseFragment implements KLineChartListener {
    /**
     * Parallel arrays indexed by page position. The adapter, the dialog items and onPageSelected
     * all read entry i as one instrument, so the three arrays must keep the same length and order.
     */
    private final int[] setCodes = {1, 0, 0};
    private final String[] codes = {"000001", "399001", "399006"};
    private final String[] names = {"上证指数", "深证指数", "创业板指"};
    /**
     * Holds the last display range of each page, keyed by interval type followed by page index.
     * updateDisplayRange writes it and recoverRange reads it.
     */
    private Map<String, String> disPlayRangeMap;
    /**
     * Holds the last selected range of each page, with the same keys. A (-1, -1) report is not
     * stored, so an earlier selection survives it.
     */
    private Map<String, String> selectRangeMap;

    private KLineChartListener mCallback;
    private ArrayList<StockQuote> mDataList;
    private MarketIntervalPagerAdapter mAdapter;
    private UPCommonViewPager mViewPager;

    private int intervalType;
    /**
     * Index of the current page. It starts at 0 and changes only in onPageSelected, before
     * recoverRange uses it in the map key.
     */
    private int intervalIndex;
    private StockQuote mCurrentData;
    private TextView mIntervalSwitchTv;
    private MarketIntervalIndexChangeDialog mIndexChangeDialog;
    /**
     * The showStats value from the latest updateStatsDataView call, replayed when a selection is
     * restored.
     */
    private boolean isShowing;

    public static MarketIntervalFragment instance(StockQuote data, int intervalType, KLineChartListener callback) {
        MarketIntervalFragment fragment = new MarketIntervalFragment();
        fragment.intervalType = intervalType;
        fragment.mCallback = callback;
        fragment.setData(data);
        return fragment;
    }

    private void dismissTypePopupWindow() {
        if (mIndexChangeDialog != null) {
            mIndexChangeDialog.dismiss();
        }
    }

    /**
     * The adapter gets this fragment as its listener, so page events pass through the methods
     * below before they reach mCallback. Swiping is off, so pages change only through
     * setCurrentItem, and an offscreen limit of 2 keeps all three pages loaded. The listener is
     * added after the first setCurrentItem, so that first selection does not run onPageSelected.
     * Removing the listener first keeps a repeated call from adding it twice.
     */
    private void initViewPager() {
        mDataList = MarketDataUtils.buildStockListWithCategory(setCodes, codes, names, 0);
        mAdapter = new MarketIntervalPagerAdapter(getChildFragmentManager(), mDataList, intervalType, this);
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(intervalIndex);
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Builds the dialog only once and re-shows it on later calls. The item id is used as the index
     * into names, and item 0 is preselected only when the dialog is built.
     */
    private void toggleTypePopupWindow() {
        if (mIndexChangeDialog == null) {
            List<UPBottomItem> list = UPBottomItem.toList(names);
            mIndexChangeDialog = new MarketIntervalIndexChangeDialog(mActivity, list);
            mIndexChangeDialog.setItemListener(bottomItem -> {
                int index = bottomItem.getId();
                mIntervalSwitchTv.setText(names[index]);
                // The label changes on every pick, but the pager moves only when the pick differs
                // from the current page.
                if (intervalIndex != index) {
                    setCurrentItem(index);
                }
            }).setMultiChoice(false).selectItem(0, true);

        }
        mIndexChangeDialog.show();
    }

    @Override
    public void clickIndex() {
        toggleTypePopupWindow();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_fragment;
    }

    public int getIntervalIndex() {
        return intervalIndex;
    }

    @Override
    public void initView(View view) {
        // The maps are created here, so recoverRange returns early if it is called before the view
        // exists.
        disPlayRangeMap = new HashMap<>();
        selectRangeMap = new HashMap<>();
        mViewPager = view.findViewById(MarketIds.up_market_view_pager);
        mIntervalSwitchTv = view.findViewById(MarketIds.mIntervalSwitchTv);
        mIntervalSwitchTv.setOnClickListener(v -> {
            toggleTypePopupWindow();
        });
        mActivity.setVisibility(intervalType == 0, mIntervalSwitchTv);
        initViewPager();
    }

    @Override
    public void kLineData(List<UPMarketKLineData> data) {
        if (mCallback != null) {
            mCallback.kLineData(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissTypePopupWindow();
    }

    @Override
    public void onSwitchLandPort() {
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
        }
    }

    //恢复当前区间页保存的显示范围和选中范围
    public void recoverRange() {
        if (disPlayRangeMap == null || selectRangeMap == null) {
            return;
        }
        // This is the same key that the update methods use when they store a range, so only ranges
        // reported under the current type and page are read back.
        String disPlayRangeKey = intervalType + "" + intervalIndex;
        String disPlayRange = disPlayRangeMap.get(disPlayRangeKey);
        if (!TextUtils.isEmpty(disPlayRange)) {
            int start = Integer.parseInt(disPlayRange.split("")[0]);
            int end = Integer.parseInt(disPlayRange.split("")[1]);
            Logger.warning(TAG, String.format("", intervalType, intervalIndex, disPlayRange));
            if (mCallback != null) {
                mCallback.updateDisplayRange(start, end, intervalType, intervalIndex, true);
            }
        }

        String selectRangeKey = intervalType + "" + intervalIndex;
        String selectRange = selectRangeMap.get(selectRangeKey);
        if (!TextUtils.isEmpty(selectRange)) {
            final int selectStart = Integer.parseInt(selectRange.split("")[0]);
            final int selectEnd = Integer.parseInt(selectRange.split("")[1]);
            Logger.warning(TAG, String.format("", intervalType, intervalIndex, selectRange));
            // The selection is replayed after 500 ms. isShowing and mCallback are read when the
            // task runs, not when it is posted.
            DelayTaskUtil.postDelayed(() -> {
                if (mCallback != null) {
                    mCallback.updateStatsDataView(selectStart, selectEnd, intervalType, intervalIndex, isShowing, true);
                }
            }, 500L);
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
    }

    /**
     * Does nothing before initView. Moving to a different page triggers onPageSelected.
     */
    public void setCurrentItem(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void updateDisplayRange(int start, int end, int intervalType, int subType, boolean removeCross) {
        if (mCallback != null) {
            mCallback.updateDisplayRange(start, end, intervalType, subType, removeCross);
        }
        disPlayRangeMap.put(intervalType + "" + subType, start + "" + end);
    }

    @Override
    public void updateStatsDataView(int start, int end, int intervalType, int subType, boolean showStats, boolean removeCross) {
        this.isShowing = showStats;
        if (mCallback != null) {
            mCallback.updateStatsDataView(start, end, intervalType, subType, showStats, removeCross);
        }
        if (start == -1 && end == -1) {
            return;
        }
        selectRangeMap.put(intervalType + "" + subType, start + "" + end);
    }

    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The index is set before recoverRange, which builds its keys from it. The page is
            // marked active before its ranges are replayed.
            intervalIndex = position;
            mCurrentData = mDataList.get(position);
            mAdapter.getItem(position).setActiveState(true);
            recoverRange();
            // Posts a new quote built from the arrays, not the adapter's list entry, to
            // subscribers of the interval-stock-changed key.
            StockQuote data = new StockQuote(setCodes[position], codes[position]);
            data.name = names[position];
            UPLiveDataBus.getInstance().with(UPLiveDataBus.KEY_INTERVAL_STOCK_CHANGED).setValue(data);
        }
    };

}
