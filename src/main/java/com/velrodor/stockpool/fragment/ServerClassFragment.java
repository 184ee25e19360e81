/*
 * Shows a two-column grid of videos for one category and loads them twenty at a time from
 * LhApiClient.getVideoPage. initView builds the adapter and grid, sets up the footer, looks up the
 * category Function and starts a refresh. Each response's live videos and video pages are joined
 * into one page. A non-empty page is added to mList, while an empty or failed page shows the empty
 * view only when nothing is listed yet. The footer holds the "more" and "no more" labels plus a
 * disclaimer toggle, and it is attached once the list first has items.
 */
package com.velrodor.stockpool.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.UPConstant;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTrainingBean;
import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class ServerClassFragment extends UPCommonFragment {

    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private ProgressBar mLoadingView;
    private UPBaseRecyclerAdapter<LiveToday> mAdapter;
    private List<LiveToday> mList;
    /**
     * One-based page number for the next request; it moves forward only after a non-empty page
     * arrives.
     */
    private int pageNum = 1;
    private TextView moreTv, noMoreTv;
    private boolean isLastPage;
    private View mFootView;
    private Function function;

    /**
     * The footer's labels replace the ones bound in initView, so getData's response handler
     * toggles the footer's copies.
     */
    private void initFootView() {
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view3, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(layoutParams);

        moreTv = mFootView.findViewById(R.id.moreTv);
        noMoreTv = mFootView.findViewById(R.id.noMoreTv);

        moreTv.setOnClickListener(v -> {         // 点击“查看更多”
            if (!isLastPage) {
                getData(false);
            }
        });

        LinearLayout layout = mFootView.findViewById(R.id.disclaimerLayout);
        TextView mTipsTv = mFootView.findViewById(R.id.mTipsTv);
        mTipsTv.setOnClickListener(v -> {         // 点击“免责声明”
            // The label is chosen from the visibility before the flip on the next line, so it
            // always names what the next tap will do.
            mTipsTv.setText(layout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    public static ServerClassFragment newInstance(int type) {
        ServerClassFragment fragment = new ServerClassFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.server_class_fragment;
    }

    /**
     * Only a list that is still empty gets replaced by the empty view, so a failed "more" load
     * leaves the loaded items on screen; the retry action reloads from page one.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mList)) {
            mEmptyView.show(type, null, v -> ServerClassFragment.this.getData(true));
        }
    }

    @Override
    public void onNetworkAvailable() {
        if (CommonUtil.isEmptyCollection(mList)) {
            getData(true);
        }
    }

    public void getData(boolean isRefresh) {

        // With no Function resolved, no request is made and the loading spinner is never shown.
        if (function == null) return;

        if (isRefresh) {
            pageNum = 1;
            mActivity.setVisibility(true, mLoadingView);
        }

        LhApiClient.getVideoPage(null, function.categoryId, pageNum, 20, rsp -> {
            if (!isAdded()) {
                return;
            }
            mActivity.setVisibility(false, mLoadingView);
            if (rsp.isSuccess()) {
                LiveTrainingBean bean = rsp.getData();
                // Live videos come first, then video pages; together they count as one page when
                // compared with the page size of 20.
                List<LiveToday> tempList = new ArrayList<>();           // 临时存储

                if (bean != null) {
                    tempList.addAll(bean.liveVideos);
                    tempList.addAll(bean.videoPages);
                    if (CommonUtil.isNotEmptyCollection(tempList)) {
                        // Because the page number moves only here, an empty response lets the next
                        // tap request the same page again.
                        pageNum++;
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(tempList);
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

                // 设置: 加载更多 或 没有更多啦
                isLastPage = CommonUtil.isEmptyCollection(tempList) || tempList.size() < 20;
                moreTv.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
                noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                Logger.warning("TAG", mList.size() + " isLastPage===>" + isLastPage);

                mAdapter.setNewData(mList);
                // The footer is added once, on the first response that leaves items in the list,
                // and its count check prevents a second copy.
                if (CommonUtil.isNotEmptyCollection(mList) && mAdapter.getFooterCount() == 0) {
                    mAdapter.addFootView(mFootView);
                }

            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }


    @Override
    public void initView(View view) {

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mEmptyView = view.findViewById(R.id.mEmptyView);
        mLoadingView = view.findViewById(R.id.mLoadingView);
        moreTv = view.findViewById(R.id.moreTv);
        noMoreTv = view.findViewById(R.id.noMoreTv);

        mList = new ArrayList<>();
        (mAdapter = new UPBaseRecyclerAdapter<LiveToday>(R.layout.server_class_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, LiveToday bean, int position, List<Object> payloads) {
                holder.setText(R.id.mLiveTitleTv, bean.name);
                holder.setText(R.id.mLiveTeacher, String.format(ServerClassFragment.this.getResources().getString(R.string.study_live_teacher), bean.lecturerName));
                holder.setImageByUrl(R.id.mLiveVideoIv, bean.coverImage, R.drawable.up_common_default_placeholder_img);

                holder.setImageByUrl(R.id.mLiveHeadIv, bean.avatar, R.drawable.up_common_default_placeholder_img);
                LiveViewHelper.showRecommendIcon((ImageView) holder.getView(R.id.mLiveVideoStatusIv), bean.liveState, bean.subscribeState);
            }
        }).setOnItemClickListener((adapter, holder, position) -> {

            // The footer is the last adapter position, so the index of a tapped item also indexes
            // mList.
            LiveToday bean = mList.get(position);
            LiveViewHelper.openLiveDetail(mActivity, bean);

        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer takes both columns, while each video takes one.
                if (mAdapter.isFooterView(position)) {
                    return 2;
                }
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        initFootView();

        // A type of 1 picks the main class function, and any other value picks the alternate; this
        // must happen before getData, which exits while function is null.
        function = HomeDataManager.getInstance().getFunctionMap().get(type == 1 ? UPConstant.FUNCTION_SERVER_CLASS : UPConstant.FUNCTION_SERVER_CLASS_ALT);
        getData(true);

    }
}
