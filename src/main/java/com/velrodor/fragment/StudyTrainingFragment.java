/*
 * Shows two live-course sections under a pull-to-refresh layout: today's lives in a recycler list
 * with an empty/retry view, and a preview section built from one inflated card per course
 * category, each card listing up to four videos. Both sections load through LhApiClient callbacks
 * that drop results once the fragment is detached, and ClickFilter throttles each loader to one
 * call per second. Refresh, network recovery and a self-reposting 60 second timer all reuse the
 * same two loaders. Success flags record which section has data, so recovery refetches only the
 * missing ones. initView must run before any load, because the callbacks use the views and adapter
 * it creates.
 */
package com.velrodor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTraining;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播和在线培训
 */

public class StudyTrainingFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener{
    private List<LiveToday>         mJRZBList;
    private UPBaseRecyclerAdapter<LiveToday> mJRZBAdapter;
    private UPEmptyView             mJRZBEmptyView;
    private RecyclerView            mJRZBRecyclerView;

    private View                    mLoadingView;
    private ViewGroup               mZBTXLayout;
    private boolean                 mJRZBSuccess;
    private boolean                 mZBTXSuccess;

    private UPRefreshLayout         mRefreshLayout;
    /**
     * Reloads both sections and then calls startTimer, which reposts this runnable, so once
     * started it repeats every 60 seconds until stopTimer cancels it.
     */
    Runnable mRunnable = () -> {
        getJRZBData();
        getZBTXData();
        startTimer();
    };




    @Override
    public int getFragmentLayoutId() {
        return R.layout.study_training_fragment;
    }

    /**
     * 获取 今日直播
     */
    private void getJRZBData() {
        // The key is unique to this loader, so a call within 1000 ms of the previous one is
        // dropped without a request.
        if (ClickFilter.isFastClick(TAG + "_getJRZBData", 1000)) {
            return;
        }

        LhApiClient.getLiveCourses(result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                // The field is replaced by the response list and handed to the adapter, which
                // keeps the item click listener, reading mJRZBList by position, in step with the
                // rows shown.
                mJRZBList = result.getData();
                mJRZBSuccess = CommonUtil.isNotEmptyCollection(mJRZBList);
                mJRZBAdapter.setNewData(mJRZBList);
                if (mJRZBSuccess) {
                    mJRZBEmptyView.setVisibility(View.GONE);
                } else {
                    // A successful but empty response shows the no-data state; a failed request
                    // shows the network state.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // The loading view is hidden whatever the outcome.
            mLoadingView.setVisibility(View.GONE);

        });
    }

    /**
     * 获取直播预告
     */
    private void getZBTXData() {
        if (ClickFilter.isFastClick(TAG + "getZBTXData", 1000)) {
            return;
        }

        LhApiClient.getCourseCategories(result -> {
            if (!isAdded()) {
                return;
            }

            // allEmpty becomes true only if every category has an empty video list; e.g. three
            // categories of which two are empty leave t at 2 and allEmpty false. A null entry is
            // not counted, so it keeps allEmpty false.
            boolean allEmpty = false;
            if (result.isSuccess()) {
                final List<LiveTraining> lives = result.getData();
                mZBTXSuccess = CommonUtil.isNotEmptyCollection(lives);
                if (mZBTXSuccess) {
                    // Old category cards are removed only when new non-empty data arrived; on
                    // failure or empty data the previous cards stay.
                    mZBTXLayout.removeAllViews();
                    int size = lives.size();
                    int t = 0;
                    for (int i = 0; i < size; i++) {
                        LiveTraining bean = lives.get(i);
                        initGkkStyle(i, bean);

                        if (bean != null && CommonUtil.isEmptyCollection(bean.liveVideos)) {
                            t++;
                            allEmpty = (t == size);
                        }
                    }

                }
            }

            mLoadingView.setVisibility(View.GONE);
            // The section is shown only for a non-empty response with at least one category
            // holding videos.
            mActivity.setVisibility(mZBTXSuccess && !allEmpty, mZBTXLayout);

            mActivity.setVisibility(mZBTXLayout.getVisibility() == View.VISIBLE && mZBTXLayout.getVisibility() == View.VISIBLE);
        });
    }


    private void initGkkStyle(final int index, LiveTraining bean) {
        // A category with no videos gets no card, which matches it counting toward allEmpty.
        if (bean == null || CommonUtil.isEmptyCollection(bean.liveVideos)) {
            return;
        }
        View zbtxView = getLayoutInflater().inflate(R.layout.main_study_zbtx_main, null);
        zbtxView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleTv = (TextView) zbtxView.findViewById(R.id.mTitleTv);
        TextView moreTv = (TextView) zbtxView.findViewById(R.id.mMoreTv);
        // The more link opens the course page for this category by its categoryId.
        moreTv.setOnClickListener(view -> UrlOpener.open(mActivity, "https://operate.example/h5/lh_article/index.html#/Courses?type=" + bean.categoryId));
        RecyclerView recyclerView = (RecyclerView)zbtxView.findViewById(R.id.mRecyclerView);
        mActivity.setTextView(titleTv, bean.categoryName);
        // At most the first four videos of the category are shown.
        List<LiveToday> mList = CommonUtil.safeSubList(bean.liveVideos, 0, 4);
        mActivity.setVisibility(CommonUtil.isNotEmptyCollection(mList), zbtxView);

        recyclerView.setAdapter(new UPBaseRecyclerAdapter<LiveToday>(R.layout.study_live_zbtx_txjt, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final LiveToday item, int position, List<Object> object) {//pos为在RecycleList上的pos

                LiveViewHelper.showRecommendIcon((ImageView) holder.getView(R.id.mLiveVideoStatusIv), item.liveState, item.subscribeState);
                holder.setText(R.id.mLiveTitleTv, item.name);
                TextView textView= (TextView) holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(textView, item.liveDate, item.startTime);
                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.itemView.setOnClickListener(v -> {

                    LiveViewHelper.openLiveDetail(mActivity, item);
                });

                ImageView imageView = (ImageView) holder.getView(R.id.mLiveVideoIv);
                int w = 0, h = 0;
                float ratio = 1.7849462f;
                // The tag marks an ImageView that was already sized, so a recycled holder is
                // measured once. The width is half of the screen left after 36 dp and 4 × 4 dp of
                // spacing; e.g. on a 1080 px screen where dpToPx(36) is 108 and dpToPx(4) is 12,
                // (1080 − 108 − 48) / 2 = 462 px wide and 462 / 1.7849462 ≈ 258 px high.
                if (imageView.getTag() == null) {
                    w = (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dpToPx(6* 6)- DisplayUtils.dpToPx(4) * 4) / 2;
                    ViewGroup.LayoutParams p = imageView.getLayoutParams();
                    p.width = w;
                    h = (int) (w / ratio);
                    p.height = h;
                    imageView.setTag(ratio);
                }
            }
        });
        // Cards are appended in response order, so the section follows the order of the categories
        // returned.
        mZBTXLayout.addView(zbtxView);

    }




    private void initJRZBView(View view) {
        mLoadingView = view.findViewById(R.id.mLoadingView);
        mJRZBEmptyView = view.findViewById(R.id.mJRZBEmptyView);
        mJRZBRecyclerView = view.findViewById(R.id.mJRZBRecyclerView);
        mJRZBList = new ArrayList<LiveToday>();
        mJRZBAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.study_live_training_item, mJRZBList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final LiveToday item, int position, List<Object> objects) {
                holder.setText(R.id.mLiveSubject, item.name);
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.lecturerName));

                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar, R.drawable.up_common_default_placeholder_img);
                UPRoundTextView liveBtn = (UPRoundTextView)holder.getView(R.id.mLiveVideoTv);

                LiveViewHelper.showRecommendIcon((ImageView) holder.getView(R.id.mLiveVideoStatusIv), item.liveState, item.subscribeState);
                LiveViewHelper.bindLiveButton(liveBtn, item.liveState, item.subscribeState);
                // reserve is true for a live whose state is 0 and whose subscribe state is not 1;
                // it is passed to reserveLive together with the date and start time joined by a
                // space.
                final boolean reserve = (item.liveState == 0 && item.subscribeState != 1);// 是否预约
                liveBtn.setOnClickListener(v -> {
                            String dateTime = item.liveDate + " " + item.startTime;
                            LiveViewHelper.reserveLive(mActivity, reserve, dateTime, item, (subed) -> {
                                // On a confirmed change the local subscribe state flips between 0
                                // and 1 and only this row is rebound; other state values stay as
                                // they are.
                                if (subed) {
                                    if (item.subscribeState == 0) {
                                        item.subscribeState = 1;
                                    } else if (item.subscribeState == 1) {
                                        item.subscribeState = 0;
                                    }
                                    mJRZBAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                );
            }
        };
        mJRZBAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Reads from mJRZBList, which must remain the list the adapter shows for positions to
            // match.
            LiveToday liveItem = mJRZBList.get(position);
            LiveViewHelper.openLiveDetail(mActivity, liveItem);
        });

        mJRZBRecyclerView.setAdapter(mJRZBAdapter);
    }


    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view is shown only while the list has no data; its retry action reloads
        // today's lives only.
        if (!mJRZBSuccess) {
            mJRZBEmptyView.show(type, null, view -> getJRZBData());
        }
    }

    @Override
    public void initView(View view) {
        initJRZBView(view);
        mZBTXLayout = (ViewGroup) view.findViewById(R.id.mZBTXLayout);
        mRefreshLayout = (UPRefreshLayout) view.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onLoadMore(UPRefreshLayout parent) {

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Uses the plain TAG key with a 1000 ms window, separate from each loader's own key, and
        // reloads only the sections whose last result left no data.
        if (!ClickFilter.isFastClick(TAG, 1000) && isAdded()) {
            if (!mJRZBSuccess) {
                getJRZBData();
            }
            if (!mZBTXSuccess) {
                getZBTXData();
            }
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout parent) {
        startRefreshData(2);
        // finishRefresh is called right away with 1500 instead of from the load callbacks, so
        // ending the indicator does not wait for the responses.
        mRefreshLayout.finishRefresh(1500);
    }

    @Override
    public void startRefreshData(int from) {
        // The from argument is ignored; both sections reload.
        getJRZBData();
        getZBTXData();
    }

    @Override
    public void startTimer() {
        // Cancels any pending post first, so repeated calls keep a single scheduled run.
        stopTimer();
        DelayTaskUtil.postDelayed(mRunnable, 60 * 1000);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }
}
