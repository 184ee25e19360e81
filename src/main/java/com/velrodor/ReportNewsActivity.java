/*
 * Shows a paged list of news feeds for one category, whose id comes from the typeId parameter of
 * the launch URI. onCreate reads the id, then initView builds the footer and the list and requests
 * the first page. getTopData fetches ten items at a time and keeps the last loaded item's publish
 * timestamp in publisheTime as the paging cursor. Later pages come only from the more buttons,
 * since the refresh layout's load-more is off. Pull-to-refresh, the empty view's retry, a
 * returning network and resuming after opening an item each reload from the first page, decided by
 * the shared flags mTopSuccess, isLastPage and needRefreshData.
 */
package com.velrodor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.Feeds;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ReportNewsActivity  extends UPBaseActivity implements UPRefreshLayout.RefreshListener {

    private RecyclerView mRecyclerView;
    private TextView noMoreTv,moreTv;
    private List<Feeds> mTopList;
    private UPBaseRecyclerAdapter<Feeds> mTopAdapter;
    private UPRefreshLayout mRefreshLayout;
    /**
     * Stays -1 unless initIntent parses a numeric typeId, and is sent as the only requested scope
     * either way.
     */
    private long typeId=-1;
    /**
     * Paging cursor: 0 asks for the newest page, otherwise it holds the publishTimeStamp of the
     * last loaded item so the next request continues after it.
     */
    private Long publisheTime = 0L;
    /**
     * Set when an item is opened so that onResume reloads page one, and cleared by the next
     * successful response.
     */
    private boolean needRefreshData;
    /*请求成功标记*/
    private boolean mTopSuccess;

    protected UPEmptyView mTopEmptyView;
    private View mFootView;
    /**
     * True once a successful response brings fewer than ten items or none, which stops the more
     * buttons from requesting again.
     */
    private boolean isLastPage;
    private ProgressBar mLoadingView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_report_news_activty);
        /*初始化intent*/
        initIntent(getIntent());
        /*初始化view*/
        initView();
    }
    /**
     * Reads typeId from the data URI's query, and a missing or non-numeric value leaves it at -1.
     * It runs before initView, which uses typeId for the title and the first request.
     */
    private void initIntent(Intent intent) {
        if (intent != null && intent.getData()!=null) {
            Uri uri =intent.getData();
            String idStr= uri.getQueryParameter("typeId");
            if (CommonUtil.isNumeric(idStr)) {
                typeId = Long.parseLong(idStr);
            }
        }
    }
    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the visit's timing under the category name derived from typeId, using the start
        // and end times held by the base activity.
        StatisticsReporter.reportTimed(StatisticsReporter.getCategoryName(typeId), mStartTime, mEndTime, 0, 47, null, null);
    }
    /**
     * Fetches one page of ten feeds for typeId. With isRefresh the cursor is reset to 0 and a
     * successful result replaces the list, otherwise the page is appended after the current
     * cursor.
     */
    private void getTopData(boolean isRefresh) {
        if (isRefresh) {
            publisheTime = 0L;
        }
        Set<Long> ids=new HashSet<>();
        ids.add(typeId);
        // Captures the cursor this request was sent with, so the callback can tell whether another
        // response has moved it since.
        final Long requestTime = publisheTime;
        LhApiClient.getFeedsByScope(ids,publisheTime,10, (rsp)->{
            // Responses that arrive after the activity has stopped are dropped without touching
            // any view.
            if (isStopped()){
                return;
            }
            // A page whose cursor no longer matches has already been loaded or replaced.
            if (!isRefresh && !Objects.equals(requestTime, publisheTime)) {
                return;
            }
            showLoading(false);
            List<Feeds> data = rsp.getData();
            if (rsp.isSuccess()) {
                // A successful but empty response counts as no data. With an empty list the empty
                // view shows its no-data state, while on a later page only the footer switches to
                // its last-page state.
                mTopSuccess = CommonUtil.isNotEmptyCollection(data);
                if (mTopSuccess) {
                    if (isRefresh) {
                        mTopList.clear();
                    }
                    mTopList.addAll(data);
                    mTopEmptyView.setVisibility(View.GONE);
                    // Advances the cursor to the last item's timestamp so that the next page
                    // starts after it.
                    publisheTime = mTopList.get(mTopList.size() - 1).publishTimeStamp;
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // A full page of ten means more may follow; for example, 7 items marks the last
                // page and swaps the more label for the no-more label.
                isLastPage= CommonUtil.isEmptyCollection(data)||data.size()<10;
                moreTv.setVisibility(isLastPage?View.GONE:View.VISIBLE);
                noMoreTv.setVisibility(isLastPage?View.VISIBLE:View.GONE);
                mTopAdapter.setNewData(mTopList);
                // The footer is attached once, and only after the list has items, so an empty list
                // shows no footer.
                if(CommonUtil.isNotEmptyCollection(mTopList)&& mTopAdapter.getFooterCount()==0){
                    mTopAdapter.addFootView(mFootView);
                }
                Logger.warning("TAG",""+mTopList.size()+" isLastPage===>"+isLastPage);
                needRefreshData=false;
            } else {
                // A network failure shows the retry view only while nothing has loaded, and a
                // failed page request leaves the list and cursor as they were.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // Hides an empty list so the empty view is visible in its place.
            mRecyclerView.setVisibility(CommonUtil.isNotEmptyCollection(mTopList)?View.VISIBLE:View.GONE);
        });
    }


    /**
     * Inflates the footer with the more and no-more labels and a collapsible disclaimer, and
     * points moreTv at the footer's own label.
     */
    private void initFootView() {
        mFootView=getLayoutInflater().inflate(R.layout.up_common_list_foot_view3,null,false);
        // Explicit params let the detached footer span the list width once it is added to the
        // adapter.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(layoutParams);
        moreTv=(TextView) mFootView.findViewById(R.id.moreTv);
        noMoreTv=(TextView) mFootView.findViewById(R.id.noMoreTv);
        moreTv.setOnClickListener(view -> {
            if (!isLastPage) {
                getTopData(false);
            }
        });
        LinearLayout linearLayout = (LinearLayout) mFootView.findViewById(R.id.disclaimerLayout);
        TextView mTipsTv = (TextView) mFootView.findViewById(R.id.mTipsTv);
        mTipsTv.setOnClickListener((view) -> {
            // The label is picked from the visibility before the next line toggles it, so the text
            // and the state stay in step.
            mTipsTv.setText(linearLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * The adapter wraps mTopList itself, so the edits getTopData makes to that list are what the
     * adapter shows.
     */
    private void initTopView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mTopList = new ArrayList<>();
        // The cast holds because mTopList is created as an ArrayList on the line above.
        mTopAdapter = new UPBaseRecyclerAdapter<Feeds>(R.layout.home_report_news_item, (ArrayList<Feeds>) mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds feeds, int position, List<Object> payloads) {
                holder.setImageByUrl(R.id.mCoverIv, feeds.coverUrl, R.drawable.up_common_default_placeholder_img);
                // Items without a cover URL hide the image view.
                holder.setVisible(!TextUtils.isEmpty(feeds.coverUrl),R.id.mCoverIv);
                holder.setText(R.id.mTitleTv, feeds.title);
                holder.setText(R.id.mContentTv, LiveViewHelper.getFeedsSummary(feeds));
                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, feeds.publishTimeStamp));
                holder.setSelected(R.id.mCollectTv, feeds.isCollect);
                holder.setSelected(R.id.mZanTv, feeds.isLike);
                holder.getView(R.id.mCollectTv).setOnClickListener(view -> {
                    // The target is the opposite of the current flag. The model and the selected
                    // state change only when the manager reports success, so a failed call leaves
                    // both untouched.
                    final boolean select = !feeds.isCollect;
                    HomeDataManager.getInstance().setCollect(feeds.type, LiveViewHelper.mapTypeCode(feeds.type), feeds.twoType, feeds.id, feeds.publishTime, select, success -> {
                        if (success) {
                            ReportNewsActivity.this.mActivity.showToast(select ? R.string.home_collection_a : R.string.home_collection_b);
                            feeds.isCollect = select;
                            holder.setSelected(R.id.mCollectTv, select);
                        }
                    });
                });
                holder.getView(R.id.mZanTv).setOnClickListener(view -> {
                    // Same pattern as collecting: the like flag flips only after the request
                    // succeeds.
                    final boolean select = !feeds.isLike;
                    HomeDataManager.getInstance().setLike(feeds.type, LiveViewHelper.mapTypeCode(feeds.type), feeds.twoType, feeds.id, select, feeds.publishTime, success -> {
                        if (success) {
                            feeds.isLike=select;
                            holder.setSelected(R.id.mZanTv, select);
                            ReportNewsActivity.this.mActivity.showToast(select ? R.string.home_zan_a : R.string.home_zan_b);
                        }
                    });
                });
            }
        }.setOnItemClickListener((parent, itemView, position) -> {
            Feeds data = mTopList.get(position);
            /*content_type 2：附件*/
            if (data.contentType != null && data.contentType == 2) {
                // An attachment opens its file URL directly, and an empty URL shows a toast
                // without marking the list for reloading.
                if (TextUtils.isEmpty(data.fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(mActivity,data.fileUrl);
            } else {
                // Any other item opens the article detail page with the feed id appended.
                UrlOpener.open(mActivity,"https://h5.portal.example/h5/lh_article/index.html#/GraphicDetail?id=" + data.id);
            }
            // Makes onResume reload the first page when the user comes back.
            needRefreshData=true;
        });

        mRecyclerView.setAdapter(mTopAdapter);
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));

    }

    /**
     * Wires the views, then builds the footer before the adapter, and only then shows the spinner
     * and requests page one, because the response handler uses both.
     */
    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener((view) -> finish());
        mLoadingView = (ProgressBar)findViewById(R.id.mLoadingView);
        mRefreshLayout = (UPRefreshLayout) findViewById(R.id.mRefreshLayout);
        mTopEmptyView=(UPEmptyView) findViewById(R.id.mEmptyView);
        mRefreshLayout.setRefreshListener(this);
        // Pull-up loading is off, so later pages come only from the more buttons.
        mRefreshLayout.setLoadMoreEnabled(false);
        setTextView((TextView) findViewById(R.id.mTitleTv),LiveViewHelper.getSubCategoryName(typeId));
        moreTv=(TextView) findViewById(R.id.moreTv);
        setOnClickListener(view -> {
            if (!isLastPage) {
                getTopData(false);
            }
        },moreTv);
        initFootView();
        initTopView();
        showLoading(true);
        getTopData(true);
    }
    /**
     * Shows the empty view, whose retry reloads page one, only while nothing has loaded, so a
     * failed later page never hides an existing list.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if(!mTopSuccess&& CommonUtil.isEmptyCollection(mTopList)){
            mTopEmptyView.show(type,null,view -> getTopData(true));
        }
    }
    private void showLoading(boolean show) {
        mActivity.setVisibility(show, mLoadingView);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The pull spinner stops at once, and the reload itself shows no progress.
        mRefreshLayout.stopRefreshing();
        getTopData(true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Repeated network-available events within 1000 ms are ignored, keyed by TAG.
        if (ClickFilter.isFastClick(TAG, 1000L)) {
            return;
        }
        // Retries only while nothing has loaded and leaves a filled list alone.
        if(!mTopSuccess&&CommonUtil.isEmptyCollection(mTopList)){
            getTopData(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefreshData){
            getTopData(true);
        }
    }
}
