/*
 * Shows a list of market news that loads from the server in pages of 10, with a loading animation
 * and an empty view that take turns with the list. Every fetch path goes through refreshData,
 * which mutates the adapter's mDynamicDataList directly and then switches views. A full refresh
 * replaces the list. Loading more appends items older than the last item's publish time. A plain
 * start merges new items onto the top up to the first one already shown. The view is chosen again
 * after every response, whether it succeeded or failed.
 */
package com.velrodor.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.home.adapter.HomeDynamicsAdapter;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeDynamicsFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener  {
    /**
     * Its mDynamicDataList is the one list this fragment reads and edits; notifyChanged is called
     * after each edit to redraw.
     */
    private HomeDynamicsAdapter mAdapter;
    private UPRefreshLayout layout;
    private UPGifImageView mLoadView;
    private UPEmptyView emptyView;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_my_recommend_fragment;
    }

    @Override
    public void initView(View rootView) {
        layout = rootView.findViewById(R.id.home_my_recommend_refresh_layout);

        // Pull-to-refresh is turned off and load-more is left on, so in normal use the layout
        // calls onLoadMore; onRefresh is still wired in case it fires.
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(true);
        layout.setRefreshListener(this);

        RecyclerView listView = rootView.findViewById(R.id.home_my_recommend_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mActivity is not declared in this class and comes from UPCommonFragment.
        mAdapter = new HomeDynamicsAdapter(mActivity);
        listView.setAdapter(mAdapter);
        mLoadView = rootView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        emptyView = (UPEmptyView) rootView.findViewById(R.id.home_my_recommend_empty_view);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        refreshData(refreshLayout, true, false);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        refreshData(refreshLayout, false, true);
    }
    @Override
    public void startRefreshData(int type) {
        super.startRefreshData(type);
        // Type 2 makes the fetch a full replace; any other type merges new items onto the top of
        // the current list.
        refreshData(null, type == 2, false);
    }

    private void refreshData(UPRefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        // The loader replaces the list only when nothing is shown yet, so reloads over existing
        // items keep them visible.
        if (mAdapter.mDynamicDataList.isEmpty()) {
            showLoadingView();
        }
        // Stays 0 unless loading more from a non-empty list; otherwise it is the last item's
        // publishTime, parsed with the pattern shown, so the server is asked for items relative to
        // that time.
        long expectTime = 0;
        if (isLoadMore) {
            MarketNew marketDynamicData = mAdapter.getLastItem();
            if (marketDynamicData != null) {
                expectTime = DateUtil.parseTimeMillis(marketDynamicData.publishTime, "yyyy-MM-dd HH:mm:ss");
            }
        }
        LhApiClient.getMarketNews(expectTime, 10,  marketDynamicDataList -> {
            // Drops the response if the fragment has been detached meanwhile, since the views
            // below may no longer belong to a live screen.
            if (!isAdded()) {
                return;
            }
            // Null when the fetch came from startRefreshData, which has no layout spinner to stop.
            if (refreshLayout != null) {
                refreshLayout.stop();
            }
            // Only a successful, non-empty response changes the list; a failure or an empty page
            // leaves the current items as they are.
            if (marketDynamicDataList.isSuccess() && marketDynamicDataList.getData() != null && CommonUtil.isNotEmptyCollection(marketDynamicDataList.getData())) {
                if (isRefresh) {
                    mAdapter.mDynamicDataList.clear();
                    mAdapter.mDynamicDataList.addAll(marketDynamicDataList.getData());
                } else if (isLoadMore) {
                    mAdapter.mDynamicDataList.addAll(marketDynamicDataList.getData());
                } else {
                    // Merge example: the list is [C, B, A] and the response is [E, D, C, B]. Items
                    // are taken until one has the contentId of the current head C, giving [E, D],
                    // and the result is [E, D, C, B, A]. If the head is absent, the whole response
                    // is put on top.
                    if (!mAdapter.mDynamicDataList.isEmpty()) {
                        final MarketNew marketDynamicData = mAdapter.mDynamicDataList.get(0);
                        final List<MarketNew> list = new ArrayList<>(marketDynamicDataList.getData().size());
                        for (MarketNew data : marketDynamicDataList.getData()) {
                            if (marketDynamicData.contentId != data.contentId) {
                                list.add(data);
                            } else {
                                break;
                            }
                        }
                        mAdapter.mDynamicDataList.addAll(0, list);
                    } else {
                        mAdapter.mDynamicDataList.addAll(marketDynamicDataList.getData());
                    }
                }
                mAdapter.notifyChanged();
            }

            // Runs for failures too. On an empty list it shows the empty view; otherwise it shows
            // the list and stops the loader.
            showEmptyView(mAdapter.mDynamicDataList.isEmpty());
        });
    }
    private void showLoadingView() {
        layout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

    private void showEmptyView(boolean isEmpty) {
        mLoadView.stop();
        mLoadView.setVisibility(View.GONE);
        if (isEmpty) {
            layout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
