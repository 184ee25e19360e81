/*
 * Shows a paged news list filtered by the user's watchlist stocks, with quote figures filled in
 * for the first stock linked to each item. Refresh-layout callbacks and lifecycle calls go through
 * startRefreshData, which uses getData to pick a request by mTabType. Tab 2 loads the tag list
 * once, then pages news for the selected tag through refreshNoticeData. Tab 3 pages brief news
 * through getBriefList. Each response updates the adapter, the footer and the load-more switch,
 * and then reqHqData fetches quotes and writes them into the news links. A watchlist change
 * listener only sets a flag, which forces a full reload on the next type-1 refresh.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsOptionalChildsAdapter;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.model.NewsQuery;
import com.velrodor.taf.protocol.News.StockInfoLite;
import com.velrodor.base.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;

/**
 * A watchlist news tab. Besides the refresh layout's pull and load-more callbacks, it receives
 * watchlist change notifications, registered in onCreate and unregistered in onDestroy.
 */
public class NewsOptionalChildsFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener, OptionalDataChangeListener {
    /**
     * Page size sent with every news request. A returned page smaller than this is treated as the
     * last page: the footer is shown and load-more is turned off.
     */
    public static final int PAGE_NUM = 20;

    /**
     * Argument key read in initView. It is only written by enableRefresh.
     */
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";

    private View mFootView, mLoadingView;
    private RecyclerView mListView;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;

    private UPMarketMonitorAgent mMonitor;
    private Context mContext;
    private List<NewsItem> mNewsList;
    private NewsOptionalChildsAdapter mAdapter;
    /**
     * Chosen tab variant, set only by newInstance. initView checks 3 and 4 for layout tweaks, and
     * getData issues requests only for 2 and 3.
     */
    private int mTabType;
    /**
     * True after the latest tag or news request failed. onNetworkAvailable only retries while this
     * is set.
     */
    private boolean mRequestFailed;
    /**
     * Set by watchlist changes and cleared when a full reload (types 1, 2 or 3) starts. While set,
     * quote-only refreshes are skipped.
     */
    private boolean mOptionalChanged = false;

    /**
     * Tag currently selected in tab 2. A null value makes refreshNoticeData send no column filter.
     */
    private NewsQuery mColumn = null;
    private ViewGroup mTagLayout;
    private LinearLayout mTagContainer;

    /**
     * Set when a brief-list request starts. While it is true, tag clicks are ignored.
     */
    private boolean mIsRequesting = false;

    /**
     * Set after the tag list loads successfully, so later tab-2 loads skip straight to
     * refreshNoticeData.
     */
    private boolean getTagSuccess;

    /**
     * Tag chips share this listener, and each chip carries its NewsQuery as its view tag.
     */
    private final View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks during a running request, refresh or load-more are dropped, so the selected
            // tag cannot change while an older response is still pending.
            if (!mIsRequesting && !mRefreshLayout.isRefreshing() && !mRefreshLayout.isLoading()) {
                showRecyclerView();
                NewsQuery column = (NewsQuery) v.getTag();
                // Clicking the already selected tag does nothing. Otherwise every chip is
                // deselected before the clicked one is marked, so exactly one stays selected.
                if (column != null && column != mColumn) {
                    mColumn = column;
                    int count = mTagContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        mTagContainer.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    mAdapter.setColumnType(getColumnInt(mColumn));
                    mRefreshLayout.startRefreshing();
                }
            }
        }
    };

    /**
     * The tab type is stored on the field directly, not in the arguments bundle.
     */
    public static NewsOptionalChildsFragment newInstance(int type) {
        NewsOptionalChildsFragment childsFragment = new NewsOptionalChildsFragment();
        childsFragment.mTabType = type;
        return childsFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_news_optional_news_fragment;
    }

    @Override
    public void initView(View contentView) {
        // Pull-to-refresh stays off unless enableRefresh() set the argument before this runs.
        boolean enableRefresh = (getArguments() != null) && getArguments().getBoolean(KEY_ENABLE_REFRESH, false);
        mContext = getContext();
        mMonitor = new UPMarketMonitorAgent(mContext);
        mListView = contentView.findViewById(ViewIds.optional_news_list_view);
        mLoadingView = contentView.findViewById(ViewIds.up_news_progress_bar);
        mEmptyView = contentView.findViewById(ViewIds.up_news_empty_view);
        mRefreshLayout = contentView.findViewById(ViewIds.up_news_refresh_layout);
        mTagLayout = contentView.findViewById(ViewIds.up_market_news_tag_layout);
        mTagContainer = contentView.findViewById(ViewIds.up_market_news_tag_container);

        mRefreshLayout.setRefreshEnabled(enableRefresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider inset 15dp on both sides, and the filter accepts every position, so every row
        // gets a divider.
        UPDividerItemDecoration dividerItem = new UPDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                DisplayUtils.dp2px(15f), DisplayUtils.dp2px(15f),
                new UPDividerItemDecoration.ItemFilter() {
                    @Override
                    public boolean accept(int position) {
                        return true;
                    }
                });
        dividerItem.setDividerHeight(DisplayUtils.dp2px(1f));
        mListView.addItemDecoration(dividerItem);
        // These casts assume the list sits inside a LinearLayout. Tab 3 also gets a 10dp top gap
        // and a tinted parent background, and tab 4 gets a 15dp gap.
        if (mTabType == 3) {
            ((LinearLayout.LayoutParams) mListView.getLayoutParams()).topMargin = DisplayUtils.dp2px(10f);
            ViewParent parent = mListView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setBackgroundColor(ContextCompat.getColor(mContext, ColorRes2.up_news_wdm_bg_color));
            }
        } else if (mTabType == 4) {
            ((LinearLayout.LayoutParams) mListView.getLayoutParams()).topMargin = DisplayUtils.dp2px(15f);
        }
        mAdapter = new NewsOptionalChildsAdapter(mContext, mTabType);
        mListView.setAdapter(mAdapter);
        initFootView();
        // The loading view stays visible until the first response hides it.
        showLoadingView();
    }

    /**
     * Replaces any existing arguments with a bundle holding only the refresh flag. It returns this
     * so it can be chained after newInstance.
     */
    public NewsOptionalChildsFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so change callbacks stop once the fragment is
        // destroyed.
        OptionalDataApi.registerListener(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalDataApi.unregisterListener(getContext(), this);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Pull-to-refresh uses type 2, which always reloads the first page and scrolls to the top
        // in onResponse.
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Load-more uses type 4, which appends the page after the last adapter item.
        startRefreshData(4);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> data) {
        // Nothing is reloaded here. The next startRefreshData call of type 1 sees the flag and
        // does a full reload.
        mOptionalChanged = true;
    }

    /**
     * Type 1 reloads only when the list is empty or the watchlist changed. Types 2 and 3 always
     * reload, and type 4 loads the next page. Any other case only refreshes quotes. For example,
     * type 1 with 20 shown items and no watchlist change re-requests quotes for mNewsList, which
     * is the last page received rather than the whole adapter list.
     */
    @Override
    public void startRefreshData(int refreshType) {
        if (!isVisibleToUser()) {
            return;
        }
        if ((refreshType == 1 && (mAdapter.getItemCount() == 0 || mOptionalChanged)) || refreshType == 2 || refreshType == 3) {
            getData(refreshType);
            mOptionalChanged = false;
        } else if (refreshType == 4) {
            getData(refreshType);
        } else { // 只刷新当前列表的行情
            if (mNewsList != null && !mOptionalChanged) {
                reqHqData(mNewsList);
            }
        }
    }

    /**
     * The session key is empty when no user is signed in. Tab types other than 2 and 3 send no
     * request.
     */
    private void getData(int refreshType) {
        String sessionKey = "";
        AccountInfo userInfo = UserApi.getUserInfo(mContext);
        if (userInfo != null) {
            sessionKey = userInfo.getSessionKey();
        }
        if (mTabType == 2) {
            if (!getTagSuccess) {
                getTagList(2, sessionKey, refreshType);
            } else {
                refreshNoticeData(sessionKey, mColumn, refreshType);
            }
        } else if (mTabType == 3) {
            getBriefList(513, sessionKey, refreshType);
        }
    }

    @Override
    public void onNetworkAvailable() {
        if (!isVisibleToUser()) {
            return;
        }
        // Type 3 forces a reload even if items are shown. Calls with no earlier failure are
        // ignored.
        if (mRequestFailed) {
            showLoadingView();
            startRefreshData(3);
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            // Cancels the quote request that reqHqData registers under id 0.
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * 获取新闻标签名称
     */
    private void getTagList(int kind, String sessionKey, int refreshType) {
        // Requests the tag list (called with kind 2). On success it rebuilds the chip row, selects
        // the first tag, and then loads news for it.
        final Context context = getContext();
        NewsApi.requestNewsByKind(context, kind, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                // The response is dropped when the tab is hidden. In that case no news request
                // follows, and getTagSuccess stays false.
                if (!isVisibleToUser()) {
                    return;
                }
                if (newsListResult.isSuccess()) {
                    getTagSuccess = true;
                    mTagContainer.removeAllViews();
                    List<NewsQuery> list = newsListResult.getColumnList();
                    // When the list is empty, mColumn keeps its previous value, which may be null,
                    // so the news request goes out without a tag filter.
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            TextView child = (TextView) LayoutInflater.from(context).inflate(LayoutRes2.up_news_optional_tag_view, mTagContainer, false);
                            NewsQuery column = list.get(i);
                            // The first tag becomes the current column, and the adapter is told
                            // its kind before the news arrives.
                            if (i == 0) {
                                mColumn = column;
                                child.setSelected(true);
                                mAdapter.setColumnType(getColumnInt(mColumn));
                            }
                            child.setText(column.name);
                            child.setTag(column);
                            child.setOnClickListener(mTagClickListener);
                            mTagContainer.addView(child);
                        }
                    }
                    refreshNoticeData(sessionKey, mColumn, refreshType);
                } else {
                    mRequestFailed = true;
                    mRefreshLayout.stop();
                    showErrorView();
                }
                // The tag bar is shown only when at least one chip exists. This also hides it
                // after a failed first load.
                if (mTagContainer.getChildCount() > 0) {
                    mTagLayout.setVisibility(View.VISIBLE);
                } else {
                    mTagLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns -1 for a null column, otherwise the column's kind.
     */
    private int getColumnInt(NewsQuery column) {
        int columnInt = -1;
        if (column != null) {
            columnInt = column.kind;
        }
        return columnInt;
    }

    private void refreshNoticeData(String sessionKey, NewsQuery column, final int refreshType) {
        // Defaults to kind 22 and no column filter. On tab 2 with a selected column, both the kind
        // and the filter come from that column.
        int tagKind = 22;
        NewsQuery[] columns = null;
        if (column != null) {
            columns = new NewsQuery[1];
            columns[0] = column;
            if (mTabType == 2) {
                tagKind = column.kind;
            }
        }
        StockInfoLite[] stockInfoLites = null;
        // Watchlist stocks of type 0 go into the request as market and code pairs. The array stays
        // null when the watchlist is empty.
        List<OptionalStock> optionalData = OptionalDataApi.loadOptionalDataByType(mContext, 0);
        if (optionalData != null && !optionalData.isEmpty()) {
            stockInfoLites = new StockInfoLite[optionalData.size()];
            for (int i = 0; i < optionalData.size(); ++i) {
                stockInfoLites[i] = getStockInfoLiteFromOpt(optionalData.get(i));
            }
        }
        // Types 0, 1 and 2 request the first page with id "-1" and flag 0. Any other type,
        // including the type-3 network retry, continues after the last shown item. For example,
        // type 4 with a last item id of "x" sends "x" and flag 1. If there is no last item, it
        // sends "-1" with flag 1.
        NewsItem lastNews = mAdapter.getItem(mAdapter.getItemCount() - 1);
        String lastId = (refreshType != 2 && refreshType != 0 && refreshType != 1 && lastNews != null)
                ? lastNews.id
                : "-1";
        boolean reqFirstPage = refreshType == 2 || refreshType == 0 || refreshType == 1;
        // 0: 从头加载, 1: 接在最后一条之后加载
        final int loadFlag = reqFirstPage ? 0 : 1;

        final int finalTagKind = tagKind;
        NewsApi.requestNewsFull(getContext(), PAGE_NUM, sessionKey, finalTagKind, lastId, loadFlag, columns, stockInfoLites, true, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                // The refresh animation is stopped before the result is applied, on success and on
                // failure alike.
                mRefreshLayout.stop();
                onResponse(newsListResult, refreshType, loadFlag);
            }
        });
    }

    /**
     * Same paging rules as refreshNoticeData. The response is handled inline here instead of by
     * onResponse, and it does not scroll to the top on type 2.
     */
    private void getBriefList(int tagKind, String sessionKey, int refreshType) {
        mIsRequesting = true;
        StockInfoLite[] stockInfoLites = null;
        List<OptionalStock> optionalData = OptionalDataApi.loadOptionalDataByType(mContext, 0);
        if (optionalData != null && !optionalData.isEmpty()) {
            stockInfoLites = new StockInfoLite[optionalData.size()];
            for (int i = 0; i < optionalData.size(); ++i) {
                stockInfoLites[i] = getStockInfoLiteFromOpt(optionalData.get(i));
            }
        }
        NewsItem lastNews = mAdapter.getItem(mAdapter.getItemCount() - 1);
        String lastId = (refreshType != 2 && refreshType != 0 && refreshType != 1 && lastNews != null)
                ? lastNews.id
                : "-1";
        boolean reqFirstPage = refreshType == 2 || refreshType == 0 || refreshType == 1;
        // 0: 从头加载, 1: 接在最后一条之后加载
        final int loadMode = reqFirstPage ? 0 : 1;

        NewsApi.requestNewsWithLites(mContext, sessionKey, tagKind, lastId, loadMode, PAGE_NUM, "", true, stockInfoLites, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                // Checks isAdded rather than visibility, so a result that arrives while the tab is
                // hidden is still applied.
                if (!isAdded()) {
                    return;
                }
                // An append starts counting from the current items, and a first-page load starts
                // from zero. For example, 40 shown items plus an empty append page gives 40, which
                // keeps the list. An empty first page gives 0, which clears the list and shows the
                // empty view.
                int allCount = (loadMode == 1) ? mAdapter.getItemCount() : 0;
                mRequestFailed = !newsListResult.isSuccess();
                if (newsListResult.isSuccess()) {
                    mNewsList = newsListResult.getNewsList();
                    if (mNewsList != null && !mNewsList.isEmpty()) {
                        // For example, a page of 12 items is under 20, so the footer is added and
                        // load-more is disabled.
                        boolean noMoreData = mNewsList.size() < PAGE_NUM;
                        mAdapter.clearFootView();
                        if (noMoreData) {
                            mAdapter.addFootView(mFootView);
                        }
                        allCount += mNewsList.size();
                        // Quote highlighting is turned off while new rows are bound. The quote
                        // request then covers the adapter's full list, not just this page.
                        mAdapter.setRefreshHq(false);
                        mAdapter.setNewsListData(mNewsList, loadMode);
                        reqHqData(mAdapter.getNewsListData());
                        mRefreshLayout.setLoadMoreEnabled(!noMoreData);
                        showRecyclerView();
                    } else {
                        // An empty append page marks the end of the list: the footer is added and
                        // load-more is turned off, but only when items are already shown.
                        if (mAdapter.getItemCount() > 0) {
                            mAdapter.clearFootView();
                            mAdapter.addFootView(mFootView);
                            mRefreshLayout.setLoadMoreEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    if (allCount == 0) {
                        mAdapter.clearFootView();
                        showEmptyView();
                        mAdapter.clearData();
                    }
                } else {
                    // On failure the shown items are kept. The error view appears only when the
                    // list is empty.
                    mLoadingView.setVisibility(View.GONE);
                    if (mAdapter.getItemCount() == 0) {
                        showErrorView();
                    }
                }
                mRefreshLayout.stop();
            }
        });
    }

    /**
     * Copies the market id and code of a watchlist entry into the request type used by the news
     * API.
     */
    private StockInfoLite getStockInfoLiteFromOpt(OptionalStock optionalStock) {
        StockInfoLite stockInfoLite = new StockInfoLite();
        stockInfoLite.hqMarket = optionalStock.marketId;
        stockInfoLite.secCode = optionalStock.code;
        return stockInfoLite;
    }

    /**
     * Builds one quote key from the first linked stock of each item. It returns early when no item
     * has a stock. Items with several linked stocks only get quotes for the first one.
     */
    private void reqHqData(final List<NewsItem> data) {
        if (data == null) return;
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        for (NewsItem u : data) {
            List<NewsLink> nLinks = u.stocks;
            if (nLinks != null && !nLinks.isEmpty()) {
                NewsLink link = nLinks.get(0);
                request.addKey(link.setCode, link.code);
            }
        }
        if (request.getMarketTypeCount() == 0) return;
        if (mMonitor != null) {
            // Cancelling id 0 first keeps only the newest quote request alive, so an older
            // response cannot overwrite newer figures.
            mMonitor.cancelRequests(0);
            mMonitor.requestType6(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isVisibleToUser()) {
                        return;
                    }
                    if (result.isSuccess() && result.getPrimaryList() != null) {
                        // Quotes are indexed by StockUtil.buildKey so each link can be matched
                        // with the same key built from its own market and code.
                        HashMap<String, StockQuote> quotes = new HashMap<>(result.getPrimaryList().size());
                        for (StockQuote quote : result.getPrimaryList()) {
                            quotes.put(StockUtil.buildKey(quote.setCode, quote.code), quote);
                        }
                        for (NewsItem u : data) {
                            List<NewsLink> nLinks = u.stocks;
                            if (nLinks == null || nLinks.isEmpty()) continue;
                            NewsLink link = nLinks.get(0);
                            StockQuote quote = quotes.get(StockUtil.buildKey(link.setCode, link.code));
                            if (quote != null) {
                                // The figures are written into the NewsLink objects themselves.
                                // Because data is usually the adapter's own list, the adapter sees
                                // them without being given new data.
                                link.changeRatio = quote.changeRatio;
                                link.changeValue = quote.changeValue;
                                link.nowPrice = quote.nowPrice;
                            }
                        }
                        // The redraw is skipped while the list scrolls. The values are already
                        // stored and will show on the next rebind.
                        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            mAdapter.setRefreshHq(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * The footer is inflated without a parent, so it gets explicit RecyclerView layout params:
     * full width and the shared footer height.
     */
    private void initFootView() {
        mFootView = LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_foot_view, null);
        int footHeight = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
        mFootView.setLayoutParams(layoutParams);
    }

    /**
     * Handles tag-news pages with the same counting and footer rules as getBriefList. It also
     * hides the loading view first and returns to the top after a pull-refresh.
     */
    private void onResponse(NewsListResult newsListResult, int refreshType, int loadFlag) {
        mLoadingView.setVisibility(View.GONE);
        int allCount = (loadFlag == 1) ? mAdapter.getItemCount() : 0;
        mRequestFailed = !newsListResult.isSuccess();
        if (newsListResult.isSuccess()) {
            mNewsList = newsListResult.getNewsList();
            if (mNewsList != null && !mNewsList.isEmpty()) {
                boolean noMoreData = mNewsList.size() < PAGE_NUM;
                mAdapter.clearFootView();
                if (noMoreData) {
                    mAdapter.addFootView(mFootView);
                }
                allCount += mNewsList.size();
                mAdapter.setRefreshHq(false);
                mAdapter.setNewsListData(mNewsList, loadFlag);
                reqHqData(mAdapter.getNewsListData());
                mRefreshLayout.setLoadMoreEnabled(!noMoreData);
                showRecyclerView();
            } else {
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.clearFootView();
                    mAdapter.addFootView(mFootView);
                    mRefreshLayout.setLoadMoreEnabled(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
            if (allCount == 0) {
                mAdapter.clearFootView();
                showEmptyView();
                mAdapter.clearData();
            }
            // Only pull-to-refresh (type 2) scrolls to the top. Load-more and network retries keep
            // the current scroll position.
            if (refreshType == 2) {
                mListView.scrollToPosition(0);
            }
        } else {
            // A failed load keeps any items already shown. The error view is used only when the
            // list is empty.
            if (mAdapter.getItemCount() == 0) {
                showErrorView();
            }
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        // Shows the data-empty state with the watchlist no-news message.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, mContext.getResources().getString(StringRes2.up_news_optional_nodata));
    }

    private void showErrorView() {
        // When items are already shown they stay visible, and no error state is drawn over them.
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        // Tapping retry goes through onNetworkAvailable, so it reloads only while mRequestFailed
        // is set and the tab is visible.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }
}
