/*
 * Runs a timed intraday trading drill: it loads one day of minute bars for a stock, then reveals
 * them one at a time while the user taps one button to buy and sell. getFSInfo resolves the stock
 * and date from saved settings or the server, startStockHq fetches the quote, and
 * startRefreshMinuteData loads the day's bars into mMinuteItems. start() schedules mRunnable,
 * which appends one bar per tick to mTempMinuteItems, swaps that prefix into the chart and calls
 * setTopValue. setTopValue applies any pending buy or sell at the newly revealed bar, compounds
 * the profit into mTrainingResult, and ends the round through doResult, which opens the result
 * screen and saves the round.
 */
package com.velrodor.training;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.ToastUtils;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.lh.sdk.entity.training.TrainingResult;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.training.bean.FSSettingBean;
import com.velrodor.training.bean.MinutesBSData;
import com.velrodor.training.chart.IndexHelper;
import com.velrodor.training.dialog.TrainingSettingFSDialog;
import com.velrodor.training.indicator.BsPointIndicator;
import com.velrodor.training.indicator.TrendVolumeChart;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import app.chart.IndexTrendChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Training 分时训练 Activity
 */
public class TrainingFSActivity extends UPBaseActivity implements View.OnClickListener,
        UPMarketUIStockTrendView.Callback {
    /**
     * Tag for the minute-bar request on mMonitor, reused to cancel that request once an answer
     * arrives.
     */
    private static final int TAG_MINUTE = 0;
    /**
     * Carries the minute-bar request; onStop cancels it, onDestroy cancels both agents.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Carries the one-off quote lookup in startStockHq.
     */
    private UPMarketMonitorAgent mHqMonitor;

    private UPStateImageView mBackIv;
    private TextView mTitleTv;
    private AppCompatTextView mValueTv1;
    private AppCompatTextView mValueTv2;
    private AppCompatTextView mValueTv3;
    private AppCompatTextView mValueTv4;
    private ImageView mFSSettingIv;
    private UPRoundTextView mBottomBtn;
    private UPMarketUIStockTrendView mTrendView;
    /**
     * Measured only after layout, inside the post callback in initViews.
     */
    private int mTrendViewH;
    /**
     * Stock being trained on; stays null until getFSInfo resolves one, which onNetworkAvailable
     * uses as its cue to retry.
     */
    StockQuote mData;
    BsPointIndicator mFSBSOverlay;
    private int mDayNum = 1;
    /**
     * Raw result list of the minute request; the chart is always fed this list, so the bars drawn
     * are whatever mMinuteData.bars holds.
     */
    private List<HistoryData> mMinuteDataList;
    /**
     * First entry of mMinuteDataList; during a replay its bars array is replaced by the revealed
     * prefix so the chart draws only revealed bars.
     */
    private HistoryData mMinuteData;
    UPAlertDialog mDialog;
    private TrainingSettingFSDialog mSettingFSDialog;
    private FSSettingBean mFSSettingBean;
    /**
     * Growth factor of closed trades in the round, reset to 1 on the first buy; 1.05 means +5% so
     * far.
     */
    double mHistoryProfit;
    TrainingResult mTrainingResult;
    /**
     * Full day's bars, kept apart from mMinuteData.bars, which the replay overwrites; null when
     * there is no data.
     */
    private HistoryData.HistoryBar[] mMinuteItems;
    /**
     * Buy and sell marks keyed by bar position; a second trade at the same position replaces the
     * first mark.
     */
    private final SparseArray<MinutesBSData> mBSDataList = new SparseArray<>();
    /**
     * True while a position is held; flipped immediately on each tap during a replay.
     */
    private boolean isBuy;
    /**
     * Pending flags set by a tap and consumed by setTopValue at the next revealed bar.
     */
    private boolean isClickBuy;
    private boolean isClickSell;
    /**
     * Entry price of the open position; 0 means no position is open.
     */
    private double buyPrice;
    /**
     * Buys made this round; a non-zero count makes setTopValue report the round once the replay
     * stops.
     */
    private int buyTimes;
    private boolean isRunning;
    /**
     * Index of the newest revealed bar, used as the key for trade marks.
     */
    private int mRunningPosition;
    /**
     * Bars revealed so far in the current replay, in order from the start of the day.
     */
    private List<HistoryData.HistoryBar> mTempMinuteItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TrainingLayoutRes.training_fs_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(mActivity, ColorRes2.up_training_bg2));
        // Two agents so the quote lookup and the minute request can be cancelled independently.
        mMonitor = new UPMarketMonitorAgent(this, 3000);
        mHqMonitor = new UPMarketMonitorAgent(this);
        mTrainingResult = new TrainingResult(0);
        initViews();

    }

    private void initViews() {
        mBackIv = findViewById(ViewIdRegistry.mBackIv);
        mTitleTv = findViewById(ViewIdRegistry.mTitleTv);
        mValueTv1 = findViewById(ViewIdRegistry.mValueTv1);
        mValueTv2 = findViewById(ViewIdRegistry.mValueTv2);
        mValueTv3 = findViewById(ViewIdRegistry.mValueTv3);
        mValueTv4 = findViewById(ViewIdRegistry.mValueTv4);

        mFSSettingIv = findViewById(ViewIdRegistry.mFSSettingIv);
        mBottomBtn = findViewById(ViewIdRegistry.mBottomBtn);
        mBottomBtn.setBackgroundColor(ContextCompat.getColor(mActivity, ColorRes2.up_training_btn_red));
        setOnClickListener(this, mBackIv, mFSSettingIv, mBottomBtn);

        mTrendView = findViewById(ViewIdRegistry.mUPMarketUIStockTrendView);
        mTrendView.setPaintFont(FontUtil.getTypeface(this));
        mTrendView.setCallback(this);

        mTrendView.setCrossLineTraceMainRender(true);
        // Posted so the view has its laid-out height; the main graph gets the height left after
        // the vice graph and a 20 dp margin.
        mTrendView.post((() -> {
            mTrendViewH = mTrendView.getHeight();
            int mainSpacing = getResources().getDimensionPixelSize(DimenRes2.up_training_stock_trend_main_height);
            int viceSpacing = getResources().getDimensionPixelSize(DimenRes2.up_training_stock_trend_vice_height);
            int spacing = mTrendViewH - viceSpacing - DisplayUtils.dpToPx(20.0F);
            mTrendView.setGraphSpacing(spacing, viceSpacing);
            initRender();
        }));
        mTempMinuteItems = new ArrayList<>();
        // Starts the load chain getFSInfo, then startStockHq, then startRefreshMinuteData.
        getFSInfo();
    }

    private void initRender() {
        // Also called from noFSData, so calling it again rebuilds the chart with whatever list is
        // current, possibly null.
        IndexTrendChart chart = new IndexTrendChart(this, mTrendView, 3);
        chart.addFlags(256);
        chart.addFlags(128);
        // Kept in a field so setTopValue can push trade marks into it.
        mFSBSOverlay = new BsPointIndicator(mActivity, chart);
        chart.addLayer(mFSBSOverlay);

        TrendVolumeChart volumeChart = new TrendVolumeChart(this, mTrendView);
        chart.setShowDetails(true);

        mTrendView.setRenders(chart, new BaseChartRenderer[]{volumeChart});
        // Feeds the current minute list to the freshly built renderers.
        mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
    }

    /**
     * Runnable
     * <p>
     * 开始后每隔 speedNum 秒执行一次，每次增加一个新的数据，
     * 判断新增的数据位置是否最后一个，若是取消定时任务，然后重绘分时图
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing to replay until data and settings are loaded.
            if (mMinuteItems == null || mFSSettingBean == null || mMinuteData == null) {
                return;
            }
            isRunning = true;
            // Reposts itself first, so each tick schedules the next; a speedNum of 2 gives a 2000
            // ms gap.
            long delay = mFSSettingBean.speedNum * 1000L;
            DelayTaskUtil.handler.postDelayed(this, delay);

            int size = mTempMinuteItems.size();
            // Reveals one bar per tick: with 5 bars shown, itemIndex is 6 and bar 5 is appended.
            int itemIndex = size + 1;
            // 循环结束，取消定时任务
            if (itemIndex > mMinuteItems.length) {
                // Clamped so the loop below adds nothing once every bar is shown.
                itemIndex = mMinuteItems.length;
                DelayTaskUtil.stopTask(TAG);
                isRunning = false;
                if (isBuy) { //如果到了最后一根线 还没有卖出 则点击卖出按钮
                    isBuy = false;
                    // A position still open at the last bar is sold there; setTopValue below
                    // applies the sale and, since the replay has stopped with buys made, reports
                    // the round.
                    isClickSell = true;
                } else {
                    // With no open position the round is reported here; doResult clears buyTimes,
                    // so setTopValue does not report it again.
                    doResult(true);
                }
            }
            mRunningPosition = itemIndex - 1;
            for (int i= size; i<itemIndex; i++) {
                mTempMinuteItems.add(mMinuteItems[i]);
            }
            HistoryData.HistoryBar temp;
            if (CommonUtil.isValidIndex(mTempMinuteItems, mRunningPosition)) {
                temp = mTempMinuteItems.get(mRunningPosition);
                setTopValue(temp);
                //判断涨幅
                double firstValue = mTempMinuteItems.get(0).price;
                // The change is measured against the price of the first revealed bar. For example,
                // a first price of 10.00 and a current price of 10.50 give 0.05.
                mTrainingResult.zf = (temp.price - firstValue) / firstValue;
            }
            // Only once the replay ends does the button return to its start state.
            if (!isRunning) {
                setBtnStatus();
            }

            // Copies the revealed prefix into the chart's bar array and redraws, hiding bars not
            // yet reached.
            mMinuteData.bars = mTempMinuteItems.toArray(new HistoryData.HistoryBar[0]);
            mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
        }
    };

    private void doResult(boolean needShowResult) {
        // Clearing buyTimes keeps setTopValue from reporting the same round again. With needShowResult
        // false, the round is saved without opening the result screen.
        buyTimes = 0;
        if (needShowResult) {
            TrainingResultActivity.start(this, mTrainingResult);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        // Saves the round in both cases, with no callback.
        LhApiClient.saveRoundTime(mTrainingResult, null);
    }

    private void start() {
        // Settings may still be loading.
        if (mMinuteItems == null || mFSSettingBean == null) {
            return;
        }
        // 数据为空时，不开启处理
        int minuteSize = mMinuteItems.length;
        int speedNum = mFSSettingBean.speedNum;

        // 开启定时任务
        if (minuteSize > speedNum) {
            // 开始前，初始化数据
            buyTimes = 0;
            isBuy = false;
            isClickBuy = false;
            isClickSell = false;
            buyPrice = 0;
            mTempMinuteItems.clear();
            isRunning = true;
            mBSDataList.clear();
            // The runnable keeps rescheduling itself from here.
            DelayTaskUtil.startTask(TAG, mRunnable);
        } else {
            mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
        }
        mTrendView.setCrossState(1);
        setBtnStatus();
    }

    private void startRefreshMinuteData() {
        // 从本地获取保存的最新时间
        int startDate = Integer.parseInt(DateUtil.formatTimestamp(mFSSettingBean.startDate, "yyyy-MM-dd", "yyyyMMdd"));

        if (mMonitor == null || mData == null) {
            return;
        }
        String destStockCode = mFSSettingBean.stockCode;
        // Falls back to the quote's code when no code was saved.
        if (TextUtils.isEmpty(destStockCode)) {
            destStockCode = mData.code;
        }

        String destStockName = mFSSettingBean.stockName;
        mTrainingResult.stockName = destStockName;
        mTitleTv.setText(String.format("分时训练(%s)", destStockName));
        // A drill covers one day, so the start and end dates are equal.
        mTrainingResult.endDate = mTrainingResult.startDate = mFSSettingBean.startDate;
        mTrainingResult.stockCode = destStockCode;
        mTrainingResult.innerCode = LiveViewHelper.getStockCodeUpper(mData);

        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setOffset(0);
        // Asks for one day's record; the date goes through setSortType only when positive.
        request.setCount(1);
        if (startDate > 0) {
            request.setSortType(startDate);
        }
        mMonitor.requestType9(TAG_MINUTE, request, result -> {
            if (!result.isSuccess()) {
                return;
            }
            mMinuteDataList = result.getDataList();

            if (CommonUtil.isNotEmptyCollection(mMinuteDataList)) {
                mMinuteData = mMinuteDataList.get(0);
                // 判断返回结果中是否有分时数据，没有分时数据，直接弹窗提示，并且 按钮设为置灰状态，不可点击
                if (mMinuteData.bars == null) {
                    noFSData();
                } else {
                    // Fresh data stops any replay in progress and puts the button back to its
                    // start state.
                    mMinuteItems = mMinuteData.bars;
                    mTrendView.setMinuteDataAt(mDayNum, mMinuteDataList);
                    DelayTaskUtil.stopTask(TAG);
                    isRunning = false;
                    setBtnStatus();
                    Logger.verbose(TAG, "startRefreshMinuteData--->success");
                    if (mMinuteItems != null) {
                        // Before a replay starts, the top row shows the day's last bar.
                        setTopValue(mMinuteItems[mMinuteItems.length - 1]);
                    }
                }
                // Cancelled after the first answer, so the request is not repeated.
                mMonitor.cancelRequests(TAG_MINUTE);
            } else {
                noFSData();
            }
        });
    }

    /**
     * Warns that there is no data, blanks the top row and disables the button.
     */
    private void noFSData() {
        ToastBuilder.makeText(this, "暂无相关股票分时数据~", 1).show();
        setTopValue(null);
        // The chart is cleared and rebuilt only when data had been shown before.
        if(mMinuteItems!=null){
            mMinuteItems = null;
            mMinuteDataList = null;
            initRender();
        }
        setBtnStatus();
    }

    private void setBtnStatus() {
        // Disabled when there is no data or too few bars to start; speedNum 3 with 3 bars counts
        // as too few.
        if (mMinuteItems == null || mMinuteItems.length <= mFSSettingBean.speedNum) {
            mBottomBtn.setBackgroundColor(ContextCompat.getColor(mActivity, ColorRes2.up_training_white20));
            mBottomBtn.setEnabled(false);
            return;
        }
        mBottomBtn.setEnabled(true);
        // During a replay the same button toggles between buy and sell; when idle it reads as the
        // start button.
        if (isRunning) {
            mBottomBtn.setBackgroundColor(ContextCompat.getColor(mActivity, isBuy ? ColorRes2.up_common_brand_color : ColorRes2.up_training_btn_red));
            mBottomBtn.setText(isBuy ? "卖出" : "买入");
        } else {
            mBottomBtn.setBackgroundColor(ContextCompat.getColor(mActivity, ColorRes2.up_training_btn_red));
            mBottomBtn.setText("开始");
        }
    }

    /**
     * 设置顶部分时的当前收益率、当前价格、当日涨跌等信息
     *
     * @param historyBar HistoryBar
     */
    @SuppressLint("SetTextI18n")
    private void setTopValue(HistoryData.HistoryBar historyBar) {
        // Computed before the state changes below: a stopped replay with at least one buy ends the
        // round after this update.
        boolean isEnd = false;
        if (!isRunning && buyTimes > 0) {
            isEnd = true;
        }
        if (historyBar != null) {
            //如果处于交易状态
            if (isClickBuy || isClickSell) {
                int bsType;
                if (isBuy) {
                    bsType = MinutesBSData.BS_TYPE_B;
                } else {
                    bsType = MinutesBSData.BS_TYPE_S;
                }

                MinutesBSData bsData = new MinutesBSData();
                bsData.bsType = bsType;
                if (bsType == MinutesBSData.BS_TYPE_B) {
                    bsData.buyAvPrice = historyBar.price;
                } else {
                    bsData.sellAvPrice = historyBar.price;
                }
                bsData.dealPosition = mRunningPosition;
                mBSDataList.put(mRunningPosition, bsData);
                mFSBSOverlay.setBsData(mBSDataList);
            }
            if (isClickBuy) {//如果处于点击买入按钮时间
                // The buy takes the price of the first bar revealed after the click, not the price
                // shown when the button was tapped.
                buyPrice = historyBar.price;
                Logger.info(TAG, "buyPrice:" + buyPrice);
                isClickBuy = false;
            }
            // Profit of the open position, e.g. buy at 10.00 and current 10.20 gives 0.02.
            if (buyPrice > 0) {//如果点击了买入 profit改变 profit=(当前价-买入价)/买入价
                double profit = (historyBar.price - buyPrice) / buyPrice;
                // The first buy of a round starts compounding from a factor of 1.
                if (buyTimes == 1) {
                    mHistoryProfit = 1F;
                }
                // Compounds closed trades with the open one: a factor of 1.05 and 0.02 open give
                // 1.05 × 1.02 − 1 = 0.071.
                double totalProfit = mHistoryProfit * (1 + profit) - 1;

                if (isClickSell) {
                    //点击卖出 mHistoryProfit变为累计收益；buyPrice=0
                    Logger.verbose(TAG, "profit----------" + profit);
                    // Selling folds the trade into the factor, and clearing buyPrice closes the
                    // position.
                    mHistoryProfit = mHistoryProfit * (1 + profit);
                    buyPrice = 0;
                }
                // A sell flag raised with no position open is dropped here.
                isClickSell = false;
                mTrainingResult.profitPer = totalProfit;
                StockListTextBinder.setValueWithColor(mActivity, mValueTv1, totalProfit,
                        totalProfit, totalProfit);
            }

            if (mMinuteData != null) {
                double previousClose = mMinuteData.preClose;
                // Day change against the previous close, e.g. 10.00 to 10.30 gives 0.30 and 0.03.
                double change = historyBar.price - previousClose;
                double value2 = 0;
                // A zero previous close leaves the percentage at 0 instead of dividing by zero.
                if (previousClose != 0) {
                    value2 = change / previousClose;
                }
                // 当前价格
                mValueTv2.setText(StockColor.formatValue(historyBar.price, 2));
                // 当前价格 / 涨跌幅
                mValueTv2.setTextColor(IndexHelper.getTrendColor(mActivity, value2));

                // 涨跌幅
                StockListTextBinder.setValueWithColor(mActivity, mValueTv3, value2, value2, value2);
                // 涨跌
                StockListTextBinder.setFormattedColorText(mActivity, mValueTv4, change, 2, true, change);
            }
        } else {//数据为空
            // Placeholders shown when there is no bar.
            mValueTv1.setText("0.00%");
            mValueTv2.setText("--");
            mValueTv3.setText("--");
            mValueTv4.setText("--");
        }
        if (isEnd) {
            doResult(true);
        }
    }

    public void getFSInfo() {
        mBSDataList.clear();
        // Reloads the saved settings, so changes from the settings dialog take effect.
        mFSSettingBean = FSSettingBean.get();
        // With a saved stock and pracDaymode 1, the saved stock is used and the server is not
        // asked.
        if (!TextUtils.isEmpty(mFSSettingBean.stockCode) && mFSSettingBean.pracDaymode == 1) {
            mData = new StockQuote(mFSSettingBean.setCode, mFSSettingBean.stockCode);
            startStockHq();
            return;
        }
        LhApiClient.getFSInfo(result -> {
            // Answers that arrive after the screen has stopped are dropped.
            if (isStopped()) {
                return;
            }
            if (result.isSuccess() && result.getData() != null) {
                String inner = result.getData().innerCode;
                // The server's combined code is split into market id and stock code.
                mData = new StockQuote(LiveViewHelper.getMarketId(inner), LiveViewHelper.stripCodeSuffix(inner));
                //初始化mFSSettingBean
                String date = result.getData().date;

                // The server date replaces the saved one only when pracDaymode is 0.
                if (!TextUtils.isEmpty(date) && mFSSettingBean.pracDaymode == 0) {
                    mFSSettingBean.startDate = date;
                }
                // The server's stock is used only when no stock was saved.
                if (TextUtils.isEmpty(mFSSettingBean.stockCode)) {
                    mFSSettingBean.stockCode = LiveViewHelper.stripCodeSuffix(inner);
                    mFSSettingBean.setCode = LiveViewHelper.getMarketId(inner);
                }
                mFSSettingBean.saveSelf();

                startStockHq();
            }
        });
    }

    //通过code 获取股票当前信息
    private void startStockHq() {
        mHqMonitor.requestType6(0, new QuoteRequest2(mData.setCode, mData.code), result -> {
            if (isStopped()) {
                return;
            }
            // Needs both success and a quote before going on.
            StockQuote data = result.getFirstPrimary();
            if (!result.isSuccess() || data == null) {
                return;
            }
            Logger.info(TAG, "当前股票:" + data.name + " " + data.code);
            // Stores the quote's name and code so later sessions and the title use them.
            mFSSettingBean.stockName = data.name;
            mFSSettingBean.stockCode = data.code;
            mFSSettingBean.saveSelf();
            mData = data;
            mTrendView.setData(mData);
            mHqMonitor.cancelRequests(0);
            // Quote is known, so the minute bars can be loaded.
            startRefreshMinuteData();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the replay task and cancels pending requests so no callback runs after teardown.
        DelayTaskUtil.stopTask(TAG);
        if (mMonitor != null) {
            mMonitor.cancelAll();
        }
        if (mHqMonitor != null) {
            mHqMonitor.cancelAll();
        }
        if (mSettingFSDialog != null && mSettingFSDialog.isShowing()) {
            mSettingFSDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // While a replay runs, leaving needs confirmation; confirming leaves and saves the round
        // without the result screen.
        if (!isRunning) {
            super.onBackPressed();
        } else {
            int[] colors = {ColorRes2.up_training_gray2,
                    ColorRes2.up_training_orange};
            mDialog = showDialog("提示", "您还有正在进行中的训练，强制退出会结束操盘！", "仍要结束", "继续训练", view -> {
                super.onBackPressed();
                doResult(false);
            }, null, colors);
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorRes2.up_training_black_title);
    }

    @Override
    public boolean supportSettings() {
        return false;
    }

    @Override
    public boolean supportIntervalStats() {
        return false;
    }

    @Override
    public boolean supportChip() {
        return false;
    }

    @Override
    public void setMaskData(StockQuote data) {

    }

    @Override
    public StockQuote getMaskData() {
        return null;
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Retries loading only when no stock was ever resolved.
        if (mData == null) {
            getFSInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // State 4 is left as it is; any other state is set back to 1.
        if (mTrendView != null && mTrendView.getCrossState() != 4) {
            mTrendView.setCrossState(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the minute request is cancelled here.
        if (mMonitor != null) {
            mMonitor.cancelAll();
        }

        if (mTrendView == null) {
            return;
        }
        // State 4 is left as it is once the activity has stopped; otherwise it is set back to 1.
        if (isStopped() && mTrendView.getCrossState() == 4) {
            // 已停止且十字线状态为 4 时不重置
        } else {
            mTrendView.setCrossState(1);
        }
        // Frees the chart's cached bitmap while the screen is not visible.
        mTrendView.releaseCacheBitmap();
    }

    @Override
    public void onCrossStateChanged(int state) {

    }

    @Override
    public void updateStatsDataView(int startPos, int endPos) {

    }

    @Override
    public void regionStatsSwitchChanged(boolean isOpen) {

    }

    @Override
    public void updateTrendLongClickView(BaseChartRenderer.ItemData itemData, boolean isRight) {

    }

    @Override
    public void updateIndexData(BaseChartRenderer.LegendItems legendItems) {

    }

    @Override
    public void onSwitchLandPort() {

    }

    @Override
    public void onClickLockView(int type) {

    }

    @Override
    public void onClickMainGraph() {

    }

    @Override
    public void onClickViceGraph(int subGraphIndex) {

    }

    @Override
    public void onClickIndexName(boolean isLeft, int index) {

    }

    @Override
    public void onClickIndexSetting() {

    }

    @Override
    public void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> mainItems, SparseArray<IndexHolderData.IndexItem> subItems) {

    }

    @Override
    public void onClickIntervalStatsCloseIcon() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIdRegistry.mBackIv) {
            onBackPressed();
        } else if (viewId == ViewIdRegistry.mFSSettingIv) {
            // Saving in the dialog reruns getFSInfo, which reloads the stock and day.
            mSettingFSDialog = new TrainingSettingFSDialog(this, result -> getFSInfo());
            mSettingFSDialog.show(getSupportFragmentManager());
        } else if (viewId == ViewIdRegistry.mBottomBtn) {
            // Taps within 1000 ms of the last are rejected with a toast.
            if (ClickFilter.isFastClick(viewId, 1000L)) {
                ToastUtils.showLong(mActivity, "请勿过于频繁操作");
                return;
            }
            if (isRunning) {
                // A tap only flags the trade; setTopValue applies it at the price of the next
                // revealed bar.
                isBuy = !isBuy;
                if (isBuy) {
                    isClickBuy = true;
                    // Counts buys so the round is reported when the replay ends.
                    buyTimes++;
                } else {
                    isClickSell = true;
                }
                setBtnStatus();
            } else {
                // When idle, the button starts a new replay.
                start();
            }
        }
    }
}
