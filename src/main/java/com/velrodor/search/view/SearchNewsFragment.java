/*
 * Shows article search results for the host activity's current input as a list that is paged by
 * publish time. initView reads the page size, wires the refresh layout to this fragment, and
 * builds the footer and the adapter. A refresh, a changed query, a network reconnect or an
 * empty-view retry calls getTopData(true), which resets the time cursor; a load-more calls
 * getTopData(false). The response handler updates mTopList, which the adapter displays. It also
 * moves the cursor, decides whether this is the last page, toggles the footer, empty view and
 * list, and reports to mCallback whether any results exist. Tapping an item opens either its
 * attachment or its detail page.
 */
package com.velrodor.search.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.lh.sdk.entity.Feeds;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchDimens;
import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.search.SearchResources;
import com.velrodor.search.SearchStrings;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsFragment extends SearchBaseFragment {

    private SearchMainActivity mActivity;
    private ResultCallback<Boolean> mCallback;
    private View mLoadingView;
    private RecyclerView mRecyclerView;
    private UPBaseRecyclerAdapter<Feeds> mTopAdapter;
    private UPRefreshLayout mRefreshLayout;
    private List<Feeds> mTopList;


    /**
     * Paging cursor: the publish timestamp of the last loaded item, sent with each request and
     * reset to 0 when a new search starts.
     */
    private Long publisheTime = 0l;

    /**
     * This is the page size for each request, and a page shorter than it marks the last page;
     * initView replaces it from the arguments, with 10 again as the fallback.
     */
    private int dataSize = 10;
    private boolean isLastPage;
    private View mFootView;
    protected UPEmptyView mTopEmptyView;

    /**
     * True only when the latest successful response held at least one item; together with an empty
     * list it decides whether the empty view and the reconnect reload apply.
     */
    private boolean mTopSuccess;


    /**
     * The page size travels in the arguments bundle, while the callback is set directly on the new
     * instance.
     */
    public static SearchNewsFragment instance(ResultCallback<Boolean> resultCallback, int dataSize) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataSize", dataSize);
        fragment.setArguments(bundle);
        fragment.setCallback(resultCallback);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return SearchLayouts.up_search_other_fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            dataSize = getArguments().getInt("dataSize", 10);
        }
        // The host must be a SearchMainActivity, which supplies the current input, toasts, tag
        // text and history.
        mActivity = (SearchMainActivity) getActivity();
        mLoadingView = view.findViewById(SearchIds.up_search_result_loading_view);
        mRefreshLayout = view.findViewById(SearchIds.mRefreshLayout);
        mTopEmptyView = view.findViewById(SearchIds.mEmptyView);
        // This fragment is the refresh listener, so onRefresh and onLoadMore from the layout both
        // lead to getTopData.
        mRefreshLayout.setRefreshListener(this);
        mRefreshLayout.setLoadMoreEnabled(false);//禁用上拉加载
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.autoRefresh();
        initFootView();
        initTopView(view);
    }

    /**
     * The footer shows only the no-more text; getTopData attaches it once the last page is
     * reached.
     */
    private void initFootView() {
        int height = getResources().getDimensionPixelOffset(SearchDimens.up_common_foot_height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        mFootView = getLayoutInflater().inflate(SearchLayouts.up_common_click_foot_view, null);
        mFootView.findViewById(SearchIds.noMoreTv).setVisibility(View.VISIBLE);
        mFootView.findViewById(SearchIds.moreTv).setVisibility(View.GONE);
        mFootView.setLayoutParams(layoutParams);
    }

    private void initTopView(View view) {
        mRecyclerView = view.findViewById(SearchIds.mRecyclerView);
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mTopList = new ArrayList<>();
        // The adapter is built over mTopList itself, so the clears and appends in getTopData
        // change the adapter's data, and setNewData passes back that same list.
        mTopAdapter = new UPBaseRecyclerAdapter<Feeds>(SearchLayouts.up_search_news_item, mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds feeds, int position, List<Object> payloads) {
                UPRoundTextView tagView = holder.getView(SearchIds.mTagView);
                mActivity.setTextView(tagView, LiveViewHelper.getSubCategoryName(feeds.twoType));
                // The tag is hidden when the sub-category name leaves the tag text empty.
                holder.setVisible(SearchIds.mTagView, !TextUtils.isEmpty(tagView.getText().toString()));
                holder.setText(SearchIds.mTitleTv, feeds.title);
                holder.setText(SearchIds.mDateTv, DateUtil.formatNewsTime(mContext, feeds.publishTimeStamp));
            }
        };
        mTopAdapter.setOnItemClickListener((parent, view1, position) -> {
            Feeds data = mTopList.get(position);
            // A contentType of 2 opens the attachment URL, or shows a toast and returns without
            // recording history when that URL is empty; any other value, including null, opens the
            // detail page for the item id.
            if (data.contentType != null && data.contentType == 2) {
                String fileUrl = data.fileUrl;
                if (TextUtils.isEmpty(fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(mActivity, fileUrl);
            } else {
                String url = "https://operate.example/h5/lh_article/index.html#/GraphicDetail?id=" + data.id;
                UrlOpener.open(mActivity, url);
            }
            mActivity.insertToHistory();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mTopAdapter);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Repeated calls within 1000 ms under TAG are ignored; a reload happens only when nothing
        // has loaded, so a list already on screen is not refetched.
        if (!ClickFilter.isFastClick(TAG, 1000L)) {
            if (!mTopSuccess && CommonUtil.isEmptyCollection(mTopList)) {
                getTopData(true);
            }
        }
    }

    private void getTopData(final boolean isClear) {
        if (isClear) {
            publisheTime = 0l;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.searchFeeds(mActivity.getCurrentInput(), publisheTime, dataSize, rsp -> {
            // The response can arrive after the fragment is detached; returning early keeps it
            // from touching views or resources.
            if (!isAdded()) {
                return;
            }
            mRefreshLayout.stop();
            if (rsp.isSuccess()) {
                List<Feeds> feedslist = rsp.getData();
                // A successful response with an empty or null list counts as no result.
                mTopSuccess = CommonUtil.isNotEmptyCollection(feedslist);
                if (mTopSuccess) {
                    if (isClear) {
                        mTopList.clear();
                    }
                    mTopList.addAll(feedslist);
                    mTopAdapter.setNewData(mTopList);
                    mTopEmptyView.setVisibility(View.GONE);
                    // The cursor moves to the last item's timestamp: after ten items whose last
                    // one has timestamp T, the next load-more requests from T.
                    publisheTime = mTopList.get(mTopList.size() - 1).publishTimeStamp;
                } else {
                    // A new search that finds nothing drops the last keyword's articles.
                    if (isClear) {
                        mTopList.clear();
                        mTopAdapter.setNewData(mTopList);
                    }
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // With nothing listed this is false; otherwise it is true when this page was empty
                // or shorter than dataSize, so 7 of 10 items means last page, while a full 10
                // keeps load-more enabled.
                isLastPage = CommonUtil.isNotEmptyCollection(mTopList) && (CommonUtil.isEmptyCollection(feedslist) ? true : (feedslist != null && feedslist.size() < dataSize));
                mTopAdapter.clearFootView();
                // The footer is cleared on every response and added back only on the last page and
                // when dataSize is not 5.
                if (dataSize != 5 && isLastPage) {
                    mTopAdapter.addFootView(mFootView);
                }
                Logger.warning("TAG", mTopList.size() + " " + "isLastPage===>" + isLastPage);
                mRefreshLayout.setLoadMoreEnabled(!isLastPage);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // The callback is called after both success and failure, and it receives whether any
            // results are currently listed, not whether the request succeeded.
            if (mCallback != null) {
                mCallback.onResult(CommonUtil.isNotEmptyCollection(mTopList));
            }
            mLoadingView.setVisibility(View.GONE);
            // An empty list is hidden so that the empty view shown by reqFailed is visible.
            mRecyclerView.setVisibility(CommonUtil.isNotEmptyCollection(mTopList) ? View.VISIBLE : View.GONE);
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view is shown only when nothing is listed, so a failed load-more below
        // existing items shows nothing; its retry action starts a fresh search.
        if (!mTopSuccess && CommonUtil.isEmptyCollection(mTopList)) {
            mTopEmptyView.show(type, getString(SearchStrings.up_common_stock_pick_search_empty), SearchResources.up_common_icon_empty_search, v -> {
                getTopData(true);
            });
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        getTopData(true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        getTopData(false);
    }

    @Override
    public void onTextChanged(String s) {
        // The search reruns only when the fragment is visible and the text differs from
        // mLastQuery; a hidden tab keeps its old query until it becomes visible and receives the
        // text again.
        if (isVisibleToUser() && !TextUtils.equals(s, mLastQuery)) {
            getTopData(true);
            mLastQuery = s;
        }
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        mCallback = callback;
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void startRefreshData(int duration) {

    }
}
