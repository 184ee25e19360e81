/*
 * Shows a paged list of today's live sessions, filtered by the "type" query parameter of the
 * launch URI and fetched 10 rows at a time. Pull-to-refresh and the empty view's retry reload page
 * 1, and load-more appends the next page. getJrzbData is the one fetch path: it rewrites mList,
 * pageNum and mJrzbSuccess, and reqFailed and onNetworkAvailable read mJrzbSuccess to decide
 * whether to show the empty view or reload. Each row shows status and a reserve button that flips
 * the item's subscription locally on success, and tapping a row opens its detail link.
 */
package com.velrodor.live;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日直播列表页
 */
public class LiveTodayListActivity extends UPBaseActivity implements UPRefreshLayout.RefreshListener {

    private UPEmptyView         mEmptyView;
    private UPRefreshLayout     mRefreshLayout;
    private RecyclerView        mRecyclerView;
    private UPBaseRecyclerAdapter<LiveToday> mAdapter;
    private View                mFootView;//底部view
    private List<LiveToday>      mList;
    /**
     * Next page to request; getJrzbData(true) resets it to 1 and it advances only after a response
     * that carried rows.
     */
    private int                 pageNum = 1;//获取数据页码
    /**
     * Stays null when the activity is started without URI data, and is passed as the only extra
     * request argument.
     */
    private String type;//请求参数 type

    /**
     * Starts false, so a failure before anything has loaded shows the empty view.
     */
    private boolean mJrzbSuccess;//今日直播，返回数据是否正确
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_today_list_activty);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                // getQueryParameter throws for an opaque URI, which is why the read is wrapped.
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                finish();
            }
        }
        // initView must run first because autoRefresh needs the refresh layout and the listener it
        // registers.
        initView();
        initFootView();
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the page's timed statistics event with the start and end times kept by the base
        // activity.
        StatisticsReporter.reportTimed("yx_gd", mStartTime, mEndTime, 0, 37, "今日直播", null);
    }

    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener(view -> finish());
        LinearLayout disclaimerLayout = findViewById(R.id.disclaimerLayout);
        TextView tipsTv = findViewById(R.id.mTipsTv);
        tipsTv.setOnClickListener(v -> {
            // The label is chosen from the visibility before the toggle below: a visible
            // disclaimer is about to hide, so the prompt switches back to "view".
            tipsTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        mEmptyView = findViewById(R.id.mEmptyView);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRefreshLayout.setRefreshListener(this);
        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.live_today_list_item, mList) {
            @Override
            public void convert(final UPBaseRecyclerHolder holder, final LiveToday articleItem, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveSubject, articleItem.name);
                TextView liveTimeTv = (TextView) holder.getView(R.id.mLiveTime);
                LiveViewHelper.setDateTimeText(liveTimeTv, articleItem.liveDate, articleItem.startTime);
                holder.setText(R.id.mLiveTeacher, String.format(getResources().getString(R.string.study_live_teacher), articleItem.lecturerName));
                holder.setImageByUrl(R.id.mLiveVideoIv, articleItem.coverImage, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mLiveHeadIv, articleItem.avatar, R.drawable.up_common_default_placeholder_img);
                UPRoundTextView mLiveVideoTv = (UPRoundTextView) holder.getView(R.id.mLiveVideoTv);
                // 2.1 设置状态
                LiveViewHelper.bindLiveStatusBadge((TextView) holder.getView(R.id.mLiveVideoStatusTv), articleItem.liveState, articleItem.subscribeState);
                // 2.2 设置按钮状态
                LiveViewHelper.bindLiveButton(mLiveVideoTv, articleItem.liveState, articleItem.subscribeState);
                // Captured at bind time: reservation is enabled only for liveState 0 when the item
                // is not already subscribed (subscribeState other than 1).
                final boolean enable = articleItem.liveState == 0 && articleItem.subscribeState != 1;
                mLiveVideoTv.setOnClickListener(v -> {
                    String startTime = articleItem.liveDate + " " + articleItem.startTime;
                    // On success only states 0 and 1 swap; any other subscribeState is left as is,
                    // and the row is re-bound so badge and button follow the new state.
                    LiveViewHelper.reserveLive(mActivity, enable, startTime, articleItem, aBoolean -> {
                        if (aBoolean) {
                            if (articleItem.subscribeState == 0) {
                                articleItem.subscribeState = 1;
                            } else if (articleItem.subscribeState == 1) {
                                articleItem.subscribeState = 0;
                            }
                            mAdapter.notifyItemChanged(position);
                        }
                    });
                });

                ImageView mLiveVideoIv = (ImageView) holder.getView(R.id.mLiveVideoIv);
                // The tag marks an image view already sized, so recycled holders skip the
                // measurement.
                if (mLiveVideoIv.getTag() == null) {
                    // Screen width less 30dp and two 4dp gaps; on a 1080px screen at density 3
                    // that is 1080 - 90 - 24 = 966px, and the height becomes 966 / 2.2875817 ≈
                    // 422px.
                    int width = DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dp2px(30.0F) - DisplayUtils.dp2px(4.0F) * 2;
                    mLiveVideoIv.getLayoutParams().width = width;
                    mLiveVideoIv.getLayoutParams().height = (int) (width / 2.2875817f);
                    mLiveVideoIv.setTag(2.2875817f);
                }
            }
        };
        // Looks the item up in mList by position, the same list the adapter was given.
        mAdapter.setOnItemClickListener((view, holder, position) -> {
            LiveToday articleItem = mList.get(position);
            UrlOpener.open(mActivity,articleItem.detailLink);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化底部view
     */
    private void initFootView() {
        int dip = getResources().getDimensionPixelOffset(R.dimen.up_common_foot_height);
        RecyclerView.LayoutParams footLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip);
        // Inflated without a parent, so the layout params below are set by hand to full width and
        // the foot height from resources.
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view, null);
        mFootView.setLayoutParams(footLayoutParams);
    }

    /**
     * 获取今日直播
     */
    private void getJrzbData(boolean fromStart) {
        if (fromStart) {
            pageNum = 1;
        }
        // Requests page pageNum with a page size of 10; the callback is the only place list,
        // paging and empty-view state change.
        LhApiClient.getTodayLives(pageNum, 10, res -> {
            // Responses that arrive after the activity stopped are dropped before any view is
            // touched.
            if (isStopped()) {
                return;
            }
            mRefreshLayout.stop();
            if (res.isSuccess()) {
                // mJrzbSuccess is set when this response has rows; otherwise it follows whether
                // mList still holds items.
                if (mJrzbSuccess = CommonUtil.isNotEmptyCollection(res.getRows())) {
                    // An empty page leaves pageNum unchanged, so the next load-more asks for the
                    // same page again.
                    pageNum++;
                    // Only a reload from the start replaces the list; load-more appends to it.
                    if (fromStart) {
                        mList.clear();
                    }
                    mList.addAll(res.getRows());
                    mEmptyView.setVisibility(View.GONE);
                    mAdapter.setNewData(mList);
                } else {
                    if (fromStart) {
                        mList.clear();
                        mAdapter.setNewData(mList);
                    }
                    mJrzbSuccess = CommonUtil.isNotEmptyCollection(mList);
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                //isLastPage 是否已显示底部更多布局
                boolean isLastPage = CommonUtil.isNotEmptyCollection(mList) && (res.getData() == null || res.getData().size() < 10);
                // The foot is cleared first so repeated loads never stack more than one.
                mAdapter.clearFootView();
                if (isLastPage) {
                    mAdapter.addFootView(mFootView);
                }
                Logger.warning("TAG",mList.size() + " isLastPage===>" + isLastPage);
                mRefreshLayout.setLoadMoreEnabled(!isLastPage);
            } else {
                // A failed request leaves mList and mJrzbSuccess untouched, so the network empty
                // view shows only when nothing was loaded before.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        }, new String[]{type});
    }

    private void reqFailed(UPEmptyView.UPEmptyType upEmptyType) {
        // The empty view appears only while no loaded rows are shown. Its retry reloads
        // from page 1.
        if (!mJrzbSuccess) {
            mEmptyView.show(upEmptyType, null, v -> getJrzbData(true));
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // Refresh always restarts at page 1 and replaces the list.
        getJrzbData(true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Load-more continues from the current pageNum and appends.
        getJrzbData(false);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Network-available callbacks within 1000 ms of the last one accepted for this TAG are
        // ignored.
        if (ClickFilter.isFastClick(TAG, 1000L)) {
            return;
        }
        // Reloads only when no loaded rows are shown.
        if (!mJrzbSuccess) {
            getJrzbData(true);
        }
    }

}
