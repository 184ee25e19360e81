/*
 * Builds a live-room detail screen. onCreate runs initView, initInfoView and initRecommendView in
 * that order to bind the header, the animated intro panel and the recommendation list. onClick
 * serves both the header buttons and their counterparts in the intro panel, keeping the collection
 * and like states in isCollection and isZan and mirroring each onto both views. The recommendation
 * list is filled 500 ms after creation with five locally generated items. Choosing one while the
 * intro panel is hidden closes the screen.
 */
package com.velrodor.live;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.image.PicassoLoader;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.animations.AnimationHelper;
import com.velrodor.common.util.animations.AnimatorFactory;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.entity.StudyLiveData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    private UPRefreshLayout mRefreshLayout;
    private ConstraintLayout mPlayerLayout;
    private ConstraintLayout mPlayerInfoLayout;
    private UPRoundImageView mLiveHeadIv;
    private AppCompatTextView mLiveTeacher;
    private UPStateTextView mLiveTeacherMoreTv;
    private AppCompatTextView mLiveTitle;
    private UPStateTextView mLiveTimeTv;

    private List<StudyLiveData> mList;
    private UPBaseRecyclerAdapter<StudyLiveData> mAdapter;
    private RecyclerView mRecyclerView;
    private UPRoundTextView mLiveVideoTv;
    private UPStateTextView mLiveInfoTv;
    private UPStateTextView mTipsTv;
    private UPStateTextView mShareTv;
    private UPStateTextView mCollectionTv;
    private UPStateTextView mZanTv;
    private NestedScrollView mNestedScrollView;
    private LinearLayout mContentLayout;

    // 简介
    private View mInfoLayout;
    private UPRoundImageView mInfoLiveHeadIv;
    private AppCompatTextView mInfoNameTv;
    private AppCompatTextView mInfoIDTv;
    private UPStateImageView mInfoCloseIv;
    private AppCompatTextView mInfoInfoTv;
    private UPStateTextView mInfoLiveInfoTv;
    private UPStateTextView mInfoTipsTv;
    private UPStateTextView mInfoShareTv;
    private UPStateTextView mInfoCollectionTv;
    private UPStateTextView mInfoZanTv;

    // 是否显示简介
    private boolean isShowInfo;
    /**
     * Shared by mCollectionTv and mInfoCollectionTv, so either button flips the same state.
     */
    private boolean isCollection;
    /**
     * Shared by mZanTv and mInfoZanTv in the same way.
     */
    private boolean isZan;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_info_activty);

        // initView must run first because it sets mInfoLayout and the header views that onClick
        // and showOrHideInfoLayout use. initInfoView then sets the panel views that onClick also
        // updates.
        initView();
        initInfoView();
        initRecommendView();
    }

    private void initInfoView() {
        // 直播简介
        mInfoLiveHeadIv = findViewById(R.id.mInfoLiveHeadIv);
        mInfoNameTv = findViewById(R.id.mInfoNameTv);
        mInfoIDTv = findViewById(R.id.mInfoIDTv);
        mInfoCloseIv = findViewById(R.id.mInfoCloseIv);
        mInfoInfoTv = findViewById(R.id.mInfoInfoTv);
        mInfoLiveInfoTv = findViewById(R.id.mInfoLiveInfoTv);
        mInfoTipsTv = findViewById(R.id.mInfoTipsTv);
        mInfoShareTv = findViewById(R.id.mInfoShareTv);
        mInfoCollectionTv = findViewById(R.id.mInfoCollectionTv);
        mInfoZanTv = findViewById(R.id.mInfoZanTv);

        // These panel views share onClick with the header buttons; mInfoTipsTv has no case there
        // and falls to default.
        mInfoCloseIv.setOnClickListener(this);
        mInfoShareTv.setOnClickListener(this);
        mInfoCollectionTv.setOnClickListener(this);
        mInfoZanTv.setOnClickListener(this);
        mInfoTipsTv.setOnClickListener(this);
    }

    private void initRecommendView() {
        // 精彩推荐
        mRecyclerView = findViewById(R.id.mRecyclerView);
        View recommendMoreView = findViewById(R.id.mRecommendMoreTv);
        recommendMoreView.setOnClickListener(this);
        View backIv = findViewById(R.id.mBackIv);
        // This back listener replaces the one set in initView, which runs earlier; both just call
        // finish.
        backIv.setOnClickListener(v -> {
                finish();
        });

        mList = new ArrayList<>();
        mAdapter  = new UPBaseRecyclerAdapter<StudyLiveData>(R.layout.live_info_recommend_item,mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StudyLiveData item, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveTitleTv, item.getTitle());

                holder.setText(R.id.mLiveTime, DateUtil.formatNewsTime(mContext, item.getDate()));
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), item.getName()));


                ImageView liveVideoView = holder.getView(R.id.mLiveVideoIv);
                // Placeholder and error use the same drawable, so a pending load and a failed one
                // look alike.
                PicassoLoader picassoLoader = PicassoLoader.load(mContext, item.getImgUrl());
                picassoLoader.placeholder(R.drawable.up_news_default_placeholder_img);
                picassoLoader.error(R.drawable.up_news_default_placeholder_img);
                picassoLoader.into(liveVideoView);

                ImageView liveHeadIv = holder.getView(R.id.mLiveHeadIv);
                PicassoLoader headPicassoLoader = PicassoLoader.load(mContext, item.getHeadUrl());
                headPicassoLoader.placeholder(R.drawable.up_news_default_placeholder_img);
                headPicassoLoader.error(R.drawable.up_news_default_placeholder_img);
                headPicassoLoader.into(liveHeadIv);
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // Taps on recommendations are ignored while the intro panel is shown; otherwise the screen
        // closes.
        mAdapter.setOnItemClickListener((view, view1, position) -> {
            if (!isShowInfo){
                StudyLiveData studyLiveData = mList.get(position);
                finish();
            }
        });

        // Filling is deferred by 500 ms through DelayTaskUtil instead of running inside onCreate.
        DelayTaskUtil.postDelayed(() -> getRecommendData(), 500L);
    }

    private void initView() {
       View backIv = findViewById(R.id.mBackIv);

           backIv.setOnClickListener(v -> {
                   finish();

       });

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);

        mPlayerLayout = findViewById(R.id.mPlayerLayout);
        mPlayerInfoLayout  = findViewById(R.id.mPlayerInfoLayout);
        mLiveHeadIv = findViewById(R.id.mLiveHeadIv);
        mLiveTeacher = findViewById(R.id.mLiveTeacher);
        mLiveTeacherMoreTv  = findViewById(R.id.mLiveTeacherMoreTv);
        mLiveTitle = findViewById(R.id.mLiveTitle);
        mLiveTimeTv = findViewById(R.id.mLiveTimeTv);
        mLiveVideoTv = findViewById(R.id.mLiveVideoTv);
        mLiveInfoTv = findViewById(R.id.mLiveInfoTv);
        mTipsTv = findViewById(R.id.mTipsTv);
        mShareTv = findViewById(R.id.mShareTv);
        mCollectionTv = findViewById(R.id.mCollectionTv);
        mZanTv = findViewById(R.id.mZanTv);
        // initRecommendView looks up the same id again, so both assignments give the same view.
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mNestedScrollView = findViewById(R.id.mNestedScrollView);
        mInfoLayout = findViewById(R.id.mInfoLayout);


        mShareTv.setOnClickListener(this);
        mCollectionTv.setOnClickListener(this);
        mZanTv.setOnClickListener(this);
        mLiveVideoTv.setOnClickListener(this);
        mLiveTeacherMoreTv.setOnClickListener(this);
        mTipsTv.setOnClickListener(this);
    }


    private void getRecommendData() {
        // Appends five items without clearing, so each call adds five more. Item i is dated i
        // minutes before now, for example i = 3 is 180000 ms earlier, and its type is i.
        for (int i = 0; i< 5; i++){
            StudyLiveData studyLiveData = new StudyLiveData();
            long time = System.currentTimeMillis() - (60000* i);
            studyLiveData.setDate(time);
            studyLiveData.setTitle(i+"白酒是否存在低吸机会");
            studyLiveData.setName("示例讲师");
            studyLiveData.setTag("龙头战法");
            studyLiveData.setImgUrl("https://t7.baidu.com/it/u=3796392429,3515260353&fm=193&f=GIF");
            studyLiveData.setType(i);
            mList.add(studyLiveData);
        }

        // The adapter is handed its own backing list again so the appended items are shown.
        mAdapter.setNewData(mList);
    }


    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The refresh ends at once and nothing is reloaded.
        mRefreshLayout.finishRefresh();

    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }


    /**
     * 显示或隐藏直播间简介
     */
    private void showOrHideInfoLayout() {
        // The flag flips first, so the animator chosen below matches the new state: show when it
        // has just become true.
        isShowInfo = !isShowInfo;
        AnimatorSet animatorSet = isShowInfo
                ? AnimatorFactory.createShowAnimator(mInfoLayout)
                : AnimatorFactory.createHideAnimator(mInfoLayout);

        // target receives 0 when the panel is being shown and 1 when it is hidden; the animation
        // lasts 300 ms.
        AnimationHelper.create().animator(animatorSet)
                .target(mInfoLayout, !isShowInfo ? 1 : 0)
                .duration(300L)
                .start();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mLiveTeacherMoreTv:
            case R.id.mInfoCloseIv:
                // The teacher-more button and the panel's close icon toggle the same panel, so
                // either one opens or closes it depending on isShowInfo.
                showOrHideInfoLayout();
                break;
            case R.id.mCollectionTv:
            case R.id.mInfoCollectionTv:
                // Both buttons get the same selected state so the header and the panel stay in
                // step.
                isCollection = !isCollection;
                mCollectionTv.setSelected(isCollection);
                mInfoCollectionTv.setSelected(isCollection);
                CommonUtil.logInfo("收藏");

                break;
            case R.id.mShareTv:
            case R.id.mInfoShareTv:
                // Sharing only writes a log entry.
                CommonUtil.logInfo("分享");

                break;
            case R.id.mZanTv:
            case R.id.mInfoZanTv:
                // Like works the same way as collection but writes no log.
                isZan = !isZan;
                mZanTv.setSelected(isZan);
                mInfoZanTv.setSelected(isZan);
                break;
            // mLiveVideoTv, both tips buttons and mRecommendMoreTv also reach here and do nothing.
            default:
                break;
        }
    }
}
