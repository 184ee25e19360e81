/*
 * Shows interval statistics over a date range, either for one stock (TYPE_MARKET_YP_STOCK) or for
 * blocks (TYPE_MARKET_YP_BLOCK), loaded 20 rows at a time from MarketFacade.queryType74. initView
 * reads the IntervalDate and StockQuote from the arguments. It also listens on UPLiveDataBus for
 * quote and date changes, and each change calls startRefreshData(2). Requests pass through getData
 * into requestRangeStatsByDate, whose callback collects rows in mRangeStatsDataList and passes the
 * whole list to setDataList. Scrolling to the end calls getData(4) to append a page. The response
 * then turns auto-load back on or, on the last page, adds the footer.
 */
package com.velrodor.market.hq.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UPRecyclerViewUtil;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexCodeGroups;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区间统计
 */
public class UPRangeStatsRiseFallFragment<T> extends MarketListBaseFragment<T> {

    private boolean isLastPage;
    private int mRequestNumber;
    private boolean mAutoRefresh;
    private UPMarketMonitorAgent mMonitor;
    private ResultCallback<Object> mItemCallback;
    private List<CompanyInfo> mRangeStatsDataList;
    private boolean mRangeStatsDataListSuccess;

    public static final int TYPE_MARKET_YP_STOCK = 20000;//异动区间统计（个股）
    public static final int TYPE_MARKET_YP_BLOCK = 20001;//异动区间统计（板块）

    private IntervalDate mIntervalDate;
    private UPRecyclerViewUtil mRecyclerViewUtil;
    private View mFootView;
    private int mBusiness = 0;

    @Override
    public int itemHeight() {
        return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_middle_height);
    }

    /**
     * The column index used by updateView, enableSort and the order-by maps is a position in the
     * array chosen here. Any business type other than the two constants gets the generic title
     * list.
     */
    @Override
    public String[] getListTitles() {
        String[] titles;
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            titles = getResources().getStringArray(MarketResourceIds.up_market_rise_fall_index_yp);
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            titles = getResources().getStringArray(MarketResourceIds.up_market_rise_fall_block_yp);
        } else {
            titles = getResources().getStringArray(MarketResourceIds.up_market_rise_fall_list_titles);
        }
        return titles;
    }

    /**
     * Both defaults choose the same sort level. Stock column 3 maps to 525 in getStockOrderBy, and
     * block column 2 maps to 525 in getBlockOrderBy.
     */
    @Override
    public int getDefaultSortColumnIndex() {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            return 3;
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            return 2;
        }
        return super.getDefaultSortColumnIndex();

    }

    @Override
    public int getFixedView() {
        return MarketLayoutRes.up_market_column_name_large_view;
    }

    /**
     * Rows are not reordered on the device, because sortData does nothing. Order comes from the
     * level and depth that requestRangeStatsByDate puts in each request.
     */
    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void sortData(List<T> datas, int sortColumnIndex, int sortType) {

    }

    /**
     * For the two statistics types, the name and code are filled with "--" as the fallback, and
     * then the code and value views are hidden. In this class getFixedView returns the large view,
     * so the name text size is adapted on every call.
     */
    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvValue, T value) {
        if ((mBusiness == TYPE_MARKET_YP_STOCK || mBusiness == TYPE_MARKET_YP_BLOCK) && value instanceof CompanyInfo) {
            CompanyInfo info = (CompanyInfo) value;
            mActivity.setTextView(tvName, info.name, "--");
            mActivity.setTextView(tvCode, info.code, "--");
            mActivity.setVisibility(false, tvCode, tvValue);
        }
        if (getFixedView() == MarketLayoutRes.up_market_column_name_large_view) {
            MarketDataUtils.setAdaptiveTextSize(getResources().getDimensionPixelOffset(DimenRes2.up_market_fixed_name_size), tvName);
        }
    }

    @Override
    public void updateFixedIconView(ImageView ivIcon, T value) {
    }

    /**
     * Column 0 is the fixed view, so only columns from 1 are bound here. Other business types, and
     * values that are not CompanyInfo, leave the view as it is.
     */
    @Override
    public void updateView(View view, int columnIndex, T value) {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            if (value instanceof CompanyInfo) {
                CompanyInfo info = (CompanyInfo) value;
                updateRangeStatsIndexView((TextView) view, columnIndex, info);
            }
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            if (value instanceof CompanyInfo) {
                CompanyInfo info = (CompanyInfo) value;
                updateRangeStatsBlockView((TextView) view, columnIndex, info);
            }
        }
    }

    private void updateRangeStatsIndexView(TextView tv, int columnIndex, CompanyInfo info) {
        switch (columnIndex) {
            // changeRatio is a fraction, passed as it is: the formatter shows 0.0523 as 5.23%.
            case 1://涨跌幅
                StockUtils.bindPercentText(tv, info.changeRatio, "--");
                break;
            case 2://板块归属
                // Views are reused, so the listener is cleared first. Otherwise a row without
                // block items would keep an earlier row's click handler, and likewise the drawable
                // is reset to 0.
                tv.setOnClickListener(null);
                String text = "--";
                int id = 0;
                // With items present, the cell shows the first item's name and a down arrow. A
                // click passes the whole CompanyInfo to the callback registered through
                // setCallback.
                if (CommonUtil.isNotEmptyCollection(info.items)) {
                    text = info.items.get(0).name;
                    id = MarketDrawableIds.up_market_block_down;
                    tv.setOnClickListener(v -> {
                        if (mItemCallback != null) {
                            mItemCallback.onResult(info);
                        }
                    });
                }
                tv.setText(text);
                tv.setTextColor(CommonUtil.getColorRes(ColorRes2.up_common_text_primary_color));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
                tv.setCompoundDrawablePadding(DisplayUtils.dp2px(3f));
                break;
            case 3:// 核心量比(资金净流入倍数)
                StockUtils.bindColoredValue(tv, info.coreVolumeRatio, 2, "--");
                break;
            case 4://资金净流入
                StockUtils.bindColoredValue(tv, info.netInflow, 2, "--");
                break;
            case 5://资金净流出
                // A positive outflow is negated, so 3.5 is shown as -3.5. A value of zero or
                // below, such as -2, is passed unchanged, so this column is never shown positive.
                StockUtils.bindColoredValue(tv, info.netOutflow > 0 ? -info.netOutflow : info.netOutflow, 2, "--");
                break;
            case 6:// 总流入
                tv.setText(StockUtils.formatValueOrDefault2(info.inflow, 2, "--"));
                break;
            case 7:// 总流出
                tv.setText(StockUtils.formatValueOrDefault2(info.outflow, 2, "--"));
                break;
            case 8:// 流入流出比
                // inOutRatio is scaled like a fraction. For example, 0.8 is shown as 80.00%.
                tv.setText(StockUtils.formatPercentOrDefault(info.inOutRatio, "--"));
                break;
            case 9://涨跌中性次数
                // Counts are printed as raw integers, with no "--" fallback.
                tv.setText(String.valueOf(info.riseFallCount));
                break;
            case 10:// 出现次数
                tv.setText(String.valueOf(info.appearCount));
                break;
        }
    }

    /**
     * Matches the stock columns minus the block attribution and in/out ratio columns. Indices
     * shift as a result: block column 2 shows what stock column 3 shows.
     */
    private void updateRangeStatsBlockView(TextView tv, int columnIndex, CompanyInfo info) {
        switch (columnIndex) {
            case 1://涨跌幅
                StockUtils.bindPercentText(tv, info.changeRatio, "--");
                break;
            case 2:// 核心量比(资金净流入倍数)
                StockUtils.bindColoredValue(tv, info.coreVolumeRatio, 2, "--");
                break;
            case 3://资金净流入
                StockUtils.bindColoredValue(tv, info.netInflow, 2, "--");
                break;
            case 4://资金净流出
                StockUtils.bindColoredValue(tv, info.netOutflow > 0 ? -info.netOutflow : info.netOutflow, 2, "--");
                break;
            case 5:// 总流入
                tv.setText(StockUtils.formatValueOrDefault2(info.inflow, 2, "--"));
                break;
            case 6:// 总流出
                tv.setText(StockUtils.formatValueOrDefault2(info.outflow, 2, "--"));
                break;
            case 7://涨跌中性次数
                tv.setText(String.valueOf(info.riseFallCount));
                break;
            case 8:// 出现次数
                tv.setText(String.valueOf(info.appearCount));
                break;
        }
    }

    /**
     * Stock column 2 holds the block attribution, which cannot be sorted. getStockOrderBy would
     * send it to the default level anyway.
     */
    @Override
    public boolean enableSort(int columnIndex) {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            return columnIndex != 0 && columnIndex != 2;
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            return columnIndex != 0;
        } else {
            return true;
        }
    }

    /**
     * The 0.25 screen width set in the constructor is always replaced by the width computed below.
     * Columns past 3 get 0.3. With the mask on, column 1 becomes 0.24 / 1.18 ≈ 0.2034, which is
     * 219 px on a 1080 px screen after int truncation.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (0.25 * DisplayUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
        float width = 0.3f;
        switch (columnIndex) {
            case 0:
                width = 0.27f;
                break;
            case 1:
                width = 0.24f;
                break;
            case 2:
                if (mBusiness == TYPE_MARKET_YP_STOCK) {
                    width = 0.26f;
                } else {
                    width = 0.24f;
                }
                break;
            case 3:
                width = 0.24f;
                break;
        }
        if (isMaskEnable()) {
            width /= 1.18f;
        }
        params.width = (int) (width * DisplayUtils.getScreenWidth(getContext()));
        return params;
    }

    /**
     * Uses REQUEST_NUMBER, with paging off and auto-refresh on.
     */
    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business) {
        return newInstance(business, REQUEST_NUMBER, false, true);
    }

    /**
     * These values are set on the instance fields and are not stored in the arguments Bundle.
     */
    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        UPRangeStatsRiseFallFragment<T> fragment = new UPRangeStatsRiseFallFragment<>();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = requestNumber;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    /**
     * The Bundle should carry "otherRiseFallReq" (IntervalDate) and "marketData" (StockQuote),
     * which initView reads.
     */
    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business, Bundle bundle) {
        UPRangeStatsRiseFallFragment<T> fragment = newInstance(business);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Bundle bundle;
    private int pageIndex = 1;
    private int columnType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The footer is inflated before any response can call setFootView. Without arguments,
     * mIntervalDate stays null, and requestRangeStatsByDate then returns before building a
     * request, so no data loads.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        initFootView();
        bundle = getArguments();
        setEnablePullToRefresh(false);
        if (bundle != null) {
            mIntervalDate = (IntervalDate) bundle.getSerializable("otherRiseFallReq");
            setData((StockQuote) bundle.getParcelable("marketData"));
            // The quote observer overwrites name, code and setCode on mData. It then reloads with
            // priority 2, which always requests from offset 0.
            UPLiveDataBus.getInstance().with(UPLiveDataBus.STOCK_QUOTE, StockQuote.class)
                    .observe(this, stockQuote -> {
                        mData.name = stockQuote.name;
                        mData.code = stockQuote.code;
                        mData.setCode = stockQuote.setCode;
                        startRefreshData(2);
                    });
        }
        UPLiveDataBus.getInstance().with("IntervalDate", IntervalDate.class)
                .observe(this, intervalDate -> {
                    // This only runs while the fragment is started and an interval already exists.
                    // The dates are copied into the existing IntervalDate instead of replacing it.
                    if (mIsStarted && intervalDate != null && mIntervalDate != null) {
                        mIntervalDate.startDate = intervalDate.startDate;
                        mIntervalDate.endDate = intervalDate.endDate;
                        if (mBusiness == TYPE_MARKET_YP_STOCK ||
                                mBusiness == TYPE_MARKET_YP_BLOCK) {
                            startRefreshData(2);
                        }
                    }
                });

        // Reaching the end calls getData(4), which appends the next page through
        // requestRangeStatsByDate(false, ...).
        mRecyclerViewUtil = new UPRecyclerViewUtil(mListView.getListView(), DisplayUtils.dp2px(50f));
        mRecyclerViewUtil.setOnLoadMoreListener(() -> {
                    Logger.debug(TAG, "已经到底，加载更多...");
                    // Auto-load stays off until the response re-enables it. This keeps one page
                    // request in flight at a time.
                    mRecyclerViewUtil.setAutoLoad(false);
                    getData(4);
                }
        );
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView(getString(MarketStringRes.up_common_no_stock));
    }

    @Override
    public void onItemClick(List<T> list, int position) {
        super.onItemClick(list, position);
    }

    @Override
    public void onLoadMore(@NonNull UPRefreshLayout refreshLayout) {

    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * All refresh requests funnel into getData, so the priority rules there decide whether a
     * request is sent.
     */
    @Override
    public void startRefreshData(int priority) {
        getData(priority);
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
    }

    /**
     * Only logs here. requestRangeStatsByDate reads mSortColumnIndex and mSortType when it builds
     * its next request.
     */
    @Override
    public void onClickSortColumn(int columnIndex, int sortType) {
        Logger.info(TAG, String.format("sortColumnIndex=%s sortType=%s", columnIndex, sortType));
    }

    @Override
    public boolean isMaskEnable() {
        return IndexCodeGroups.isLineViceIndex(mBusiness) || IndexCodeGroups.isKlineViceIndex(mBusiness) || IndexCodeGroups.isKlineMainIndex(mBusiness) || IndexCodeGroups.isKlineIndex(mBusiness) || IndexCodeGroups.isSpecialIndex(mBusiness) || IndexCodeGroups.isLineIndex(mBusiness);
    }

    // priority 1 is skipped once loaded; 2 and 4 always request, 4 appends the next page
    private void getData(int priority) {
        // Other business types never request. Once a load has succeeded, priority 0 or 1 sends
        // nothing. Before any success, every priority sends a request, and all except 4 send it as
        // a refresh.
        if (mBusiness == TYPE_MARKET_YP_STOCK
                || mBusiness == TYPE_MARKET_YP_BLOCK) {
            if (this.mRangeStatsDataListSuccess
                    && priority == 1) {
                return;
            }
            if (!this.mRangeStatsDataListSuccess
                    || priority == 2
                    || priority == 4) {
                requestRangeStatsByDate(priority != 4, mSortType);
            }
        }
    }


    private List<OptionalStock> optionalList;

    /**
     * An empty list clears the rows at once. The priority 0 refresh that follows only requests if
     * no load has succeeded yet.
     */
    public void setTargetList(List<OptionalStock> data, boolean success) {
        this.reqSuccess = success;
        this.optionalList = data;
        if (CommonUtil.isEmptyCollection(this.optionalList)) {
            setDataList(null, 0, 0, success);
        }
        startRefreshData(0);
    }


    boolean reqSuccess = true;


    /**
     * The list is created before the interval check, so callers can rely on it being non-null even
     * when no request is sent.
     */
    private void requestRangeStatsByDate(boolean isRefresh, int sortType) {
        if (mRangeStatsDataList == null) {
            mRangeStatsDataList = new ArrayList<>();
        }
        if (mIntervalDate == null) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        // Stock requests carry the current set code and code. The page size is 2 when isSameStock
        // matches category and origCategory, otherwise 1. Block requests use the default
        // constructor with page size 2.
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            request = new QuoteRequest2(mData.setCode, mData.code);
            request.setPageSize(1);
            if (StockUtil.isSameStock(mData.category, mData.origCategory)) {
                request.setPageSize(2);
                Logger.warning(TAG, "====板块===");
            }
            request.setLevel(getStockOrderBy(mSortColumnIndex));
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            request.setPageSize(2);
            request.setLevel(getBlockOrderBy(mSortColumnIndex));
        }
        // When appending, the offset is the held row count. For example, with 20 rows held the
        // next request starts at offset 20.
        request.setOffset(!isRefresh && CommonUtil.isNotEmptyCollection(mRangeStatsDataList) ? mRangeStatsDataList.size() : 0);//分页加载
        request.setCode(1);
        request.setDepth(sortType);
        request.setCount(20);
        // The interval's start date goes to setStartIndex and its end date to setMinIndex. The
        // query type comes from the stored IndexSettings value.
        request.setStartIndex(mIntervalDate.getIntStartDate());
        request.setMinIndex(mIntervalDate.getIntEndDate());
        request.setQueryType(IndexSettings.getXrxdValue(getContext()));
        MarketFacade.queryType74(mActivity, request, result -> {
            // Responses that arrive after the fragment is detached are dropped before they touch
            // the views.
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                mRangeStatsDataListSuccess = true;
                // A refresh clears the rows before adding, so pages are not duplicated. An append
                // adds to the end, and then the full list is handed to setDataList again.
                if (isRefresh) {
                    mRangeStatsDataList.clear();
                }
                if (CommonUtil.isNotEmptyCollection(result.getRangeStatsList())) {
                    mRangeStatsDataList.addAll(result.getRangeStatsList());
                    setDataList((List<T>) (List<?>) mRangeStatsDataList, 0, mRangeStatsDataList.size(), true);
                } else {
                    // An empty page with no rows held reports an empty result with a successful
                    // network state. An empty page while rows are held leaves them shown.
                    if (CommonUtil.isEmptyCollection(mRangeStatsDataList)) {
                        reqFailed(true);
                    }
                }

                // A page counts as the last one only when it returns nothing while rows are held.
                // After 40 rows, an empty page sets isLastPage, adds the footer and stops
                // auto-load. A short page of 7 rows does not set it, so one more load is needed.
                isLastPage = CommonUtil.isNotEmptyCollection(mRangeStatsDataList) && CommonUtil.isEmptyCollection(result.getRangeStatsList());
                setFootView(isLastPage);
                mRecyclerViewUtil.setAutoLoad(!isLastPage);
                Logger.warning(TAG, "isLastPage===>" + isLastPage);
            } else {
                reqFailed(false);
                // A failed page keeps the rows shown; auto-load comes back on so scrolling retries.
                mRecyclerViewUtil.setAutoLoad(!isLastPage);
            }
        });
    }

    /**
     * Clearing the success flag lets the priority 1 retry in onNetworkAvailable send a request
     * again.
     */
    private void reqFailed(boolean isNetSuccess) {
        if (mBusiness == TYPE_MARKET_YP_STOCK
                || mBusiness == TYPE_MARKET_YP_BLOCK) {
            mRangeStatsDataListSuccess = false;
        }
        setDataList(null, 0, 0, isNetSuccess);
    }

    /**
     * getData(1) only requests when no load has succeeded, so an already filled list is not
     * reloaded.
     */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (isAdded()) {
            getData(1);
        }
    }


    /**
     * Maps a block business type to its market set code.
     */
    private int getSetCodeByBusiness(int business) {
        switch (business) {
            case 108:
                return 39;
            case 109:
                return 48;
            default:
                return 0;
        }
    }

    /**
     * 获取板块阶段统计排序规则
     */
    private int getBlockOrderBy(int sortColumnIndex) {
        switch (sortColumnIndex) {
            case 2://核心量比(资金净流入倍数)
                return 525;
            case 3://资金净流入
                return 523;
            case 4://资金净流出
                return 524;
            case 5://总流入
                return 526;
            case 6://总流出
                return 527;
            case 7://上涨／中性／下跌次数
                return 529;
            case 8://出现次数
                return 530;
            default://涨跌幅
                return 522;
        }
    }


    /**
     * 获取综合排名排序规则
     */
    private int getStockOrderBy(int sortColumnIndex) {
        switch (sortColumnIndex) {
            case 3://核心量比(资金净流入倍数)
                return 525;
            case 4://资金净流入
                return 523;
            case 5://资金净流出
                return 524;
            case 6://总流入
                return 526;
            case 7://总流出
                return 527;
            case 8://流入流出比
                return 528;
            case 9://上涨/中性/下跌次数
                return 529;
            case 10://出现次数
                return 530;
            default://涨跌幅
                return 522;
        }
    }

    /**
     * Does nothing until the list view, its adapter and the footer all exist. A request that
     * finishes early therefore changes no footer.
     */
    public void setFootView(boolean isLastPage) {
        if (mListView == null || mListView.getAdapter() == null || mFootView == null) {
            return;
        }
        if (isLastPage) {
            mListView.getAdapter().addFooterView(mFootView);
        } else {
            mListView.getAdapter().removeFooterView();
        }
    }

    /**
     * The footer is inflated without a parent, so its full-width, fixed-height layout params are
     * set here explicitly.
     */
    private View initFootView() {
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_list_foot_view, null);
        int footViewHeight = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, footViewHeight);
        mFootView.setLayoutParams(params);
        return mFootView;
    }

    /**
     * The callback receives the row's CompanyInfo when its block attribution cell is tapped.
     */
    public void setCallback(ResultCallback<Object> callback) {
        this.mItemCallback = callback;
    }

    public void setNestedScrollingEnabled(boolean enable) {
        if (mListView != null && mListView.getListView() != null) {
            mListView.getListView().setNestedScrollingEnabled(enable);
        }
    }

    /**
     * Without paging, the total is capped at mRequestNumber: 150 with a cap of 100 gives 100. With
     * paging, the total passes through unchanged.
     */
    private int getTotalNum(int totalNum){
        return !mLoadByPage ? Math.min(totalNum, mRequestNumber) : totalNum;
    }
}
