/*
 * A variant of the recommendation feed that shows the user's own circles in place of today's live
 * item. Its trend requests carry listType 1. It overrides onRefresh and startRefreshData so they
 * call its own trend and circle loaders. The inherited private loaders would send no listType. It
 * shares the parent's RecommendList, adapter and load-more handling. A change of user state
 * reloads everything while the page is visible, or otherwise drops the held trends so the next
 * refresh fetches them again.
 */
package com.velrodor.fragment;

import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlOpener;
import com.velrodor.home.adapter.HomeRecommendAdapter;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;

public class MySubscribeFragment extends MyRecommendFragment {

    /**
     * My circles replace the live section; recommended circles still use the inherited loader.
     */
    @Override
    public void onRefresh(UPRefreshLayout layout) {
        refreshMyCircleList();
        refreshRecommendCircle();
        refreshTrendList();
    }

    /**
     * Same paging as the parent, with listType 1 so later pages come from the same list as the
     * first one.
     */
    @Override
    public void onLoadMore(final UPRefreshLayout layout) {
        CircleRequest request = new CircleRequest();
        request.lastTimestamp = mRecommendList.lastTrendTime();
        request.pageSize = 10;
        request.listType = 1;
        CircleApi.getCircleTrends(getContext(), request, resp -> {
            if (resp.success) {
                if (resp.trendList != null && !resp.trendList.isEmpty()) {
                    mRecommendList.trendList.addAll(resp.trendList);
                    mAdapter.setDataList(mRecommendList.buildItemList());
                    layout.setLoadMoreEnabled(resp.trendList.size() >= request.pageSize);
                }
            }
            layout.stopLoading();
        });
    }

    /**
     * Opens a fixed in-app route for the circle list.
     */
    @Override
    public void onMoreBtnClick(int type) {
        UrlOpener.open(getContext(), "velrodor://topcircle/list");
    }

    @Override
    public boolean showFollowView() {
        return false;
    }

    /**
     * When hidden, clearing the trends is enough, because startRefreshData refetches them only
     * when none are held.
     */
    @Override
    public void onUserStateChanged() {
        if (isVisibleToUser()) {
            onRefresh(layout);
        } else {
            mRecommendList.trendList.clear();
        }
    }

    /**
     * Unlike the parent, no spinner is shown and no live item is requested.
     */
    @Override
    public void startRefreshData(int priority) {
        refreshMyCircleList();
        refreshRecommendCircle();
        if (mRecommendList.trendList.isEmpty()) {
            refreshTrendList();
        }
        if (mAdapter != null) {
            mAdapter.startRefreshData();
        }
    }

    /**
     * Wraps the returned circles in a section of type 6 and places it through setMyCircle. A
     * failed request changes nothing and does not update the empty view.
     */
    private void refreshMyCircleList() {
        CircleApi.getCircles(getContext(), true, resp -> {
            if (resp.success) {
                RecommendCircleData data = new RecommendCircleData(6);
                data.dataList = resp.circleList;
                mRecommendList.setMyCircle(mAdapter, data);
            }
        });
    }

    /**
     * Matches the parent's first-page loader but sends listType 1. onRefresh and startRefreshData
     * are overridden so that they call this version.
     */
    private void refreshTrendList() {
        CircleRequest request = new CircleRequest();
        request.pageSize = 10;
        request.listType = 1;
        CircleApi.getCircleTrends(getContext(), request, resp -> {
            if (resp.success) {
                if (resp.trendList != null && !resp.trendList.isEmpty()) {
                    mRecommendList.trendList.clear();
                    mRecommendList.trendList.addAll(resp.trendList);
                    mAdapter.setDataList(mRecommendList.buildItemList());
                }
            }
            layout.setLoadMoreEnabled(mRecommendList.trendList.size() >= request.pageSize);
            showEmptyView(mRecommendList.isEmpty());
        });
    }

}
