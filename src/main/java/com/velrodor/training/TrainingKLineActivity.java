/*
 * Replays a stock's historical daily K-lines one bar at a time so the user can practise buying and
 * selling, and keeps a simulated return in mTrainingResult. After layout, getKlineInfo either
 * reuses the saved stock or asks the server for one, then startStockHq fetches a quote and
 * initKLineFragment attaches the chart fragment that holds the full bar list. Each start, buy,
 * sell, hold or wait action goes through runKLine, which appends the next bar to
 * mTempKLineDataList and calls setTopValue to refresh the quote panel, position bookkeeping and
 * cumulative profit. The compartment setting selects full-position mode (0, a buy/sell toggle) or
 * split-position mode (1, ratios picked in a dialog). reLoad resets all per-round state, and
 * doResult hands the result to the result screen and saves the round.
 */
package com.velrodor.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.ToastUtils;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.lh.sdk.entity.training.TrainingResult;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.market.MarketIds;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.sdk.marketui.model.ChartPoint;
import com.velrodor.training.bean.IndexBean;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.chart.IndexHelper;
import com.velrodor.training.dialog.TrainingBuySellSelectDialog;
import com.velrodor.training.dialog.TrainingSettingDialog;
import com.velrodor.training.fragment.TrainingMarketKLineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the chart's callback and move listener; only the index-setting, main/sub graph
 * switching and legend callbacks do work, and the rest are left empty.
 */
public class TrainingKLineActivity extends UPBaseActivity implements View.OnClickListener, UPMarketUIStockTrendView.Callback, UPMarketUIStockTrendView.MoveEndListener {
    private UPStateImageView mBackIv;
    private AppCompatTextView mTitleTv;
    private AppCompatTextView mProfitValueTv;
    private AppCompatTextView mProfitTv;
    private AppCompatTextView mValueTv1;
    private LinearLayout layout1;
    private AppCompatTextView mValueTv2;
    private LinearLayout layout2;
    private AppCompatTextView mValueTv3;
    private LinearLayout layout3;
    private AppCompatTextView mValueTv4;
    private LinearLayout layout4;
    private AppCompatTextView mValueTv5;
    private ViewGroup mContentLayout;
    private AppCompatTextView mValueTv6;
    private View mLoadingView;
    private View mStartBtn;
    private LinearLayout layout5;
    private LinearLayout layout6;
    private ConstraintLayout mTopValueLayout;
    private UPStateTextView mBottomBuyBtn1;
    private AppCompatTextView mKNumTv1;
    private LinearLayout mBottomCenterLayout;
    private UPStateTextView mBottomSellBtn1;
    private ConstraintLayout mBottomLayout1;
    private AppCompatTextView mCTv;
    private LinearLayout mBottomLeftLayout;
    private UPStateTextView mBottomSellBtn2;
    private AppCompatTextView mFinishTv1;
    private AppCompatTextView mFinishTv2;
    private AppCompatTextView mKNumTv2;
    private UPRoundTextView mBottomKeepBtn;
    private ConstraintLayout mBottomLayout2;
    private FrameLayout mBottomLayout;

    /**
     * Content area height, read after layout and passed to the fragment's newInstance so the chart
     * fills that area.
     */
    int mContentH;
    TrainingMarketKLineFragment mKLineFragment;
    private UPMarketMonitorAgent mMonitor;
    private UPMarketMonitorAgent mHqMonitor;

    KLineSettingBean mKLineSettingBean;
    TrainingResult mTrainingResult;
    TrainingBuySellSelectDialog mTrainingBuySellSelectDialog;
    TrainingSettingDialog mTrainingSettingDialog;

    /**
     * Bars revealed so far; its size is always the index of the next bar runKLine will take from
     * the fragment's full list.
     */
    private List<UPMarketKLineData> mTempKLineDataList;
    StockQuote mData;
    /**
     * Compounded factor of realised sell returns in split mode, e.g. two sells of +2.5% and +1%
     * give 1.025 * 1.01 ≈ 1.035; reset to 1 on the first buy of a round.
     */
    double mHistoryProfit = 1.0;
    /**
     * Index of the latest revealed bar; -1 means the round has not started, which skips the exit
     * dialog, disables finish and turns off the limit checks.
     */
    private int mRunningPosition = -1;
    /**
     * Buy/sell markers keyed by bar date, so a later action on the same date replaces the earlier
     * marker.
     */
    private final SparseArray<ChartPoint> mBSDataList = new SparseArray<>();
    /**
     * Full-position mode only: true while holding, which switches the two buttons between buy/wait
     * and hold/sell.
     */
    private boolean isBuy;

    /**
     * The price list and ratio list in each pair are parallel: entry i of one belongs to entry i
     * of the other.
     */
    private List<Double> buyPriceList;  //买入金额集合（包含不同仓位占比）
    private List<Double> sellPriceList; //卖出金额集合（包含不同仓位占比）
    private List<Double> buyCList;   //买入仓位占比集合
    private List<Double> sellCList; //卖出仓位占比集合

    // 当前总仓位比例
    private double mTotalC = 1;
    // 当前持仓仓位比例
    private double mTotalHoldC = 0;
    /**
     * Price of the latest buy; a value above 0 also marks that something has been bought, so
     * setTopValue only computes profit after a buy.
     */
    private double buyPrice;  // 买入股价

    /**
     * Counts buys in the round; when it is 1 during a buy, mHistoryProfit restarts at 1. It is
     * zeroed at the end of a run, in doResult and in reLoad.
     */
    private int buyTimes; // 买入次数

    UPBottomItem mBuyItem, mSellItem; // 买入/卖出弹框选择
    /**
     * Also serves as the cost basis for each sell's realised return, and as the fallback cost when
     * holdings drop to zero.
     */
    private double lastHoldPrice; // 上个仓位持仓股价（仅保存当前持仓）
    private List<Double> mHistoryProfitList; //历史收益集合（如果是分仓，计算所有卖出历史收益们）
    /**
     * Set by runKLine once no further bar exists; buy clicks check it and show a toast instead of
     * trading.
     */
    boolean runEnd = false;

    /**
     * Runs after a full sell and in reLoad. Zeroing buyPrice stops profit updates until the next
     * buy. Position ratios, lastHoldPrice and mHistoryProfit are left untouched here.
     */
    private void clearBuySellList() {
        buyPriceList.clear();
        buyCList.clear();
        sellPriceList.clear();
        sellCList.clear();
        mHistoryProfitList.clear();

        buyPrice = 0;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(TrainingLayoutRes.training_kline_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(mActivity, ColorRes2.up_training_bg2));

        // Two separate agents; only mHqMonitor is used in this class, for the quote request.
        mMonitor = new UPMarketMonitorAgent(this);
        mHqMonitor = new UPMarketMonitorAgent(this);
        mTrainingResult = new TrainingResult(1);
        mKLineSettingBean = KLineSettingBean.get();
        mTempKLineDataList = new ArrayList<>();
        buyPriceList = new ArrayList<>();
        sellPriceList = new ArrayList<>();
        buyCList = new ArrayList<>();
        sellCList = new ArrayList<>();
        // The lists must exist before initViews, because its posted task starts the load chain
        // that ends in runKLine and setTopValue.
        mHistoryProfitList = new ArrayList<>();

        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the running activity restarts with freshly read settings instead of
        // creating a second instance.
        reLoad();
    }

    private void initViews() {
        mBackIv = findViewById(ViewIdRegistry.mBackIv);
        mTitleTv = findViewById(ViewIdRegistry.mTitleTv);
        mProfitValueTv = findViewById(ViewIdRegistry.mProfitValueTv);
        mProfitTv = findViewById(ViewIdRegistry.mProfitTv);
        mValueTv1 = findViewById(ViewIdRegistry.mValueTv1);
        layout1 = findViewById(ViewIdRegistry.layout1);
        mValueTv2 = findViewById(ViewIdRegistry.mValueTv2);
        layout2 = findViewById(ViewIdRegistry.layout2);
        mValueTv3 = findViewById(ViewIdRegistry.mValueTv3);
        layout3 = findViewById(ViewIdRegistry.layout3);
        mValueTv4 = findViewById(ViewIdRegistry.mValueTv4);
        layout4 = findViewById(ViewIdRegistry.layout4);
        mValueTv5 = findViewById(ViewIdRegistry.mValueTv5);
        mContentLayout = findViewById(ViewIdRegistry.mContentLayout);
        mValueTv6 = findViewById(ViewIdRegistry.mValueTv6);
        mLoadingView = findViewById(ViewIdRegistry.mLoadingView);
        mStartBtn = findViewById(ViewIdRegistry.mStartBtn);
        layout5 = findViewById(ViewIdRegistry.layout5);
        layout6 = findViewById(ViewIdRegistry.layout6);
        mTopValueLayout = findViewById(ViewIdRegistry.mTopValueLayout);
        mBottomBuyBtn1 = findViewById(ViewIdRegistry.mBottomBuyBtn1);
        mKNumTv1 = findViewById(ViewIdRegistry.mKNumTv1);
        mBottomCenterLayout = findViewById(ViewIdRegistry.mBottomCenterLayout);
        mBottomSellBtn1 = findViewById(ViewIdRegistry.mBottomSellBtn1);
        mBottomLayout1 = findViewById(ViewIdRegistry.mBottomLayout1);
        mCTv = findViewById(ViewIdRegistry.mCTv);
        mBottomLeftLayout = findViewById(ViewIdRegistry.mBottomLeftLayout);
        mBottomSellBtn2 = findViewById(ViewIdRegistry.mBottomSellBtn2);
        mFinishTv1 = findViewById(ViewIdRegistry.mFinishTv1);
        mFinishTv2 = findViewById(ViewIdRegistry.mFinishTv2);
        mKNumTv2 = findViewById(ViewIdRegistry.mKNumTv2);
        mBottomKeepBtn = findViewById(ViewIdRegistry.mBottomKeepBtn);
        mBottomCenterLayout = findViewById(ViewIdRegistry.mBottomCenterLayout);
        mBottomLayout2 = findViewById(ViewIdRegistry.mBottomLayout2);
        mBottomLayout = findViewById(ViewIdRegistry.mBottomLayout);

        // Placeholder quote so isZT and isDT can read origCategory before startStockHq replaces it
        // with the real quote.
        mData = new StockQuote();
        setOnClickListener(this, mBackIv, mBottomBuyBtn1, mBottomLeftLayout, mBottomSellBtn1, mBottomSellBtn2, mBottomKeepBtn, mFinishTv1, mFinishTv2, mStartBtn);

        // Split-mode sell stays inert until a buy in setTopValue makes it clickable.
        mBottomSellBtn2.setClickable(false);

        // post defers the read until after layout, so getHeight returns the measured height rather
        // than 0.
        mContentLayout.post(() -> {
            mContentH = mContentLayout.getHeight();
            getKlineInfo();
        });
    }

    private void getKlineInfo() {
        setVisibility(true, mLoadingView);

        // The saved stock is reused only when a code exists and both stock mode and day mode are
        // 1; otherwise the server picks, and only settings whose mode is 0 are overwritten by its
        // answer.
        if (!TextUtils.isEmpty(mKLineSettingBean.innerCode) && mKLineSettingBean.pracStockmode == 1 && mKLineSettingBean.pracDaymode == 1) {
            startStockHq();
        } else {
            LhApiClient.getKlineInfo(rsp -> {
                // A response that arrives after the activity stops is dropped so no views are
                // touched.
                if (isStopped()) { // 已不再前台(已结束)
                    return;
                } else if (rsp.isSuccess() && rsp.getData() != null) {
                    String innerCode = rsp.getData().innerCode;
                    if (mKLineSettingBean.pracDaymode == 0) {
                        mKLineSettingBean.startDate = rsp.getData().startDate;
                    }
                    if (mKLineSettingBean.pracStockmode == 0) {
                        mKLineSettingBean.innerCode = innerCode;
                    }
                    mKLineSettingBean.saveSelf();
                    startStockHq();
                } else {
                    // On failure the spinner is only hidden; nothing retries, and the start button
                    // stays without data.
                    setVisibility(false, mLoadingView);
                }
            });
        }
    }

    /**
     * Copies stock name, start date and codes into the result, then either creates and attaches
     * the chart fragment (first load) or switches its stock (after reLoad).
     */
    private void initKLineFragment(StockQuote stockData) {
        String stockName = mKLineSettingBean.stockName;
        mTrainingResult.stockName = stockName;
        mTitleTv.setText(String.format("指标训练(%s)", stockName));
        mTrainingResult.startDate = mKLineSettingBean.startDate;
        mTrainingResult.stockCode = LiveViewHelper.stripCodeSuffix(mKLineSettingBean.innerCode);  //去除 后缀
        mTrainingResult.innerCode = mKLineSettingBean.innerCode;

        if (mKLineFragment == null) {
            mKLineFragment = TrainingMarketKLineFragment.newInstance(1, mContentH, this);
            mKLineFragment.setData(stockData);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(MarketIds.mContentLayout, mKLineFragment);
            // Allows committing even if state was already saved, since this runs from an
            // asynchronous quote callback.
            transaction.commitAllowingStateLoss();
            mKLineFragment.setActiveState(true);
            mKLineFragment.setKLineDataLister(data -> {
                // Before the round starts, shows the last loaded bar in the top panel, using the
                // bar before it as previous close; with a single bar 0 is passed and setTopValue
                // leaves the change percent at 0.
                if (mRunningPosition == -1 && CommonUtil.isNotEmptyCollection(data)) {  // 非操盘中的最后一天
                    setTopValue(0, data.get(data.size() - 1), CommonUtil.isValidIndex(data, data.size() - 2) ? data.get(data.size() - 2).closePrice : 0);
                }
            });
        } else {
            mKLineFragment.changeStockData(stockData);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one control; the full-mode buttons react only when compartment is 0.
        int id = v.getId();
        if (id == ViewIdRegistry.mBackIv) {
            onBackPressed();
        } else if (id == ViewIdRegistry.mBottomBuyBtn1) {      // 全仓
            if (mKLineSettingBean.compartment == 0) {
                if (!isBuy) {
                    if (isZT()) {  // 一字板涨停不可买入操作
                        return;
                    }
                    if (runEnd) {
                        ToastUtils.showLongRes(mActivity, TrainingStrings.training_kline_no_more);
                        return;
                    }
                    isBuy = true;
                    // Incremented before runKLine so setTopValue sees buyTimes == 1 on the first
                    // buy and restarts mHistoryProfit.
                    buyTimes++;
                    Logger.info(TAG, "买入-->");
                    runKLine(1);
                    mBottomBuyBtn1.setBackgroundResource(TrainingDrawables.training_btn_left_2);
                    mBottomBuyBtn1.setText("持有");
                    mBottomSellBtn1.setBackgroundResource(TrainingDrawables.training_btn_right_2);
                    mBottomSellBtn1.setText("卖出");

                } else {
                    Logger.info(TAG, "持有-->");
                    runKLine(0);
                }
            }
        } else if (id == ViewIdRegistry.mBottomSellBtn1) {
            if (mKLineSettingBean.compartment == 0) {
                if (isBuy) {
                    if (isDT()) {  // 一字板跌停不可卖出操作
                        return;
                    }
                    Logger.info(TAG, "卖出-->");
                    // 卖出后保存仓位信息
                    runKLine(2);
                    mBottomBuyBtn1.setBackgroundResource(TrainingDrawables.training_btn_left_1);
                    mBottomBuyBtn1.setText("买入");
                    mBottomSellBtn1.setBackgroundResource(TrainingDrawables.training_btn_right_1);
                    mBottomSellBtn1.setText("观望");
                    // Cleared only after runKLine, so the bookkeeping in setTopValue runs while
                    // the position is still marked as held.
                    isBuy = false;
                } else {
                    Logger.info(TAG, "观望-->");
                    runKLine(0);
                }
            }
        } else if (id == ViewIdRegistry.mBottomLeftLayout) { //买入（分仓）
            if (isZT()) {  // 一字板涨停不可买入操作
                return;
            }
            if (runEnd) {
                ToastUtils.showLongRes(mActivity, TrainingStrings.training_kline_no_more);
                return;
            }
            showBuySellDialog(1);
        } else if (id == ViewIdRegistry.mBottomSellBtn2) { // 卖出（分仓）
            if (isDT()) {  // 一字板跌停不可卖出操作
                return;
            }
            showBuySellDialog(2);
        } else if (id == ViewIdRegistry.mBottomKeepBtn) { //（分仓）
            // Hold and wait both just reveal the next bar with action 0, leaving positions
            // unchanged.
            runKLine(0);
        } else if (id == ViewIdRegistry.mFinishTv1 || id == ViewIdRegistry.mFinishTv2) {
            if (mRunningPosition == -1) {
                return;
            }
            // Finishing is accepted only when the revealed count equals the configured day count,
            // e.g. bar index 59 of 60.
            if (mRunningPosition + 1 == IndexHelper.getDayCount(mKLineSettingBean)) {
                doResult(true);
            }
        } else if (id == ViewIdRegistry.mStartBtn) {
            // Start hides itself, shows the button row for the current mode and reveals the first
            // bar without trading.
            setVisibility(false, mStartBtn);
            setVisibility(mKLineSettingBean.compartment == 1, mBottomLayout2);
            setVisibility(mKLineSettingBean.compartment == 0, mBottomLayout1);
            runKLine(0);
        }
    }

    /**
     * Shows the ratio list; the chosen item's id later becomes the divisor (id + 1) in
     * setTopValue. The lambda parameter shadows the field, so the buy branch assigns through this.
     * Only buys bump buyTimes.
     */
    private void showBuySellDialog(int action) {
        String[] titles = getResources().getStringArray(ArrayResourceIds.up_training_titles);
        mTrainingBuySellSelectDialog = new TrainingBuySellSelectDialog(mActivity, UPBottomItem.toList(titles)).setTitle(action == 1 ? "买入" : "卖出")
                .setCancelable(true)
                .selectItem(0, false)
                .setItemClickListener(mBuyItem -> {
                    if (action == 1) { //买入
                        this.mBuyItem = mBuyItem;
                        buyTimes++;
                    } else if (action == 2) { //卖出
                        mSellItem = mBuyItem;
                    }
                    runKLine(action);
                });
        mTrainingBuySellSelectDialog.show();
    }

    /**
     * Checks the bar currently on screen, which is the bar whose close becomes the buy price once
     * runKLine has revealed the next one. Example: previous close 10.00, today 11.00 gives 0.10 ≥
     * 0.0999, so a dialog appears and the buy is blocked.
     */
    private boolean isZT() {
        if (mRunningPosition < 1) {
            return false;
        }
        double ztVal = 0.0999;
        // Categories accepted by isType27 or isType80 use the wider threshold 0.1999.
        if (MarketCodes.isType27(mData.origCategory) || MarketCodes.isType80(mData.origCategory)) {
            ztVal = 0.1999;
        }
        if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition - 1)) {
            UPMarketKLineData lastKLine = mTempKLineDataList.get(mRunningPosition - 1); //昨日
            if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition)) {
                double todayPrice = mTempKLineDataList.get(mRunningPosition).closePrice;//当日
                double lastValue = lastKLine.closePrice;
                double zdf = (todayPrice - lastValue) / lastValue; //涨跌幅
                if (zdf > 0 && Math.abs(zdf) >= ztVal) { //一字板涨停
                    Logger.error(TAG, "一张板涨停：" + zdf);
                    showDialog("提示",  "当前股价涨幅一字版涨停，不可买入操作！",
                            "取消", "确定", null, null,
                            ColorRes2.up_training_gray2, ColorRes2.up_training_orange);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of isZT for falls: a drop at least as large as the threshold blocks selling; e.g.
     * 10.00 to 9.00 is -0.10, which blocks.
     */
    private boolean isDT() {
        if (mRunningPosition < 1) {
            return false;
        }
        double dtVal = 0.0999;
        if (MarketCodes.isType27(mData.origCategory) || MarketCodes.isType80(mData.origCategory)) {
            dtVal = 0.1999;
        }
        if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition - 1)) {
            UPMarketKLineData lastKLine = mTempKLineDataList.get(mRunningPosition - 1); //昨日
            if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition)) {
                double todayPrice = mTempKLineDataList.get(mRunningPosition).closePrice;//当日
                double lastValue = lastKLine.closePrice;
                double zdf = (todayPrice - lastValue) / lastValue; //涨跌幅
                if (zdf < 0 && Math.abs(zdf) >= dtVal) { //一字板跌停
                    Logger.error(TAG, "一张板跌停：" + zdf);
                    showDialog("提示",  "当前股价涨幅一字版跌停，不可卖出操作！",
                            "取消", "确定", null, null,
                            ColorRes2.up_training_gray2, ColorRes2.up_training_orange);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Zeroes the buy counter, opens the result screen only when asked, and always submits the
     * round with no callback.
     */
    private void doResult(boolean needShowResult) {
        buyTimes = 0;
        if (needShowResult) {
            TrainingResultActivity.start(this, mTrainingResult);
        }
        LhApiClient.saveRoundTime(mTrainingResult, null);
    }


    /**
     * Reveals at most one new bar per call, then hands the trade action to setTopValue; without
     * fragment data it only shows a toast.
     */
    private void runKLine(int action) {
        if (mKLineFragment == null || CommonUtil.isEmptyCollection(mKLineFragment.getKLineDataList())) {
            mActivity.showToast("没有相关股票K线数据");
            return;
        }

        mKLineFragment.setCrossState(1);

        // The next bar index equals the number of bars already revealed.
        int start = mTempKLineDataList.size(), end = start + 1;
        runEnd = false;
        // The round is capped by both the loaded bars and the configured day count.
        int total = Math.min(mKLineFragment.getKLineDataList().size(), IndexHelper.getDayCount(mKLineSettingBean));
        // Example: day count 60 with 100 bars loaded; after 60 bars start=60 and end=61>60, so end
        // becomes 60, nothing is appended, mRunningPosition stays 59 and runEnd is set.
        if (end > total) {
            end = total;
            runEnd = true; // 行情操作运行结束
        }
        mRunningPosition = end - 1;

        Logger.verbose(TAG, String.format("start:%s, end:%s total:%s", start, end, total));
        for (int i = start; i < end; i++) {
            mTempKLineDataList.add(mKLineFragment.getKLineDataList().get(i));
        }
        // The fragment shows only the revealed bars, so later bars stay hidden from the user.
        mKLineFragment.setKLineDataList(mTempKLineDataList);

        if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition)) {
            UPMarketKLineData bsData = mTempKLineDataList.get(mRunningPosition);
            double yClosePrice = 0;
            // For the first bar, the fragment's previous close is used so the first day's change
            // is not computed against 0.
            if (mRunningPosition < 1) {// 昨收（为什么不是0为了计算涨跌幅）
                yClosePrice = mKLineFragment.getYClosePrice();
            } else if (CommonUtil.isValidIndex(mTempKLineDataList, mRunningPosition - 1)) {
                yClosePrice = mTempKLineDataList.get(mRunningPosition - 1).closePrice;
            }

            setTopValue(action, bsData, yClosePrice);
            double openPrice = mTempKLineDataList.get(0).openPrice;
            // Period change since the first revealed open, e.g. open 10 and latest close 12 give
            // 0.2.
            mTrainingResult.zf = (bsData.closePrice - openPrice) / openPrice; //阶段涨幅 == 最新收盘价/首日开盘价 - 1
        }

        // Finish controls respond only once the last bar has been reached.
        mFinishTv2.setClickable(runEnd);
        mFinishTv1.setClickable(runEnd);

        if (runEnd) {
            buyTimes = 0;
            // At the end, only hold/wait shows the no-more toast; buys are already stopped in
            // onClick, and a sell at the end shows nothing here.
            if (action == 0) { //持有才弹窗
                ToastUtils.showLongRes(mActivity, TrainingStrings.training_kline_no_more);
            }
        }
    }

    /**
     * @param action 操作行为, 购买
     * @param KLine  收益率计算基于买入金额
     */
    @SuppressLint("SetTextI18n")
    private void setTopValue(int action, UPMarketKLineData KLine, double yClosePrice) {
        // With no bar, the panel falls back to placeholders.
        if (KLine == null || mKLineFragment == null) {
            mProfitValueTv.setText("0.00%");
            mValueTv1.setText("--");
            mValueTv2.setText("--");
            mValueTv3.setText("--");
            mValueTv4.setText("--");
            mValueTv5.setText("--");
            mValueTv5.setText("--");
        } else {
            double buyVal = KLine.closePrice; //收盘价
            double zde = buyVal - yClosePrice; //涨跌额
            double zdf = 0; //涨跌幅
            // Without a previous close the change percent stays 0 instead of dividing by zero.
            if (yClosePrice != 0) {
                zdf = zde / yClosePrice;
            }
            mValueTv1.setText(StockColor.formatValue(KLine.openPrice, 2));
            mValueTv1.setTextColor(IndexHelper.getTrendColor(mActivity, KLine.openPrice, yClosePrice)); //今开

            mValueTv2.setText(StockColor.formatValue(KLine.highPrice, 2));
            mValueTv2.setTextColor(IndexHelper.getTrendColor(mActivity, KLine.highPrice, yClosePrice)); //最高

            mValueTv4.setText(StockColor.formatValue(buyVal, 2));
            mValueTv4.setTextColor(IndexHelper.getTrendColor(mActivity, buyVal, yClosePrice)); // 最新

            mValueTv5.setText(StockColor.formatValue(KLine.lowPrice, 2));
            mValueTv5.setTextColor(IndexHelper.getTrendColor(mActivity, KLine.lowPrice, yClosePrice)); //最低

            StockListTextBinder.setFormattedColorText(mActivity, mValueTv3, zde, 2, true, zde);
            StockListTextBinder.setValueWithColor(mActivity, mValueTv6, zdf, zdf, zdf);
            // 记录的是操作行为前的计算
            UPMarketKLineData calculatedBSDATA = !runEnd && CommonUtil.isValidIndex(mTempKLineDataList,
                    mRunningPosition - 1) ? mTempKLineDataList.get(mRunningPosition - 1) : KLine; // 该收盘价作为买入价格
            double profit = 0;
            boolean hasFullSell = false;
            double sellC = 0; // 本次操作卖出仓位占比
            if (action == 1) {//买入
                buyPrice = calculatedBSDATA.closePrice; //买入价
                Logger.info(TAG, "buyPrice:" + buyPrice);
                // 计算剩余可购买仓位
                if (mBuyItem != null) {
                    // Splits the remaining capacity: from mTotalC=1, id 1 buys 1/2 (hold 0.5, left
                    // 0.5); another id 1 buys 0.25 (hold 0.75, left 0.25); id 0 buys everything
                    // left.
                    sellC = mTotalC / (mBuyItem.getId() + 1); //本次购买的仓位占比
                    mTotalHoldC += sellC; //总持仓仓位占比，随着买入卖出而变化
                    mTotalC -= sellC; //剩余总仓位
                    Logger.verbose(TAG, String.format("本次购买的总仓位占比:%s 总持仓仓位占比：%s 剩余总仓位：%s", sellC, mTotalHoldC, mTotalC));

                    buyPriceList.add(buyPrice);
                    buyCList.add(sellC);

                    // Id 0 takes all remaining capacity, so further buys are disabled and the
                    // label reads full position.
                    boolean hasFullBuy = mBuyItem.getId() == 0;
                    mBottomKeepBtn.setText("持有");
                    mBottomKeepBtn.setBackgroundColor(ContextCompat.getColor(mActivity, ColorRes2.up_training_orange));
                    mBottomSellBtn2.setSelected(true);
                    mBottomSellBtn2.setClickable(true);
                    mBottomLeftLayout.setEnabled(!hasFullBuy);
                    mCTv.setEnabled(!hasFullBuy);
                    mCTv.setText(hasFullBuy ? "全仓" : getCText());
                }
            } else if (action == 2) {// 卖出
                if (mSellItem != null) {
                    // Sells a share of the current holding: with hold 0.75, id 2 sells 0.25 and
                    // leaves 0.5; id 0 sells it all.
                    sellC = mTotalHoldC / (mSellItem.getId() + 1); //本次卖出的仓位占比
                    mTotalHoldC -= sellC; //总持仓仓位占比，随着买入卖出而变化
                    mTotalC += sellC; //剩余总仓位
                    Logger.verbose(TAG, String.format("本次卖出的总仓位占比:%s 总持仓仓位占比：%s 剩余总仓位：%s", sellC, mTotalHoldC, mTotalC));

                    sellPriceList.add(calculatedBSDATA.closePrice);
                    sellCList.add(sellC);

                    // A full sell resets the middle button to wait, clears the ratio label and
                    // disables sell until the next buy.
                    hasFullSell = mSellItem.getId() == 0;
                    mBottomKeepBtn.setText(hasFullSell ? "观望" : "持有");
                    mBottomKeepBtn.setBackgroundColor(ContextCompat.getColor(mActivity, hasFullSell ? ColorRes2.up_training_btn_purple : ColorRes2.up_training_orange));
                    mBottomLeftLayout.setEnabled(true);
                    mCTv.setEnabled(true);
                    if (hasFullSell) {
                        mCTv.setText("");
                        mBottomSellBtn2.setSelected(false);
                        mBottomSellBtn2.setClickable(false);
                    } else {
                        mCTv.setText(getCText());
                    }
                } else { // 未选择卖出仓位（全仓模式）即全部卖出
                    hasFullSell = true;
                }
            }

            // Days before any buy, or after a full sell that zeroed buyPrice, leave the displayed
            // profit unchanged.
            if (buyPrice > 0) { // 已经买入
                if (mKLineSettingBean.compartment == 0) { //全仓
                    // Example: bought at 10, latest close 11, so profit is 0.1.
                    profit = (KLine.closePrice - buyPrice) / buyPrice; //阶段收益率 == 最新收盘价/买入价 - 1
                } else { //分仓
                    double totalBuyPrice = 0, totalSellPrice = 0;
                    //统计所有买入累计价格*对应的仓位占比
                    for (int i = 0; i < buyPriceList.size(); i++) {
                        totalBuyPrice += buyPriceList.get(i) * buyCList.get(i);
                    }

                    //统计所有卖出累计价格*对应的仓位占比
                    for (int i = 0; i < sellPriceList.size(); i++) {
                        totalSellPrice += sellPriceList.get(i) * sellCList.get(i);
                    }

                    // Cost per held unit: buys 0.5@10 and 0.25@12 give totalBuy 8 over hold 0.75,
                    // about 10.667. When hold is 0 this result is discarded just below.
                    double holdPrice = (totalBuyPrice - totalSellPrice) / mTotalHoldC; //计算持仓成本价
                    if (mTotalHoldC == 0) { // 全部卖出，沿用最后持仓成本价
                        holdPrice = lastHoldPrice;
                    }
                    Logger.verbose(TAG, String.format("totalBuyPrice:%s totalSellPrice:%s 持仓成本价:%s", totalBuyPrice, totalSellPrice, holdPrice));
                    //阶段收益率 == 持仓比例 * (最新收盘价/持仓成本价 - 1)
                    /**0.9997是净值 */
                    profit = mTotalHoldC * 0.9997f * (KLine.closePrice - holdPrice) / holdPrice;
                    Logger.info(TAG, String.format("profit:%s", profit));
                    double sellProfit = 0; // 统计卖出1次收益
                    if (action == 2) { //卖出提交记录最新持仓成本
                        sellProfit = sellC * 0.9997f * (calculatedBSDATA.closePrice - lastHoldPrice) / lastHoldPrice;
                        mHistoryProfitList.add(sellProfit); //历史收益
                        Logger.debug(TAG, (Object) String.format("profit:%s lastHoldPrice:%s sellProfit:%s ", profit, lastHoldPrice, sellProfit));
                        mHistoryProfit = mHistoryProfit * (sellProfit + 1); //最新卖出的盈利 * 历史盈利
                    }
                    // Saves this call's cost basis for the next sell and for the zero-holding
                    // fallback.
                    lastHoldPrice = holdPrice;
                }

                //当操作次数被重置为1时，需要重置历史盈利=1
                if (buyTimes == 1 && action == 1) {
                    mHistoryProfit = 1;
                }

                //第一天谨慎加仓 => 当当前卖完成，此时1天收益不应该纳入此次操作收益！
                if (action == 2 && (mKLineSettingBean.compartment == 0 || (mKLineSettingBean.compartment == 1 && mTotalHoldC == 0))) {
                    Logger.info(TAG, "全卖出，第二天没有收益。收益不变");
                } else {
                    // Cumulative return is the realised factor minus 1 plus the current unrealised
                    // part, e.g. 1.025 - 1 + 0.05 = 0.075.
                    profit = mHistoryProfit - 1 + profit; //本次收益 + 以往收益
                    mTrainingResult.profitPer = profit; //累积收益率
                    StockListTextBinder.setValueWithColor(mActivity, mProfitValueTv, profit, profit, profit);
                }
            }

            // Clears after the profit math so the full sell itself was still priced against the
            // old lists.
            if (hasFullSell) {
                clearBuySellList();
            }
            if (action == 1 || action == 2) {//买入或卖出
                ChartPoint chartPoint = new ChartPoint();
                // endIndex encodes the action (1 buy, 2 sell) and the matching price goes in
                // minValue or maxValue for the chart renderer.
                chartPoint.endIndex = action; //1是买，2是卖
                if (action == 1) { //买入
                    chartPoint.minValue = buyPrice; //个股购买的值
                } else if (action == 2) { //卖出
                    chartPoint.maxValue = calculatedBSDATA.closePrice;
                }
                chartPoint.startIndex = calculatedBSDATA.date;//购买日期
                // Keyed by the trade bar's date, so a repeated action on the same bar overwrites
                // the marker.
                mBSDataList.put(calculatedBSDATA.date, chartPoint);
                mKLineFragment.setBSData(mBSDataList);
            }
            // Converts the bar's yyyyMMdd date into yyyy-MM-dd for the result.
            mTrainingResult.endDate = DateUtil.formatTimestamp(String.valueOf(KLine.date), "yyyyMMdd", "yyyy-MM-dd");
        }

        // Progress label such as "5/60"; with mRunningPosition -1 it reads "0/N".
        String text = (mRunningPosition + 1) + "/" + IndexHelper.getDayCount(mKLineSettingBean);
        mKNumTv1.setText(text);
        mKNumTv2.setText(text);
    }

    /**
     * Exact float comparisons work because ratios built by halving are exactly representable: 1/2
     * + 1/4 = 0.75 shows "3/4". Other ratios, such as 1/3, fall back to the two-decimal number.
     */
    private String getCText() {
        String textC = NumberFormatUtil.format(mTotalHoldC, 2, false);
        if (mTotalHoldC == 1.0f / 4) {
            textC = "1/4";
        } else if (mTotalHoldC == 1.0f / 2) {
            textC = "1/2";
        } else if (mTotalHoldC == 3.0f / 4) {
            textC = "3/4";
        }
        return textC;
    }

    /**
     * 重新加载股池数据
     */
    private void reLoad() {
        mKLineSettingBean = KLineSettingBean.get();
        getKlineInfo();

        // 初始化底部控件
        mStartBtn.setVisibility(View.VISIBLE);
        setVisibility(true, mStartBtn);
        setVisibility(false, mBottomLayout2, mBottomLayout1);
        // 重置左侧按钮状态
        mBottomBuyBtn1.setBackgroundResource(TrainingDrawables.training_btn_left_1);
        mBottomBuyBtn1.setText("买入");
        // 重置右侧按钮状态
        mBottomSellBtn1.setBackgroundResource(TrainingDrawables.training_btn_right_1);
        mBottomSellBtn1.setText("观望");

        // 重置顶部收益率
        mKNumTv1.setText("0/0");
        mProfitValueTv.setText("0.00%");
        mProfitValueTv.setTextColor(Color.WHITE);
        // 重置左侧按钮状态
        mBottomLeftLayout.setEnabled(true);
        mBottomSellBtn2.setSelected(false);
        mBottomSellBtn2.setClickable(false);
        mCTv.setText("");

        mKNumTv2.setText("0/0");
        // 重置中间按钮状态
        mBottomKeepBtn.setText("观望");
        mBottomKeepBtn.setBackgroundColor(ContextCompat.getColor(mActivity, ColorRes2.up_training_btn_purple));

        //清除list重新读取新的【注意】
        mTempKLineDataList.clear();
        mBSDataList.clear();
        isBuy = false;
        // Clearing both selections and buyTimes means the next first buy restarts mHistoryProfit
        // at 1.
        mBuyItem = mSellItem = null;
        // Back to not started, so back press exits without the confirmation dialog.
        mRunningPosition = -1;
        mTotalC = 1;
        mTotalHoldC = 0;
        buyTimes = 0;
        clearBuySellList();
    }

    /**
     * Fetches the quote for the configured code; its success triggers chart setup, and a stopped
     * activity ignores it.
     */
    private void startStockHq() {
        setVisibility(true, mLoadingView);
        final QuoteRequest2 request = new QuoteRequest2(LiveViewHelper.getMarketId(mKLineSettingBean.innerCode), LiveViewHelper.stripCodeSuffix(mKLineSettingBean.innerCode));
        mHqMonitor.requestType6(0, request, response -> {
            if (isStopped()) { // 已不再前台
                return;
            }
            StockQuote data = response.getFirstPrimary();
            setVisibility(false, mLoadingView);
            if (response.isSuccess() && data != null) {
                mData = data;
                // Cancels the request registered under 0 once a quote has arrived.
                mHqMonitor.cancelRequests(0);
                // The name is saved before initKLineFragment because that method reads stockName
                // from the settings, not from the quote.
                mKLineSettingBean.stockName = data.name;
                mKLineSettingBean.saveSelf();
                initKLineFragment(data);
                Logger.info(TAG, "当前股票:" + data.name + " " + data.code);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A started round asks for confirmation. Confirming closes the screen and still submits
        // the round through doResult(false), without opening the result screen.
        if (mRunningPosition != -1) {
            // 强制结束操盘
            showDialog("提示", "您还有正在进行中的训练，强制退出会结束操盘！", "仍要结束", "继续训练", v -> {//仍要结束
                TrainingKLineActivity.super.onBackPressed();
                doResult(false); //返回结果
            }, null, ColorRes2.up_training_gray2, ColorRes2.up_training_orange);
        } else {
            super.onBackPressed();
        }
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
    public boolean supportSettings() {
        return false;
    }

    @Override
    public void onClickIndexSetting() {
        // reLoad is the dialog's callback, so changed settings restart the round.
        mTrainingSettingDialog = new TrainingSettingDialog(mActivity, this::reLoad);
        mTrainingSettingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onClickIndexName(boolean isMain, int position) {

    }

    @Override
    public void onClickMainGraph() {
        // Cycles to the next overlay index and wraps from the last to the first; if the current id
        // is not in the list, nothing changes. The choice is only kept in memory here, with no
        // saveSelf.
        List<IndexBean> indexBeans = IndexHelper.getOverlayIndexes();
        for (int i = 0; i < indexBeans.size(); i++) {
            if (mKLineSettingBean.mainIndexId == indexBeans.get(i).indexId) {
                int id = indexBeans.get(i != indexBeans.size() - 1 ? i + 1 : 0).indexId;
                mKLineSettingBean.mainIndexId = id;
                mKLineFragment.setMainIndex(id);
                break;
            }
        }
    }

    @Override
    public void onClickViceGraph(int position) {
        // Position 0 is ignored; other sub-chart positions cycle through the sub indexes with the
        // same wrap rule.
        if (position == 0) {
            return;
        }
        List<IndexBean> indexBeans = IndexHelper.getSubIndexes();
        for (int i = 0; i < indexBeans.size(); i++) {
            if (mKLineSettingBean.viceIndexId == indexBeans.get(i).indexId) {
                int id = indexBeans.get(i != indexBeans.size() - 1 ? i + 1 : 0).indexId;
                mKLineSettingBean.viceIndexId = id;
                mKLineFragment.setViceIndex(position, id);
                break;
            }
        }
    }

    @Override
    public void onClickIntervalStatsCloseIcon() {

    }

    @Override
    public void updateStatsDataView(int startPos, int endPos) {

    }

    @Override
    public void regionStatsSwitchChanged(boolean isEnable) {

    }

    @Override
    public void onClickLockView(int position) {

    }

    @Override
    public void updateTrendLongClickView(BaseChartRenderer.ItemData itemData, boolean isOverlayIndex) {
    }

    @Override
    public void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> current, SparseArray<IndexHolderData.IndexItem> all) {
    }

    @Override
    public void onMove(int move) {
    }

    @Override
    public void onSwitchLandPort() {
    }

    @Override
    public void setMaskData(StockQuote maskData) {
    }

    @Override
    public StockQuote getMaskData() {
        // No mask quote is provided to the chart.
        return null;
    }

    @Override
    public void updateIndexData(BaseChartRenderer.LegendItems legendItems) {
        // Legend updates reach the fragment only once it exists.
        if (mKLineFragment != null) {
            mKLineFragment.updateIndexData(legendItems);
        }
    }

    @Override
    public void onRightEnd() {
    }

    @Override
    public void onLeftEnd() {
    }

    @Override
    public void onScrollToStart() {
    }

    @Override
    public void onCrossStateChanged(int state) {
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorRes2.up_training_black_title);
    }


}
