/*
 * Shows news about the user's watchlist stocks in a pull-to-refresh list, switching among login
 * prompt, empty-watchlist prompt, loading spinner, empty or error view, and the list itself. A
 * full refresh clears everything and, for types 20 and 21, first loads column tags, then requests
 * the ordered news-id list for the selected column and watchlist, then fetches details for at most
 * 20 ids at a time. Load-more takes the next ids from the per-column id response kept in mCache.
 * mIsRequesting blocks tag switching while a request chain is open. mDataChanged defers a refresh
 * until startRefreshData(1) runs while the fragment is visible.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsDetailCallback;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsDetail;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.model.NewsQuery;
import com.velrodor.optional.DimenIds;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.StringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.adapter.UPOptionalNewsAdapter;
import com.velrodor.taf.protocol.FCS.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class UPOptionalNewsFragment extends UPOptionalBaseFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    /**
     * Message code whose delivery hides the float banner; showFloatLayout posts it 1500 ms after
     * showing the banner.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_FLOAT_LAYOUT:
                    mFloatLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Clicks are ignored while an id or detail request is open or the layout is refreshing or
     * loading, so mColumn cannot change under a pending callback. Clicking the already selected
     * tag only shows the list. A new tag deselects all siblings, becomes the single selected one,
     * and asks the refresh layout to start refreshing; onRefresh is this listener's path into
     * startRefreshData(2).
     */
    private View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mIsRequesting || mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                return;
            }
            showRecyclerView();
            NewsQuery column = (NewsQuery) v.getTag();
            if (column != null && column != mColumn) {
                mColumn = column;
                for (int i = 0, size = mTagContainer.getChildCount(); i < size; ++i) {
                    mTagContainer.getChildAt(i).setSelected(false);
                }
                v.setSelected(true);
                mAdapter.setColumnType(getColumnInt(mColumn));
                mRefreshLayout.startRefreshing();
            }
        }
    };

    /**
     * Passed to the adapter and every NewsApi call; refreshData maps 20 and 21 to tag kinds 2 and
     * 1, and any other value skips tags.
     */
    private int mType;

    private ViewGroup mTagLayout;
    private LinearLayout mTagContainer;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mListView;
    private View mFloatLayout;
    private TextView mFloatText;
    private View mLoadingView;
    private UPEmptyView mLoginView;
    private UPEmptyView mNoOptionalView;
    private UPEmptyView mEmptyView;

    private UPOptionalNewsAdapter mAdapter;

    /**
     * Watchlist as request parameters, built by onOptionalDataChange; stays null until that method
     * first runs.
     */
    private StockInfo[] mStockInfos;

    /**
     * Selected tag's query; null when no tags exist, which getColumnInt turns into the key -1.
     */
    private NewsQuery mColumn = null;

    /**
     * Set by failed id or detail requests and cleared by a successful id response;
     * onNetworkAvailable retries only while it is true.
     */
    private boolean mRequestFailed = false;
    /**
     * True from the start of an id or detail request until its callback stops loading; an id
     * success that goes on to fetch details leaves it true for getNewsList to clear.
     */
    private boolean mIsRequesting = false;
    /**
     * Marks that the watchlist, login state or a result changed while the fragment was hidden, so
     * the next startRefreshData(1) reloads.
     */
    private boolean mDataChanged = false;

    /**
     * Keyed by column kind, holds the id response whose first detail page loaded; supplies lastId
     * for pull-to-refresh and the ids for load-more, and is emptied on every full refresh.
     */
    private SparseArray<NewsDetail> mCache = new SparseArray<>();

    /**
     * mType must be set here, before initView hands it to the adapter.
     */
    public static UPOptionalNewsFragment instance(int type) {
        UPOptionalNewsFragment fragment = new UPOptionalNewsFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.up_optional_news_fragment;
    }

    @Override
    public void initView(View contentView) {
        mTagLayout = contentView.findViewById(ViewIds.up_market_news_tag_layout);
        mTagContainer = contentView.findViewById(ViewIds.up_market_news_tag_container);
        mRefreshLayout = contentView.findViewById(ViewIds.up_market_refresh_layout);
        mListView = contentView.findViewById(ViewIds.up_market_news_list_view);
        mFloatLayout = contentView.findViewById(ViewIds.up_market_news_float_layout);
        mFloatText = contentView.findViewById(ViewIds.up_market_news_float_text_tv);
        mLoadingView = contentView.findViewById(ViewIds.up_market_news_progress_bar);
        mLoginView = contentView.findViewById(ViewIds.up_market_news_login_layout);
        mNoOptionalView = contentView.findViewById(ViewIds.up_market_news_no_optional_layout);
        mEmptyView = contentView.findViewById(ViewIds.up_market_news_no_data);

        Context context = getContext();
        Resources res = getResources();

        mLoginView.setButtonClickListener(this);
        mNoOptionalView.setButtonClickListener(this);

        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        // Any exception thrown during child layout is swallowed, so that layout pass is skipped
        // instead of ending the app.
        mListView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    // ignored
                }
            }
        });
        mListView.addItemDecoration(new UPDividerItemDecoration(context, res.getDimensionPixelSize(DimenIds.up_common_item_padding_left)));
        // The adapter asks this callback whether the fragment is visible to the user.
        mAdapter = new UPOptionalNewsAdapter(context, mType, new UPOptionalNewsAdapter.ActiveCallback() {
            @Override
            public boolean isActive() {
                return UPOptionalNewsFragment.this.isVisibleToUser();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * Null or empty input gives an empty array rather than null. Loads at once when visible,
     * otherwise only flags the change for later.
     */
    public void onOptionalDataChange(List<OptionalStock> stockList) {
        List<StockInfo> infoList = new ArrayList<>();
        if (stockList != null && !stockList.isEmpty()) {
            for (OptionalStock stock : stockList) {
                StockInfo info = new StockInfo();
                info.stock_code = stock.code;
                info.stock_name = stock.name;
                info.market = stock.marketId;
                infoList.add(info);
            }
        }
        mStockInfos = infoList.toArray(new StockInfo[0]);
        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    public void onLoginStateChange() {
        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    /**
     * Type 1 reloads fully only when a change was deferred or the list has no items. Type 2, used
     * by pull-to-refresh, rechecks login and watchlist and, when both exist, requests ids newer
     * than the cached last id for the current column. With no cache it sends "-1".
     */
    @Override
    public void startRefreshData(int type) {
        if (type == 1) {
            if (mDataChanged) {
                refreshData();
                // Cleared only after the reload starts, so a hidden-time callback that sets it
                // again during this reload is kept.
                mDataChanged = false;
            } else if (mAdapter.getItemCount() == 0) {
                refreshData();
            }
        } else if (type == 2) {
            Context context = getContext();
            AccountInfo accountInfo = UserApi.getUserInfo(context);
            if (accountInfo == null) {
                mRefreshLayout.stop();
                showLoginView();
            } else {
                List<OptionalStock> stockList = OptionalDataApi.getOptionalData(context);
                if (stockList == null || stockList.isEmpty()) {
                    mRefreshLayout.stop();
                    showNoOptionalView();
                } else {
                    mAdapter.updateHqData(20);
                    String lastId;
                    // The cached lastId lets getNewsIdList recognise an unchanged result and show
                    // the "no new items" banner instead of reloading.
                    NewsDetail cache = mCache.get(getColumnInt(mColumn));
                    if (cache != null) {
                        lastId = cache.getLastId();
                    } else {
                        lastId = "-1";
                    }
                    getNewsIdList(context, accountInfo.sessionKey, 0, lastId);
                }
            }
        }
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Also reached from the error view's retry button. A hidden fragment, or one whose last
     * request succeeded, does nothing.
     */
    @Override
    public void onNetworkAvailable() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mRequestFailed) {
            refreshData();
        }
    }

    @Override
    public void onClick(View view) {
        final Context context = getContext();
        if (view == mLoginView) {
            RouterUtil.openLoginWithFlags(context, new boolean[0]);
        } else if (view == mNoOptionalView) {
            RouterUtil.openSearch(context);
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData(2);
    }

    /**
     * Without a cached id response for the column there are no ids to page through, so loading
     * stops at once.
     */
    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        super.onRefresh(layout);
        final NewsDetail cache = mCache.get(getColumnInt(mColumn));
        if (cache != null) {
            getNewsList(cache, 1);
        } else {
            layout.stop();
        }
    }

    /**
     * Counts items that come before the previously first cached item, i.e. the new ones. Example:
     * new ids [e,d,c,b] with cached first id c gives 2. An empty cache, or a cached first id not
     * found, gives the whole size.
     */
    private int getNewSize(List<NewsItem> list, List<NewsItem> cacheList) {
        int size = list.size();
        if (cacheList == null || cacheList.isEmpty()) {
            return size;
        }
        String lastId = cacheList.get(0).id;
        for (int i = 0; i < size; ++i) {
            if (TextUtils.equals(list.get(i).id, lastId)) {
                return i;
            }
        }
        return size;
    }

    /**
     * Sends mode, 500, the selected column, lastId and the watchlist. In the callback, a returned
     * lastId equal to the one sent means nothing changed, so it shows a zero-count banner. An
     * empty id list clears the column and shows the empty view. Otherwise it starts the detail
     * fetch and leaves loading running for that request to stop. A hidden fragment only stops and
     * flags a deferred refresh.
     */
    private void getNewsIdList(final Context context, String sessionKey, int mode, final String lastId) {
        mIsRequesting = true;
        NewsApi.requestNewsWithStocks(context, sessionKey, mType, "-1", mode, 500, mColumn, lastId, mStockInfos, new NewsDetailCallback() {
            @Override
            public void onNewsDetailLoaded(NewsDetail newsDetail) {
                if (!isVisibleToUser()) {
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                    mDataChanged = true;
                    return;
                }
                boolean requestSuccess = newsDetail != null && newsDetail.isSuccess();
                boolean stopLoading = false;
                if (requestSuccess) {
                    mRequestFailed = false;
                    String id = newsDetail.getLastId();
                    if (TextUtils.equals(id, lastId)) {
                        showFloatLayout(0);
                        stopLoading = true;
                    } else {
                        List<String> ss = newsDetail.getNewsIds();
                        final int columnType = getColumnInt(mColumn);
                        if (ss == null || ss.isEmpty()) {
                            mAdapter.setNewsListData(null, columnType);
                            showEmptyView();
                            stopLoading = true;
                        } else {
                            // mIsRequesting and the refresh spinner stay on; getNewsList's
                            // callback stops them.
                            getNewsList(newsDetail, 0);
                            mAdapter.setStockList(columnType, newsDetail.getStockList());
                        }
                    }
                } else {
                    // A null or unsuccessful response shows the error view (only if the list is
                    // empty) and always a network-error toast.
                    stopLoading = true;
                    mRequestFailed = true;
                    showErrorView();
                    ToastBuilder.makeText(context, StringIds.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                }
                if (stopLoading) {
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                }
            }
        });
    }

    /**
     * Mode 0 takes the first up to 20 ids. Mode 1 takes up to 20 ids following the number of items
     * the adapter already holds for the column. Example: 45 ids with 20 shown fetches ids 20..39,
     * and with 40 shown fetches 40..44. When nothing is left to fetch it shows a toast and stops
     * loading without a request.
     */
    private void getNewsList(final NewsDetail detail, final int mode) {
        final Context context = getContext();
        String[] tags = new String[0];
        List<String> ss = detail.getNewsIds();
        if (mode == 0) {
            if (ss != null && !ss.isEmpty()) {
                int length = Math.min(ss.size(), 20);
                tags = new String[length];
                for (int i = 0; i < length; ++i) {
                    tags[i] = ss.get(i);
                }
            }
        } else {
            // Paging relies on the adapter's item count matching the position in the id list,
            // since items are appended in id order.
            final int size = ss == null ? 0 : ss.size();
            List<NewsItem> list = mAdapter.getNewsListData(getColumnInt(mColumn));
            final int currentSize = list == null ? 0 : list.size();
            if (currentSize < size) {
                int length = Math.min(size - currentSize, 20);
                tags = new String[length];
                for (int i = currentSize; i < currentSize + length; ++i) {
                    tags[i - currentSize] = ss.get(i);
                }
            }
        }
        if (tags.length == 0) {
            ToastBuilder.makeText(context, getString(StringIds.up_optional_news_none_data_tip), Toast.LENGTH_SHORT).show();
            mIsRequesting = false;
            mRefreshLayout.stop();
            return;
        }

        AccountInfo accountInfo = UserApi.getUserInfo(context);
        // Logged-out requests go out with an empty session key.
        String sessionKey = accountInfo != null ? accountInfo.getSessionKey() : "";
        mIsRequesting = true;
        NewsApi.requestNewsByTags(context, sessionKey, mType, tags, "-1", new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                if (!isVisibleToUser()) {
                    mRefreshLayout.stop();
                    mIsRequesting = false;
                    mDataChanged = true;
                    return;
                }
                if (newsListResult != null && newsListResult.isSuccess()) {
                    int columnType = getColumnInt(mColumn);
                    if (mode == 0) {
                        // The id response is cached only after its first page loads, so a failed
                        // detail fetch keeps the previous cache for lastId and load-more.
                        mCache.put(columnType, detail);
                    }
                    if (newsListResult.getNewsList() == null) {
                        if (mode == 1) {
                            ToastBuilder.makeText(context, getString(StringIds.up_optional_news_none_data_tip), Toast.LENGTH_SHORT).show();
                        }
                        showEmptyView();
                    } else {
                        showRecyclerView();
                        List<NewsItem> list = newsListResult.getNewsList();
                        if (mode == 0) {
                            // The old list is read before it is replaced, so getNewSize can
                            // compare new items against the previous first item.
                            List<NewsItem> cacheList = mAdapter.getNewsListData(columnType);
                            mAdapter.setNewsListData(list, columnType);
                            showFloatLayout(getNewSize(list, cacheList));
                        } else {
                            mAdapter.addNewsListData(list, mode, columnType);
                        }
                    }
                } else {
                    mRequestFailed = true;
                    showErrorView();
                }
                mRefreshLayout.stop();
                mIsRequesting = false;
            }
        });

    }

    /**
     * Rebuilds the tag row only on success and selects the first tag, making it mColumn. On
     * failure the old tags and mColumn stay. Whatever the outcome, it then requests ids from
     * scratch with "-1". If the fragment is hidden it returns without stopping anything or
     * flagging a change.
     */
    private void getTagList(final String sessionKey, int mode) {
        final Context context = getContext();
        NewsApi.requestNewsByKind(context, mode, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                if (!isVisibleToUser()) {
                    return;
                }
                if (newsListResult.isSuccess()) {
                    mTagContainer.removeAllViews();
                    List<NewsQuery> list = newsListResult.getColumnList();
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); ++i) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(LayoutIds.up_optional_news_tag_view, mTagContainer, false);
                            NewsQuery column = list.get(i);
                            if (i == 0) {
                                mColumn = column;
                                tv.setSelected(true);
                                mAdapter.setColumnType(getColumnInt(mColumn));
                            }
                            tv.setText(column.name);
                            tv.setTag(column);
                            tv.setOnClickListener(mTagClickListener);
                            mTagContainer.addView(tv);
                        }
                    }
                }
                // The tag strip is shown only when at least one tag exists, which includes tags
                // left over from an earlier load.
                if (mTagContainer.getChildCount() > 0) {
                    mTagLayout.setVisibility(View.VISIBLE);
                } else {
                    mTagLayout.setVisibility(View.GONE);
                }
                getNewsIdList(context, sessionKey, 0, "-1");
            }
        });
    }

    /**
     * Null maps to -1, so the no-column case still has its own cache and adapter key.
     */
    private int getColumnInt(NewsQuery column) {
        return column == null ? -1 : column.kind;
    }

    /**
     * Clears the cache and adapter first, so the following ids and details start from empty.
     * Logged out or with an empty watchlist it shows the matching prompt and makes no request.
     */
    private void refreshData() {
        Context context = getContext();
        mCache.clear();
        mAdapter.clear();
        AccountInfo accountInfo = UserApi.getUserInfo(context);
        if (accountInfo == null) {
            showLoginView();
        } else {
            List<OptionalStock> stockList = OptionalDataApi.getOptionalData(context);
            if (stockList == null || stockList.isEmpty()) {
                showNoOptionalView();
            } else {
                showLoadingView();
                if (mType == 20) {
                    getTagList(accountInfo.sessionKey, 2);
                } else if (mType == 21) {
                    getTagList(accountInfo.sessionKey, 1);
                } else {
                    getNewsIdList(context, accountInfo.sessionKey, 0, "-1");
                }
            }
        }
    }

    /**
     * A count above zero shows the numbered text, otherwise the "none" text. Every call posts its
     * own hide, 1500 ms later.
     */
    private void showFloatLayout(int size) {
        if (size > 0) {
            mFloatText.setText(getString(StringIds.up_optional_news_float_text, size));
        } else {
            mFloatText.setText(getString(StringIds.up_optional_news_float_text_none));
        }
        mFloatLayout.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500L);
    }

    /**
     * Does nothing when the list already has items, so a later empty result keeps existing news on
     * screen.
     */
    private void showEmptyView() {
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Like showEmptyView it keeps a non-empty list. Its retry button works because every path that
     * calls it has first set mRequestFailed.
     */
    private void showErrorView() {
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The refresh layout is hidden too, so pull-to-refresh is unavailable until refreshData
     * succeeds.
     */
    private void showLoginView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.VISIBLE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoOptionalView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the float banner as it is, so a pending hide message still removes it.
     */
    private void showRecyclerView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }
}
