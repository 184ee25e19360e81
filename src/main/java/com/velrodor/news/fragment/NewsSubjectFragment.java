/*
 * Shows a pageable list of news items fetched through NewsApi, then fills in change figures for
 * the stocks each item links to from a market quote request. initView wires the list, adapter and
 * refresh layout and shows the loading view. startRefreshData picks either a first-page request or
 * a request for the page after the adapter's last item. The response callback hands the data to
 * the adapter, turns load-more on or off, and switches between the list, empty and error views.
 * Quotes come through UPMarketMonitorAgent, and stopRefreshData cancels them with the same request
 * id 0 used when they were sent.
 */
package com.velrodor.news.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.adapter.NewsSubjectAdapter;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题快讯页面
 */
public class NewsSubjectFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    private RecyclerView mListView;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mUPRefreshLayout;
    private NewsSubjectAdapter mAdapter;
    /**
     * Set from every list response and read by onNetworkAvailable, so a reconnect re-requests the
     * first page only after a failed request.
     */
    private boolean mRequestFailed;//上次请求结果
    /**
     * Created in initView; id 0 is shared by requestType6 in reqHqData and cancelRequests in
     * stopRefreshData.
     */
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_news_subject_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mListView = (RecyclerView) view.findViewById(ViewIds.up_news_subject_list_view);
        mLoadingView = view.findViewById(ViewIds.up_news_progress_bar);
        mEmptyView = (UPEmptyView) view.findViewById(ViewIds.up_news_empty_view);
        mUPRefreshLayout = (UPRefreshLayout) view.findViewById(ViewIds.up_news_refresh_layout);
        // With pull-to-refresh off, only load-more gestures reach this listener, so the empty
        // onRefresh is never the path that loads data.
        mUPRefreshLayout.setRefreshEnabled(false);//禁用刷新
        mUPRefreshLayout.setLoadMoreEnabled(true);
        mUPRefreshLayout.setRefreshListener(this);
        mAdapter = new NewsSubjectAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // The loading view stays up until the first response switches to the list, the empty view
        // or the error view.
        showLoadingView();
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Flag 4 is the only branch in startRefreshData that requests the page after the adapter's
        // last item.
        startRefreshData(4);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onNetworkAvailable() {
        // Retries are skipped while the page is not visible, so a reconnect in the background
        // sends nothing.
        if (!isVisibleToUser()) {
            return;
        }
        //上次加载失败 获取失败
        if (mRequestFailed) {
            showLoadingView();
            // Flag 3 always restarts from the first page, whatever the adapter already holds.
            startRefreshData(3);
        }
    }

    @Override
    public void startRefreshData(int refreshFlag) {
        // Flags 2 and 3 always fetch 20 items from "-1". Flag 1 does so only when the adapter is
        // empty, so returning to a filled page sends nothing. Any other flag except 4 does
        // nothing.
        if ((refreshFlag == 1 && mAdapter.getItemCount() == 0) || refreshFlag == 2 || refreshFlag == 3) {
            getBriefList("-1", 0, 20);
        } else if (refreshFlag == 4) {
            String lastId = mAdapter.getLastItemNewId();
            int afterTime = 1;
            // After value 1 with the last item's id asks for items following it, and the same
            // value is passed on to setNewsListData.
            getBriefList(mAdapter.getLastItemNewId(), afterTime, 20);
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    private void getBriefList(String lastRptid, final int after, final int requestNum) {
        AccountInfo accountInfo = UserApi.getUserInfo(getContext());
        // With no account, the request carries an empty user string instead of a session key.
        String user = accountInfo != null ? accountInfo.getSessionKey() : "";
        NewsApi.requestNewsPage(getContext(), user, 1310, lastRptid, after, requestNum, "-1", new NewsListCallback() {

            @Override
            public void onNewsListLoaded(NewsListResult result) {
                // Once the fragment is detached, the response is dropped before any view is
                // touched.
                if (!isAdded()) {
                    return;
                }

                //加载更多逻辑
                int oldItemsCount = mAdapter.getItemCount();
                mRequestFailed = !result.isSuccess();
                if (result.isSuccess()) {
                    List<NewsItem> newsListItems = result.getNewsList();
                    //请求数据为空
                    boolean loadMore = true;
                    if (newsListItems != null && !newsListItems.isEmpty()) {
                        oldItemsCount += newsListItems.size();
                        loadMore = newsListItems.size() < 20;
                        mAdapter.setNewsListData(newsListItems, after);
                        // Quotes are requested for the adapter's whole list, not just the new
                        // page, so earlier items get refreshed figures too.
                        reqHqData(mAdapter.getNewsList());
                        showRecyclerView();
                    }
                    //请求数据 但是总数为空
                    if (oldItemsCount == 0) {
                        showEmptyView();
                    }
                    mUPRefreshLayout.setLoadMoreEnabled(!loadMore);
                } else {
                    // On failure, items already shown stay visible; the error view appears only
                    // when the list is empty.
                    if (oldItemsCount == 0) {
                        showErrorView();
                    }
                }
                // Runs on both success and failure, so the load-more indicator always ends.
                mUPRefreshLayout.stop();
            }
        });
    }

    /**
     * Builds one quote request keyed by every linked stock's setCode and code, skipping items
     * without stocks. It returns without sending when no key was added. On success it indexes
     * results by StockUtil.buildKey and writes changeRatio and changeValue onto the matching
     * NewsLink objects in place, which the adapter shows on its next bind.
     */
    private void reqHqData(final List<NewsItem> mBrArrayPreLists) {
        if (mBrArrayPreLists == null) {
            return;
        }
        QuoteRequest2 quoteRequest = new QuoteRequest2();
        quoteRequest.setModeFlag(true);
        for (NewsItem data : mBrArrayPreLists) {
            List<NewsLink> objList = data.stocks;
            if (objList == null) {
                continue;
            }
            for (NewsLink newsLink : objList) {
                quoteRequest.addKey(newsLink.setCode, newsLink.code);
            }

        }
        if (quoteRequest.getMarketTypeCount() == 0) {
            return;
        }
        if (mMonitor != null) {
            mMonitor.requestType6(0, quoteRequest, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess() && result.getPrimaryList() != null) {
                        // Keying by buildKey lets a stock linked from several items receive the
                        // same quote.
                        Map<String, StockQuote> quoteMap = new HashMap<>(result.getPrimaryList().size());
                        for (StockQuote quote : result.getPrimaryList()) {
                            quoteMap.put(StockUtil.buildKey(quote.setCode, quote.code), quote);
                        }
                        for (NewsItem data : mBrArrayPreLists) {
                            List<NewsLink> objList = data.stocks;
                            if (objList == null) {
                                continue;
                            }
                            for (NewsLink obj : objList) {
                                StockQuote quote = quoteMap.get(StockUtil.buildKey(obj.setCode, obj.code));
                                if (quote != null) {
                                    obj.changeRatio = quote.changeRatio;
                                    obj.changeValue = quote.changeValue;
                                }
                            }
                        }
                        // While the list is scrolling, no refresh is forced; updated links show
                        // when rows are rebound.
                        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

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
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(StringRes2.up_news_no_data));
    }

    /**
     * The retry button routes through onNetworkAvailable, so a click reloads only if the page is
     * visible and the last request failed.
     */
    private void showErrorView() {
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }
}
