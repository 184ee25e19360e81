/*
 * Shows up to four lives for one course category passed in through the fragment arguments.
 * newInstance stores the category and a position in a Bundle; initView reads them back and builds
 * the list and adapter, which getZBTXData later fills from one LhApiClient page request. The
 * loaded list merges current lives and video pages. A success flag records whether anything is
 * shown, so network recovery and the empty view's retry reload only when needed.
 */
package com.velrodor.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.Category;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTrainingBean;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告
 */

public class StudyZBTXFragment extends UPCommonFragment {
    private UPEmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private List<LiveToday> mList;
    private UPBaseRecyclerAdapter<LiveToday> mAdapter;
    private boolean mZbtxSuccess;
    private Category mCategory;
    private int pageNum = 1;
    private int position;

    public static StudyZBTXFragment newInstance(final Category data, int position) {
        // Arguments survive fragment re-creation, so the category travels in the Bundle under the
        // "mCategory" key that initView reads back.
        final StudyZBTXFragment fragment = new StudyZBTXFragment();
        Bundle args = new Bundle();
        args.putSerializable("mCategory", data);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.study_zbtx_fragment;
    }

    @Override
    public void setActiveState(boolean isActive) {
        super.setActiveState(isActive);

    }


    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Reloads on network recovery only when attached, not already loaded, and outside a 1000
        // ms window for the TAG key.
        if (!ClickFilter.isFastClick(TAG, 1000) && isAdded() && !mZbtxSuccess) {
            getZBTXData();
        }
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mZbtxSuccess) {
            mEmptyView.show(type, null, view -> getZBTXData());
        }
    }

    @Override
    public void startRefreshData(int from) {
        // With data on screen, calls within 3000 ms of the last are skipped; an empty list always
        // reloads.
        if (CommonUtil.isNotEmptyCollection(mList)
                && ClickFilter.isFastClick(TAG, 3000)) {
            return;
        }
        getZBTXData();
    }

    public void getZBTXData() {
        // Without a category from the arguments, nothing is requested.
        if (mCategory == null) {
            return;
        }
        // initView must have run first, since the callback writes into mList, mAdapter and
        // mEmptyView.
        LhApiClient.getVideoPage(40, mCategory.categoryId, pageNum, 4,result -> {
            if (!isAdded()) {
                return;
            }

            // Cleared on every response, so a failed reload reports no data and lets reqFailed
            // show the empty view.
            mZbtxSuccess = false;
            if (result.isSuccess()) {
                LiveTrainingBean data = result.getData();
                if (data != null) {
                    mList.clear();
                    // Lives come first, then video pages, and the merged list is cut to its first
                    // four; e.g. three lives and five video pages show the three lives and the
                    // first video page.
                    mList.addAll(data.liveVideos);
                    mList.addAll(data.videoPages);
                    mList = CommonUtil.safeSubList(mList, 0, 4);
                    if (CommonUtil.isNotEmptyCollection(mList)) {
                        mZbtxSuccess = true;
                        // mList now refers to the cut list, so it is passed to the adapter again
                        // instead of relying on the list given at construction.
                        mAdapter.setNewData(mList);
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mAdapter.setNewData(mList);
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }


    @Override
    public void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        final Bundle args = getArguments();
        if (args != null) {
            mCategory = (Category) args.getSerializable("mCategory");
            position = args.getInt("position");

        }
        mList = new ArrayList<LiveToday>();
        mAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.study_live_jhjj_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, List<Object> object) {

                LiveViewHelper.showRecommendIcon((ImageView) holder.getView(R.id.mLiveVideoStatusIv), item.liveState, item.subscribeState);
                holder.setText(R.id.mLiveTitleTv, item.name);
                TextView textView= (TextView) holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(textView, item.liveDate, item.startTime);
                // A null lecturer name formats as an empty string instead of "null".
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher),
                        item.lecturerName == null ? "" : item.lecturerName));
                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar, R.drawable.up_common_default_placeholder_img);
                final boolean isLiving = (item.liveState == 0);

                if (isLiving) {
                    int state = item.subscribeState;
                }

                // Tapping a row opens the detail page of that live.
                holder.itemView.setOnClickListener(v -> LiveViewHelper.openLiveDetail(mActivity, item));
                ImageView imageView = (ImageView) holder.getView(R.id.mLiveVideoIv);

                int w = 0, h = 0;
                float ratio = 1.9761904f;
                // Sized once per ImageView through the tag, with the same half-screen width as the
                // preview cards; e.g. 462 px when dpToPx(36) is 108 and dpToPx(4) is 12 on a 1080
                // px screen, giving a height of 462 / 1.9761904 ≈ 233 px.
                if (imageView.getTag() == null) {
                    w = (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dpToPx(6* 6)- DisplayUtils.dpToPx(4) * 4) / 2;
                    ViewGroup.LayoutParams p = imageView.getLayoutParams();
                    p.width = w;
                    h = (int) (w / ratio);
                    p.height = h;
                    imageView.setTag(ratio);
                }

            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }
}
