/*
 * Builds a scrolling home page with four sections: one live-broadcast card (Jrzb), two feed lists
 * (Lhdj and Tyztc) filled together by a single index-recommend request, and a paged report list
 * (Tyfx) that supports load-more. initView wires the views and adapters and starts the first
 * loads. Later loads come from onResume, pull-to-refresh, network recovery and a repeating
 * 60-second timer. Four success flags shared by every loader decide which empty views reqFailed
 * shows and which sections get retried. Each network callback returns early once the fragment is
 * no longer added, so late responses never touch detached views.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.scrollview.UPMyScrollView;
import com.velrodor.home.adapter.HomeReportAdapter;
import com.velrodor.lh.sdk.entity.Feeds;
import com.velrodor.lh.sdk.entity.HotReport;
import com.velrodor.lh.sdk.entity.IndexRecommend;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.live.LiveTodayListActivity;
import com.velrodor.common.image.PicassoLoader;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the live card and the section "more" buttons. It is also the
 * refresh listener: pull-to-refresh reloads every section, and load-more fetches the next Tyfx
 * page.
 */
@Deprecated
public class RecommendFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    private UPRefreshLayout mRefreshLayout;
    private ViewGroup mJrzbLayout, up_recommend_live_layout;
    private ImageView mLiveVideoStatusIv, mRecommendVideoIv, mRecommendLiveHeadIv;
    private TextView mRecommendLiveName, mRecommendTime, mRecommendTeacher, mRecommendLiveMoreTv;
    private UPRoundTextView mLiveVideoTv;
    private ConstraintLayout mRecommendLhdjLayout;
    private RecyclerView mLhdjRecyclerView;

    private ConstraintLayout mRecommendTyztcLayout;
    private RecyclerView mTyztcRecyclerView;

    private ConstraintLayout mRecommendTyfxLayout;
    private RecyclerView mTyfxRecyclerView;

    private UPEmptyView mLhdjEmptyView;
    private UPEmptyView mTyztcEmptyView;
    private UPEmptyView mTyfxEmptyView;
    private UPEmptyView mJrzbEmptyView;
    private ViewGroup topLayout;
    private ViewGroup noMoreLayout;
    private UPMyScrollView mNestedScrollView;

    private LiveToday mLiveToday;
    private List<Feeds> mLhdjList;
    private List<Feeds> mTyztcList;
    private List<HotReport.HotReportData> mTyfxList;
    private UPBaseRecyclerAdapter<Feeds> mLhdjAdapter;
    private UPBaseRecyclerAdapter<Feeds> mTyztcAdapter;
    private UPBaseRecyclerAdapter<HotReport.HotReportData> mTyfxAdapter;
    private HomeReportAdapter mHomeReportAdapter;

    /**
     * Next Tyfx page to request. A refresh resets it to 1, and it advances only after a response
     * that carried a non-empty list.
     */
    private int pageNum = 1;

    /**
     * Each flag is true only when the latest load of its section returned non-empty data. While a
     * flag is false, reqFailed shows that section's empty view, and startRefreshData(1) and
     * onNetworkAvailable retry it.
     */
    private boolean mTyfxSuccess, mLhdjSuccess, mTyztcSuccess, mJrzbSuccess;
    /**
     * Starts false, so pull-to-refresh is disabled until a caller passes true to setCanRefresh.
     */
    private boolean canRefresh = false;

    /**
     * Passed to LiveViewHelper.reserveLive. It is recomputed after every live load or reservation
     * as liveState == 0 && subscribeState != 1.
     */
    private boolean subscription;
    boolean stickyTop;

    /**
     * Footer view added to the Tyfx adapter only once the last page has loaded. Its noMoreLayout
     * child is toggled at the same time.
     */
    private View mFootView;
    private MainActivity mActivity;
    /**
     * Both codes are checked with getPermissionStatus(...) == 0 in checkPermission1 and
     * checkPermission2. getIndexRecommendData needs both checks to pass.
     */
    private String lhdjTargetPermission = "1315";
    private String tyztcTargetPermission = "1315";
    /**
     * Set when the user opens a Lhdj or Tyztc page, so the next onResume reloads the recommend
     * lists. It is cleared by any successful recommend response.
     */
    private boolean needRefreshRecommendData;
    /**
     * Set by each recommend response that has data, and cleared by setImgItem after it binds the
     * last Lhdj position.
     */
    private boolean needReloadImgItem;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) getActivity();
        mNestedScrollView = rootView.findViewById(R.id.mNestedScrollView);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
        topLayout = rootView.findViewById(R.id.topLayout);
        // canRefresh is still false here, so this only disables pull-to-refresh and skips the
        // scroll-to-top and auto-refresh branch.
        setCanRefresh(canRefresh);

        // The value comes from a network availability check. When offline, the scroll view uses
        // its super behaviour and load-more is off; onNetworkAvailable later turns both back.
        boolean hasAuthority = NetworkUtils.isNetworkAvailable(mActivity);
        mNestedScrollView.setUseSuper(!hasAuthority);
        initJrzbView(rootView);
        initFootView();
        initLhdjView(rootView);
        initTyztcView(rootView);
        initTyfxView(rootView);

        // The first Tyfx page was already requested inside initTyfxView. The Jrzb card is loaded
        // in onResume rather than here.
        getIndexRecommendData();
        mNestedScrollView.setView(mTyfxRecyclerView, topLayout);
        mRefreshLayout.setLoadMoreEnabled(hasAuthority);
        mNestedScrollView.setScrollChangedListener(new UPMyScrollView.ScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
            }

            @Override
            public void onScrolledToTop() {
                // Reaching the top hands scrolling back to the scroll view's super behaviour.
                // setStickyTop and onNetworkAvailable can switch it off again.
                mNestedScrollView.setUseSuper(true);
            }

            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3) {
                // Reads the Tyfx section's window position on every scroll change. It queries the
                // host home fragment's sticky height whenever the vertical coordinate is not 0.
                int[] location = new int[2];
                mRecommendTyfxLayout.getLocationInWindow(location);
                if (location[1] != 0) {
                    mActivity.mHomeFragment.getTopStickyHeight();
                }
            }
        });
    }


    private void initJrzbView(View rootView) {
        mLiveVideoStatusIv = rootView.findViewById(R.id.mLiveVideoStatusIv);
        mRecommendTime = rootView.findViewById(R.id.mRecommendTime);
        mRecommendLiveName = rootView.findViewById(R.id.mRecommendLiveName);
        mJrzbLayout = rootView.findViewById(R.id.mJrzbLayout);//金融找博布局
        up_recommend_live_layout = rootView.findViewById(R.id.up_recommend_live_layout);//金融找博布局的最外层布局
        mJrzbEmptyView = rootView.findViewById(R.id.mJrzbEmptyView);
        //mJrzbLayout是在veiw层涉及到金融找博的布局
        //up_recommend_live_layout是最外层的布局
        mRecommendVideoIv = rootView.findViewById(R.id.mRecommendVideoIv);
        mRecommendLiveHeadIv = rootView.findViewById(R.id.mRecommendLiveHeadIv);
        mRecommendTeacher = rootView.findViewById(R.id.mRecommendTeacher);
        mLiveVideoTv = rootView.findViewById(R.id.mLiveVideoTv);
        mRecommendLiveMoreTv = rootView.findViewById(R.id.mRecommendLiveMoreTv);
        rootView.findViewById(R.id.mZbContentLayout).setOnClickListener(this);
        mLiveVideoTv.setOnClickListener(this);
        mRecommendLiveMoreTv.setOnClickListener(this);
        // Image width is the screen width minus 30dp and two 4dp gaps; height keeps the fixed
        // ratio. For example, a 1080px screen at density 3 gives 1080 - 90 - 24 = 966 wide and
        // (int)(966 / 2.2751677) = 424 high.
        int width = DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dp2px(30) - DisplayUtils.dp2px(4) * 2;
        float f = 2.2751677F;
        int height = (int) (width / f);//应该是图片高度
        // Logged at error level, so the computed sizes appear in release logs as well.
        Logger.error(TAG, String.format("f====>%s width====>%s height====>%s ", f, width, height));
        mRecommendVideoIv.getLayoutParams().width = width;
        mRecommendVideoIv.getLayoutParams().height = height;
    }

    private void initFootView() {
        int height = getResources().getDimensionPixelOffset(R.dimen.up_common_foot_height);
        // Gives a full-width footer of the shared foot height. The params are set by hand because
        // the view is inflated without a parent, which leaves it with none.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view, null);
        mFootView.setLayoutParams(layoutParams);
        noMoreLayout = mFootView.findViewById(R.id.noMoreLayout);
    }

    private void initLhdjView(View itemView) {
        mLhdjEmptyView = itemView.findViewById(R.id.mLhdjEmptyView);
        mRecommendLhdjLayout = itemView.findViewById(R.id.mRecommendLhdjLayout);
        mLhdjRecyclerView = itemView.findViewById(R.id.mLhdjRecyclerView);
        itemView.findViewById(R.id.upRecommendLhdjMoreTv).setOnClickListener(this);
        mLhdjList = new ArrayList<>();
        // The adapter shares mLhdjList at construction. Later loads hand new lists in through
        // setNewData instead of mutating this one.
        mLhdjAdapter = new UPBaseRecyclerAdapter<Feeds>(R.layout.home_recommend_lhdj_item, mLhdjList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds item, int position, @Nullable List<Object> payloads) {
                View layout1 = holder.getView(R.id.layout1);
                View layout2 = holder.getView(R.id.layout2);
                // 类型 3、4 显示视频样式，其余显示图文样式
                if (item.type == 3 || item.type == 4) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    UPRoundTextView mTagView2 = (UPRoundTextView) holder.getView(R.id.mTagView2);
                    // The tag text is the sub-category name. The title is then prefixed with a
                    // full-width indent built from that same tag text, so the tag must be set
                    // before the title.
                    mActivity.setTextView(mTagView2, LiveViewHelper.getSubCategoryName(item.twoType));
                    setLhdjTagBg(mTagView2, item);
                    holder.setText(R.id.home_dynamic_title, CommonUtil.addFullWidthIndent(mTagView2.getText().toString(), item.title));
                    holder.setImageByUrl(R.id.mVideoBgIv, item.coverUrl, R.drawable.up_common_default_placeholder_img);
                    // Cover image and play icon are hidden together when coverUrl is empty. The
                    // placeholder above only covers loading and failure.
                    holder.setVisible(!TextUtils.isEmpty(item.coverUrl), R.id.mVideoBgIv, R.id.mPlayIcon);
                } else {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    UPRoundTextView mTagView = (UPRoundTextView) holder.getView(R.id.mTagView);
                    mActivity.setTextView(mTagView, LiveViewHelper.getSubCategoryName(item.twoType));
                    setLhdjTagBg(mTagView, item);
                    HtmlTextView tvContent = holder.getView(R.id.up_recommend_lhdj_content_tv);
                    String time = mTagView.getText().toString();
                    String text = item.text;
                    // A null body becomes "" before the indent is added from the tag text.
                    text = CommonUtil.addIdeographicIndent(time, text == null ? "" : text);
                    // HTML is parsed and set only on a bind without payloads. A partial bind, such
                    // as the TEXT_NO_CHANGE update from getIndexRecommendData, keeps the already
                    // rendered content.
                    if (payloads == null) {
                        tvContent.setHtml(CommonUtil.normalizeHtmlContent(text), new HtmlImageGetter(tvContent));
                    }
                    Logger.debug(RecommendFragment.this.TAG, String.format("当前是否是局部刷新=====>%s", payloads != null));
                    tvContent.setOnClickListener(v -> clickLhdj(position));
                    // coverUrl takes priority. Otherwise pictureList is used, which setImgItem
                    // splits on commas.
                    String imgUrlStr = TextUtils.isEmpty(item.coverUrl) ? item.pictureList : item.coverUrl;
                    setImgItem(imgUrlStr, holder.getView(R.id.mImgLayout), position);
                }
                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp));
                holder.setVisible(R.id.mTipsTv, !TextUtils.isEmpty(item.riskRemind));
                holder.setText(R.id.mTipsMoreTv, item.riskRemind);
                TextView mTipsMoreTv = holder.getView(R.id.mTipsMoreTv);
                TextView mTipsTv = holder.getView(R.id.mTipsTv);
                // suo is true when the full risk text is currently shown. A click flips its
                // visibility and swaps the end drawable: tip_c when collapsing, tip_b when
                // expanding.
                holder.getView(R.id.mTipsTv).setOnClickListener(v -> {
                    boolean suo = mTipsMoreTv.getVisibility() == View.VISIBLE;
                    holder.setVisible(R.id.mTipsMoreTv, !suo);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.up_recommend_tip_a);
                    Drawable drawable1 = ContextCompat.getDrawable(mContext, suo ? R.drawable.up_recommend_tip_c : R.drawable.up_recommend_tip_b);
                    mTipsTv.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
                    mTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable1, null);
                });
                holder.setSelected(R.id.mCollectTv, item.isCollect);
                holder.setSelected(R.id.mZanTv, item.isLike);
                holder.getView(R.id.mCollectTv).setOnClickListener(v -> {
                    // The target state is computed before the request. The item flag and selected
                    // state change only in the success callback, so a failed request leaves both
                    // untouched.
                    boolean newState = !item.isCollect;
                    HomeDataManager.getInstance().setCollect(item.type, LiveViewHelper.mapTypeCode(item.type), item.twoType, item.id, item.publishTime, newState, success -> {
                        if (success) {
                            mActivity.showToast(newState ? R.string.home_collection_a : R.string.home_collection_b);
                            item.isCollect = newState;
                            holder.setSelected(R.id.mCollectTv, newState);
                        }
                    });
                });

                holder.getView(R.id.mZanTv).setOnClickListener(v -> {
                    // isCancel holds the new like state, the negation of isLike. It is sent to
                    // setLike and stored back on the item only when the call succeeds.
                    boolean isCancel = !item.isLike;
                    HomeDataManager.getInstance().setLike(item.type, LiveViewHelper.mapTypeCode(item.type), item.twoType, item.id, isCancel, item.publishTime, success -> {
                        if (success) {
                            item.isLike = isCancel;
                            holder.setSelected(R.id.mZanTv, isCancel);
                            mActivity.showToast(isCancel ? R.string.home_zan_a : R.string.home_zan_b);
                        }
                    });
                });
            }
        };
        // Row clicks and clicks on the HTML body both go through clickLhdj, so both open the same
        // target.
        mLhdjAdapter.setOnItemClickListener((adapter, view, position) -> clickLhdj(position));
        mLhdjRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        mLhdjRecyclerView.setAdapter(mLhdjAdapter);
    }

    private void setImgItem(String imgUrlStr, LinearLayout mImgLayout, int position) {
        // Empty or null input hides the row and keeps any views and tag from an earlier bind.
        if (TextUtils.isEmpty(imgUrlStr)) {
            mImgLayout.setVisibility(View.GONE);
            return;
        }
        List<String> picUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrlStr)) {
            String[] split = imgUrlStr.split(",");
            if (split != null) {
                // Only the first nine comma-separated URLs are kept. For example, "a,b,c" yields
                // three URLs, and a twelve-URL string is cut to nine.
                picUrls = CommonUtil.safeSubList(Arrays.asList(split), 0, 9);
            }
        }
        mImgLayout.setVisibility(CommonUtil.isNotEmptyCollection(picUrls) ? View.VISIBLE : View.GONE);
        if (CommonUtil.isNotEmptyCollection(picUrls)) {
            // A layout tagged with this same URL string already holds its image views. It is
            // reused unless a recommend load asked for a reload.
            if (imgUrlStr.equals(mImgLayout.getTag()) && !needReloadImgItem) {
                return;
            }
            mImgLayout.removeAllViews();
            // Sizing by count: one image is 220x120dp. Two images are 0-width, 100dp-high cells
            // with weight 1 sharing the row, the first with a 10dp end margin. Three images use
            // the same split at 70dp high. Four to nine go into a grid.
            boolean showBigImg = picUrls.size() > 1;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(220), DisplayUtils.dp2px(120));
            if (picUrls.size() == 2) {
                layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(100));
            } else if (picUrls.size() > 2) {
                layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(70));
            }
            GridLayout mGridLayout = null;
            // For four to nine images, each cell is 70dp high and one third of the screen width
            // minus 10dp. The weighted LinearLayout params built below are then replaced by grid
            // params.
            if (picUrls.size() > 3) {
                mGridLayout = (GridLayout) LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_layout, null, false);
            }
            for (int i = 0; i < picUrls.size(); i++) {
                View mItem = LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
                if (showBigImg) {
                    lp.weight = 1;
                    if (i != picUrls.size() - 1) {
                        lp.setMarginEnd(DisplayUtils.dp2px(10));
                    }
                }
                mItem.setLayoutParams(lp);
                ImageView mImg = mItem.findViewById(R.id.mImg);
                PicassoLoader loader = PicassoLoader.load(mActivity, picUrls.get(i));
                loader.placeholder(R.drawable.up_common_default_placeholder_img);
                loader.error(R.drawable.up_common_default_placeholder_img);
                loader.into(mImg);

                if (mGridLayout == null) {
                    mImgLayout.addView(mItem);
                } else {
                    //设置item的参数
                    GridLayout.LayoutParams itemParam = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    itemParam.height = DisplayUtils.dp2px(70);
                    itemParam.width = DisplayUtils.getScreenWidth(mActivity) / 3 - DisplayUtils.dp2px(10);
                    // Cells at indices 1, 4 and 7 get 5dp horizontal padding. Every cell gets 5dp
                    // bottom padding.
                    int padding5 = i == 1 || i == 4 || i == 7 ? DisplayUtils.dp2px(5) : 0;
                    mItem.setPadding(padding5, 0, padding5, DisplayUtils.dp2px(5));
                    mItem.setLayoutParams(itemParam);
                    mGridLayout.addView(mItem);
                }
            }
            if (mGridLayout != null) {
                mImgLayout.addView(mGridLayout);
            }
            // The tag records the full URL string, so a later bind with the same string can skip
            // the rebuild above.
            mImgLayout.setTag(imgUrlStr);
            // The reload flag is cleared only after binding the final list position. Earlier rows
            // bound since the last recommend load are all rebuilt; for example, with five items,
            // binding position 4 ends the reload pass.
            if (mLhdjList != null && position == mLhdjList.size() - 1) {
                needReloadImgItem = false;
            }
        }
    }

    private void clickLhdj(int position) {
        Feeds item = mLhdjList.get(position);
        // Types 3 and 4 open their fileUrl directly without marking a refresh. Other types open
        // the article page with a query for twoType and mark the recommend lists for reload on
        // resume.
        if (item.type != 3 && item.type != 4) {
            String url = "https://app.example/h5/lh_article/index.html#/GoldCount" + LiveViewHelper.buildTypeQuery(item.twoType);
            UrlOpener.open(mActivity, url);
            needRefreshRecommendData = true;
        } else {
            UrlOpener.open(mActivity, item.fileUrl);
        }
    }


    private void initTyztcView(View itemView) {
        mTyztcEmptyView = itemView.findViewById(R.id.mTyztcEmptyView);
        mRecommendTyztcLayout = itemView.findViewById(R.id.mRecommendTyztcLayout);
        mTyztcRecyclerView = itemView.findViewById(R.id.mTyztcRecyclerView);
        itemView.findViewById(R.id.up_recommendTyztcMoreTv).setOnClickListener(this);
        mTyztcList = new ArrayList<>();
        mTyztcAdapter = new UPBaseRecyclerAdapter<Feeds>(R.layout.home_recommend_ytztc_item, mTyztcList) {

            @Override
            public void convert(UPBaseRecyclerHolder holder, Feeds item, int position, List<Object> payloads) {
                UPRoundTextView tag = (UPRoundTextView) holder.getView(R.id.mTagView);
                mActivity.setTextView(tag, LiveViewHelper.getSubCategoryName(item.twoType));
                setTyztcTagBg(tag, item);
                // As in Lhdj, the tag text must be set first because the title indent is derived
                // from it.
                holder.setText(R.id.upRecommendTitleTv, CommonUtil.addFullWidthIndent(tag.getText().toString(), item.title));
                holder.setText(R.id.upRecommendContentTv, LiveViewHelper.getFeedsSummary(item));
                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp));
                holder.setSelected(R.id.mCollectTv, item.isCollect);
                holder.setSelected(R.id.mZanTv, item.isLike);

                holder.getView(R.id.mCollectTv).setOnClickListener(v -> {
                    boolean newState = !item.isCollect;
                    HomeDataManager.getInstance().setCollect(item.type, LiveViewHelper.mapTypeCode(item.type), item.twoType, item.id, item.publishTime, newState, success -> {
                        if (success) {
                            mActivity.showToast(newState ? R.string.home_collection_a : R.string.home_collection_b);
                            item.isCollect = newState;
                            holder.setSelected(R.id.mCollectTv, newState);
                        }
                    });
                });

                holder.getView(R.id.mZanTv).setOnClickListener(v -> {
                    boolean isCancel = !item.isLike;
                    HomeDataManager.getInstance().setLike(item.type, LiveViewHelper.mapTypeCode(item.type), item.twoType, item.id, isCancel, item.publishTime, success -> {
                        if (success) {
                            item.isLike = isCancel;
                            holder.setSelected(R.id.mZanTv, isCancel);
                            mActivity.showToast(isCancel ? R.string.home_zan_a : R.string.home_zan_b);
                        }
                    });
                });
            }
        };
        mTyztcAdapter.setOnItemClickListener((adapter, view, position) -> {
            Feeds data = mTyztcList.get(position);
            Integer contentType = data.contentType;
            // contentType 2 opens the attachment URL. An empty attachment shows a toast and
            // returns before the refresh flag is set. A null or other contentType opens the detail
            // page for the item id.
            if (contentType != null && contentType == 2) {
                if (TextUtils.isEmpty(data.fileUrl)) {
                    mActivity.showToast("附件内容为空");
                    return;
                }
                UrlOpener.open(mActivity, data.fileUrl);
            } else {
                String url = "https://app.example/h5/lh_article/index.html#/GraphicDetail?id=" + data.id;
                UrlOpener.open(mActivity, url);
            }
            needRefreshRecommendData = true;
        });
        mTyztcRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        mTyztcRecyclerView.setAdapter(mTyztcAdapter);
    }

    private void initTyfxView(View itemView) {
        mRecommendTyfxLayout = itemView.findViewById(R.id.mRecommendTyfxLayout);
        mTyfxRecyclerView = itemView.findViewById(R.id.mTyfxRecyclerView);
        itemView.findViewById(R.id.up_recommendTyfxMoreTv).setOnClickListener(this);
        mTyfxEmptyView = itemView.findViewById(R.id.mTyfxEmptyView);
        mTyfxList = new ArrayList<>();
        mHomeReportAdapter = new HomeReportAdapter(mActivity);
        mTyfxAdapter = new UPBaseRecyclerAdapter<HotReport.HotReportData>(R.layout.home_recommend_ytfx_item, mTyfxList) {

            @Override
            public void convert(UPBaseRecyclerHolder holder, HotReport.HotReportData item, int position, List<Object> payloads) {
                UPRoundTextView tag = (UPRoundTextView) holder.getView(R.id.mTagView);
                tag.setText(LiveViewHelper.getRatingName(item.ratingId));
                // The rating tag is hidden when ratingId is null, even though its text was set
                // above.
                tag.setVisibility(item.ratingId == null ? View.GONE : View.VISIBLE);
                holder.setText(R.id.mTitleTv, item.title);
                holder.setText(R.id.mStockNameTv, item.orgName);
                holder.setText(R.id.mBlockTv, item.induName);
                holder.setText(R.id.mContentTv, item.content);
                holder.setText(R.id.mDateTv, item.date);
                // The separator line appears only when both the industry name and the report type
                // name are non-empty.
                holder.setVisible(R.id.mRecommendLine, !TextUtils.isEmpty(item.induName) && !TextUtils.isEmpty(LiveViewHelper.getReportTypeName(item.reportType)));
                holder.setText(R.id.mTyTypeTv, LiveViewHelper.getReportTypeName(item.reportType));
            }
        };
        mTyfxAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Adapter positions include headers, so the header count is subtracted before indexing
            // mTyfxList.
            position -= mTyfxAdapter.getHeaderCount();
            HotReport.HotReportData data = mTyfxList.get(position);
            // ext is 1 only for reportType 2 and 2 otherwise. type is reportType minus 1, floored
            // at 0. For example, reportType 3 gives ext 2 and type 2; reportType 2 gives ext 1 and
            // type 1; reportType 0 gives ext 2 and type 0.
            int ext = data.reportType == 2 ? 1 : 2;
            int type = data.reportType > 0 ? data.reportType - 1 : 0;
            LiveViewHelper.openReportDetail(data.reportId, ext, type);
        });
        mTyfxRecyclerView.setAdapter(mTyfxAdapter);
        mTyfxRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
        // Requests page 1 as a refresh while the view is still being set up.
        getTyfxData(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLiveVideoTv://预约或取消
                if (mLiveToday != null) {
                    // The reservation time string is the live date and start time joined by one
                    // space.
                    String mWysjTxt = mLiveToday.liveDate + " " + mLiveToday.startTime;
                    LiveViewHelper.reserveLive(mActivity, subscription, mWysjTxt, mLiveToday, success -> {
                        if (success) {
                            // On success, subscribeState toggles between 0 and 1; any other value
                            // is left as it is. subscription and the button are then recomputed
                            // the same way getJrzbData does.
                            if (mLiveToday.subscribeState == 0) {
                                mLiveToday.subscribeState = 1;    //已预约
                            } else if (mLiveToday.subscribeState == 1) {
                                mLiveToday.subscribeState = 0;    //已取消预约
                            }
                            subscription = mLiveToday.liveState == 0 && mLiveToday.subscribeState != 1;
                            LiveViewHelper.bindLiveButton(mLiveVideoTv, mLiveToday.liveState, mLiveToday.subscribeState);
                        }
                    });
                }
                break;
            case R.id.mZbContentLayout://金融找博
                if (mLiveToday != null) {
                    LiveViewHelper.openLiveDetail(mActivity, mLiveToday);
                }
                break;
            case R.id.mRecommendLiveMoreTv://更多直播
                startActivity(new Intent(mActivity, LiveTodayListActivity.class));
                break;
            case R.id.upRecommendLhdjMoreTv:
                // The Lhdj and Tyztc "more" pages set the reload flag for onResume. The Tyfx
                // "more" page does not.
                String url = "https://app.example/h5/lh_article/index.html#/GoldCount";
                UrlOpener.open(mActivity, url);
                needRefreshRecommendData = true;
                break;
            case R.id.up_recommendTyztcMoreTv:
                url = "https://app.example/h5/lh_article/index.html#/Investment";
                UrlOpener.open(mActivity, url);
                needRefreshRecommendData = true;
                break;
            case R.id.up_recommendTyfxMoreTv:
                url = "https://app.example/h5/small_amount/org_config/#/analysis?activeTab=0";
                UrlOpener.open(mActivity, url);
                break;
            default:
                break;
        }
    }


    /**
     * 分页加载研报列表，isRefresh 为 true 时从第一页开始
     */
    private void getTyfxData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        }
        // pageNum is read when the request is sent. It changes only inside the callback, after a
        // non-empty page.
        LhApiClient.getReportList(pageNum, rsp -> {
            if (!isAdded()) {
                return;
            }
            // The refresh or load-more indicator is stopped before the result is checked, so it
            // also stops on failure.
            mRefreshLayout.stop();
            if (rsp.isSuccess()) {
                // A successful response with an empty or missing list counts as a failure.
                // reqFailed shows the Tyfx empty view only while the accumulated list is still
                // empty.
                mTyfxSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list);
                if (mTyfxSuccess) {
                    pageNum++;
                    if (isRefresh) {
                        // Clearing happens only on refresh, and only once new data has arrived, so
                        // a failed refresh keeps the old rows.
                        mTyfxList.clear();
                    }
                    mTyfxList.addAll(rsp.getData().list);
                    mTyfxAdapter.setNewData(mTyfxList);
                    mTyfxEmptyView.setVisibility(View.GONE);
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // The last page is reached when the accumulated count reaches total. For example,
                // with total 25 and pages of 10, 10 and 5, the sizes go 10, 20, 25, and only the
                // third load disables load-more.
                boolean isLastPage = rsp.getData() != null && mTyfxList.size() >= rsp.getData().total;
                // The footer is cleared first so repeated loads never stack a second copy.
                mTyfxAdapter.clearFootView();
                if (isLastPage) {
                    mTyfxAdapter.addFootView(mFootView);
                }
                Logger.error("TAG", mTyfxList.size() + " isLastPage===>" + isLastPage);
                noMoreLayout.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                mRefreshLayout.setLoadMoreEnabled(!isLastPage);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * Shows the empty view for every section whose flag is false, not only the caller's, with a
     * retry that reloads that section. Jrzb also hides its content layout. Tyfx is skipped while
     * its list still holds earlier pages.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mJrzbSuccess) {
            mJrzbEmptyView.show(type, null, v -> getJrzbData());
            mJrzbLayout.setVisibility(View.GONE);
        }
        if (!mLhdjSuccess) {
            mLhdjEmptyView.show(type, null, v -> getIndexRecommendData());
        }
        if (!mTyztcSuccess) {
            mTyztcEmptyView.show(type, null, v -> getIndexRecommendData());
        }
        if (!mTyfxSuccess && CommonUtil.isEmptyCollection(mTyfxList)) {
            mTyfxEmptyView.show(type, null, v -> getTyfxData(true));
        }
    }

    private void getIndexRecommendData() {
        // Without both permissions the call returns silently. Flags, lists and empty views stay as
        // they were.
        if (!checkPermission1() || !checkPermission2()) {
            return;
        }
        LhApiClient.getIndexRecommend(rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                IndexRecommend data = rsp.getData();
                if (data != null) {
                    // Forces setImgItem to rebuild image rows even when a holder already carries
                    // a matching tag, because the new data may hold other URLs.
                    needReloadImgItem = true;
                    // This must run before mLhdjList is replaced, because lhdjTextChange compares
                    // the incoming list against the current one.
                    boolean isTextChange = lhdjTextChange(data.djfeeds);
                    mLhdjList = data.djfeeds;
                    mTyztcList = data.tyfeeds;
                    //加文字改变的判断，用来判断是否是局部刷新
                    mLhdjAdapter.setNewData(mLhdjList, isTextChange ? null : "TEXT_NO_CHANGE");
                    mTyztcAdapter.setNewData(mTyztcList);
                    // Flags follow the new lists. An empty or null list leaves its flag false, and
                    // reqFailed below shows that section's empty view.
                    mLhdjSuccess = CommonUtil.isNotEmptyCollection(mLhdjList);
                    mTyztcSuccess = CommonUtil.isNotEmptyCollection(mTyztcList);
                    if (mLhdjSuccess) {
                        mLhdjEmptyView.setVisibility(View.GONE);
                    }
                    if (mTyztcSuccess) {
                        mTyztcEmptyView.setVisibility(View.GONE);
                    }
                    if (!mLhdjSuccess || !mTyztcSuccess) {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                // Any successful response clears the reload flag, even one with no data. A network
                // failure keeps it, so the next onResume retries.
                needRefreshRecommendData = false;
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // Runs on every outcome. The Lhdj section stays visible only while permission holds
            // and its last load produced rows.
            mActivity.setVisibility(checkPermission1() && mLhdjSuccess, mRecommendLhdjLayout);
        });
    }

    private boolean checkPermission1() {
        // Returns true only when the status for the stored code equals 0.
        return UserPrivilegeUtil.getPermissionStatus(lhdjTargetPermission) == 0;
    }

    private boolean checkPermission2() {
        return UserPrivilegeUtil.getPermissionStatus(tyztcTargetPermission) == 0;
    }

    /**
     * Returns a new list, empty for null input. Items with twoType 16, 18 or 35 are kept only when
     * the highest permission equals "1315"; every other item is kept.
     */
    private List<Feeds> lhDataFilter(List<Feeds> originData) {
        List<Feeds> dataFilter = new ArrayList<>();
        if (originData != null) {
            for (Feeds data : originData) {
                if (data.twoType == 16 || data.twoType == 18 || data.twoType == 35) {
                    if (TextUtils.equals(UserPrivilegeUtil.getHighestPermission(true), "1315")) {
                        dataFilter.add(data);
                    }
                } else {
                    dataFilter.add(data);
                }
            }
        }
        return dataFilter;
    }

    /**
     * 文本做判断是不是该刷新
     */
    private boolean lhdjTextChange(List<Feeds> currentList) {
        //当前列表文本数据和原文本不为空
        if (CommonUtil.isNotEmptyCollection(mLhdjList) && CommonUtil.isNotEmptyCollection(currentList)) {
            //当前列表数据和原数据数目相等
            if (mLhdjList.size() == currentList.size()) {
                // Compares texts index by index; TextUtils.equals treats two nulls as equal. For
                // example, old [a, b] against new [a, c] returns true at index 1, while [a, b]
                // against [a, b] returns false.
                for (int i = 0; i < currentList.size(); i++) {
                    if (!TextUtils.equals(mLhdjList.get(i).text, currentList.get(i).text)) {
                        return true;
                    }
                }
                return false;
            }
        }

        // Reached when either list is empty or the sizes differ, which always counts as changed.
        return true;
    }

    private void getJrzbData() {
        // When logged out, the whole live section is hidden and the method returns without
        // touching mJrzbSuccess or the retry state.
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            up_recommend_live_layout.setVisibility(View.GONE);
            return;
        }
        LhApiClient.getLiveRecommend(rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mLiveToday = rsp.getData();
                // A successful response counts only when it carries a live object. A null one goes
                // to reqFailed and hides the section.
                mJrzbSuccess = mLiveToday != null;
                if (mJrzbSuccess) {
                    up_recommend_live_layout.setVisibility(View.VISIBLE);
                    mJrzbEmptyView.setVisibility(View.GONE);
                    mJrzbLayout.setVisibility(View.VISIBLE);
                    mActivity.setTextView(mRecommendLiveName, mLiveToday.name);
                    LiveViewHelper.setDateTimeText(mRecommendTime, mLiveToday.liveDate, mLiveToday.startTime);
                    PicassoLoader loader = PicassoLoader.load(mActivity, mLiveToday.coverImage);
                    loader.placeholder(R.drawable.up_common_default_placeholder_img);
                    loader.error(R.drawable.up_common_default_placeholder_img);
                    loader.into(mRecommendVideoIv);
                    loader = PicassoLoader.load(mActivity, mLiveToday.avatar);
                    loader.placeholder(R.drawable.up_common_default_placeholder_img);
                    loader.error(R.drawable.up_common_default_placeholder_img);
                    loader.into(mRecommendLiveHeadIv);
                    // The lecturer name is inserted into the study_live_teacher format string.
                    mActivity.setTextView(mRecommendTeacher, String.format(getResources().getString(R.string.study_live_teacher), mLiveToday.lecturerName));
                    LiveViewHelper.showRecommendIcon(mLiveVideoStatusIv, mLiveToday.liveState, mLiveToday.subscribeState);
                    LiveViewHelper.bindLiveButton(mLiveVideoTv, mLiveToday.liveState, mLiveToday.subscribeState);
                    // Same rule as after a reservation in onClick, so the next button press sends
                    // the matching action.
                    subscription = mLiveToday.liveState == 0 && mLiveToday.subscribeState != 1;
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    up_recommend_live_layout.setVisibility(View.GONE);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                up_recommend_live_layout.setVisibility(View.GONE);
            }
        });
    }

    public void setCanRefresh(boolean canRefresh) {
        // The null checks let this run before initView. Enabling also needs the scroll view, which
        // is set in the same initView as the refresh layout.
        this.canRefresh = canRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(canRefresh);
        }
        if (mNestedScrollView != null && canRefresh) {
            mNestedScrollView.scrollTo(0, 0);
            // Enabling scrolls to the top and then starts an automatic refresh, which goes through
            // onRefresh and reloads every section.
            mRefreshLayout.autoRefresh(100);
        }
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
        // mNestedScrollView is used without a null check, so this may only be called after
        // initView.
        mNestedScrollView.setUseSuper(!stickyTop);
    }

    @Override
    public void onLoginStateChange(AccountProfile accountProfile) {
        super.onLoginStateChange(accountProfile);
        if (!isVisibleToUser()) {
            return;
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Trigger 2 reloads all three requests, not just the failed ones.
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Appends the next page; pageNum was already advanced by the previous successful load.
        getTyfxData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRecommendTyfxLayout.getLayoutParams();
        // Logged-in users get a 10dp top margin and 10dp top padding on the Tyfx section.
        // Logged-out users get no margin and 15dp padding.
        lp.setMargins(0, UserApi.isLoggedIn(AppContextHolder.getInstance()) ? DisplayUtils.dp2px(10) : 0, 0, 0);
        mRecommendTyfxLayout.setPadding(DisplayUtils.dp2px(15), DisplayUtils.dp2px(UserApi.isLoggedIn(AppContextHolder.getInstance()) ? 10 : 15), DisplayUtils.dp2px(15), DisplayUtils.dp2px(10));
        mRecommendTyfxLayout.setLayoutParams(lp);
        mNestedScrollView.setView(mTyfxRecyclerView, topLayout);
        mActivity.setVisibility(checkPermission1() && mLhdjSuccess, mRecommendLhdjLayout);
        mActivity.setVisibility(checkPermission2(), mRecommendTyztcLayout);
        // The live card is reloaded on every resume. The recommend lists reload only when a detail
        // page was opened.
        getJrzbData();
        if (needRefreshRecommendData) {
            getIndexRecommendData();
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Calls that come within 1000 of the previous one under the same TAG return early, as does
        // a detached fragment.
        if (ClickFilter.isFastClick(TAG, 1000) || !isAdded()) {
            return;
        }
        if (!mLhdjSuccess || !mTyztcSuccess) {
            getIndexRecommendData();
        }
        if (!mJrzbSuccess) {
            getJrzbData();
        }
        // Tyfx is retried only if it failed and has no rows, so a failed load-more does not wipe
        // the loaded pages.
        if (!mTyfxSuccess && CommonUtil.isEmptyCollection(mTyfxList)) {
            getTyfxData(true);
        }
        mNestedScrollView.setUseSuper(false);
        mRefreshLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void startTimer() {
        // Schedules mRunnable after 60 * 1000 = 60000.
        DelayTaskUtil.postDelayed(mRunnable, 60 * 1000);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }

    /**
     * Reloads the live card and then reschedules itself, so the cycle repeats until stopTimer
     * cancels it.
     */
    Runnable mRunnable = () -> {
        getJrzbData();
        startTimer();
    };

    @Override
    public void startRefreshData(int trigger) {
        // Trigger 1 retries only failed sections; unlike onNetworkAvailable, Tyfx is retried here
        // even when rows exist. Trigger 2 reloads all. Any other value loads nothing but still
        // ends the refresh.
        if (trigger == 1) {//1 只重新加载失败的模块 2 全部重新加载
            if (!mJrzbSuccess) {
                getJrzbData();
            }
            if (!mLhdjSuccess || !mTyztcSuccess) {
                getIndexRecommendData();
            }
            if (!mTyfxSuccess) {
                getTyfxData(true);
            }
        } else if (trigger == 2) {
            getTyfxData(true);
            getIndexRecommendData();
            getJrzbData();
        }
        // The refresh indicator is finished after 1500 whatever the requests do. getTyfxData also
        // stops it when its response arrives.
        mRefreshLayout.finishRefresh(1500);
    }

    private void setLhdjTagBg(UPRoundTextView tag, Feeds item) {
        if (item == null) {
            return;
        }
        // A null twoType is written back to the item as 0L, so later binds and the switch below
        // treat it as 0.
        if (item.twoType == null) {
            item.twoType = 0L;
        }
        // The default is the red pair, and twoType 33 picks the same pair. 18 and 34 use yellow at
        // both ends; 35 uses the purple pair.
        int[] colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_red), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_reds)};
        if (item.twoType == 33) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_red), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_reds)};
        } else if (item.twoType == 18 || item.twoType == 34) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_yellow), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_yellow)};
        } else if (item.twoType == 35) {
            colors = new int[]{ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_purple), ContextCompat.getColor(mActivity, R.color.up_home_recommend_lhdj_tag_purples)};
        }
        tag.setColors(colors);
    }


    private void setTyztcTagBg(UPRoundTextView tag, Feeds item) {
        if (item == null) {
            return;
        }
        // As in setLhdjTagBg, a null twoType is stored back on the item as 0L.
        if (item.twoType == null) {
            item.twoType = 0L;
        }
        // The default is tag1, which twoType 24 also uses. 23, 25, 26 and 27 map to tag3, tag4,
        // tag2 and tag5.
        int col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag1);
        if (item.twoType == 23) {
            col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag3);
        } else if (item.twoType == 24) {
            col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag1);
        } else if (item.twoType == 25) {
            col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag4);
        } else if (item.twoType == 26) {
            col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag2);
        } else if (item.twoType == 27) {
            col = ContextCompat.getColor(mActivity, R.color.up_home_recommend_tyztc_tag5);
        }
        tag.setBackgroundColor(col);
    }
}
