/*
 * Shows a notice list of the type given by the "news_type" argument, filling it first from a local
 * database cache and then from the network. initView shows the loading view and starts an async
 * database read whose result is posted to a Handler, which fills the adapter and then requests the
 * newest page. Pull-to-refresh requests with the first item's id and page type 0, load-more with
 * the last item's id and page type 1. Each successful refresh writes the first 20 items back to
 * the database and briefly shows a float text with the new-item count, which the same Handler
 * hides 1500 ms later.
 */
package com.velrodor.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.adapter.NewsNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯通知
 */
public class NewsNoticeFragment extends NewsBaseFragment implements Handler.Callback {
    /**
     * Handler message ids: 0 hides the float text and 1 carries the database result.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;
    private static final int MSG_QUERY_NEWS_DB = 1;
    /**
     * List type from the "news_type" argument or the saved state, default 0; it is passed to the
     * adapter, the network requests and the database.
     */
    private int mListType = 0;

    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private NewsNoticeAdapter mAdapter;

    private TextView mFloatText;
    /**
     * Created with this fragment as its callback, so messages run in handleMessage on the looper
     * of the thread that calls initView.
     */
    private Handler mHandler;
    /**
     * True after a null or failed response and false after a successful one; onNetworkAvailable
     * retries while it is set.
     */
    private boolean mRequestFailed;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_news_common_list_fragment;
    }

    @Override
    public void initView(View view) {

        mRefreshLayout = view.findViewById(ViewIds.up_news_refresh_layout);
        mRecyclerView = view.findViewById(ViewIds.up_news_recycler_view);
        mFloatText = view.findViewById(ViewIds.up_news_float_text_tv);

        mLoadingView = view.findViewById(ViewIds.up_news_progress_bar);
        mEmptyView = view.findViewById(ViewIds.up_news_empty_view);

        mRefreshLayout.setRefreshListener(this);
        mAdapter = new NewsNoticeAdapter(getContext(), mListType);
        mRefreshLayout.setLoadMoreEnabled(true);
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(ColorRes2.up_common_divider_color));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The handler must exist before getDataFromDB runs, because the database callback posts to
        // it.
        mHandler = new Handler(this);
        showLoadingView();
        // 可以先从数据库中读取数据
        getDataFromDB();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the list type saved by onSaveInstanceState.
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void startRefreshData(int reason) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // The last item's id anchors the next page; an empty list falls back to "-1".
        List<NewsItem> newsItemList = mAdapter.getNewsListData();
        String newsId = "-1";
        if (newsItemList != null && !newsItemList.isEmpty()) {
            NewsItem newsItem = newsItemList.get(newsItemList.size() - 1);
            newsId = newsItem.id;
        }
        getBriefList(mListType, newsId, 1, 20, "-1");
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Anchors on the first item's id, so an existing list is merged through addNewsListData
        // rather than replaced.
        List<NewsItem> newsItemList = mAdapter.getNewsListData();
        String newsId = "-1";
        if (newsItemList != null && !newsItemList.isEmpty()) {
            NewsItem newsItem = newsItemList.get(0);
            newsId = newsItem.id;
        }
        getBriefList(mListType, newsId, 0, 20, "-1");
    }

    //网络恢复时调用的方法
    @Override
    public void onNetworkAvailable() {
        // An empty or error view is swapped for the loading view before the retry.
        boolean emptyShown = mEmptyView.getVisibility() == View.VISIBLE;
        if (emptyShown) {
            showLoadingView();
        }
        //网络恢复, 判断请求是否失败或正在显示空View, 进行刷新
        if (mRequestFailed || emptyShown) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }

    }


    /**
     * Sends one page request. Failure shows the error view; an empty page shows a toast on
     * load-more and shows the empty view while the list is hidden. A non-empty page replaces the
     * list when the anchor is "-1" and otherwise is merged by page type.
     */
    private void getBriefList(int listType, String newsId, final int pageType, int pageSize, String newsRelation) {
        AccountInfo accountInfo = UserApi.getUserInfo(getContext());
        String skey = accountInfo != null ? accountInfo.getSessionKey() : "";
        NewsApi.requestNewsPage(getContext(), skey, listType, newsId, pageType, pageSize, newsRelation, new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                if (!isAdded()) {
                    return;
                }
                // A null result counts as a failure, and showErrorView hides the list layout even
                // if items were loaded.
                if (newsListResult == null || !newsListResult.isSuccess()) {
                    mRequestFailed = true;
                    showErrorView();
                } else {
                    mRequestFailed = false;
                    int newItemCount = 0;
                    if (newsListResult.getNewsList() == null || newsListResult.getNewsList().isEmpty()) {
                        if (pageType == 1) { // 上拉加载时无数据
                            ToastBuilder.makeText(getContext(), getString(StringRes2.up_common_none_data_tip), Toast.LENGTH_SHORT).show();
                        }
                        if (mRefreshLayout.getVisibility() != View.VISIBLE) { // 第一次进界面时无数据，显示空View
                            showEmptyView();
                        }
                    } else {
                        showRecyclerView();

                        List<NewsItem> newsItemList = newsListResult.getNewsList();
                        if (TextUtils.equals(newsId, "-1")) { // 无起始ID时替换整页数据

                            // newItemCount becomes the index, in the new page, of the item that
                            // was first before: if the old first id sits at index 3, three items
                            // are new, and if it is absent the count stays 0.
                            List<NewsItem> list = mAdapter.getNewsListData();
                            if (list != null && !list.isEmpty()) {
                                String firstNewsId = list.get(0).id;
                                if (newsItemList != null && !newsItemList.isEmpty()) {
                                    for (int i = 0; i < newsItemList.size(); i++) {
                                        if (TextUtils.equals(newsItemList.get(i).id, firstNewsId)) {
                                            newItemCount = i;
                                            break;
                                        }
                                    }
                                }
                            }
                            //刷新列表最新一页数据
                            mAdapter.setNewsListData(newsItemList);
                        } else {
                            // With an anchor, every returned item counts as new.
                            if (newsItemList == null) {
                                newItemCount = 0;
                            } else {
                                newItemCount = newsItemList.size();
                            }
                            mAdapter.addNewsListData(newsItemList, pageType);
                        }

                        if (pageType == 0) { // 下拉刷新数据
                            // 存储前20
                            List<NewsItem> list = mAdapter.getNewsListData();
                            // Copies at most the first 20 items of the resulting list and saves
                            // them for this list type: 35 items save 20, and 7 save 7.
                            if (list != null && !list.isEmpty()) {
                                int size = list.size();
                                if (size >= 20) {
                                    size = 20;
                                } else {
                                    size = list.size();
                                }
                                List<NewsItem> insertNewList = new ArrayList<>(size);
                                for (int i = 0; i < size; i++) {
                                    insertNewList.add(list.get(i));
                                }
                                NewsDatabase.getInstance(getContext()).saveNewsList(mListType, insertNewList, false);
                            }
                        }
                    }

                    if (pageType == 0) { // 下拉刷新数据 显示最新数据条数浮层
                        showFloatLayout(newItemCount);
                    }
                }
                // Stops the indicator after success and failure alike.
                mRefreshLayout.stop();
            }
        });
    }

    /**
     * The database reply is handed to the Handler as a message instead of touching views in the
     * callback.
     */
    private void getDataFromDB() {
        NewsDatabase.getInstance(getContext()).loadNewsListAsync(mListType, new NewsDatabase.NewsLoadCallback() {
            @Override
            public void onLoaded(NewsListResult newsListResult) {
                //  异步加载数据库 的数据 通过Message 发送给Handler 进行处理
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, newsListResult).sendToTarget();
            }
        });

    }

    /**
     * The view-state helpers switch between loading, empty or error, and list; the refresh layout
     * holding the list is made visible only by showRecyclerView.
     */
    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
    }

    private void showErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefreshData(0);
            }
        });
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message, including unknown ones, is reported as handled.
        switch (message.what) {
            case MSG_SHOW_FLOAT_LAYOUT: { // 隐藏浮层
                mFloatText.setVisibility(View.GONE);
            }
            break;
            case MSG_QUERY_NEWS_DB: {  // 数据库的数据查询成功
                dealQueryNewsDB(message);
            }
            break;
        }
        return true;
    }

    private void dealQueryNewsDB(Message message) {
        // The context is gone once the fragment has left its activity.
        if (getContext() == null) {
            return;
        }
        // Cached items are shown first when present; the newest page is then requested whether or
        // not the cache had data.
        if (message.obj != null) {
            NewsListResult newsListResult = (NewsListResult) message.obj;
            if (newsListResult.getNewsList() != null && !newsListResult.getNewsList().isEmpty()) {
                showRecyclerView();
                mAdapter.setNewsListData(newsListResult.getNewsList());
            }
        }
        getBriefList(mListType, "-1", 0, 20, "-1");
    }

    /**
     * Shows the count in the float text, or the "none" text when the count is 0 or less, and
     * schedules message 0 to hide it 1500 ms later.
     */
    private void showFloatLayout(int newCount) {
        if (!isAdded()) {
            return;
        }
        if (newCount > 0) {
            mFloatText.setText(getString(StringRes2.up_news_float_text, newCount));
        } else {
            mFloatText.setText(getString(StringRes2.up_news_float_text_none));
        }
        mFloatText.setVisibility(View.VISIBLE);

        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onDestroy() {
        // Removing queued messages keeps a pending hide or database result from running after the
        // fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the list type after the fragment is recreated.
        outState.putInt("news_type", mListType);
    }
}
