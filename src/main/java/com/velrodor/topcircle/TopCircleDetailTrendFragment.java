/*
 * Loads one circle's trend list in pages of 10 with listType 2, passing the charge type from
 * mCallback when one is set. onRefresh fetches the first page and replaces mDataList; onLoadMore
 * asks for the page after getLastTimestamp() and appends it. Both callbacks return early once the
 * fragment is no longer added, so no views are touched after it is detached.
 */
package com.velrodor.topcircle;

import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;

import java.util.ArrayList;
import java.util.List;

/**
 * Trend list for a single circle. Refresh and load-more both request dataTypes 1 and 2.
 */
public class TopCircleDetailTrendFragment extends TopCircleTrendFragment {
    protected long circleId;

    public static TopCircleDetailTrendFragment instance(long circleId, ChargeTypeProvider callback) {
        TopCircleDetailTrendFragment fragment = new TopCircleDetailTrendFragment();
        fragment.circleId = circleId;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        final CircleRequest req = new CircleRequest();
        req.circleId = circleId;
        req.typeList = new ArrayList<>();
        req.typeList.add(1);
        req.typeList.add(2);
        // The value from getLastTimestamp() marks where the next page begins; onRefresh sets no
        // lastTimestamp.
        req.lastTimestamp = getLastTimestamp();
        req.pageSize = 10;
        req.listType = 2;
        if (mCallback != null) {
            req.chargeType = mCallback.getChargeType();//付费类型
        }
        CircleApi.getCircleTrends(getContext(), req, response -> {
            if (!isAdded()) {
                return;
            }
            if (response.success) {
                List<CircleTrendData> dataList = response.trendList;
                if (dataList != null) {
                    mDataList.addAll(dataList);
                    if (mAdapter != null) {
                        mAdapter.setDataList(mDataList);
                    }

                    // Load-more stays enabled only after a full page: 10 items keep it on, 7 items
                    // turn it off.
                    layout.setLoadMoreEnabled(response.trendList.size() >= req.pageSize);
                }
            }
            // Also runs on failure and on a null list, so the loading footer stops whenever the
            // fragment is still added.
            layout.stopLoading();
        });
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // The full-screen loading view appears only when nothing is listed yet; otherwise the old
        // items stay visible during the refresh.
        if (mDataList.isEmpty()) {
            showLoadingView();
        }

        CircleRequest req = new CircleRequest();
        req.circleId = circleId;
        if (mCallback != null) {
            req.chargeType = mCallback.getChargeType();//付费类型
        }
        req.listType = 2;
        req.pageSize = 10;
        req.typeList = new ArrayList<>();
        req.typeList.add(1);
        req.typeList.add(2);

        CircleApi.getCircleTrends(getContext(), req, response -> {
            if (!isAdded()) {
                return;
            }
            if (response.success && response.trendList != null) {
                mDataList.clear();
                mDataList.addAll(response.trendList);
                mAdapter.setDataList(mDataList);
            }

            // On failure mDataList is kept, so the empty view appears only if nothing was loaded
            // before.
            showEmptyView(mDataList.isEmpty());
        });
    }

}
