/*
 * Previews a list of blocks in a bottom sheet, showing each block's name and change ratio and
 * refreshing the ratios from live quotes. The list arrives through newInstance or setDataList, and
 * initView builds an adapter over mDataList, reads an optional maxHeight from the arguments and
 * shows the content. startRefreshHQ runs on resume and on new data: it cancels tag-0 requests,
 * asks for quotes on every item and stores them in mHqMap, which convert prefers over
 * item.changeRatio. onStop cancels the requests, and tapping a row opens that stock's page.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 区间板块预览弹窗
 */
public class MarketIntervalBlockDialogFragment extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private UPBaseRecyclerAdapter<CompanyInfo.CompanyItem> mAdapter;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private UPBaseActivity mActivity;
    private UPMarketMonitorAgent mMonitor;
    private LinearLayout dialogLayout;
    /**
     * newInstance and setDataList assign the caller's list reference directly rather than copying
     * it.
     */
    private List<CompanyInfo.CompanyItem> mDataList = new ArrayList<>();
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();

    private boolean mIsDestroyed = true;
    /**
     * A value of 0 means no height was given, and setBehavior then computes a default.
     */
    private int maxHeight;

    public static MarketIntervalBlockDialogFragment newInstance(List<CompanyInfo.CompanyItem> dataList) {
        MarketIntervalBlockDialogFragment fragment = new MarketIntervalBlockDialogFragment();
        fragment.mDataList = dataList;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutRes.up_market_interval_block_fragment;
    }

    /**
     * Reads "maxHeight" from the arguments; Bundle.getInt returns 0 for a missing key, which
     * leaves the default height in use.
     */
    public void initData(Bundle bundle) {
        if (bundle != null) {
            maxHeight = bundle.getInt("maxHeight");
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        mMonitor = new UPMarketMonitorAgent(getContext());

        findViewById(MarketIds.up_market_remark_close).setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(MarketIds.up_market_recyclerView);
        mEmptyView = (UPEmptyView) findViewById(MarketIds.up_market_all_remark_empty);
        mLoadingView = findViewById(MarketIds.up_market_all_remark_loading);
        dialogLayout = (LinearLayout) findViewById(MarketIds.dialogLayout);

        mRecyclerView.setAdapter(mAdapter = new UPBaseRecyclerAdapter<CompanyInfo.CompanyItem>(MarketLayoutRes.up_market_interval_block_item, mDataList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, CompanyInfo.CompanyItem item, int position, List<Object> payloads) {
                holder.setText(MarketIds.mBlcokNameTv, item.name);
                double mData = item.changeRatio;
                StockQuote hq = mHqMap.get(UPMarketDataCache.keyOf(item.setCode, item.code));
                if (hq != null) {
                    mData = hq.changeRatio;
                }
                StockListTextBinder.setValueWithColor(mActivity, (TextView) holder.getView(MarketIds.mZdfTv), mData, mData, mData);
            }
        });

        mAdapter.setOnItemClickListener((view, holder, position) -> {
            // The position indexes mDataList, the same list the adapter was given.
            CompanyInfo.CompanyItem info = mDataList.get(position);
            RouterUtil.openStockByCode(mActivity, info.setCode, info.code);
        });

        initData(getArguments());
        // The content view is shown right away, even when the list is empty.
        showContentView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a UPBaseActivity.
        mActivity = (UPBaseActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == MarketIds.up_market_remark_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quotes are requested from resume, and onStop cancels them.
        startRefreshHQ();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshHQ();
    }

    @Override
    public void setBehavior() {
        super.setBehavior();
        // The default height is half the screen plus 50dp; for example, a 2000px screen at density
        // 3 gives 1000 + 150 = 1150px.
        if (maxHeight == 0) {
            maxHeight = DisplayUtils.getScreenHeight(mActivity) / 2 + DisplayUtils.dp2px(50.0F);
        }
        dialogLayout.getLayoutParams().height = maxHeight;
    }

    /**
     * Can be called before initView: the adapter is updated only if it exists, and startRefreshHQ
     * returns early until the monitor exists, leaving onResume to subscribe later.
     */
    public void setDataList(List<CompanyInfo.CompanyItem> data) {
        mDataList = data;
        if (mAdapter != null) {
            mAdapter.setNewData(mDataList);
        }
        startRefreshHQ();
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, MarketIntervalBlockDialogFragment.class.getSimpleName());
    }

    private void showContentView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);

        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);

        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when there is no data or no monitor yet. Otherwise it cancels the previous
     * tag-0 request so that only one is active; mHqMap is not cleared.
     */
    private void startRefreshHQ() {
        if (mDataList.isEmpty() || mMonitor == null) {
            return;
        }
        stopRefreshHQ();
        QuoteRequest2 request = new QuoteRequest2();
        for (CompanyInfo.CompanyItem item : mDataList) {
            request.addKey(item.setCode, item.code);
        }
        mMonitor.requestType6(0, request, result -> {
            // Stops the callback from touching the adapter once the fragment is no longer added.
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> dataList = result.getPrimaryList();
                if (dataList != null && !dataList.isEmpty()) {
                    for (StockBase data : dataList) {
                        mHqMap.put(UPMarketDataCache.keyOf(data.setCode, data.code), (StockQuote) data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        // The monitor exists only after initView, so this check covers calls made before that.
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }
}
