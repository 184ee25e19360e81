/*
 * Course tab of the circle detail page: it reuses the course list fragment's views and adapter,
 * turns off pull-to-refresh, and loads the courses of one circle as list type 1, using the charge
 * type read from the callback at request time.
 */
package com.velrodor.topcircle;

import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.lh.sdk.tg.bean.CourseListData;
import com.wanlong.gjd.R;

import java.util.List;

public class TopCircleDetailCourseFragment extends TopCircleCourseListFragment {
    private long circleId;
    private TopCircleTrendFragment.ChargeTypeProvider mCallback;

    /**
     * Sets the circle id and charge-type callback directly as fields on the new fragment.
     */
    public static TopCircleDetailCourseFragment instance(long circleId, TopCircleTrendFragment.ChargeTypeProvider callback) {
        TopCircleDetailCourseFragment fragment = new TopCircleDetailCourseFragment();
        fragment.circleId = circleId;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout.setRefreshEnabled(false);
        emptyView = view.findViewById(R.id.home_my_recommend_empty_layout);
        UPEmptyView mEmptyView = view.findViewById(R.id.home_my_recommend_empty_view);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(final UPRefreshLayout refreshLayout) {
        // The loading view appears only when the list is empty, so a reload keeps existing items
        // on screen.
        if (mAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        final CircleRequest request = new CircleRequest();
        request.listType = 1;
        // The charge type is read for each request, so toggling the switch takes effect on the
        // next refresh.
        request.chargeType = mCallback.getChargeType();
        request.circleId = circleId;
        CircleApi.getCourseList(getContext(), request, response -> {
            if (response.success) {
                List<CourseListData> liveList = response.courseList;
                // A failed response or a null list keeps the old data; stopping the refresh and
                // the empty-state check run in every case.
                if (liveList != null) {
                    mAdapter.setDataList(liveList);
                }
            }
            refreshLayout.stopRefreshing();
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_detail_course_list_fragment;
    }
}
