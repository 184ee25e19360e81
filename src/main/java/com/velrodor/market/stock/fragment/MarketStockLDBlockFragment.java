/*
 * Renders the related-sector section of a stock detail page: a precise and a global similarity
 * list in two RecyclerViews, a child ranking list, and a statistics-period label read from
 * preferences. Each list query stores its records, turns them into quote keys and subscribes to
 * live quotes on its own monitor channel, 0 or 1. Arriving quotes go into one shared map that
 * setItem reads, so a row shows the live change ratio instead of the one in its record. A failed
 * or empty list shows its empty view with a retry, and network recovery re-queries whichever list
 * has not yet succeeded. Subscriptions start in startRefreshData and are cancelled in
 * stopRefreshData.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情页相关板块Fragment
 */
public class MarketStockLDBlockFragment extends MarketBaseFragment implements View.OnClickListener {

    private TextView mLdSelectTv; // 统计周期Tv
    private LinearLayout mTopLayout;
    private RecyclerView mJQRecyclerView; // 精确板块RecyclerView
    private RecyclerView mQRecyclerView; // 全局板块RecyclerView
    private UPStateTextView mJQMoreTv; // 更多Tv
    private UPStateTextView mQMoreTv ; // 更多Tv
    private UPOtherRiseFallFragment<StockSimilarity.Records> mListFragment; // 相关板块列表
    private List<StockQuote> mJQHqList;
    private List<StockQuote> mQHqList;
    /**
     * Starts at 1 and becomes 2 once category equals origCategory; no shown code sets it back to
     * 1. It is sent with every query and every "more" link.
     */
    private int type = 1; // 行业类别

    private UPEmptyView mJQEmptyView;
    private UPEmptyView mQEmptyView;

    private UPBaseRecyclerAdapter<StockSimilarity.Records> mJQAdapter; // 精确板块相关板块列表adapter
    private UPBaseRecyclerAdapter<StockSimilarity.Records> mQAdapter; // 全局板块相关板块列表adapter

    private List<StockSimilarity.Records> mJQList; // 精确相关板块
    private List<StockSimilarity.Records> mQList; // 全局相关板块

    /**
     * Live quotes from both channels keyed by UPMarketDataCache.keyOf(setCode, code); entries are
     * only added or replaced, never removed.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();

    private UPMarketMonitorAgent mMonitor;
    private UPStateTextView mListMoreTv; // 更多Tv

    /**
     * Used as an index into typeList, so the stored preference must lie within its bounds.
     */
    private int mLDDefault; // 选中的统计周期
    /**
     * Resolved at field initialisation through the application context, so it exists before the
     * fragment is attached.
     */
    final String[] typeList = AppContextHolder.getContext().getResources().getStringArray(MarketResourceIds.up_market_ld_setting);
    /**
     * True only after a successful response with at least one record; stays false after a network
     * error so onNetworkAvailable retries.
     */
    private boolean mJQSuccess;
    private boolean mQSuccess;

    public static MarketStockLDBlockFragment newInstance() {
        return new MarketStockLDBlockFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_ld_fragment;
    }

    @Override
    public void initView(View view) {
        mJQHqList = new ArrayList<>();
        mQHqList = new ArrayList<>();
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mLdSelectTv = view.findViewById(MarketIds.mLdSelectTv);

        mJQEmptyView = view.findViewById(MarketIds.mJQEmptyView);
        mQEmptyView = view.findViewById(MarketIds.mQEmptyView);

        mListMoreTv = view.findViewById(MarketIds.mListMoreTv);
        mJQMoreTv = view.findViewById(MarketIds.mJQMoreTv);
        mJQRecyclerView = view.findViewById(MarketIds.mJQRecyclerView);
        mQMoreTv = view.findViewById(MarketIds.mQMoreTv);
        mQRecyclerView = view.findViewById(MarketIds.mQRecyclerView);
        mTopLayout = view.findViewById(MarketIds.mTopLayout);
        mActivity.setOnClickListener(this, mJQMoreTv, mQMoreTv, mListMoreTv);
        // The adapters start with the list fields as they are now; each successful response
        // replaces their data through setNewData.
        mJQRecyclerView.setAdapter(mJQAdapter = new UPBaseRecyclerAdapter<StockSimilarity.Records>(MarketLayoutRes.up_market_block_ld_item, mJQList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockSimilarity.Records item, int position, List<Object> payloads) {
                setItem(holder, item);
            }
        });

        mQRecyclerView.setAdapter(mQAdapter = new UPBaseRecyclerAdapter<StockSimilarity.Records>(MarketLayoutRes.up_market_block_ld_item, mQList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockSimilarity.Records item, int position, List<Object> payloads) {
                setItem(holder, item);
            }
        });

        initStockList();
    }

    private void initStockList() {
        // Without a quote no child list is added and mListFragment stays null, so every later
        // refresh of it is skipped.
        if (mData == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        mListFragment = UPOtherRiseFallFragment.newInstance(10031);
        // type has to be settled before reqType is copied into the child list.
        if (StockUtil.isSameStock(mData.category, mData.origCategory)) {
            type = 2;
        }
        mListFragment.reqType = type;
        mListFragment.setData(mData);
        ft.replace(MarketIds.mContainerLayout, mListFragment);
        ft.commit();
        mListFragment.setActiveState(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.mJQMoreTv) {
            // The last argument is 1 here, 2 for the global button and 0 for the list button, the
            // same 1 and 2 that the two list queries send.
            RouterUtil.openLd(type, mData.setCode, mData.code, 1);
        } else if (id == MarketIds.mQMoreTv) {
            RouterUtil.openLd(type, mData.setCode, mData.code, 2);
        } else if (id == MarketIds.mListMoreTv) {
            RouterUtil.openLd(type, mData.setCode, mData.code, 0);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Repeats within 1000 ms under TAG, and calls after detaching, are ignored.
        if (ClickFilter.isFastClick(TAG, 1000L) || !this.isAdded()) {
            return;
        }
        if (!mJQSuccess) {
            queryJQList();
        }
        if (!mQSuccess) {
            queryQList();
        }
        if (mListFragment != null) {
            // The child list gets refresh type 3 whether or not the sector lists had failed.
            mListFragment.startRefreshData(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a period changed elsewhere shows on return; a stored 2 shows
        // the third entry of typeList.
        mLDDefault = SpHelper.getInt("ld_setting_value");
        setTextView(mLdSelectTv, "统计周期" + typeList[mLDDefault]);
    }

    @Override
    public void startRefreshData(int type) {
        if (type == 1) {
            initData(type);
        }
        // Subscriptions restart for any refresh type; startRefreshHQ skips empty lists, so before
        // the first responses only the type-1 queries do anything.
        startRefreshHQ(mJQHqList, 0);
        startRefreshHQ(mQHqList, 1);

    }

    private void initData(int type) {
        if (mData != null) {
            if (mListFragment != null) {
                mListFragment.startRefreshData(type);
            }
            // Recomputed here because initStockList returns early when mData was still null at
            // view creation.
            if (StockUtil.isSameStock(mData.category, mData.origCategory)) {
                this.type = 2;
            }
            queryJQList();
            queryQList();
        }
    }

    @Override
    public void stopRefreshData() {
        // Channel ids 0 and 1 are the ones startRefreshHQ uses for the precise and the global
        // list.
        stopRefreshHQ(0);
        stopRefreshHQ(1);
    }

    private void queryJQList() {
        if (mData == null) {
            return;
        }
        // Sorted by similarity descending; the 1 before false marks the precise list, while
        // queryQList sends 2 with otherwise identical arguments.
        LhApiClient.getInduSimilarityList(mData.code, type, 1, 3, "desc"
                , "similarity", 1, false, listRsp -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (listRsp.isSuccess()) {
                        // An empty record list counts as not successful but still replaces
                        // mJQList, which clears the adapter; a null data object leaves the
                        // previous list in place.
                        mJQSuccess = (listRsp.getData() != null) && CommonUtil.isNotEmptyCollection(listRsp.getData().records);
                        if (listRsp.getData() != null) {
                            mJQList = listRsp.getData().records;
                        }
                        if (mJQSuccess) {
                            // Quotes are rebuilt from each sector's name, set code and code so
                            // startRefreshHQ can subscribe them on channel 0.
                            mJQHqList.clear();
                            for (StockSimilarity.Records jqItem : mJQList) {
                                StockQuote stock = new StockQuote();
                                stock.name = jqItem.induName;
                                stock.setCode = jqItem.induSetCode;
                                stock.code = jqItem.induCode;
                                mJQHqList.add(stock);
                            }
                            startRefreshHQ(mJQHqList, 0);
                            mJQEmptyView.setVisibility(View.GONE);
                        } else {
                            reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                        }
                        // Runs for any successful response, so the adapter shows either the new
                        // records or an empty list.
                        mJQAdapter.setNewData(mJQList);
                    } else {
                        // A network failure leaves mJQList and the adapter as they were.
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                    }
                });
    }

    private void queryQList() {
        if (mData == null) {
            return;
        }
        // Same rules as queryJQList, applied to the global list, channel 1 and mQEmptyView.
        LhApiClient.getInduSimilarityList(mData.code, type, 1, 3, "desc"
                , "similarity", 2, false, listRsp -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (listRsp.isSuccess()) {
                        mQSuccess = (listRsp.getData() != null) && CommonUtil.isNotEmptyCollection(listRsp.getData().records);
                        if (listRsp.getData() != null) {
                            mQList = listRsp.getData().records;
                        }
                        if (mQSuccess) {
                            mQHqList.clear();
                            for (StockSimilarity.Records qItem : mQList) {
                                StockQuote stock = new StockQuote();
                                stock.name = qItem.induName;
                                stock.setCode = qItem.induSetCode;
                                stock.code = qItem.induCode;
                                mQHqList.add(stock);
                            }
                            startRefreshHQ(mQHqList, 1);
                            mQEmptyView.setVisibility(View.GONE);
                        } else {
                            reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                        }
                        mQAdapter.setNewData(mQList);
                    } else {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                    }
                });
    }

    /**
     * Each empty view is shown only while its list has neither succeeded nor holds records, so one
     * query's failure can also show the other's empty view if that list is still empty. A later
     * success hides only its own view; retry re-queries just that list.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (!mJQSuccess && CommonUtil.isEmptyCollection(mJQList)) {
            mJQEmptyView.show(type, "暂无相关板块", MarketDrawableIds.up_market_ld_no_data, v -> queryJQList());
        }
        if (!mQSuccess && CommonUtil.isEmptyCollection(mQList)) {
            mQEmptyView.show(type, "暂无相关板块", MarketDrawableIds.up_market_ld_no_data, v -> queryQList());
        }
    }

    private void setItem(UPBaseRecyclerHolder holder, StockSimilarity.Records item) {
        holder.setText(MarketIds.mNameTv, CommonUtil.maskStockName(item.induName));
        Double rate = null;
        if (item.zdf != null) {
            // zdf is divided by 100 before use, e.g. 2.5 becomes 0.025; a live quote found in
            // mHqMap replaces it with its changeRatio.
            rate = item.zdf / 100;
        }
        StockQuote stock = mHqMap.get(UPMarketDataCache.keyOf(item.induSetCode, item.induCode));
        if (stock != null) {
            rate = stock.changeRatio;
        }
        TextView ratioTv = holder.getView(MarketIds.mRatioTv);
        StockListTextBinder.setValueWithColor(mActivity, ratioTv, rate, rate, rate);

        int progress = 0;
        if (item.similarity != null) {
            // The bar takes the similarity as a truncated whole percent, e.g. 0.876 gives 87; a
            // null similarity leaves it at 0.
            progress = (int) (item.similarity * 100);
        }
        ProgressBar progressBar = holder.getView(MarketIds.mProgressBar);
        // The animated setProgress overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
        // The label formats the raw similarity, not the truncated bar value.
        holder.setText(MarketIds.mProgressTv, item.similarity == null ? "--" : StockColor.formatValue(item.similarity, 2));

        holder.itemView.setOnClickListener(v -> RouterUtil.openStockByCode(mActivity, item.induSetCode, item.induCode));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ(List<StockQuote> data, int type) {
        // Nothing is sent for an empty list, and that channel's existing subscription keeps
        // running.
        if (CommonUtil.isEmptyCollection(data)) {
            return;
        }
        QuoteRequest2 request2 = new QuoteRequest2();
        request2.setModeFlag(true);
        for (StockQuote item : data) {
            // Entries with no code, or with a '*' in the code, are not subscribed.
            if (item != null && !TextUtils.isEmpty(item.code) && !item.code.contains("*")) {
                request2.addKey(item.setCode, item.code);
            }
        }
        // Returning before the cancel keeps the previous subscription alive when every entry was
        // filtered out.
        if (request2.getMarketTypeCount() == 0) {
            return;
        }
        // The channel's earlier request is cancelled first, so each list has at most one active
        // subscription.
        stopRefreshHQ(type);
        mMonitor.requestType26(type, request2, response -> {
            if (!isAdded()) {
                return;
            }
            if (response.isSuccess()) {
                List<StockQuote> stocks = response.getPrimaryList();
                if (CommonUtil.isNotEmptyCollection(stocks)) {
                    for (StockQuote stock : stocks) {
                        if (stock != null) {
                            // Both lists write into the same map, but only the adapter of the
                            // requesting channel is redrawn.
                            mHqMap.put(UPMarketDataCache.keyOf(stock.setCode, stock.code), stock);
                        }
                    }
                    if (type == 0) {
                        mJQAdapter.notifyDataSetChanged();
                    } else if (type == 1) {
                        mQAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void stopRefreshHQ(int type) {
        // mMonitor is created in initView, so stopping before the view exists does nothing.
        if (mMonitor != null) {
            mMonitor.cancelRequests(type);
        }
    }
}
