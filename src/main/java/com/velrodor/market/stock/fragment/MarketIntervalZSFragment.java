/*
 * Shows one of three indices, chosen by intervalIndex from the parallel names/codes/setCodes
 * arrays, through a child MarketIntervalKLineFragment that this fragment embeds and serves as
 * trend-view callback. When the child reports a chart position through updateStatsDataView, the
 * StatsData it returns fills ten value views, and the outcome is forwarded to the caller's
 * KLineChartListener. intervalType picks which statistics panel is visible, and type 1 also loads
 * two amounts from LhApiClient. The selected index's change ratio is requested through a monitor
 * agent while the fragment is between onResume and onStop. intervalType, intervalIndex and the
 * listener must be set by instance() before the view is built, because initView reads them.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.article.LhApiClient;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.listener.KLineChartListener;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.market.view.UPMarketQXDetailDialog;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.List;

public class MarketIntervalZSFragment extends MarketBaseFragment implements UPMarketUIStockTrendView.Callback {
    /**
     * Parallel arrays indexed by intervalIndex; setCodes[i] is paired with codes[i] as a request
     * key. intervalIndex outside 0..2 throws in initView and in the quote callback.
     */
    private final String[] names = {"上证指数","深证指数","创业板指"};
    private final String[] codes = {"000001","399001","399006"};
    private final int[] setCodes = {1, 0, 0};
    private TextView mTopDateRangeTv;
    private TextView mIntervalSwitchTv;
    private View mStatsContent1;
    private TextView mStatsDateRangeView;
    private View mStatsContent2;
    /**
     * Ten views filled by position in setStatsData; index 0 is the change ratio and index 9 the
     * trade count.
     */
    private TextView[] mStatsValueViews;

    private TextView mHgtValueTv;
    private TextView mSgtValueTv;
    private TextView mIndexValueTv;

    private MarketIntervalKLineFragment mIntervalKLineFragment;

    private KLineChartListener mIntervalCallBack;

    private int intervalType, intervalIndex;

    private UPMarketMonitorAgent mMonitor;

    /**
     * The child is created only once, so later calls with other data do nothing.
     * commitAllowingStateLoss lets the commit go through even after state is saved. The active
     * state is pushed right after the commit, because setActiveState only reaches an existing
     * child.
     */
    private void initKLineFragment(StockQuote data) {
        if (mIntervalKLineFragment == null) {
            // The child gets this fragment as its trend callback and the caller's KLineChartListener
            // for index clicks and rotation.
            mIntervalKLineFragment = MarketIntervalKLineFragment.newInstance(1, intervalType, intervalIndex, this, this.mIntervalCallBack);
            mIntervalKLineFragment.setData(data);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(MarketIds.mIntervalKLineLayout, mIntervalKLineFragment);
            transaction.commitAllowingStateLoss();
            mIntervalKLineFragment.setActiveState(mIsActiveState);
        }
    }

    /**
     * Fields are assigned directly on the new instance; setData makes the quote available to
     * initWithData, which builds the child.
     */
    public static MarketIntervalZSFragment instance(StockQuote data, int intervalType, int intervalIndex,
                                                KLineChartListener mIntervalCallBack) {
        MarketIntervalZSFragment fragment = new MarketIntervalZSFragment();
        fragment.intervalType = intervalType;
        fragment.intervalIndex = intervalIndex;
        fragment.mIntervalCallBack = mIntervalCallBack;
        fragment.setData(data);
        return fragment;
    }

    /**
     * Only interval type 1 loads these amounts. Each non-null value is multiplied by 1,000,000
     * before binding, e.g. 12.5 becomes 12,500,000. A null value is passed on unchanged to the
     * binder.
     */
    private void initBxMarketStat() {
        if (this.intervalType == 1)
            LhApiClient.getBxMarketStat(resp -> {
                if (resp.isSuccess() && resp.getData() != null) {
                    Double shAmout = resp.getData().shAmout;
                    Double szAmout = resp.getData().szAmout;
                    if (shAmout != null) {
                        shAmout = shAmout * 1000000;
                    }
                    if (szAmout != null) {
                        szAmout = szAmout * 1000000;
                    }
                    StockUtils.bindColoredValue(mHgtValueTv, shAmout, 2, "--");
                    StockUtils.bindColoredValue(mSgtValueTv, szAmout, 2, "--");
                }
            });
    }
    /**
     * Cancels any pending request with id 0 first, so repeated resumes do not stack requests. All
     * three indices are requested, but only the entry whose code equals codes[intervalIndex]
     * updates mIndexValueTv.
     */
    private void startRefreshHQ() {
        stopRefreshHQ();
        QuoteRequest2 request2 = new QuoteRequest2();
        for (int i = 0; i < codes.length; ++i) {
            request2.addKey(setCodes[i], codes[i]);
        }
        mMonitor.requestType6(0, request2, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> list = result.getPrimaryList();
                if (list != null && !list.isEmpty()) {
                    for (StockQuote data : list) {
                        if (!TextUtils.equals(codes[intervalIndex], data.code)) {
                            continue;
                        }
                        double changeRatio = data.changeRatio;
                        StockListTextBinder.setValueWithColor(mActivity, mIndexValueTv, changeRatio, changeRatio, changeRatio);
                    }
                }
            }
        });
    }
    /**
     * mMonitor is created in initView, so this can run before the view exists without failing.
     */
    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }
    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_zs_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mIntervalSwitchTv = rootView.findViewById(MarketIds.mIntervalSwitchTv);
        mIntervalSwitchTv.setText(names[intervalIndex]);
        mStatsContent1 = rootView.findViewById(MarketIds.mStatsContent1);
        mStatsContent2 = rootView.findViewById(MarketIds.mStatsContent2);
        mTopDateRangeTv = rootView.findViewById(MarketIds.mTopDateRangeTv);
        mStatsDateRangeView = rootView.findViewById(MarketIds.up_market_date_range);
        // Fill-and-stroke with a 0.5 stroke draws these texts slightly bolder than normal.
        mStatsDateRangeView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mStatsDateRangeView.getPaint().setStrokeWidth(0.5f);
        mStatsValueViews = new TextView[]{
                rootView.findViewById(MarketIds.up_market_stats_value1),
                rootView.findViewById(MarketIds.up_market_stats_value2),
                rootView.findViewById(MarketIds.up_market_stats_value3),
                rootView.findViewById(MarketIds.up_market_stats_value4),
                rootView.findViewById(MarketIds.up_market_stats_value5),
                rootView.findViewById(MarketIds.up_market_stats_value6),
                rootView.findViewById(MarketIds.up_market_stats_value7),
                rootView.findViewById(MarketIds.up_market_stats_value8),
                rootView.findViewById(MarketIds.up_market_stats_value9),
                rootView.findViewById(MarketIds.up_market_stats_value10),
        };
        for (int i = 0; i < mStatsValueViews.length; i++) {
            mStatsValueViews[i].getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            mStatsValueViews[i].getPaint().setStrokeWidth(0.5f);
        }

        mHgtValueTv = rootView.findViewById(MarketIds.mHgtValueTv);
        mSgtValueTv = rootView.findViewById(MarketIds.mSgtValueTv);
        mIndexValueTv = rootView.findViewById(MarketIds.mIndexValueTv);

        // Type 0 shows the first stats block; type 1 shows the top date range and the second
        // block. Any other value hides all three.
        mActivity.setVisibility(intervalType == 0, mStatsContent1);
        mActivity.setVisibility(intervalType == 1, mTopDateRangeTv, mStatsContent2);
        mIntervalSwitchTv.setOnClickListener(view -> {
            if (mIntervalCallBack != null) {
                mIntervalCallBack.clickIndex();
            }
        });
        initBxMarketStat();
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote data) {
        initKLineFragment(data);
    }

    /**
     * Left empty: quote refreshing is driven by onResume and onStop instead.
     */
    @Override
    public void startRefreshData(int loadType) {

    }

    @Override
    public void regionStatsSwitchChanged(boolean open) {

    }

    @Override
    public void onClickIndexName(boolean include_hlocv, int index) {

    }

    @Override
    public void updateIndexData(BaseChartRenderer.LegendItems data) {

    }

    @Override
    public void onClickLockView(int select) {

    }

    @Override
    public void onClickMainGraph() {

    }

    @Override
    public void onClickViceGraph(int graphType) {

    }

    @Override
    public void onClickIntervalStatsCloseIcon() {

    }

    @Override
    public void onCrossStateChanged(int state) {

    }

    /**
     * Opens a dialog comparing the current index values with the values passed as qxData.
     */
    @Override
    public void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> currentData, SparseArray<IndexHolderData.IndexItem> qxData) {
        UPMarketQXDetailDialog dlg = new UPMarketQXDetailDialog(mActivity);
        dlg.setData(currentData, qxData);
        dlg.showDialog();
    }

    @Override
    public void updateTrendLongClickView(BaseChartRenderer.ItemData item, boolean up_or_down) {

    }

    @Override
    public boolean supportChip() {
        return false;
    }

    @Override
    public boolean supportSettings() {
        return false;
    }

    @Override
    public void onClickIndexSetting() {

    }

    /**
     * The quote request runs only while resumed, and onStop cancels it.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRefreshHQ();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshHQ();
    }

    /**
     * Rotation requests from the child's chart are passed on to the caller's listener.
     */
    @Override
    public void onSwitchLandPort() {
        if (mIntervalCallBack != null) {
            mIntervalCallBack.onSwitchLandPort();
        }
    }

    @Override
    public boolean supportIntervalStats() {
        return true;
    }

    @Override
    public void setMaskData(StockQuote data) {
    }

    @Override
    public StockQuote getMaskData() {
        return null;
    }

    /**
     * Propagates to an existing child; a child created later gets the state in initKLineFragment.
     */
    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        if (mIntervalKLineFragment != null) {
            mIntervalKLineFragment.setActiveState(active);
        }
    }

    /**
     * Needs mData because prices are formatted with its precision. The change ratio shows "--"
     * when prevClosePrice is invalid, and its colour is then left unchanged. High, average, low
     * and close are each coloured by comparing them with prevClosePrice.
     */
    public void setStatsData(MarketStockHandicapFragment.StatsData data) {
        if (data == null)
            return;
        if (mData == null) {
            return;
        }
        this.mTopDateRangeTv.setText(data.dateRange);
        this.mStatsDateRangeView.setText(data.dateRange);
        this.mStatsValueViews[0].setText(DoubleUtils.isInvalid(new double[]{data.prevClosePrice}) ? "--" : NumberFormatUtil.formatPercent(data.changeRatio));
        if (!DoubleUtils.isInvalid(new double[]{data.prevClosePrice})) {
            this.mStatsValueViews[0].setTextColor(StockUtil.getChangeColor(getContext(), data.changeRatio));
        }
        this.mStatsValueViews[1].setText(NumberFormatUtil.formatVolume(data.dealAmount));
        this.mStatsValueViews[2].setText(StockColor.formatValue(data.highPrice, mData.precise));
        // High, average, low and close are coloured against the previous close.
        this.mStatsValueViews[2].setTextColor(StockColor.getChangeColor(getContext(), data.highPrice, data.prevClosePrice));
        this.mStatsValueViews[3].setText(StockColor.formatValue(data.prevClosePrice, mData.precise));
        this.mStatsValueViews[4].setText(StockColor.formatValue(data.averagePrice, mData.precise));
        this.mStatsValueViews[4].setTextColor(StockColor.getChangeColor(getContext(), data.averagePrice, data.prevClosePrice));
        this.mStatsValueViews[5].setText(NumberFormatUtil.formatPercent(data.turnoverRate));
        this.mStatsValueViews[6].setText(StockColor.formatValue(data.lowPrice, mData.precise));
        this.mStatsValueViews[6].setTextColor(StockColor.getChangeColor(getContext(), data.lowPrice, data.prevClosePrice));
        this.mStatsValueViews[7].setText(StockColor.formatValue(data.closePrice, mData.precise));
        this.mStatsValueViews[7].setTextColor(StockColor.getChangeColor(getContext(), data.closePrice, data.prevClosePrice));
        this.mStatsValueViews[8].setText(NumberFormatUtil.formatVolume(data.dealVolume));
        this.mStatsValueViews[9].setText(String.valueOf(data.tradeCount));
    }
    @Override
    public void updateStatsDataView(int uiType, int kLineType) {
        if (mIntervalKLineFragment != null)
        {
            MarketStockHandicapFragment.StatsData data = mIntervalKLineFragment.getStatsDataByIndex(uiType, kLineType);
            setStatsData(data);
            // No stats for this position turns interval statistics off in the child. This happens
            // before the callback, so isShowingInterval() is read after the switch.
            if (data == null)
                mIntervalKLineFragment.switchIntervalStatistics(false);
            if (mIntervalCallBack != null) {
                mIntervalCallBack.updateStatsDataView(uiType, kLineType, intervalType, intervalIndex, mIntervalKLineFragment.isShowingInterval(), false);
            }
        }
    }
}
