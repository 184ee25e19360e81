/*
 * Builds a quote page with a row of variety tiles and four expandable ranking lists. onCreate
 * reads variety codes and the list titles from resources, and initView builds views from them.
 * Each list's position 0 to 3 serves as its expand tag, its monitor request tag, and its index
 * into the parallel view, adapter and request-code arrays. TAG_VARIETY is kept at 100 so it cannot
 * clash with those positions. Expanding a title starts that list's request and collapsing cancels
 * it, while the tiles refresh on every refresh.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情页SZB页面
 */
public class MarketHqSZBFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Set to 100 so it stays apart from the list tags 0 to 3, which share the same monitor.
     */
    private static final int TAG_VARIETY = 100;

    private UPMarketMonitorAgent mMonitor;

    private ArrayList<StockQuote> mVarietyDataList; // 品种数据列表
    private MarketHThreeChildView mVarietyContent; // 品种

    /**
     * Loaded in onCreate. initListView binds one list per title, so there must be no more titles
     * than its four views.
     */
    private String[] mTitles;

    /**
     * Request code for each list position: position 2 requests code 24.
     */
    private int[] mReqType;

    /**
     * These arrays are parallel and indexed by list position, the same value passed around as the
     * tag.
     */
    private MarketVFullyListView[] mListView;
    private MarketExpandableTitleView[] mTitleView;
    private MarketRiseFallListAdapter[] mAdapter;

    /**
     * The tile tag is the tile's position, set in initVarietyView, and indexes mVarietyDataList.
     */
    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            MarketIntents.openStockList(getContext(), mVarietyDataList, tag);
        }
    };

    /**
     * Title "more" taps do nothing, since every title hides its more icon.
     */
    @Override
    public void onClick(Object tag, int childPos) {

    }

    private void initListView(View rootView) {
        mTitleView = new MarketExpandableTitleView[] {
                rootView.findViewById(MarketIds.up_market_btb_rise_title),
                rootView.findViewById(MarketIds.up_market_ytf_rise_title),
                rootView.findViewById(MarketIds.up_market_rbb_rise_title),
                rootView.findViewById(MarketIds.up_market_ltb_rise_title)
        };
        mListView = new MarketVFullyListView[] {
                rootView.findViewById(MarketIds.up_market_btb_rise_list),
                rootView.findViewById(MarketIds.up_market_ytf_rise_list),
                rootView.findViewById(MarketIds.up_market_rbb_rise_list),
                rootView.findViewById(MarketIds.up_market_ltb_rise_list)
        };
        mReqType = new int[] { 22, 23, 24, 25 };

        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setMoreIconVisibility(View.GONE);
            // Position i becomes the expand tag, so onExpand, startRefreshWithTag and setData all
            // use it to find this title's list, adapter and request code.
            mTitleView[i].bindExpandContent(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
    }

    private void initVarietyView(View rootView) {
        mVarietyContent = rootView.findViewById(MarketIds.up_market_variety_content);
        mVarietyContent.inflateChildren(mVarietyDataList.size(), true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setChildText(i, 0, mVarietyDataList.get(i).name);
            mVarietyContent.setChildTagAndListener(i, i, mVarietyClickListener);
        }
    }

    /**
     * A null or empty list shows the list's empty view, and any other list removes it. The adapter
     * receives the list either way, so rows always follow the latest successful response.
     */
    private void setData(int tag, List<StockQuote> stockList) {
        if (stockList == null || stockList.isEmpty()) {
            mListView[tag].showEmptyView();
        } else {
            mListView[tag].removeEmptyView();
        }

        mAdapter[tag].setData(stockList);
    }

    /**
     * For each seeded variety, the quote with the same code replaces the stored entry and fills
     * price, change and change percent, coloured by the sign of changeValue. Varieties missing
     * from the response keep their old values, and a null list changes nothing.
     */
    private void setVarietyData(List<StockQuote> stockList) {
        if (stockList == null) {
            return;
        }
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            StockBase data = MarketDataUtils.findStockByCode(stockList, mVarietyDataList.get(i).code);
            if (data != null) {
                ((ArrayList) mVarietyDataList).set(i, data);
                mVarietyContent.setChildText(i, 0, data.name);
                mVarietyContent.setChildText(i, 1, NumberFormatUtil.format(data.nowPrice, data.precise));
                mVarietyContent.setChildText(i, 2, NumberFormatUtil.format(data.changeValue, data.precise, true));
                mVarietyContent.setChildText(i, 3, StockUtils.formatChangePercent(data.changeRatio, data.changeValue));
                mVarietyContent.setChildTextColor(i, 1, data.changeValue);
                mVarietyContent.setChildTextColor(i, 2, data.changeValue);
                mVarietyContent.setChildTextColor(i, 3, data.changeValue);
                mVarietyContent.setRiseFallBackground(i, data.changeValue);
            }
        }
    }

    private void startRefreshVarietyData() {
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Each variety is keyed by its own set code read from resources, not one shared set
            // code.
            request.addKey(mVarietyDataList.get(i).setCode, mVarietyDataList.get(i).code);
        }
        mMonitor.requestType6(TAG_VARIETY, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult result) {
                // Results that arrive after the fragment is detached are dropped, so no views are
                // touched.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    setVarietyData(result.getPrimaryList());
                }
                // Runs on success and on failure, so the indicator always ends once this response
                // arrives.
                stopRefreshLayout();
            }
        });
    }

    /**
     * The tag serves as both the monitor tag and the list position. For example, tag 1 requests
     * code 23 with a count of 5, and its result fills mAdapter[1].
     */
    private void startRefreshWithTag(final int tag) {
        QuoteRequest2 request = new QuoteRequest2(0, null);
        request.setCode(mReqType[tag]);
        request.setLevel(1);
        request.setDepth(2);
        request.setCount(5);
        request.setModeFlag(true);
        mMonitor.requestType4(tag, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    setData(tag, result.getPrimaryList());
                }

                // Each list response also ends the indicator, so whichever response comes first
                // stops it.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshVarietyData() {
        mMonitor.cancelRequests(TAG_VARIETY);
    }

    private void stopRefreshWithTag(int tag) {
        // List positions double as monitor tags, so this cancels exactly that list's request.
        mMonitor.cancelRequests(tag);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_szb_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_szb_fragment_title);
    }

    @Override
    public void initView(View contentView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        initVarietyView(contentView);
        initListView(contentView);
        setRefreshLayoutListener((UPRefreshLayout) contentView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the seed list from three parallel resource arrays: set codes, codes and names.
        mVarietyDataList = MarketDataUtils.buildStockListWithCategory(getResources().getIntArray(MarketResourceIds.up_market_szb_variety_setCodes),
                getResources().getStringArray(MarketResourceIds.up_market_szb_variety_codes),
                getResources().getStringArray(MarketResourceIds.up_market_szb_variety_names), 18);
        // Titles are loaded here because initListView, run later from initView, iterates over
        // them.
        mTitles = getResources().getStringArray(MarketResourceIds.up_market_szb_titles);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            // The tag is the list position 0 to 3 bound in initListView.
            int tagid = (int) tag;
            if (expand) {
                startRefreshWithTag(tagid);
            } else {
                stopRefreshWithTag(tagid);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> stockList, int stockIndex) {
        MarketIntents.openStockList(getContext(), stockList, stockIndex);
    }

    @Override
    public void startRefreshData(int refreshType) {
        startRefreshVarietyData();
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isContentVisible()) {
                startRefreshWithTag(i);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshVarietyData();

        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }
}
