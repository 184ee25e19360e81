/*
 * Builds a strategy screen with four sections: a foldable grid of function entries fetched
 * remotely, two article lists (SXGD and TCFK) fetched two items at a time, and a fixed list of
 * policy functions. onCreate wires every section's views and adapters, then calls
 * onNetworkAvailable, which fetches only the sections whose success flag is still false.
 * Pull-to-refresh refetches the grid and both article lists, and onResume refetches the article
 * lists once a click has set needRefreshData. Each article fetch keeps the previous response text
 * so the adapter can be told whether the content changed, and per-section reload flags tell
 * setImgItem when to rebuild image rows.
 */
package com.velrodor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.ShowImagesActivity;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ScaleAnimUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.article.like.CircleResponse;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.tg.bean.ContentArticle;
import com.velrodor.lh.sdk.tg.bean.ContentListReq;
import com.velrodor.clxg.PolicyFunction;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StratagemActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    /**
     * Set to true by each successful SXGD fetch so setImgItem rebuilds image rows; cleared once
     * the last list position has been bound.
     */
    private boolean sxgdReloadImgItem;
    /**
     * Same role as sxgdReloadImgItem, for the TCFK list (setImgItem type 1).
     */
    private boolean tcfkReloadImgItem;
    /**
     * Set by any click that navigates out of the screen; while it is true, onResume refetches both
     * article lists.
     */
    private boolean needRefreshData;

    private List<Function> mTopList;
    private UPBaseRecyclerAdapter<Function> mTopAdapter;
    private RecyclerView mTopRecyclerView;
    private TextView mTopMoreTv;
    /**
     * Whether the top grid shows all entries (true) or only the first four; a fresh grid response
     * reuses it, so the fold state survives reloads.
     */
    private boolean isOpen;

    // 私享干货
    private List<StockQuote> mList;
    private UPEmptyView mSxgdEmptyView;
    private UPBaseRecyclerAdapter<ContentArticle> mSxgdAdapter;
    private RecyclerView mSxgdRecyclerView;
    private List<ContentArticle> mSxgdList;

    // 体系风控
    private UPEmptyView mTCFKEmptyView;
    private UPBaseRecyclerAdapter<ContentArticle> mTCFKAdapter;
    private RecyclerView mTcfkRecyclerView;
    private View mTcfkLayout;
    private List<ContentArticle> mTCFKList;

    // 策略功能
    private List<PolicyFunction> mClxgList;
    private UPBaseRecyclerAdapter<PolicyFunction> mClxgAdapter;
    private ViewGroup mClxgLayout;
    private RecyclerView mClxgRecyclerView;
    private UPEmptyView mClxgEmptyView;
    private ViewGroup mSxgdLayout;

    /**
     * Success flags for each section; onNetworkAvailable skips any section whose flag is already
     * true.
     */
    private boolean topSuccess;
    private boolean mSxgdSuccess;
    private boolean mTCFKSuccess;
    private boolean mClxgSuccess;

    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    /**
     * Created in initView; its requests are cancelled in onStop through stopRefreshHQ.
     */
    private UPMarketMonitorAgent mMonitor;
    private UPRefreshLayout mRefreshLayout;

    /**
     * String form of the last SXGD response; the next response is compared with it to choose the
     * adapter payload.
     */
    private String mSXGDChanged;
    private String mTCFKChanged;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The policy-function and SXGD "more" links fall through to the same article index page;
        // needRefreshData is set even when the permission check fails.
        switch (v.getId()) {
            case R.id.mClxgMoreTv:  // 策略功能
            case R.id.mSxgdMoreTv:
                if (checkPermission1()) {
                    navigate(1,"https://h5.stock.example/h5/lh_article/index.html#/");
                }
                needRefreshData = true;
                break;
            case R.id.mTcfkMoreTv:
                if (checkPermission3()) {
                    navigate(1, "https://h5.stock.example/h5/lh_article/index.html#/Theme");
                }
                needRefreshData = true;
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stratagem_activty);
        // The views and adapters must exist before onNetworkAvailable runs, because the fetch
        // callbacks write straight into the adapters and empty views.
        initView();
        initTopView();
        initSxgdView();
        initClxgView();
        initTCFKView();
        onNetworkAvailable();
        LinearLayout discloser = findViewById(R.id.disclaimerLayout);
        TextView mTipsTv = findViewById(R.id.mTipsTv);
        mTipsTv.setOnClickListener(v -> {
            // The label is chosen from the visibility before it is flipped, so a visible
            // disclaimer gets the "view" prompt and is then hidden.
            mTipsTv.setText(discloser.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            discloser.setVisibility(discloser.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the screen's timed statistics using the start and end times kept by the base
        // activity.
        StatisticsReporter.reportTimed("jc_lhcl", mStartTime, mEndTime, 0, 39, null, null);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Debounced with TAG over 1000 ms: a second call within one second returns without
        // fetching anything.
        if (ClickFilter.isFastClick(TAG, 1000L)) {
            return;
        }
        if (!topSuccess) {
            getTopData();
        }
        if (!mSxgdSuccess) {
            getSXGDData();
        }
        if (!mTCFKSuccess) {
            getTCFKData();
        }
        if (!mClxgSuccess) {
            getClxgData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRefreshHQ();
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The refresh indicator is finished at once instead of waiting for the requests; the
        // policy-function list is static, so it is not refetched here.
        mRefreshLayout.finishRefresh();
        getTopData();
        getSXGDData();
        getTCFKData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefreshData is not cleared here, so once any item has been opened, every later
        // resume refetches both lists.
        if (needRefreshData) {
            getSXGDData();
            getTCFKData();
        }
    }

    private void initClxgView() {
        mClxgLayout = findViewById(R.id.mClxgLayout);
        findViewById(R.id.mClxgMoreTv).setOnClickListener(this);
        mClxgRecyclerView = findViewById(R.id.mClxgRecyclerView);
        mClxgEmptyView = findViewById(R.id.mClxgEmptyView);
        mClxgList = new ArrayList<>();
        // Binds only the icon; the name and the destination come from the PolicyFunction itself.
        mClxgAdapter = new UPBaseRecyclerAdapter<PolicyFunction>(R.layout.stratagem_clxg_item, mClxgList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, PolicyFunction item, int position, List<Object> payloads) {
                ImageView imageView = holder.getView(R.id.mIconIv);
                PicassoLoader loader = PicassoLoader.load(mContext, item.iconRes);
                loader.placeholder(R.drawable.up_common_default_placeholder_img);
                loader.error(R.drawable.up_common_default_placeholder_img);
                loader.into(imageView);
            }
        }.setOnItemClickListener((parent, view, position) -> {
            // checkPermission2 always returns true, so a click always navigates with the item's
            // type and url.
            if (checkPermission2()) {
                PolicyFunction item = mClxgList.get(position);
                navigate(item.type, item.url);
            }
        });
        mClxgRecyclerView.setAdapter(mClxgAdapter);
    }

    private void initSxgdView() {
        mSxgdLayout = findViewById(R.id.mSxgdLayout);
        mSxgdRecyclerView = findViewById(R.id.mSxgdRecyclerView);
        findViewById(R.id.mSxgdMoreTv).setOnClickListener(this);
        mSxgdEmptyView = findViewById(R.id.mSxgdEmptyView);
        mSxgdList = new ArrayList<>();
        mSxgdRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        mSxgdAdapter = new UPBaseRecyclerAdapter<ContentArticle>(R.layout.stratagem_sxgd_item, mSxgdList) {
            @Override
            public void convert(final UPBaseRecyclerHolder holder, ContentArticle item, final int position, List<Object> payloads) {
                // Each row holds three alternative layouts, and exactly one is made visible:
                // layout3 for video types 3 and 4, layout1 for secondCategoryId 826, and layout2
                // (html summary plus image row) for everything else.
                final View layout1 = holder.getView(R.id.layout1);
                final View layout2 = holder.getView(R.id.layout2);
                final View layout3 = holder.getView(R.id.layout3);

                TextView mTagView = holder.getView(R.id.mTagView);
                // The tag view is hidden when the category name leaves it empty, so a row without
                // a category takes no space.
                StratagemActivity.this.mActivity.setTextView(mTagView, item.secondCategoryName);
                mTagView.setVisibility(TextUtils.isEmpty(mTagView.getText()) ? View.GONE : View.VISIBLE);

                // Without lecturer data the name, avatar and date are blanked, so a recycled row
                // cannot keep another article's author.
                if (null != item.lecturers) {
                    holder.setText(R.id.mTeacherTv, item.lecturers.name);
                    holder.setImageByUrl(R.id.mHeadIv, item.lecturers.avatar, R.drawable.up_common_default_circle_icon);
                    holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp));
                } else {
                    holder.setText(R.id.mTeacherTv, "");
                    holder.setImageByUrl(R.id.mHeadIv, "", R.drawable.up_common_default_circle_icon);
                    holder.setText(R.id.mDateTv, "");
                }

                if (item.type == 3 || item.type == 4) { // 视频
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    // Video rows show only the cover image, with no placeholder while it loads.
                    PicassoLoader loader = PicassoLoader.load(mContext, item.coverImage);
                    loader.error(R.drawable.up_common_default_placeholder_img);
                    loader.into((ImageView) holder.getView(R.id.mVideoBgIv));
                } else {
                    if (826 == item.secondCategoryId) {
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        layout3.setVisibility(View.GONE);
                        // Category 826 rows show the title, the summary text and a single cover
                        // image instead of the html summary.
                        holder.setText(R.id.mTitleTv, item.title);
                        holder.setText(R.id.mContentTv, LiveViewHelper.getArticleSummary(item));
                        PicassoLoader loader = PicassoLoader.load(mContext, item.coverImage);
                        loader.error(R.drawable.up_common_default_placeholder_img);
                        loader.into((ImageView) holder.getView(R.id.mCoverIv));
                    } else {
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        HtmlTextView htmlLayout = holder.getView(R.id.home_dynamic_title);
                        // For example, an article of type 1 in category 822 ends up here and
                        // renders its summary as html.
                        String articleSummary = LiveViewHelper.getArticleSummary(item);
                        // only a full bind (no payloads) re-renders the html
                        if (payloads == null) {
                            // Together with the adapter call in getSXGDData, an unchanged response
                            // leaves the html already rendered in place.
                            htmlLayout.setHtml(CommonUtil.normalizeHtmlContent(articleSummary), new HtmlImageGetter(htmlLayout));
                        }
                        Logger.verbose(StratagemActivity.this.TAG, String.format("当前是否是局部刷新=====>%s", payloads != null));
                        // The html view takes its own clicks, so it forwards them to the same
                        // handler as the row click.
                        htmlLayout.setOnClickListener(v -> clickSxgd(position));
                        // 加载图片
                        setImgItem(TextUtils.isEmpty(item.coverImage) ? item.pictureList : item.coverImage,
                                holder.getView(R.id.mImgLayout), position, 0);
                    }
                }
                // The risk tip toggle is shown only when riskTip is non-empty; tapping it flips
                // the visibility of the full tip text.
                holder.setVisible(R.id.mTipsTv, !TextUtils.isEmpty(item.riskTip));
                holder.setText(R.id.mTipsMoreTv, item.riskTip);
                final TextView mTipsMoreTv = holder.getView(R.id.mTipsMoreTv);
                final TextView mTipsTv = holder.getView(R.id.mTipsTv);
                holder.getView(R.id.mTipsTv).setOnClickListener(v -> {
                    boolean isOpen = !(mTipsMoreTv.getVisibility() == View.VISIBLE);
                    holder.setVisible(R.id.mTipsMoreTv, isOpen);
                });
                // The like and read counters are bound the same way for both article lists.
                bindLikeAndReadCounts(holder, item);
            }
        }.setOnItemClickListener((parent, view, position) -> clickSxgd(position));
        mSxgdRecyclerView.setAdapter(mSxgdAdapter);
    }

    private void initTCFKView() {
        mTCFKEmptyView = findViewById(R.id.mTCFKEmptyView);
        findViewById(R.id.mTcfkMoreTv).setOnClickListener(this);
        mTcfkRecyclerView = findViewById(R.id.mTcfkRecyclerView);
        mTcfkLayout = findViewById(R.id.mTcfkLayout);
        mTCFKList = new ArrayList<>();
        mTcfkRecyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        // Each TCFK row shows its title, its summary (hidden when empty), its date and an image
        // row built from coverImage, or from pictureList when there is no cover.
        mTCFKAdapter = new UPBaseRecyclerAdapter<ContentArticle>(R.layout.stratagem_tcfk_item, mTCFKList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, ContentArticle item, int position, List<Object> payloads) {
                holder.setText(R.id.mTitleTv, item.title);
                holder.setText(R.id.mContentTv, LiveViewHelper.getArticleSummary(item));
                holder.setVisible(R.id.mContentTv, !TextUtils.isEmpty(LiveViewHelper.getArticleSummary(item)));
                holder.setText(R.id.mDateTimeTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp)).setVisibility(View.VISIBLE);
                // 加载图片
                String coverUrl = item.coverImage;
                String mPictureList = item.pictureList;
                setImgItem((TextUtils.isEmpty(coverUrl) ? mPictureList : coverUrl), holder.getView(R.id.mImgLayout), position, 1);
                bindLikeAndReadCounts(holder, item);
            }
        }.setOnItemClickListener((parent, view, position) -> {
            if (checkPermission3()) {
                ContentArticle item = mTCFKList.get(position);
                // Content type 2 opens the attached file, and a toast is shown instead when
                // fileUrl is empty; every other type opens detailLink.
                if (item.contentType != null && item.contentType == 2) {
                    if (TextUtils.isEmpty(item.fileUrl)) {
                        StratagemActivity.this.mActivity.showToast("附件内容为空");
                        return;
                    }
                    UrlOpener.open(StratagemActivity.this.mActivity, item.fileUrl);
                } else {
                    UrlOpener.open(StratagemActivity.this.mActivity, item.detailLink);
                }
                needRefreshData = true;
            }
        });
        mTcfkRecyclerView.setAdapter(mTCFKAdapter);
    }


    /**
     * Shows the like state and counts for an article and handles the like button, changing the
     * local item only after the server call succeeds.
     */
    private void bindLikeAndReadCounts(UPBaseRecyclerHolder holder, ContentArticle item) {
        holder.setSelected(R.id.home_recommend_item_article_op_dianzan, item.likeStatus == 1);
        holder.setText(R.id.home_recommend_item_article_op_dianzan, String.valueOf(item.likeNum));
        holder.setText(R.id.home_recommend_item_article_op_read, String.valueOf(item.viewNum));
        holder.getView(R.id.home_recommend_item_article_op_dianzan).setOnClickListener(v -> {
            // A user who is not logged in is sent to the login screen and no request is made.
            if (!UserApi.isLoggedIn(StratagemActivity.this.mActivity)) {
                RouterUtil.openLogin(StratagemActivity.this.mActivity);
                return;
            }
            // The button is disabled while the request is in flight, so a second tap cannot send a
            // duplicate like; the callback enables it again whether or not the call succeeded.
            v.setClickable(false);
            CircleRequest request = new CircleRequest();
            request.circleId = item.contentId;
            // isAdd is true only when the item is not yet liked, so one tap likes and the next one
            // unlikes.
            request.isAdd = item.likeStatus == 0;
            request.contentType = item.type;
            CircleApi.likeContent(StratagemActivity.this.mActivity, request, (CircleResponse response) -> {
                if (response.success) {
                    // The count follows the new state: a likeStatus of 0 with likeNum 5 becomes
                    // status 1 and count 6, and tapping again gives status 0 and count 5.
                    item.likeStatus = request.isAdd ? 1 : 0;
                    if (item.likeStatus != 0) {
                        item.likeNum++;
                    } else {
                        item.likeNum--;
                    }
                    v.setSelected(request.isAdd);
                    ((TextView) v).setText(String.valueOf(item.likeNum));
                    // 动画，缩放放大
                    ScaleAnimUtils.playScaleAnimation(v);
                }
                v.setClickable(true);
            });
        });
    }

    private void initTopView() {
        mTopMoreTv = findViewById(R.id.mTopMoreTv);
        // Each tap requests the opposite of the current fold state; openOrClose updates isOpen
        // only when there are at least four entries.
        mTopMoreTv.setOnClickListener(v -> openOrClose(false, !this.isOpen));
        mTopRecyclerView = findViewById(R.id.mTopRecyclerView);
        mTopList = new ArrayList<>();
        mTopAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.policy_function_item, mTopList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setImageByUrl(R.id.mIconIv, item.icon, R.drawable.up_common_default_placeholder_img);
                holder.setImageByUrl(R.id.mMarkIconIv, item.subscript, 0);
                holder.setVisible(R.id.mMarkIconIv, !TextUtils.isEmpty(item.subscript));
            }
        }.setOnItemClickListener((adapterView, view, position) -> UserPrivilegeUtil.handleFunctionClick(mTopList.get(position)));
        mTopRecyclerView.setAdapter(mTopAdapter);
    }

    private void initView() {
        findViewById(R.id.mBackIv).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        // The monitor agent is bound to this activity.
        mMonitor = new UPMarketMonitorAgent(this);
        mList = new ArrayList<>();
    }

    /**
     * Needs at least 4 entries to fold; with fewer it shows them all and isOpen stays unchanged.
     * Collapsed shows the first 4 and open shows all, so 10 entries show 4 collapsed and 10 open.
     */
    private void openOrClose(boolean isGlobal, boolean open) {
        if (!(CommonUtil.isNotEmptyCollection(mTopList) && mTopList.size() >= 4)) {
            mTopAdapter.setNewData(mTopList);
            return;
        }
        // safeSubList takes the first four entries; with exactly 4 entries both states show the
        // same four, but the label still switches.
        List<Function> functions = CommonUtil.safeSubList(mTopList, 0, 4);
        mTopAdapter.setNewData(open ? mTopList : functions);

        // isOpen and the label change only on this path; the early return above leaves both as
        // they were.
        isOpen = open;
        mTopMoreTv.setText(open ? "收起" : "点击展开查看");
    }

    private void getTopData() {
        // The first response entry supplies the grid entries through its secondNavbars.
        LhApiClient.getSecondFunctions("gjd_jdcl_jgq", rsp -> {
            // Responses that arrive after the activity has stopped are dropped without touching
            // the views.
            if (mIsStopped) {
                return;
            }
            // Success needs a non-empty data list whose first element is non-null and has
            // non-empty secondNavbars; any other response leaves the previous grid as it is.
            if (rsp.isSuccess() && CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                topSuccess = true;
                mTopList.clear();
                // Entries are filtered through UserPrivilegeUtil before display, so the grid can
                // be shorter than the response.
                mTopList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                // Passing the current isOpen redraws the new list in the same fold state.
                openOrClose(true, isOpen);
            }
            // The "more" label stays hidden until a grid fetch has succeeded; topSuccess is never
            // reset, so it then stays visible.
            setVisibility(topSuccess, mTopMoreTv);
        });
    }

    private void getSXGDData() {
        showProgress();
        // The SXGD section combines six content categories into one request, limited to two items.
        Integer[] secondCategoryId = new Integer[]{822, 823, 824, 825, 826, 827};
        ContentListReq req = new ContentListReq(Arrays.asList(secondCategoryId));
        req.pageSize = 2;
        LhApiClient.getContentList(req, rsp -> {
            if (isStopped()) {
                return;
            }
            hideProgress();
            // The refresh layout is stopped by every response that arrives while the activity is
            // active, whether or not it succeeded.
            mRefreshLayout.stop();
            if (rsp.isSuccess()) {
                // A successful response with null or empty data counts as a failure and leads to
                // the "no data" empty view.
                mSxgdSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData());
                if (mSxgdSuccess) {
                    // The field is pointed at the response list, which is the list the adapter
                    // receives, so clickSxgd indexes the same items that are on screen.
                    mSxgdList = rsp.getData();
                    // Raising the flag makes setImgItem rebuild image rows for the new data, even
                    // for rows already tagged.
                    sxgdReloadImgItem = true;
                    boolean isDifferent = LiveViewHelper.isDifferent(mSXGDChanged, rsp.toString());
                    // The second argument is null when the response text differs from the last one
                    // and the marker string otherwise; the SXGD convert re-renders its html only
                    // when payloads is null.
                    mSxgdAdapter.setNewData(mSxgdList, isDifferent ? null : "TEXT_NO_CHANGE");
                    mSxgdEmptyView.setVisibility(View.GONE);
                } else {
                    showSXGDEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

            } else {
                showSXGDEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // The response text is stored after every response, failed or not, so the next
            // comparison is made against the latest response.
            mSXGDChanged = rsp.toString();
        });
    }

    private void getTCFKData() {
        // The TCFK section asks for a single category, also limited to two items.
        Integer[] secondCategoryId = new Integer[]{870};
        ContentListReq req = new ContentListReq(Arrays.asList(secondCategoryId));
        req.pageSize = 2;
        LhApiClient.getContentList(req, rsp -> {
            if (isStopped()) {
                return;
            }
            mRefreshLayout.stop();
            // hideProgress is called here even though this request did not call showProgress;
            // getSXGDData shows the indicator for both fetches.
            hideProgress();
            if (rsp.isSuccess()) {
                mTCFKSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData());
                if (mTCFKSuccess) {
                    // As with SXGD, the field is replaced by the response list, so the TCFK click
                    // handler and setImgItem see the list the adapter shows.
                    mTCFKList = rsp.getData();
                    tcfkReloadImgItem = true;
                    boolean isDifferent = LiveViewHelper.isDifferent(mTCFKChanged, rsp.toString());
                    mTCFKAdapter.setNewData(mTCFKList, isDifferent ? null : "TEXT_NO_CHANGE");
                    mTCFKEmptyView.setVisibility(View.GONE);
                } else {
                    showTCFKEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                showTCFKEmptyView(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            mTCFKChanged = rsp.toString();
        });
    }

    private void clickSxgd(int position) {
        if (checkPermission1()) {
            // Reads from mSxgdList, which getSXGDData replaces with the list given to the adapter,
            // so the position matches the bound row.
            ContentArticle item = mSxgdList.get(position);
            if (item.contentType != null && item.contentType == 2) {
                if (TextUtils.isEmpty(item.fileUrl)) {
                    StratagemActivity.this.mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(StratagemActivity.this.mActivity, item.fileUrl);
            } else {
                UrlOpener.open(StratagemActivity.this.mActivity, item.detailLink);
            }
            // Opening any article marks the lists to be refetched on return, so counts changed
            // elsewhere show up.
            needRefreshData = true;
        }
    }

    /**
     * Builds the image row for an article from a comma-separated URL string; type 0 uses the SXGD
     * reload flag and type 1 the TCFK one.
     */
    private void setImgItem(String imgUrlStr, LinearLayout mImgLayout, int adapterPosition, int type) {
        // An empty string hides the row and leaves its existing children untouched.
        if (TextUtils.isEmpty(imgUrlStr)) {
            mImgLayout.setVisibility(View.GONE);
            return;
        }
        List<String> reviewImg = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrlStr)) {
            String[] split = imgUrlStr.split(",");
            if (split != null) {
                List<String> strings = Arrays.asList(split);
                // At most the first three URLs are kept: "a,b,c,d" shows a, b and c.
                reviewImg = CommonUtil.safeSubList(strings, 0, 3);
            }
        }
        mImgLayout.setVisibility(CommonUtil.isNotEmptyCollection(reviewImg) ? View.VISIBLE : View.GONE);
        boolean needReload = true;
        if (type == 0) {
            needReload = this.sxgdReloadImgItem;
        } else if (type == 1) {
            needReload = this.tcfkReloadImgItem;
        }
        // The row is rebuilt when it has never been filled (no tag) or when the section's reload
        // flag is set; otherwise its current images are kept.
        if (CommonUtil.isNotEmptyCollection(reviewImg) && (mImgLayout.getTag() == null || needReload)) {
            mImgLayout.removeAllViews();
            // One image gets a fixed 110 by 100 dp box; with two or more, the width becomes 0 and
            // weight 1, so the images share the row equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(110), DisplayUtils.dp2px(100));
            boolean haveMargin = reviewImg.size() > 1;
            if (reviewImg.size() >= 2) {
                params = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(100));
            }

            ViewGroup gridLayout = null;
            if (reviewImg.size() > 3) {
                gridLayout = (GridLayout) LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_layout, null, false);
            }

            for (int i = 0; i < reviewImg.size(); i++) {
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(params);
                // Every image except the last gets a 10 dp end margin, so "a,b,c" yields three
                // equal images with two gaps.
                if (haveMargin) {
                    itemParams.weight = 1;
                    if (i != reviewImg.size() - 1) {
                        itemParams.setMarginEnd(DisplayUtils.dp2px(10));
                    }
                }
                inflate.setLayoutParams(itemParams);
                ImageView img = inflate.findViewById(R.id.mImg);
                PicassoLoader loader = PicassoLoader.load(mActivity, reviewImg.get(i));
                loader.placeholder(R.drawable.up_common_default_placeholder_img);
                loader.error(R.drawable.up_common_default_placeholder_img);
                loader.into(img);
                // Each click handler gets its own copy of the URL list and its own index, so
                // ShowImagesActivity opens on the image that was tapped.
                final List<String> finalReviewImg = new ArrayList(reviewImg);
                final int finalIndex = i;
                img.setOnClickListener(v -> {
                    ShowImagesActivity.newInstance(mActivity, finalReviewImg, finalIndex);
                });
                // Up to three images go straight into the row; with more than three they go into
                // an inflated GridLayout.
                if (gridLayout == null) {
                    mImgLayout.addView(inflate);
                } else {
                    final ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.height = DisplayUtils.dp2px(100);
                    // Grid cells are a third of the screen width minus 10 dp wide and 100 dp tall;
                    // indices 1, 4 and 7 (the middle column) get 5 dp of side padding.
                    params1.width = DisplayUtils.getScreenWidth(mActivity) / 3 - DisplayUtils.dp2px(10);
                    int padingStart = 0;
                    if (i == 1 || i == 4 || i == 7) {
                        padingStart = DisplayUtils.dp2px(5);
                    }
                    inflate.setPadding(padingStart, 0, padingStart, DisplayUtils.dp2px(5));
                    inflate.setLayoutParams(params1);
                    gridLayout.addView(inflate);
                }
            }
            if (gridLayout != null) {
                mImgLayout.addView(gridLayout);
            }
            // The tag marks the row as built, so later binds skip the rebuild unless the reload
            // flag is set.
            mImgLayout.setTag("setImgItem");
            if (type == 0) {
                // The flag is cleared only when the last list position is bound; with a two-item
                // list, binding position 1 clears it.
                if (mSxgdList != null && adapterPosition == mSxgdList.size() - 1) {
                    this.sxgdReloadImgItem = false;
                }
            } else if (type == 1) {
                if (mTCFKList != null && adapterPosition == mTCFKList.size() - 1) {
                    this.tcfkReloadImgItem = false;
                }
            }
        }
    }

    private void getClxgData() {
        // The static functions are appended rather than replacing the list; because mClxgSuccess
        // becomes true, onNetworkAvailable calls this only once.
        mClxgList.addAll(PolicyFunction.functions);
        mClxgAdapter.setNewData(mClxgList);
        mClxgSuccess = true;
    }


    private void showSXGDEmptyView(UPEmptyView.UPEmptyType emptyType) {
        // The empty view appears only when the list holds no items, so a failed refresh keeps the
        // rows already shown; its retry action refetches SXGD.
        if (CommonUtil.isEmptyCollection(mSxgdList)) {
            mSxgdEmptyView.show(emptyType, null, (View v) -> getSXGDData());
        }
    }

    private void showTCFKEmptyView(UPEmptyView.UPEmptyType emptyType) {
        // Same rule as the SXGD empty view; its retry action refetches TCFK.
        if (CommonUtil.isEmptyCollection(mTCFKList)) {
            mTCFKEmptyView.show(emptyType, null, (View v) -> getTCFKData());
        }
    }


    /**
     * Always true, so every click it guards goes ahead.
     */
    private boolean checkPermission1() {
        return true;
    }

    /**
     * Always true, so policy-function items always navigate.
     */
    private boolean checkPermission2() {
        return true;
    }

    /**
     * Always true, so TCFK clicks always open their content.
     */
    private boolean checkPermission3() {
        return true;
    }

    private void stopRefreshHQ() {
        // The null check covers a call made before initView has created the monitor; it cancels
        // the monitor's requests with argument 0.
        if (null != mMonitor) {
            mMonitor.cancelRequests(0);
        }
    }


}
