/*
 * Shows a list of important news items, with an optional horizontal ad banner as the list header.
 * A refresh, started by startRefreshData or by onNetworkAvailable after a failed request, fetches
 * the first news page and the banner together. onLoadMore fetches the next page, using the last
 * loaded item's id as the anchor. News and ad requests each have their own in-flight flag, so a
 * call made while one is pending is dropped, and both callbacks do nothing once the fragment is
 * detached. The banner header is in the adapter only while the last ad response produced at least
 * one image; the loading, empty and error views are switched from the news response.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.news.adapter.NewsImportantAdapter;
import com.velrodor.sdk.service.ad.AdCallback;
import com.velrodor.sdk.service.ad.AdLoader;
import com.velrodor.sdk.service.ad.UPADInfo;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;
import com.velrodor.base.util.DisplayUtils;

import java.util.List;

/**
 * 重要快讯项目Fragment
 * 重要快讯 所需要的数据 须依赖于 重要快讯请求接口
 */
public class NewsImportantFragment extends NewsBaseFragment {
    /**
     * Bundle key under which enableRefresh stores true in the fragment arguments.
     */
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";

    private Context mContext;
    private LinearLayout mBanner;
    private RecyclerView mRecyclerView;
    private UPRefreshLayout mRefreshLayout;
    private NewsImportantAdapter mAdapter;

    private View mHeaderView;

    private View mLoadingView;
    private UPEmptyView mEmptyView;
    /**
     * Set from the success flag of the last news response; onNetworkAvailable retries only while
     * it is true.
     */
    private boolean mRequestFailed;
    /**
     * True from sending a news request until its callback runs, so pull-to-refresh and load-more
     * never overlap.
     */
    private boolean mIsRequesting;
    /**
     * The same in-flight guard, for the ad request.
     */
    private boolean mAdIsRequesting;

    /**
     * Pull-to-refresh switch, off by default; applied to the refresh layout in initView and again
     * in setCanRefresh.
     */
    private boolean canRefresh = false;

    /**
     * Replaces any earlier arguments with a new Bundle holding the flag, and returns this so it
     * can be chained after construction.
     */
    public NewsImportantFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_news_important_fragment;
    }

    @Override
    public void initView(View view) {
        // Builds the adapter and header view before any request callback can use them; the
        // fragment starts in the loading state until the first news response arrives.
        mContext = getContext();
        mRefreshLayout = view.findViewById(ViewIds.up_news_refresh_layout);
        // Refresh follows canRefresh, which setCanRefresh may have set before the view existed;
        // load-more starts enabled and is turned off once a short page comes back.
        mRefreshLayout.setRefreshEnabled(canRefresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mAdapter = new NewsImportantAdapter(mContext);
        initHeaderView();
        mRecyclerView = view.findViewById(ViewIds.up_news_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both divider sizes are 8 dp converted to pixels.
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mContext, DisplayUtils.toPx(8), DisplayUtils.toPx(8)));
        mRecyclerView.setAdapter(mAdapter);

        mLoadingView = view.findViewById(ViewIds.up_news_progress_bar);
        mEmptyView = view.findViewById(ViewIds.up_news_empty_view);
        showLoadingView();
    }

    /**
     * Inflates the banner header without a parent and gives it full-width, 130 dp RecyclerView
     * layout params, so it can be inserted as an adapter header; the ad callback fills the banner
     * container inside it.
     */
    private View initHeaderView() {
        mHeaderView = getLayoutInflater().inflate(LayoutRes2.up_news_important_header_view, null);
        mBanner = mHeaderView.findViewById(ViewIds.up_news_important_banner);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(130));
        mHeaderView.setLayoutParams(layoutParams);
        return mHeaderView;
    }

    // 获取广告数据
    private void getAdvertBannerInfo(final String positionId) {
        // Skipped while the fragment is not visible or an ad request is still pending.
        if (!isVisibleToUser() || mAdIsRequesting) {
            return;
        }
        mAdIsRequesting = true;

        AccountInfo accountInfo = UserApi.getUserInfo(mContext);
        // Without account info, an empty session key is sent.
        String skey = accountInfo != null ? accountInfo.getSessionKey() : "";
        AdLoader.requestAd(getContext(), positionId, skey, new AdCallback() {
            @Override
            public void onResult(int ret, UPADInfo upadInfo) {
                // The reply can arrive after the fragment is detached; nothing is touched then.
                if (!isAdded()) {
                    return;
                }
                mAdIsRequesting = false;
                // The banner is rebuilt from scratch on each reply, so a failed or empty reply
                // leaves it empty.
                mBanner.removeAllViews();
                if (ret == 0 && upadInfo != null) {
                    final List<UPADMaterialInfo> materials = upadInfo.materials;
                    if (materials != null) {
                        for (int i = 0; i < materials.size(); i++) {

                            final UPADMaterialInfo materialInfo = materials.get(i);
                            UPRoundImageView imageView = new UPRoundImageView(mContext);
                            imageView.setTag(i);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    DisplayUtils.toPx(220),
                                    DisplayUtils.toPx(105));
                            // Each image is 220 x 105 dp with a 15 dp left margin, and only the
                            // last one also gets a 15 dp right margin; three images therefore have
                            // 15 dp gaps between them and at both ends.
                            params.leftMargin = DisplayUtils.toPx(15);
                            if (i == materials.size() - 1) {
                                params.rightMargin = DisplayUtils.toPx(15);
                            }
                            imageView.setLayoutParams(params);
                            imageView.setRoundRadius(DisplayUtils.toPx(5));
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            String pic = materialInfo.imageUrl;
                            PicassoLoader imageLoader = PicassoLoader.load(getContext(), pic);
                            imageLoader.placeholder(DrawableIds.up_common_default_placeholder_img);
                            imageLoader.error(DrawableIds.up_news_default_load_failed_img_large);
                            imageLoader.into(imageView);
                            mBanner.addView(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each listener captures its own material, so a tap opens that
                                    // image's url.
                                    UrlOpener.open(getContext(), materialInfo.url);
                                }
                            });
                        }
                    }
                }
                // Keeps the header in step with the banner: it is removed when no image was added
                // and added only when images exist and no header is present, so it is never
                // inserted twice.
                if (mBanner.getChildCount() == 0 && mAdapter.getHeaderCount() > 0) {
                    mAdapter.clearHeaderView();
                }
                if (mBanner.getChildCount() > 0 && mAdapter.getHeaderCount() == 0) {
                    mAdapter.addHeaderView(mHeaderView);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 请求重要新闻 列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void requestNewsList(final boolean isRefresh) {
        // Dropped while the fragment is hidden or another news request is in flight.
        if (!isVisibleToUser() || mIsRequesting) {
            return;
        }
        mIsRequesting = true;

        AccountInfo accountInfo = UserApi.getUserInfo(mContext);
        String skey = accountInfo != null ? accountInfo.getSessionKey() : "";
        // For load-more, the id of the last adapter item is the paging anchor; a refresh or a null
        // last item sends "-1" instead.
        NewsItem lastItem = mAdapter.getItem(mAdapter.getDataCount() - 1);
        String newsId = !isRefresh && lastItem != null ? lastItem.id : "-1";
        // Page type 0 is used for a refresh and 1 for load-more; 20 is the page size, and the
        // end-of-list check below relies on it.
        int pageType = isRefresh ? 0 : 1;
        NewsApi.requestNewsPageWithType(mContext, skey, 1, newsId, pageType, 20, mAdapter.getDataCount(), "-1", new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult newsListResult) {
                if (!isAdded()) {
                    return;
                }
                // The in-flight flag is cleared and the failure flag updated before any view is
                // changed.
                mIsRequesting = false;
                mRequestFailed = !newsListResult.isSuccess();

                // count starts at the number of items already shown and adds the new ones, so it
                // stays 0 only when both are empty.
                int count = mAdapter.getDataCount();
                if (newsListResult.isSuccess()) {
                    List<NewsItem> newsItemList = newsListResult.getNewsList();
                    boolean noMore = false;
                    if (newsItemList != null && !newsItemList.isEmpty()) {
                        // A page shorter than 20 ends paging: 12 items turn load-more off, exactly
                        // 20 leave it on, and an empty or null page also turns it off.
                        noMore = newsItemList.size() < 20;
                        count += newsItemList.size();
                        showRecyclerView();
                        // The second argument is false on refresh and true on load-more.
                        mAdapter.setDataList(newsItemList, !isRefresh);
                    } else {
                        noMore = true;
                    }

                    if (count == 0) {
                        showEmptyView();
                    }
                    mRefreshLayout.setLoadMoreEnabled(!noMore);
                } else {
                    // On failure, the error view appears only when nothing is shown; a failed
                    // load-more keeps the list and shows a network-error toast.
                    if (count == 0) {
                        showErrorView();
                    }
                    if (!isRefresh) {
                        ToastBuilder.makeText(mContext, StringRes2.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                }
                // Stops the refresh or load-more indicator after success and failure alike.
                mRefreshLayout.stop();

            }
        });
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(StringRes2.up_news_no_data));
    }

    private void showErrorView() {
        // Loaded items are never hidden behind the error view.
        if (mAdapter.getDataCount() > 0) {
            return;
        }
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes through onNetworkAvailable, which refreshes only while
                // mRequestFailed is set.
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }


    @Override
    public void onNetworkAvailable() {
        if (mRequestFailed) {
            showLoadingView();
            // Reason 3 is not 1, so startRefreshData always refreshes here.
            startRefreshData(3);
        }
    }

    @Override
    public void startRefreshData(int reason) {
        if (mIsRequesting) {
            return;
        }
        // Reason 1 refreshes only when the list is empty, and every other reason refreshes
        // unconditionally: reason 1 with 30 items loaded does nothing, while reason 0 reloads.
        if (reason != 1 || mAdapter.getDataCount() <= 0) {
            requestNewsList(true);
            // The banner is requested with this fixed position id on every news refresh.
            String positionId = "212";
            getAdvertBannerInfo(positionId);
        }

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Load-more pages only the news list; the banner is not fetched again.
        requestNewsList(false);
    }

    /**
     * 外部调用此方法传入动态参数 联动刷新Fragment
     *
     * @param canRefresh 是否触发刷新
     */
    public void setCanRefresh(boolean canRefresh) {
        // The flag is kept even before the view exists so that initView can apply it; turning
        // refresh on also scrolls to the top and calls autoRefresh with 100.
        this.canRefresh = canRefresh;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshEnabled(canRefresh);
        }
        if (mRecyclerView != null && canRefresh) {
            //滑动到顶部
            mRecyclerView.smoothScrollToPosition(0);
            //触发下拉刷新
            mRefreshLayout.autoRefresh(100);
        }
    }
}
