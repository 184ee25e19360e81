/*
 * Shows a training screen with two sections: a list of LiveToday entries and a list of
 * LiveTraining categories, each category row holding a nested list of up to four videos. onCreate
 * builds both adapters and then requests both sections, while pull-to-refresh and mRunnable repeat
 * the same two requests. mRunnable also calls startTimer, which schedules it again one minute
 * later. Each response callback drops its result once isStopped() is true, updates its backing
 * list and a success flag. Those flags decide whether the empty view or the category block is
 * shown and whether onNetworkAvailable retries a section.
 */
package com.velrodor.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.home.adapter.DGTXAdapter;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTraining;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DGLiveTrainingActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private UPRefreshLayout mRefreshLayout;

    /**
     * Backing list for mAdapter. getGkkData clears and refills it, but the adapter is given a
     * filtered copy, so positions in mAdapter need not match indexes here.
     */
    private List<LiveTraining> mList;
    private RecyclerView mRecyclerView;
    private UPBaseRecyclerAdapter<LiveTraining> mAdapter;

    private int pageNum = 1;

    private LinearLayout mGkkLayout;
    /**
     * True when the last successful open-courses response had rows; a failed response leaves it
     * unchanged.
     */
    private boolean mGkkSuccess;


    private ConstraintLayout mJrzbLayout;
    private UPEmptyView mJrzbEmptyView;
    private RecyclerView mJrzbRecyclerView;
    private UPBaseRecyclerAdapter<LiveToday> mJrzbAdapter;
    /**
     * getJrzbData replaces this reference with the response list and hands the same list to
     * mJrzbAdapter, so the item click listener reads the list the adapter shows.
     */
    private List<LiveToday> mJrzbList;


    private String mLastZBTX;
    /**
     * Text of the previous open-courses response, compared with the next one to pick the bind
     * payload.
     */
    private String mLastGkk;


    private HashMap<String, DGTXAdapter> mMap = new HashMap<>();

    private boolean mZbtxSuccess;
    /**
     * Set only by a successful today-lives response. reqFailed shows the empty view only while it
     * is false, so rows from an earlier good load stay visible after a later network failure.
     */
    private boolean mJrzbSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_live_training_activity);

        initView();
    }

    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener(view -> {
                finish();
        });


        TextView textView = findViewById(R.id.mTitleTv);
        textView.setText("示例特训");

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);


        mGkkLayout = findViewById(R.id.mGkkLayout);

        // 今日直播
        initStudyJrzbView();

        // 直播提醒
        initZBTXView();

        // Both sections load at once; their callbacks are independent and may arrive in either
        // order.
        getJrzbData();
        getGkkData();
    }



    private void initZBTXView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<LiveTraining>(R.layout.dg_zbtx_item,mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveTraining item, int position, List<Object> payloads) {
                holder.setText(R.id.mTitleTv,item.categoryName);
                // isZBTX opens a fixed live-listing page; otherwise the course page is opened with
                // this row's categoryId appended.
                holder.setOnClickListener(R.id.mMoreTv, v->{
                    if (item.isZBTX){
                        UrlOpener.open(mActivity, "https://operate.example/h5/lh_article/index.html#/LiveBroadcast");
                    }else {
                        UrlOpener.open(mActivity, "https://operate.example/h5/lh_article/index.html#/Courses?type=" + item.categoryId);
                    }
                });

                // The payload comes from getGkkData: TEXT_NO_CHANGE keeps the nested adapter
                // already attached to the reused row view, and any other payload rebuilds it.
                boolean noChanged = payloads != null && payloads.size() > 0 &&  TextUtils.equals(payloads.get(0)+"", "TEXT_NO_CHANGE");

                // the inner video list is only rebuilt when the data changed
                if (!noChanged){
                    RecyclerView videoRecyclerView = holder.getView(R.id.mRecyclerView);
                    // Each category row shows at most its first four videos.
                    List info = CommonUtil.safeSubList(item.liveVideos, 0, 4);
                    DGTXAdapter dgtxAdapter = new DGTXAdapter(info);
                    videoRecyclerView.setAdapter(dgtxAdapter);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initStudyJrzbView() {
        mJrzbLayout = findViewById(R.id.mJrzbLayout);
        mJrzbEmptyView = findViewById(R.id.mJrzbEmptyView);
        mJrzbRecyclerView = findViewById(R.id.mJrzbRecyclerView);

        View moreLayout = findViewById(R.id.mJrzbMoreTv);
        moreLayout.setOnClickListener(this);

        mJrzbList = new ArrayList<>();
        mJrzbAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.new_live_item,mJrzbList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveSubject, item.name);

                TextView liveTimeTv = holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(liveTimeTv, item.liveDate, item.startTime);
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.lecturerName));


                holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage,R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, item.avatar,R.drawable.up_common_default_placeholder_img);

                UPRoundTextView liveVideoTv = holder.getView(R.id.mLiveVideoTv);
                LiveViewHelper.bindLiveStatusBadge(holder.getView(R.id.mLiveVideoStatusTv), item.liveState, item.subscribeState);
                LiveViewHelper.bindLiveButton(liveVideoTv, item.liveState, item.subscribeState);
                // A press means reserve only for a live in state 0 that is not yet subscribed;
                // every other combination gives false.
                final boolean reserveFlag = item.liveState == 0 && item.subscribeState != 1;
                liveVideoTv.setOnClickListener(v -> {
                    String liveTime = item.liveDate + " " +  item.startTime;
                    // On success subscribeState flips 0 to 1 or 1 to 0, other values stay, and the
                    // bind-time position is redrawn so the badge and button rebind.
                    LiveViewHelper.reserveLive(mActivity, reserveFlag, liveTime, item, success -> {
                        if (success) {
                            if (item.subscribeState == 0) {
                                item.subscribeState = 1;
                            } else if (item.subscribeState == 1) {
                                item.subscribeState = 0;
                            }
                            mJrzbAdapter.notifyItemChanged(position);
                        }
                    });
                });
            }
        };
        mJrzbAdapter.setOnItemClickListener((view, view1, position) -> {
            LiveToday item = mJrzbList.get(position);

            LiveViewHelper.openLiveDetail(mActivity, item);
        });

        mJrzbRecyclerView.setAdapter(mJrzbAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reloads both sections and then re-arms itself, giving one reload per minute once started.
     */
    Runnable mRunnable = () -> {
        loadTodayLivesAndOpenCourses();
        startTimer();
    };

    private void loadTodayLivesAndOpenCourses() {
        getJrzbData();
        getGkkData();
    }

    @Override
    public void startTimer() {
        // Cancels any pending mRunnable before posting, so repeated calls replace the scheduled
        // reload instead of adding another.
        stopTimer();

        // 60000 ms is one minute.
        int autoRefreshTime = 60000;
        DelayTaskUtil.postDelayed(mRunnable, autoRefreshTime);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }


    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // finishRefresh gets 1500 regardless of the requests, so closing the indicator does not
        // wait for either response.
        mRefreshLayout.finishRefresh(1500);
        loadTodayLivesAndOpenCourses();

    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onLoginStateChange(AccountProfile profile) {
        // Only the open-courses section reloads on a login change; the today-lives list is left as
        // it is.
        getGkkData();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mJrzbMoreTv:
                Intent studyJrzbList = new Intent(mActivity, LiveTodayListActivity.class);
                startActivity(studyJrzbList);
                break;

        }
    }

    public void getZBTXData() {
    }

    private void getGkkData() {
        LhApiClient.getOpenCourses(rsp -> {
            // Responses arriving after the screen stops are dropped without touching any view.
            if (isStopped()) {
                return;
            }
            // On failure mList keeps the previous categories, which are filtered and resubmitted
            // below.
            if (rsp.isSuccess()) {
                mList.clear();
                List<LiveTraining> rows = rsp.getData();

                mGkkSuccess = CommonUtil.isNotEmptyCollection(rows);
                if (mGkkSuccess) {
                    mList.addAll(rows);
                }
            }


            // Categories without videos are left out of the adapter. sureNoData is recomputed on
            // each empty category as index == mList.size(): it ends true only when every
            // category is empty, and with no empty category it stays false.
            List<LiveTraining> listInfo = new ArrayList<>();
            int index = 0;
            boolean sureNoData = false;
            for (LiveTraining item  : mList) {
                if (CommonUtil.isNotEmptyCollection(item.liveVideos)) {
                    listInfo.add(item);
                } else {
                    index++;
                    sureNoData = index == mList.size();
                }
            }
            // When isDifferent returns true the payload is null and rows rebuild their nested
            // lists; otherwise TEXT_NO_CHANGE lets them keep the current ones.
            boolean noChanged = LiveViewHelper.isDifferent(mLastGkk, rsp.toString());
            mAdapter.setNewData(listInfo, noChanged ? null : "TEXT_NO_CHANGE");
            mLastGkk = rsp.toString();
           // The block shows only if rows arrived and at least one category has videos. For
           // example, three categories all without videos drive index to 3, so sureNoData is true
           // and the block is hidden.
           mActivity.setVisibility(mGkkSuccess && !sureNoData, mGkkLayout);

            // Only the open-courses callback calls hideProgress.
            hideProgress();
        });
    }

    private void getJrzbData() {
        LhApiClient.getTodayLives(1, 10, rsp -> {
            if (isStopped()) {
                return;
            }
            if (rsp.isSuccess()) {
                // The response list replaces the reference rather than being copied into the
                // existing list.
                mJrzbList = rsp.getRows();
                mJrzbSuccess = CommonUtil.isNotEmptyCollection(mJrzbList);
                if (mJrzbSuccess) {
                    mJrzbEmptyView.setVisibility(View.GONE);
                } else {
                    // A successful but empty response shows the no-data variant, whose retry calls
                    // getJrzbData again.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                mJrzbAdapter.setNewData(mJrzbList);
            } else {
                // A failed request shows the network variant, but only if no earlier load
                // succeeded.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }

        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType emptyType) {
        if (!mJrzbSuccess) {
            mJrzbEmptyView.show(emptyType, null, v -> getJrzbData());
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();

        // Calls arriving within 1000 ms of the previous one under TAG are ignored.
        if (!ClickFilter.isFastClick(TAG, 1000L)) {
            // Reloads happen only while isStopped() is false, and only for sections whose last load
            // had no rows.
            if (!isStopped()) {
                if (!mJrzbSuccess) {
                    getJrzbData();
                }

                if (!mGkkSuccess) {
                    getGkkData();
                }
            }
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }
}
