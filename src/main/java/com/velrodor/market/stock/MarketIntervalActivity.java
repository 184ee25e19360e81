/*
 * Interval statistics screen for one stock. It reads the stock from the launching URI and hosts
 * two MarketIntervalFragment tabs above a MarketIntervalTabFragment. It also drives a
 * UPRangeSlider over K-line bar indices. The current tab fragment reports its bar list, visible
 * window and confirmed selection through the KLineChartListener callbacks, which update the
 * slider, the bottom date labels and the selected range. Slider drags are clamped and published on
 * the live-data bus as IntervalChange offsets, and confirmed selections are turned into date
 * labels and published as IntervalDate. Callbacks from a fragment other than the current tab with
 * the current interval index are ignored.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.bus.IntervalChange;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.widget.UPRangeSlider;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.listener.KLineChartListener;
import com.velrodor.market.stock.fragment.MarketIntervalFragment;
import com.velrodor.market.stock.fragment.MarketIntervalTabFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.article.stat.StatisticsReporter;

import java.util.Date;
import java.util.List;

/**
 * 区间统计界面
 *
 */
public class MarketIntervalActivity extends UPBaseActivity implements View.OnClickListener, UPRangeSlider.OnRangeSliderListener, KLineChartListener {
    private UPRangeSlider mUPRangeSlider;//滑动控件
    /**
     * Bottom date labels that setBottomDate places along the visible bar window.
     */
    private TextView mDateTv1;
    private TextView mDateTv2;
    private TextView mDateTv3;
    private TextView mDateTv4;
    private TextView mDateTv5;
    /**
     * Date row container, shown only while the lower tab fragment reports child tab 1 as selected.
     */
    private ViewGroup mDateLayout1;

    /**
     * 顶部菜单
     */
    private TextView[] mFundTabView;
    /**
     * One chart fragment per top tab, created once in initView and reused by attach and detach;
     * mCurrentTabIndex stays -1 until a tab has been shown.
     */
    private MarketIntervalFragment[] mFragments;
    private int mCurrentTabIndex = -1;

    /**
     * Five preset tags: the first four select 5, 10, 20 or 60 bars back from the display end, and
     * the fifth restores the recorded default range.
     */
    private TextView[] mTagViews;//常用统计区间
    private StockQuote mMarketData;

    /**
     * Lower tab fragment, created once and told of every top-tab switch.
     */
    private MarketIntervalTabFragment mIntervalTabFragment;
    /**
     * 主图显示当前的K线列表
     */
    private List<UPMarketKLineData> mKLineDataList;

    /**
     * Date labels of the confirmed selection, formatted by MarketDataUtils and published by
     * notifyChange.
     */
    private String intervalStartDate;
    private String intervalEndDate;

    /**
     * First confirmed selection whose start index is non-zero, kept as the default range for the
     * fifth tag.
     */
    private int defaultStartIndex;
    private int defaultEndIndex;
    //startIndex endIndex 用于判断是否发生改变，如果没有变化，则不更新数据
    private int intervalStartIndex;
    private int intervalEndIndex;

    /**
     * Bar indices of the chart's visible window; slider thumbs are clamped to it and published
     * offsets are measured from displayMinIndex.
     */
    private int displayMinIndex;
    private int displayMaxIndex;
    /**
     * Current slider thumb positions after clamping to the display window.
     */
    private int mSideMinIndex;
    private int mSideMaxIndex;
    /**
     * 是否从显示范围还原区间数据
     */
    private boolean fromDisplayRecover;
    /**
     * 循环的次数
     */
    private int time;

    /**
     * Caps the day-by-day retries of getIndexByDate; time counts the retries and only
     * getDateByIndex resets it.
     */
    private final int maxTime = 100;
    boolean fromRecover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stock must be parsed before initView, which passes mMarketData to every fragment it
        // creates.
        initMarketData(getIntent());
        setContentView(MarketLayoutRes.up_market_interval_acitivty);

        initView();
    }

    @Override
    protected void onEvenEnd() {
        // Reports the timed visit of this page using the start and end times held by the base
        // class.
        StatisticsReporter.reportTimed("", mStartTime, mEndTime, 0, 47, null, null);//区间统计页
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initMarketData(intent);
        // Broadcasts the parsed stock so bus listeners can reload. If the new intent had no URI,
        // mMarketData is unchanged and the previous stock is sent again.
        UPLiveDataBus.getInstance().with(UPLiveDataBus.KEY_INTERVAL_STOCK_CHANGED).setValue(mMarketData);
    }

    private void initMarketData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String setCode = uri.getQueryParameter("setcode");
                String code = uri.getQueryParameter("code");
                String name = uri.getQueryParameter("name");
                // A missing market or code falls back to market 1 with an empty code and name, so
                // the name is shown as "--".
                if (TextUtils.isEmpty(setCode) || TextUtils.isEmpty(code)) {
                    setCode = "1";
                    code = "";
                    name = "";
                }
                mMarketData = new StockQuote();
                mMarketData.setCode = Integer.parseInt(setCode);
                mMarketData.code = code;
                mMarketData.name = (TextUtils.isEmpty(name) || name.equals("null")) ? "--" : name;
            } catch (Exception e) {
                // A non-numeric setcode makes parseInt throw, and the screen closes.
                finish();
            }
        }
    }

    private void initView() {
        mDateTv1 = findViewById(MarketIds.mDateTv1);
        mDateTv2 = findViewById(MarketIds.mDateTv2);
        mDateTv3 = findViewById(MarketIds.mDateTv3);
        mDateTv4 = findViewById(MarketIds.mDateTv4);

        mTagViews = new TextView[]{findViewById(MarketIds.mTagView1), findViewById(MarketIds.mTagView2), findViewById(MarketIds.mTagView3), findViewById(MarketIds.mTagView4), findViewById(MarketIds.mTagView5)};
        for (TextView tagView : mTagViews) {
            tagView.setOnClickListener(mListener);
        }
        mUPRangeSlider = findViewById(MarketIds.mUPRangeSlider);
        mDateLayout1 = findViewById(MarketIds.mDateLayout1);
        findViewById(MarketIds.mBackIv).setOnClickListener(v -> finish());

        mFundTabView = new TextView[]{findViewById(MarketIds.up_market_tab1), findViewById(MarketIds.up_market_tab2)};
        for (TextView tabView : mFundTabView) {
            tabView.setOnClickListener(this);
        }

        // Both tab fragments get this activity as their KLineChartListener, so chart data flows
        // back through kLineData, updateDisplayRange and updateStatsDataView.
        mFragments = new MarketIntervalFragment[2];
        mFragments[0] = MarketIntervalFragment.instance(mMarketData, 0, this);
        mFragments[1] = MarketIntervalFragment.instance(mMarketData, 1, this);
        // Must run before updateTabView(0), which calls mIntervalTabFragment.updateTabView.
        initStockBlockFragment(mMarketData);
        updateTabView(0);

        mUPRangeSlider.setOnRangeSliderListener(this);
        // The slider converts bar indices to date labels and back. The date-to-index search goes
        // backward, so a date with no bar lands on the nearest earlier bar.
        mUPRangeSlider.setCallBack(new UPRangeSlider.RangeCallBack() {
            @Override
            public String getDate(int index) {
                return getDateByIndex(index);
            }

            @Override
            public int getIndex(String date) {
                return getIndexByDate(date, true);
            }
        });
    }

    private void initStockBlockFragment(StockQuote stockQuote) {
        if (mIntervalTabFragment == null) {
            Bundle args = new Bundle();
            args.putParcelable("marketData", mMarketData);
            // Carries the interval dates held at creation time; from initView that is before any
            // selection has been confirmed.
            args.putSerializable("otherRiseFallReq", new IntervalDate(intervalStartDate, intervalEndDate));
            mIntervalTabFragment = MarketIntervalTabFragment.newInstance(stockQuote, args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(MarketIds.mIntervalStockBlockLayout, mIntervalTabFragment);
            // commitAllowingStateLoss lets the transaction run even after state has been saved,
            // but the change may be lost on restore.
            ft.commitAllowingStateLoss();

            mIntervalTabFragment.setActiveState(true);
            // The date row is shown only while the lower fragment's child tab 1 is selected.
            mIntervalTabFragment.setChildTabSelectCallback(index -> setVisibility(index == 1, mDateLayout1));
        }
    }

    /**
     * Marks one preset tag as selected and moves the slider to its range, which always ends at
     * displayMaxIndex. For example, display max 200 with tag 2 selects bars 180 to 200. If the end
     * bar's label cannot be parsed as yyyy/MM/dd, only the tag highlight changes.
     */
    private void chooseTag(int index) {
        String maxDate = getDateByIndex(displayMaxIndex);
        for (int i = 0; i < mTagViews.length; i++) {
            mTagViews[i].setSelected(i == index);
        }
        Date maxDateObj = DateUtil.parseDate(maxDate, "yyyy/MM/dd");
        if (maxDateObj != null) {
            int interval = UPRangeSlider.DEFAULT_INTERVAL;
            int startIndex;
            if (index == 0) {
                interval = 5;
            } else if (index == 1) {
                interval = 10;
            } else if (index == 2) {
                interval = 20;
            } else if (index == 3) {
                interval = 60;
            } else {//初始
                // The fifth tag restores the default only when both recorded ends are above 0;
                // otherwise it falls through to DEFAULT_INTERVAL.
                if (defaultStartIndex > 0 && defaultEndIndex > 0) {
                    if (mUPRangeSlider != null) {
                        mUPRangeSlider.setSelectedRange(defaultStartIndex, defaultEndIndex);
                    }
                    return;
                }
            }
            startIndex = getIndexBefore(interval);
            if (startIndex > -1) {
                if (mUPRangeSlider != null) {
                    mUPRangeSlider.setSelectedRange(startIndex, displayMaxIndex);
                }
            }
        }
    }


    View.OnClickListener mListener = view -> {
        int id = view.getId();
        if (id == MarketIds.mTagView1) {
            chooseTag(0);
        } else if (id == MarketIds.mTagView2) {
            chooseTag(1);
        } else if (id == MarketIds.mTagView3) {
            chooseTag(2);
        } else if (id == MarketIds.mTagView4) {
            chooseTag(3);
        } else if (id == MarketIds.mTagView5) {
            chooseTag(4);
        }
    };

    /**
     * Counts interval bars back from the display end, clamped at 0. For example, display max 40
     * with interval 60 gives 0.
     */
    private int getIndexBefore(int interval) {
        int start = displayMaxIndex - interval;
        if (start < 0) {
            return 0;
        }
        return start;
    }

    /**
     * Resolves a slash date to a bar index. When no bar has that date, it retries one day earlier
     * (backward) or one day later. It returns -1 once the shared counter time exceeds maxTime, or
     * when the date cannot be parsed.
     */
    private int getIndexByDate(String date, boolean backward) {
        int index = getIndexByDate(mKLineDataList, date, "/");
        if (index >= 0) {
            return index;
        }
        Date dateObj = DateUtil.parseDate(date, "yyyy/MM/dd");
        if (dateObj != null) {
            time += 1;
            if (time > maxTime) {
                return -1;
            }
            return getIndexByDate(backward ? DateUtil.formatDaysAgo(dateObj, DateUtil.slashDateFormat, 1) : DateUtil.formatDaysLater(dateObj, DateUtil.slashDateFormat, 1), backward);
        }
        return -1;
    }

    /**
     * Scans from the last bar downward. It compares each bar's numeric date as a string with the
     * input after the separator is removed, and returns the first match or -1.
     */
    public int getIndexByDate(List<UPMarketKLineData> data, String date, String index) {
        if (CommonUtil.isNotEmptyCollection(data)) {
            for (int i = data.size() - 1; i > 0; i--) {
                if (TextUtils.equals(String.valueOf(data.get(i).date), date.replace(index, ""))) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 根据选中区间下标  获取日期
     *
     * @param index
     * @return
     */
    private String getDateByIndex(int index) {
        // Resetting time here gives the next getIndexByDate search a fresh retry budget.
        time = 0;
        return MarketDataUtils.formatDateLabel(mKLineDataList, index, "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.up_market_tab1) {
            updateTabView(0);
        } else if (id == MarketIds.up_market_tab2) {
            updateTabView(1);
        } else if (id == MarketIds.mBackIv) {
            finish();
        }
    }

    /**
     * 更新顶部tab
     *
     * @param index tab的下标
     */
    private void updateTabView(int index) {
        // Reselecting the current tab does nothing.
        if (mCurrentTabIndex == index) {
            return;
        }
        // Tab switches closer than 1000 ms apart are dropped and only logged.
        if (ClickFilter.isFastClick(TAG + "_updateTabView", 1000L)) {
            Logger.error(TAG, "数据还未装备好，请勿频繁操作！");
            return;
        }
        for (int i = 0; i < mFundTabView.length; i++) {
            mFundTabView[i].setSelected(i == index);
        }
        showFragment(index);

        // Keeps the lower tab fragment in step with the top tab.
        mIntervalTabFragment.updateTabView(index);
    }


    /**
     * Keeps one tab fragment attached at a time. The old fragment is detached, and the new one is
     * re-attached if it was detached before, or added on first use. After 500 ms the new fragment
     * is asked to recover its range.
     */
    private void showFragment(int tabIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = mCurrentTabIndex < 0 ? null : mFragments[mCurrentTabIndex];
        Fragment newFragment = mFragments[tabIndex];
        if (currentFragment != null && currentFragment != newFragment && currentFragment.isAdded()) {
            ft.detach(currentFragment);
        }
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            ft.add(MarketIds.up_market_fragment_container, newFragment);
        }
        ft.commitAllowingStateLoss();
        // Updated right after the commit so that callbacks from the new fragment pass the tab
        // check.
        mCurrentTabIndex = tabIndex;

        mFragments[tabIndex].setActiveState(true);
        DelayTaskUtil.postDelayed(() -> {
            mFragments[tabIndex].recoverRange();
        }, 500);
    }

    /**
     * Ignored while a display-range recovery is pending. The left thumb is clamped to
     * displayMinIndex, and both thumbs are sent relative to it. For example, display 100 to 160
     * with thumbs at 120 and 150 gives IntervalChange(20, 50, tab, interval).
     */
    @Override
    public void onMinChanged(UPRangeSlider slider, int min) {
        if (fromDisplayRecover) {
            return;
        }
        mSideMinIndex = min;
        if (mSideMinIndex < displayMinIndex) {
            mSideMinIndex = displayMinIndex;
        }
        UPLiveDataBus.getInstance().with("IntervalChange")
                .setValue(new IntervalChange(mSideMinIndex - displayMinIndex, mSideMaxIndex - displayMinIndex, mCurrentTabIndex, getIntervalIndex()));
        Logger.info("TAG", String.format("mSideMinIndex:%s mSideMaxIndex:%s ", mSideMinIndex, mSideMaxIndex));
    }

    /**
     * Mirror of onMinChanged for the right thumb, which is clamped to displayMaxIndex instead.
     */
    @Override
    public void onMaxChanged(UPRangeSlider slider, int max) {
        if (fromDisplayRecover) {
            return;
        }
        mSideMaxIndex = max;
        if (mSideMaxIndex > displayMaxIndex) {
            mSideMaxIndex = displayMaxIndex;
        }
        UPLiveDataBus.getInstance().with("IntervalChange")
                .setValue(new IntervalChange(mSideMinIndex - displayMinIndex, mSideMaxIndex - displayMinIndex, mCurrentTabIndex, getIntervalIndex()));
        Logger.info("TAG", String.format("mSideMinIndex:%s mSideMaxIndex:%s ", mSideMinIndex, mSideMaxIndex));
    }


    /**
     * Interval index of the current tab's fragment, or 0 before any tab has been shown.
     */
    public int getIntervalIndex() {
        if (mCurrentTabIndex >= 0 && mCurrentTabIndex < mFragments.length) {
            return mFragments[mCurrentTabIndex].getIntervalIndex();
        }
        return 0;
    }

    @Override
    public void clickIndex() {

    }

    @Override
    public void onSwitchLandPort() {

    }


    /**
     * Places four labels using a third of the window width. For example, display 100 to 160 gives
     * segment 20 and labels at bars 100, 122, 139 and 160.
     */
    private void setBottomDate() {
        int num = displayMaxIndex - displayMinIndex;
        int segment = num / 3;
        int date1 = displayMinIndex;
        int date2 = displayMinIndex + segment + 2;
        int date3 = displayMinIndex + segment * 2 - 1;
        int date4 = displayMaxIndex;
        mDateTv1.setText(getDateByIndex(date1));
        mDateTv2.setText(getDateByIndex(date2));
        mDateTv3.setText(getDateByIndex(date3));
        mDateTv4.setText(getDateByIndex(date4));
    }

    /**
     * Stores the new bar list, which all index-to-date lookups read. It then redraws the slider
     * and refreshes the labels. A null list is ignored.
     */
    @Override
    public void kLineData(List<UPMarketKLineData> data) {
        if (data != null) {
            mKLineDataList = data;
            if (mUPRangeSlider != null) {
                mUPRangeSlider.invalidate();
            }
            setBottomDate();
        }
    }

    /**
     * Ends the recovery window opened by updateDisplayRange and publishes the dates with
     * postValue, so it may also run from the delayed task.
     */
    private void notifyChange() {
        fromDisplayRecover = false;
        UPLiveDataBus.getInstance().with("IntervalDate")
                .postValue(new IntervalDate(intervalStartDate, intervalEndDate));
    }

    /**
     * Takes the visible bar window from the current fragment. When fromRecover is true, slider
     * callbacks are muted until notifyChange runs.
     */
    @Override
    public void updateDisplayRange(int displayMinIndex, int displayMaxIndex, int tab, int index, boolean fromRecover) {
        //判断当前切换为哪个 只有当页面中的刷新后才有响应
        if (mCurrentTabIndex != tab || getIntervalIndex() != index) {
            return;
        }
        this.fromDisplayRecover = fromRecover;
        Logger.verbose(TAG, "displayMinIndex: " + displayMinIndex + " displayMaxIndex:" + displayMaxIndex);
        if (mUPRangeSlider != null) {
            mUPRangeSlider.setDisplayRange(displayMinIndex, displayMaxIndex);
            mUPRangeSlider.setVisibility(View.VISIBLE);
        }
        this.displayMinIndex = displayMinIndex;
        this.displayMaxIndex = displayMaxIndex;
        setBottomDate();
    }

    /**
     * Applies a confirmed selection from the current fragment. Outside recovery, an unchanged
     * start and end is skipped, and -1/-1 means there is no selection. Dates are published at once
     * unless another call came within 1500 ms. In that case the pending publish is cancelled and
     * rescheduled, so a burst of drags sends only the last range.
     */
    @Override
    public void updateStatsDataView(int startIndex, int endIndex, int tab, int index, boolean needUpdateView, boolean fromRecover) {
        //判断当前切换为哪个 只有当页面中的刷新后才有响应
        if (mCurrentTabIndex != tab || getIntervalIndex() != index) {
            return;
        }
        //判断是否需要更新View,如果是否则不需要更新
        if (!needUpdateView) {
            return;
        }
        Logger.info(TAG, String.format("tab=%s index=%s startIndex:%s endIndex:%s fromRecover:%s", tab, index, startIndex, endIndex, fromRecover));
        if (!fromRecover) {
            if (startIndex == intervalStartIndex && endIndex == intervalEndIndex) {
                return;
            }
        }
        if (startIndex == -1 && endIndex == -1) {
            return;
        }
        if (mUPRangeSlider != null) {
            mUPRangeSlider.setSelectedRange(startIndex, endIndex);
            Logger.debug(TAG, (Object) String.format("tab:%s index:%s startIndex:%s endIndex:%s fromRecover:%s", tab, index, startIndex, endIndex, fromRecover));
        }
        intervalStartDate = MarketDataUtils.formatDateLabel(mKLineDataList, startIndex, "");
        intervalEndDate = MarketDataUtils.formatDateLabel(mKLineDataList, endIndex, "");
        if (ClickFilter.isFastClick(TAG, 1500) && !fromRecover) {
            DelayTaskUtil.cancel(TAG);
            DelayTaskUtil.postDelayed(TAG, this::notifyChange, 1500);
        } else {
            notifyChange();
        }
        this.intervalStartIndex = startIndex;
        this.intervalEndIndex = endIndex;
        // Only the first confirmed selection with a non-zero start is kept, because 0 marks the
        // default as unset.
        if (defaultStartIndex == 0) {//记录默认区间
            defaultStartIndex = startIndex;
            defaultEndIndex = endIndex;
        }
    }
}
