/*
 * Shows a paged list of theme change events for one day, above an intraday chart for the security
 * with market 1 and code 000001, with lead-block markers drawn on it. startRefreshByOffset loads
 * list pages. refreshMinuteDate loads minute bars and starts a handler loop that fetches lead
 * blocks every five seconds. refreshStockHq loads the quote. Changing the date or the type clears
 * the list and reloads it from offset zero. When built through newInstance, the fragment runs
 * embedded in a view pager with three-row pages and a "more" link, and stopRefreshData ends all
 * polling.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.common.datacenter.DataCenterManager2;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.UPCommonDatePickerFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.lh.sdk.entity.tstc.ThemeChangeData;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketDimens;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.dialog.MarketSubjectChangeDialog;
import com.velrodor.market.fundchart.SubjectTrendView;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.stock.tstc.MarketSubjectThemeActivity;
import com.velrodor.market.stock.tstc.adapter.MarketThemeChangeAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.SymbolInfo;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.taf.protocol.HQExtend.SBlockChange;
import com.velrodor.taf.protocol.HQExtend.SLeadBlkInfo;
import com.velrodor.base.util.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 题材异动
 */
public class MarketThemeChangeFragment extends MarketBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Handler.Callback {

    /**
     * Monitor tag for minute-bar requests, so refreshMinuteDate can cancel its previous request
     * and keep the start number updated.
     */
    private static final int TAG_MINUTE = 0;
    /**
     * Handler message code for the lead-block poll loop; it is the code that is removed and
     * re-sent.
     */
    private static final int TAG_SUBJECT_CHANGE = 1;
    /**
     * Monitor tag for the quote request made in refreshStockHq.
     */
    private static final int TAG_HQ = 2;

    private MarketThemeChangeAdapter mAdapter;
    private UPEmptyView mEmptyView;
    private UPCommonDatePickerFragment mDatePickerFragment;
    private TextView mDateView;
    private TextView mWeekView;
    private TextView mTypeView;
    private CommonPopupWindow mTypePopupWindow;

    /**
     * Encodes the selected day as the eight-digit yyyyMMdd integer the requests expect, and parses
     * the integer dates the server returns back into millis.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private UPMarketMonitorAgent mMonitor;
    private UPMarketUIStockTrendView mTrendView;
    private StockQuote mData;
    /**
     * Millis of the selected day; zero until the first list request fills in the current time, and
     * later moved to whatever day the server's first row carries.
     */
    private long mCurrentDate;
    private Handler mHandler;
    /**
     * Minute bars gathered so far; getStartNo reads its last bar to build incremental requests,
     * and a date change clears it so the next request starts from zero.
     */
    private List<HistoryData> mMinuteDataList;

    /**
     * Set only by newInstance; it turns off pull-to-refresh and makes startRefreshData reload the
     * list even when rows are already shown.
     */
    private boolean mDisableTouchEvent;
    private MarketSubjectChangeDialog mSubjectChangeDialog;
    /**
     * Index 0 to 3 of the chosen type; getSubjectType turns it into the request code.
     */
    private int mTypePosition;
    /**
     * Set by stopRefreshData so that lead-block replies still in flight neither update the chart
     * nor queue another poll.
     */
    private boolean mStopped;

    /**
     * Non-null only in embedded mode; it decides the title, what the "more" link does, and the
     * page size.
     */
    AutoHeightViewPager mViewPager;
    private TextView moreTv;
    private int index;
    private boolean fromOutSide;
    /**
     * Rows requested per page: 20 standalone, changed to 3 in embedded mode.
     */
    private int pageSize = 20;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_subject_change_new_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // The embedded pager tab and the standalone screen use different title strings.
        return context.getString(mViewPager == null ? MarketStringRes.up_market_stock_factor_tab_yd : MarketStringRes.up_market_subject_change_title);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (isAdded()) {
            int label = Integer.parseInt(mFormat.format(mCurrentDate));
            QuoteRequest2 quoteRequest2 = new QuoteRequest2(mData.setCode, "");
            try {
                if (mCurrentDate > 0) {
                    quoteRequest2.setSortType(Integer.parseInt(mFormat.format(mCurrentDate)));
                }
            } catch (Exception e) {
            }
            DataCenterManager2.getInstance().requestLeadBlock(label, 1, result -> {
                if (mStopped || !isAdded()) {
                    return;
                }
                if (result.leadBlock != null && result.leadBlock.vecData != null) {
                    List<SymbolInfo> customData = new ArrayList<>();
                    // Each lead-block entry becomes a SymbolInfo carrying market, code, name,
                    // time, date and type, which the chart renderer places as markers.
                    for (SLeadBlkInfo leadBlkInfo : result.leadBlock.vecData) {
                        SymbolInfo symbolInfo = new SymbolInfo();
                        symbolInfo.setCode = leadBlkInfo.iMarket;
                        symbolInfo.code = leadBlkInfo.sCode;
                        symbolInfo.name = leadBlkInfo.sName;
                        symbolInfo.time = leadBlkInfo.iTime;
                        symbolInfo.date = leadBlkInfo.iDate;
                        symbolInfo.type = leadBlkInfo.eType;
                        customData.add(symbolInfo);
                    }
                    mTrendView.setCustomData(customData);
                }
                // The next poll is queued only after a reply arrives and only when none is queued,
                // so polling loops never pile up. The mStopped check above stops the loop once
                // stopRefreshData has run.
                if (!mHandler.hasMessages(TAG_SUBJECT_CHANGE)) {
                    mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 5 * 1000);
                }
            });
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The date row opens the date picker fragment. The type label opens the type dialog. The
        // shader view inside the type popup closes it.
        if (v.getId() == MarketIds.up_market_subject_change_date_content) {
            mDatePickerFragment.show(getChildFragmentManager());
        } else if (v.getId() == MarketIds.up_market_subject_change_type) {
            toggleTypePopupWindow();
        } else if (v.getId() == MarketIds.up_market_subject_change_shader_view) {
            dismissTypePopupWindow();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View rootView) {
        Context context = getContext();
        // Handler.Callback is this fragment, so the delayed poll messages end up in handleMessage
        // on the main thread.
        mHandler = new Handler(this);
        mMonitor = new UPMarketMonitorAgent(context);

        // Fixed chart subject: market 1, code 000001, two decimals. refreshStockHq later replaces
        // it with the server quote.
        mData = new StockQuote();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mTrendView = (UPMarketUIStockTrendView) rootView.findViewById(MarketIds.up_market_subject_change_trend_view);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        final SubjectTrendView subjectTrendView = new SubjectTrendView(context, mTrendView, 1);
        mTrendView.setRenders(subjectTrendView);
        mTrendView.setData(mData);
        // The render area is the full screen width and the trend-view height minus its bottom
        // padding, given to render slot 0.
        Rect rect = new Rect(0, 0, DisplayUtils.getScreenWidth(context), getResources().getDimensionPixelSize(MarketDimens.up_market_subject_trend_view_height) - getResources().getDimensionPixelSize(MarketDimens.up_market_subject_trend_view_padding_bottom));
        mTrendView.setRenderRect(0, rect);
        // Bubble clicks are checked on finger-up. Returning false lets the trend view still
        // receive and handle the whole gesture.
        mTrendView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                subjectTrendView.handleBubbleClick(event);
            }
            return false;
        });
        mDateView = (TextView) rootView.findViewById(MarketIds.up_market_subject_change_date);
        mWeekView = (TextView) rootView.findViewById(MarketIds.up_market_subject_change_week);
        mTypeView = (TextView) rootView.findViewById(MarketIds.up_market_subject_change_type);
        rootView.findViewById(MarketIds.up_market_subject_change_date_content).setOnClickListener(this);
        mTypeView.setOnClickListener(this);

        mEmptyView = (UPEmptyView) rootView.findViewById(MarketIds.up_market_subject_change_empty_view);

        UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(MarketIds.up_market_subject_change_refresh_layout);
        if (mDisableTouchEvent) {
            refreshLayout.setRefreshEnabled(false);
        }
        refreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(refreshLayout);

        RecyclerView listView = (RecyclerView) rootView.findViewById(MarketIds.up_market_subject_change_list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(mAdapter = new MarketThemeChangeAdapter(context));

        // Shows today's date and weekday until the first list reply moves the header to the day
        // the server returns.
        updateDateAndWeek(Calendar.getInstance());
        mDatePickerFragment = new UPCommonDatePickerFragment();
        // A new day clears the list and reloads it from offset zero. It also clears the minute
        // bars, so getStartNo returns 0 and the chart fetches that day from its first bar.
        mDatePickerFragment.setDateChangedListener(calendar -> {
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
                refreshMinuteDate();
            }
        });
        moreTv = rootView.findViewById(MarketIds.moreTv);
        // Embedded, the "more" link opens the full theme screen. Standalone, it fetches the next
        // page, using the current row count as the offset.
        mActivity.setOnClickListener(v -> {
            if (mViewPager != null) {
                mActivity.startActivity(MarketSubjectThemeActivity.class);
            } else {
                startRefreshByOffset(mAdapter.getItemCount());
            }
        }, moreTv);
        // Load-more by scrolling is turned off here, so standalone paging happens only through the
        // "more" link.
        mRefreshLayout.setLoadMoreEnabled(false);
        initMZ(rootView);

        // Embedded mode: the view is registered with the pager so it can size this page. Pages are
        // three rows, loading starts at once, and the date/type row and the disclaimer are hidden.
        if (mViewPager != null) {
            fromOutSide = true;
            mViewPager.setViewForPosition(mRootView, index);
            pageSize = 3;
            startRefreshData(1);
            rootView.findViewById(MarketIds.mSelectLayout).setVisibility(View.GONE);
            rootView.findViewById(MarketIds.mMZLayout).setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(mActivity, CommonDrawableIds.up_common_foot_view_more);
            moreTv.setCompoundDrawablePadding(DisplayUtils.dpToPx(5));
            moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.set changes only year, month and day, so the time of day stays the current
        // time.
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
            refreshMinuteDate();
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // The row count serves as the offset. Any value above zero makes startRefreshByOffset page
        // from the adapter's last data key.
        startRefreshByOffset(mAdapter.getItemCount());
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Reloads only when nothing is shown, so a network return does not wipe a list the user is
        // reading.
        if (mAdapter.getItemCount() == 0) {
            startRefreshByOffset(0);
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshByOffset(0);
    }

    @Override
    public void startRefreshData(int type) {
        // The list is reused when it already has rows, except in embedded mode where it is always
        // reloaded. The chart data is always restarted.
        if (mAdapter.getItemCount() == 0 || mDisableTouchEvent) {
            startRefreshByOffset(0);
        }
        mStopped = false;
        refreshMinuteDate();
        refreshStockHq();
    }

    @Override
    public void startTimer() {
        // Only in embedded mode, queues a list reload from offset zero after five seconds under a
        // fixed key that stopTimer cancels.
        if (fromOutSide) {
            DelayTaskUtil.postDelayed(5 * 1000, TAG + "-getBlkChanges", task -> {
                startRefreshByOffset(0);
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // Order matters little here. The flag stops replies that are already in flight, cancelAll
        // drops monitor requests, and removing the message drops a queued poll.
        mStopped = true;
        mMonitor.cancelAll();
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    @Override
    public void stopTimer() {
        if (fromOutSide) {
            DelayTaskUtil.cancel(TAG + "-getBlkChanges");
        }
    }


    /**
     * Closes the type dialog if it has been created; the popup built by initTypePopupWindow is
     * left as it is.
     */
    private void dismissTypePopupWindow() {
        if (mSubjectChangeDialog != null) {
            mSubjectChangeDialog.dismiss();
        }
    }
    /**
     * Returns the index of the last bar of the last day held, used as the offset for the next
     * incremental request. For example, a day with 120 bars gives 119. An empty or null list, or
     * empty bars, gives 0.
     */
    private int getStartNo(List<HistoryData> historyDataList) {
        if (historyDataList != null && !historyDataList.isEmpty()) {
            HistoryData historyData = historyDataList.get(historyDataList.size() - 1);
            if (historyData.bars != null && historyData.bars.length != 0) {
                return historyData.bars.length - 1;
            }
        }
        return 0;
    }

    /**
     * Maps the selected type to its request code: positions 0, 1, 2 and 3 give 0, 3, 4 and 5, and
     * any other position falls back to 0.
     */
    private int getSubjectType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 3;
        } else if (position == 2) {
            return 4;
        } else if (position == 3) {
            return 5;
        }
        return 0;
    }

    private void initMZ(View rootView) {
        LinearLayout disclaimerLayout = rootView.findViewById(MarketIds.disclaimerLayout);
        TextView mTipsTv = rootView.findViewById(MarketIds.mTipsTv);
        mTipsTv.setOnClickListener(view -> {
            // The text is chosen from the visibility before it is flipped, so a visible disclaimer
            // shows the "view" prompt as it is hidden, and the other way round.
            mTipsTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    private void initTypePopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(MarketLayoutRes.up_market_subject_change_type_pop_view, null);
        contentView.findViewById(MarketIds.up_market_subject_change_shader_view).setOnClickListener(this);

        // The four title views line up with positions 0 to 3 of the type string array, which must
        // hold at least four entries.
        final TextView[] textViewList = {
                (TextView) contentView.findViewById(MarketIds.up_market_subject_change_title_1),
                (TextView) contentView.findViewById(MarketIds.up_market_subject_change_title_2),
                (TextView) contentView.findViewById(MarketIds.up_market_subject_change_title_3),
                (TextView) contentView.findViewById(MarketIds.up_market_subject_change_title_4)
        };
        final String[] typeList = getResources().getStringArray(MarketResourceIds.up_market_subject_change_type_list);
        View.OnClickListener l = v -> {
            int index = (Integer) v.getTag();
            mTypeView.setText(typeList[index]);
            // The highlight moves and the list reloads only when the choice really changes.
            // Picking the current type just closes the window.
            if (mTypePosition != index) {
                textViewList[mTypePosition].setSelected(false);
                textViewList[index].setSelected(true);
                mTypePosition = index;

                mAdapter.setDataList(null, 0);
                startRefreshByOffset(0);
            }
            dismissTypePopupWindow();
        };
        for (int i = 0; i < 4; ++i) {
            textViewList[i].setTag(i);
            textViewList[i].setText(typeList[i]);
            textViewList[i].setOnClickListener(l);
            if (i == mTypePosition) {
                textViewList[i].setSelected(true);
            }
        }

        int[] dstLocation = new int[2];
        mTypeView.getLocationOnScreen(dstLocation);

        View contentLayout = contentView.findViewById(MarketIds.up_market_subject_change_content_view);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = dstLocation[0] + mTypeView.getWidth() / 2 - layoutParams.width / 2;

        mTypePopupWindow = new CommonPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set together with outside-touchable, so touches outside the
        // popup close it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setAnimationStyle(MarketStyles.UPCommonPopupWindowFadeAnimStyle);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the expand arrow back on the type label when the popup closes.
                mTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, MarketDrawableIds.up_common_expand_arrow, 0);
            }
        });
    }

    private boolean isNewDay(List<HistoryData> data, List<HistoryData> newData) {
        // True only when both lists are non-empty and the new data's first day is later than the
        // held one, meaning the server has moved to a new trading day.
        return data != null && !data.isEmpty() && newData != null && !newData.isEmpty() && data.get(0).date < newData.get(0).date;
    }

    /**
     * Builds the embedded variant used inside an AutoHeightViewPager; index is the page slot it
     * sizes itself into.
     */
    public static MarketThemeChangeFragment newInstance(AutoHeightViewPager viewPager, int index) {
        MarketThemeChangeFragment fragment = new MarketThemeChangeFragment();
        fragment.mDisableTouchEvent = true;
        fragment.mViewPager = viewPager;
        fragment.index = index;
        return fragment;
    }

    private void refreshMinuteDate() {
        // Removing before sending leaves exactly one poll message queued, so it runs at once and
        // then repeats every five seconds from handleMessage.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);
        mMonitor.cancelRequests(TAG_MINUTE);

        QuoteRequest2 quoteRequest2 = new QuoteRequest2(mData.setCode, mData.code);
        // The offset is the last held bar index, so after the first load only new or updated bars
        // come back.
        quoteRequest2.setOffset(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0) {
            try {
                quoteRequest2.setSortType(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException ignored) {
            }
        }
        mMonitor.requestType9(TAG_MINUTE, quoteRequest2, result -> {
            if (result.isSuccess()) {
                // When the day rolls over, the selected date moves to the server's new day and the
                // list reloads for it, so the list and the chart stay on the same day.
                if (isNewDay(mMinuteDataList, result.getMinuteList())) {
                    try {
                        mCurrentDate = mFormat.parse(String.valueOf(result.getMinuteList().get(0).date)).getTime();
                        startRefreshByOffset(0);
                    } catch (ParseException ignored) {
                    }
                }
                // The new bars are merged into the held ones, the result goes to chart slot 1, and
                // the monitor's start number is moved forward so repeated replies stay
                // incremental.
                mMinuteDataList = MarketDataUtils.mergeTimeLineData(mMinuteDataList, result.getMinuteList(), 1);
                mTrendView.setMinuteDataAt(1, mMinuteDataList);
                mMonitor.updateStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
            }
        });
    }

    private void refreshStockHq() {
        QuoteRequest2 quoteRequest2 = new QuoteRequest2(mData.setCode, mData.code);
        quoteRequest2.setModeFlag(true);
        mMonitor.requestType6(TAG_HQ, quoteRequest2, result -> {
            if (!isAdded()) {
                return;
            }
            // The server quote replaces the fixed placeholder. If its category differs, the minute
            // bars are set again so the chart redraws them with the new quote.
            if (result.isSuccess() && result.getFirstPrimary() != null) {
                mTrendView.setData(result.getFirstPrimary());
                if (mData.category != result.getFirstPrimary().category) {
                    mTrendView.setMinuteDataAt(1, mMinuteDataList);
                }
                mData = result.getFirstPrimary();
            }
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType emptyType) {
        // The empty view appears only when no rows are shown, so a failed refresh or page fetch
        // keeps the rows already shown. Its retry reloads from offset zero.
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.show(emptyType, null, v -> startRefreshByOffset(0));
        }
    }

    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        // Opens on the selected day, or today if none is set yet. The maximum is the end of today,
        // so later days cannot be picked.
        if (mCurrentDate > 0) {
            calendar.setTime(new Date(mCurrentDate));
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), MarketStyles.UPCommonDatePickerDialogStyle, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Fetches one page of theme changes for the selected type and day. Offset zero starts from key
     * 0, and later offsets continue from the adapter's last data key.
     */
    private void startRefreshByOffset(final int offset) {

        QuoteRequest2 request2 = new QuoteRequest2();
        request2.setCode(getSubjectType(mTypePosition));
        request2.setCount(pageSize);

        long key = 0;
        try {
            // With no day chosen, today is used, and mCurrentDate keeps it so later requests and
            // the lead-block poll use the same day.
            if (mCurrentDate == 0) {
                mCurrentDate = System.currentTimeMillis();
            }
            request2.setSortType(Integer.parseInt(mFormat.format(mCurrentDate)));
        } catch (Exception ignored) {
        }
        DataCenterManager2.getInstance().requestBlockChanges(request2, offset > 0 ? mAdapter.getLastDataKey() : key, result -> {
            if (!isAdded()) {
                return;
            }
            // A missing reply counts as a network failure. A reply without a data vector counts as
            // no data, and ends loading without touching the list.
            boolean success = result.blockChanges != null;
            ArrayList<ThemeChangeData> dataList = new ArrayList<>();
            if (success) {
                if (result.blockChanges.vecData == null) {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    stopRefreshLayout();
                    moreTv.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                for (SBlockChange change : result.blockChanges.vecData) {
                    ThemeChangeData data = new ThemeChangeData();
                    data.setCode = change.shtMarket;
                    data.code = change.sCode;
                    data.time = change.iTime;
                    data.type = change.eType;
                    data.changeRatio = change.fRise;
                    data.name = change.sName;
                    // Only the name and change ratio of each lead stock are copied into the list
                    // item.
                    if (change.vLeadStocks != null) {
                        BlockChange.BlockStock[] stockList = new BlockChange.BlockStock[change.vLeadStocks.length];
                        for (int i = 0; i < change.vLeadStocks.length; ++i) {
                            BlockChange.BlockStock stock = new BlockChange.BlockStock();
                            short setCode = change.vLeadStocks[i].iMarket;
                            String code = change.vLeadStocks[i].sCode;
                            stock.name = change.vLeadStocks[i].sName;
                            stock.changeRatio = change.vLeadStocks[i].fRise;
                            stockList[i] = stock;
                        }
                        data.stockList = stockList;
                    }
                    data.iBlockType=change.iBlockType;
                    data.date = change.iDate;
                    data.changeDesc = change.sCopywriting;
                    data.lKey = change.lKey;
                    dataList.add(data);
                }
                // On the first page, the header and mCurrentDate follow the first row's day, which
                // can differ from the day asked for.
                if (offset == 0 && !dataList.isEmpty()) {
                    try {
                        BlockChange data = dataList.get(0);
                        Date reqDate = mFormat.parse(String.valueOf(data.date));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(reqDate);
                        mCurrentDate = calendar.getTimeInMillis();
                        updateDateAndWeek(calendar);
                    } catch (ParseException ignored) {
                    }
                }
                mAdapter.setDataList(dataList, offset);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            stopRefreshLayout();
            // The "more" link shows only while the list has rows, whether the request succeeded or
            // not.
            moreTv.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    private void toggleTypePopupWindow() {
        // The dialog is created once, starting with item 0 selected; later calls show the same
        // instance, which keeps its selection.
        if (mSubjectChangeDialog == null) {
            final String[] typeList = getResources().getStringArray(MarketResourceIds.up_market_subject_change_type_list);
            mSubjectChangeDialog = new MarketSubjectChangeDialog(mActivity, UPBottomItem.toList(typeList))
                    .setItemListener(index -> {
                        mTypeView.setText(typeList[index.getId()]);
                        // As in the popup, a new type clears the list and reloads from offset
                        // zero, and an unchanged choice only updates the label.
                        if (mTypePosition != index.getId()) {
                            mTypePosition = index.getId();
                            mAdapter.setDataList(null, 0);
                            startRefreshByOffset(0);
                        }
                    })
                    .setMultiChoice(true)
                    .selectItem(0, false);
        }
        mSubjectChangeDialog.show();
    }

    private void updateDateAndWeek(Calendar calendar) {
        mDateView.setText(DateUtil.formatWith(DateUtil.dateFormat, calendar.getTimeInMillis()));
        String[] weeks = getResources().getStringArray(MarketResourceIds.up_market_subject_change_week_list);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes a
        // seven-entry weekday array starting at Sunday.
        mWeekView.setText(weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }
}
