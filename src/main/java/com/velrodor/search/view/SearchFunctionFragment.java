/*
 * Lists the app functions whose category name matches the current query, using a UPSearchManager
 * backed only by UPSearchAppProviders. Each text change resets the offset and starts a search
 * through startSearch. onSearchComplete keeps only the reply to the latest query and shows at most
 * dataSize rows, or an empty view with a retry. It also tells the optional parent callback whether
 * any rows are shown. The same class serves the full tab and the combined page, where dataSize is
 * 5.
 */
package com.velrodor.search.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchDimens;
import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.search.SearchResources;
import com.velrodor.search.SearchStrings;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.provider.UPSearchAppProviders;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能搜索界面
 */
public class SearchFunctionFragment extends SearchBaseFragment {
    private RecyclerView mRecyclerView;
    private SearchMainActivity mActivity;
    /**
     * The query of the latest search; results for any other query are ignored.
     */
    private String currentInput;

    // 数据
    private UPBaseRecyclerAdapter<Function> mAdapter;
    private List<Function> mList;
    /**
     * Offset sent with each request: reset to 0 on a new query and raised by dataSize on each load
     * more.
     */
    private int mStartNum;
    private ResultCallback<Boolean> mCallback;
    // 搜索项
    private UPSearchManager mManager;
    /**
     * Used only when there are no arguments. With arguments but no "dataSize" key it becomes 0.
     */
    private int dataSize = 20;
    private View mFootView;

    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private boolean mSuccess;
    private UPRefreshLayout mRefreshLayout;

    /**
     * Footer that shows only the "no more" text, never the clickable "more" one.
     */
    private void initFootView() {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(SearchDimens.up_common_foot_height));
        mFootView = getLayoutInflater().inflate(SearchLayouts.up_common_click_foot_view, null);
        mFootView.findViewById(SearchIds.noMoreTv).setVisibility(View.VISIBLE);
        mFootView.findViewById(SearchIds.moreTv).setVisibility(View.GONE);
        mFootView.setLayoutParams(params);
    }

    /**
     * The row limit goes into the arguments, but the callback is held only in a field, so a
     * fragment the system recreates has no callback.
     */
    public static SearchFunctionFragment instance(ResultCallback<Boolean> callback, int dataSize) {
        SearchFunctionFragment fragment = new SearchFunctionFragment();
        Bundle args = new Bundle();
        args.putInt("dataSize", dataSize);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return SearchLayouts.up_search_function_fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            dataSize = getArguments().getInt("dataSize", 0);
        }
        mRefreshLayout = view.findViewById(SearchIds.mRefreshLayout);
        // Pull-to-refresh is off; load more is turned on or off after each result.
        mRefreshLayout.setRefreshEnabled(false);
        mLoadingView = view.findViewById(SearchIds.up_search_result_loading_view);
        mActivity = (SearchMainActivity) getActivity();
        mRecyclerView = view.findViewById(SearchIds.mRecyclerView);
        mEmptyView = view.findViewById(SearchIds.mEmptyView);

        mList = new ArrayList<>();
        (mAdapter = new UPBaseRecyclerAdapter<Function>(SearchLayouts.up_search_function_item, mList) {
            @Override
            public void convert(final UPBaseRecyclerHolder holder, Function item, int pos, List<Object> payloads) {
                holder.setText(SearchIds.mNameTv, item.categoryName);
                holder.setImageByUrl(SearchIds.mIconIv, item.icon, SearchResources.up_common_default_placeholder_img);
                holder.setImageByUrl(SearchIds.mMarkIconIv, item.subscript, 0);
                holder.setVisible(SearchIds.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        }).setOnItemClickListener((parent, view1, position) -> {
            // Positions outside mList, such as the footer's, are ignored.
            if (CommonUtil.isValidIndex(mList, position)) {
                UserPrivilegeUtil.handleFunctionClick(mList.get(position));
                mActivity.insertToHistory();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        initFootView();

        // 搜索项
        mManager = new UPSearchManager(mActivity);
        mManager.setProviders(new UPSearchAppProviders(mActivity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mManager != null) {
            // Stops the manager when the fragment is destroyed.
            mManager.quit();
        }
    }

    @Override
    public void onTextChanged(String text) {
        // Skips hidden pages and a repeat of the last query. mLastQuery is cleared after
        // incomplete results, so the same text can search again.
        if (!isVisibleToUser() || TextUtils.equals(text, mLastQuery)) {
            return;
        }
        mStartNum = 0;
        mLastQuery = text;
        currentInput = text;
        startSearch();
    }

    @Override
    public void onSearchComplete(UPSearchRequest req, SearchResult result) {
        // Results arrive on the main thread later and may land after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // The spinner is hidden even for a stale reply, before the query check.
        mLoadingView.setVisibility(View.GONE);
        if (!req.query.equals(currentInput)) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Keeping the query only for complete results means a query with no matches, which the app
        // provider marks incomplete, runs again if the same text arrives.
        mLastQuery = result.complete ? req.query : null;
        mSuccess = CommonUtil.isNotEmptyCollection(result.functions);
        mList.clear();
        if (result.complete) {
            if (mSuccess) {
                mEmptyView.setVisibility(View.GONE);
                // Shows at most dataSize rows: 8 matches with dataSize 5 show 5.
                List<Function> functionInfos = CommonUtil.safeSubList(result.functions, 0, dataSize);
                mList.addAll(functionInfos);
                mAdapter.setNewData(mList);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            }
            // With dataSize 5, 3 functions set noMore and disable load more, while 8 functions
            // keep it on. A null list leaves load more enabled.
            boolean noMore = result.functions != null && result.functions.size() < dataSize;
            mRefreshLayout.setLoadMoreEnabled(!noMore);
            mAdapter.clearFootView();
            // The footer is added only outside the combined mode and only when rows are shown.
            if (dataSize != 5 && CommonUtil.isNotEmptyCollection(mList)) {
                mAdapter.addFootView(mFootView);
            }
        } else {
            reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        }
        // True only when rows are shown; the combined page uses this to show or hide this section.
        if (mCallback != null) {
            mCallback.onResult(CommonUtil.isNotEmptyCollection(mList));
        }
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Acts only when the last result had no functions: it clears the adapter and shows the empty
     * view, whose button runs the same search again.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mSuccess) {
            mAdapter.setNewData(null);
            mEmptyView.show(type, getString(SearchStrings.up_common_stock_pick_search_empty), SearchResources.up_common_icon_empty_search, view -> {
                startSearch();
            });
        }
    }

    @Override
    public void startRefreshData(int start) {

    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // onSearchComplete clears mList and shows the first dataSize entries of each reply, so a
        // new page replaces the rows instead of adding to them.
        mStartNum += dataSize;
        startSearch();
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The indicator stops at once; the search runs without it.
        mRefreshLayout.stopRefreshing();
        startSearch();
    }

    @Override
    public void onNetworkAvailable() {
        // Retries only when the last result had no functions.
        super.onNetworkAvailable();
        if (!mSuccess) {
            startSearch();
        }
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        mCallback = callback;
    }

    /**
     * Needs initView to have run first, since it uses the loading view and mManager. The request
     * carries the current text and offset, and this fragment receives the result.
     */
    private void startSearch() {
        mLoadingView.setVisibility(View.VISIBLE);
        UPSearchRequest req = new UPSearchRequest();
        req.reqType = UPSearchRequest.ReqType.APP;
        req.startNum = mStartNum;
        req.query = currentInput;
        mManager.search(req, this);
    }
}
