/*
 * Shows a minute-by-minute chart for a day picked elsewhere, with a header of price, change, ratio
 * and average price plus previous-day and next-day buttons. A pick arrives through
 * setLongClickKlineData and is posted to a main-thread handler, delayed for long clicks, so only
 * the latest pick is handled. handleMessage writes the date from the item's type, resets the
 * header and cross state and calls startRefreshMinuteData. That method requests minute data
 * through a lazily created monitor agent, merges each result into mMinuteDataList, pushes it to
 * the trend view and redraws the header; it keeps refreshing only for the statusA day or a star
 * item. The lower chart's index is cycled or chosen from mViceIndexes, saved through IndexSettings
 * and applied by initRender, and hide cancels requests, notifies the host and drops the quote.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.ActivityStack;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.timeshare.BaseIndexView;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UPMarketStockHisMinuteView extends ConstraintLayout implements View.OnClickListener, UPMarketUIStockTrendView.Callback,
        UPMarketStockIndexChooseDialog.IndexChooseListener, Handler.Callback {
    /**
     * Only message kind posted to mHandler; removing it before each post keeps at most one header
     * update pending.
     */
    private static final int MSG_WHAT_UPDATE_TITLE = 1;

    private TextView mDateView;
    private TextView mAvgPriceView;
    private TextView mCloseTitle;
    private TextView mPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;
    private TextView mPreView;
    private TextView mNextView;

    private UPMarketUIStockTrendView mTrendView;
    private StockQuote mMarketData;
    /**
     * Item of the current pick; setLongClickKlineData compares its type to skip repeated picks,
     * and hide clears it.
     */
    private BaseChartRenderer.ItemData mData;
    private HisMinuteCallback mCallback;
    private UPMarketMonitorAgent mMarketAgent;
    /**
     * Merged minute data of the picked day; entry 0 supplies the last bar shown in the header
     * outside cross-line mode.
     */
    private List<HistoryData> mMinuteDataList;
    /**
     * Set once a network-error toast has been shown so repeated failures of one request toast only
     * once; reset when a new request starts.
     */
    private boolean sIsToastNetError;
    /**
     * Bound to the main looper with this view as callback, so handleMessage and its view updates
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Tracks whether the trend view's cross line is shown, so a data result redraws the header in
     * the same mode.
     */
    private boolean mCrossShown = false;
    private UPMarketStockIndexChooseDialog mIndexChooseDialog;
    /**
     * Index ids that can be chosen or cycled for the lower chart, built in initViceIndex; null
     * until show runs.
     */
    private Integer[] mViceIndexes;
    /**
     * True between show and hide; setLongClickKlineData ignores picks while it is false.
     */
    private boolean mIsShown;

    public UPMarketStockHisMinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMarketStockHisMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_stock_his_minute_layout, this, true);
        view.findViewById(MarketIds.up_market_his_minute_close_btn).setOnClickListener(this);
        view.findViewById(MarketIds.up_market_his_minute_pre_day).setOnClickListener(this);
        view.findViewById(MarketIds.up_market_his_minute_next_day).setOnClickListener(this);
        mDateView = view.findViewById(MarketIds.up_market_his_minute_date);
        mAvgPriceView = view.findViewById(MarketIds.up_market_his_minute_av_price);
        mCloseTitle = view.findViewById(MarketIds.up_market_his_minute_close);
        mPriceView = view.findViewById(MarketIds.up_market_his_minute_now_price);
        mChangeValueView = view.findViewById(MarketIds.up_market_his_minute_chg_value);
        mChangeRatioView = view.findViewById(MarketIds.up_market_his_minute_chg_ratio);
        mPreView = view.findViewById(MarketIds.up_market_his_minute_pre_day);
        mNextView = view.findViewById(MarketIds.up_market_his_minute_next_day);

        mTrendView = view.findViewById(MarketIds.up_market_his_minute_trend_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
    }

    @Override
    public void onClickViceGraph(int x) {
        // Tapping the lower chart moves to the next id in mViceIndexes and rebuilds the renders.
        switchViceIndex();
    }

    @Override
    public void updateIndexData(BaseChartRenderer.LegendItems items) {

    }

    @Override
    public void updateTrendLongClickView(BaseChartRenderer.ItemData data, boolean isStar) {
        // Cross-line moves refresh the header from the item under the cross line.
        UPMarketStockHisMinuteView.this.updateHeaderView(data, true);
    }

    @Override
    public void onCrossStateChanged(int crossState) {
        // State 1 counts as cross line hidden and any other value as shown, which picks the header
        // mode.
        boolean isShown = crossState != 1;
        mCrossShown = isShown;
        updateHeaderView(mData, isShown);
    }

    @Override
    public void onClickIndexName(boolean isMainIndex, int legendFlags) {
        // Needs show to have run, since mViceIndexes is built there; the dialog is created once
        // and reused with the current list and selection.
        ArrayList<Integer> selections = new ArrayList<>(Arrays.asList(mViceIndexes));

        int indexId = getCurrentIndex();
        if (mIndexChooseDialog == null) {
            mIndexChooseDialog = new UPMarketStockIndexChooseDialog(ActivityStack.getInstance().getTopActivity(), this);
        }
        mIndexChooseDialog.setSelection(selections, indexId, false, legendFlags);
        mIndexChooseDialog.show();
    }

    /**
     * Major indexes and category 15 always use 102. Otherwise the stored choice is used if it is
     * in mViceIndexes, falling back to the first entry of mViceIndexes (101 if it is not set).
     */
    private int getCurrentIndex() {
        if (mMarketData != null && (StockUtil.isMajorIndex(mMarketData) || mMarketData.category == 15)) {
            return 102;
        }
        int indexId = IndexSettings.getHisMinViceIndexCurrentId(getContext(), 101);
        if (mViceIndexes != null && isIndexValid(indexId, mViceIndexes)) {
            return indexId;
        }
        return mViceIndexes != null && mViceIndexes.length > 0 ? mViceIndexes[0] : 101;
    }

    /**
     * Linear search; comparing with the int id unboxes each Integer entry.
     */
    private boolean isIndexValid(int indexId, Integer[] indexes) {
        boolean isValid = false;
        for (Integer index : indexes) {
            if (indexId == index) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    private void initRender() {
        // Main render with id 1, in history mode and with flag 128 added; initRender reads
        // mMarketData, so it must run after show.
        BaseChartRenderer mainRender = IndexFactory.createIndexView(getContext(), mTrendView, 0, 1, false);
        // Flag 2 survives only when this outer test passes and the inner type5 test below fails;
        // every other quote has it cleared.
        if (!StockUtil.isSameStock(mMarketData.category, mMarketData.origCategory) && mMarketData.category != 18 &&
                !(MarketCodes.isType2829(mMarketData.origCategory) && mMarketData.setCode == 1)) {
            if (MarketCodes.isIndexOfType5(mMarketData.setCode, mMarketData.category) && TextUtils.isEmpty(mMarketData.relatedBlockId) && mMarketData.sessionA <= 0) {
                mainRender.clearFlags(2);
            }
        } else {
            mainRender.clearFlags(2);
        }
        mainRender.addFlags(128);
        ((BaseIndexView) mainRender).setHistoryMode(true);

        int indexId = getCurrentIndex();
        // The lower chart uses the id from getCurrentIndex, and gets flag 8 when IndexFactory
        // reports missing permissions for it.
        BaseChartRenderer[] indexRenders = new BaseChartRenderer[]{
                IndexFactory.createIndexView(getContext(), mTrendView, 0, indexId, false)
        };
        if (indexRenders[0] instanceof BaseIndexView) {
            ((BaseIndexView) indexRenders[0]).setHistoryMode(true);
        }

        if (IndexFactory.lacksPermissions(getContext(), indexId)) {
            indexRenders[0].addFlags(8);
        }

        mTrendView.setCallback(this);
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setRenders(mainRender, indexRenders);
        mTrendView.setData(mMarketData);
        // The minute list goes to slot 1, the same slot startRefreshMinuteData fills when results
        // arrive.
        mTrendView.setMinuteDataAt(1, mMinuteDataList);
    }

    private void initViceIndex() {
        ArrayList<Integer> indexIdList = new ArrayList<>();

        // Null quotes, major indexes, Asia indexes and category 15 get only 102; all others get
        // 101 then 102.
        if (mMarketData == null || StockUtil.isMajorIndex(mMarketData) || StockUtil.isAsiaIndex(mMarketData) || mMarketData.category == 15) {
            // none
        } else {
            indexIdList.add(101);
        }
        indexIdList.add(102);

        mViceIndexes = indexIdList.toArray(new Integer[0]);
    }

    private void switchViceIndex() {
        int currentIndex = getCurrentIndex();
        int nextIndex = getNextIndex(currentIndex);
        // The next id is saved first because initRender reads it back through getCurrentIndex.
        IndexSettings.setHisMinViceIndexCurrentId(getContext(), nextIndex);

        initRender();
    }

    /**
     * Returns the entry after id, wrapping to the first: with [101, 102], 101 gives 102 and 102
     * gives 101; with [102] it stays 102, and an id not in the list comes back unchanged.
     */
    private int getNextIndex(int id) {
        boolean flag = false;
        for (int i = 0, len = mViceIndexes.length; i < len; i++) {
            int iid = mViceIndexes[i];
            if (id == iid) {
                flag = true;
            }
            if (flag) {
                if (i < len - 1) {
                    return mViceIndexes[i + 1];
                } else {
                    return mViceIndexes[0];
                }
            }
        }
        return id;
    }

    public void setCallback(HisMinuteCallback callback) {
        mCallback = callback;
    }

    public void setLongClickKlineData(BaseChartRenderer.ItemData data, boolean longClick) {
        if (mMarketData == null || data == null || !mIsShown) {
            return;
        }
        // A pick with the same type as the last one is ignored.
        if (mData != null && mData.type == data.type) {
            // not need to change
            return;
        }

        mData = data;
        // Dropping the pending message before posting means quick successive picks load only the
        // last; a long click waits 500 ms, others run on the next loop turn.
        mHandler.removeMessages(MSG_WHAT_UPDATE_TITLE);
        Message message = mHandler.obtainMessage(MSG_WHAT_UPDATE_TITLE, data);
        mHandler.sendMessageDelayed(message, longClick ? 500 : 0);
    }

    public void show(StockQuote quote) {
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        mIsShown = true;
        mMarketData = quote;
        // The id list is built before initRender because initRender reads it through
        // getCurrentIndex.
        initViceIndex();
        initRender();
    }

    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
        mIsShown = false;

        // Requests are cancelled before the list and quote they write to are cleared.
        stopRefreshData();

        if (mCallback != null) {
            mCallback.onExit();
        }

        // With these cleared, picks are ignored until show runs again.
        mData = null;
        mMarketData = null;
        mMinuteDataList = null;
    }

    /**
     * The callbacks below with empty bodies do nothing here; supportSettings reports true while
     * chip and interval stats are reported as unsupported.
     */
    @Override
    public void onClickIndexSetting() {

    }

    @Override
    public void onSwitchLandPort() {

    }

    @Override
    public void onClickMainGraph() {

    }

    @Override
    public void regionStatsSwitchChanged(boolean isOpen) {

    }

    @Override
    public void updateStatsDataView(int valueTop, int valueLow) {

    }

    @Override
    public void onIndexChose(int indexId, boolean isMain, int legendFlags) {
        // Saving the chosen id is enough because initRender reads it back through getCurrentIndex.
        IndexSettings.setHisMinViceIndexCurrentId(getContext(), indexId);
        initRender();
    }

    @Override
    public StockQuote getMaskData() {
        return null;
    }

    @Override
    public void setMaskData(StockQuote data) {

    }

    @Override
    public void onClickLockView(int x) {

    }

    @Override
    public boolean supportSettings() {
        return true;
    }

    @Override
    public boolean supportChip() {
        return false;
    }

    @Override
    public boolean supportIntervalStats() {
        return false;
    }

    @Override
    public void onClickIntervalStatsCloseIcon() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close hides the panel; the day buttons only forward to the host callback.
        if (viewId == MarketIds.up_market_his_minute_close_btn) {
            hide();
        } else if (viewId == MarketIds.up_market_his_minute_pre_day) {
            if (mCallback != null) {
                mCallback.goPreDay();
            }
        } else if (viewId == MarketIds.up_market_his_minute_next_day) {
            if (mCallback != null) {
                mCallback.goNextDay();
            }
        }
    }

    @Override
    public void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> indexItems, SparseArray<IndexHolderData.IndexItem> maskItems) {

    }

    private void updateHeaderView(BaseChartRenderer.ItemData data, boolean isStar) {
        // In cross-line mode an item with hasData is skipped, so only items without it fill the
        // header from their own fields.
        if (data == null || (isStar && data.hasData)) {
            return;
        }

        double changeAmount = 0.0, changeRatio = 0.0, nowPrice = 0.0, averagePrice = 0.0;
        // Cross-line mode reads the header straight from the item: change as amount, low as ratio,
        // preClose as price and changeRate as average.
        if (isStar) {
            changeAmount = data.change;
            changeRatio = data.low;
            nowPrice = data.preClose;
            averagePrice = data.changeRate;
            mCloseTitle.setText(getContext().getString(MarketStringRes.up_market_his_minute_data));
            mChangeValueView.setText(StockUtils.formatValueOrDash(changeAmount, mMarketData.precise, nowPrice));
            mChangeRatioView.setText(StockUtils.formatChangeOrDash(changeRatio, changeAmount, nowPrice));
            mPriceView.setText(StockColor.formatValue(nowPrice, mMarketData.precise));
            mAvgPriceView.setText(StockColor.formatValue(averagePrice, mMarketData.precise));
        } else {
            // Otherwise the title depends on whether the item's type equals statusA, and the
            // values come from the last bar of entry 0.
            if (mMarketData.statusA == data.type) {
                mCloseTitle.setText(getContext().getString(MarketStringRes.up_market_his_minute_new));
            } else {
                mCloseTitle.setText(getContext().getString(MarketStringRes.up_market_his_minute_close));
            }
            if (mMinuteDataList != null && !mMinuteDataList.isEmpty()) {
                HistoryData todayClose = mMinuteDataList.get(0);
                if (todayClose != null && todayClose.bars != null && todayClose.bars.length > 0) {
                    HistoryData.HistoryBar historyBar = todayClose.bars[todayClose.bars.length - 1];
                    // Example: preClose 10.00 and a last price of 10.50 give change 0.50 and ratio
                    // 0.05; a preClose of 0 gives ratio 0 instead of dividing by zero.
                    changeAmount = historyBar.price - todayClose.preClose;
                    changeRatio = todayClose.preClose != 0 ? changeAmount / todayClose.preClose : 0;
                    nowPrice = historyBar.price;
                    averagePrice = historyBar.avgPrice;
                    mChangeValueView.setText(StockUtils.formatValueOrDash(changeAmount, mMarketData.precise, nowPrice));
                    mChangeRatioView.setText(StockUtils.formatChangeOrDash(changeRatio, changeAmount, nowPrice));
                    mPriceView.setText(StockColor.formatValue(nowPrice, mMarketData.precise));
                    mAvgPriceView.setText(StockColor.formatValue(averagePrice, mMarketData.precise));
                }
            }
        }

        // If no bar was available the amount stays 0, so the colour is the one for zero change.
        int color = StockColor.getColorForValue(getContext(), changeAmount);
        mCloseTitle.setTextColor(color);
        mPriceView.setTextColor(color);
        mChangeValueView.setTextColor(color);
        mChangeRatioView.setTextColor(color);

        // Day buttons change only outside cross-line mode: previous is disabled for suspended
        // items, next for star items.
        if (!isStar) {
            mPreView.setEnabled(!data.isSuspended);
            mNextView.setEnabled(!data.isStar);
        }

    }

    private void startRefreshMinuteData(BaseChartRenderer.ItemData data) {
        if (mMarketData == null || TextUtils.isEmpty(mMarketData.code)) {
            return;
        }

        if (mMarketAgent == null) {
            mMarketAgent = new UPMarketMonitorAgent(getContext());
        }

        // Old data is dropped so the merge below starts from the new day.
        if (mMinuteDataList != null) {
            mMinuteDataList.clear();
        }

        // Only the statusA day or a star item keeps receiving updates; for other days the agent is
        // cancelled after the first successful result.
        final boolean refresh = mMarketData.statusA == data.type || data.isStar;
        QuoteRequest2 request2 = new QuoteRequest2(mMarketData.setCode, mMarketData.code);
        // 加载最后一条的数据
        request2.setOffset(getStartNo(mMinuteDataList));
        if (mMarketData.statusA != data.type) {
            // The sort type carries the item's type only for days other than the statusA day.
            request2.setSortType(data.type);
        }
        sIsToastNetError = false;
        mMarketAgent.requestType9(0, request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // A success merges the new list into the stored one, pushes it to slot 1 and moves
                // the agent's start to the last bar of the newest entry.
                if (result.isSuccess()) {
                    List<HistoryData> dataList = result.getMinuteList();
                    mMinuteDataList = StockUtils.mergeQuoteList(mMinuteDataList, dataList, 1);
                    mTrendView.setMinuteDataAt(1, mMinuteDataList);
                    mMarketAgent.updateStartNo(0, getStartNo(mMinuteDataList));
                    UPMarketStockHisMinuteView.this.updateHeaderView(mData, mCrossShown);
                    if (!refresh) {
                        stopRefreshData();
                    }
                } else if (!NetworkUtils.isNetworkAvailable(getContext()) && !sIsToastNetError) {
                    sIsToastNetError = true;
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, 0).show();
                }
            }
        });
    }

    /**
     * Index of the last bar in the last entry, e.g. 241 bars give 240, or 0 for an empty list or
     * an entry without bars.
     */
    private int getStartNo(List<HistoryData> rawList) {
        int startNo = 0;
        if (rawList != null && !rawList.isEmpty()) {
            HistoryData historyData = rawList.get(rawList.size() - 1);
            if (historyData.bars != null && historyData.bars.length != 0) {
                startNo = historyData.bars.length - 1;
            }
        }
        return startNo;
    }

    private void stopRefreshData() {
        if (mMarketAgent != null) {
            mMarketAgent.cancelAll();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message arriving while the view is not shown is dropped and reported as not handled.
        if (!isShown()) {
            return false;
        }
        BaseChartRenderer.ItemData data = (BaseChartRenderer.ItemData) msg.obj;
        if (mMinuteDataList != null) {
            mMinuteDataList.clear();
        }
        mDateView.setText(ChartUtil.formatDate(data.type));
        updateHeaderView(data, false);
        // Cross state 1, which onCrossStateChanged treats as hidden, is set before the new day's
        // data loads.
        mTrendView.setCrossState(1);
        startRefreshMinuteData(data);
        return true;
    }

    /**
     * Implemented by the host: onExit is called from hide, goPreDay and goNextDay from the day
     * buttons.
     */
    public interface HisMinuteCallback {

        /**
         * 退出back
         */
        void onExit();

        /**
         * 前一天
         */
        void goPreDay();

        /**
         * 下一天
         */
        void goNextDay();
    }
}
