/*
 * Hosts a candlestick chart for training sessions and feeds it data. The chart can carry a second
 * stock as a mask, paid and custom indicators, buy and sell points, and a north-bound fund series.
 * The setup hooks load the view and renderers first. startRefreshData then starts a group of
 * tagged requests on a UPMarketMonitorAgent, and stopRefreshData cancels those tags. Each callback
 * merges its result into the cached lists and maps and pushes them to the trend view. initRender
 * can rebuild the renderers at any time and replay those caches. Scrolling back uses
 * loadMoreKLineData, which prepends older bars and then asks for the matching mask, DDE and index
 * history for the new range.
 */
package com.velrodor.training.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base2.ui.widget.UPAutoSizeTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.NorthInduTarget;
import com.velrodor.lh.sdk.entity.NorthStockTarget;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.StockTagHelper;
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
import com.velrodor.sdk.marketui.color.Indicators;
import com.velrodor.sdk.marketui.model.ChartPoint;
import com.velrodor.training.ColorRes2;
import com.velrodor.training.DimenRes2;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.chart.IndexHelper;
import com.velrodor.base.util.DisplayUtils;
import app.chart.BitmapLoader;
import app.chart.MultiIndexChart;
import app.index.indicator.IndexConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives chart events as well as clicks, so several callbacks arrive from the trend view and the
 * mask dialog. The fragment is created through newInstance, which sets the kline type, content
 * height and chart callback before any view exists.
 */
public class TrainingMarketKLineFragment extends MarketBaseFragment
        implements View.OnClickListener, MarketKLineExpandView.OnItemClickListener,
        UPMarketUIStockTrendView.SizeChangeListener,
        UPMarketUIStockTrendView.DisplayChangeListener, MarketStockMaskChooseDialog.OnMaskChooseListener,
        UPMarketUIStockTrendView.MoveEndListener {

    /**
     * Request tags given to the monitor so that each group of requests can be cancelled or
     * re-counted on its own. The same tag is reused on each refresh, which replaces the earlier
     * group.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int TAG_KLINE_HIS = 3;
    /**
     * Each position lines up with the same slot of mViceIndexIds. Slot i of the vice charts is
     * requested under TAG_VICE_INDEX[i].
     */
    private static final int[] TAG_VICE_INDEX = {4, 5, 6, 10};
    private static final int TAG_MASK_KLINE = 7;
    private static final int TAG_MASK_HIS_KLINE = 8;
    private static final int TAG_HIS_DDE = 9;
    private static final int TAG_MAIN_MASK_INDEX = 11;

    private UPMarketUIStockTrendView.Callback mCallback;
    private UPAutoSizeTextView mMainTitleView;

    private ImageView marketSettingIv;
    private TextView marketKlineTitleTv;
    private LinearLayout marketValueLayout;

    private ProgressBar mProgressBar;
    private UPMarketMonitorAgent mMonitor;
    private UPMarketUIStockTrendView mTrendView;

    private boolean mIsLandscape;

    private boolean mSettingChanged;
    private Bundle mDisplayArguments;

    /**
     * Replaced in initView by the saved KLineSettingBean value, so this starting value holds only
     * until the view is created.
     */
    private int mMainIndexId = 2;
    /**
     * Vice chart instance ids by slot. Only slot 1 is loaded from and saved to the settings bean;
     * the other slots keep these starting values.
     */
    private final int[] mViceIndexIds = new int[]{101, 102, 103, 104};
    private int mViceNum = 2;

    private int mFQMode = 0;

    /**
     * Cached indicator series keyed by index instance id, not by request tag. Live updates,
     * history prepends and the north-bound series all write here, and initRender replays the
     * entries to a rebuilt view.
     */
    private final SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();

    private int mMaskIndexId;
    /**
     * Period code sent with every request. getWantNum reads it to choose a time unit, and
     * initRender adds a flag when it equals 1.
     */
    private int mKLineType = 1;
    private List<UPMarketKLineData> mKLineDataList;


    /**
     * Buy and sell markers keyed by chart index. setBSData copies them in, and changeStockData
     * clears them when the stock changes.
     */
    private final SparseArray<ChartPoint> mBSDataList = new SparseArray<>();
    private List<UPMarketKLineData> mMaskKLineDataList;

    /**
     * Number of bars to request. startRefreshKLineData sets it from the training start date,
     * loadMoreKLineData grows it, and it is passed as the limit to the merge helpers.
     */
    private int mKLineNum = 500;

    /**
     * Paging flags that are cleared when a history page returns short. Every reset path, such as a
     * stock change, a type change or a price-adjust mode change, sets them back to true.
     */
    private boolean mHasMoreKLineData = true;
    private boolean mHasMoreMaskKLineData = true;

    private View mMaskAddView;
    private TextView mMaskStockView;
    private StockQuote mMaskData;

    /**
     * Timestamps taken from SystemClock.elapsedRealtime, so they measure elapsed time and are
     * unaffected by wall-clock changes. getWantNum turns the gap since these times into a bar
     * count.
     */
    private long mLastKLineDataTime;
    private List<PairData> mDDEDataList;

    /**
     * Set when DDE data arrives before the main bars. The next successful kline load then pushes
     * the cached DDE list to the view and clears this flag.
     */
    private boolean mIsInitDDEFailed;

    private MarketStockMaskChooseDialog mChooseDialog;
    /**
     * Last visible max and min reported by the chart through onMaxMinChanged.
     */
    private double mMaxValue;
    private double mMinValue;
    /**
     * Bars handed in from outside through setKLineDataList. When this list is non-empty,
     * initRender draws it in preference to mKLineDataList.
     */
    private List<UPMarketKLineData> mTempKLineDataList;
    /**
     * Close of the bar just before the training start date. getYClose computes it on each kline
     * load, and it stays 0 when no such bar exists.
     */
    private double yClosePrice = 0;
    KLineSettingBean mKLineSettingBean;
    /**
     * Height available to the chart in pixels. When it is positive, initView takes the main graph
     * height from it in place of the dimension resource.
     */
    int mContentH;

    private long mLastMaskKLineDataTime;

    /**
     * Assigns the fields directly on the new instance. They must be in place before initView,
     * which passes mCallback to the view and reads mContentH and mKLineType.
     */
    public static TrainingMarketKLineFragment newInstance(int klineType, int contentH,
            UPMarketUIStockTrendView.Callback cb) {
        TrainingMarketKLineFragment fragment = new TrainingMarketKLineFragment();
        fragment.mKLineType = klineType;
        fragment.mCallback = cb;
        fragment.mContentH = contentH;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return TrainingLayoutRes.training_stock_kline_fragment;
    }

    /**
     * Creates the monitor and wires the trend view's listeners. It then loads the saved indicator
     * choices and sizes the graphs. The display arguments stored by setDisplayArguments before the
     * view existed are applied here.
     */
    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mProgressBar = view.findViewById(ViewIdRegistry.up_market_kline_progress_bar);
        mTrendView = view.findViewById(ViewIdRegistry.up_market_stock_kline_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        mTrendView.setDisplayArguments(mDisplayArguments);
        mTrendView.setSyncKLineView(false);
        mTrendView.setMoveEndCallBackListener(this);

        boolean isLandscape = StockTagHelper.isStockLandActivity(getContext());
        mIsLandscape = isLandscape;

        initTitles(view);

        // Reads the saved main and vice indicator choices. Only vice slot 1 takes a saved value.
        mKLineSettingBean = KLineSettingBean.get();
        mMainIndexId = mKLineSettingBean.mainIndexId;
        mViceIndexIds[1] = mKLineSettingBean.viceIndexId;

        int mainHeight = getResources().getDimensionPixelSize(DimenRes2.up_training_stock_trend_main_height);
        int viceHeight = getResources().getDimensionPixelSize(DimenRes2.up_training_stock_trend_k_vice_height);
        // Example: with mContentH 1200, 60dp converting to 180px, a vice height of 150 and two
        // vice charts, the main graph gets 1200 - 180 - 300 = 720 pixels.
        if (mContentH > 0) {
            mainHeight = mContentH - DisplayUtils.dpToPx(60.0F) - mViceNum * viceHeight;
        }
        mTrendView.setGraphSpacing(mainHeight, viceHeight);

        mFQMode = IndexSettings.getXrxdValue(getContext());

        mMaskAddView = view.findViewById(ViewIdRegistry.up_market_stock_kline_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = view.findViewById(ViewIdRegistry.up_market_stock_kline_mask_stock);
        mMaskStockView.setOnClickListener(this);

        // The dialog is built once per view and reused. mMaskData is still null on first creation,
        // so no stock starts out selected.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedStock(mMaskData);
    }

    /**
     * Finds the title row views. Tapping the title or the setting icon only forwards to mCallback,
     * and does nothing when no callback was given.
     */
    private void initTitles(View view) {
        marketKlineTitleTv = view.findViewById(ViewIdRegistry.market_kline_titleTv);
        marketValueLayout = view.findViewById(ViewIdRegistry.market_value_layout);
        marketSettingIv = view.findViewById(ViewIdRegistry.market_setting_iv);
        mMainTitleView = view.findViewById(ViewIdRegistry.tv1);
        marketKlineTitleTv.setOnClickListener(view1 -> {
            if (mCallback != null) {
                mCallback.onClickIndexName(true, 0);
            }
        });
        marketSettingIv.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickIndexSetting();
            }
        });
    }

    @Override
    public void initWithData(View view, @NonNull StockQuote data) {
        initRender();
        setMaskViewVisible(data);
    }

    private void setMaskViewVisible(@NonNull StockQuote data) {
        MarketCodes.isType01(data.setCode);
        mMaskAddView.setVisibility(View.GONE);
    }

    /**
     * Fills the mask dialog's list of candidate stocks with a one-shot query.
     */
    private void startRefreshBlockData(StockQuote data) {
        // Runs only while the add button is visible and the dialog reports that it still needs its
        // list. Otherwise no request is sent.
        if (mMaskAddView.getVisibility() != View.VISIBLE || !mChooseDialog.needsLoad()) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        request.setSymbol(data.setCode, data.code);
        MarketFacade.queryType23(getContext(), request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Every async callback here checks isAdded first, so a reply that arrives after
                // the fragment is detached never touches views.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mChooseDialog.setSubjectStocks(result.getPrimaryList());
                }
            }
        });
    }

    /**
     * Applies at once when the user can see the fragment. Otherwise it only sets mSettingChanged,
     * and onActive applies the change on the next activation.
     */
    public void onSettingChanged() {
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    /**
     * Handles the work deferred by onSettingChanged, then clears the flag so it runs once per
     * change.
     */
    @Override
    public void onActive() {
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
    }

    /**
     * Receives the stock chosen after onSearchClicked. Request code 100 matches the code used
     * there. Only the first returned stock is used, and the dialog is closed even when that entry
     * is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<StockQuote> list = StockPickLauncher.getResults(intent);
            if (list != null && !list.isEmpty()) {
                StockQuote data = list.get(0);
                if (data != null) {
                    mChooseDialog.setSelectedStock(data);
                    onItemSelected(data);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    /**
     * Returns the cross line to state 1 unless the view is in state 4, which is left untouched.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mTrendView != null && mTrendView.getCrossState() != 4) {
            mTrendView.setCrossState(1);
        }
    }

    /**
     * Resets the cross state on stop. The one exception is when the host UPBaseActivity reports it
     * is stopped and the view is in state 4; that case keeps state 4. The cached bitmap is always
     * released.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (null == mTrendView) {
            return;
        }

        Activity activity = getActivity();
        if (activity != null && activity instanceof UPBaseActivity) {
            boolean isExitedFreezeState = ((UPBaseActivity) activity).isStopped()
                    && mTrendView.getCrossState() == 4;

            if (!isExitedFreezeState) {
                mTrendView.setCrossState(1);
            }
        }
        mTrendView.releaseCacheBitmap();
    }

    /**
     * Stores the stock through the base class, then forwards it to the view when both the stock
     * and the view exist.
     */
    @Override
    public void setData(StockQuote data) {
        if (mData != null) {
            int oldCategory = mData.category;
        }
        super.setData(data);
        if (null == data) {
            return;
        }
        if (null == mTrendView) {
            return;
        }
        mTrendView.setData(data);
    }

    /**
     * Before initView the arguments are only stored in mDisplayArguments. After it, they go
     * straight to the view with K-line syncing turned off.
     */
    @Override
    public void setDisplayArguments(Bundle args) {
        if (mTrendView != null) {
            mTrendView.setSyncKLineView(false);
            mTrendView.setDisplayArguments(args);
        } else {
            mDisplayArguments = args;
        }
    }

    /**
     * Always returns a new Bundle, which is empty when the view does not exist yet, so callers
     * never get null.
     */
    @Override
    public Bundle getDisplayArguments() {
        Bundle bundle = new Bundle();
        if (mTrendView != null) {
            bundle.putAll(mTrendView.getDisplayArguments());
        }
        return bundle;
    }

    /**
     * Starts every live feed for the current stock and type.
     */
    @Override
    public void startRefreshData(int refreshType) {
        // Refresh type 1 is a light refresh. It skips everything when bars are already loaded,
        // while type 0 always reloads.
        if (refreshType == 1 && CommonUtil.isNotEmptyCollection(mKLineDataList)) {
            return;
        }
        // Order matters here. The K-line request goes first, and DDE data that arrives before the
        // bars is held back through mIsInitDDEFailed.
        loadQXData();
        startRefreshKLineData();
        startRefreshMaskKLineData();
        startRefreshDDEData();
        //主图指标
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        //遮罩指标
        startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
        ///副图指标
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        // Vice slots beyond the number currently shown are cancelled, so a reduced vice count does
        // not keep their feeds running.
        for (int i = mViceNum; i < TAG_VICE_INDEX.length; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
    }

    @Override
    public void onChipIconClicked() {
    }

    /**
     * Cancels every tag this fragment uses. The mask stock and its cached bars are kept, because
     * the mask stop passes false.
     */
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
    }

    /**
     * Opens the stock picker limited to set codes 0 and 1. The picker reports back through
     * onActivityResult under code 100.
     */
    @Override
    public void onSearchClicked() {
        StockPickLauncher launcher = StockPickLauncher.create();
        launcher.setFilter("setcode=0 or setcode=1");
        launcher.startForFragmentResult(getContext(), this, 100);
    }

    /**
     * Forwards the expand-view buttons to the chart. Move left and right scroll one step with
     * animation.
     */
    @Override
    public void onItemClick(long id) {
        if (id == ViewIdRegistry.up_market_kline_scale_large) {
            mTrendView.zoomIn();
        } else if (id == ViewIdRegistry.up_market_kline_scale_small) {
            mTrendView.zoomOut();
        } else if (id == ViewIdRegistry.up_market_kline_move_left) {
            mTrendView.scrollToIndex(-1, true);
        } else if (id == ViewIdRegistry.up_market_kline_move_right) {
            mTrendView.scrollToIndex(1, true);
        } else if (id == ViewIdRegistry.up_market_kline_orientation) {
            // The orientation button asks the host to switch layout and puts the cross line back
            // to state 1.
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            setCrossState(1);
        }
    }

    public void moveCrossLine(int index) {
        mTrendView.moveCrossToIndex(index);
    }

    @Override
    public void onGraphHeightChanged(int endH) {
    }

    @Override
    public void onCrossStateChanged(boolean inCross) {
    }

    @Override
    public void onMainGraphChanged(Rect rect) {

    }

    @Override
    public void onScrollToStart() {
    }

    /**
     * The add button refreshes the candidate stocks before showing the dialog. Tapping the mask
     * label clears the mask index through setMaskIndex(0).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdRegistry.up_market_stock_kline_mask_add_btn) {
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == ViewIdRegistry.up_market_stock_kline_mask_stock) {
            setMaskIndex(0);
        }
    }

    /**
     * Called by the dialog and by onActivityResult.
     */
    @Override
    public void onItemSelected(StockQuote data) {
        // Choosing the stock that is already the mask does nothing, so no reload starts.
        if (StockUtil.isSameStock(mMaskData, data)) {
            return;
        }
        // Drops the old mask bars before telling the host. A null stock stops the mask feed and
        // clears it; a non-null stock blanks the view's mask and reloads it.
        mMaskData = data;
        mMaskKLineDataList = null;
        mCallback.setMaskData(data);
        if (data != null) {
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    /**
     * Only records the range reported by the chart.
     */
    @Override
    public void onMaxMinChanged(double max, double min, int dataIndex) {
        this.mMaxValue = max;
        this.mMinValue = min;
    }

    //----------------------------------------对外接口-------------------------------

    public void changeStockData(StockQuote stockQuote) {
        // Switches to a new stock. It re-reads the saved indicators, resets paging and the caches,
        // then forces a full reload with type 0. The lists are set to empty rather than null, so
        // getKLineDataList and the load-more guards see empty lists until new data comes back.
        mKLineSettingBean = KLineSettingBean.get();
        setMainIndex(mKLineSettingBean.mainIndexId);
        setViceIndex(1, mKLineSettingBean.viceIndexId);
        setData(stockQuote);
        mHasMoreKLineData = true;
        mHasMoreMaskKLineData = true;
        mBSDataList.clear();
        mIndexDataMap.clear();

        mKLineDataList = new ArrayList<>();
        mDDEDataList = new ArrayList<>();
        mMaskKLineDataList = new ArrayList<>();
        startRefreshData(0);
    }

    /**
     * Does nothing beyond storing the type when it is unchanged. A real change drops every cached
     * series and reloads everything.
     */
    public void setType(int type) {
        boolean refresh = mKLineType != type;
        mKLineType = type;
        if (refresh) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mDDEDataList = null;
            mIndexDataMap.clear();
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
            startRefreshData(0);
        }
    }

    /**
     * The listener is told each time startRefreshKLineData replaces the bar list.
     */
    public void setKLineDataLister(ResultCallback<List<UPMarketKLineData>> lister) {
        this.mKLineDataLister = lister;
    }

    /**
     * The base class keeps the value, and initRender replays mHoldCost later. The view is updated
     * now only when holding costs are enabled in the settings.
     */
    @Override
    public void setHoldCost(double holdCost) {
        super.setHoldCost(holdCost);
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            if (null != mTrendView) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    /**
     * Copies the entries into the fragment's own array, so a later clear on a stock change leaves
     * the caller's array alone. The view itself receives the caller's array.
     */
    public void setBSData(SparseArray<ChartPoint> mBSDataList) {
        this.mBSDataList.clear();
        if (mBSDataList != null) {
            for (int i = 0; i < mBSDataList.size(); i++) {
                this.mBSDataList.put(mBSDataList.keyAt(i), mBSDataList.valueAt(i));
            }
        }
        if (null != mTrendView) {
            mTrendView.setBSData(mBSDataList);
        }
    }


    public void setCrossState(int crossState) {
        if (null != mTrendView) {
            mTrendView.setCrossState(crossState);
        }
    }

    /**
     * Saves the choice every time. Renderers and data are rebuilt only when the id actually
     * changes.
     */
    public void setMainIndex(int mainIndex) {
        boolean refresh = mMainIndexId != mainIndex;
        mMainIndexId = mainIndex;

        mKLineSettingBean.mainIndexId = mainIndex;
        mKLineSettingBean.saveSelf();

        if (refresh) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        }
    }

    /**
     * Ignores slots past the end of mViceIndexIds. Whatever the slot, the id is saved to the
     * bean's single viceIndexId field. Data reloads only on change, but the renderers are always
     * rebuilt.
     */
    public void setViceIndex(int index, int instance) {
        if (index >= mViceIndexIds.length) {
            return;
        }
        boolean refresh = mViceIndexIds[index] != instance;
        mViceIndexIds[index] = instance;

        mKLineSettingBean.viceIndexId = instance;
        mKLineSettingBean.saveSelf();

        if (refresh) {
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[index], instance);
        }
        initRender();
    }

    /**
     * Also keeps the list in mTempKLineDataList, so that later initRender calls draw it instead of
     * the fragment's own bars.
     */
    public void setKLineDataList(List<UPMarketKLineData> klineDataList) {
        if (null != mTrendView && null != klineDataList) {
            this.mTempKLineDataList = klineDataList;
            mTrendView.setKLineData(mData, mKLineType, mTempKLineDataList);
        }
    }

    public int getMaskIndexId() {
        return mMaskIndexId;
    }

    /**
     * Setting the same id is a no-op. Id 0 clears the mask index, and the label text becomes the
     * title of the new id.
     */
    public void setMaskIndex(int id) {
        if (mMaskIndexId == id) {
            return;
        }
        mMaskIndexId = id;
        initRender();
        startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
        mMaskStockView.setText(IndexFactory.getIndexTitle(getContext(), id));
    }

    public int getKLineType() {
        return mKLineType;
    }

    public double getYClosePrice() {
        return yClosePrice;
    }

    /**
     * Creates an empty list on first use so callers never get null. The list returned is the same
     * one the fragment later appends to.
     */
    public List<UPMarketKLineData> getKLineDataList() {
        if (mKLineDataList == null) {
            mKLineDataList = new ArrayList<>();
        }
        return mKLineDataList;
    }

    /*获得收盘价*/
    private double getClosePriceByDate(int date) {
        // Returns the close of the first bar whose date equals the given yyyyMMdd value, or 0 when
        // there are no bars or no match.
        double closePrice = 0;
        if (mKLineDataList != null && !mKLineDataList.isEmpty()) {
            for (UPMarketKLineData kLineData : mKLineDataList) {
                if (kLineData.date == date) {
                    closePrice = kLineData.closePrice;
                    break;
                }
            }
        }
        return closePrice;
    }

    /**
     * This is the count passed with DDE data. It is the main bar count, not the DDE list size, so
     * the view lines DDE values up against the bars.
     */
    private int getDDESize() {
        return mKLineDataList == null ? 0 : mKLineDataList.size();
    }

    /**
     * Decides how many bars a refresh should ask for from the time since the last successful load.
     */
    private int getWantNum(List list, long lastRefreshTime) {
        // With nothing loaded yet it asks for a full 500.
        if (list == null || list.isEmpty()) {
            return 500;
        }
        long now = SystemClock.elapsedRealtime();
        long units = 60 * 1000;
        long wantRange = now - lastRefreshTime;
        // Under one minute since the last load, one bar is enough whatever the period.
        if (wantRange < units) {
            return 1;
        }
        // Picks the length of one bar for the period. Periods not listed here ask for a single
        // bar.
        if (mKLineType == 4) {
            units = 60 * 1000;
        } else if (mKLineType == 5) {
            units = 5 * 60 * 1000;
        } else if (mKLineType == 6) {
            units = 15 * 60 * 1000;
        } else if (mKLineType == 7) {
            units = 30 * 60 * 1000;
        } else if (mKLineType == 8) {
            units = 60 * 60 * 1000;
        } else if (mKLineType == 11) {
            units = 2 * 60 * 60 * 1000;
        } else if (mKLineType == 1) {
            units = 24 * 60 * 60 * 1000;
        } else {
            return 1;
        }
        // Rounds the elapsed time up to whole bars, capped at 500. Example: period 5 uses 300000
        // ms units, so 12 minutes gives (720000 + 299999) / 300000 = 3. For daily period 1,
        // exactly three days gives 3.
        return Math.min((int) ((wantRange + units - 1) / units), 500);
    }

    /**
     * Finds the bar dated klineDate and returns the close of the bar just before it. For bars
     * dated a, b, c in order, klineDate b gives a's close. The result is 0 when the list is empty,
     * when there is no match, or when CommonUtil.isValidIndex rejects i - 1.
     */
    public static double getYClose(List<UPMarketKLineData> data, int klineDate) {
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).date == klineDate) {
                    int preIndex = i - 1;
                    if (CommonUtil.isValidIndex(data, preIndex)) {
                        return data.get(preIndex).closePrice;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void onMove(int scrollX) {
    }

    /**
     * Logs the date of the last visible bar. displayEndIndex counts from 1, so it must lie in
     * 1..size before index displayEndIndex - 1 is read.
     */
    @Override
    public void onChanged(int type, int displayEndIndex, float scaleX, boolean runScroll) {
        CommonUtil.logInfo("onMove-displayEndIndex：" + displayEndIndex);
        if (mKLineDataList != null && displayEndIndex > 0 && displayEndIndex <= mKLineDataList.size()) {
            UPMarketKLineData d = mKLineDataList.get(displayEndIndex - 1);
            int upDate = d.date;
            double close = d.closePrice;
            CommonUtil.logInfo("onMove-date：" + upDate);
        }
    }

    @Override
    public void onLeftEnd() {
        if (getContext() == null) { }
    }

    @Override
    public void onRightEnd() {
        if (getContext() == null) { }
    }

    /**
     * Re-reads the vice chart count and rebuilds the layout. When the price-adjust mode changed,
     * the cached bars are discarded and the paging flags are reset, because bars taken in another
     * mode cannot be merged. A full reload always follows.
     */
    private void doSettingChange() {
        mViceNum = IndexSettings.getViceIndexNumber(getContext(), true);
        initRender();
        if (null != mTrendView) {
            mTrendView.requestLayout();
        }

        int fqMode = IndexSettings.getXrxdValue(getContext());
        boolean resetKLine = mFQMode != fqMode;
        mFQMode = fqMode;
        if (resetKLine) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
        }

        startRefreshData(0);
    }

    /**
     * Cancelling the mask-index tag also hides the mask label.
     */
    private void stopRefreshIndexData(int tag) {
        if (mMonitor != null) {
            mMonitor.cancelRequests(tag);
        }
        if (tag == TAG_MAIN_MASK_INDEX) {
            mMaskStockView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or restarts a live indicator feed under the given tag.
     */
    private void startRefreshIndexData(final int tag, final int instanceId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (tag == TAG_MAIN_MASK_INDEX) {
            // Any positive mask id shows the label. 0 hides it unless a mask stock is shown.
            mMaskStockView.setVisibility(instanceId > 0 || mMaskData != null ? View.VISIBLE : View.GONE);
        }
        // Instance 1479 skips the monitor entirely and loads through loadBXZJData, which throttles
        // and stores into mIndexDataMap by itself.
        if (instanceId == 1479) {
            loadBXZJData(mKLineType);
            return;
        }
        // Indices that IndexFactory does not mark as paid get no data request, and any earlier
        // request under this tag is cancelled.
        if (!IndexFactory.isPaidIndex(instanceId)) {
            mMonitor.cancelRequests(tag);
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setPeriod(mKLineType);
        request.setFQMode(mFQMode);
        request.setIndex(instanceId);
        IndexConfigInfo indexConfig = BitmapLoader.getIndexConfig(instanceId);
        if (indexConfig != null) {
            // Non-daily periods always ask for real-time calculation. Daily bars do so only when
            // the index config says it supports it.
            request.setRealCalc(mKLineType != 1 || indexConfig.indexDescInfo.isRealCalc);
        }
        Map<String, Double> weightValues = IndexConfigs.loadWeightConfig(getContext(), instanceId).weights;
        if (weightValues != null) {
            request.setExtraNumbers(weightValues);
        }
        // Once bars are loaded, the request covers the same date span as the first and last bar so
        // the indicator aligns with them. Before that, it asks for mKLineNum values.
        if (mKLineDataList != null && !mKLineDataList.isEmpty()) {
            request.setStartDate(mKLineDataList.get(0).date);
            request.setEndDate(mKLineDataList.get(mKLineDataList.size() - 1).date);
        } else {
            request.setCount(mKLineNum);
        }

        mMonitor.requestType48(tag, request, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                // Merges the update into what is cached for this instance id, passing mKLineNum as
                // the size limit, then stores and draws the merged list.
                List<UPMarketIndexData> indexData = MarketDataUtils.mergeIndexData(mIndexDataMap.get(instanceId), result.getIndexQuotes(), mKLineNum);
                mIndexDataMap.put(instanceId, indexData);
                mTrendView.setIndexData(mData, instanceId, indexData);
            }
        });
    }

    /**
     * Loads the main bars for the training window in one request. The count is derived from the
     * training start date rather than from getWantNum.
     */
    private void startRefreshKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null) {
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            request.setPeriod(mKLineType);
            // Price-adjust mode is fixed at 1 here, while the index and history requests send
            // mFQMode.
            request.setFQMode(1);
            request.setKLineOption(true);

            // Turns the saved yyyy-MM-dd start date into a yyyyMMdd integer, which is the form bar
            // dates are compared in.
            int trainingDate = Integer.parseInt(DateUtil.formatTimestamp(mKLineSettingBean.startDate, "yyyy-MM-dd", "yyyyMMdd"));
            int daysForTR = IndexHelper.getDayCount(mKLineSettingBean);
            try {
                // Days from the start date to today plus the training day count. For example, if
                // daysBetweenDates gives 30 and getDayCount gives 60, 90 bars are requested.
                mKLineNum = (int) DateUtil.daysBetweenDates(new Date(), DateUtil.parseDate(mKLineSettingBean.startDate, "yyyy-MM-dd")) + daysForTR;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            request.setCount(mKLineNum);

            // The request is cancelled after the first success, so this tag delivers a single load
            // and not a stream of updates.
            mMonitor.requestType12(TAG_KLINE, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mLastKLineDataTime = SystemClock.elapsedRealtime();

                        // The previous close is taken from the unfiltered result, because the bar
                        // before the training date may be dropped by the filter on the next line.
                        yClosePrice = getYClose(result.getKLines(), trainingDate);
                        // Replaces the whole list rather than merging, keeping only the bars that
                        // filterKLineByDate selects for the training date and day count.
                        mKLineDataList = MarketDataUtils.filterKLineByDate(result.getKLines(), daysForTR, trainingDate);
                        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                        if (null != mKLineDataLister) {
                            mKLineDataLister.onResult(mKLineDataList);
                        }
                        mTrendView.refreshStatsIfAtEnd();
                        // DDE data that arrived before the bars is pushed now, since getDDESize
                        // can give a real count only from this point on.
                        if (mIsInitDDEFailed) {
                            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                            mIsInitDDEFailed = false;
                        }
                        mMonitor.cancelRequests(TAG_KLINE);
                    }
                }
            });
        }
    }

    /**
     * Set through setKLineDataList's neighbour setKLineDataLister and told about each fresh bar
     * list.
     */
    ResultCallback<List<UPMarketKLineData>> mKLineDataLister;

    /**
     * Pages older bars in, 100 at a time. It does nothing until a first bar list exists.
     */
    private void loadMoreKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (mKLineDataList == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        // The offset is the number of bars already held, so each page continues from the oldest
        // bar loaded so far.
        request.setOffset(mKLineDataList.size());
        request.setPeriod(mKLineType);
        request.setCount(100);
        request.setFQMode(mFQMode);
        request.setKLineOption(true);

        mMonitor.requestType12(TAG_KLINE_HIS, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    mMonitor.cancelRequests(TAG_KLINE_HIS);
                    // A page shorter than 100 or a missing page marks the history as exhausted.
                    if (result.getKLines() == null || result.getKLines().size() < 100) {
                        mHasMoreKLineData = false;
                    }
                    // The oldest date is taken before the prepend so that it can end the date
                    // range for the index history.
                    int firstMonitorDate = mKLineDataList.get(0).date;
                    if (result.getKLines() != null) {
                        mKLineNum += result.getKLines().size();
                        // New bars go in front, and mKLineNum grows by the same count so that
                        // later merges keep the longer history.
                        mKLineDataList.addAll(0, result.getKLines());
                        mTrendView.setKLineData(mData, mKLineType, mKLineDataList, true);
                        // The dependent series are then extended over the new range, from the new
                        // first date to the previous one.
                        loadMoreMaskKLineData();
                        loadMoreDDEData();
                        loadMoreIndexData(mKLineDataList.get(0).date, firstMonitorDate);
                    }
                }
            }
        });
    }

    /**
     * Brings the mask bars back level with the main bars after a page of history is loaded.
     */
    private void loadMoreMaskKLineData() {
        if (!isVisibleToUser() || !mHasMoreMaskKLineData || mCallback.getMaskData() == null) {
            return;
        }
        if (mMaskKLineDataList == null) {
            return;
        }
        // Requests only the gap. For example, with 600 main bars and 500 mask bars it asks for 100
        // at offset 500. If the mask already has as many or more, nothing is sent.
        final int need = mKLineDataList.size() - mMaskKLineDataList.size();
        if (need <= 0) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setPeriod(mKLineType);
        request.setOffset(mMaskKLineDataList.size());
        request.setCount(need);
        request.setFQMode(IndexSettings.getXrxdValue(getContext()));

        // Limits mask history to the training start date whenever that date parses to a positive
        // value.
        int trainingDate = Integer.parseInt(DateUtil.formatTimestamp(mKLineSettingBean.startDate, "yyyy-MM-dd", "yyyyMMdd"));
        if (trainingDate > 0) {
            request.setMinDate(trainingDate);
        }
        mMonitor.requestType12(TAG_MASK_HIS_KLINE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
                    // A short or missing reply ends mask paging, and the new bars are prepended.
                    if (result.getKLines() == null || result.getKLines().size() < need) {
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

    /**
     * Extends the DDE series over newly paged bars. This applies only while a custom index is
     * shown in the main chart or a visible vice slot.
     */
    private void loadMoreDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        // Returns when either list is missing or the DDE list is already longer than the bar list.
        if (mKLineDataList == null || mDDEDataList == null || mKLineDataList.size() < mDDEDataList.size()) {
            return;
        }
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            request.setPeriod(mKLineType);
            // Asks for the gap between bar count and DDE count, starting after the DDE entries
            // already held.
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
                        // The view is refreshed even when the reply has no list, again with the
                        // main bar count.
                        mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                    }
                }
            });
        } else {
            stopRefreshDDEData();
        }
    }

    /**
     * Extends the main index and each shown vice index over the given date range.
     */
    private void loadMoreIndexData(int beginDate, int endDate) {
        loadMoreIndexData(beginDate, endDate, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            loadMoreIndexData(beginDate, endDate, mViceIndexIds[i]);
        }
    }

    /**
     * Uses a one-shot query rather than the monitor, so these history requests cannot be cancelled
     * by tag.
     */
    private void loadMoreIndexData(int beginDate, int endDate, final int instanceId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        if (!IndexFactory.isPaidIndex(instanceId)) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setFQMode(mFQMode);
        request.setIndex(instanceId);
        request.setStartDate(beginDate);
        request.setEndDate(endDate);
        request.setPeriod(mKLineType);
        IndexConfigInfo indexConfig = BitmapLoader.getIndexConfig(instanceId);
        if (indexConfig != null) {
            request.setRealCalc(mKLineType != 1 || indexConfig.indexDescInfo.isRealCalc);
        }
        request.setExtraNumbers(IndexConfigs.loadWeightConfig(getContext(), instanceId).weights);
        MarketFacade.queryType48(getContext(), request, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<UPMarketIndexData> indexDataList = mIndexDataMap.get(instanceId);
                if (result.getIndexQuotes() != null) {
                    // Creates and stores a list for ids with no cache yet. The history is
                    // prepended, since it covers dates before the cached range.
                    if (indexDataList == null) {
                        indexDataList = new ArrayList<>();
                        mIndexDataMap.put(instanceId, indexDataList);
                    }
                    indexDataList.addAll(0, result.getIndexQuotes());
                }
                mTrendView.setIndexData(mData, instanceId, indexDataList);
            }
        });
    }


    /**
     * Builds the 1479 series from north-bound fund data instead of the market feed.
     */
    private void loadBXZJData(final int timeType) {
        if (mData == null) {
            return;
        }
        // Throttled per stock and period, so quick repeats for the same stock and period are dropped.
        if (ClickFilter.isFastClick("loadBXZJData_" + mData.setCode + "_" + mData.code + "_" + timeType)) {
            return;
        }
        // period sent to the north-bound fund query, derived from the kline type
        int category = 0;
        // Type 2 maps to category 1 and type 3 to category 2. Every other type keeps 0.
        switch (timeType) {
            case 2:
                category = 1;
                break;
            case 3:
                category = 2;
                break;
        }
        int finalCategory = category;
        // Index-like codes use the industry endpoint and the other codes use the stock endpoint.
        // Both build the same three values for each date.
        if (StockUtil.isIndexLike(mData.category, mData.origCategory)) {
            LhApiClient.getNorthInduTarget(mData.code, category, data -> {
                if (!isAdded()) {
                    return;
                }
                List<NorthInduTarget> targetList = data.getData();
                if (CommonUtil.isNotEmptyCollection(targetList)) {
                    // Only the industry list is reversed before the walk. The stock list is used
                    // in the order it arrives.
                    Collections.reverse(targetList);
                    List<UPMarketIndexData> indexData = new ArrayList<>();
                    ArrayList<Double> money = new ArrayList<>();
                    for (int i = 0; i < targetList.size(); i++) {
                        NorthInduTarget target = targetList.get(i);
                        UPMarketIndexData indexData1 = new UPMarketIndexData();
                        // Dashes are stripped from the date. An entry whose date is empty or not
                        // numeric keeps the default date of a new UPMarketIndexData.
                        if (!TextUtils.isEmpty(target.date)) {
                            String dateStr = target.date.replace("-", "");
                            if (CommonUtil.isNumeric(dateStr)) {
                                indexData1.date = Integer.parseInt(dateStr);
                            }
                        }
                        Map<String, Double> otherData = new HashMap<>();
                        // Amounts are divided by 10000 for display, so a total of 50000 is stored
                        // as 5.0.
                        otherData.put("FT_LGTMONEYIN_W", target.totalTradeAmount / 10000.0);
                        otherData.put("T_FLOW_5", target.tFlow5 / 10000.0);
                        money.add(target.totalTradeAmount);
                        // The five-value moving average is added only from the fifth entry onward.
                        // The first four entries have no FUND_TREND key.
                        if (money.size() >= 5) {
                            otherData.put("FUND_TREND", Indicators.sma(money, 5) / 10000.0);
                        }
                        indexData1.otherData = otherData;
                        indexData.add(indexData1);
                    }
                    // Replaces any earlier 1479 series outright instead of merging.
                    mIndexDataMap.put(1479, indexData);
                    mTrendView.setIndexData(mData, 1479, indexData);
                }
            });
        } else {
            LhApiClient.getNorthStockTarget(mData.code, finalCategory, data -> {
                if (!isAdded()) {
                    return;
                }
                List<NorthStockTarget> targetList = data.getData();
                // This branch also checks the reply's success flag before using the list.
                if (data.isSuccess() && CommonUtil.isNotEmptyCollection(data.getData())) {
                    List<UPMarketIndexData> indexData = new ArrayList<>();
                    ArrayList<Double> money = new ArrayList<>();
                    for (int i = 0; i < targetList.size(); i++) {
                        NorthStockTarget target = targetList.get(i);
                        UPMarketIndexData indexData1 = new UPMarketIndexData();
                        if (!TextUtils.isEmpty(target.date)) {
                            String dateStr = target.date.replace("-", "");
                            if (CommonUtil.isNumeric(dateStr)) {
                                indexData1.date = Integer.parseInt(dateStr);
                            }
                        }
                        Map<String, Double> otherData = new HashMap<>();
                        otherData.put("FT_LGTMONEYIN_W", target.tradeAmount / 10000.0);
                        otherData.put("T_FLOW_5", target.tFlow5 / 10000.0);
                        money.add(target.tradeAmount);
                        if (money.size() >= 5) {
                            otherData.put("FUND_TREND", Indicators.sma(money, 5) / 10000.0);
                        }
                        indexData1.otherData = otherData;
                        indexData.add(indexData1);
                    }
                    mIndexDataMap.put(1479, indexData);
                    mTrendView.setIndexData(mData, 1479, indexData);
                }
            });
        }
    }


    /**
     * Fetches the adjustment data for the current stock once and passes whatever it returns to the
     * view.
     */
    private void loadQXData() {
        if (mData == null) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        MarketFacade.queryType60(getContext(), request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                mTrendView.setQXData(result.getQXData());
            }
        });
    }

    /**
     * Cancels live bars, bar history and mask history. The live mask feed is stopped separately by
     * stopRefreshMaskKLineData.
     */
    private void stopRefreshKLineData() {
        mMonitor.cancelRequests(TAG_KLINE);
        mMonitor.cancelRequests(TAG_KLINE_HIS);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
    }

    /**
     * Starts or refreshes the live feed for the mask stock named by the host callback.
     */
    private void startRefreshMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        // The host decides which stock is the mask. When it reports none, the mask is cleared.
        StockQuote maskData = mCallback.getMaskData();
        if (maskData == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        // A different stock from the host replaces mMaskData and discards its old bars, and the
        // dialog's selection is kept in step.
        if (!StockUtil.isSameStock(maskData, mMaskData)) {
            mMaskData = maskData;
            mMaskKLineDataList = null;
            mChooseDialog.setSelectedStock(maskData);
        }
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);
        QuoteRequest2 request = new QuoteRequest2(mMaskData.setCode, mMaskData.code);
        request.setPeriod(mKLineType);
        // Asks only for the bars missed since the last load.
        int num = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
        // A count of 500 means either a first load or the cap. In that case it is raised to the
        // main bar count, so 800 main bars give a request for 800.
        if (num == 500) {
            num = Math.max(num, mKLineDataList == null ? 0 : mKLineDataList.size());
        }
        request.setCount(num);
        request.setFQMode(IndexSettings.getXrxdValue(getContext()));
        request.setKLineOption(true);
        mMonitor.requestType12(TAG_MASK_KLINE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                    // Merges the new bars into the cached mask list, passing mKLineNum as the size
                    // limit.
                    mMaskKLineDataList = MarketDataUtils.mergeKLineData(mMaskKLineDataList, result.getKLines(), mKLineNum);
                    mTrendView.setMaskKLineData(mMaskKLineDataList);
                }
                // The count is recomputed after every reply, including failures. This lets the
                // monitor's later pushes ask for the right number.
                int num = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
                mMonitor.updateWantNum(TAG_MASK_KLINE, num);
            }
        });
    }

    /**
     * Always cancels the live and history mask requests. With clear set, it also forgets the mask
     * stock, hides the label, empties the view's mask and clears the dialog selection.
     */
    private void stopRefreshMaskKLineData(boolean clear) {
        mMonitor.cancelRequests(TAG_MASK_KLINE);
        mMonitor.cancelRequests(TAG_MASK_HIS_KLINE);
        if (clear) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);

            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedStock((StockQuote) null);
        }
    }

    /**
     * Starts the DDE feed, but only while a custom index is shown. Otherwise any DDE request is
     * cancelled.
     */
    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        // Only the first mViceNum vice slots are checked, so hidden slots do not keep the feed
        // alive.
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            request.setPeriod(mKLineType);
            request.setCount(mKLineNum);
            mMonitor.requestType18(TAG_DDE, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mDDEDataList = MarketDataUtils.mergeSeriesData(mDDEDataList, result.getDDZList(), mKLineNum);
                        // With no bars yet the data is only cached, and the flag lets
                        // startRefreshKLineData push it later.
                        if (mKLineDataList == null) {
                            mIsInitDDEFailed = true;
                        } else {
                            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
                        }
                    }
                }
            });
        } else {
            stopRefreshDDEData();
        }
    }

    /**
     * Cancels the live DDE request and the DDE history request.
     */
    private void stopRefreshDDEData() {
        mMonitor.cancelRequests(TAG_DDE);
        mMonitor.cancelRequests(TAG_HIS_DDE);
    }

    /**
     * Builds new renderers for the current main, mask and vice choices. It then replays every
     * cached series so the rebuilt view shows the same data. It does nothing before the view
     * exists or after the fragment loses its context.
     */
    private void initRender() {
        if (null == mTrendView || getContext() == null) {
            return;
        }
        // Creates the main renderer at position 0 and updates the title label with the main index
        // name.
        BaseChartRenderer mainRenderer = IndexHelper.createIndicator(getContext(), mTrendView, 0, mMainIndexId, true);

        String indexTitle = IndexFactory.getIndexTitle(getContext(), mMainIndexId);
        CommonUtil.setTextSafe(marketKlineTitleTv, indexTitle);

        // renderer flag bits
        mainRenderer.addFlags(128);
        // The remaining flags depend on permissions, the settings, the period and the mask index.
        mainRenderer.addFlags(4096);
        if (IndexFactory.lacksPermissions(getContext(), mMainIndexId)) {
            mainRenderer.addFlags(8);
        }
        if (IndexSettings.isShowGap(getContext())) {
            mainRenderer.addFlags(64);
        }
        if (IndexSettings.isShowHoldingCosts(getContext())) {
            mainRenderer.addFlags(1024);
        }
        if (mKLineType == 1) {
            mainRenderer.addFlags(2048);
        }
        // Mask ids 2 and 3 are drawn through renderer flags. Any other positive id binds its
        // config when the main renderer is a MultiIndexChart.
        if (mMaskIndexId > 0) {
            if (mMaskIndexId == 2) {
                mainRenderer.addFlags(4);
            } else if (mMaskIndexId == 3) {
                mainRenderer.addFlags(16);
            } else {
                if (mainRenderer instanceof MultiIndexChart) {
                    IndexConfigInfo indexConfigInfo = BitmapLoader.getIndexConfig(mMaskIndexId);
                    ((MultiIndexChart) mainRenderer).bindConfig(indexConfigInfo);
                }
            }
        }

        // One renderer per shown vice slot. The array length follows mViceNum, so slots past it
        // get no renderer.
        BaseChartRenderer[] viceRenderers = new BaseChartRenderer[mViceNum];
        for (int i = 0; i < viceRenderers.length; i++) {
            viceRenderers[i] = IndexHelper.createIndicator(getContext(), mTrendView, i, mViceIndexIds[i], true);
            if (IndexFactory.lacksPermissions(getContext(), mViceIndexIds[i])) {
                viceRenderers[i].addFlags(8);
            }
        }
        // The renderers are set before any data, so each later setter reaches the new renderers.
        mTrendView.setRenders(mainRenderer, viceRenderers);
        mTrendView.setData(mData);
        // External bars from setKLineDataList take priority whenever that list is non-empty.
        mTrendView.setKLineData(mData, mKLineType, CommonUtil.isNotEmptyCollection(mTempKLineDataList) ? mTempKLineDataList : mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        mTrendView.setHoldCostData(mHoldCost);
        mTrendView.setBSData(mBSDataList);
        // DDE data is replayed only when a custom index is shown, which matches the condition in
        // startRefreshDDEData.
        if (IndexFactory.containsCustomIndex(mViceIndexIds, mViceNum) || IndexFactory.isCustomIndex(mMainIndexId)) {
            mTrendView.setMaskIndexData(mDDEDataList, getDDESize());
        }
        if (IndexFactory.isPaidIndex(mMainIndexId)) {
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        if (IndexFactory.isPaidIndex(mMaskIndexId)) {
            mTrendView.setIndexData(mData, mMaskIndexId, mIndexDataMap.get(mMaskIndexId));
        }
        if (mMaskIndexId > 0) {
            mTrendView.setIndexData(mData, mMaskIndexId, mIndexDataMap.get(mMaskIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            if (IndexFactory.isPaidIndex(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }
        // When the add button is visible the main renderer is shifted right by a dimension value,
        // which leaves room for the button.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            int delaX = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_minute_title_disable_length);
            mainRenderer.setOffsetX(delaX);
        }
    }

    /**
     * Cancels pending delayed tasks through DelayTaskUtil when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DelayTaskUtil.cancelAll();
    }

    @Override
    public void setTrendLongClickData(BaseChartRenderer.ItemData itemData) { }

    /**
     * Renders legend texts as coloured HTML into the main title.
     */
    public void updateIndexData(BaseChartRenderer.LegendItems legendItems) {
        Context context = getContext();
        if (null == context || null == legendItems
                || null == legendItems.texts || legendItems.texts.length <= 0) {
            return;
        }
        // Main index 3 with more than four texts, and main index 2 whose first text contains BOLL,
        // leave the current title unchanged.
        if (mMainIndexId == 3
                && legendItems.texts.length > 4) {
            return;
        }
        if (mMainIndexId == 2
                && !TextUtils.isEmpty(legendItems.texts[0])
                && legendItems.texts[0].contains("BOLL")) {
            return;
        }
        String[] texts = legendItems.texts;
        if (null == texts || texts.length <= 0) {
            return;
        }
        // Wraps each non-empty text in a font tag using the colour at the same index. When the
        // colours array is missing or too short, the base trend text colour is used. Empty texts
        // are skipped, so they add no spacing.
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < texts.length; index++) {
            String text = texts[index];
            if (!TextUtils.isEmpty(text)) {
                if (index == 0) {
                    text = "<font color=" + CommonUtil.toHexColor(legendItems.colors != null && legendItems.colors.length > index ? legendItems.colors[index] :
                            ContextCompat.getColor(context, ColorRes2.up_marketui_sdk_trend_base_text_color)) +
                            ">" + text + "</font> ";
                } else {
                    text = "<font color=" + CommonUtil.toHexColor(legendItems.colors != null && legendItems.colors.length > index ? legendItems.colors[index] :
                            ContextCompat.getColor(context, ColorRes2.up_marketui_sdk_trend_base_text_color)) +
                            ">" + text + "</font> ";
                }
                sb.append(text);
            }
        }
        String html = sb.toString();
        // The tags are applied through Html.fromHtml, so each text is shown in its own colour.
        mMainTitleView.setText(Html.fromHtml(html));
    }

}
