/*
 * Shows a paged list of news, notices or research for one security. The news type sets the tab
 * title, the adapter mode and the request category from getRequestType, and it survives recreation
 * through the saved instance state. startRefreshData calls NewsApi.requestNewsByRange. A load-more
 * (refresh type NEWS_TYPE_ZX) asks for the items after the last loaded id and appends them. Any
 * other refresh reloads from the start and replaces the list. The callback hides the loading view,
 * turns load-more on or off depending on whether a full page came back, and shows the empty or
 * network view only when the adapter holds nothing.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketStockNewsAdapter;
import com.velrodor.market.view.MarketStockNoticeHeaderView;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.model.NewsQuery;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯公告/研报的列表Pager
 */
public class MarketStockNewsFragment extends MarketBaseFragment implements MarketStockNoticeHeaderView.OnTabSelectedListener {

    /**
     * List kinds chosen in newInstance. NEWS_TYPE_ZX is also the refresh-type value that
     * startRefreshData treats as "append the next page".
     */
    public static final int NEWS_TYPE_NEWS = 1;
    public static final int NEWS_TYPE_NOTICE = 2;
    public static final int NEWS_TYPE_RESEARCH = 3;
    public static final int NEWS_TYPE_ZX = 4;
    /**
     * Page size. Reloads also use it as the minimum limit, and a shorter page turns load-more off.
     */
    public static final int PAGE_NUM = 20;

    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private View mLoadingView;

    private MarketStockNewsAdapter mAdapter;

    /**
     * Items on screen. A full reload replaces it with the result's list object, and a load-more
     * appends to it.
     */
    private List<NewsItem> mNewsList = new ArrayList<>();

    /**
     * Set by newInstance and restored from "news_type" in onCreate. mData itself is not saved by
     * this class.
     */
    private int mNewsType;

    public MarketStockNewsFragment() {
    }

    public static MarketStockNewsFragment newInstance(int newsType, StockQuote data) {
        MarketStockNewsFragment newsFragment = new MarketStockNewsFragment();
        newsFragment.mNewsType = newsType;
        newsFragment.mData = data;
        return newsFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // NEWS_TYPE_NEWS and NEWS_TYPE_ZX both fall through to the news title.
        if (mNewsType == NEWS_TYPE_NOTICE) {
            return context.getString(MarketStringRes.up_market_stock_factor_tab_notice);
        } else if (mNewsType == NEWS_TYPE_RESEARCH) {
            return context.getString(MarketStringRes.up_market_stock_factor_tab_research);
        }
        return context.getString(MarketStringRes.up_market_stock_factor_tab_news);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_news_fragment;
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote data) {
        // Uses mAdapter, which exists only after initView has run.
        mAdapter.setSetCode(data.setCode);
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(MarketIds.up_market_refresh_layout);
        mRecyclerView = rootView.findViewById(MarketIds.up_market_list_view);
        mEmptyView = rootView.findViewById(MarketIds.up_market_empty_view);
        mLoadingView = rootView.findViewById(MarketIds.up_market_loading_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, replacing the whole list redraws without change animations.
        mRecyclerView.setItemAnimator(null);
        int padding = getResources().getDimensionPixelSize(DimenRes2.up_common_item_padding_left);
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext(), padding, padding);
        itemDecoration.setEnableFooterDivider(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new MarketStockNewsAdapter(getContext(), mNewsType);
        mAdapter.setOnTabSelectedListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more starts enabled. Each successful page then sets it by the page size.
        mRefreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(mRefreshLayout);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Load-more passes NEWS_TYPE_ZX, which makes startRefreshData append instead of replace.
        startRefreshData(NEWS_TYPE_ZX);
    }

    @Override
    public void startRefreshData(final int refreshType) {
        if (mData == null) {
            return;
        }
        AccountInfo accountInfo = UserApi.getUserInfo(getContext());
        // A user who is not logged in sends an empty session key.
        String sessionKey = accountInfo != null ? accountInfo.getSessionKey() : "";
        String newsId = "";
        int originType = 0;
        int recordLimit = PAGE_NUM;
        // Example with 40 items loaded. A load-more sends originType 1, the 40th item's id and a
        // limit of 20. A plain refresh sends originType 0, an empty id and a limit of max(20, 40)
        // = 40, so the list keeps its depth. A load-more on an empty list sends the same values as
        // a first page, but still appends.
        if (refreshType == NEWS_TYPE_ZX && mNewsList.size() > 0) {
            originType = 1;
            newsId = mNewsList.get(mNewsList.size() - 1).id;
        } else if (refreshType != NEWS_TYPE_ZX) {
            recordLimit = Math.max(PAGE_NUM, mNewsList.size());
        }
        NewsApi.requestNewsByRange(getContext(), sessionKey, getRequestType(mData.setCode, mData.category, mData.subCategory), mData.code, newsId, originType, recordLimit, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult result) {
                // Results that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (!isAdded()) {
                    return;
                }
                // The refresh spinner and the loading view stop whatever the outcome.
                stopRefreshLayout();
                mLoadingView.setVisibility(View.GONE);
                if (result != null && result.isSuccess()) {
                    mEmptyView.setVisibility(View.GONE);
                    if (result.getNewsList() != null) {
                        int size = result.getNewsList().size();
                        if (size > 0) {
                            if (refreshType == NEWS_TYPE_ZX) {
                                mNewsList.addAll(result.getNewsList());
                            } else {
                                mNewsList = result.getNewsList();
                            }
                            mAdapter.setNewsListData(mNewsList, mData.name);
                            // Fewer than 20 items means no further page. For example, 12 items
                            // disables load-more.
                            if (size < PAGE_NUM) {
                                // A later full page turns load-more back on.
                                mRefreshLayout.setLoadMoreEnabled(false);
                            } else {
                                mRefreshLayout.setLoadMoreEnabled(true);
                            }
                            return;
                        }
                    }
                    // A successful but empty result shows the empty state only when nothing is
                    // listed. An empty load-more page keeps the existing items and leaves
                    // load-more as it was.
                    if (mAdapter.getDataCount() == 0) {
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null);
                        mAdapter.clearFootView();
                    }
                } else {
                    // On failure, items already listed stay and no error is shown. With none, the
                    // empty view is chosen by network state.
                    if (mAdapter.getDataCount() == 0) {
                        mAdapter.clearFootView();
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null);
                        } else {
                            // The retry click hides the network view, shows loading, and reloads
                            // from the start with refresh type 0.
                            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setVisibility(View.GONE);
                                    mLoadingView.setVisibility(View.VISIBLE);
                                    startRefreshData(0);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests made here are not tracked, so there is nothing to cancel.
     */
    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onTabSelected(int newType, NewsQuery newsQuery) {
        mAdapter.clearFootView();
        mAdapter.setNewsListData(null);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public int getNewsType() {
        return mNewsType;
    }

    /**
     * Maps the news type and the security's codes to the request category. The first matching
     * branch wins. In the last branch, setCode 2, 64 or 69 returns 54, or 1351 when subCategory is
     * 7005, before the category 0x05 check is reached. Securities matching isIndexOfType5 return
     * 22 and so never reach 1322.
     */
    private int getRequestType(int setCode, int category, int subCategory) {
        if (mNewsType == NEWS_TYPE_NOTICE) {
            if (category == 0x09) {
                return 43;
            } else if (setCode == 2 || setCode == 64 || setCode == 69) {
                return subCategory == 7005 ? 1352 : 55;
            } else if (setCode == 7 || category == 0x10) {
                return 1340;
            } else {
                return 23;
            }
        } else if (mNewsType == NEWS_TYPE_ZX) {
            if (category == 0x06) {
                return 40;
            } else if (category == 0x07) {
                return 42;
            } else {
                return 41;
            }
        } else {
            if (setCode == 2 || setCode == 64 || setCode == 69) {
                return subCategory == 7005 ? 1351 : 54;
            } else if (MarketCodes.isType131415(setCode)) {
                return 1325;
            } else if (MarketCodes.isIndexOfType5(setCode, category)) {
                return 22;
            } else if (category == 0x05) {
                return 1322;
            } else {
                return 22;
            }
        }
    }
}
