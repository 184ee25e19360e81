/*
 * Shows two ranked lists of stocks related to the quote in mData, each fetched by
 * getStockSimilarityList with list selector 1 or 2, above a child UPOtherRiseFallFragment that
 * holds the full list. A successful fetch fills a records list for its adapter and a matching
 * StockQuote list. startRefreshHQ then polls live quotes for that list under monitor index 0 or 1.
 * Polled quotes land in the shared mHqMap, where setItem reads them to override each row's fetched
 * change ratio. mData must be set before initView, because the child list and both queries return
 * early without it.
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

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.FrequencyUtil;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayouts;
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
 * 联动效应个股
 *
 */
public class MarketStockLDStockFragment extends MarketBaseFragment implements View.OnClickListener {

    private RecyclerView mJQRecyclerView;
    private RecyclerView mQRecyclerView;
    private UPEmptyView mJQEmptyView;
    private UPEmptyView mQEmptyView;
    private TextView mLdSelectTv;
    private UPStateTextView mJQMoreTv;
    private UPStateTextView mQMoreTv;
    private UPStateTextView mListMoreTv;
    private TextView mTitleTv;
    private TextView mListTitleTv;
    private LinearLayout mTopLayout;

    private UPOtherRiseFallFragment<StockSimilarity.Records> mListFragment;

    private UPMarketMonitorAgent mMonitor;
    private UPBaseRecyclerAdapter<StockSimilarity.Records> mJQAdapter;
    private UPBaseRecyclerAdapter<StockSimilarity.Records> mQAdapter;

    /**
     * Records from the latest response for each list. They are replaced on every response that
     * carries data, even when its records are empty, and stay null until then.
     */
    private List<StockSimilarity.Records> mJQList;
    private List<StockSimilarity.Records> mQList;
    /**
     * Quote stubs built one per record. They are used only to build the poll requests in
     * startRefreshHQ.
     */
    private List<StockQuote> mJQHqList;
    private List<StockQuote> mQHqList;
    /**
     * True only after a response with non-empty records. onNetworkAvailable re-queries only the
     * lists still false, and reqFailed shows empty views only for them.
     */
    private boolean mJQSuccess;
    private boolean mQSuccess;

    /**
     * Live quotes keyed by UPMarketDataCache.keyOf(setCode, code). Both lists share this map, so
     * setItem finds a quote whichever monitor delivered it.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();
    /**
     * 3 by default and switched to 4 once the quote is index-like; nothing here sets it back. It
     * is passed to the child list as reqType and to RouterUtil.openLd.
     */
    private int type = 3;
    /**
     * Index into typeList, read from SpHelper on every resume.
     */
    private int mLDDefault;


    public static MarketStockLDStockFragment newInstance() {
        return new MarketStockLDStockFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayouts.up_market_ld_fragment;
    }

    @Override
    public void initView(View view) {
        mJQHqList = new ArrayList<>();
        mQHqList = new ArrayList<>();
        // Created here; until then stopRefreshHQ finds it null and does nothing.
        mMonitor = new UPMarketMonitorAgent(mActivity);

        mLdSelectTv = view.findViewById(MarketIds.mLdSelectTv);
        mTitleTv = view.findViewById(MarketIds.mTitleTv);
        mListTitleTv = view.findViewById(MarketIds.mListTitleTv);
        mJQEmptyView = view.findViewById(MarketIds.mJQEmptyView);
        mQEmptyView = view.findViewById(MarketIds.mQEmptyView);
        mListMoreTv = view.findViewById(MarketIds.mListMoreTv);
        mJQMoreTv = view.findViewById(MarketIds.mJQMoreTv);
        mJQRecyclerView = view.findViewById(MarketIds.mJQRecyclerView);
        mQMoreTv = view.findViewById(MarketIds.mQMoreTv);
        mQRecyclerView = view.findViewById(MarketIds.mQRecyclerView);
        mTopLayout = view.findViewById(MarketIds.mTopLayout);


        mActivity.setOnClickListener(this, mJQMoreTv, mQMoreTv, mListMoreTv);


        // Both adapters start with whatever the list fields hold at this point and share one row
        // layout and setItem. Later data arrives through setNewData in the query callbacks.
        mJQAdapter = new UPBaseRecyclerAdapter<StockSimilarity.Records>(MarketLayouts.up_market_block_ld_item, mJQList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockSimilarity.Records item, int position, List<Object> payloads) {
                setItem(holder, item);
            }
        };
        mJQRecyclerView.setAdapter(mJQAdapter);

        mQAdapter = new UPBaseRecyclerAdapter<StockSimilarity.Records>(MarketLayouts.up_market_block_ld_item, mQList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, StockSimilarity.Records item, int position, List<Object> payloads) {
                setItem(holder, item);
            }
        };
        mQRecyclerView.setAdapter(mQAdapter);

        mTitleTv.setText("与个股联动效应");
        mListTitleTv.setText("联动股票列表");

        // Needs mData already set. Without it the child list is never created and mListFragment
        // stays null, which initData and onNetworkAvailable check for.
        initStockList();

    }


    /**
     * Resolved through the application context when the instance is constructed, so it does not
     * depend on the fragment being attached.
     */
    final String[] typeList = AppContextHolder.getContext().getResources().getStringArray(MarketResourceIds.up_market_ld_setting);

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is used directly as an index into typeList, so it must stay within that
        // array's range.
        mLDDefault = SpHelper.getInt("ld_setting_value");

        setTextView(mLdSelectTv, "统计周期" + typeList[mLDDefault]);
    }

    private void initStockList() {
        if (mData == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        mListFragment = UPOtherRiseFallFragment.newInstance(10032);
        mListFragment.setData(mData);
        // type is settled before reqType is copied, so an index-like quote gives the child 4 and
        // any other quote gives it 3.
        if (StockUtil.isIndexLike(mData.category, mData.origCategory)) {
            type = 4;
        }
        mListFragment.reqType = type;
        fragmentTransaction.replace(MarketIds.mContainerLayout, mListFragment);
        fragmentTransaction.commit();

        mListFragment.setActiveState(true);
    }


    @Override
    public void startRefreshData(int iRefreshType) {
        // Only refresh type 1 re-fetches both lists and refreshes the child. Every call restarts
        // quote polling for both lists, and startRefreshHQ skips a list that has no quotes yet.
        if (iRefreshType == 1) {
            initData(iRefreshType);
        }
        startRefreshHQ(mJQHqList, 0);
        startRefreshHQ(mQHqList, 1);
    }

    private void initData(int autoRefreshType) {
        if (mData != null) {
            if (mListFragment != null) {
                mListFragment.startRefreshData(autoRefreshType);
            }

            if (StockUtil.isIndexLike(mData.category, mData.origCategory)) {
                type = 4;
            }
            queryJQList();
            queryQList();
        }

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Runs at most once per 1000 ms for this TAG, and only while attached. It retries just the
        // lists that have not yet loaded non-empty records, then refreshes the child with type 3.
        if (!FrequencyUtil.isTooFrequent(TAG, 1000) && isAdded()) {
            if (!mJQSuccess) {
                queryJQList();
            }
            if (!mQSuccess) {
                queryQList();
            }
            if (mListFragment != null) {
                mListFragment.startRefreshData(3);
            }
        }
    }

    private void queryJQList() {
        if (mData == null) {
            return;
        }
        // The arguments match queryQList except the seventh, which is 1 here and picks this list.
        // The callback updates views, so it returns early once the fragment is no longer added.
        LhApiClient.getStockSimilarityList(mData.code, 1, 1, 3, "desc", "similarity", 1, StockUtil.isIndexLike(mData.category, mData.origCategory), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                // An empty records list counts as not successful, yet it is still stored in
                // mJQList and handed to the adapter, which clears the old rows.
                mJQSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().records);
                if (rsp.getData() != null) {
                    mJQList = rsp.getData().records;
                }

                if (mJQSuccess) {
                    mJQList = rsp.getData().records;
                    mJQHqList.clear();
                    for (StockSimilarity.Records list : mJQList) {
                        StockQuote hq = new StockQuote();
                        hq.name = list.stockName;
                        // innerCode is split into market id and bare code the same way setItem
                        // splits it, so the keys of the polled quotes match the keys setItem looks
                        // up in mHqMap.
                        hq.setCode = LiveViewHelper.getMarketId(list.innerCode);
                        hq.code = LiveViewHelper.stripCodeSuffix(list.innerCode);
                        mJQHqList.add(hq);
                    }
                    startRefreshHQ(mJQHqList, 0);
                    mJQEmptyView.setVisibility(View.GONE);
                } else {
                    // reqFailed checks both lists, so this can also show the other list's empty
                    // view if that list has not loaded yet.
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
                mJQAdapter.setNewData(mJQList);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    private void queryQList() {
        if (mData == null) {
            return;
        }

        // Same request as queryJQList but with selector 2. The handling below mirrors queryJQList,
        // using the Q fields and monitor index 1.
        LhApiClient.getStockSimilarityList(mData.code, 1, 1, 3, "desc", "similarity", 2, StockUtil.isIndexLike(mData.category, mData.origCategory), rsp -> {
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                mQSuccess = rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().records);
                if (rsp.getData() != null) {
                    mQList = rsp.getData().records;
                }

                if (mQSuccess) {
                    mQList = rsp.getData().records;
                    mQHqList.clear();
                    for (StockSimilarity.Records list : mQList) {
                        StockQuote hq = new StockQuote();
                        hq.name = list.stockName;
                        hq.setCode = LiveViewHelper.getMarketId(list.innerCode);
                        hq.code = LiveViewHelper.stripCodeSuffix(list.innerCode);
                        mQHqList.add(hq);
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
     * The parameter shadows the type field, hence this.type for choosing the text. A list gets its
     * empty view only when it has never succeeded and holds no records, and the retry action
     * re-runs only that list's query.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        String empty;
        if (this.type == 1 || this.type == 2) {
            empty = "暂无相关板块";
        } else {
            empty = "暂无相关股票";
        }

        if (!mJQSuccess && CommonUtil.isEmptyCollection(mJQList)) {
            mJQEmptyView.show(type, empty, MarketDrawableIds.up_market_ld_no_data, v -> queryJQList());
        }
        if (!mQSuccess && CommonUtil.isEmptyCollection(mQList)) {
            mQEmptyView.show(type, empty, MarketDrawableIds.up_market_ld_no_data, v -> queryQList());
        }
    }

    @Override
    public void stopRefreshData() {
        // Indices 0 and 1 are the same request ids that startRefreshHQ uses for the two lists.
        stopRefreshHQ(0);
        stopRefreshHQ(1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == MarketIds.mJQMoreTv) {
            // Reads mData directly, so these links assume the quote was set. The last argument
            // picks list 1, list 2, or 0 for the full list.
            RouterUtil.openLd(type, mData.setCode, mData.code, 1);
        } else if (viewId == MarketIds.mQMoreTv) {
            RouterUtil.openLd(type, mData.setCode, mData.code, 2);
        } else if (viewId == MarketIds.mListMoreTv) {
            RouterUtil.openLd(type, mData.setCode, mData.code, 0);
        }
    }

    private void setItem(UPBaseRecyclerHolder holder, StockSimilarity.Records item) {
        holder.setText(MarketIds.mNameTv, CommonUtil.formatText(item.stockName));
        // Starts from the fetched zdf and switches to the live changeRatio once a polled quote for
        // the same market id and code is in mHqMap.
        Double cur = item.zdf;
        StockQuote hq = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(item.innerCode), LiveViewHelper.stripCodeSuffix(item.innerCode)));
        if (hq != null) {
            cur = hq.changeRatio;
        }
        StockListTextBinder.setColoredDoubleText(mActivity, (TextView) holder.getView(MarketIds.mRatioTv), cur, cur, cur);

        // similarity is scaled by 100 and truncated toward zero, e.g. 0.876 gives 87. A null
        // similarity leaves the bar at 0.
        int percent = 0;
        if (item.similarity != null) {
            percent = (int) (item.similarity * 100);
        }

        ProgressBar progressBar = (ProgressBar) holder.getView(MarketIds.mProgressBar);
        // setProgress with animation exists only from API 24 (N); older devices set the value
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(percent, true);
        } else {
            progressBar.setProgress(percent);
        }

        holder.setText(MarketIds.mProgressTv, item.similarity == null ? "--" : StockColor.formatValue(item.similarity, 2));
        holder.itemView.setOnClickListener(v -> RouterUtil.openStockByCode(mActivity, LiveViewHelper.getMarketId(item.innerCode), LiveViewHelper.stripCodeSuffix(item.innerCode)));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ(List<StockQuote> hqList, int index) {
        if (CommonUtil.isEmptyCollection(hqList)) {
            return;
        }
        QuoteRequest2 loopRequest = new QuoteRequest2();
        loopRequest.setModeFlag(true);
        for (StockQuote hq : hqList) {
            // Entries with no code, or with a '*' in the code, are not polled. If none remain, the
            // method returns before cancelling the running poll for this index.
            if (hq != null && !TextUtils.isEmpty(hq.code) && !hq.code.contains("*")) {
                loopRequest.addKey(hq.setCode, hq.code);
            }
        }

        if (loopRequest.getMarketTypeCount() == 0) {
            return;
        }

        // Cancelling first keeps at most one poll per index, so a re-fetch replaces the old
        // request instead of adding a second one.
        stopRefreshHQ(index);
        mMonitor.requestType6(index, loopRequest, data -> {
            if (!isAdded()) {
                return;
            }
            if (data.isSuccess()) {
                List<StockQuote> list = data.getPrimaryList();
                if (CommonUtil.isNotEmptyCollection(list)) {
                    for (StockQuote item : list) {
                        if (item != null) {
                            // Quotes from both polls share this map. Each reply overwrites entries
                            // by key, and only the adapter for the replying index is redrawn.
                            mHqMap.put(UPMarketDataCache.keyOf(item.setCode, item.code), item);
                        }
                    }
                    if (index == 0) {
                        mJQAdapter.notifyDataSetChanged();
                    } else if (index == 1) {
                        mQAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void stopRefreshHQ(int index) {
        if (mMonitor != null) {
            mMonitor.cancelRequests(index);
        }
    }
}
