/*
 * Fills a list of strategy cards whose slots, numbered 1 to 7, come from a server menu.
 * startRefreshData loads the menu and fills the adapter's mFunctionArray. refreshData then loads
 * data only for the slots hasType accepts. Slots 1, 2, 6 and 7 come from one strategy-tools call.
 * Slots 3, 4 and 5 each come from an index request on mIndexAgent. Slots 6 and 7, and every index
 * slot, then get live quotes through mAgent, which are written into their pools. stopRefreshData
 * cancels all requests on both agents, so both must have been created in initView first.
 */
package com.velrodor.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.like.CircleApi;
import com.velrodor.clxg.StrategyResult;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.home.adapter.HomeStrategyAdapter;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.lh.sdk.tg.bean.StrategyTools;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockDetailData;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeStrategyFragment extends UPCommonFragment {
    private HomeStrategyAdapter mAdapter;
    /**
     * Sends the quote requests that fill in each pool's marketData.
     */
    private UPMarketMonitorAgent mAgent;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_strategy_fragment;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView listView = rootView.findViewById(R.id.home_strategy_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, frequent per-item quote updates redraw in place instead of
        // cross-fading.
        listView.setItemAnimator(null);
        mAdapter = new HomeStrategyAdapter(getContext());
        listView.setAdapter(mAdapter);

        // Created with 30000 as its second argument, unlike mAgent.
        mIndexAgent = new UPMarketMonitorAgent(getContext(), 30000);
        mAgent = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void startRefreshData(int type) {
        // Does not call the superclass. Of the returned menu, only the entry with this code is
        // used, and the loop returns after the first such entry even if it has no second-level
        // items.
        LhApiClient.getSecondFunctions("gjd_sy_cl_pc", rsp -> {
            List<FunctionData> data = rsp.getData();
            if (data != null) {
                for (FunctionData functionData : data) {
                    if ("gjd_sy_cl_pc".equalsIgnoreCase(functionData.code)) {
                        if (functionData.secondNavbars != null) {
                            // Cleared before filling, so a slot whose code no longer comes back is
                            // dropped; codes not listed below are ignored.
                            mAdapter.mFunctionArray.clear();
                            for (Function function : functionData.secondNavbars) {
                                if ("gjd_sy_cl_nsxjgc".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(1, function);
                                } else if ("gjd_sy_cl_bxfc".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(2, function);
                                } else if ("gjd_sy_cl_cdxh".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(3, function);
                                } else if ("gjd_sy_cl_ltqb".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(4, function);
                                } else if ("gjd_sy_cl_qszs".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(5, function);
                                } else if ("gjd_sy_cl_zydgcl".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(6, function);
                                } else if ("gjd_sy_cl_pegcl".equalsIgnoreCase(function.code)) {
                                    mAdapter.mFunctionArray.put(7, function);
                                }
                            }
                            // Runs only after the slots are known, because refreshData checks
                            // hasType for each one.
                            refreshData();
                        }
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        mAgent.cancelAll();
        mIndexAgent.cancelAll();
    }

    private void refreshData() {
        CircleApi.getStrategyTools(getContext(), rsp -> {
            if (rsp.success && rsp.strategyTools != null) {
                // The response is applied only when it reports success and has strategyTools;
                // otherwise the adapter is not touched.
                if (rsp.strategyTools.nsPools != null && mAdapter.hasType(1)) {
                    // Type 1 is stored only when hasType accepts it, like types 2, 6 and 7.
                    mAdapter.mDataList.put(1, new StrategyResult.NiuSanResult(rsp.strategyTools.nsPools));
                }
                if (rsp.strategyTools.bxPools != null && mAdapter.hasType(2)) {
                    mAdapter.mDataList.put(2, new StrategyResult.BxjjResult(rsp.strategyTools.bxPools));
                }
                if (rsp.strategyTools.zydgPools != null && mAdapter.hasType(6)) {
                    mAdapter.mDataList.put(6, new StrategyResult.Pool6Result(rsp.strategyTools.zydgPools));
                    // Slots 6 and 7 get quotes right after their pools are stored, since refreshHQ
                    // reads the pools back from mDataList.
                    refreshHQ(6);
                }
                if (rsp.strategyTools.pegPools != null && mAdapter.hasType(7)) {
                    mAdapter.mDataList.put(7, new StrategyResult.Pool7Result(rsp.strategyTools.pegPools));
                    refreshHQ(7);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Each index slot sends its own request with the request id shown, separate from the
        // strategy-tools call.
        if (mAdapter.hasType(3)) {
            refreshIndexData(3, 1505);
        }
        if (mAdapter.hasType(4)) {
            refreshIndexData(4, 277);
        }
        if (mAdapter.hasType(5)) {
            refreshIndexData(5, 344);
        }
    }

    private void refreshHQ(int type) {
        // Quotes are fetched only while the fragment is visible; a hidden fragment keeps its pools
        // without marketData.
        if (!isVisibleToUser()) {
            return;
        }
        final List<StrategyTools.StrategyPool> pools = mAdapter.mDataList.get(type).getPools();
        if (pools == null || pools.isEmpty()) {
            return;
        }
        QuoteRequest2 quoteRequest = new QuoteRequest2();
        Map<String, StrategyTools.StrategyPool> poolMap = new HashMap<>();
        for (StrategyTools.StrategyPool pool : pools) {
            quoteRequest.addKey(pool.market, pool.code);
            // Quotes are matched back by code alone, so if two pools share a code from different
            // markets, only the later one in the list receives a quote.
            poolMap.put(pool.code, pool);
        }
        mAgent.requestType6(type, quoteRequest, rsp -> {
            if (rsp.isSuccess()) {
                List<StockQuote> negList = rsp.getPrimaryList();
                if (negList == null) {
                    return;
                }
                for (StockQuote quoteDetail : negList) {
                    if (quoteDetail == null) {
                        continue;
                    }
                    StrategyTools.StrategyPool pool = poolMap.get(quoteDetail.code);
                    if (pool != null) {
                        pool.marketData = quoteDetail;
                    }
                }
                // Uses the slot's index in mDataList as the adapter position, so rows are expected
                // to follow the key order of mDataList.
                mAdapter.notifyItemChanged(mAdapter.mDataList.indexOfKey(type));
            }
        });
    }

    private void refreshIndexData(int type, int resId) {
        QuoteRequest2 quoteRequest = new QuoteRequest2();
        quoteRequest.setRequestId(resId);
        quoteRequest.setPeriod(1);
        quoteRequest.setSortType(0);
        // Period 1 and sort type 0 are sent with every index request; the type serves as the
        // request's tag on the agent.
        mIndexAgent.requestType47(type, quoteRequest, rsp -> {
            if (rsp.isSuccess()) {
                List<StockDetailData> list = rsp.getCapitalFlows();
                List<StrategyTools.StrategyPool> pools = new ArrayList<>();
                // Each returned capital-flow entry becomes one pool carrying its market, code,
                // name and extra fields; a null list gives an empty slot.
                if (list != null) {
                    for (StockDetailData capitalFlow : list) {
                        StrategyTools.StrategyPool pool = new StrategyTools.StrategyPool();
                        pool.market = capitalFlow.market;
                        pool.code = capitalFlow.code;
                        pool.stockName = capitalFlow.name;
                        pool.fieldData = capitalFlow.otherData;
                        pools.add(pool);
                    }
                }
                // Read before the put, because afterwards the key always exists; a negative index
                // means the slot is new and needs an insert rather than a change.
                int index = mAdapter.mDataList.indexOfKey(type);
                mAdapter.mDataList.put(type, new StrategyResult.PoolResult(type, pools));
                if (index >= 0) {
                    mAdapter.notifyItemChanged(index);
                } else {
                    mAdapter.notifyItemInserted(mAdapter.mDataList.indexOfKey(type));
                }
                // Fetches quotes for the pools just built.
                refreshHQ(type);
            }
        });
    }
    /**
     * Paired with mAgent and cancelled with it in stopRefreshData.
     */
    private UPMarketMonitorAgent mIndexAgent;

}
