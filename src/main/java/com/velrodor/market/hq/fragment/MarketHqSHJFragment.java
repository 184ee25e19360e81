/*
 * Builds a quote page with three sections. A row of variety tiles always refreshes. A common-index
 * list and a world-gold ranking list each sit under an expandable title and refresh only while
 * expanded. onCreate loads variety codes and index parameters from resources, and initView later
 * builds views from them, so that order is required. All requests go through one
 * UPMarketMonitorAgent, keyed by TAG_* values. Those tags let each section be cancelled on its own
 * and also arrive in onExpand to pick the section. Only the variety response ends the
 * pull-to-refresh indicator.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketGlobalListAdapter;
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
 * 行情页上海金页面
 */
public class MarketHqSHJFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener,
        MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * These values serve both as monitor request tags and as expand tags, so they must stay
     * distinct. Only TAG_COMMON_INDEX and TAG_WORLD_GOLD are bound to titles, so onExpand never
     * receives TAG_VARIETY.
     */
    private static final int TAG_VARIETY = 0;
    private static final int TAG_COMMON_INDEX = 1;
    private static final int TAG_WORLD_GOLD = 2;

    /**
     * Created in initView. Every start and every cancel call for the three sections goes through
     * this agent, keyed by tag.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Seeded in onCreate with set code 8. setVarietyData replaces entries with fetched quotes, so
     * a tile tap passes the latest data to the opened list.
     */
    private ArrayList<StockQuote> mVarietyDataList; // 品种数据列表
    private MarketHThreeChildView mVarietyContent; // 品种

    /**
     * These arrays are indexed together. getOrderedCommonIndexData loops over mCommonIndexIcons,
     * while startRefreshCommonIndexData loops over mCommonIndexCodes, so the names, set codes and
     * codes must be at least as long as the icon array.
     */
    private String[] mCommonIndexNames; // 常用指标
    private String[] mCommonIndexCodes;
    private int[] mCommonIndexSetCodes;
    private int[] mCommonIndexIcons;
    private MarketVFullyListView mCommonIndexListView;
    private MarketExpandableTitleView mCommonIndexTitle;
    private MarketGlobalListAdapter mCommonIndexAdapter;

    private MarketRiseFallListAdapter mWorldGoldAdapter; // 世界黄金排行
    private MarketVFullyListView mWorldGoldListView;
    private MarketExpandableTitleView mWorldGoldTitle;

    /**
     * Each tile's tag is its position, set in initVarietyView, so the cast yields the index into
     * mVarietyDataList.
     */
    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            MarketIntents.openStockList(getContext(), mVarietyDataList, index);
        }
    };

    /**
     * Title "more" taps do nothing here, since both titles hide their more icon.
     */
    @Override
    public void onClick(Object tag, int childPos) {

    }

    // 按预设顺序构建常用指标列表
    private List<StockQuote> getOrderedCommonIndexData() {
        // Builds one placeholder quote per icon, carrying only name, set code and code. The two
        // icons set in onCreate give a two-item list with no prices.
        List<StockQuote> quoteList = new ArrayList<>(mCommonIndexIcons.length);
        for (int i = 0; i < mCommonIndexIcons.length; i++) {
            StockQuote data = new StockQuote();
            data.name = mCommonIndexNames[i];
            data.setCode = mCommonIndexSetCodes[i];
            data.code = mCommonIndexCodes[i];
            quoteList.add(data);
        }
        return quoteList;
    }

    private void initCommonIndexView(View rootView) {
        mCommonIndexTitle = rootView.findViewById(MarketIds.up_market_common_index_title);
        mCommonIndexListView = rootView.findViewById(MarketIds.up_market_common_index_list);
        mCommonIndexTitle.setTitle(getResources().getString(MarketStringRes.up_market_common_index));
        mCommonIndexTitle.setMoreIconVisibility(View.GONE);
        mCommonIndexTitle.bindExpandContent(mCommonIndexListView, TAG_COMMON_INDEX, this);

        // The adapter starts with the placeholder list, so rows show names before the first
        // response arrives.
        mCommonIndexAdapter = new MarketGlobalListAdapter(getContext(), mCommonIndexIcons, getOrderedCommonIndexData());
        mCommonIndexAdapter.setOnItemClickListener(this);
        mCommonIndexListView.setAdapter(mCommonIndexAdapter);
    }

    private void initVarietyView(View rootView) {
        mVarietyContent = rootView.findViewById(MarketIds.up_market_variety_content);
        // Creates one child per variety before setChildText and setChildTagAndListener address
        // them by index.
        mVarietyContent.inflateChildren(mVarietyDataList.size(), true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setChildText(i, 0, mVarietyDataList.get(i).name);
            mVarietyContent.setChildTagAndListener(i, i, mVarietyClickListener);
        }
    }

    private void initWorldGoldView(View rootView) {
        mWorldGoldTitle = rootView.findViewById(MarketIds.up_market_world_gold_title);
        mWorldGoldListView = rootView.findViewById(MarketIds.up_market_world_gold_list);
        mWorldGoldTitle.setTitle(getResources().getString(MarketStringRes.up_market_world_gold));
        mWorldGoldTitle.setMoreIconVisibility(View.GONE);
        mWorldGoldTitle.bindExpandContent(mWorldGoldListView, TAG_WORLD_GOLD, this);
        mWorldGoldAdapter = new MarketRiseFallListAdapter(getContext());
        mWorldGoldAdapter.setOnItemClickListener(this);
        mWorldGoldListView.setAdapter(mWorldGoldAdapter);
    }

    /**
     * For each seeded variety, looks up the entry with the same code in the response. A matched
     * entry replaces the stored one, fills columns 1 to 3 with price, change and change percent,
     * and colours them and the tile background by the sign of changeValue. Varieties missing from
     * the response keep their earlier values, and a null list changes nothing.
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

    private void startRefreshCommonIndexData() {
        QuoteRequest2 request = new QuoteRequest2();
        final int length = mCommonIndexCodes.length;
        for (int i = 0; i < length; i++) {
            request.addKey(mCommonIndexSetCodes[i], mCommonIndexCodes[i]);
        }
        // On success the adapter takes the fetched list. If it is still empty afterwards, whether
        // from failure or empty data, the preset order is shown instead of a blank list.
        mMonitor.requestType6(TAG_COMMON_INDEX, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    mCommonIndexAdapter.setData(result.getPrimaryList());
                }
                // 没有数据时显示预设的列表顺序
                if (mCommonIndexAdapter.getItemCount() == 0) {
                    mCommonIndexAdapter.showOrderedData();

                }
            }
        });
    }

    private void startRefreshVarietyData() {
        QuoteRequest2 request = new QuoteRequest2();
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Every variety key uses set code 8, the same set code used to build the seed list in
            // onCreate.
            request.addKey(8, mVarietyDataList.get(i).code);
        }
        mMonitor.requestType6(TAG_VARIETY, request, new MarketDataCallback() {

            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    setVarietyData(result.getPrimaryList());
                }
                // Runs on success and on failure alike, so the variety response alone ends the
                // pull-to-refresh indicator.
                stopRefreshLayout();
            }
        });
    }

    private void startRefreshWorldGoldData() {
        // Asks for a ranking of set 9 with a count of 10. A failed response leaves the previous
        // rows in place.
        QuoteRequest2 request = new QuoteRequest2(9, null);
        request.setLevel(1);
        request.setDepth(2);
        request.setCount(10);
        request.setModeFlag(true);
        mMonitor.requestType4(TAG_WORLD_GOLD, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (result.isSuccess()) {
                    mWorldGoldAdapter.setData(result.getPrimaryList());
                }
            }
        });
    }

    private void stopRefreshCommonIndexData() {
        // Cancels by tag, so the other sections keep their requests.
        mMonitor.cancelRequests(TAG_COMMON_INDEX);
    }

    private void stopRefreshVarietyData() {
        mMonitor.cancelRequests(TAG_VARIETY);
    }

    private void stopRefreshWorldGoldData() {
        mMonitor.cancelRequests(TAG_WORLD_GOLD);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_shj_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_shj_fragment_title);
    }

    @Override
    public void initView(View contentView) {
        // The agent must exist before any refresh starts; the init helpers below only build views.
        mMonitor = new UPMarketMonitorAgent(getContext());
        initVarietyView(contentView);
        initCommonIndexView(contentView);
        initWorldGoldView(contentView);
        // A pull-to-refresh leads to startRefreshData.
        setRefreshLayoutListener((UPRefreshLayout) contentView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate because initView reads these arrays to build the tiles and the index
        // list.
        mVarietyDataList = MarketDataUtils.buildStockList(8, getResources().getStringArray(MarketResourceIds.up_market_shj_variety_codes), getResources().getStringArray(MarketResourceIds.up_market_shj_variety_names));
        // The index section's length is fixed by this two-element icon array.
        mCommonIndexIcons = new int[]{MarketDrawableIds.up_market_global_au, MarketDrawableIds.up_market_global_oil};
        mCommonIndexNames = getResources().getStringArray(MarketResourceIds.up_market_shj_common_index_names);
        mCommonIndexSetCodes = getResources().getIntArray(MarketResourceIds.up_market_shj_common_index_setCodes);
        mCommonIndexCodes = getResources().getStringArray(MarketResourceIds.up_market_shj_common_index_codes);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            // The tag is the boxed TAG_* value that was bound to the title.
            int tagid = (int) tag;
            if (expand) {
                if (tagid == TAG_COMMON_INDEX) {
                    startRefreshCommonIndexData();
                } else if (tagid == TAG_WORLD_GOLD) {
                    startRefreshWorldGoldData();
                }
            } else {
                if (tagid == TAG_COMMON_INDEX) {
                    stopRefreshCommonIndexData();
                } else if (tagid == TAG_WORLD_GOLD) {
                    stopRefreshWorldGoldData();
                }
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
        if (mCommonIndexTitle.isContentVisible()) {
            startRefreshCommonIndexData();
        }
        if (mWorldGoldTitle.isContentVisible()) {
            startRefreshWorldGoldData();
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshVarietyData();
        stopRefreshCommonIndexData();
        stopRefreshWorldGoldData();
    }
}
