/*
 * Shows a data-center screen split into three sections, Sjwj, Ybfx and Gsyj, each a RecyclerView
 * of Function entries fetched by its own getSecondFunctions request under a fixed key. onCreate
 * wires the shared views, then each section's init builds its list and adapter and starts its
 * fetch. The three callbacks can return in any order and share the three success flags and noData,
 * which decide whether each section, the content container or the page-level empty view is shown.
 * Failures put retry handlers on the empty views; pull-to-refresh and regained network fetch
 * again.
 */
package com.velrodor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心
 */
public class DataCenterActivity extends UPBaseActivity implements UPRefreshLayout.RefreshListener {
    private ViewGroup contentLayout;    // 视图布局

    private ViewGroup mEmptyViewLayout;// 空容器
    private UPEmptyView mEmptyView;// 无数据或者无网络

    private UPEmptyView mSjwjEmptyView; // 无数据或者无网络
    private UPEmptyView mYbfxEmptyView; // 无数据或者无网络
    private UPEmptyView mGsyjEmptyView; // 无数据或者无网络

    private UPBaseRecyclerAdapter<Function> mSjwjAdapter;
    private UPBaseRecyclerAdapter<Function> mYbfxAdapter;
    private UPBaseRecyclerAdapter<Function> mGsyjAdapter;

    /**
     * Each list is the same object handed to its adapter and refilled in place, and item clicks
     * index into it by position.
     */
    private List<Function> mSjwjList;
    private List<Function> mYbfxList;
    private List<Function> mGsyjList;

    private ViewGroup mSjwjLayout;
    private ViewGroup mYbfxLayout;
    private ViewGroup mGsyjLayout;

    private RecyclerView mSjwjRecyclerView;
    private RecyclerView mYbfxRecyclerView;
    private RecyclerView mGsyjRecyclerView;

    private UPRefreshLayout mRefreshLayout;

    /**
     * Starts true and is recomputed from the three success flags after each response, so it
     * reflects only the sections that have answered so far.
     */
    private boolean noData = true;              // 无数据
    /**
     * A flag turns true only when its section holds at least one Function after filtering; a
     * failed or empty response leaves it unchanged.
     */
    private boolean mSjwjSuccess = false;       // 是否已请求到数据
    private boolean mYbfxSuccess = false;       // 是否已请求到数据
    private boolean mGsyjSuccess = false;       // 是否已请求到数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_data_center_activty);
        // initView runs first so the shared containers and empty views are assigned before the
        // section inits start their requests.
        initView(); // 初始化控件
        initSjwjView();
        initYbfxView();
        initGsyjView();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        contentLayout = findViewById(R.id.contentLayout);// 数据视图容器
        mEmptyViewLayout = findViewById(R.id.mEmptyViewLayout);// 空视图容器
        mEmptyView = findViewById(R.id.mEmptyView);// 空视图
        findViewById(R.id.mBackIv).setOnClickListener(view -> finish());

        final LinearLayout layout = findViewById(R.id.disclaimerLayout);
        final TextView view = findViewById(R.id.mTipsTv);
        view.setOnClickListener(view1 -> {
            // 免责声明展开和收起
            view.setText(layout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setRefreshListener(this);
    }

    private void initSjwjView() {
        mSjwjLayout = findViewById(R.id.mSjwjLayout);
        mSjwjEmptyView = findViewById(R.id.mSjwjEmptyView);

        mSjwjRecyclerView = findViewById(R.id.mSjwjRecyclerView);
        mSjwjList = new ArrayList<>();
        // Each item shows categoryName, title and an icon; placeholder and error use the same
        // default drawable, so an icon that is loading looks the same as one that failed.
        mSjwjAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.home_datacenter_function_item, mSjwjList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setText(R.id.mInfoTv, item.title);
                ImageView mIconIv = (ImageView) holder.getView(R.id.mIconIv);

                PicassoLoader load = PicassoLoader.load(mContext, item.icon);
                load.placeholder(R.drawable.up_news_default_placeholder_img);
                load.error(R.drawable.up_news_default_placeholder_img);
                load.into(mIconIv);
            }
        };
        // The clicked Function is read from the same list the adapter was built and refreshed
        // with, so positions line up.
        mSjwjAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserPrivilegeUtil.handleFunctionClick(mSjwjList.get(position));
        });
        mSjwjRecyclerView.setAdapter(mSjwjAdapter);
        getSjwjData();
    }

    private void getSjwjData() {
        LhApiClient.getSecondFunctions("lh_sjzx_sjwj", rsp -> {
            // A response arriving after the activity stops touches no view; the section's flag
            // stays false, so a later network event still refetches it.
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                // Only the first data entry is read and its secondNavbars are the section's
                // functions; a success with an empty list, a null first entry or no secondNavbars
                // is handled like a failure with the data empty type.
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    mSjwjList.clear();
                    mSjwjList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                    // Filtering can remove every entry: three navbars all dropped by
                    // filterFunctions leave the list empty, the flag false and the section's own
                    // empty view shown.
                    mSjwjSuccess = CommonUtil.isNotEmptyCollection(mSjwjList);
                    mSjwjAdapter.setNewData(mSjwjList);
                    mActivity.setVisibility(!mSjwjSuccess, mSjwjEmptyView);
                    // 是否所有数据都为0
                    noData = (!mSjwjSuccess && !mYbfxSuccess && !mGsyjSuccess);
                    if (noData) {
                        reqSuccessEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                // A failed request keeps the earlier list and flag, so a section loaded before
                // stays on screen after a failed refresh.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // 有数据则显示列表，无则不展示ui
            mActivity.setVisibility(mSjwjSuccess, mSjwjLayout);
            // 对内容页面进行ui处理
            mActivity.setVisibility(noData, mEmptyViewLayout);
            mActivity.setVisibility(!noData, contentLayout);
        });
    }

    private void initYbfxView() {
        mYbfxLayout = findViewById(R.id.mYbfxLayout);
        mYbfxEmptyView = findViewById(R.id.mYbfxEmptyView);

        mYbfxRecyclerView = findViewById(R.id.mYbfxRecyclerView);
        mYbfxList = new ArrayList<>();
        // Same item binding and click handling as the Sjwj section, over the Ybfx list.
        mYbfxAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.home_datacenter_function_item, mYbfxList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setText(R.id.mInfoTv, item.title);
                ImageView mIconIv = (ImageView) holder.getView(R.id.mIconIv);

                PicassoLoader load = PicassoLoader.load(mContext, item.icon);
                load.placeholder(R.drawable.up_news_default_placeholder_img);
                load.error(R.drawable.up_news_default_placeholder_img);
                load.into(mIconIv);
            }
        };
        mYbfxAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserPrivilegeUtil.handleFunctionClick(mYbfxList.get(position));
        });
        mYbfxRecyclerView.setAdapter(mYbfxAdapter);
        getYbfxData();
    }

    private void getYbfxData() {
        LhApiClient.getSecondFunctions("lh_sjzx_ybfx", rsp -> {
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    mYbfxList.clear();
                    // Same first-entry rule and filtering as the Sjwj callback; an empty filtered
                    // result leaves mYbfxSuccess false.
                    mYbfxList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                    mYbfxSuccess = CommonUtil.isNotEmptyCollection(mYbfxList);
                    mYbfxAdapter.setNewData(mYbfxList);
                    mActivity.setVisibility(!mYbfxSuccess, mYbfxEmptyView);
                    // 是否所有数据都为0
                    noData = (!mSjwjSuccess && !mYbfxSuccess && !mGsyjSuccess);
                    if (noData) {
                        reqSuccessEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // 有数据则显示列表，无则不展示ui
            mActivity.setVisibility(mYbfxSuccess, mYbfxLayout);
            // 对内容页面进行ui处理
            mActivity.setVisibility(noData, mEmptyViewLayout);
            mActivity.setVisibility(!noData, contentLayout);
        });
    }

    private void initGsyjView() {
        mGsyjLayout = findViewById(R.id.mGsyjLayout);
        mGsyjEmptyView = findViewById(R.id.mGsyjEmptyView);

        mGsyjRecyclerView = findViewById(R.id.mGsyjRecyclerView);
        mGsyjList = new ArrayList<>();
        // Same item binding and click handling as the Sjwj section, over the Gsyj list.
        mGsyjAdapter = new UPBaseRecyclerAdapter<Function>(R.layout.home_datacenter_function_item, mGsyjList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, Function item, int position, List<Object> payloads) {
                holder.setText(R.id.mNameTv, item.categoryName);
                holder.setText(R.id.mInfoTv, item.title);
                ImageView mIconIv = (ImageView) holder.getView(R.id.mIconIv);

                PicassoLoader load = PicassoLoader.load(mContext, item.icon);
                load.placeholder(R.drawable.up_news_default_placeholder_img);
                load.error(R.drawable.up_news_default_placeholder_img);
                load.into(mIconIv);
            }
        };
        mGsyjAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserPrivilegeUtil.handleFunctionClick(mGsyjList.get(position));
        });
        mGsyjRecyclerView.setAdapter(mGsyjAdapter);
        getGsyjData();
    }

    private void getGsyjData() {
        LhApiClient.getSecondFunctions("lh_sjzx_gsyj", rsp -> {
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                if (CommonUtil.isNotEmptyCollection(rsp.getData()) && rsp.getData().get(0) != null && CommonUtil.isNotEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    mGsyjList.clear();
                    // Same first-entry rule and filtering as the Sjwj callback; an empty filtered
                    // result leaves mGsyjSuccess false.
                    mGsyjList.addAll(UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars));
                    mGsyjSuccess = CommonUtil.isNotEmptyCollection(mGsyjList);
                    mGsyjAdapter.setNewData(mGsyjList);
                    mActivity.setVisibility(!mGsyjSuccess, mGsyjEmptyView);
                    // 是否所有数据都为0
                    noData = (!mSjwjSuccess && !mYbfxSuccess && !mGsyjSuccess);
                    if (noData) {
                        reqSuccessEmpty(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    }
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // 有数据则显示列表，无则不展示ui
            mActivity.setVisibility(mGsyjSuccess, mGsyjLayout);
            // 对内容页面进行ui处理
            mActivity.setVisibility(noData, mEmptyViewLayout);
            mActivity.setVisibility(!noData, contentLayout);
        });
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Runs the base class end handling first, then reports the sjzx timing from the start and
        // end times inherited from the base class.
        StatisticsReporter.reportTimed("sjzx", mStartTime, mEndTime, 0, 47, null, null);
    }

    /**
     * 无数据 的时候的处理，无网络提示
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // 是否所有数据都为0
        noData = (!mSjwjSuccess && !mYbfxSuccess && !mGsyjSuccess);
        // Every section whose flag is still false gets the empty view, including one whose own
        // request has not answered yet; each retry refetches only its own section.
        if (!mSjwjSuccess) { // 获取失败
            mSjwjEmptyView.show(type, null, view -> getSjwjData());
        }
        if (!mYbfxSuccess) { // 获取失败
            mYbfxEmptyView.show(type, null, view -> getYbfxData());
        }
        if (!mGsyjSuccess) { // 获取失败
            mGsyjEmptyView.show(type, null, view -> getGsyjData());
        }
        // Called after noData is recomputed above, so the page-level view appears only when no
        // section has data.
        reqSuccessEmpty(type);
    }

    /**
     * 全部无数据时的处理
     */
    private void reqSuccessEmpty(UPEmptyView.UPEmptyType type) {
        if (noData) { // 全部无数据
            // Its retry refetches all three sections, since none of them holds data when this view
            // is shown.
            mEmptyView.show(type, null, view -> {
                getSjwjData();
                getYbfxData();
                getGsyjData();
            });
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The indicator is stopped at once rather than when responses arrive; the three requests
        // then run independently.
        mRefreshLayout.stopRefreshing();
        getSjwjData();
        getYbfxData();
        getGsyjData();
    }

    /**
     * Left empty: each list is loaded whole by a single request, so there is nothing further to
     * fetch.
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Only sections without data are refetched, so lists already loaded are not requested
        // again when the network returns.
        if (!mSjwjSuccess) {
            getSjwjData();
        }

        if (!mYbfxSuccess) {
            getYbfxData();
        }

        if (!mGsyjSuccess) {
            getGsyjData();
        }
    }
}
