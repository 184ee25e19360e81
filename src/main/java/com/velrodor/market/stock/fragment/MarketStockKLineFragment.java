/*
 * Hosts a candlestick chart with a main indicator, an optional overlay, up to four sub-chart
 * indicators, a second overlaid stock and a chip-distribution side panel, and keeps all of them
 * fed with quote data. startRefreshData starts requests through a UPMarketMonitorAgent, each under
 * a TAG_ constant so it can be cancelled or have its wanted count updated on its own. Request
 * callbacks check isAdded before touching views. Results are merged into the fragment's caches
 * (candles, overlay candles, DDE series, per-indicator map) and pushed into the trend view, and
 * initRender rebuilds the renderers and replays those caches. Reaching the left edge prepends 100
 * older candles, then pulls matching history for the overlay stock, DDE and indicators, while ids
 * BitmapLoader supports are recomputed locally from the candle list.
 */
package com.velrodor.market.stock.fragment;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.UPAutoSizeTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.entity.bus.ShowInterval;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.lh.sdk.entity.NorthInduTarget;
import com.velrodor.lh.sdk.entity.NorthStockTarget;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.market.view.MarketKLineExpandView;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.model.ChartPoint;

import app.chart.BitmapLoader;
import app.chart.IndexCalcResult;
import app.chart.IndexCallback;
import app.chart.MultiIndexChart;
import app.index.indicator.IndexConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票K线及指标图
 */
public class MarketStockKLineFragment extends MarketBaseFragment implements View.OnClickListener, MarketKLineExpandView.OnItemClickListener, UPMarketUIStockTrendView.SizeChangeListener, UPMarketUIStockTrendView.DisplayChangeListener,
        MarketStockMaskChooseDialog.OnMaskChooseListener, UPMarketUIStockTrendView.MoveEndListener{
    /**
     * Request tags for the monitor agent; each request group is registered under one so
     * cancelRequests and updateWantNum can address it alone. TAG_VICE_INDEX maps sub-chart slot i
     * to its tag, e.g. slot 3 uses tag 10, so it must stay as long as mViceIndexIds.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int TAG_KLINE_HIS = 3;
    private static final int[] TAG_VICE_INDEX = {4, 5, 6, 10};
    private static final int TAG_MASK_KLINE = 7;
    private static final int TAG_MASK_HIS_KLINE = 8;
    private static final int TAG_HIS_DDE = 9;
    private static final int TAG_MAIN_MASK_INDEX = 11;

    private UPMarketUIStockTrendView mTrendView;

    private UPMarketMonitorAgent mMonitor;

    private MarketStockChipFragment mChipFragment;

    private FrameLayout mChipLayout;
    private ProgressBar mProgressBar;

    private MarketKLineExpandView mOperateExpandView;
    private View mMaskAddView;
    private TextView mMaskStockView;

    /**
     * Indicator ids: mMainIndexId drives the main chart, mMaskIndexId the overlay on it (0 or
     * below means none), and mViceIndexIds the four sub-chart slots, of which initRender builds
     * only the first mViceNum.
     */
    private int mMainIndexId = 2;
    private int mMaskIndexId;
    private final int[] mViceIndexIds = {101, 102, 103, 104};
    private int mViceNum = 1;
    private MarketStockMaskChooseDialog mChooseDialog;

    /**
     * Price-adjustment mode from IndexSettings.getXrxdValue, sent as the query type of candle and
     * paid-indicator requests; doSettingChange drops both candle caches when it changes.
     */
    private int mFQMode = 0;

    /**
     * Set when a setting change arrives while the fragment is not visible, so onActive applies it
     * later.
     */
    private boolean mSettingChanged;
    private UPMarketUIStockTrendView.Callback mCallback;
    /**
     * Overlay stock; startRefreshMaskKLineData compares it with the callback's mask data so a
     * switch of stock clears mMaskKLineDataList.
     */
    private StockQuote mMaskData;

    /**
     * Last price range reported by the trend view, kept so a chip fragment built later in
     * initChipFragment starts with the same range.
     */
    private double mMaxValue;
    private double mMinValue;

    /**
     * Indicator series keyed by indicator id, not by tag, filled from network results, local
     * calculation and loadBXZJData, and replayed into the view by initRender.
     */
    private final SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    /**
     * 本地保存的K线数据
     */
    private List<UPMarketKLineData> mKLineDataList;
    private List<UPMarketKLineData> mMaskKLineDataList;
    private final SparseArray<ChartPoint> mBSDataList = new SparseArray<>();
    /**
     * Candle type, sent as request code or period and used to pick the candle length in
     * getWantNum; setType replaces it and clears every cache.
     */
    private int mKLineType = 1;
    /**
     * Elapsed-realtime stamp of the last successful candle refresh; getWantNum turns the time
     * since it into a candle count.
     */
    private long mLastKLineDataTime;
    /**
     * Cap for merged candle, DDE and indicator series; starts at 500, grows by each page of
     * history loaded, and setType resets it to 500.
     */
    private int mKLineNum = 500;
    /**
     * Cleared once a history page comes back short; onLeftEnd and onScrollToStart stop paging
     * after that.
     */
    private boolean mHasMoreKLineData = true;
    private long mLastMaskKLineDataTime;
    private boolean mHasMoreMaskKLineData = true;


    private List<PairData> mDDEDataList;
    /**
     * Records that DDE data arrived before any candles, so the next candle result pushes the DDE
     * series to the view once and clears it.
     */
    private boolean mIsInitDDEFailed;

    private boolean mIsLandscape;


    /**
     * Whether interval statistics are on; mQjtjOffsetY receives the button's window y, read into
     * mQjInts just before the interval dialog opens.
     */
    private boolean intervalStatsEnabled = false;
    private TextView mQjtjTv;
    private int mQjtjOffsetY;
    int[] mQjInts = new int[2];

    private ImageView marketSettingIv;
    private TextView marketKlineTitleTv;
    private LinearLayout marketValueLayout;
    private ImageView cmfbIv;
    private UPAutoSizeTextView mMainTitleView;


    /**
     * Display state handed in before initView ran; initView applies it to the trend view and the
     * operate bar.
     */
    private Bundle mDisplayArguments;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_kline_fragment;
    }

    /**
     * Wires the trend view with the callback stored by newInstance and with this fragment as size,
     * display and move-end listener.
     */
    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mProgressBar = rootView.findViewById(MarketIds.up_market_kline_progress_bar);
        mTrendView = rootView.findViewById(MarketIds.up_market_stock_kline_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        mTrendView.setDisplayArguments(mDisplayArguments);
        mTrendView.setSyncKLineView(false);
        mTrendView.setMoveEndCallBackListener(this);

        mIsLandscape = StockTagHelper.isStockLandActivity(getContext());
        initTitles(rootView);

        // In portrait the main and sub-chart heights come from dimensions; the landscape stock
        // screen keeps the view's own spacing.
        if(!StockTagHelper.isStockLandActivity(getContext())){
            int mainGraphHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_main_height);
            int graphHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_vice_height);
            mTrendView.setGraphSpacing(mainGraphHeight,graphHeight);
        }


        mOperateExpandView = rootView.findViewById(MarketIds.up_market_kline_operate_view);
        mOperateExpandView.setOnItemClickListener(this);
        // Reads display_operate_expand from arguments stored before the view existed.
        setOperateViewExpand(mDisplayArguments);

        mFQMode = IndexSettings.getXrxdValue(getContext());

        mMaskAddView = rootView.findViewById(MarketIds.up_market_stock_kline_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = rootView.findViewById(MarketIds.up_market_stock_kline_mask_stock);
        mMaskStockView.setOnClickListener(this);

        // The dialog is created once and told the current overlay stock, which may still be null
        // here.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedStock(mMaskData);
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote stockQuote) {
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), true);
        initRender();
        initChipFragment(rootView);
        setMaskViewVisible(stockQuote);
        setChipViewVisible(IndexSettings.chipShown);
    }

    @Override
    public void onActive() {
        // Applies a setting change deferred by onSettingChanged, then syncs the chip panel if its
        // visibility no longer matches the shared chipShown setting.
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
        if (mChipLayout != null) {
            boolean isChipLayoutVisible = mChipLayout.getVisibility() == View.VISIBLE;
            if (isChipLayoutVisible != IndexSettings.chipShown) {
                setChipViewVisible(IndexSettings.chipShown);
            }
        }
    }

    public void onSettingChanged() {
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    /**
     * Sets candle type and chart callback as plain fields; the callback later goes to the trend
     * view in initView and serves overlay-stock lookups and title clicks.
     */
    public static MarketStockKLineFragment newInstance(int klineType, UPMarketUIStockTrendView.Callback callback) {
        MarketStockKLineFragment fragment = new MarketStockKLineFragment();
        fragment.mKLineType = klineType;
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * A new candle type invalidates every cache, since the old series belong to another type; the
     * cap drops back to 500 and both paging flags reopen before a full refresh. Passing the
     * current type does nothing.
     */
    public void setType(int type) {
        boolean typeUpdated = mKLineType != type;
        mKLineType = type;
        if (typeUpdated) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mDDEDataList = null;
            mIndexDataMap.clear();
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
            mKLineNum = 500;
            startRefreshData(0);
        }
    }

    /**
     * 设置主图指标
     *
     * @param indexId 指标id
     */
    public void setMainIndex(int indexId) {
        // On a new id, rebuilds renderers, restarts DDE (which cancels itself if no custom index
        // remains), requests the indicator from the server and recomputes it from cached candles;
        // each of the two paths returns early for ids it does not handle.
        boolean typeUpdated = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (typeUpdated) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, indexId);
            refreshLocalIndexData(indexId, mKLineDataList);
        }
    }


    /**
     * 设置叠加指标
     *
     * @param indexId 指标id
     */
    public void setMaskIndex(int indexId) {
        // Passing 0 removes the overlay, as tapping the overlay label does; the label shows the
        // indicator title from IndexFactory.
        if (mMaskIndexId != indexId) {
            mMaskIndexId = indexId;
            initRender();
            startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
            mMaskStockView.setText(IndexFactory.getIndexTitle(getContext(), indexId));
            refreshLocalIndexData(indexId, mKLineDataList);
        }
    }

    /**
     * 设置副图指标
     *
     * @param pos     位置
     * @param indexId 指标id
     */
    public void setViceIndex(int pos, int indexId) {
        // Positions past the fourth slot are ignored; a slot at or beyond mViceNum is stored and
        // requested but drawn only once mViceNum covers it.
        if (pos >= mViceIndexIds.length) return;
        boolean typeUpdated = mViceIndexIds[pos] != indexId;
        mViceIndexIds[pos] = indexId;
        if (typeUpdated) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[pos], indexId);
            refreshLocalIndexData(indexId, mKLineDataList);
        }
    }

    public int getMaskIndexId() {
        return mMaskIndexId;
    }

    public void setCrossState(int state) {
        if (mTrendView != null) {
            mTrendView.setCrossState(state);
        }
    }

    public void moveCrossLine(int position) {
        mTrendView.moveCrossToIndex(position);
    }

    public int getKLineType() {
        return mKLineType;
    }

    /**
     * Recomputes locally every active indicator after the candle list changes: main, overlay when
     * set, and each shown sub-chart; unsupported ids drop out inside the per-id overload.
     */
    private void refreshLocalIndexData(List<UPMarketKLineData> klineList) {
        if (klineList == null || klineList.isEmpty()) {
            return;
        }
        refreshLocalIndexData(mMainIndexId, klineList);
        if (mMaskIndexId > 0) {
            refreshLocalIndexData(mMaskIndexId, klineList);
        }
        for (int i = 0; i < mViceNum; i++) {
            refreshLocalIndexData(mViceIndexIds[i], klineList);
        }
    }

    /**
     * Rebuilds all renderers from the current ids and settings, then replays every cache into the
     * trend view so a changed indicator or setting redraws without waiting for the network.
     * Returns early before initView or once detached.
     */
    private void initRender() {
        if (mTrendView == null || getContext() == null) {
            return;
        }
        //主图
        BaseChartRenderer mainRender = IndexFactory.createIndexView(getContext(), mTrendView, 0, mMainIndexId, true);
        String indexName = IndexFactory.getIndexTitle(getContext(), mMainIndexId);
        CommonUtil.setTextIfNotEmpty(marketKlineTitleTv, indexName);
        // Flags 128 and 4096 are always set on the main renderer; the rest depend on permission
        // and on the gap, holding-cost and point settings, the point flag only for candle type 1.
        mainRender.addFlags(128);
        mainRender.addFlags(4096);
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

        // Overlay ids 2 and 3 are drawn by the main renderer through flags; any other overlay id
        // is applied by binding its BitmapLoader config, which happens only when the main renderer
        // is a MultiIndexChart.
        if (mMaskIndexId > 0) {
            if (mMaskIndexId == 2) {
                mainRender.addFlags(4);
            } else if (mMaskIndexId == 3) {
                mainRender.addFlags(16);
            } else {
                if (mainRender instanceof MultiIndexChart){
                    ((MultiIndexChart) mainRender).bindConfig(BitmapLoader.getIndexConfig(mMaskIndexId));
                }
            }
        }

        // Requires mViceNum to be no larger than the four slots of mViceIndexIds, since the loop
        // indexes that array directly.
        BaseChartRenderer[] renderers = new BaseChartRenderer[mViceNum];
        for (int i = 0; i < mViceNum; i++) {
            renderers[i] = IndexFactory.createIndexView(getContext(), mTrendView, i, mViceIndexIds[i], true);
            if (IndexFactory.lacksPermissions(getContext(), mViceIndexIds[i])) {
                renderers[i].addFlags(8);
            }
        }
        mTrendView.setRenders(mainRender, renderers);
        mTrendView.setData(mData);
        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        mTrendView.setHoldCostData(mHoldCost);
        mTrendView.setBSData(mBSDataList);
        // The DDE series is pushed only when a shown indicator is custom, with its length taken
        // from the candle count.
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
        }
        List<UPMarketIndexData> mainIndexData = mIndexDataMap.get(mMainIndexId);
        if (mainIndexData != null) {
            mTrendView.setIndexData(mData, mMainIndexId, mainIndexData);
        }
        if (mMaskIndexId > 0) {
            List<UPMarketIndexData> maskIndexData = mIndexDataMap.get(mMaskIndexId);
            if (maskIndexData != null) {
                mTrendView.setIndexData(mData, mMaskIndexId, maskIndexData);
            }
        }
        for (int i = 0; i < mViceNum; i++) {
            List<UPMarketIndexData> viceIndexData = mIndexDataMap.get(mViceIndexIds[i]);
            if (viceIndexData != null) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], viceIndexData);
            }
        }

        // While the overlay add button is visible the main renderer is shifted horizontally by
        // that button's width dimension.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            int maskWidth = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_minute_title_disable_length);
            mainRender.setOffsetX(maskWidth);
        }
    }

    /**
     * Builds the chip panel only for candle type 1, a quote whose category passes
     * MarketCodes.isType13, and the landscape stock screen. The chip fragment is reused across
     * calls, gets the stored price range before its data, and is placed with
     * commitAllowingStateLoss so a call after state save does not throw.
     */
    private void initChipFragment(View rootView) {
        if (rootView == null) {
            return;
        }
        if (mKLineType == 1 && mData != null && MarketCodes.isType13(mData.category) && StockTagHelper.isStockLandActivity(getContext())) {
            mChipLayout = rootView.findViewById(MarketIds.up_market_stock_kline_chip_layout);
            // cmfbIv is looked up in initTitles, so this relies on initView having run first.
            cmfbIv.setVisibility(View.VISIBLE);
            if (mChipLayout != null) {
                if (mChipFragment == null) {
                    mChipFragment = new MarketStockChipFragment();
                }
                mChipFragment.onMaxMinChanged(mMaxValue,mMinValue);
                mChipFragment.setData(mData);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(MarketIds.up_market_stock_kline_chip_layout, mChipFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Looks up the title row; index-name and setting clicks are forwarded only when mCallback is
     * set.
     */
    private void initTitles(View rootView) {
        //筹码分布
        cmfbIv = rootView.findViewById(MarketIds.market_cmfb_iv);
        //区间统计
        mQjtjTv = rootView.findViewById(MarketIds.market_qjtj_tv);
        mQjtjTv.setBackgroundResource(MarketDrawableIds.up_market_qjtj_bg_selector_land);
        marketKlineTitleTv = rootView.findViewById(MarketIds.market_kline_titleTv);
        marketValueLayout = rootView.findViewById(MarketIds.market_value_layout);

        marketSettingIv = rootView.findViewById(MarketIds.market_setting_iv);

        mMainTitleView = rootView.findViewById(MarketIds.tv1);

        marketKlineTitleTv.setOnClickListener(v -> {if (mCallback != null) {mCallback.onClickIndexName(true, 0);}});
        marketSettingIv.setOnClickListener(v -> {if (mCallback != null) {mCallback.onClickIndexSetting();}});
        cmfbIv.setOnClickListener(v -> onChipIconClicked());
        // When statistics are being turned on, the dialog opens 300 ms later after reading the
        // button's window position; the check uses the state from before the toggle below, so
        // turning statistics off opens nothing.
        mQjtjTv.setOnClickListener(v -> {
            if (!intervalStatsEnabled) {
                mQjtjTv.postDelayed(() -> {
                    mQjtjTv.getLocationInWindow(mQjInts);
                    mQjtjOffsetY = mQjInts[1];
                    toIntervalDialog();
                }, 300);
            }
            switchIntervalStatistics(!intervalStatsEnabled);
        });
    }

    /**
     * Re-reads the sub-chart count and rebuilds renderers before refreshing. A new adjustment mode
     * discards both candle lists and reopens paging, so getWantNum sees empty lists and the
     * refresh asks for a full 500 candles.
     */
    private void doSettingChange() {
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), true);

        initRender();

        if (mTrendView != null) {
            mTrendView.requestLayout();
        }

        int fqMode = IndexSettings.getXrxdValue(getContext());
        if (mFQMode != fqMode) {
            mFQMode = fqMode;
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
        }

        startRefreshData(0);
    }

    /**
     * DDE length passed to the view follows the candle list, or 0 before candles arrive.
     */
    private int getDDESize() {
        int size = 0;
        if (mKLineDataList != null) {
            size = mKLineDataList.size();
        }
        return size;
    }

    /**
     * Builds indicator 1479 from LhApiClient data instead of the market monitor and stores it in
     * mIndexDataMap under that id. Repeat calls for the same stock and type are dropped by
     * ClickFilter.isFastClick. Candle types 1, 2 and 3 map to periods 0, 1 and 2; any other type
     * falls back to 0.
     */
    private void loadBXZJData(int klineType) {
        if (mData == null) {
            return;
        }
        if (ClickFilter.isFastClick("loadBXZJData_" + mData.setCode + "_" + mData.code + "_" + klineType)) {
            return;
        }
        int period;
        if (klineType == 1) {
            period = 0;
        } else if (klineType == 2) {
            period = 1;
        } else if (klineType == 3) {
            period = 2;
        } else {
            period = 0;
        }
        // Index-like quotes use the industry endpoint, whose list is reversed before use; the
        // per-stock list below is taken in the order received and also requires rsp.isSuccess().
        if (StockUtil.isIndexLike(mData.category, mData.origCategory)) {
            LhApiClient.getNorthInduTarget(mData.code, period, rsp -> {
                if (!isAdded()) {
                    return;
                }
                List data = rsp.getData();
                if (CommonUtil.isNotEmptyCollection(data)) {
                    Collections.reverse(data);
                    List<UPMarketIndexData> indexDataList = new ArrayList<>();
                    ArrayList<Double> amountList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        NorthInduTarget target = (NorthInduTarget) data.get(i);
                        UPMarketIndexData indexData = new UPMarketIndexData();
                        // Dashes are stripped and the rest parsed as an int only when numeric;
                        // otherwise the point keeps its default date.
                        if (!TextUtils.isEmpty(target.date)) {
                            String date = target.date.replace("-", "");
                            if (CommonUtil.isNumeric(date)) {
                                indexData.date = Integer.parseInt(date);
                            }
                        }
                        Map<String, Double> values = new HashMap<>();
                        // Amounts are divided by 10000. FUND_TREND is set only from the fifth
                        // point on, from Indicators.sma over the running amount list, which by
                        // then holds at least five values.
                        values.put("FT_LGTMONEYIN_W", target.totalTradeAmount / 10000.0);
                        values.put("T_FLOW_5", target.tFlow5 / 10000.0);
                        amountList.add(target.totalTradeAmount);
                        if (amountList.size() >= 5) {
                            values.put("FUND_TREND", Indicators.sma(amountList, 5) / 10000.0);
                        }
                        indexData.otherData = values;
                        indexDataList.add(indexData);
                    }
                    // The new series replaces the cached one outright rather than being merged.
                    mIndexDataMap.put(1479, indexDataList);
                    mTrendView.setIndexData(mData, 1479, indexDataList);
                }
            });
        } else {
            LhApiClient.getNorthStockTarget(mData.code, period, rsp -> {
                if (!isAdded()) {
                    return;
                }
                List<NorthStockTarget> data = rsp.getData();
                if (rsp.isSuccess() && CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    List<UPMarketIndexData> indexDataList = new ArrayList<>();
                    ArrayList<Double> amountList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        NorthStockTarget target = data.get(i);
                        UPMarketIndexData indexData = new UPMarketIndexData();
                        if (!TextUtils.isEmpty(target.date)) {
                            String date = target.date.replace("-", "");
                            if (CommonUtil.isNumeric(date)) {
                                indexData.date = Integer.parseInt(date);
                            }
                        }
                        Map<String, Double> values = new HashMap<>();
                        values.put("FT_LGTMONEYIN_W", target.tradeAmount / 10000.0);
                        values.put("T_FLOW_5", target.tFlow5 / 10000.0);
                        amountList.add(target.tradeAmount);
                        if (amountList.size() >= 5) {
                            values.put("FUND_TREND", Indicators.sma(amountList, 5) / 10000.0);
                        }
                        indexData.otherData = values;
                        indexDataList.add(indexData);
                    }
                    mIndexDataMap.put(1479, indexDataList);
                    mTrendView.setIndexData(mData, 1479, indexDataList);
                }
            });
        }
    }

    /**
     * Loads the slice between the new and the previous first candle date for the main and each
     * shown sub-chart indicator; the overlay indicator is not included.
     */
    private void loadMoreIndexData(int firstDate, int prevFirstDate) {
        loadMoreIndexData(firstDate, prevFirstDate, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            loadMoreIndexData(firstDate, prevFirstDate, mViceIndexIds[i]);
        }
    }

    /**
     * Pages one block of 100 older candles, using the current list size as offset and reverse
     * order. Needs an existing candle list, so nothing happens before the first refresh succeeds.
     */
    private void loadMoreKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null || mKLineDataList == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setOffset(mKLineDataList.size());
        request.setCode(mKLineType);
        request.setCount(100);
        request.setQueryType(mFQMode);
        request.setReverse(true);
        mMonitor.requestType12(TAG_KLINE_HIS, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                // Hidden before the success check, so the bar also clears on failure.
                mProgressBar.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    mMonitor.cancelRequests(TAG_KLINE_HIS);
                    // A short or null page ends paging; e.g. if 37 candles come back they are
                    // still added, but mHasMoreKLineData turns false.
                    if ((result.getKLines() == null || result.getKLines().size() < 100)) {
                        mHasMoreKLineData = false;
                    }
                    // The old first date is read before prepending, so the indicator request
                    // covers the span from the new first date to this one.
                    int firstDate = mKLineDataList.get(0).date;
                    if (result.getKLines() != null) {
                        // The cap grows with the page so later merges keep the older candles.
                        mKLineNum += result.getKLines().size();
                        mKLineDataList.addAll(0, result.getKLines());
                        mTrendView.setKLineData(mData, mKLineType, mKLineDataList, true);
                        loadMoreMaskKLineData();
                        loadMoreDDEData();
                        loadMoreIndexData(mKLineDataList.get(0).date, firstDate);
                        refreshLocalIndexData(mKLineDataList);
                    }
                }
            }
        });
    }

    /**
     * Tops up the overlay stock's candles to the main list's length: offset is main size minus
     * overlay size, e.g. 600 and 500 request 100 candles at offset 500. Stops when sizes already
     * match, no overlay stock is set, its list is missing or paging has closed.
     */
    private void loadMoreMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (!mHasMoreMaskKLineData) {
            return;
        }
        StockQuote maskQuote = mCallback.getMaskData();
        if (maskQuote == null) {
            return;
        }
        if (mMaskKLineDataList == null) {
            return;
        }
        final int offset = mKLineDataList.size() - mMaskKLineDataList.size();
        if (offset <= 0) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setCode(mKLineType);
        request.setOffset(mMaskKLineDataList.size());
        request.setCount(offset);
        request.setQueryType(IndexSettings.getXrxdValue(getContext()));
        mMonitor.requestType12(TAG_MASK_HIS_KLINE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
                    // Fewer candles than requested closes overlay paging.
                    if ((result.getKLines() == null || result.getKLines().size() < offset)) {
                        mHasMoreMaskKLineData = false;
                    }
                    if (result.getKLines() != null) {
                        mMaskKLineDataList.addAll(0, result.getKLines());
                        mTrendView.setMaskKLineData(mMaskKLineDataList);
                    }
                }
            }
        });
    }

    private void setOperateViewExpand(Bundle displayArguments) {
        if (mOperateExpandView != null) {
            mOperateExpandView.setIsExpand(displayArguments != null && displayArguments.getBoolean("display_operate_expand", false));
        }
    }

    /**
     * Runs only while a shown indicator is custom; otherwise both DDE tags are cancelled. Requests
     * mKLineNum points and merges them into the existing series under that cap.
     */
    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (!IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) && !IndexFactory.isCustomIndex(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        request.setCount(mKLineNum);
        mMonitor.requestType18(TAG_DDE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mDDEDataList = MarketDataUtils.mergeSeriesData(mDDEDataList, result.getDDZList(), mKLineNum);
                    // With no candles cached the series cannot be sized yet, so the flag defers
                    // pushing it until startRefreshKLineData next succeeds.
                    if (mKLineDataList == null) {
                        mIsInitDDEFailed = true;
                    } else {
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                    }
                }
            }
        });
    }

    /**
     * Fetches the DDE points the candle list has beyond the DDE series: count is candle size minus
     * DDE size and offset is DDE size, e.g. 600 candles and 500 points ask for 100 points at
     * offset 500. Returns when the DDE series is longer or either list is missing.
     */
    private void loadMoreDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (mKLineDataList == null || mDDEDataList == null) {
            return;
        }
        if (mKLineDataList.size() < mDDEDataList.size()) {
            return;
        }
        if (!IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) && !IndexFactory.isCustomIndex(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        request.setCount(mKLineDataList.size() - mDDEDataList.size());
        request.setOffset(mDDEDataList.size());
        mMonitor.requestType18(TAG_HIS_DDE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mMonitor.cancelRequests(TAG_HIS_DDE);
                    if (mDDEDataList != null && result.getDDZList() != null) {
                        mDDEDataList.addAll(0, result.getDDZList());
                    }
                    mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                }
            }
        });
    }

    private void stopRefreshDDEData() {
        mMonitor.cancelRequests(TAG_DDE);
        mMonitor.cancelRequests(TAG_HIS_DDE);
    }

    /**
     * Subscribes to live candles under TAG_KLINE. getWantNum sets the count: 500 for an empty
     * list, otherwise just enough new candles to cover the time since the last success.
     */
    private void startRefreshKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }

        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(mKLineType);
        request.setCount(getWantNum(mKLineDataList, mLastKLineDataTime));
        request.setQueryType(mFQMode);
        request.setReverse(true);
        mMonitor.requestType12(TAG_KLINE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Stamped before merging so the next getWantNum measures from this result.
                    mLastKLineDataTime = SystemClock.elapsedRealtime();
                    // Merged with the cached list and capped at mKLineNum.
                    mKLineDataList = MarketDataUtils.mergeKLineData(mKLineDataList, result.getKLines(), mKLineNum);
                    mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                    mTrendView.refreshStatsIfAtEnd();
                    if (mIsInitDDEFailed) {
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                    refreshLocalIndexData(mKLineDataList);
                }
                // Runs on failure too, so the monitor's wanted count keeps following elapsed time.
                mMonitor.updateWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime));
            }
        });
    }

    /**
     * The overlay stock is read from mCallback, which must be set; a null stock stops the overlay
     * as if the user removed it. A different stock from the last one clears its cached candles and
     * updates the dialog's selection.
     */
    private void startRefreshMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        StockQuote maskQuote = mCallback.getMaskData();
        if (maskQuote == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        if (!StockUtil.isSameStock(maskQuote, mMaskData)) {
            mMaskData = maskQuote;
            mMaskKLineDataList = null;
            mChooseDialog.setSelectedStock(maskQuote);
        }
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setCode(mKLineType);
        // On a first load getWantNum returns 500; this is raised to the main list's length so the
        // overlay covers every loaded candle, e.g. 620 main candles request 620.
        int offset = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
        if (offset == 500) {
            offset = Math.max(offset, mKLineDataList != null ? mKLineDataList.size() : 0);
        }
        request.setCount(offset);
        request.setQueryType(IndexSettings.getXrxdValue(getContext()));
        request.setReverse(true);
        mMonitor.requestType12(TAG_MASK_KLINE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                    mMaskKLineDataList = MarketDataUtils.mergeKLineData(mMaskKLineDataList, result.getKLines(), mKLineNum);
                    mTrendView.setMaskKLineData(mMaskKLineDataList);
                }
                mMonitor.updateWantNum(TAG_MASK_KLINE, getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
            }
        });
    }

    /**
     * Always cancels both overlay tags; with stopByUser it also forgets the stock, hides its
     * label, clears its candles from cache and view, and clears the dialog selection.
     */
    private void stopRefreshMaskKLineData(boolean stopByUser) {
        mMonitor.cancelRequests(TAG_MASK_KLINE);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
        if (stopByUser) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedStock((StockQuote) null);
        }
    }

    /**
     * Also cancels overlay history paging, which loadMoreKLineData starts.
     */
    private void stopRefreshKLineData() {
        mMonitor.cancelRequests(TAG_KLINE);
        mMonitor.cancelRequests(TAG_KLINE_HIS);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
    }

    /**
     * Server path for one indicator slot. Id 1479 goes to loadBXZJData, and ids IndexFactory does
     * not list as paid only cancel the slot's tag.
     */
    private void startRefreshIndexData(int tag, int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (tag == TAG_MAIN_MASK_INDEX) {
            // For the overlay slot the label shows when either an overlay indicator or an overlay
            // stock is set.
            mMaskStockView.setVisibility(indexId > 0 || mMaskData != null ? View.VISIBLE : View.GONE);
        }
        if (indexId == 1479) {
            loadBXZJData(mKLineType);
            return;
        }

        if (!IndexFactory.isPaidIndex(indexId)) {
            mMonitor.cancelRequests(tag);
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setPeriod(mKLineType);
        request.setQueryType(mFQMode);
        request.setRequestId(indexId);
        IndexConfigInfo config = BitmapLoader.getIndexConfig(indexId);
        if (config != null) {
            // Candle type 1 follows the config's isRealCalc flag; every other type sends true.
            request.setQuoteEnabled(mKLineType == 1 ? config.indexDescInfo.isRealCalc : true);
        }
        Map<String, Double> params = IndexConfigs.loadWeightConfig(getContext(), indexId).weights;
        if (params != null) {
            request.setExtraNumbers(params);
        }
        // With cached candles the request spans their first to last date; with none it asks for
        // mKLineNum points.
        if (mKLineDataList != null && !mKLineDataList.isEmpty()) {
            request.setStartIndex(mKLineDataList.get(0).date);
            request.setMinIndex(mKLineDataList.get(mKLineDataList.size() - 1).date);
        } else {
            request.setCount(mKLineNum);
        }
        mMonitor.requestType48(tag, request, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                // Merged with any cached series for this id, capped at mKLineNum.
                List<UPMarketIndexData> indexDataList = MarketDataUtils.mergeIndexData(mIndexDataMap.get(indexId), result.getIndexQuotes(), mKLineNum);
                mIndexDataMap.put(indexId, indexDataList);
                mTrendView.setIndexData(mData, indexId, indexDataList);
            }
        });
    }

    /**
     * One-shot history fetch through MarketFacade for a paid indicator, from firstDate to
     * prevFirstDate, not registered under any monitor tag. Results are prepended to the cached
     * series for that id, which is created if absent.
     */
    private void loadMoreIndexData(int firstDate, int prevFirstDate, int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }

        if (!IndexFactory.isPaidIndex(indexId)) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setQueryType(mFQMode);
        request.setRequestId(indexId);
        request.setStartIndex(firstDate);
        request.setMinIndex(prevFirstDate);
        request.setPeriod(mKLineType);
        IndexConfigInfo config = BitmapLoader.getIndexConfig(indexId);
        if (config != null) {
            request.setQuoteEnabled(mKLineType == 1 ? config.indexDescInfo.isRealCalc : true);
        }
        Map<String, Double> params = IndexConfigs.loadWeightConfig(getContext(), indexId).weights;
        request.setExtraNumbers(params);
        MarketFacade.queryType48(getContext(), request, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<UPMarketIndexData> dataList = mIndexDataMap.get(indexId);
                if (result.getIndexQuotes() != null) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                        mIndexDataMap.put(indexId, dataList);
                    }
                    dataList.addAll(0, result.getIndexQuotes());
                }
                mTrendView.setIndexData(mData, indexId, dataList);
            }
        });
    }

    /**
     * Computes an indicator on the device from the given candles when BitmapLoader supports its
     * id; expects mData to be set. The input carries the market code cast to short, code, period,
     * original category and circulating shares, shouldContinue always answers true, and a result
     * with output replaces the cached series for that id.
     */
    private void refreshLocalIndexData(int indexId, List<UPMarketKLineData> klineDataList) {
        if (klineDataList == null || klineDataList.isEmpty()) {
            return;
        }
        if (!BitmapLoader.isSupported(indexId)) {
            return;
        }
        DGCalcInputData inputData = new DGCalcInputData();
        inputData.setCode = (short) (mData.setCode);
        inputData.code = mData.code;
        inputData.period = mKLineType;
        inputData.klineDataList = klineDataList;
        inputData.category = mData.origCategory;
        inputData.capital = mData.circulationStocks;
        BitmapLoader.calc(indexId, inputData, new IndexCallback() {
            @Override
            public boolean shouldContinue(List<String> requiredInputFields, DGCalcInputData inputData) {
                return true;
            }

            @Override
            public void onResult(IndexCalcResult calcResult) {
                if (calcResult.output != null) {
                    mIndexDataMap.put(indexId, calcResult.output.indexDataList);
                    mTrendView.setIndexData(mData, indexId, calcResult.output.indexDataList);
                }
            }
        });
    }

    /**
     * Turns the time since lastTime into how many new candles to request. Null or empty list: 500.
     * Under one minute: 1. Otherwise elapsed time is divided by the candle length for the type,
     * rounded up and capped at 500; types not listed return 1.
     */
    private int getWantNum(List dataList, long lastTime) {
        int want = 500;
        if (dataList != null && !dataList.isEmpty()) {
            long passTime = SystemClock.elapsedRealtime() - lastTime;
            long interval;
            if (passTime < 60_000) {
                // 距上次刷新不足1分钟
                want = 1;
            } else {
                switch (mKLineType) {
                    case 1:
                        interval = 86_400_000;
                        break;
                    case 11:
                        interval = 7200_000;
                        break;
                    case 8:
                        interval = 3600_000;
                        break;
                    case 7:
                        interval = 1800_000;
                        break;
                    case 6:
                        interval = 900_000;
                        break;
                    case 5:
                        interval = 300_000;
                        break;
                    case 4:
                        interval = 60_000;
                        break;
                    default:
                        return 1;
                }
                // Ceiling division: 700,000 ms on type 5 (300,000 ms) gives (700,000 + 299,999) /
                // 300,000 = 3; 864,000,000 ms on type 1 (86,400,000 ms) gives 10.
                want = (int) ((passTime + interval - 1) / interval);
                want = Math.min(want, 500);
            }
        }
        return want;
    }


    @Override
    public void onClick(View v) {
        // The add button first loads related stocks if the dialog needs them, then shows it;
        // tapping the overlay label clears the overlay indicator through setMaskIndex(0).
        if (v.getId() == MarketIds.up_market_stock_kline_mask_add_btn) {
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == MarketIds.up_market_stock_kline_mask_stock) {
            setMaskIndex(0);
        }
    }

    @Override
    public void onItemClick(long viewId) {
        if (viewId == MarketIds.up_market_kline_scale_large) {
            mTrendView.zoomIn();
        } else if (viewId == MarketIds.up_market_kline_scale_small) {
            mTrendView.zoomOut();
        } else if (viewId == MarketIds.up_market_kline_move_left) {
            mTrendView.scrollToIndex(-1, true);
        } else if (viewId == MarketIds.up_market_kline_move_right) {
            mTrendView.scrollToIndex(1, true);
        } else if (viewId == MarketIds.up_market_kline_orientation) {
            // The orientation button also resets the cross state to 1 after asking the callback to
            // switch.
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            setCrossState(1);
        }
    }

    @Override
    public void onMainGraphChanged(Rect graphInfo) {
        if (mOperateExpandView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOperateExpandView.getLayoutParams();
            params.topMargin = graphInfo.bottom - getResources().getDimensionPixelSize(DimenRes2.up_market_kline_expand_view_margin_bottom);
            mOperateExpandView.requestLayout();
        }
        if (mChipFragment != null) {
            setChipViewVisible(IndexSettings.chipShown);
            mChipFragment.onMainGraphChanged(graphInfo);
        }
    }

    @Override
    public void onChanged(int displayStartIndex, int displayEndIndex, float scale, boolean fromUser) {
        CommonUtil.logInfo("onMove-displayEndIndex\uff1a" + displayEndIndex);
        // Keeps the chip panel on the last shown candle: displayEndIndex is treated as one past
        // it, so 1..size maps to list index displayEndIndex - 1, and 0 or values past the list are
        // ignored.
        if (mKLineDataList != null && mChipFragment != null && displayEndIndex > 0 && displayEndIndex <= mKLineDataList.size()) {
            UPMarketKLineData kLineData = mKLineDataList.get(displayEndIndex - 1);
            int date = kLineData.date;
            double closePrice = kLineData.closePrice;
            CommonUtil.logInfo("onMove-date\uff1a" + date);
            mChipFragment.updateData(date, closePrice);
        }
    }

    @Override
    public void onLeftEnd() {
        if (getContext() == null) {
            return;
        }
        // Both edge callbacks page history only while the last page was full.
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onRightEnd() {
        if (getContext() == null) {
            return;
        }
    }

    @Override
    public void onScrollToStart() {
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onCrossStateChanged(boolean isShowing) {
        // When the cross line hides and the panel is enabled, the chip panel refreshes from live
        // data again.
        if (!isShowing && mChipFragment != null && IndexSettings.chipShown) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue, int endIndex) {
        mMaxValue = maxValue;
        mMinValue = minValue;
        if (mChipFragment != null){
            mChipFragment.updateData(endIndex, getClosePriceByDate(endIndex));
            mChipFragment.onMaxMinChanged(maxValue,minValue);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // The old category is read before super.setData replaces mData; a category change after
        // start rebuilds the chip panel, whose eligibility depends on it.
        int lastCategory = 0;
        if (mData != null) {
            lastCategory = mData.category;
        }
        super.setData(data);
        if (data == null) {
            return;
        }
        if (lastCategory != data.category && isStarted()) {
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
    public void startRefreshData(int flag) {
        loadQXData();
        startRefreshKLineData();
        startRefreshMaskKLineData();
        startRefreshDDEData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        for (int i = mViceNum; i < TAG_VICE_INDEX.length; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
        if (mChipFragment != null && IndexSettings.chipShown) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        stopRefreshMaskKLineData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        stopRefreshIndexData(TAG_MAIN_MASK_INDEX);
        for (int tag : TAG_VICE_INDEX) {
            stopRefreshIndexData(tag);
        }
        if (mChipFragment != null) {
            mChipFragment.stopRefreshData();
        }
    }

    /**
     * One-shot query whose result goes to the trend view without a success check.
     */
    private void loadQXData() {
        if (mData == null) return;
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        MarketFacade.queryType60(getContext(), request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) return;
                mTrendView.setQXData(result.getQXData());
            }
        });

    }

    private void stopRefreshIndexData(int tag) {
        if (mMonitor != null) {
            mMonitor.cancelRequests(tag);
        }
        // Stopping the overlay slot hides its label.
        if (tag == TAG_MAIN_MASK_INDEX) {
            mMaskStockView.setVisibility(View.GONE);
        }
    }

    private void setMaskViewVisible(@NonNull StockQuote stockQuote) {
        MarketCodes.isType01(stockQuote.setCode);
        mMaskAddView.setVisibility(View.GONE);
    }

    /**
     * Queries related stocks only while the add button is visible and the dialog reports
     * needsLoad, then hands the primary list to the dialog.
     */
    private void startRefreshBlockData(StockQuote stockQuote) {
        if (mMaskAddView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mChooseDialog.needsLoad()) {
            QuoteRequest2 request = new QuoteRequest2();
            request.setModeFlag(true);
            request.addKey(stockQuote.setCode, stockQuote.code);
            MarketFacade.queryType23(getContext(), request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mChooseDialog.setSubjectStocks(result.getPrimaryList());
                    }
                }
            });
        }
    }

    @Override
    public void onItemSelected(StockQuote quote) {
        // The same stock as now is ignored. The choice is stored and reported to mCallback before
        // startRefreshMaskKLineData runs, since that method reads the stock back from
        // mCallback.getMaskData(); null removes the overlay.
        if (StockUtil.isSameStock(mMaskData, quote)) {
            return;
        }
        mMaskData = quote;
        mMaskKLineDataList = null;
        mCallback.setMaskData(quote);
        if (quote != null) {
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        // Combines the trend view's own state with the operate bar's expanded flag; before the
        // view exists the bundle is empty.
        Bundle bundle = new Bundle();
        if (mTrendView != null) {
            bundle.putAll(mTrendView.getDisplayArguments());
            bundle.putBoolean("display_operate_expand", mOperateExpandView.isExpand());
        }
        return bundle;
    }

    @Override
    public void setDisplayArguments(Bundle args) {
        // Before initView the bundle is held in mDisplayArguments and applied there.
        setOperateViewExpand(args);

        if (mTrendView != null) {
            mTrendView.setSyncKLineView(false);
            mTrendView.setDisplayArguments(args);
        } else {
            mDisplayArguments = args;
        }
    }

    public void setChipViewVisible(boolean isVisible) {
        // The panel shows only when both the shared chipShown setting and the argument are true,
        // while the trend view gets the raw argument. Layout changes wait until the chip fragment
        // is added, but the icon still follows chipShown; outside the landscape stock screen or
        // for categories failing isType13 nothing happens.
        boolean chipVisible = IndexSettings.chipShown && isVisible;
        //仅横屏显示
        if (StockTagHelper.isStockLandActivity(getContext()) && mData != null && MarketCodes.isType13(mData.category)) {
            if (mChipLayout != null && mTrendView != null && mChipFragment != null && mChipFragment.isAdded()) {
                mTrendView.setChipShow(isVisible);
                mChipLayout.setVisibility(chipVisible ? View.VISIBLE : View.GONE);
                // Right padding equal to the panel width keeps the chart clear of it.
                mTrendView.setPaddingRight(chipVisible ? getResources().getDimensionPixelSize(DimenRes2.up_market_stock_chip_width) : 0);
                if (chipVisible) {
                    mChipFragment.startRefreshData(0);
                } else {
                    mChipFragment.stopRefreshData();
                }
            }
            cmfbIv.setImageResource(IndexSettings.chipShown ? MarketDrawableIds.up_marketui_sdk_trend_chip_on_icon : MarketDrawableIds.up_marketui_sdk_trend_chip_off_icon);
        }
    }


    @Override
    public void onChipIconClicked() {
        // Flips the shared static chipShown setting and applies it. If interval statistics are on,
        // they are switched off and back on 200 ms later through DelayTaskUtil.
        setChipViewVisible(IndexSettings.chipShown = !IndexSettings.chipShown);
        if (intervalStatsEnabled) {
            switchIntervalStatistics(false);
            DelayTaskUtil.postDelayed(() -> switchIntervalStatistics(true), 200);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Cross state 4 is left as is; any other state is reset to 1.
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
        // Resets the cross state to 1 when the host is a UPBaseActivity that is not stopped or
        // whose state is not 4, then frees the view's cached bitmap.
        if (getActivity() != null && getActivity() instanceof UPBaseActivity
                && (!((UPBaseActivity) getActivity()).isStopped() || mTrendView.getCrossState() != 4)) {
            mTrendView.setCrossState(1);
        }
        mTrendView.releaseCacheBitmap();
    }

    @Override
    public void setHoldCost(double holdCost) {
        // The base class stores the value; the view gets it only while the holding-cost setting is
        // on, and initRender later replays the stored mHoldCost.
        super.setHoldCost(holdCost);
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            if (mTrendView != null) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    @Override
    public void onSearchClicked() {
        // Opens the stock picker filtered to market codes 0 and 1 under request code 100, which
        // onActivityResult matches.
        StockPickLauncher launcher = StockPickLauncher.create();
        launcher.setFilter("setcode=0 or setcode=1");
        launcher.startForFragmentResult(getContext(), MarketStockKLineFragment.this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only the first picked stock is used, becoming the overlay
        // through onItemSelected; the dialog closes even if that entry is null.
        if (requestCode == 100 && resultCode == -1) {
            List<StockQuote> quotes = StockPickLauncher.getResults(data);
            if (quotes != null && !quotes.isEmpty()) {
                StockQuote item = quotes.get(0);
                if (item != null) {
                    mChooseDialog.setSelectedStock(item);
                    onItemSelected(item);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending DelayTaskUtil work such as the delayed interval-date post and the
        // chip-toggle re-enable.
        DelayTaskUtil.cancelAll();
    }

    /**
     * Linear scan returning the close of the first candle whose date equals the argument, or 0
     * when none matches or no candles are cached.
     */
    private double getClosePriceByDate(int date) {
        double closePrice = 0;
        if (mKLineDataList == null || mKLineDataList.isEmpty()) {
            return closePrice;
        }
        for (UPMarketKLineData kLineData : mKLineDataList) {
            if (kLineData.date == date) {
                return kLineData.closePrice;
            }
        }
        return closePrice;
    }

    @Override
    public void setTrendLongClickData(BaseChartRenderer.ItemData itemData) {
        if (mChipFragment != null) {
            mChipFragment.updateTrendLongClickData(itemData);
        }
    }

    /**
     * 区间统计相应的UI调整
     *
     * @param select true-开启区间统计 false-关闭区间统计
     */
    public void switchIntervalStatistics(boolean select) {
        // Turning statistics on also hides the landscape stock list if shown. Turning on reports a
        // statistics event; turning off hides the interval panel for this quote.
        if (getActivity() instanceof MarketStockLandActivity) {
            boolean b = ((MarketStockLandActivity) getActivity()).getStockListVisible();
            // 关闭股票列表
            if (select && b) {
                ((MarketStockLandActivity) getActivity()).setStockListVisible(View.GONE);
            }
        }
        if (mTrendView != null) {
            mTrendView.setRegionStatsEnabled(select);
        }
        if (mQjtjTv != null) {
            mQjtjTv.setSelected(select);
        }
        intervalStatsEnabled = select;
        if (intervalStatsEnabled) {
            StatisticsReporter.reportSimple("", 1, 40);
        } else {
            ShowInterval.hide(mData);
        }
    }

    /**
     * Last interval bounds as formatted labels; null until defaulted in toIntervalDialog or set by
     * updateStatsDataView.
     */
    private String intervalStartDate;
    private String intervalEndDate;

    /**
     * 弹出区间统计的弹窗
     */
    public void toIntervalDialog() {
        // Type string: "2" for quotes passing isIndexOfType5, "3" for other index-like quotes, "1"
        // otherwise. Panel width is three fifths of the screen, e.g. 1080 px gives 648. Dates
        // default from IntervalDate only when none were chosen, so a later open keeps the last
        // range.
        if (mData != null) {
            String type;
            if (MarketCodes.isIndexOfType5(mData.setCode, mData.category)) {
                type = "2";
            } else if (StockUtil.isIndexLike(mData.category, mData.origCategory)) {
                type = "3";
            } else {
                type = "1";
            }

            int screenWidth = DisplayUtils.getScreenWidth(mActivity) * 3 / 5;
            if (TextUtils.isEmpty(intervalStartDate))
                intervalStartDate = IntervalDate.getDefaultStartDate();
            if (TextUtils.isEmpty(intervalEndDate))
                intervalEndDate = IntervalDate.getDefaultEndDate();
            ShowInterval.setValueAndShow(screenWidth, type, intervalStartDate, intervalEndDate, mData.setCode, mData.code, mData.name, mData.category);
        }
    }

    /*区间统计使用的各种属性*/
    private int intervalStartIndex, intervalEndIndex;

    /**
     * Ignores -1 bounds and an unchanged range. Posts the new labels at once unless a post
     * happened within 1500 ms; then any pending post is replaced and sent 1500 ms later with
     * whatever labels are current, so a fast drag ends in one update.
     */
    public void updateStatsDataView(int dateStartIndex, int dateEndIndex) {
        // 有效性检查
        if (dateStartIndex == -1 || dateEndIndex == -1) {
            return;
        }
        // 区间未变化时不处理
        if (dateStartIndex == intervalStartIndex && dateEndIndex == intervalEndIndex) {
            return;
        }

        intervalStartDate = MarketDataUtils.formatDateLabel(mKLineDataList, dateStartIndex, "");
        intervalEndDate = MarketDataUtils.formatDateLabel(mKLineDataList, dateEndIndex, "");
        if (!ClickFilter.isFastClick(TAG, 1500)) {
            notifyChange();
        } else {
            DelayTaskUtil.cancel(TAG);
            DelayTaskUtil.postDelayed(TAG, this::notifyChange, 1500);
        }
        // Indices are stored after posting so the unchanged check compares against the last
        // handled range.
        intervalStartIndex = dateStartIndex;
        intervalEndIndex = dateEndIndex;
    }

    private void notifyChange() {
        // Subscribers to the IntervalDate bus channel receive the current start and end labels.
        UPLiveDataBus.getInstance().with("IntervalDate").postValue(new IntervalDate(intervalStartDate, intervalEndDate));
    }

    public MarketStockHandicapFragment.StatsData getStatsDataByIndex(int startDate, int endDate) {
        // startDate and endDate are inclusive positions in mKLineDataList, not dates; null when no
        // candles are cached or either bound is out of range.
        if (mKLineDataList == null || mKLineDataList.isEmpty() || startDate < 0 || endDate >= mKLineDataList.size()) {
            return null;
        }
        MarketStockHandicapFragment.StatsData statsData;
        statsData = new MarketStockHandicapFragment.StatsData();
        UPMarketKLineData kLineData = mKLineDataList.get(startDate);
        UPMarketKLineData startData = mKLineDataList.get(startDate);
        UPMarketKLineData endData = mKLineDataList.get(endDate);
        String startMinute = "";
        String endMinute = "";
        // Types other than 1, 2 and 3 append the minute to both ends of the range label.
        if (mKLineType != 1 && mKLineType != 2 && mKLineType != 3) {
            startMinute = " " + ChartUtil.formatMinute(startData.minutes);
            endMinute = " " + ChartUtil.formatMinute(endData.minutes);
        }
        statsData.dateRange = startData.date + startMinute + " - " + endData.date + endMinute;
        // Previous close is the prior candle's close; on the first candle it is the IPO price when
        // that candle's date equals the IPO date, else the candle's own open.
        if (startDate > 0) {
            kLineData = mKLineDataList.get(startDate - 1);
            statsData.prevClosePrice = kLineData.closePrice;
        } else if (mData != null && startData.date == mData.ipoDate) {
            statsData.prevClosePrice = mData.ipoPrice;
        } else {
            statsData.prevClosePrice = startData.openPrice;
        }
        double recentPrice = 0;
        statsData.closePrice = endData.closePrice;
        // Inclusive count, e.g. positions 10 to 19 give 10 candles.
        statsData.tradeCount = (endDate - startDate) + 1;
        // Relative change, e.g. previous close 10 and last close 11 give 0.1.
        statsData.changeRatio = (statsData.closePrice - statsData.prevClosePrice) / statsData.prevClosePrice;
        for (int i = startDate; i <= endDate; i++) {
            kLineData = mKLineDataList.get(i);
            recentPrice += kLineData.closePrice;
            // High starts from the StatsData initial value and low from the first candle; amount,
            // volume and turnover rate are summed over the range.
            statsData.highPrice = Math.max(statsData.highPrice, kLineData.highPrice);
            statsData.lowPrice = i == startDate ? kLineData.lowPrice : Math.min(statsData.lowPrice, kLineData.lowPrice);
            statsData.dealAmount += kLineData.dealAmount;
            statsData.dealVolume += kLineData.dealVol;
            statsData.turnoverRate += kLineData.turnoverRate;
        }
        // Mean of the closes, e.g. closes 10, 11 and 12 give 11.
        statsData.averagePrice = recentPrice / statsData.tradeCount;
        return statsData;
    }

    @Override
    public void onMove(int index) {
    }

    @Override
    public void onGraphHeightChanged(int heightPx) {
    }

    /**
     * Writes the legend into the title as coloured HTML font tags, each followed by a space; empty
     * texts are skipped and a missing color falls back to the base text color. Main id 3 with more
     * than four texts, and main id 2 whose first text contains BOLL, leave the title unchanged.
     */
    public void updateIndexData(BaseChartRenderer.LegendItems legendItems) {
        Context context = getContext();
        if (context != null) {
            if (legendItems != null && legendItems.texts != null && legendItems.texts.length > 0) {
                if (mMainIndexId == 3 && legendItems.texts.length > 4) {
                    return;
                }
                if (mMainIndexId == 2 && !TextUtils.isEmpty(legendItems.texts[0]) && legendItems.texts[0].contains("BOLL")) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < legendItems.texts.length; i++) {
                    String value = legendItems.texts[i];
                    if (!TextUtils.isEmpty(value)) {
                        int color = (legendItems.colors == null || legendItems.colors.length <= i ? ContextCompat.getColor(context, ColorRes2.up_marketui_sdk_trend_base_text_color) : legendItems.colors[i]);
                        builder.append(("<font color=" + CommonUtil.toHexColor(color) + ">" + value + "</font> "));
                    }
                }
                mMainTitleView.setText(Html.fromHtml(builder.toString()));
            }
        }
    }

    public void showCMFB() {
        // Only with a callback set does it ask for the orientation switch and reset the cross
        // state to 1.
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
            setCrossState(1);
        }
    }
}
