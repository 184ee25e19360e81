/*
 * Draws a K-line chart for one interval-statistics slot. It feeds the chart candles, a comparison
 * ("mask") stock's candles, DDE series and paid index series through one UPMarketMonitorAgent.
 * Each stream has its own TAG_ constant, so it can be cancelled alone. initView wires views and
 * listeners, and initWithData builds the renderers and subscribes to "IntervalChange" bus events
 * for this fragment's intervalType and intervalIndex. startRefreshData and stopRefreshData then
 * start and cancel every stream together. Dragging to the left end pages in 100 older candles and
 * tops up the mask and DDE lists to match. In landscape, a child chip fragment follows the cross
 * line and the price range.
 */
package com.velrodor.market.stock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.chart.BitmapLoader;

import com.velrodor.base2.ui.widget.UPAutoSizeTextView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.bus.IntervalChange;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketIds;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.listener.KLineChartListener;
import com.velrodor.market.view.MarketKLineExpandView;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.kline.KLineChartRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.model.ChartPoint;

import java.util.List;

/**
 * 区间统计显示K线
 */
public class MarketIntervalKLineFragment extends MarketBaseFragment implements View.OnClickListener, MarketKLineExpandView.OnItemClickListener, UPMarketUIStockTrendView.SizeChangeListener,
        UPMarketUIStockTrendView.DisplayChangeListener, MarketStockMaskChooseDialog.OnMaskChooseListener, UPMarketUIStockTrendView.MoveEndListener {

    /**
     * Request tags passed to mMonitor. Each live or paged stream gets its own tag, so
     * cancelRequests can stop one stream while the rest keep running.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    /**
     * One tag per vice index slot, matched by position to mViceIndexIds, so slot i always uses
     * TAG_VICE_INDEX[i].
     */
    private static final int[] TAG_VICE_INDEX = new int[]{3, 4, 5, 6};
    private static final int TAG_MASK_KLINE = 7;
    private static final int TAG_HIS_DDE = 9;
    private static final int TAG_KLINE_HIS = 10;
    private static final int TAG_MASK_HIS_KLINE = 8;


    /**
     * Stays null until initView runs, which is why several public methods check it before use.
     */
    public UPMarketUIStockTrendView mTrendView;
    private ProgressBar mProgressBar;
    /**
     * The main index ids 2 and 3 get special legend filtering in updateIndexData.
     */
    private int mMainIndexId = 2;
    /**
     * Holds four slots, but only the first mViceNum are rendered and refreshed. setViceIndex
     * ignores any slot index of 4 or more.
     */
    private final int[] mViceIndexIds = new int[]{101, 102, 103, 104};
    /**
     * Read from IndexSettings in initWithData and doSettingChange. The refresh loops index both
     * four-slot arrays with it.
     */
    private int mViceNum = 1;
    /**
     * Adjustment mode sent with candle and index requests. doSettingChange compares it with the
     * stored setting and drops cached candles when it differs.
     */
    private int mFQMode = 0;
    /**
     * Paid index series keyed by index id rather than by request tag. initRender pushes them to
     * the chart again whenever the renderers are rebuilt.
     */
    private SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    /**
     * Period code sent with every request. Code 1 alone allows the chip fragment and the 2048
     * render flag. Codes 1 to 3 leave the minute out of the stats date range.
     */
    private int mKLineType = 1;
    private SparseArray<ChartPoint> mBSDataList = new SparseArray<>();
    private List<PairData> mDDEDataList;
    private List<UPMarketKLineData> mKLineDataList;
    private List<UPMarketKLineData> mMaskKLineDataList;
    private MarketStockMaskChooseDialog mChooseDialog;
    /**
     * Candles to keep, also used as the count for DDE and index requests. It starts at 500, grows
     * by each page loadMoreKLineData appends, and setType resets it.
     */
    private int mKLineNum = 500;
    private UPMarketMonitorAgent mMonitor;
    /**
     * elapsedRealtime of the last successful candle response, which getWantNum uses to size the
     * next poll.
     */
    private long mLastKLineDataTime;
    /**
     * The same timestamp for the mask stock's candles.
     */
    private long mLastMaskKLineDataTime;
    /**
     * Cleared when a history page returns fewer than 100 candles, which stops further paging.
     * setType and doSettingChange set it back to true.
     */
    private boolean mHasMoreKLineData = true;
    private boolean mHasMoreMaskKLineData = true;
    /**
     * Set when settings change while the fragment is hidden, so onActive can apply the change
     * later.
     */
    private boolean mSettingChanged;
    private boolean mIsLandscape;
    private StockQuote mMaskData;
    private UPMarketUIStockTrendView.Callback mCallback;
    private KLineChartListener mIntervalCallBack;
    /**
     * Together with intervalIndex, identifies this chart's slot. Bus events are filtered by the
     * pair, and listener callbacks are tagged with it.
     */
    private int intervalType;
    private int intervalIndex;
    private FrameLayout mChipLayout;
    private MarketStockChipFragment mChipFragment;
    private LinearLayout marketValueLayout;
    public TextView mQjtjTv;
    private TextView marketKlineTitleTv;
    private ImageView marketSettingIv;
    private UPAutoSizeTextView tv1;
    private ImageView cmfbIv;
    /**
     * Captured from the second updateIndexData call that carries legend text, and not replaced
     * afterwards.
     */
    public BaseChartRenderer.LegendItems defaultItemData;
    /**
     * Counts updateIndexData calls that get past the empty-text check.
     */
    private int updateIndexDataTime;
    /**
     * Mirrors the selection of mQjtjTv. Only switchIntervalStatistics writes it.
     */
    public boolean intervalStatsEnabled = false;
    int[] mQjInts= new int[2];
    private TextView mMaskStockView;
    /**
     * Holds display arguments that arrive before mTrendView exists. initView then applies them.
     */
    private Bundle mDisplayArguments;
    private View mMaskAddView;
    /**
     * True when DDE data came back before any candles. The next successful candle load pushes DDE
     * to the chart and clears the flag.
     */
    private boolean mIsInitDDEFailed;

    /**
     * Last chart range reported by onMaxMinChanged, used to seed a newly created chip fragment.
     */
    private double mMaxValue;
    private double mMinValue;
    private MarketKLineExpandView mOperateExpandView;
    /**
     * Becomes true the first time interval stats are enabled and is never cleared. Bus events
     * toggle stats only once it is set.
     */
    private boolean firstShow=false;

    private int mQjtjOffsetY;

    /**
     * 创建MarketIntervalKLineFragment
     *
     * @param type     K线的类型
     * @param callback 事件回调
     * @return MarketIntervalKLineFragment
     */
    public static MarketIntervalKLineFragment newInstance(int type,int intervalType,int intervalIndex, UPMarketUIStockTrendView.Callback callback, KLineChartListener intervalCallBack) {
        // Values are stored straight into fields. mCallback is dereferenced without a null check
        // in onItemSelected and in the mask-loading paths, so callers pass a non-null callback.
        MarketIntervalKLineFragment fragment = new MarketIntervalKLineFragment();
        fragment.mKLineType = type;
        fragment.intervalType = intervalType;
        fragment.intervalIndex = intervalIndex;
        fragment.mCallback = callback;
        fragment.mIntervalCallBack = intervalCallBack;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_kline_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The stop* helpers call mMonitor without a null check, so they rely on initView having
        // run.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mProgressBar = rootView.findViewById(MarketIds.up_market_kline_progress_bar);

        mTrendView = rootView.findViewById(MarketIds.up_market_stock_kline_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        // Applies arguments that setDisplayArguments saved before the view existed.
        mTrendView.setDisplayArguments(mDisplayArguments);
        mTrendView.setSyncKLineView(false);
        mTrendView.setMoveEndCallBackListener(this);

        mIsLandscape = StockTagHelper.isStockLandActivity(getContext());
        initTitles(rootView);

        // Only portrait fixes the main and vice graph heights from dimension resources. Landscape
        // keeps the view's own sizing.
        if (!StockTagHelper.isStockLandActivity(getContext())) {
            int mainHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_main_height);
            int viceHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_vice_height);
            mTrendView.setGraphSpacing(mainHeight, viceHeight);
        }

        mOperateExpandView = rootView.findViewById(MarketIds.up_market_kline_operate_view);
        mOperateExpandView.setOnItemClickListener(this);
        mOperateExpandView.setExpandable(true);
        setOperateViewExpand(mDisplayArguments);
        // Read once here. doSettingChange checks it again against the current setting.
        mFQMode = IndexSettings.getXrxdValue(getContext());

        mMaskAddView = rootView.findViewById(MarketIds.up_market_stock_kline_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = rootView.findViewById(MarketIds.up_market_stock_kline_mask_stock);
        mMaskStockView.setOnClickListener(this);
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        // The dialog preselects the current mask stock, which may be null.
        mChooseDialog.setSelectedStock(mMaskData);

        View klineTitleLayout = rootView.findViewById(MarketIds.up_market_kline_title_layout);
        klineTitleLayout.setVisibility(View.GONE);

    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote data) {
        // The vice count must be read before initRender builds the renderers.
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), true);
        initRender();
        initChipFragment(rootView);
        setMaskViewVisible(data);
        setChipViewVisible(IndexSettings.chipShown);
        // The observer is bound to this fragment's lifecycle, and events for other intervals are
        // ignored. A matching event always sets the stats range. After firstShow, if mQjtjTv is
        // not selected, it also enables stats, unless ClickFilter flags the call as a fast repeat
        // under the "switchIntervalStatistics" key.
        UPLiveDataBus.getInstance().with("IntervalChange", IntervalChange.class).observe(this, intervalChange -> {
            if(mTrendView!=null&&intervalChange.intervalType==intervalType&&intervalChange.intervalIndex==intervalIndex) {
                mTrendView.setRegionStatsRange(intervalChange.minValue, intervalChange.maxValue);
                if (firstShow){
                    if (!mQjtjTv.isSelected()){
                        if(!ClickFilter.isFastClick("switchIntervalStatistics"))
                            switchIntervalStatistics(!intervalStatsEnabled);
                    }
                }
            }
        });
    }

    /**
     * Moves the chart's cross line to the given candle position.
     */
    public void moveCrossLine(int position){
        mTrendView.moveCrossToIndex(position);
    }


    @Override
    public void onActive() {
        // 设置信息修改过，则更新
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
        // Resyncs only when the layout's visibility differs from the global flag, for example
        // after the flag was flipped elsewhere while this fragment was inactive.
        if (mChipLayout != null && (mChipLayout.getVisibility() == View.VISIBLE) != IndexSettings.chipShown) {
            setChipViewVisible(IndexSettings.chipShown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used in onSearchClicked.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<StockQuote> quotes = StockPickLauncher.getResults(data);
            if (quotes != null && !quotes.isEmpty()) {
                // Only the first picked stock is used. onItemSelected ignores it when it is
                // already the mask stock.
                StockQuote quote = quotes.get(0);
                if (quote != null) {
                    mChooseDialog.setSelectedStock(quote);
                    onItemSelected(quote);
                }

                // 因选择股票的Dialog是MarketStockMaskChooseDialog，需要关闭
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onChanged(int direction, int indexGap, float xGestureArea, boolean visible) {
        // indexGap is used as a 1-based position. The listener gets indexGap-1, and the same
        // zero-based index selects the candle below.
        if(mIntervalCallBack!=null){
            mIntervalCallBack.updateDisplayRange(direction,indexGap-1,intervalType,intervalIndex,false);
        }
        if (mKLineDataList!=null&&mChipFragment!=null){
            // For example, with 500 candles, an indexGap of 500 reads element 499, while 501
            // returns without updating the chip fragment.
            if (indexGap>mKLineDataList.size())return;
            UPMarketKLineData kLineData = mKLineDataList.get(indexGap-1);
            int date = kLineData.date;
            double closePrice = kLineData.closePrice;
            CommonUtil.logInfo("onMove-date："+date);
            mChipFragment.updateData(date,closePrice);
        }

    }

    @Override
    public void onChipIconClicked() {
        // IndexSettings.chipShown is a static flag, so the toggle is shared with every reader of
        // IndexSettings.
        boolean isChip = !IndexSettings.chipShown;
        IndexSettings.chipShown = isChip;
        // 下面调用：重新设置筹码分布Fragment是否显示（需要IndexSettings的最新状态）
        setChipViewVisible(isChip);
        // While stats are on, they are switched off and back on 200 ms later, after
        // setChipViewVisible has changed the chart's right padding. onDestroy cancels the pending
        // re-enable.
        if (intervalStatsEnabled){
            switchIntervalStatistics(false);
            DelayTaskUtil.postDelayed(()->{
                switchIntervalStatistics(true);
            },200);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_kline_mask_add_btn) {
            // Loads subject stocks before showing the dialog. startRefreshBlockData returns early
            // unless the add button is visible and the dialog reports that it needs to load.
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == MarketIds.up_market_stock_kline_mask_stock) {
            // Tapping the shown mask stock name removes the comparison line.
            onItemSelected(null);
        }
    }

    @Override
    public void onCrossStateChanged(boolean crossState) {
        // 十字线退出时，刷新筹码分布数据
        if (!crossState && (mChipFragment != null && IndexSettings.chipShown)) {
                // Refreshes the chip fragment only while chips are shown.
                mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels delayed tasks such as the chip toggle's re-enable, so they cannot run after
        // destruction.
        DelayTaskUtil.cancelAll();
    }

    @Override
    public void onItemClick(long id) {
        if (id == MarketIds.up_market_kline_scale_large) {
            mTrendView.zoomIn();
        } else if (id == MarketIds.up_market_kline_scale_small) {
            mTrendView.zoomOut();
        } else if (id == MarketIds.up_market_kline_move_left) {
            mTrendView.scrollToIndex(-1, true);
        } else if (id == MarketIds.up_market_kline_move_right) {
            mTrendView.scrollToIndex(1, true);
        } else if (id == MarketIds.up_market_kline_orientation) {
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            // After asking the host to switch orientation, the cross state is reset to 1.
            setCrossState(1);
        }
    }

    @Override
    public void onItemSelected(StockQuote maskData) {
        // Selecting the current mask stock again is a no-op.
        if (StockUtil.isSameStock(mMaskData, maskData)) {
            return;
        }
        mMaskData = maskData;
        // Clears the old mask candles so the merge in startRefreshMaskKLineData starts from
        // scratch.
        mMaskKLineDataList = null;
        // The callback must be updated first, because startRefreshMaskKLineData takes the mask
        // stock from mCallback.getMaskData().
        mCallback.setMaskData(mMaskData);
        if (mMaskData != null) {
            // Clears the previous comparison line before the new stock's candles arrive.
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    @Override
    public void onLeftEnd() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Pages older candles while more exist. Otherwise a long toast says the left end has been
        // reached.
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        } else {
            ToastBuilder.makeText(context, context.getResources().getString(MarketStringRes.up_marketui_sdk_move_left_end), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMainGraphChanged(Rect mainGraphRect) {
       if (mOperateExpandView!=null) {
           // 更新操作栏的位置
           ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOperateExpandView.getLayoutParams();
           // Places the operate bar at the main graph's bottom minus a margin. For example, a
           // bottom of 600 px and a 40 px margin give a topMargin of 560.
           params.topMargin = mainGraphRect.bottom - getResources().getDimensionPixelSize(DimenRes2.up_market_kline_expand_view_margin_bottom);
           mOperateExpandView.requestLayout();
       }
        // 更新筹码分布Fragment
        if (mChipFragment != null) {
            setChipViewVisible(IndexSettings.chipShown);
            mChipFragment.onMainGraphChanged(mainGraphRect);
        }
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue, int maxIndex) {
        // Stored so initChipFragment can seed a chip fragment created later.
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        if (mChipFragment != null) {
            int date = maxIndex;
            // getClosePriceByDate scans for a candle whose date equals maxIndex and gives 0 when
            // none matches.
            double closePriceByDate = getClosePriceByDate(date);
            mChipFragment.updateData(maxIndex,closePriceByDate);
            mChipFragment.onMaxMinChanged(maxValue, minValue);
        }
    }

    @Override
    public void onRightEnd() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastBuilder.makeText(context, context.getResources().getString(MarketStringRes.up_marketui_sdk_move_right_end), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScrollToStart() {
        // Unlike onLeftEnd, reaching the start with no more data shows no toast.
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onSearchClicked() {
        StockPickLauncher pickLauncher = StockPickLauncher.create();
        // Limits the picker to set codes 0 and 1. The result returns through onActivityResult with
        // request code 100.
        pickLauncher.setFilter("setcode=0 or setcode=1");
        pickLauncher.startForFragmentResult(getContext(), this, 100);
    }

    /**
     * 处理设置修改
     */
    public void onSettingChanged() {
        // When hidden, the change is only flagged, and onActive applies it on the next activation.
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the cross line to state 1 unless it is in state 4.
        if (mTrendView != null && mTrendView.getCrossState() != 4) {
            mTrendView.setCrossState(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTrendView == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Fragment 切到后台时，清除十字线
        if (activity != null && activity instanceof UPBaseActivity) {
            // State 4 is kept only when the host activity itself is stopped. Any other stop resets
            // the cross line to state 1.
            boolean isStopState = ((UPBaseActivity) activity).isStopped() && mTrendView.getCrossState() == 4;
            if (!isStopState) {
                mTrendView.setCrossState(1);
            }
        }
        // 释放内存
        mTrendView.releaseCacheBitmap();
    }

    /**
     * Sums candles in the inclusive range [leftIndex, rightIndex]. It returns null when no candles
     * are loaded, leftIndex is negative or rightIndex is past the end.
     */
    public MarketStockHandicapFragment.StatsData getStatsDataByIndex(int leftIndex, int rightIndex) {
        MarketStockHandicapFragment.StatsData statsData = null;
        if (mKLineDataList != null && !mKLineDataList.isEmpty() && leftIndex >= 0 && rightIndex < mKLineDataList.size()) {
            statsData = new MarketStockHandicapFragment.StatsData();
            UPMarketKLineData leftKLineData = mKLineDataList.get(leftIndex);
            UPMarketKLineData rightKLineData = mKLineDataList.get(rightIndex);
            String leftTime = "";
            String rightTime = "";
            // Periods 1 to 3 show dates only. Other periods append each end's formatted minute.
            if (!(mKLineType == 1
                    || mKLineType == 2
                    || mKLineType == 3)) {
                leftTime = " " + ChartUtil.formatMinute(leftKLineData.minutes);
                rightTime = " " + ChartUtil.formatMinute(rightKLineData.minutes);
            }
            statsData.dateRange = leftKLineData.date + leftTime + " - " + rightKLineData.date + rightTime;
            // 设置昨收价格
            if (leftIndex > 0) {
                statsData.prevClosePrice = mKLineDataList.get(leftIndex - 1).closePrice;
            } else {
                if (mData != null && leftKLineData.date == mData.ipoDate) {
                    statsData.prevClosePrice = mData.ipoPrice;
                } else {
                    statsData.prevClosePrice = leftKLineData.openPrice;
                }
            }
            statsData.closePrice = rightKLineData.closePrice;
            // Inclusive count, so indexes 10 to 14 give 5 candles.
            statsData.tradeCount = rightIndex - leftIndex + 1;
            double avePrice = 0;
            for (int i = leftIndex; i <= rightIndex; i++) {
                UPMarketKLineData kLineData = mKLineDataList.get(i);
                avePrice += kLineData.closePrice;
                statsData.highPrice = Math.max(statsData.highPrice, kLineData.highPrice);
                if (i == leftIndex) {
                    // The low is seeded from the first candle, so StatsData's starting value never
                    // takes part in the min.
                    statsData.lowPrice = kLineData.lowPrice;
                } else {
                    statsData.lowPrice = Math.min(statsData.lowPrice, kLineData.lowPrice);
                }
                statsData.dealAmount += kLineData.dealAmount;
                statsData.dealVolume += kLineData.dealVol;
                // Turnover rate is summed across the range, not averaged.
                statsData.turnoverRate += kLineData.turnoverRate;
            }
            // averagePrice holds the mean close over the range. For closes 10, 11
            // and 12 it is 11.
            statsData.averagePrice = avePrice / (double) statsData.tradeCount; // 用来保存平均价格
            // Change relative to the previous close. For example, a previous close of 10 and a
            // close of 11 give 0.1.
            statsData.changeRatio = (statsData.closePrice - statsData.prevClosePrice) / statsData.prevClosePrice;
        }
        return statsData;
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        if (mIntervalCallBack!=null){
            // Pushes the current candle list, possibly null, to the listener on every active-state
            // change.
            mIntervalCallBack.kLineData(mKLineDataList);
        }
    }

    public void setChipViewVisible(boolean isChip) {
        // Shows chips only if both the argument and the global flag are true.
        boolean show = isChip && IndexSettings.chipShown;
        // Only a landscape stock screen with a type-13 category can show chips. Anything else
        // leaves the chip view and icon unchanged.
        if (StockTagHelper.isStockLandActivity(getContext()) && mData != null && MarketCodes.isType13(mData.category)) {
            // Needs the fragment to be attached before its refresh can start. The chart gets the
            // raw isChip value, while visibility uses the combined flag.
            if (mChipLayout != null && mTrendView != null && mChipFragment != null && mChipFragment.isAdded()) {
                mTrendView.setChipShow(isChip);
                mChipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                // Reserves the chip column's width on the chart's right side while chips show.
                mTrendView.setPaddingRight(show ? getResources().getDimensionPixelSize(DimenRes2.up_market_stock_chip_width) : 0);
                if (show) {
                    mChipFragment.startRefreshData(0);
                } else {
                    mChipFragment.stopRefreshData();
                }
            }
            cmfbIv.setImageResource(IndexSettings.chipShown ? MarketDrawableIds.up_marketui_sdk_trend_chip_on_icon : MarketDrawableIds.up_marketui_sdk_trend_chip_off_icon);
        }
    }

    public void setCrossState(int crossState) {
        if (mTrendView != null) {
            mTrendView.setCrossState(crossState);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // Captures the old category before super.setData replaces mData.
        int category = 0;
        if (mData != null) {
            category = mData.category;
        }
        super.setData(data);
        if (data == null) {
            return;
        }
        // Whether chips are allowed depends on the category, so a category change after start
        // rebuilds the chip fragment.
        if (category != data.category && isStarted()) {
            initChipFragment(mRootView);
            setChipViewVisible(IndexSettings.chipShown);
        }
        if (mTrendView != null) {
            mTrendView.setData(data);
        }
        if (mChipFragment != null) {
            mChipFragment.setData(data);
        }
    }

    @Override
    public void setDisplayArguments(Bundle displayArguments) {
        // Before initView, the arguments are kept in mDisplayArguments, and initView applies them.
        setOperateViewExpand(displayArguments);
        if (mTrendView != null) {
            mTrendView.setSyncKLineView(false);
            mTrendView.setDisplayArguments(displayArguments);
        } else {
            mDisplayArguments = displayArguments;
        }
    }

    @Override
    public void setHoldCost(double holdCost) {
        super.setHoldCost(holdCost);
        // The hold cost reaches the chart only when showing holding costs is enabled.
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            if (mTrendView != null) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    /**
     * 设置主图的指标
     *
     * @param indexId 指标Id
     */
    public void setMainIndex(int indexId) {
        // Nothing happens when the id is unchanged. Otherwise the renderers are rebuilt, and DDE
        // and the main index series are fetched again.
        boolean change = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (change) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        }
    }

    @Override
    public void setTrendLongClickData(BaseChartRenderer.ItemData itemData) {
        // 更新筹码分布Fragment
        if (mChipFragment != null) {
            mChipFragment.updateTrendLongClickData(itemData);
        }
    }

    /**
     * 切换K线类型
     *
     * @param type K线的类型
     */
    public void setType(int type) {
        // A new period drops both candle caches, re-enables paging and resets mKLineNum to 500
        // before reloading every stream.
        boolean change = mKLineType != type;
        mKLineType = type;
        if (change) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
            mKLineNum = 500;
            startRefreshData(0);
        }
    }

    /**
     * Reads selection from the button rather than from intervalStatsEnabled.
     */
    public boolean isShowingInterval(){
        return mQjtjTv!=null&&mQjtjTv.isSelected();
    }
    /**
     * 切换副图的指标
     *
     * @param index   第几个指标
     * @param indexId 指标Id
     */
    public void setViceIndex(int index, int indexId) {
        // Slot indexes beyond the four-slot array are ignored.
        if (index >= mViceIndexIds.length) {
            return;
        }
        boolean change = mViceIndexIds[index] != indexId;
        mViceIndexIds[index] = indexId;
        if (change) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[index], indexId);
        }
    }

    @Override
    public void startRefreshData(int delay) {
        // Each startRefresh* helper returns early while the fragment is not visible to the user.
        loadQXData();
        // 刷新K线
        startRefreshKLineData();
        // 刷新对比线数据
        startRefreshMaskKLineData();
        // 刷新大单数据
        startRefreshDDEData();
        // 刷新主图指标
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        // 刷新副图指标
        for (int i = 0; i < mViceNum; i++) {
            // Only the first mViceNum vice slots are requested.
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }

        if (mChipFragment != null && IndexSettings.chipShown) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        // false keeps the mask stock and its candles, so a later startRefreshData continues the
        // comparison.
        stopRefreshMaskKLineData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        for (int i = 0; i < mViceNum; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }

        if (mChipFragment != null) {
            mChipFragment.stopRefreshData();
        }
    }

    public void switchIntervalStatistics(boolean intervalStatsEnabled) {
        if (mTrendView!=null) {
            mTrendView.setRegionStatsEnabled(intervalStatsEnabled);
        }
        // mQjtjTv is set in initView, so this must run after it.
        mQjtjTv.setSelected(intervalStatsEnabled);
        // 记录状态
        this.intervalStatsEnabled =intervalStatsEnabled;
        if (intervalStatsEnabled){
            // Enabling stats arms the bus observer in initWithData. Disabling does not clear
            // firstShow.
            firstShow =true;
        }
    }

    private int maNum = 0;
    public void updateIndexData(BaseChartRenderer.LegendItems itemData) {
        if (itemData == null) return;
        CommonUtil.logInfo("updateIndexData----\n");
        Context context = getContext();
        if (context == null){
            return;
        }
        if (itemData.texts == null || itemData.texts.length <= 0){
            return;
        }
        // defaultItemData is taken from the second call that has text, since the counter is still
        // 0 on the first.
        if (defaultItemData == null && updateIndexDataTime > 0){
            defaultItemData = itemData;
        }
        updateIndexDataTime++;
        // With main index 3, legends with more than four texts are ignored. With main index 2, a
        // legend whose first text contains "BOLL" is ignored.
        if (mMainIndexId == 3 && itemData.texts.length > 4){
            return;
        }else if (mMainIndexId == 2 && itemData.texts[0].contains("BOLL")){
            return;
        }
        StringBuilder builder = new StringBuilder();
        int itemNum = 0;
        for (int i = 0; i < itemData.texts.length; i++) {
            String texts = itemData.texts[i];
            // Empty texts and the literal string "null" are skipped.
            boolean isBlank = TextUtils.isEmpty(texts) || TextUtils.equals("null", texts);
            CommonUtil.logInfo( isBlank+" texts=====>" + texts);
            if (!isBlank) {
                itemNum++;
                // A text with no matching color entry is counted in itemNum but not shown.
                if (itemData.colors != null && itemData.colors.length > i) {
                    int color = itemData.colors[i];
                    // A color of 0 falls back to the base trend text color.
                    if (color == 0) {
                        color = ContextCompat.getColor(context, ColorRes2.up_marketui_sdk_trend_base_text_color);
                    }

                    // Each item becomes an HTML font span followed by a space, which Html.fromHtml
                    // renders in color on tv1.
                    builder.append("<font color=" + CommonUtil.toHexColor(color) + ">" + texts + "</font> ");
                }
            }
        }
        tv1.setText(Html.fromHtml(builder.toString()));
        if (mMainIndexId == 2) {
            // maNum keeps the count of non-blank items, but only while main index 2 is selected.
            maNum = itemNum;
        }
    }

    @Override
    public void onGraphHeightChanged(int graphHeight) {

    }

    private void initChipFragment(View rootView) {
        // Chips are created only for period 1, a type-13 category and a landscape stock screen,
        // once the root view and data exist.
        if (rootView != null && mKLineType == 1 && mData != null && MarketCodes.isType13(mData.category) && StockTagHelper.isStockLandActivity(getContext())) {
            mChipLayout = rootView.findViewById(MarketIds.up_market_stock_kline_chip_layout);
            cmfbIv.setVisibility(View.VISIBLE);
            if (mChipLayout != null) {
                // An existing chip fragment is reused and re-attached, not created again.
                if (mChipFragment == null) {
                    mChipFragment = new MarketStockChipFragment();
                }
                // Seeds the new fragment with the last reported range and the current stock before
                // the transaction runs.
                mChipFragment.onMaxMinChanged(mMaxValue, mMinValue);
                mChipFragment.setData(mData);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(MarketIds.up_market_stock_kline_chip_layout, mChipFragment);
                // commitAllowingStateLoss lets the replace go through even after the host's state
                // has been saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void initRender() {
        if (mTrendView == null || getContext() == null) {
            return;
        }
        // Builds a new main renderer for the current main index on every call.
        BaseChartRenderer mainRender = IndexFactory.createIndexView(getContext(), mTrendView, 0, mMainIndexId, true);
        String indexTitle = BitmapLoader.getIndexTitle(getContext(), mMainIndexId);
        CommonUtil.setTextIfNotEmpty(marketKlineTitleTv,indexTitle);
        mainRender.addFlags(128);
        mainRender.addFlags(4096);
        // Some flags are always added, others only when the matching IndexSettings option is on.
        // Flag 2048 also requires period 1.
        if (IndexFactory.lacksPermissions(getContext(), mMainIndexId)) {
            mainRender.addFlags(8);
        }
        if (IndexSettings.isShowGap(getContext())) {
            mainRender.addFlags(64);
        }
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            mainRender.addFlags(1024);
        }
        if (IndexSettings.isShowPoint(getContext()) && mKLineType == 1) {
            mainRender.addFlags(2048);
        }

        BaseChartRenderer[] viceRenders = new BaseChartRenderer[mViceNum];

        // All cached series are pushed again after setRenders, so the rebuilt renderers draw
        // current data without a new request.
        mTrendView.setRenders(mainRender, new BaseChartRenderer[0]);
        mTrendView.setData(mData);
        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        mTrendView.setHoldCostData(mHoldCost);
        mTrendView.setBSData(mBSDataList);

        // DDE data is applied only when a custom index is on the main chart or an active vice
        // slot.
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
        }
        if (IndexFactory.isPaidIndex(mMainIndexId)) {
            // Uses any paid index series already cached. It may be null if none has arrived yet.
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            if (IndexFactory.isPaidIndex(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }

        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            // The main renderer is shifted right whenever the mask add button is visible.
            mainRender.setOffsetX(getResources().getDimensionPixelSize(DimenRes2.up_market_stock_minute_title_disable_length));
        }
    }

    private void initTitles(View rootView) {
        cmfbIv = rootView.findViewById(MarketIds.market_cmfb_iv);
        mQjtjTv = rootView.findViewById(MarketIds.market_qjtj_tv);
        mQjtjTv.setBackgroundResource(MarketDrawableIds.up_market_qjtj_bg_selector_land);
        marketKlineTitleTv = rootView.findViewById(MarketIds.market_kline_titleTv);
        marketValueLayout = rootView.findViewById(MarketIds.market_value_layout);
        marketSettingIv = rootView.findViewById(MarketIds.market_setting_iv);
        tv1 = rootView.findViewById(MarketIds.tv1);
        marketKlineTitleTv.setOnClickListener(v -> {
            if (mCallback!=null){
                mCallback.onClickIndexName(true,0);
            }
        });
        marketSettingIv.setOnClickListener(v -> {
            if (mCallback!=null){
                mCallback.onClickIndexSetting();
            }
        });
        cmfbIv.setOnClickListener(v -> {
            onChipIconClicked();
        });
        mQjtjTv.setOnClickListener(v->{
            // K线数量不足时不开启区间统计
            int width2 = ((KLineChartRenderer)mTrendView.getMainRender()).getStartIndex();
            // Stats need at least two candles between the visible start and end. A start of 10 and
            // an end of 11 show the toast; an end of 12 toggles.
            if(((KLineChartRenderer)mTrendView.getMainRender()).getEndIndex()-width2<=1){
                ToastBuilder.makeText(mActivity, "K线数据不足, 暂无区间统计数据",
                        Toast.LENGTH_SHORT).show();
                return;
            }
             switchIntervalStatistics(!intervalStatsEnabled);
        });

    }

    private void loadMoreDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        // Runs only when DDE is shorter than or equal to the candles, so older DDE entries can
        // fill the gap.
        if (mMonitor == null || mData == null || mKLineDataList == null || mDDEDataList == null
                || mKLineDataList.size() < mDDEDataList.size()) {
            return;
        }
        if (!IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) && !IndexFactory.isCustomIndex(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        // Asks for the missing older entries. With 600 candles and 500 DDE entries, that is count
        // 100 at offset 500.
        request.setCount(mKLineDataList.size() - mDDEDataList.size());
        request.setOffset(mDDEDataList.size());
        mMonitor.requestType18(TAG_HIS_DDE, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    // A history request is one-shot, so its tag is cancelled after the first
                    // success.
                    mMonitor.cancelRequests(TAG_HIS_DDE);
                    if (mDDEDataList != null && data.getDDZList() != null) {
                        // Older entries are prepended, keeping the list in the same order as the
                        // candles.
                        mDDEDataList.addAll(0, data.getDDZList());
                    }
                    mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                }
            }
        });
    }

    private void loadMoreKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null || mKLineDataList == null) {
            return;
        }
        // The progress bar stays visible until a response arrives, whether or not it succeeds.
        mProgressBar.setVisibility(View.VISIBLE);
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        // The offset is the number of candles already held, so the request continues from the
        // oldest loaded candle.
        request.setOffset(mKLineDataList.size());
        request.setCode(mKLineType);
        request.setCount(100);
        request.setQueryType(mFQMode);
        request.setReverse(true);
        mMonitor.requestType12(TAG_KLINE_HIS, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                if (data.isSuccess()) {
                    mMonitor.cancelRequests(TAG_KLINE_HIS);
                    // A short page, for example 37 candles, marks the end of the history.
                    if (data.getKLines() == null || data.getKLines().size() < 100) {
                        mHasMoreKLineData = false;
                    }
                    if (data.getKLines() != null) {
                        // mKLineNum grows with the loaded history, so later merges and DDE or
                        // index requests cover it.
                        mKLineNum += data.getKLines().size();
                        mKLineDataList.addAll(0, data.getKLines());
                        mTrendView.setKLineData(mData, mKLineType, mKLineDataList, true);
                        // After new candles are prepended, the mask and DDE lists are topped up to
                        // the same length.
                        loadMoreMaskKLineData();
                        loadMoreDDEData();
                    }
                }
            }
        });
    }

    private void loadMoreMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        // Pages only after the first mask load has produced a list and while more mask history
        // exists.
        if (!mHasMoreMaskKLineData || mCallback.getMaskData() == null || mMaskKLineDataList == null) {
            return;
        }
        // Requests only the gap. With 600 candles and 500 mask candles, maxCount is 100.
        final int maxCount = mKLineDataList.size() - mMaskKLineDataList.size();
        if (maxCount <= 0) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setCode(mKLineType);
        request.setOffset(mMaskKLineDataList.size());
        request.setCount(maxCount);
        request.setQueryType(IndexSettings.getXrxdValue(getContext()));
        mMonitor.requestType12(TAG_MASK_HIS_KLINE, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
                    // Fewer results than the gap mean the mask stock has no older candles.
                    if (data.getKLines() == null || data.getKLines().size() < maxCount) {
                        mHasMoreMaskKLineData = false;
                    }
                    if (data.getKLines() != null) {
                        mMaskKLineDataList.addAll(0, data.getKLines());
                        mTrendView.setMaskKLineData(mMaskKLineDataList);
                    }
                }
            }
        });
    }

    /**
     * Gives how many candles the next poll should fetch. With no data, it returns 500 for a full
     * load.
     */
    private int getWantNum(List<?> dataList, long lastDataTime) {
        if (dataList == null || dataList.isEmpty()) {
            return 500;
        }
        long elapsed = SystemClock.elapsedRealtime() - lastDataTime;
        // A response less than a minute ago needs only the latest candle.
        if (elapsed < 60 * 1000) {
            return 1;
        }
        long timeGap;
        switch (mKLineType) {
            case 4:
                timeGap = 60 * 1000;
                break;
            case 5:
                timeGap = 5 * 60 * 1000;
                break;
            case 6:
                timeGap = 15 * 60 * 1000;
                break;
            case 7:
                timeGap = 30 * 60 * 1000;
                break;
            case 8:
                timeGap = 60 * 60 * 1000;
                break;
            case 11:
                timeGap = 2 * 60 * 60 * 1000;
                break;
            case 1:
                timeGap = 24 * 60 * 60 * 1000;
                break;
            // Periods not listed here always poll for 1 candle.
            default:
                return 1;
        }
        // Rounds up the elapsed periods, capped at 500. For period 5, 12 minutes gives ceil(720000
        // / 300000) = 3.
        int num = (int) ((elapsed + timeGap - 1) / timeGap);
        return Math.min(num, 500);
    }

    /**
     * DDE is drawn against the candle count, and 0 is used before any candles load.
     */
    private int getDDESize() {
        if (mKLineDataList == null) {
            return 0;
        }
        return mKLineDataList.size();
    }

    private void loadQXData() {
        if (mData == null) {
            return;
        }
        QuoteRequest2 request2 = new QuoteRequest2(mData.setCode, mData.code);
        // Called by startRefreshData and again by every startRefreshIndexData, so one full refresh
        // issues several of these queries.
        MarketFacade.queryType60(getContext(), request2, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded())return;
                mTrendView.setQXData(data.getQXData());
            }
        });
    }

    private void setMaskViewVisible(@NonNull StockQuote data) {
        if (!MarketCodes.isType01(data.setCode)) {
            mMaskAddView.setVisibility(View.GONE);
        } else {
            mMaskAddView.setVisibility(View.GONE);
        }
    }

    private void setOperateViewExpand(Bundle displayArguments) {
        // 操作栏
        if (mOperateExpandView != null) {
            // Reads the same key that getDisplayArguments writes, with collapsed as the default.
            mOperateExpandView.setIsExpand(displayArguments != null && displayArguments.getBoolean("display_operate_expand", false));
        }

    }

    private void startRefreshBlockData(StockQuote data) {
        // Loads only while the add button is visible and the dialog reports it still needs data.
        if (mMaskAddView.getVisibility() != View.VISIBLE || !mChooseDialog.needsLoad()) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        request.addKey(data.setCode, data.code);
        MarketFacade.queryType23(getContext(), request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    mChooseDialog.setSubjectStocks(data.getPrimaryList());
                }
            }
        });
    }

    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        // Without a custom index, any DDE polling and paging is cancelled.
        if (!IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) && !IndexFactory.isCustomIndex(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        // Requests as many entries as candles kept. The merge below trims the result to the same
        // limit.
        request.setCount(mKLineNum);
        mMonitor.requestType18(TAG_DDE, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    mDDEDataList = MarketDataUtils.mergeSeriesData(mDDEDataList, data.getDDZList(), mKLineNum);
                    // The chart cannot draw DDE without candles, so the flag defers it to the next
                    // candle success.
                    if (mKLineDataList == null) {
                        // 可能K线数据还未返回，可能返回失败
                        mIsInitDDEFailed = true;
                    } else {
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                    }
                }
            }
        });
    }

    private void startRefreshIndexData(final int tag, final int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        loadQXData();
        // Non-paid indexes are not fetched here, and any request under this tag is cancelled.
        if (!BitmapLoader.isPaid(indexId)) {
            stopRefreshIndexData(tag);
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setRequestId(indexId);
        request.setPeriod(mKLineType);
        request.setCount(mKLineNum);
        request.setQueryType(mFQMode);
        mMonitor.requestType19(tag, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    // Cached by index id so initRender can reapply it after a rebuild.
                    mIndexDataMap.put(indexId, data.getIndexQuotes());
                    mTrendView.setIndexData(mData, indexId, data.getIndexQuotes());
                    // Index data is fetched once per start. After a success, its tag is cancelled.
                    stopRefreshIndexData(tag);
                }
            }
        });
    }

    private void startRefreshKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        // The count comes from getWantNum: 500 on the first load, then only as many as needed to
        // cover the time since the last response.
        request.setCount(getWantNum(mKLineDataList, mLastKLineDataTime));
        request.setQueryType(mFQMode);
        request.setReverse(true);
        mMonitor.requestType12(TAG_KLINE, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    mLastKLineDataTime = SystemClock.elapsedRealtime();
                    // New candles are merged into the cached list, which is capped at mKLineNum.
                    mKLineDataList = MarketDataUtils.mergeKLineData(mKLineDataList, data.getKLines(), mKLineNum);
                    mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                    mTrendView.refreshStatsIfAtEnd();
                    if (mIntervalCallBack!=null){
                        mIntervalCallBack.kLineData(mKLineDataList);
                    }
                    //默认区间统计
                    if (!intervalStatsEnabled) {
                        // While stats are off, each successful load clicks mQjtjTv 500 ms later.
                        // The click handler still checks the visible candle count before enabling.
                        mQjtjTv.postDelayed(()->{
                            mQjtjTv.performClick();
                        },500);
                    }
                    if (mIsInitDDEFailed) {
                        // 如果大单数据请求失败，K线数据请求成功，此时需要刷新下大单数据
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                }
                // Runs on failure too, so the monitor's next poll size always follows the latest
                // timestamp.
                mMonitor.updateWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime));
            }
        });
    }

    private void startRefreshMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        // The callback holds the current mask stock. A null there stops polling and clears the
        // comparison.
        StockQuote current = mCallback.getMaskData();
        if (current == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        // If the callback's stock differs, it is adopted and its cached candles are dropped.
        if (!StockUtil.isSameStock(current, mMaskData)) {
            mMaskData = current;
            mMaskKLineDataList = null;
            mChooseDialog.setSelectedStock(mMaskData);
        }
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setCode(mKLineType);
        int count = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
        // A full load asks for at least as many candles as the main chart holds. With 600 candles
        // loaded, the count becomes 600.
        if (count == 500) {
            count = Math.max(count, mKLineDataList == null ? 0 : mKLineDataList.size());
        }
        request.setCount(count);
        request.setQueryType(IndexSettings.getXrxdValue(getContext()));
        request.setReverse(true);
        mMonitor.requestType12(TAG_MASK_KLINE, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult data) {
                if (!isAdded()) {
                    return;
                }
                if (data.isSuccess()) {
                    mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                    mMaskKLineDataList = MarketDataUtils.mergeKLineData(mMaskKLineDataList, data.getKLines(), mKLineNum);
                    mTrendView.setMaskKLineData(mMaskKLineDataList);
                }
                // Like the main candles, the poll size is updated whether or not the request
                // succeeded.
                mMonitor.updateWantNum(TAG_MASK_KLINE, getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
            }
        });
    }

    private void stopRefreshDDEData() {
        mMonitor.cancelRequests(TAG_DDE);
        mMonitor.cancelRequests(TAG_HIS_DDE);
    }

    private void stopRefreshIndexData(int tag) {
        mMonitor.cancelRequests(tag);
    }

    /**
     * Also cancels mask history paging, which loadMoreKLineData starts.
     */
    private void stopRefreshKLineData() {
        mMonitor.cancelRequests(TAG_KLINE);
        mMonitor.cancelRequests(TAG_KLINE_HIS);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
    }

    private void stopRefreshMaskKLineData(boolean clearData) {
        mMonitor.cancelRequests(TAG_MASK_KLINE);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
        // true also forgets the mask stock, hides its label, clears the chart line and resets the
        // dialog selection.
        if (clearData) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedStock((StockQuote) null);
        }
    }

    private void doSettingChange() {
        // The vice count is re-read before initRender, because the renderers depend on it.
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), true);
        initRender();

        if (mTrendView != null) {
            mTrendView.requestLayout();
        }
        int curFQMode = IndexSettings.getXrxdValue(getContext());
        // A new adjustment mode makes cached candles invalid, so both lists are dropped and paging
        // is re-enabled.
        if (mFQMode != curFQMode) {
            // 复权信息变更，则重置本地K线数据重新请求
            mFQMode = curFQMode;
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
        }
        startRefreshData(0);
    }

    @Override
    public Bundle getDisplayArguments() {
        Bundle args = new Bundle();
        if (mTrendView != null) {
            // The expand state is saved under the key setOperateViewExpand reads back.
            args.putAll(mTrendView.getDisplayArguments());
            args.putBoolean("display_operate_expand", mOperateExpandView.isExpand());
        }
        return args;
    }

    @Override
    public void onMove(int position) {

    }

    private double getClosePriceByDate(int date) {
        double price=0;
        if (mKLineDataList==null||mKLineDataList.isEmpty())return price;
        // Linear scan that returns the first candle's close with a matching date, or 0 when none
        // matches.
        for (UPMarketKLineData marketKLineData : mKLineDataList) {
            if (marketKLineData.date==date){
                price=marketKLineData.closePrice;
                break;
            }
        }
        return price;
    }
}
