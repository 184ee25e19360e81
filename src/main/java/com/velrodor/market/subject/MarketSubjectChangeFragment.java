/*
 * Shows a paged list of block changes for one trading day, above a trend chart of the index with
 * setCode 1 and code "000001" that carries lead-block markers. startRefreshData loads the first
 * list page, subscribes to minute bars and quotes through mMonitor, and starts a Handler loop that
 * re-requests the markers after each reply. stopRefreshData undoes all three. mCurrentDate and
 * mTypePosition are shared by every request. The date is sent as a yyyyMMdd integer, and server
 * replies may move it forward. initView must run before startRefreshData, because it creates the
 * handler, monitor, adapter and placeholder quote.
 */
package com.velrodor.market.subject;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.market.request.StockRequests;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.widget.UPCommonDatePickerFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.dialog.MarketSubjectChangeDialog;
import com.velrodor.market.fundchart.SubjectTrendView;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 板块异动 Fragment
 */
public class MarketSubjectChangeFragment extends MarketBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Handler.Callback {
    /**
     * Monitor tag for the minute-bar subscription. It is used to cancel it and to advance its
     * start number.
     */
    private static final int TAG_MINUTE = 0;

    /**
     * Message what-value of the marker polling loop. It is also removed on stop and on every
     * minute refresh.
     */
    private static final int TAG_SUBJECT_CHANGE = 1;

    /**
     * Monitor tag for the quote request of the charted index.
     */
    private static final int TAG_HQ = 2;

    private MarketSubjectChangeAdapter mAdapter;

    /**
     * Index 0 to 3 of the selected category. getSubjectType maps it to the request code.
     */
    private int mTypePosition;

    private UPMarketMonitorAgent mMonitor;

    private CommonPopupWindow mTypePopupWindow;

    private MarketSubjectChangeDialog mSubjectChangeDialog;

    private UPMarketUIStockTrendView mTrendView;

    private TextView mDateView;

    private TextView mWeekView;

    private TextView mTypeView;

    /**
     * Selected trading day in epoch millis. While it is 0, requests carry no sort-type date.
     */
    private long mCurrentDate;

    /**
     * Quote of the charted index. It starts as the placeholder built in initView and is replaced
     * by each successful quote reply.
     */
    private StockQuote mData;

    /**
     * Accumulated minute bars. It stays null until the first minute reply, and later replies are
     * merged in by MarketDataUtils.mergeTimeLineData.
     */
    private List<HistoryData> mMinuteDataList;

    private Handler mHandler;

    /**
     * Encodes mCurrentDate as an eight-digit integer for requests, and parses the integer date
     * fields of server rows back into a day.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private UPEmptyView mEmptyView;

    private UPCommonDatePickerFragment mDatePickerFragment;

    /**
     * Set by stopRefreshData and cleared by startRefreshData. The marker callback checks it so a
     * reply arriving after stop neither updates the chart nor schedules another poll.
     */
    private boolean mStopped;

    /**
     * Set only through instance(). It turns off pull-to-refresh and makes every startRefreshData
     * reload the first page.
     */
    private boolean mDisableTouchEvent;

    /**
     * Rows per list request. Load-more uses the current item count as the offset, so with 20 rows
     * shown the next request asks for offset 20 with count 20.
     */
    private int pageSize = 20;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_subject_change_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_yd);
    }

    // Polls the subject change markers for the trend view every 5 seconds until stopped
    @Override
    public boolean handleMessage(Message msg) {
        // Skips the request once the fragment is detached. The loop then ends, because only the
        // callback schedules the next message.
        if (isAdded()) {
            // The marker request carries only setCode, with an empty code.
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, "");
            try {
                if (mCurrentDate > 0) {
                    request.setSortType(Integer.parseInt(mFormat.format(mCurrentDate)));
                }
            } catch (Exception ignore) {
            }
            StockRequests.requestLeadBlock(getContext(), request, new com.velrodor.common.market.fupan.data.MarketDataCallback() {
                @Override
                public void onResult(com.velrodor.common.market.request.MarketResult result) {
                    if (mStopped) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mTrendView.setCustomData(result.getQuotes());
                    }
                    // Only the reply schedules the next poll, so polls never overlap, and polling
                    // continues even after a failed reply. The hasMessages check keeps a second
                    // chain from forming when refreshMinuteData has already queued a message.
                    if (!mHandler.hasMessages(TAG_SUBJECT_CHANGE)) {
                        mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 5000);
                    }
                }
            });
        }
        // Returning true marks the message as handled, so no other handling is attempted.
        return true;
    }

    @Override
    public void initView(View rootView) {
        Context context = getContext();
        // Handler(Callback) binds to the looper of the calling thread and routes every message to
        // handleMessage.
        mHandler = new Handler(this);

        mMonitor = new UPMarketMonitorAgent(context);
        // Placeholder quote for the index: setCode 1, code "000001", price precision 2. The first
        // quote and minute requests use it until refreshStockHq replaces it.
        mData = new StockQuote();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mTrendView = rootView.findViewById(MarketIds.up_market_subject_change_trend_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        // SubjectTrendView is installed as the only renderer. No extra BaseChartRenderer instances
        // are added.
        SubjectTrendView subjectTrendView = new SubjectTrendView(context, mTrendView, 1);
        mTrendView.setRenders(subjectTrendView, new BaseChartRenderer[0]);
        mTrendView.setData(mData);
        // The drawing area spans the screen width and the trend view height minus its bottom
        // padding dimension.
        Rect rect = new Rect(0, 0, DisplayUtils.getScreenWidth(context), getResources().getDimensionPixelSize(MarketDimenRes.up_market_subject_trend_view_height) - getResources().getDimensionPixelSize(MarketDimenRes.up_market_subject_trend_view_padding_bottom));
        mTrendView.setRenderRect(0, rect);
        // Returning false lets the chart keep handling the gesture. The bubble click is only
        // checked when the finger lifts.
        mTrendView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                subjectTrendView.handleBubbleClick(event);
            }
            return false;
        });

        mDateView = rootView.findViewById(MarketIds.up_market_subject_change_date);
        mWeekView = rootView.findViewById(MarketIds.up_market_subject_change_week);
        mTypeView = rootView.findViewById(MarketIds.up_market_subject_change_type);
        rootView.findViewById(MarketIds.up_market_subject_change_date_content).setOnClickListener(this);
        mTypeView.setOnClickListener(this);
        mEmptyView = rootView.findViewById(MarketIds.up_market_subject_change_empty_view);

        UPRefreshLayout refreshLayout = rootView.findViewById(MarketIds.up_market_subject_change_refresh_layout);
        // Only pull-to-refresh is turned off. Load-more stays on in both modes.
        if (mDisableTouchEvent) {
            refreshLayout.setRefreshEnabled(false);
        }
        refreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(refreshLayout);

        RecyclerView recyclerView = rootView.findViewById(MarketIds.up_market_subject_change_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new MarketSubjectChangeAdapter(context));

        // Labels the header with today's date, while mCurrentDate stays 0 until a day is picked or
        // a server reply supplies one.
        updateDateAndWeek(Calendar.getInstance());

        mDatePickerFragment = new UPCommonDatePickerFragment();
        mDatePickerFragment.setDateChangedListener(calendar -> {
            // An unchanged instant does nothing. Otherwise the list is emptied and reloaded from
            // offset 0. The minute list is cleared so getStartNo returns 0 and the bars are
            // fetched from the start. refreshMinuteData also restarts marker polling for the new
            // day.
            if (mCurrentDate != calendar.getTimeInMillis()) {
                mCurrentDate = calendar.getTimeInMillis();
                updateDateAndWeek(calendar);
                if (mAdapter != null) {
                    mAdapter.setDataList(null, 0);
                }
                startRefreshByOffset(0);
                if (mMinuteDataList != null) {
                    mMinuteDataList.clear();
                }
                refreshMinuteData();
            }
        });
    }

    /**
     * The flag is set before the fragment is attached, so initView sees it when configuring the
     * refresh layout.
     */
    public static MarketSubjectChangeFragment instance(boolean disableTouchEvent) {
        MarketSubjectChangeFragment fragment = new MarketSubjectChangeFragment();
        fragment.mDisableTouchEvent = disableTouchEvent;
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketIds.up_market_subject_change_date_content) {
            // The picker is shown in the child fragment manager, so its lifetime follows this
            // fragment.
            mDatePickerFragment.show(getChildFragmentManager());
        } else if (view.getId() == MarketIds.up_market_subject_change_type) {
            toggleTypePopupWindow();
        } else if (view.getId() == MarketIds.up_market_subject_change_shader_view) {
            dismissTypePopupWindow();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // set() keeps the current time of day from getInstance, so the stored millis include it.
        // Only the yyyyMMdd form reaches requests.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        if (mCurrentDate != calendar.getTimeInMillis()) {
            mCurrentDate = calendar.getTimeInMillis();
            updateDateAndWeek(calendar);
            if (mAdapter != null) {
                mAdapter.setDataList(null, 0);
            }
            startRefreshByOffset(0);
            if (mMinuteDataList != null) {
                mMinuteDataList.clear();
            }
            refreshMinuteData();
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Appends the next page, starting right after the rows already in the adapter.
        startRefreshByOffset(mAdapter.getItemCount());
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshByOffset(0);
    }

    @Override
    public void startRefreshData(int type) {
        // On resume, existing rows are kept unless the list is empty or pull-to-refresh is
        // disabled. Without pull-to-refresh, this path is the only way the list reloads.
        if (mAdapter.getItemCount() == 0 || mDisableTouchEvent) {
            startRefreshByOffset(0);
        }
        // The flag is cleared before refreshMinuteData starts polling, or the first marker reply
        // would be discarded.
        mStopped = false;
        refreshMinuteData();
        refreshStockHq();
    }

    @Override
    public void stopRefreshData() {
        mStopped = true;
        // cancelAll drops the minute and quote subscriptions. Removing the message stops a queued
        // poll. mStopped stops a reply that is already in flight from scheduling a new one.
        mMonitor.cancelAll();
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    private void updateDateAndWeek(Calendar calendar) {
        mDateView.setText(DateUtil.formatWith(DateUtil.dateFormat, calendar.getTimeInMillis()));
        String[] weeks = getResources().getStringArray(MarketResourceIds.up_market_subject_change_week_list);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The subtraction gives an index of
        // 0 to 6, so the string array needs seven entries starting with Sunday.
        mWeekView.setText(weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    private void showDatePickerDialog() {
        // Opens on the selected day, or today when none is selected.
        Calendar calendar = Calendar.getInstance();
        if (mCurrentDate > 0) {
            calendar.setTime(new Date(mCurrentDate));
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), MarketStyles.UPCommonDatePickerDialogStyle, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The limit is 23:59:59 today, so no future day can be picked.
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }

    private void startRefreshByOffset(final int offset) {
        QuoteRequest2 request = new QuoteRequest2();
        // The code is the category mapped from mTypePosition.
        request.setCode(getSubjectType(mTypePosition));
        request.setOffset(offset);
        request.setCount(pageSize);
        try {
            if (mCurrentDate > 0) {
                request.setSortType(Integer.parseInt(mFormat.format(mCurrentDate)));
            }
        } catch (Exception ignore) {
        }

        StockRequests.requestBlockChanges(getContext(), request, new com.velrodor.common.market.fupan.data.MarketDataCallback() {
            @Override
            public void onResult(com.velrodor.common.market.request.MarketResult result) {
                // Ignores replies that arrive after the fragment was detached.
                if (!isAdded()) {
                    return;
                }
                List<BlockChange> dataList = result.getStockList();
                // The count is taken before the new page is applied. It decides whether an error
                // or empty view may cover the list.
                int count = mAdapter.getItemCount();
                if (dataList != null && !dataList.isEmpty()) {
                    showRecyclerView();

                    // On the first page, the date of the first row becomes the current date. The
                    // header then shows the day the server answered for, even when no date was
                    // sent.
                    if (offset == 0) {
                        try {
                            BlockChange data = dataList.get(0);
                            Date date = mFormat.parse(String.valueOf(data.date));

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            mCurrentDate = calendar.getTimeInMillis();
                            updateDateAndWeek(calendar);
                        } catch (ParseException ignore) {

                        }
                    }
                    // The offset tells the adapter where the page belongs in the list.
                    mAdapter.setDataList(dataList, offset);
                } else {
                    // No rows came back. A failure shows a toast, plus the error view only when
                    // the list is empty. A success with no rows shows the empty view only when the
                    // list is empty. So a load-more that returns nothing leaves existing rows
                    // visible.
                    if (!result.isSuccess()) {
                        ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                        if (count == 0) {
                            showErrorView();
                        }
                    } else {
                        if (count == 0) {
                            showEmptyView();
                        }
                    }
                }
                // Runs in every branch, so the refresh or load-more spinner always ends.
                stopRefreshLayout();
            }
        });
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry button reloads the first page with the current date and category.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(MarketStringRes.up_market_subject_change_empty_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshByOffset(0);
            }
        });
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshByOffset(0);
            }
        });
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
    }

    private void dismissTypePopupWindow() {
        // Closes the category dialog if it was ever created.
        if (mSubjectChangeDialog != null) {
            mSubjectChangeDialog.dismiss();
        }
    }

    private void initTypePopupWindow() {
        // Builds a full-screen popup with four category titles. Each title's tag is its index. The
        // selected title is highlighted, and tapping the shader area closes the dialog.
        View contentView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_subject_change_type_pop_view, null);
        contentView.findViewById(MarketIds.up_market_subject_change_shader_view).setOnClickListener(this);
        final TextView[] titleViews = {contentView.findViewById(MarketIds.up_market_subject_change_title_1), contentView.findViewById(MarketIds.up_market_subject_change_title_2),
                contentView.findViewById(MarketIds.up_market_subject_change_title_3), contentView.findViewById(MarketIds.up_market_subject_change_title_4)};
        final String[] names = getResources().getStringArray(MarketResourceIds.up_market_subject_change_type_list);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the index set in the loop below.
                int position = (int) v.getTag();
                mTypeView.setText(names[position]);

                if (mTypePosition != position) {
                    // The old title is deselected before mTypePosition is overwritten, because it
                    // identifies the old title.
                    titleViews[mTypePosition].setSelected(false);
                    titleViews[position].setSelected(true);

                    mTypePosition = position;
                    mAdapter.setDataList(null, 0);
                    startRefreshByOffset(0);
                }
                dismissTypePopupWindow();
            }
        };
        // Assumes the category string array has at least four entries.
        for (int i = 0; i < 4; i++) {
            titleViews[i].setTag(i);
            titleViews[i].setText(names[i]);
            titleViews[i].setOnClickListener(listener);
            if (i == mTypePosition) {
                titleViews[i].setSelected(true);
            }
        }

        int[] location = new int[2];
        mTypeView.getLocationOnScreen(location);
        View contentLayout = contentView.findViewById(MarketIds.up_market_subject_change_content_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // Centers the content under mTypeView. For example, mTypeView at x 300 with width 100 and
        // content width 200 gives a left margin of 300 + 50 − 100 = 250. This needs a fixed
        // positive layout width.
        layoutParams.leftMargin = location[0] + mTypeView.getWidth()/2 - layoutParams.width/2;

        mTypePopupWindow = new CommonPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the window
        // dismiss it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setAnimationStyle(MarketStyles.UPCommonPopupWindowFadeAnimStyle);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the expand arrow on the type label when the popup closes.
                mTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, MarketDrawableIds.up_common_expand_arrow, 0);
            }
        });
    }

    private void toggleTypePopupWindow() {
        // The dialog is created once and reused. Its callback keeps the names array loaded here.
        if (mSubjectChangeDialog == null) {
            String[] names = getResources().getStringArray(MarketResourceIds.up_market_subject_change_type_list);
            mSubjectChangeDialog = new MarketSubjectChangeDialog(mActivity, UPBottomItem.toList(names));
            mSubjectChangeDialog.setItemListener(new ResultCallback<UPBottomItem>() {

                @Override
                public void onResult(UPBottomItem item) {
                    // The item id is used both as the index into names and as mTypePosition, so
                    // ids must match positions 0 to 3.
                    int position = item.getId();
                    mTypeView.setText(names[position]);

                    // Choosing the current category only updates the label and does not reload.
                    if (mTypePosition != position) {
                        mTypePosition = position;
                        mAdapter.setDataList(null, 0);
                        startRefreshByOffset(0);
                    }
                }
            });
            mSubjectChangeDialog.setMultiChoice(true);
            mSubjectChangeDialog.selectItem(0, false);
        }
        mSubjectChangeDialog.show();
    }

    private void refreshStockHq() {
        // Requests the quote for the code held in mData, which is the placeholder until the first
        // reply.
        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        request.setModeFlag(true);
        mMonitor.requestType6(TAG_HQ, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess() && result.getFirstPrimary() != null) {
                    mTrendView.setData(result.getFirstPrimary());
                    // When the reply's category differs from the held quote's, the minute list is
                    // applied again after setData installs the new quote.
                    if (mData.category != result.getFirstPrimary().category) {
                        mTrendView.setMinuteDataAt(1, mMinuteDataList);
                    }
                    mData = result.getFirstPrimary();
                }
            }
        });
    }

    private void refreshMinuteData() {
        // Removing the message and then sending it restarts marker polling immediately without
        // leaving two chains running.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);
        // Cancels the previous minute subscription first, so only one subscription feeds
        // mMinuteDataList.
        mMonitor.cancelRequests(TAG_MINUTE);

        QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
        // Starts from the last bar already held, or 0 for an empty or null list.
        request.setOffset(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0) {
            try {
                request.setSortType(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException ignore) {
            }
        }

        mMonitor.requestType9(TAG_MINUTE, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    // A first bar dated later than the held data means the trading day has rolled
                    // over. The list follows to the new day, and the bars are merged afterwards.
                    if (isNewDay(mMinuteDataList, result.getMinuteList())) {
                        try {
                            Date date = mFormat.parse(String.valueOf(result.getMinuteList().get(0).date));
                            mCurrentDate = date.getTime();
                            startRefreshByOffset(0);
                        } catch (ParseException ignore) {
                        }
                    }
                    mMinuteDataList = MarketDataUtils.mergeTimeLineData(mMinuteDataList, result.getMinuteList(), 1);

                    mTrendView.setMinuteDataAt(1, mMinuteDataList);
                    // Moves the subscription's start number to the last bar, so later pushes
                    // continue from there.
                    mMonitor.updateStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                }
            }
        });
    }

    private boolean isNewDay(List<HistoryData> oldList, List<HistoryData> newList) {
        // A null or empty list on either side gives false, so the first minute load never counts
        // as a new day.
        return oldList != null && !oldList.isEmpty() && newList != null && !newList.isEmpty()
                && oldList.get(0).date < newList.get(0).date;
    }

    private int getStartNo(List<HistoryData> list) {
        if (list != null && !list.isEmpty()) {
            // Returns the index of the last bar in the newest entry. For example, 241 bars give
            // 240, and no data gives 0.
            HistoryData.HistoryBar[] barInfo = list.get(list.size() - 1).bars;
            if (barInfo != null && barInfo.length != 0) {
                return barInfo.length - 1;
            }
        }
        return 0;
    }

    private int getSubjectType(int typePosition) {
        // Maps category positions to request codes: 0 to 0, 1 to 3, 2 to 4 and 3 to 5. Any other
        // position also gives 0.
        switch (typePosition) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
        }
        return 0;
    }
}
