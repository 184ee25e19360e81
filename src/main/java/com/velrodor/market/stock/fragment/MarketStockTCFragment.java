/*
 * Shows up to three theme entries for one stock, each with a live change ratio, plus a summary
 * text. getStockInfo loads the theme list through LhApiClient, keeps the first three, fills the
 * adapter and turns them into quote stubs in mHqList. startRefreshHQ then requests quotes for
 * those stubs and stores the replies in mHqMap, which the adapter's convert reads on every rebind.
 * getStockInfoSuccess is shared state: it blocks repeat loads, allows the network-recovery reload,
 * and decides whether a failure replaces the content with empty views.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.stock.StockTCLDInfo;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class MarketStockTCFragment extends MarketBaseFragment {
    /**
     * Keyed by UPMarketDataCache.keyOf(1, code), the same key convert uses for lookup, so both
     * sides must keep set code 1 for a quote to reach its row.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>(); // 题材行情集合

    private LinearLayout mContentLayout;
    private RecyclerView mRecyclerView;
    private AppCompatTextView mExpandableTextView;

    private UPBaseRecyclerAdapter<StockTCLDInfo.ThemeList> mAdapter;

    private UPEmptyView mEmptyView1;
    private UPEmptyView mEmptyView2;

    /**
     * Null until the first successful theme load; the adapter is built with this null, and the
     * item click listener indexes it.
     */
    private List<StockTCLDInfo.ThemeList> mList;

    private boolean getStockInfoSuccess; // 请求题材信息是否成功

    private UPMarketMonitorAgent mMonitor;
    /**
     * Quote stubs built from the theme list; empty until a theme load succeeds, so
     * startRefreshData's quote call returns early before that.
     */
    private List<StockQuote> mHqList;

    public static MarketStockTCFragment newInstance(StockQuote stockData) {
        MarketStockTCFragment fragment = new MarketStockTCFragment();
        fragment.mData = stockData;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_tc_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_tc);
    }

    @Override
    public void initView(View view) {
        mHqList = new ArrayList<>();
        mMonitor = new UPMarketMonitorAgent(mActivity);

        mContentLayout = view.findViewById(MarketIds.mContentLayout);
        mRecyclerView = view.findViewById(MarketIds.mRecyclerView);
        mExpandableTextView = view.findViewById(MarketIds.mExpandableTextView);
        mEmptyView1 = view.findViewById(MarketIds.mEmptyView1);
        mEmptyView2 = view.findViewById(MarketIds.mEmptyView2);

        mAdapter = new UPBaseRecyclerAdapter<StockTCLDInfo.ThemeList>(MarketLayoutRes.market_stock_tcld_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockTCLDInfo.ThemeList item, int position, List<Object> payloads) {

                holder.setText(MarketIds.mValueTv1, item.conceptName);
                holder.setText(MarketIds.mValueTv2, item.themeCode);

                // A tap on the reason view does nothing when the theme has no reason text;
                // otherwise it opens a bottom dialog for this item.
                holder.setOnClickListener(MarketIds.mReasonTv, view1 -> {
                    if (TextUtils.isEmpty(item.reason)) return;
                    BottomDialogBuilder builder = new ThemeReasonDialog(MarketStockTCFragment.this, mActivity, item);
                    builder.setTitle("入选理由");
                    builder.show();
                });

                // A quote, when present, overwrites the theme's stored change ratio, so the value
                // from the theme response shows only until the first quote reply for that code.
                StockQuote hqItem = mHqMap.get(UPMarketDataCache.keyOf(1, item.themeCode));
                if (hqItem != null) {
                    item.themeZdf = hqItem.changeRatio;
                }

                TextView valueTv3 = (TextView) holder.getView(MarketIds.mValueTv3);
                Double themeZdf = item.themeZdf;
                StockListTextBinder.setValueWithColor(mActivity, valueTv3, themeZdf, themeZdf, themeZdf);

                View view = holder.getView(MarketIds.mTagView);
                // A null ratio is colored as 0, the same as an unchanged value.
                view.setBackgroundColor(StockColor.getColorForValue(mActivity, themeZdf == null ? 0d : themeZdf));
            }
        };

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            StockTCLDInfo.ThemeList itemData = mList.get(position);
            // Every theme is opened with set code 1, the same set code given to the quote stubs.
            RouterUtil.openStockByCode(mActivity, 1, itemData.themeCode);
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Network recovery can fire repeatedly, so ClickFilter with a 1000 ms interval drops
        // repeated calls.
        if (ClickFilter.isFastClick(TAG, 1000L)) return;
        // The reload uses type 3, which getStockInfo never skips; it only runs while no theme load
        // has succeeded.
        if (isAdded() && !getStockInfoSuccess) {
            getStockInfo(3);
        }
    }

    @Override
    public void startRefreshData(int reqType) {
        // Only type 1 asks for theme info, and getStockInfo ignores it once a load has succeeded;
        // every type restarts the quote refresh with the current stubs.
        if (reqType == 1) {
            getStockInfo(reqType);
        }
        startRefreshHQ(mHqList, 0);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }

    private void getStockInfo(int reqType) {
        if (mData == null) return;
        // 已经请求成功，手动才请求
        if (getStockInfoSuccess && reqType == 1) return;
        LhApiClient.getThemeStockInfo(mData.code, rsp -> {
            if (!isAdded()) return;
            if (rsp.isSuccess()) {
                // Success needs both data and a non-empty theme list; an empty list resets the
                // flag to false, so reqFailed below shows the no-data state even if earlier
                // content existed.
                getStockInfoSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection((rsp.getData().themeList));
                if (getStockInfoSuccess) {
                    // Only the first three themes are kept; a list of five yields entries 0 to 2.
                    mList = CommonUtil.safeSubList(rsp.getData().themeList, 0, 3);
                    mAdapter.setNewData(mList);

                    mEmptyView1.setVisibility(View.GONE);
                    mEmptyView2.setVisibility(View.GONE);

                    // Stubs are rebuilt from scratch, so themes from an earlier response are no
                    // longer requested.
                    mHqList.clear();
                    for (StockTCLDInfo.ThemeList themeList : mList) {
                        StockQuote hq = new StockQuote();
                        hq.name = themeList.conceptName;
                        hq.setCode = 1;
                        hq.code = themeList.themeCode;
                        mHqList.add(hq);
                    }
                    startRefreshHQ(mHqList, 0);

                    mExpandableTextView.setVisibility(View.VISIBLE);
                    setTextView(mExpandableTextView, rsp.getData().point);
                    // Whether the point text is empty decides, through mActivity.setVisibility,
                    // the state of mEmptyView2.
                    mActivity.setVisibility((TextUtils.isEmpty(rsp.getData().point)), mEmptyView2);

                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

            } else {
                // A network failure leaves the flag as it was, so content from an earlier success
                // stays on screen.
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ(List<StockQuote> stockList, int reqType) {
        if (CommonUtil.isEmptyCollection(stockList)) return;

        // 合并请求
        QuoteRequest2 req = new QuoteRequest2();
        req.setModeFlag(true);
        for (StockQuote data : stockList) {
            // Entries with empty codes or codes containing "*" are left out of the combined
            // request; if none remain, nothing is sent and the running subscription is left
            // untouched.
            if (data != null && !TextUtils.isEmpty(data.code) && !data.code.contains("*")) {
                req.addKey(data.setCode, data.code);
            }
        }
        if (req.getMarketTypeCount() == 0) return;

        // The previous subscription is cancelled before the new one starts, so only one quote
        // request set is active at a time.
        stopRefreshHQ();

        // 开始请求
        mMonitor.requestType6(reqType, req, result -> {
            if (!isAdded()) return;
            if (result.isSuccess()) {
                List<StockQuote> stList = result.getPrimaryList();
                if (stList != null) {
                    for (StockQuote st : stList) {
                        if (st != null) {
                            // Filed under set code 1 whatever the reply's set code, matching the
                            // lookup in convert.
                            mHqMap.put(UPMarketDataCache.keyOf(1, st.code), st);
                            Logger.warning(TAG, String.format("item.code:%s  item.changeRatio:%s", st.code, st.changeRatio));
                        }
                    }

                    // A full rebind makes convert reread mHqMap for every row.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    private void reqFailed(UPEmptyView.UPEmptyType emptyType) {
        if (!getStockInfoSuccess) {
            // Only acts while no theme load has succeeded; tapping either empty view retries with
            // type 2, which bypasses the already-loaded check.
            mEmptyView1.show(emptyType, null, view1 -> getStockInfo(2));
            mEmptyView2.show(emptyType, null, view1 -> getStockInfo(2));
            mExpandableTextView.setVisibility(View.GONE);
        }
    }
}
