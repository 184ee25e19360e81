/*
 * Lists stocks from a continue-board reply, each row with its board count, its concept block and
 * both change ratios, and keeps the ratios current by polling quotes. getData turns the reply into
 * rows and into a key list holding two quotes per row. It passes the rows to setList and starts
 * polling with startRefreshHQ. Each poll result goes into mHqMap and rebinds every row, and
 * convert reads the map. Only three rows show until the expand text is tapped. stopRefreshData
 * cancels the polling.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.datacenter.DataCenterManager2;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPMarketTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.lh.sdk.entity.tstc.TSTCIndexData;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.tstc.MarketTSTCActivity;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.taf.protocol.QtAst.ContinueBoardRsp;
import com.velrodor.taf.protocol.QtAst.ContinueBoardStk;

import java.util.ArrayList;
import java.util.List;

public class MarketLBGFragment extends UPCommonFragment {
    private UPMarketTextView mDateTv;
    private RecyclerView mRecyclerView;
    UPBaseRecyclerAdapter<TSTCIndexData.StockDailyLimit> mAdapter;
    /**
     * The last rows from getData. It lives in the fragment instance, so a rebuilt view shows them
     * again through setData in initView.
     */
    List<TSTCIndexData.StockDailyLimit> mList;
    private UPEmptyView mEmptyView;
    private TextView mExpandTv;
    /**
     * false shows the first three rows and true the whole list; only the expand text toggles it.
     */
    private boolean isOpen;//是否已展开
    private boolean mSuccess;
    private MarketTSTCActivity mActivity;
    AutoHeightViewPager mViewPager;
    private int index;
    private UPMarketMonitorAgent mMonitor;

    /**
     * mHqList holds the keys to poll. mHqMap holds the latest quotes, keyed by the quote's market
     * and code.
     */
    private List<StockQuote> mHqList = new ArrayList<>();
    /**
     * Entries here are only put or replaced, never removed, so quotes from an earlier poll stay in
     * the map.
     */
    private SparseArray<StockQuote> mHqMap = new SparseArray<>();

    public static MarketLBGFragment newInstance(AutoHeightViewPager viewPager, int index) {
        MarketLBGFragment fragment = new MarketLBGFragment();
        fragment.mViewPager = viewPager;
        fragment.index = index;
        return fragment;
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        // The empty view appears only when the adapter shows no rows, so a failed reload keeps the
        // last rows on screen. Its retry calls getData.
        if (mAdapter.getDataCount() == 0) {
            mEmptyView.show(type, null, v -> getData());
        }
    }

    private void setData(List<TSTCIndexData.StockDailyLimit> list) {

        if (!isAdded()) {
            return;
        }
        // An empty or null list leaves the views as they are; this method never shows the empty
        // view.
        if (CommonUtil.isNotEmptyCollection(list)) {
            mEmptyView.setVisibility(View.GONE);
            mActivity.setVisibility(true, mDateTv, mExpandTv);
            TSTCIndexData.StockDailyLimit stockDailyLimit = list.get(0);
            // The date comes from the device clock at bind time, not from the reply.
            mDateTv.setText("更新于" + DateUtil.formatNow("MM-dd"));
            List<TSTCIndexData.StockDailyLimit> objects = new ArrayList<>(list);
            // For example, eight rows while collapsed show rows 0 to 2. The sub list is taken from
            // a copy rather than from list itself.
            mAdapter.setNewData(isOpen ? list : CommonUtil.safeSubList(objects, 0, 3));
        }
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    public void getData() {
        DataCenterManager2.getInstance().requestContinueBoard(30, quoteResult -> {
            if (!isAdded()) {
                return;
            }
            ContinueBoardRsp continueBoard = quoteResult.continueBoard;
            // The reply counts as a success only when continueBoard and its vStk are both present.
            // An empty vStk still succeeds but yields no rows, so setData changes nothing and
            // startRefreshHQ returns at once.
            mSuccess = continueBoard != null && continueBoard.vStk != null;
            if (mSuccess) {
                // The key list is rebuilt on each reply, so stocks that have left the board stop
                // being polled.
                mHqList.clear();
                List<TSTCIndexData.StockDailyLimit> stockDailyLimit = new ArrayList<>();
                for (ContinueBoardStk continueBoardStk : quoteResult.continueBoard.vStk) {
                    TSTCIndexData.StockDailyLimit bean = new TSTCIndexData.StockDailyLimit();
                    TSTCIndexData.StockDailyLimit.ChainConceptList chainConceptList = new TSTCIndexData.StockDailyLimit.ChainConceptList();
                    chainConceptList.conceptName = continueBoardStk.blkName;
                    chainConceptList.stockName = continueBoardStk.name;
                    chainConceptList.conceptCode = continueBoardStk.blkCode;
                    chainConceptList.innerCode = LiveViewHelper.getStockCodeLower(new StockQuote(continueBoardStk.market, continueBoardStk.code));
                    chainConceptList.ratio = String.valueOf(continueBoardStk.blkChgRatio);
                    chainConceptList.conceptLevel = continueBoardStk.tsLevel;
                    bean.chainConceptList = chainConceptList;
                    bean.num = continueBoardStk.continueBoard;
                    bean.stockRatio = continueBoardStk.stkChgRatio;
                    stockDailyLimit.add(bean);
                    // Each row adds two keys: the block under market 1 with its code, which is how
                    // convert looks it up, and the stock under its own market and code.
                    mHqList.add(new StockQuote(1, continueBoardStk.blkCode));
                    mHqList.add(new StockQuote(continueBoardStk.market, continueBoardStk.code));
                }
                setList(stockDailyLimit);
                // Passes 0 as the timeout. Polling replaces any requests still running from an
                // earlier reply.
                startRefreshHQ(mHqList, 0);
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_lbgtc_fragment;
    }

    @Override
    public void initView(View rootView) {
        if (mViewPager != null) {
            mViewPager.setViewForPosition(mRootView, index);
        }
        mDateTv = rootView.findViewById(MarketIds.mDateTv);
        mRecyclerView = rootView.findViewById(MarketIds.mRecyclerView);
        mEmptyView = rootView.findViewById(MarketIds.mEmptyView);
        mExpandTv = rootView.findViewById(MarketIds.mExpandTv);
        mAdapter = new UPBaseRecyclerAdapter<TSTCIndexData.StockDailyLimit>(MarketLayoutRes.up_market_lbgtc_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, TSTCIndexData.StockDailyLimit item, int position, @Nullable List<Object> payloads) {
                holder.setText(MarketIds.mBanTv, item.num + "板");
                TSTCIndexData.StockDailyLimit.ChainConceptList data = item.chainConceptList;
                TextView blockRatioTv = holder.getView(MarketIds.mBlockRatioTv);
                TextView stockRatioTv = holder.getView(MarketIds.mStockRatioTv);
                StockQuote stockQuote = null;
                if (data != null) {
                    holder.setText(MarketIds.mBlockNameTv, data.conceptName, "--");
                    holder.setText(MarketIds.mStockNameTv, data.stockName, "--");
                    LiveViewHelper.setPercentTextFromString(blockRatioTv, data.ratio);
                    StockQuote blockQuote = mHqMap.get(UPMarketDataCache.keyOf(1, data.conceptCode));
                    if (blockQuote != null) {
                        StockUtils.bindPercentText(blockRatioTv, blockQuote.changeRatio, "--");
                    }
                    // Matches how startRefreshHQ stores quotes, keyed by the market and code that
                    // this row's inner code names.
                    stockQuote = mHqMap.get(UPMarketDataCache.keyOf(LiveViewHelper.getMarketId(data.innerCode), LiveViewHelper.stripCodeSuffix(data.innerCode)));
                    // Tapping the block name calls LiveViewHelper.showMessage with the concept
                    // code and level. Tapping the stock name opens the stock page for innerCode.
                    holder.getView(MarketIds.mBlockNameTv).setOnClickListener(view -> LiveViewHelper.showMessage(data.conceptCode, data.conceptLevel));
                    holder.getView(MarketIds.mStockNameTv).setOnClickListener(view -> LiveViewHelper.openStockPage(data.innerCode));
                } else {
                    // Without chain data, both names and the block ratio show "--" and no live
                    // quote is looked up, so the row shows only the reply's stock ratio.
                    holder.setText(MarketIds.mBlockNameTv, "--");
                    holder.setText(MarketIds.mStockNameTv, "--");
                    LiveViewHelper.setPercentTextFromString(blockRatioTv, "--");
                }
                // The reply's stock ratio is divided by 100 before binding, so 995 becomes 9.95. A
                // live quote's changeRatio then overrides it without that division.
                StockUtils.bindPercentText(stockRatioTv, item.stockRatio / 100.0, "--");
                if (stockQuote != null) {
                    StockUtils.bindPercentText(stockRatioTv, stockQuote.changeRatio, "--");
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mExpandTv.setOnClickListener(v -> {
            // Flips isOpen and the label together, then swaps the rows shown. Collapsing also
            // scrolls the activity's scroll view back to the top.
            mExpandTv.setText((isOpen = !isOpen) ? "收起" : "展开全部");
            if (CommonUtil.isNotEmptyCollection(mList)) {
                List<TSTCIndexData.StockDailyLimit> objects = new ArrayList<>(mList);
                mAdapter.setNewData(isOpen ? mList : CommonUtil.safeSubList(objects, 0, 3));
                if (!isOpen) {
                    mActivity.mScrollView.scrollTo(0, 0);
                }
            }
        });
        // The date and expand views stay hidden until setData receives rows.
        mActivity.setVisibility(false, mDateTv, mExpandTv);
        setData(mList);
        // Made anew with each view. Until initView runs, stopRefreshHQ finds it null and does
        // nothing.
        mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        mHqList = new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be a MarketTSTCActivity. setData, the expand click and initView
        // all reach its views through this field.
        mActivity = (MarketTSTCActivity) getActivity();
    }


    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Retries the board request only when the last one failed, and not again within the 1000
        // ms window that ClickFilter checks for this tag.
        if (!ClickFilter.isFastClick(TAG, 1000L) && isAdded()) {
            if (!mSuccess) {
                getData();
            }
        }
    }

    public void setList(List<TSTCIndexData.StockDailyLimit> list) {
        this.mList = list;
        setData(mList);
    }

    @Override
    public void startRefreshData(int index) {
        super.startRefreshData(index);
        getData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void startRefreshHQ(List<StockQuote> stockQuotes, int timeout) {
        if (CommonUtil.isEmptyCollection(stockQuotes)) {
            return;
        }
        QuoteRequest2 quoteRequest = new QuoteRequest2();
        quoteRequest.setModeFlag(true);
        for (StockBase stockBase : stockQuotes) {
            // Null entries, empty codes and codes containing "*" are left out. If no key is left,
            // the method returns without cancelling the poll already running.
            if (stockBase == null || TextUtils.isEmpty(stockBase.code)) {
                continue;
            }
            if (!stockBase.code.contains("*")) {
                quoteRequest.addKey(stockBase.setCode, stockBase.code);
            }
        }
        if (quoteRequest.getMarketTypeCount() == 0) {
            return;
        }
        // Cancels the monitor's earlier requests before the new poll starts.
        stopRefreshHQ();
        mMonitor.requestType26(timeout, quoteRequest, quoteResult -> {
            if (!isAdded()) {
                return;
            }
            if (quoteResult.isSuccess()) {
                List<StockQuote> primaryList = quoteResult.getPrimaryList();
                if (primaryList != null) {
                    for (StockQuote quate : primaryList) {
                        if (quate != null) {
                            // Stored under keyOf with the quote's own market and code, which is
                            // the key convert builds for blocks and stocks. Every row is then
                            // rebound, not only the rows whose quote changed.
                            mHqMap.put(UPMarketDataCache.keyOf(quate.setCode, quate.code), quate);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }
}
