/*
 * Drives an intraday price chart for one quote held in mData, optionally over several days
 * (mDayNum), with a second stock overlaid for comparison, DDE-style custom index data,
 * call-auction data, and a side panel that shows either trade tabs or one of two child fragments.
 * initView builds the views and two polling agents, and initWithData then builds the chart
 * renderers and the side panel. setData receives each new quote and merges it into the cached
 * minute bars. startRefreshData and stopRefreshData start and cancel the tagged polling requests.
 * The cached lists mMinuteDataList, mMaskMinuteDataList and mDDEDataList are pushed into the chart
 * again whenever initRender rebuilds it. The static fields showContentIndex and sGlobalTradeShow
 * are shared by every instance, so a panel choice made in one chart carries over to the next one.
 */
package com.velrodor.market.stock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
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
import com.velrodor.market.helper.StockTypeChecker;
import com.velrodor.market.stock.host.StockTradeTabs;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.timeshare.TimeShareChart;

import java.util.List;

/**
 * 行情详情页，分时界面
 */
public class MarketStockMinuteFragment extends MarketBaseFragment implements View.OnClickListener, MarketStockMaskChooseDialog.OnMaskChooseListener,
        UPMarketUIStockTrendView.DisplayChangeListener, UPMarketUIStockTrendView.SizeChangeListener {
    /**
     * Side panel choices, used by setContentView and stored in showContentIndex.
     */
    public static final int SHOW_TRADE_HOST = 0;
    public static final int SHOW_THOUSAND_PERSP = 1;
    public static final int SHOW_VOL_PRICE = 2;

    /**
     * Request tags used with the polling agents, so each request can be cancelled or have its
     * offset and count changed on its own; TAG_VICE_INDEX[i] pairs with vice slot i in
     * mViceIndexIds.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int[] TAG_VICE_INDEX = new int[]{3, 4, 5, 6};
    private static final int TAG_MASK_MINUTE = 7;
    private static final int TAG_AUCTION = 9;

    /**
     * Static, so every instance reads and writes the same value. setContentView stores a choice
     * here only when that panel can actually be shown, and tapping the orientation button resets
     * it to the trade tabs.
     */
    public static int showContentIndex = SHOW_TRADE_HOST;
    /**
     * Static expand or collapse choice for the side panel, toggled by the expand button and
     * applied by setupTradeHost and setContentView.
     */
    private static boolean sGlobalTradeShow = true;

    /**
     * Set in onCreate from the hosting activity type, not from the screen configuration; the side
     * panel's two child fragments are only allowed when it is true.
     */
    private boolean mIsLandscape;

    /**
     * Main index id and the ids for up to three vice slots; initRender draws only the first
     * mViceNum slots, and startRefreshData only polls those.
     */
    private int mMainIndexId = 1;
    private final int[] mViceIndexIds = new int[]{101, 102, 114};
    private int mViceNum = 2;

    /**
     * mMonitor carries the minute, overlay, DDE and auction polls; both agents are cancelled
     * together in stopRefreshData.
     */
    private UPMarketMonitorAgent mMonitor;
    private UPMarketMonitorAgent mSlowMonitor;
    private UPMarketUIStockTrendView.Callback mCallback;

    private UPMarketUIStockTrendView mTrendView;
    private View mContentView;
    private View mExpandContentView;
    private ImageView mExpandView;
    private View mOperateView; // 操作界面(横竖屏)按钮(旋转按钮)

    private View mMaskAddView;
    private TextView mMaskStockView;
    private MarketStockMaskChooseDialog mChooseDialog;

    /**
     * Index data keyed by index id; initRender hands the entry for each paid main or vice index to
     * the chart.
     */
    private SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();

    private StockTradeTabs mTradeHost;
    private FrameLayout mThousandFrameLayout;
    private FrameLayout mVolPriceFrameLayout;

    private MarketThousandPerspFragment mThousandFragment;
    private MarketVolPriceDistributeFragment mVolPriceDisFragment;

    /**
     * Minute bars for mDayNum days; the bar count of the last element decides the offset of the
     * next incremental request and the DDE size.
     */
    private List<HistoryData> mMinuteDataList;
    private StockQuote mMaskData;
    private List<HistoryData> mMaskMinuteDataList;
    /**
     * Set when DDE data arrives before the first minute data, so the minute callback can apply the
     * DDE list once bars exist.
     */
    private boolean mIsInitDDEFailed; // DDE数据到达时分时数据尚未就绪
    private List<PairData> mDDEDataList; // DDE数据

    /**
     * Number of days shown; any value above 1 removes the side panel, the trade tabs and the
     * overlay button.
     */
    private int mDayNum = 1;

    private boolean mStockAuction = false; // 是否显示竞价
    /**
     * Set when settings change while the fragment is not visible; onActive applies the change
     * later and clears the flag.
     */
    private boolean mSettingChanged;

    /**
     * Latest auction data, fed to every renderer when initRender runs with mStockAuction set.
     */
    private TradeListData mAuctionData; // 竞价数据
    /**
     * Last seen trade status; setData compares against it to detect a change, and the auction
     * callback reads it to decide when to stop polling.
     */
    private int mTradeStatus = 0; // 交易状态
    /**
     * Main graph value range reported by the chart, cached so a child fragment can be given it
     * when setContentView brings that child to the front.
     */
    private double mMaxValue; // 最大值
    private double mMinValue; // 最小值

    /**
     * 获取一个分时界面
     *
     * @param dayNum   天数
     * @param callback {@link UPMarketUIStockTrendView.Callback}
     * @return 一个分时界面
     */
    public static MarketStockMinuteFragment newInstance(int dayNum, UPMarketUIStockTrendView.Callback callback) {
        // Day count and chart callback are stored in fields; initView passes the callback to the
        // chart, and mDayNum then controls most of the layout decisions.
        MarketStockMinuteFragment fragment = new MarketStockMinuteFragment();
        fragment.mDayNum = dayNum;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public Bundle getDisplayArguments() {
        // Only the overlay stock is saved, under "mask_data", which setDisplayArguments reads
        // back; with no overlay the bundle is empty.
        Bundle bundle = new Bundle();
        if (mMaskData != null) {
            bundle.putParcelable("mask_data", mMaskData);
        }
        return bundle;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The second argument differs by a factor of ten between the two agents; every request
        // started in this class goes through the first one.
        mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        mSlowMonitor = new UPMarketMonitorAgent(getContext(), 30000);

        mTrendView = rootView.findViewById(MarketIds.up_market_stock_minute_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        // Registering this fragment as size and display listener is what makes the chart call
        // onMainGraphChanged, onMaxMinChanged and onGraphHeightChanged.
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        // Fixed main and vice graph heights are set only outside the landscape stock activity.
        if (!StockTagHelper.isStockLandActivity(getContext())) {
            int mainHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_main_height);
            int viceHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_vice_height);
            mTrendView.setGraphSpacing(mainHeight, viceHeight);
        }

        mExpandContentView = rootView.findViewById(MarketIds.up_market_stock_trade_expand_content);
        mExpandContentView.setOnClickListener(this);

        mExpandView = rootView.findViewById(MarketIds.up_market_stock_trade_expand_view);

        mOperateView = rootView.findViewById(MarketIds.up_market_minute_operate_view);
        // The icon shows the orientation opposite to the current one, matching what the tap does
        // through mCallback.onSwitchLandPort.
        mOperateView.setBackgroundResource(mIsLandscape ? MarketDrawableIds.up_market_kline_portrait : MarketDrawableIds.up_market_kline_landscape);
        mOperateView.setOnClickListener(this);

        mMaskAddView = rootView.findViewById(MarketIds.up_market_stock_minute_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = rootView.findViewById(MarketIds.up_market_stock_minute_mask_stock);
        mMaskStockView.setOnClickListener(this);

        // The dialog reports choices back through onItemSelected; passing mMaskData applies an
        // overlay that setDisplayArguments stored before the view existed.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedStock(mMaskData);

        mContentView = rootView.findViewById(MarketIds.up_market_stock_trade_content);
        // The side panel only exists for a single-day chart; initContentView also returns early
        // when mDayNum is above 1.
        mContentView.setVisibility(mDayNum == 1 ? View.VISIBLE : View.GONE);

        mThousandFrameLayout = rootView.findViewById(MarketIds.up_market_stock_thousand_persp_fragment);
        mVolPriceFrameLayout = rootView.findViewById(MarketIds.up_market_stock_vol_price_distribute_fragment);
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote stockQuote) {
        // updateAuctionStatus returns true only when it flipped mStockAuction, and in that case it
        // has already called initRender, so the renderers are not built twice.
        if (!updateAuctionStatus(false)) {
            initRender(stockQuote);
        }
        initContentView(rootView, stockQuote);
        setMaskViewVisible(stockQuote);
    }

    /**
     * 初始化内容界面
     */
    private void initContentView(View view, @NonNull StockQuote stockQuote) {
        // A multi-day chart, or a call made before any quote was set, gets no side panel and no
        // child fragments.
        if (mDayNum > 1 || mData == null) {
            return;
        }
        setupTradeHost(view, stockQuote);
        // Each child fragment is created once and put into its frame layout;
        // commitAllowingStateLoss lets the commit go through even after the host state was saved,
        // without throwing.
        if (mThousandFragment == null && canShowThousandPersp(stockQuote)) {
            mThousandFragment = new MarketThousandPerspFragment();
            mThousandFragment.setData(stockQuote);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(MarketIds.up_market_stock_thousand_persp_fragment, mThousandFragment);
            ft.commitAllowingStateLoss();
        }

        if (mVolPriceDisFragment == null && canShowVolPriceDistribute(stockQuote)) {
            mVolPriceDisFragment = new MarketVolPriceDistributeFragment();
            mVolPriceDisFragment.setData(stockQuote);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(MarketIds.up_market_stock_vol_price_distribute_fragment, mVolPriceDisFragment);
            ft.commitAllowingStateLoss();
        }
        // Reapplies the static panel choice, which may have been set by another instance.
        setContentView(false, showContentIndex);
    }

    private void initRender(@NonNull StockQuote stockQuote) {
        // initRender runs from several paths, including setData and setting changes, so it returns
        // quietly when the view or context is not there yet.
        if (mTrendView == null || getContext() == null) {
            return;
        }
        // Vice graph count comes from user settings, except that a multi-day chart of a category
        // 18 quote keeps a single vice graph.
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), false);
        if (mDayNum > 1 && stockQuote.category == 18) {
            mViceNum = 1;
        }

        // Main renderer sits in slot 0; the quote checks below decide whether flag 2 is removed
        // from it.
        BaseChartRenderer mainRender = IndexFactory.createIndexView(getContext(), mTrendView, 0, mMainIndexId, false);
        if (StockUtil.isIndexLike(stockQuote.category, stockQuote.origCategory)
                || stockQuote.category == 18
                || (MarketCodes.isType2829(stockQuote.origCategory) && stockQuote.setCode == 1)
                || (MarketCodes.isIndexOfType5(stockQuote.setCode, stockQuote.category) &&
                TextUtils.isEmpty(stockQuote.relatedBlockId) && stockQuote.sessionA <= 0)) {
            mainRender.clearFlags(2);
        }
        // Flag 8 is added for an index the user has no permission for, on the main renderer and
        // likewise on each vice renderer.
        if (IndexFactory.lacksPermissions(getContext(), mMainIndexId)) {
            mainRender.addFlags(8);
        }
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            mainRender.addFlags(1024);
        }
        // With auction mode on, each renderer gets flag 32 and the cached auction data right away,
        // so a rebuilt chart does not wait for the next auction poll.
        if (mStockAuction) {
            mainRender.addFlags(32);
            mainRender.onMarketDataChanged(mAuctionData);
        }

        mainRender.addFlags(256);

        // One renderer per active vice slot, built from mViceIndexIds in order.
        BaseChartRenderer[] viceRenders = new BaseChartRenderer[mViceNum];
        for (int i = 0; i < mViceNum; i++) {
            viceRenders[i] = IndexFactory.createIndexView(getContext(), mTrendView, i, mViceIndexIds[i], false);
            if (IndexFactory.lacksPermissions(getContext(), mViceIndexIds[i])) {
                viceRenders[i].addFlags(8);
            }
            if (mStockAuction) {
                viceRenders[i].addFlags(32);
                viceRenders[i].onMarketDataChanged(mAuctionData);
            }
        }

        // The new renderers start empty, so the quote, minute bars, overlay bars and holding cost
        // already fetched are pushed again to redraw without waiting for the next poll.
        mTrendView.setRenders(mainRender, viceRenders);
        mTrendView.setData(stockQuote);
        mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
        mTrendView.setMaskMinuteData(mMaskMinuteDataList);
        mTrendView.setHoldCostData(mHoldCost);
        // DDE data is only passed when the main index or an active vice slot is a custom index,
        // matching the condition under which startRefreshDDEData polls it.
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
        }
        if (IndexFactory.isPaidIndex(mMainIndexId)) {
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }

        for (int i = 0; i < mViceNum; i++) {
            if (IndexFactory.isPaidIndex(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }
        // When the overlay button is visible, the main title is shifted right by the width it
        // takes up; setMaskViewVisible applies the same shift when the button first appears.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            mainRender.setOffsetX(getResources().getDimensionPixelSize(DimenRes2.up_market_stock_minute_title_disable_length));
        }
        if (mDayNum == 1) {
            updateYCenterTextRightMargin();
        }
    }

    /**
     * Trade tabs need a single-day chart of a tradable quote, and in portrait they also need the
     * panel-position setting to be 0.
     */
    private boolean canShowTradeHost() {
        return mDayNum == 1 && StockTypeChecker.isTradableStock(mData) && showTradeHostRight();
    }

    /**
     * Same condition as canShowVolPriceDistribute: landscape, single day, user privilege, and a
     * quote in a stock category.
     */
    private boolean canShowThousandPersp(StockQuote stockQuote) {
        return mIsLandscape && mDayNum == 1 && UserPrivilegeUtil.hasPrivilege(getContext()) && stockQuote != null && StockUtil.isStockCategory(stockQuote.category);
    }

    private boolean canShowVolPriceDistribute(StockQuote stockQuote) {
        return mIsLandscape && mDayNum == 1 && UserPrivilegeUtil.hasPrivilege(getContext()) && stockQuote != null && StockUtil.isStockCategory(stockQuote.category);
    }

    /**
     * The tabs are built only once; any later call takes the else branch and hides both the panel
     * and its toggle, which is why setContentView recomputes visibility at its end, and why
     * setData clears mTradeHost to force a rebuild.
     */
    private void setupTradeHost(View view, StockQuote stockQuote) {
        if (stockQuote == null || !isAdded()) {
            return;
        }
        if (mTradeHost == null && canShowTradeHost()) {
            mTradeHost = new StockTradeTabs(this);
            mTradeHost.initTabs(view, stockQuote);
            mTradeHost.setActiveState(mIsActiveState);
            mTradeHost.setStockData(stockQuote);
            setExpandContentViewVisible(true);
            setContentViewVisible(sGlobalTradeShow);
        } else {
            setContentViewVisible(false);
            setExpandContentViewVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cross-line state is reset to 1 on start, on stop and whenever the side panel is
        // toggled.
        mTrendView.setCrossState(1);
    }

    @Override
    public void onActive() {
        // Reapplies the shared panel choice on each activation, then runs a settings change that
        // was deferred while the fragment was hidden.
        setContentView(false, showContentIndex);
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.setCrossState(1);
        // Drops the chart's cached bitmap while the fragment is stopped.
        mTrendView.releaseCacheBitmap();
    }

    @Override
    public void startRefreshData(int dataType) {
        // dataType is not looked at; every start method checks visibility and its own
        // preconditions, so calling this while hidden starts nothing.
        startRefreshMinuteData();
        startRefreshMaskMinuteData();
        startRefreshDDEData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        startRefreshAuctionData();
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancelAll();
        mSlowMonitor.cancelAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches onSearchClicked; only the first picked stock is used, and the
        // dialog is dismissed whenever the list is non-empty, even if that first entry is null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<StockQuote> list = StockPickLauncher.getResults(data);
            if (list != null && !list.isEmpty()) {
                StockQuote stockQuote = list.get(0);
                if (stockQuote != null) {
                    mChooseDialog.setSelectedStock(stockQuote);
                    onItemSelected(stockQuote);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Toggling the panel also stores the choice in the static sGlobalTradeShow, so other chart
        // instances open with the same state.
        if (v.getId() == MarketIds.up_market_stock_trade_expand_content) {
            boolean show = !contentViewIsVisible();
            sGlobalTradeShow = show;
            setContentViewVisible(show);
            mTrendView.setCrossState(1);
        } else if (v.getId() == MarketIds.up_market_stock_minute_mask_add_btn) {
            // Related stocks are requested before the dialog is shown; the list reaches the dialog
            // asynchronously through setSubjectStocks.
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == MarketIds.up_market_stock_minute_mask_stock) {
            // Tapping the overlay stock's name removes the overlay.
            stopRefreshMaskMinuteData();
        } else if (v.getId() == MarketIds.up_market_minute_operate_view) {
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            // After an orientation switch the panel starts on the trade tabs again.
            showContentIndex = SHOW_TRADE_HOST;
        }
    }

    public void onSettingChanged() {
        // A hidden fragment only records the change; onActive applies it once the fragment is
        // active again.
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    private void doSettingChange() {
        if (mData == null) {
            return;
        }
        // Mirrors initWithData: the renderers are rebuilt only when the auction check did not
        // already rebuild them, and DDE polling is restarted because the custom-index setting may
        // have changed.
        if (!updateAuctionStatus(false)) {
            initRender(mData);
            if (mTrendView != null) {
                mTrendView.requestLayout();
            }
        }
        startRefreshDDEData();
    }

    @Override
    public void onCrossStateChanged(boolean isHide) {
    }

    @Override
    public void onChanged(int pos, int valueIndex, float offset, boolean finish) {
    }

    @Override
    public void onChipIconClicked() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before initView, because initView and the can-show checks depend on it.
        mIsLandscape = StockTagHelper.isStockLandActivity(getContext());
    }

    @Override
    public void onSearchClicked() {
        // The picker is limited to two set codes, and its result returns to onActivityResult with
        // request code 100.
        StockPickLauncher launcher = StockPickLauncher.create();
        launcher.setFilter("setcode=0 or setcode=1");
        launcher.startForFragmentResult(getContext(), this, 100);
    }

    @Override
    public void onMainGraphChanged(Rect rect) {
        if (mExpandContentView != null) {
            // Centres the expand toggle on the main graph: topMargin = bottom - height/2 -
            // toggleHeight/2. For a graph from 100 to 500 with a 40 px toggle, that gives 500 -
            // 200 - 20 = 280.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mExpandContentView.getLayoutParams();
            marginLayoutParams.topMargin = rect.bottom - rect.height() / 2 - getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trade_expand_view_height) / 2;
            mExpandContentView.requestLayout();
        }
        if (mOperateView != null) {
            // The orientation button is pinned above the main graph's bottom edge by its bottom
            // margin plus its own height.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mOperateView.getLayoutParams();
            marginLayoutParams.topMargin = rect.bottom - getResources().getDimensionPixelSize(DimenRes2.up_market_kline_expand_view_margin_bottom) -
                    getResources().getDimensionPixelSize(DimenRes2.up_market_kline_expand_view_height);
            mOperateView.requestLayout();
        }
        // The child fragments get the same rectangle so their content lines up with the main
        // graph.
        if (mThousandFragment != null) {
            mThousandFragment.onMainGraphChanged(rect);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMainGraphChanged(rect);
        }
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue, int precise) {
        // Cached as well as forwarded, so setContentView can seed a child fragment with the
        // current range when it becomes visible.
        mMaxValue = maxValue;
        mMinValue = minValue;
        if (mThousandFragment != null) {
            mThousandFragment.onMaxMinChanged(maxValue, minValue);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMaxMinChanged(maxValue, minValue);
        }
    }

    @Override
    public void onGraphHeightChanged(int height) {
        if (mContentView != null) {
            // Panel height is the chart's measured height minus the main title height, so the
            // panel lines up with the graphs below the title.
            mContentView.getLayoutParams().height = mTrendView.getMeasuredHeight() -
                    getResources().getDimensionPixelOffset(DimenRes2.up_marketui_sdk_trend_main_title_height);
            mContentView.requestLayout();
        }
    }

    @Override
    public void setActiveState(boolean isActive) {
        super.setActiveState(isActive);
        if (mTradeHost != null) {
            // The trade tabs are active only when they are the chosen panel content; the child
            // fragments follow the fragment's own state.
            mTradeHost.setActiveState(isActive && showContentIndex == SHOW_TRADE_HOST);
        }
        if (mThousandFragment != null) {
            mThousandFragment.setActiveState(isActive);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.setActiveState(isActive);
        }
    }

    @Override
    public void setData(StockQuote stockQuote) {
        // The old category, original category and related block id are captured before
        // super.setData replaces mData, so a change of quote type can be detected.
        int oldCategory = mData != null ? mData.category : 0;
        int oldOrigCategory = mData != null ? mData.origCategory : 0;
        String oldRelatedBlockId = (mData != null) ? mData.relatedBlockId : "";
        super.setData(stockQuote);
        // mIsStarted means the views exist; before that, only the stored quote changes.
        if (stockQuote != null && mIsStarted) {
            // A different category, original category or related block changes which renderer
            // flags and panels apply, so the chart and the side panel are rebuilt.
            if (stockQuote.category != oldCategory || !TextUtils.equals(oldRelatedBlockId, stockQuote.relatedBlockId) || oldOrigCategory != stockQuote.origCategory) {
                initRender(stockQuote);
                // Cleared so that setupTradeHost builds new tabs for the new quote instead of
                // hiding the panel.
                mTradeHost = null;
                initContentView(mRootView, stockQuote);
            }
            mTrendView.setData(stockQuote);
            if (mTradeHost != null) {
                mTradeHost.setStockData(stockQuote);
            }
            if (mThousandFragment != null) {
                mThousandFragment.setData(stockQuote);
            }
            if (mVolPriceDisFragment != null) {
                mVolPriceDisFragment.setData(stockQuote);
            }
            // appendRealtimeBar merges the new quote into the cached bars; an empty result while
            // the last cached date differs from stockQuote.statusA triggers a full minute request.
            List<HistoryData> list = MarketDataUtils.appendRealtimeBar(mMinuteDataList, stockQuote, mDayNum);
            if (list == null || list.isEmpty()) {
                if (mMinuteDataList != null && !mMinuteDataList.isEmpty() && stockQuote != null && mMinuteDataList.get(mMinuteDataList.size() - 1).date != stockQuote.statusA) {
                    startRefreshMinuteData();
                }
            } else {
                mMinuteDataList = list;
                mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
            }
            // On a trade-status change, updateAuctionStatus(true) either switches auction mode and
            // rebuilds, or restarts auction polling if auction mode stays on.
            if (mTradeStatus != stockQuote.tradeStatus) {
                mTradeStatus = stockQuote.tradeStatus;
                updateAuctionStatus(true);
            }
        }
    }

    @Override
    public void setDisplayArguments(Bundle args) {
        // If the dialog exists, initView has run and the overlay is applied at once; otherwise it
        // is stored in mMaskData for initView to pick up.
        if (args != null) {
            StockQuote stockQuote = args.getParcelable("mask_data");
            if (mChooseDialog != null) {
                mChooseDialog.setSelectedStock(stockQuote);
                onItemSelected(stockQuote);
            } else {
                mMaskData = stockQuote;
            }
        }
    }

    @Override
    public void setHoldCost(double holdCost) {
        super.setHoldCost(holdCost);
        // The base class stores the value either way, so initRender can push it later; the chart
        // is updated now only when holding costs are shown.
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            if (mTrendView != null) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    /**
     * 设置主指标
     *
     * @param indexId 指标id
     */
    public void setMainIndex(int indexId) {
        // Setting the same id does nothing; otherwise the chart is rebuilt and DDE polling
        // rechecked, since the new index may or may not be a custom one.
        boolean changed = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (changed && mData != null) {
            initRender(mData);
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        }
    }

    /**
     * 设置副指标界面
     *
     * @param index   第几个副指标
     * @param indexId 指标id
     */
    public void setViceIndex(int index, int indexId) {
        // Slots at or beyond the three stored vice ids are ignored; a slot beyond mViceNum is
        // stored but not drawn.
        if (index >= mViceIndexIds.length) {
            return;
        }
        boolean changed = mViceIndexIds[index] != indexId;
        mViceIndexIds[index] = indexId;
        if (changed && mData != null) {
            initRender(mData);
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[index], indexId);
        }
    }

    @Override
    public void onItemSelected(StockQuote stockQuote) {
        // Choosing the current overlay stock again is a no-op. The cached overlay bars are cleared
        // so the next request starts at offset 0 with a count of mDayNum.
        if (StockUtil.isSameStock(mMaskData, stockQuote)) {
            return;
        }
        mMaskData = stockQuote;
        mMaskMinuteDataList = null;
        if (mMaskData != null) {
            mTrendView.setMaskMinuteData(null);
            startRefreshMaskMinuteData();
        } else {
            // A null choice removes the overlay and cancels its polling.
            stopRefreshMaskMinuteData();
        }
    }

    private void setContentViewVisible(boolean isVisible) {
        if (mContentView != null) {
            // Showing the panel also swaps the toggle icon and adds right padding to the chart
            // equal to the tab width, so the graph does not run under the panel.
            mContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (mExpandView != null) {
            mExpandView.setImageResource(isVisible ? MarketDrawableIds.up_market_stock_trade_expand_icon : MarketDrawableIds.up_market_stock_trade_collapse_icon);
        }

        if (mTrendView != null) {
            mTrendView.setPaddingRight(isVisible ? getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trade_tab_width) : 0);
        }
    }

    private void setExpandContentViewVisible(boolean isVisible) {
        if (mExpandContentView != null) {
            mExpandContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setMaskViewVisible(@NonNull StockQuote stockQuote) {
        // The overlay button is offered only for the set codes accepted by isType01 and only on a
        // single-day chart.
        boolean isSuppMask = MarketCodes.isType01(stockQuote.setCode) && mDayNum == 1;
        if (isSuppMask) {
            mMaskAddView.setVisibility(View.VISIBLE);
            BaseChartRenderer mainRender = mTrendView.getMainRender();
            if (mainRender != null) {
                mainRender.setOffsetX(getResources().getDimensionPixelSize(DimenRes2.up_market_stock_minute_title_disable_length));
            }
        } else {
            mMaskAddView.setVisibility(View.GONE);
        }
    }

    private void setThousandLayoutVisible(boolean isVisible) {
        if (mThousandFrameLayout != null) {
            mThousandFrameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVolPriceLayoutVisible(boolean isVisible) {
        if (mVolPriceFrameLayout != null) {
            mVolPriceFrameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 判断当前内容界面是否可见
     *
     * @return 如果可见则返回{@code true}，否则返回{@code false}
     */
    public boolean contentViewIsVisible() {
        // Reads mContentView directly, so it must not be called before initView.
        return mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置内容界面
     *
     * @param isFullScreen 显示交易面板时是否将其记为当前显示内容
     * @param showIndex    显示内容界面索引
     */
    public void setContentView(boolean isFullScreen, int showIndex) {
        // For the trade tabs, showContentIndex is only overwritten when isFullScreen is true; the
        // other two choices store themselves, and fall back to the trade tabs when they are not
        // allowed.
        if (showIndex == SHOW_TRADE_HOST) {
            if (canShowTradeHost()) {
                setupTradeHost(mRootView, mData);
                if (isFullScreen) {
                    showContentIndex = SHOW_TRADE_HOST;
                }
                setVolPriceLayoutVisible(false);
                setThousandLayoutVisible(false);
                // The child fragments are not forced inactive here; each is given the fragment's
                // own active state.
                if (mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(true);
                    mTradeHost.setActiveState(true);
                    mTradeHost.syncTab();
                }
            }
        } else if (showIndex == SHOW_THOUSAND_PERSP) {
            if (canShowThousandPersp(mData)) {
                showContentIndex = SHOW_THOUSAND_PERSP;
                setThousandLayoutVisible(true);
                setVolPriceLayoutVisible(false);
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(false);
                    mTradeHost.setActiveState(false);
                }
                // The child being shown gets the cached value range and starts its refresh, since
                // it may have missed earlier onMaxMinChanged calls.
                if (mThousandFragment != null) {
                    mThousandFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mThousandFragment.startRefreshData(0);
                }
            } else {
                // The fallback recursion ends because the trade-tab branch never calls
                // setContentView again.
                setContentView(false, SHOW_TRADE_HOST);
            }
        } else if (showIndex == SHOW_VOL_PRICE) {
            if (canShowVolPriceDistribute(mData)) {
                showContentIndex = SHOW_VOL_PRICE;
                setVolPriceLayoutVisible(true);
                setThousandLayoutVisible(false);
                if (mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(false);
                    mTradeHost.setActiveState(false);
                }
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mVolPriceDisFragment.startRefreshData(0);
                }
            } else {
                setContentView(false, SHOW_TRADE_HOST);
            }
        }
        // Toggle and panel visibility are recomputed from all three can-show checks, which undoes
        // the hiding done by setupTradeHost when the tabs already exist.
        if (canShowTradeHost() || canShowThousandPersp(mData) || canShowVolPriceDistribute(mData)) {
            setExpandContentViewVisible(true);
            setContentViewVisible(sGlobalTradeShow);
        } else {
            setExpandContentViewVisible(false);
            setContentViewVisible(false);
        }
        // The right offset of the main renderer follows the toggle visibility set just above.
        if (mDayNum == 1) {
            updateYCenterTextRightMargin();
        }
    }

    private void startRefreshMinuteData() {
        // Polling is incremental: with 120 bars in the last day the offset is 119 and the count is
        // 1, so the last bar is fetched again; with no bars the offset is 0 and the count is
        // mDayNum.
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setOffset(getStartNo(mMinuteDataList));
        request.setCount(getWantNum(mMinuteDataList));
        // Quotes whose original category passes isType27 ask for price as well.
        if (MarketCodes.isType27(mData.origCategory)) {
            request.setWithPrice(true);
        }
        mMonitor.requestType9(TAG_MINUTE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    // Merged with the cached days rather than replacing them.
                    mMinuteDataList = MarketDataUtils.mergeTimeLineData(mMinuteDataList, result.getMinuteList(), mDayNum);
                    MarketDataUtils.appendRealtimeBar(mMinuteDataList, mData, mDayNum);
                    mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
                    // DDE data that arrived before any bars is applied now that bars exist to size
                    // it against.
                    if (mIsInitDDEFailed) {
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                    // The agent's stored offset and count are moved to the new end, so the next
                    // poll fetches only the latest bar.
                    mMonitor.updateStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                    mMonitor.updateWantNum(TAG_MINUTE, getWantNum(mMinuteDataList));
                }
            }
        });
    }

    private void startRefreshIndexData(final int tag, final int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
    }

    private void stopRefreshIndexData(int tag) {
        mSlowMonitor.cancelRequests(tag);
    }

    private void startRefreshMaskMinuteData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mMaskData == null) {
            return;
        }
        // The overlay name is shown as soon as the request starts, before any bars arrive.
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);

        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setOffset(getStartNo(mMaskMinuteDataList));
        request.setCount(getWantNum(mMaskMinuteDataList));
        if (MarketCodes.isType27(mMaskData.origCategory)) {
            request.setWithPrice(true);
        }
        mMonitor.requestType9(TAG_MASK_MINUTE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    mMaskMinuteDataList = MarketDataUtils.mergeTimeLineData(mMaskMinuteDataList, result.getMinuteList(), mDayNum);
                    mTrendView.setMaskMinuteData(mMaskMinuteDataList);
                    mMonitor.updateStartNo(TAG_MASK_MINUTE, getStartNo(mMaskMinuteDataList));
                    mMonitor.updateWantNum(TAG_MASK_MINUTE, getWantNum(mMaskMinuteDataList));
                }
            }
        });
    }

    private void stopRefreshMaskMinuteData() {
        // Cancels overlay polling and clears every piece of overlay state, including the label and
        // the dialog's selection.
        mMonitor.cancelRequests(TAG_MASK_MINUTE);
        mMaskData = null;
        mMaskStockView.setVisibility(View.GONE);
        mMaskMinuteDataList = null;
        if (mMinuteDataList != null) {
            mTrendView.setMaskMinuteData(mMinuteDataList);
        }
        mTrendView.setMaskMinuteData(null);
        mChooseDialog.setSelectedStock((StockQuote) null);
    }

    private void startRefreshAuctionData() {
        if (!isVisibleToUser()) {
            return;
        }
        // Only runs while auction mode is on; updateAuctionStatus sets that flag and calls this
        // method.
        if (mMonitor == null || mData == null || !mStockAuction) {
            return;
        }

        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setSortOrder((byte) 1);
        mMonitor.requestType61(TAG_AUCTION, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // The callback can arrive after the fragment has been removed, so it is ignored
                // once the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mAuctionData = result.getAuctionMinute();
                    mTrendView.setAuctionData(mAuctionData);
                    // Polling stops after the first result received while the trade status is
                    // anything other than 2, 4 or 5.
                    if (mTradeStatus != 2 && mTradeStatus != 5 && mTradeStatus != 4) {
                        stopRefreshAuctionData();
                    }
                }
            }
        });
    }

    private void stopRefreshAuctionData() {
        mMonitor.cancelRequests(TAG_AUCTION);
    }

    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        // Without a custom index on the main graph or on an active vice slot, any running DDE poll
        // is cancelled and none is started.
        if (!IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) && !IndexFactory.isCustomIndex(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setCode(100);
        mMonitor.requestType18(TAG_DDE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    mDDEDataList = result.getDDZList();
                    // Before any minute bars exist, the data is only stored and flagged, and the
                    // minute callback applies it later.
                    if (mMinuteDataList == null) {
                        mIsInitDDEFailed = true;
                    } else {
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                    }
                }
            }
        });
    }

    private void stopRefreshDDEData() {
        mMonitor.cancelRequests(TAG_DDE);
    }

    /**
     * Returns the bar count of the last cached day, or 0 when there are no bars; the chart uses it
     * as the DDE data size.
     */
    private int getDDESize() {
        int size = 0;
        if (mMinuteDataList != null && !mMinuteDataList.isEmpty()) {
            HistoryData historyData = mMinuteDataList.get(mMinuteDataList.size() - 1);
            if (historyData.bars != null) {
                size = historyData.bars.length;
            }
        }
        return size;
    }

    /**
     * Returns the index of the last bar of the last day; it returns 0 for a null or empty list,
     * and also when that day has no bars.
     */
    private int getStartNo(List<HistoryData> dataList) {
        int start = 0;
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        HistoryData data = dataList.get(dataList.size() - 1);
        if (data.bars != null) {
            if (data.bars.length != 0) {
                start = (data.bars.length - 1);
            }
        }
        return start;
    }

    /**
     * Asks for every day on the first request and for a single entry once data is cached.
     */
    private int getWantNum(List<HistoryData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            return 1;
        }
        return mDayNum;
    }

    private boolean showTradeHostRight() {
        // Landscape always places the tabs on the right; in portrait the panel-position setting
        // must be 0.
        return mIsLandscape || IndexSettings.getFbPosition(getContext()) == 0;
    }

    /**
     * 更新竞价状态并刷新数据
     *
     * @return 更新了竞价状态，返回true
     */
    private boolean updateAuctionStatus(boolean includeTrade) {
        // Auction mode comes from StockTagHelper, which is told whether the trade status is 2 or
        // 5. A change flips the flag, rebuilds the renderers and starts or stops auction polling,
        // then returns true. Otherwise includeTrade only restarts polling while auction mode is
        // on.
        Context context = getContext();
        StockQuote stockQuote = mData;
        int dayNum = mDayNum;
        int tradeStatus = mTradeStatus;
        boolean realAuction = StockTagHelper.shouldShowTradeTag(context, stockQuote, dayNum, tradeStatus == 2 || tradeStatus == 5);
        if (mStockAuction != realAuction) {
            mStockAuction = realAuction;
            initRender(mData);
            if (realAuction) {
                startRefreshAuctionData();
            } else {
                stopRefreshAuctionData();
            }
            return true;
        } else {
            if (realAuction && includeTrade) {
                startRefreshAuctionData();
            }
        }
        return false;
    }

    private void startRefreshBlockData(final StockQuote stockQuote) {
        // Related stocks are loaded only when the overlay button is shown and the dialog reports
        // that it still needs them.
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.needsLoad()) {
            QuoteRequest2 request = new QuoteRequest2();
            request.setModeFlag(true);
            request.addKey(stockQuote.setCode, stockQuote.code);
            MarketFacade.queryType23(getContext(), request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (result.isSuccess()) {
                        mChooseDialog.setSubjectStocks(result.getPrimaryList());
                    }
                }
            });
        }
    }

    private void updateYCenterTextRightMargin() {
        // Gives the main time-share renderer a 10 dp right offset while the expand toggle is
        // visible, and none otherwise.
        if (mTrendView != null && mTrendView.getMainRender() != null) {
            int margin = (mExpandContentView.getVisibility() == View.VISIBLE) ? DisplayUtils.dp2px(10.0F) : 0;
            BaseChartRenderer renderer = mTrendView.getMainRender();
            if (renderer instanceof TimeShareChart) {
                ((TimeShareChart) renderer).setRightOffset(margin);
            }
        }
    }
}
