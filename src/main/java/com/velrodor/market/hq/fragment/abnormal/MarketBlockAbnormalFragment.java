/*
 * Shows an intraday chart for one fixed quote (set code 1, code "000001", 2 decimals), with a
 * lead-block overlay drawn by SubjectTrendView. Block data is polled every 3 s through a Handler,
 * while quote and minute data come through UPMarketMonitorAgent. startRefreshData clears the stop
 * flag, loads the quote, restarts the block poll and requests minute data. stopRefreshData sets
 * the flag, cancels monitor requests and drops queued polls. Minute responses are merged into
 * mMinuteDataList, and the trading day they start on is kept in mCurrentDate so later block and
 * minute requests can send it as the sort type.
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.util.FontUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.fundchart.SubjectTrendView;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.subject.MarketSubjectChangeActivity;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 版块异动
 *
 */
public class MarketBlockAbnormalFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener {
    /**
     * Request tags for the monitor; TAG_SUBJECT_CHANGE is also the Handler message that drives the
     * block poll.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_SUBJECT_CHANGE = 1;
    private static final int TAG_HQ = 2;

    private Handler mHandler;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Quote the chart shows; it starts as the placeholder built in initView and is replaced by
     * each successful quote response.
     */
    private StockQuote mData;
    private UPMarketUIStockTrendView mTrendView;

    /**
     * Merged minute series; stays null until the first successful minute response.
     */
    private List<HistoryData> mMinuteDataList;

    /**
     * Start of the latest trading day seen, in milliseconds; while it is 0, block and minute
     * requests carry no date.
     */
    private long mCurrentDate;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Set by stopRefreshData so a block response arriving after a stop neither updates the chart
     * nor queues the next poll.
     */
    private boolean mStopped;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hs_abnormal_block_fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View parentView) {
        Context context = getContext();

        // Bound to the looper of the thread running initView, so each poll runs handleMessage on
        // that thread.
        mHandler = new Handler(this);
        mMonitor = new UPMarketMonitorAgent(context);

        mData = new StockQuote();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mTrendView = parentView.findViewById(MarketIds.up_market_subject_change_trend_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));

        final SubjectTrendView subjectChange = new SubjectTrendView(context, mTrendView, 1);
        mTrendView.setRenders(subjectChange);
        mTrendView.setData(mData);

        // The render area spans the full screen width, and its height is the abnormal trend view
        // height minus the subject trend bottom padding.
        Rect rect = new Rect(0, 0, DisplayUtils.getScreenWidth(context), getResources().getDimensionPixelSize(DimenRes2.up_market_abnormal_trend_view_height) - getResources().getDimensionPixelSize(DimenRes2.up_market_subject_trend_view_padding_bottom));
        mTrendView.setRenderRect(0, rect);

        // Only ACTION_UP is passed to the bubble handler, and returning false lets the trend view
        // still handle every touch itself.
        mTrendView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                subjectChange.handleBubbleClick(event);
            }
            return false;
        });

        parentView.findViewById(MarketIds.up_market_abnormal_record).setOnClickListener(this);
        parentView.findViewById(MarketIds.up_market_abnormal_tv).setOnClickListener(this);
        parentView.findViewById(MarketIds.up_market_abnormal_desc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The record entry and its label both open the same block change screen.
        if (id == MarketIds.up_market_abnormal_record || id == MarketIds.up_market_abnormal_tv) {
            startActivity(new Intent(getContext(), MarketSubjectChangeActivity.class));
        } else if (id == MarketIds.up_market_abnormal_desc) {
            UrlOpener.open(getContext(), "https://docs.example/project/datacenter/DataCenterHelpHtml/dn_help_bigdata.html");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message starts a block request; while the fragment is detached nothing is sent, and
        // because only the callback reschedules, the poll chain ends there.
        if (isAdded()) {
            final QuoteRequest2 req =
                    new QuoteRequest2(mData.setCode, "");
            try {
                // The day is formatted as an eight-digit yyyyMMdd integer and sent as the sort
                // type; with no known day the request keeps its default.
                if (mCurrentDate > 0) {
                    req.setSortType(Integer.parseInt(mFormat.format(mCurrentDate)));
                }
            } catch (Exception e) {
                // ignore
            }
            StockRequests.requestLeadBlock(getContext(), req, new com.velrodor.common.market.fupan.data.MarketDataCallback() {
                @Override
                public void onResult(com.velrodor.common.market.request.MarketResult res) {
                    if (!mStopped && isAdded()) {
                        if (res.isSuccess()) {
                            mTrendView.setCustomData(res.getQuotes());
                        }
                        // Rescheduled on failure too, so a failed request is retried after 3 s,
                        // unless a restart has already queued the next poll.
                        if (!mHandler.hasMessages(TAG_SUBJECT_CHANGE)) {
                            mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 3000);
                        }
                    }
                }
            });
        }
        // Every message is reported as handled.
        return true;
    }

    @Override
    public void startRefreshData(int flag) {
        // Cleared first so callbacks from the requests started below are accepted.
        mStopped = false;

        refreshStockHq();
        refreshMinuteData();
    }

    @Override
    public void stopRefreshData() {
        mStopped = true;

        mMonitor.cancelAll();
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    private void refreshMinuteData() {
        // Removing the pending poll before posting a new one keeps a single poll chain even if
        // startRefreshData runs twice in a row.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);

        // Drops any earlier minute request before issuing the new one under the same tag.
        mMonitor.cancelRequests(TAG_MINUTE);
        final QuoteRequest2 minuteReq = new QuoteRequest2(mData.setCode, mData.code);
        // The offset comes from the held list, so the first load asks from 0.
        minuteReq.setOffset(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0L) {
            try {
                minuteReq.setSortType(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        mMonitor.requestType9(TAG_MINUTE, minuteReq, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (isAdded() && result.isSuccess()) {
                    // mCurrentDate changes only when a response starts on a later day than the
                    // held list; with no held list it is left as is, so the first load keeps 0.
                    if (isNewDay(mMinuteDataList, result.getMinuteList())) {
                        try {
                            Date date = mFormat.parse(String.valueOf(result.getMinuteList().get(0).date));
                            mCurrentDate = date.getTime();
                        } catch (ParseException e) {
                            // ignore
                        }
                    }
                    mMinuteDataList = MarketDataUtils.mergeTimeLineData(mMinuteDataList, result.getMinuteList(), 1);
                    mTrendView.setMinuteDataAt(1, mMinuteDataList);
                    // After the merge, the monitor's TAG_MINUTE request is given the index of the
                    // new last bar as its start.
                    mMonitor.updateStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                }
            }
        });
    }

    /**
     * Returns the index of the last bar of the last day: a last day holding 241 bars gives 240,
     * while a null or empty list, or a day without bars, gives 0.
     */
    private int getStartNo(List<HistoryData> list) {
        if (list != null && !list.isEmpty()) {
            HistoryData.HistoryBar[] array = list.get(list.size() - 1).bars;
            if (array != null && array.length != 0) {
                return array.length - 1;
            }
        }
        return 0;
    }

    /**
     * Compares only the first entry of each list; it is true only when both are non-empty and the
     * new date is strictly greater, so equal dates give false.
     */
    private boolean isNewDay(List<HistoryData> myMinuteData, List<HistoryData> newMinuteData) {
        return myMinuteData != null && !myMinuteData.isEmpty() && newMinuteData != null && !newMinuteData.isEmpty()
                && myMinuteData.get(0).date < newMinuteData.get(0).date;
    }

    private void refreshStockHq() {
        final QuoteRequest2 hqReq = new QuoteRequest2(mData.setCode, mData.code);
        hqReq.setModeFlag(true);
        mMonitor.requestType6(TAG_HQ, hqReq, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (isAdded() && result.isSuccess() && result.getFirstPrimary() != null) {
                    mTrendView.setData(result.getFirstPrimary());
                    // The category check runs before mData is replaced; on a change the held
                    // minute list is set again at slot TAG_SUBJECT_CHANGE, whose value 1 is the
                    // slot refreshMinuteData fills.
                    if (mData.category != result.getFirstPrimary().category) {
                        mTrendView.setMinuteDataAt(TAG_SUBJECT_CHANGE, mMinuteDataList);
                    }
                    mData = result.getFirstPrimary();
                }
            }
        });
    }

}
