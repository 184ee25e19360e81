/*
 * Shows four expandable sections, each with a title from a string array and a list fed by its own
 * monitored quote request. The section position i serves as the array index, as the tag given to
 * the title view, and as the request tag passed to the monitor. Expanding a section starts its
 * request and collapsing cancels it, while a base-class refresh reloads only the open sections.
 * Clicking a section title opens the full rise-fall screen for that section's request code, and
 * clicking a row opens a stock list. onCreate must run before initView because initView's loop
 * reads mTitles.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-期货
 */
public class MarketHqFutureFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * One agent serves all four sections; each request is filed under its section index, so
     * cancelRequests(i) stops only that section.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Parallel arrays indexed by section position: entry i of each belongs to the same title,
     * list, adapter and request code.
     */
    private int[] mReqType;
    private String[] mTitles;
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_future_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        MarketExpandableTitleView[] titleViews = new MarketExpandableTitleView[4];
        titleViews[0] = rootView.findViewById(MarketIds.up_market_zjs_rise_title);
        titleViews[1] = rootView.findViewById(MarketIds.up_market_sqs_rise_title);
        titleViews[2] = rootView.findViewById(MarketIds.up_market_dss_rise_title);
        titleViews[3] = rootView.findViewById(MarketIds.up_market_zss_rise_title);
        mTitleView = titleViews;

        MarketVFullyListView[] listViews = new MarketVFullyListView[4];
        listViews[0] = rootView.findViewById(MarketIds.up_market_zjs_rise_list);
        listViews[1] = rootView.findViewById(MarketIds.up_market_sqs_rise_list);
        listViews[2] = rootView.findViewById(MarketIds.up_market_dss_rise_list);
        listViews[3] = rootView.findViewById(MarketIds.up_market_zss_rise_list);
        mListView = listViews;

        // Request codes for sections 0 to 3, in the same order as the view ids above;
        // startRefreshWithTag and onClick read them by index.
        mReqType = new int[]{10, 11, 12, 13};

        mAdapter = new MarketRiseFallListAdapter[listViews.length];
        // The loop runs over mTitles, so the title array from resources must hold no more than the
        // four view slots.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            // i is passed as the tag; onExpand and onClick later cast it back to Integer to find
            // the section.
            mTitleView[i].bindExpandContent(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
        setRefreshLayoutListener(rootView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_future_fragment_title);
    }

    @Override
    public void onClick(Object tag, int index) {
        if (tag != null) {
            // pos is the section index set in initView; for example, tag 2 opens the rise-fall
            // screen with code 12 and the third title.
            int pos = (Integer) tag;
            MarketIntents.openRiseFall(getContext(), true, mReqType[pos], mTitles[pos]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here rather than in initView because initView's loop needs the titles to already
        // exist.
        mTitles = getResources().getStringArray(MarketResourceIds.up_market_future_titles);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            int pos = (Integer) tag;
            // Only the touched section is affected, so collapsed lists stop receiving updates
            // while open ones keep theirs.
            if (expand) {
                startRefreshWithTag(pos);
            } else {
                stopRefreshWithTag(pos);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> items, int position) {
        MarketIntents.openStockList(getContext(), items, position);
    }

    @Override
    public void startRefreshData(int flag) {
        // mark records whether any section is open; if none is, no callback will call
        // stopRefreshLayout, so the indicator is stopped here directly.
        boolean mark = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isContentVisible()) {
                mark = true;
                startRefreshWithTag(i);
            }
        }
        if (!mark) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void setData(int tag, List<StockQuote> list) {
        // A null or empty result shows the placeholder, but the adapter still receives the list so
        // earlier rows are replaced.
        if (list == null || list.isEmpty()) {
            mListView[tag].showEmptyView();
        } else {
            mListView[tag].removeEmptyView();
        }
        mAdapter[tag].setData(list);
    }

    private void startRefreshWithTag(int tag) {
        // A new request is built on each call; only the code taken from mReqType differs between
        // sections, and the other settings are the same for all.
        QuoteRequest2 req = new QuoteRequest2(0, null);
        req.setCode(mReqType[tag]);
        req.setLevel(1);
        req.setDepth(2);
        req.setCount(5);
        req.setModeFlag(true);

        mMonitor.requestType4(tag, req, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // The callback can arrive after the fragment is detached, and then no views or
                // context are touched.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    setData(tag, result.getPrimaryList());
                }
                // Runs on failure as well as success, so an unsuccessful response still ends the
                // pull-to-refresh indicator.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.cancelRequests(tag);
    }

}
