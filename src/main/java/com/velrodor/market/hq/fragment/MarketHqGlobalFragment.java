/*
 * Shows a global market quote page: onCreate loads seven categories of names, set codes and codes
 * from resources and seeds mDataMap with them. initView binds each category to an expandable title
 * with rows of three-cell quote blocks, except category listIndex, which uses a vertical list
 * adapter. startRefreshData and onExpand start one monitored request per category, keyed by its
 * index. Each successful result is written into that category's rows (and, for category 0, the
 * world view) or into the adapter, replacing the stored entries. Click listeners read the category
 * from the row's tag and the cell from the child's tag, then open stock pages from mDataMap.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketGlobalListAdapter;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.UPMarketWordLandActivity;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.market.view.UPMarketWorldView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全球行情页
 */
public class MarketHqGlobalFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * Issues and cancels the quote requests; each request uses the category index as its id, so
     * cancelRequests(i) stops only that category's updates.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Per-category resource data, indexed by category 0..6 in the same order as the title views;
     * getOrderedData reads mNames, mSetCodes and mCodes in parallel, so each row of the latter two
     * needs at least as many entries as the matching row of mNames.
     */
    private String[] mTitles;
    private String[][] mNames;
    private int[][] mSetCodes;
    private String[][] mCodes;
    /**
     * One type id per category, in title order; onClick passes the selected one to the more page.
     */
    private int[] mTypes;

    /**
     * Current quotes per category, keyed 0..6; seeded in onCreate, overwritten in place by
     * setData, used as request keys and as the lists opened by the row click listeners.
     */
    private SparseArray<List<StockQuote>> mDataMap = new SparseArray<>();
    private UPMarketWorldView mUPMarketWorldView;
    /**
     * View arrays indexed by category; index 5 of the row arrays holds views created in code
     * rather than found in the layout, and mThreeRowView has a view only at index 0, so every
     * third-row access is null-checked.
     */
    private MarketExpandableTitleView mTitleView[];
    private MarketHThreeChildView[] mFirstRowView;
    private MarketHThreeChildView[] mSecondRowView;
    private MarketHThreeChildView[] mThreeRowView;
    private MarketVFullyListView mListView[];
    private MarketGlobalListAdapter mAdapter[];

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_global_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_global_fragment_title);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mUPMarketWorldView = view.findViewById(MarketIds.up_market_marketWorldView);
        // The world view hands over its own list and the clicked position; the handler re-maps
        // that position onto the default global list from resources by comparing set-code/code
        // keys, so the stock page opens with the full default list. Example: if the clicked
        // quote's key equals the fourth default entry, position becomes 3; with no match the
        // incoming position is kept, and with duplicate keys the last match wins.
        mUPMarketWorldView.setup(false,(list, position) -> {
            StockQuote currentData = list.get(position);
            String currentKey = StockUtil.buildKey(currentData.setCode, currentData.code);
            int[] defaultSetCodes = getResources().getIntArray(MarketResourceIds.up_market_global_setCode);
            String[] defaultCodes = getResources().getStringArray(MarketResourceIds.up_market_global_code);
            List<String> stockCodesList = Arrays.asList(defaultCodes);
            List<Integer> stockSetList = new ArrayList<>();
            // Assumes defaultSetCodes has at least as many entries as defaultCodes.
            for (int i=0;i<defaultCodes.length;i++){
                int itemSetCode = defaultSetCodes[i];
                stockSetList.add(itemSetCode);
                if (TextUtils.equals(StockUtil.buildKey(itemSetCode,defaultCodes[i]),currentKey)){
                    position = i;
                }
            }
            RouterUtil.openStocks(mActivity,stockSetList,stockCodesList,position);
        });
        view.findViewById(MarketIds.landIv).setOnClickListener(v -> startActivity(new Intent(mActivity, UPMarketWordLandActivity.class)));
        // Seven title views, one per category in resource order; the array index is the category
        // tag used by the rows, requests and callbacks.
        mTitleView = new MarketExpandableTitleView[]{
                view.findViewById(MarketIds.up_market_global_index_title),
                view.findViewById(MarketIds.up_market_hs_index_title),
                view.findViewById(MarketIds.up_market_om_index_title),
                view.findViewById(MarketIds.up_market_yt_index_title),
                view.findViewById(MarketIds.up_market_foreign_exchange_title),
                view.findViewById(MarketIds.up_market_rmb_exchange_title),
                view.findViewById(MarketIds.up_market_bulk_commodity_title),
        };

        // Index 5 gets a view created in code because category listIndex shows a list instead of
        // rows; the entry still has to be non-null, since the styling loop and onExpand
        // dereference every index.
        mFirstRowView = new MarketHThreeChildView[]{
                view.findViewById(MarketIds.up_market_global_index_0),
                view.findViewById(MarketIds.up_market_hs_index_0),
                view.findViewById(MarketIds.up_market_om_index_0),
                view.findViewById(MarketIds.up_market_yt_index_0),
                view.findViewById(MarketIds.up_market_foreign_index_0),
                new MarketHThreeChildView(mActivity),
                view.findViewById(MarketIds.up_market_qqsp_index_0)
        };

        mSecondRowView = new MarketHThreeChildView[]{
                view.findViewById(MarketIds.up_market_global_index_1),
                view.findViewById(MarketIds.up_market_hs_index_1),
                view.findViewById(MarketIds.up_market_om_index_1),
                view.findViewById(MarketIds.up_market_yt_index_1),
                view.findViewById(MarketIds.up_market_foreign_index_1),
                new MarketHThreeChildView(mActivity),
                view.findViewById(MarketIds.up_market_qqsp_index_1)
        };

        // Only category 0 has a third row; the loop below hides its cells 1 and 2, leaving one
        // visible cell that maps to stored item 6.
        mThreeRowView = new MarketHThreeChildView[]{
                view.findViewById(MarketIds.up_market_global_index_2),
                null,
                null,
                null,
                null,
                null,
                null,
                null
        };
        // Each row view is tagged with its category index and each cell with its column 0..2; the
        // click listeners combine the two tags to find the list and the item.
        for (int i=0;i<mFirstRowView.length;i++){
            MarketHThreeChildView tempFirstRow = mFirstRowView[i];
            tempFirstRow.setShadowBg(true);
            tempFirstRow.setTag(i);
            tempFirstRow.inflateChildrenStyled(3, true, true, true);
            MarketHThreeChildView tempSecondRow = mSecondRowView[i];
            tempSecondRow.setShadowBg(true);
            tempSecondRow.setTag(i);
            tempSecondRow.inflateChildrenStyled(3, true, true, true);
            MarketHThreeChildView tempThreeRow = mThreeRowView[i];
            if (tempThreeRow != null) {
                tempThreeRow.setShadowBg(true);
                tempThreeRow.setTag(i);
                tempThreeRow.inflateChildrenStyled(3, true, true, true);
                tempThreeRow.getChildView(1).setVisibility(View.GONE);
                tempThreeRow.getChildView(2).setVisibility(View.GONE);
            }
            for (int j = 0; j < 3; j++) {
                tempFirstRow.setChildTagAndListener(j, j, mFirstRowBlockClickListener);
                tempSecondRow.setChildTagAndListener(j, j, mSecondRowBlockClickListener);
                if (tempThreeRow != null) {
                    tempThreeRow.setChildTagAndListener(j, j, mThreeRowBlockClickListener);
                }
            }
        }

        mListView = new MarketVFullyListView[]{
                view.findViewById(MarketIds.up_market_rmb_exchange_list),
        };
        // Sized to the number of list views, which is one, so only mAdapter[0] exists.
        mAdapter = new MarketGlobalListAdapter[mListView.length];
        // Category listIndex binds no expandable content and fills its adapter with placeholder
        // quotes from getOrderedData until its first result arrives; every other category expands
        // and collapses with its first row view as content.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            if (i == listIndex) {
                mTitleView[i].bindExpandContent(null, i, false, this);
                mAdapter[0] = new MarketGlobalListAdapter(getContext(), null, getOrderedData(i));
                mAdapter[0].setOnItemClickListener(this);
                mListView[0].setAdapter(mAdapter[0]);
            }else {
                mTitleView[i].bindExpandContent(mFirstRowView[i], i, false, this);
            }

        }
        UPRefreshLayout refreshLayout = view.findViewById(MarketIds.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    /**
     * Leaves out entries with an empty name or code "-1" before opening, and the column index is
     * applied to that filtered list.
     */
    private View.OnClickListener mFirstRowBlockClickListener = v -> {
        int position = (int) v.getTag();
        View layout = (View) v.getParent();
        Integer category = (Integer) layout.getTag();
        ArrayList<StockQuote> list = (ArrayList<StockQuote>) mDataMap.get(category);
        ArrayList<StockQuote> firstRowDataList = new ArrayList<>();
        for (StockQuote data : list) {
            if (!TextUtils.isEmpty(data.name) && !data.code.equals("-1")) {
                firstRowDataList.add(data);
            }
        }
        MarketIntents.openStockList(getContext(), firstRowDataList, position);
    };

    /**
     * Second-row cells map to stored items 3..5; for category 3 the last stored entry is left out
     * through getIndexList before opening.
     */
    private View.OnClickListener mSecondRowBlockClickListener = v -> {
        int position = (int) v.getTag() + 3;
        View layout = (View) v.getParent();
        Integer category = (Integer) layout.getTag();
        ArrayList<StockQuote> list = (ArrayList<StockQuote>) mDataMap.get(category);
        ArrayList<StockQuote> dataList = category == 3 ? getIndexList(list) : list;
        MarketIntents.openStockList(getContext(), dataList, position);
    };

    /**
     * Third-row cells map to stored items from 6; only category 0 has this row and only its first
     * cell is visible, so the position is 6.
     */
    private View.OnClickListener mThreeRowBlockClickListener = v -> {
        int position = (int) v.getTag() + 6;
        View layout = (View) v.getParent();
        Integer category = (Integer) layout.getTag();
        ArrayList<StockQuote> list = (ArrayList<StockQuote>) mDataMap.get(category);
        MarketIntents.openStockList(getContext(), list, position);
    };

    /**
     * Copies every element but the last; an empty or one-element list yields an empty list.
     */
    private ArrayList<StockQuote> getIndexList(ArrayList<StockQuote> list){
        ArrayList<StockQuote> dataList = new ArrayList<>();
        for (int i=0;i<list.size()-1;i++){
            dataList.add(list.get(i));
        }
        return dataList;
    }

    /**
     * Maps a set code to a flag drawable; set codes 0 and 1 share one drawable, and any code not
     * listed returns -1.
     */
    private int getIconBySetCode(int setCode) {
        if (setCode == 17) {
            return MarketDrawableIds.up_market_global_us;
        } else if (setCode == 16) {
            return MarketDrawableIds.up_market_global_hk;
        } else if (setCode == 31) {
            return MarketDrawableIds.up_market_global_germany;
        } else if (setCode == 30) {
            return MarketDrawableIds.up_market_global_france;
        } else if (setCode == 19) {
            return MarketDrawableIds.up_market_global_korea;
        } else if (setCode == 25) {
            return MarketDrawableIds.up_market_global_australia;
        } else if (setCode == 0 || setCode == 1) {
            return MarketDrawableIds.up_market_global_cn;
        } else {
            return -1;
        }
    }

    /**
     * Builds placeholder quotes holding only name, set code and code, in resource order, for the
     * list category before live data arrives.
     */
    private List<StockQuote> getOrderedData(int tag) {
        List<StockQuote> list = new ArrayList<>(mNames[tag].length);
        for (int i = 0; i < mNames[tag].length; i++) {
            StockQuote temp = new StockQuote();
            temp.name = mNames[tag][i];
            temp.setCode = mSetCodes[tag][i];
            temp.code = mCodes[tag][i];
            list.add(temp);
        }
        return list;
    }

    /**
     * valueAt(tag) equals get(tag) here only because onCreate puts keys 0..6 in ascending order
     * and SparseArray keeps keys sorted. Each stored list needs at least six entries, nine for
     * category 0, or subList throws IndexOutOfBoundsException. Because subList is a view, set() in
     * the row method writes fresh quotes back into mDataMap.
     */
    private void setData(int tag, List<StockQuote> dataList) {
        if (tag == 0) {
            mUPMarketWorldView.updateQuotes(dataList,mDataMap.valueAt(tag).subList(0,9));
        }
        if (dataList != null && !dataList.isEmpty()) {
            setData(dataList, mFirstRowView[tag], mDataMap.valueAt(tag).subList(0, 3));
            setData(dataList, mSecondRowView[tag], mDataMap.valueAt(tag).subList(3, 6));
            if (mThreeRowView[tag] != null) {
                setData(dataList, mThreeRowView[tag], mDataMap.valueAt(tag).subList(6, 9));
            }
        }
    }

    /**
     * Matches each cell's stored code against the result by code only; a cell with no match keeps
     * its previous text. Cell columns are 0 name, 1 price, 2 change value and 3 change ratio, with
     * columns 1 to 3 coloured from changeValue.
     */
    private void setData(List<StockQuote> dataList, MarketHThreeChildView priceView, List<StockQuote> originList) {
        for (int i = 0; i < priceView.getChildViewCount(); i++) {
            StockQuote stockData = MarketDataUtils.findStockByCode(dataList, originList.get(i).code);
            if (stockData != null) {
                // A result without a name keeps the name from the stored entry.
                if (TextUtils.isEmpty(stockData.name)) {
                    stockData.name = originList.get(i).name;
                }
                // Replaces the stored entry so the next request and the click listeners use the
                // fresh quote.
                originList.set(i, stockData);
                boolean isHalted = false;
                if (stockData.tradeStatus == 1) {
                    isHalted = true;
                }
                priceView.setChildText(i, 0, TextUtils.isEmpty(stockData.name) ? "--" : stockData.name);
                // A price of exactly 0 shows "--" instead of a formatted number.
                priceView.setChildText(i, 1, stockData.nowPrice != 0 ? NumberFormatUtil.format(stockData.nowPrice, stockData.precise) : "--");
                priceView.setChildTextColor(i, 1, stockData.changeValue);
                // A quote with tradeStatus 1 gets an empty change-value column in the primary text
                // colour, unless its category is 15.
                if (isHalted && stockData.category != 15) {
                    priceView.getChildTextView(i, 2).setText("");
                    priceView.getChildTextView(i, 2).setTextColor(getResources().getColor(ColorRes2.up_common_text_primary_color));
                } else {
                    priceView.setChildText(i, 2, StockUtils.formatValueOrDash(stockData.changeValue, stockData.precise, stockData.nowPrice));
                    priceView.setChildTextColor(i, 2, stockData.changeValue);
                }
                priceView.setChildText(i, 3, StockUtils.formatChangeOrDash(stockData.changeRatio, stockData.changeValue, stockData.nowPrice));
                priceView.setChildTextColor(i, 3, stockData.changeValue);
                priceView.getChildTextView(i, 0).setTextColor(getResources().getColor(ColorRes2.up_common_text_secondary_3_color));
            }
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Starts a request for every category, collapsed or not, one per title view.
        for (int i = 0; i < mTitleView.length; i++) {
            startRefreshWithTag(i);
        }
    }

    /**
     * Category index shown as a vertical list; it must match the index whose row views are created
     * in code in initView and whose title has no expandable content.
     */
    int listIndex = 5;//控制显示哪一个竖向排序的表格

    /**
     * Request keys come from the stored list, which after the first result holds the fresh quotes
     * with the same set code and code as the seeds; a missing or empty list sends a request with
     * no keys.
     */
    private void startRefreshWithTag(final int tag) {
        QuoteRequest2 request = new QuoteRequest2();
        List<StockQuote> data = mDataMap.get(tag);
        if (data != null && !data.isEmpty()) {
            for (StockQuote stockData : data) {
                request.addKey(stockData.setCode, stockData.code);
            }
        }
        mMonitor.requestType6(tag, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Results arriving after the fragment is detached are dropped, since
                // getResources() and the views cannot be used then.
                if (!isAdded()) {
                    return;
                }
                // Only successful results update views; the refresh indicator is stopped for every
                // result, failed ones included.
                if (result.isSuccess()) {
                    if (tag != listIndex) {
                        setData(tag, result.getPrimaryList());
                    } else {
                        mAdapter[0].setData(result.getPrimaryList());
                    }
                }
                stopRefreshLayout();
            }
        });
    }

    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.cancelRequests(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mTitles, and getOrderedData and the requests read these arrays, so they
        // have to be loaded first.
        mTitles = getResources().getStringArray(MarketResourceIds.up_market_global_titles);
        mTypes = new int[]{119, 53, 10017, 10018, 108, 109, 10020};
        mNames = new String[7][];
        mNames[0] = getResources().getStringArray(MarketResourceIds.up_market_global_global_index_names);
        mNames[1] = getResources().getStringArray(MarketResourceIds.up_market_global_hs_index_names);
        mNames[2] = getResources().getStringArray(MarketResourceIds.up_market_global_euro_us_index_names);
        mNames[3] = getResources().getStringArray(MarketResourceIds.up_market_global_asia_pac_index_names);
        mNames[4] = getResources().getStringArray(MarketResourceIds.up_market_global_foreign_exchange_names);
        mNames[5] = getResources().getStringArray(MarketResourceIds.up_market_global_rmb_exchange_names);
        mNames[6] = getResources().getStringArray(MarketResourceIds.up_market_global_bulk_commodity_names);

        mSetCodes = new int[][]{
                getResources().getIntArray(MarketResourceIds.up_market_global_global_index_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_hs_index_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_euro_us_index_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_asia_pac_index_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_foreign_exchange_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_rmb_exchange_setCodes),
                getResources().getIntArray(MarketResourceIds.up_market_global_bulk_commodity_setCodes),
        };

        mCodes = new String[][]{
                getResources().getStringArray(MarketResourceIds.up_market_global_global_index_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_hs_index_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_euro_us_index_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_asia_pac_index_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_foreign_exchange_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_rmb_exchange_codes),
                getResources().getStringArray(MarketResourceIds.up_market_global_bulk_commodity_codes),
        };

        // Seeds one list per category with keys put in ascending order, which setData's use of
        // valueAt relies on.
        for (int i = 0; i < mNames.length; i++) {
            mDataMap.put(i, MarketDataUtils.buildStockListWithCategory(mSetCodes[i], mCodes[i], mNames[i], 5));
        }
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the timed visit from mStartTime to mEndTime, both inherited from the base class.
        StatisticsReporter.reportTimed("", mStartTime, mEndTime, 0, 40, null,null);
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        // The tag is the category index given to bindExpandContent; expanding restarts that
        // category's request and shows its rows, collapsing cancels it and hides them, so hidden
        // categories stop updating.
        if (tag != null) {
            int position = (int) tag;
            LinearLayout thirdRowView = mThreeRowView[position];
            if (isExpand) {
                startRefreshWithTag(position);
                mFirstRowView[position].setVisibility(View.VISIBLE);
                mSecondRowView[position].setVisibility(View.VISIBLE);
                if (thirdRowView != null) {
                    thirdRowView.setVisibility(View.VISIBLE);
                }
            } else {
                stopRefreshWithTag(position);
                mFirstRowView[position].setVisibility(View.GONE);
                mSecondRowView[position].setVisibility(View.GONE);
                if (thirdRowView != null) {
                    thirdRowView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        MarketIntents.openStockList(getContext(), data, position);
    }

    @Override
    public void onClick(Object tag, int childPos) {
        // Both arrays passed to the more page leave out element 0, so seven titles become six. The
        // type passed for each position equals mTypes[position], e.g. position 2 passes 10017; a
        // position above 6 opens nothing.
        if (tag != null) {
            int position = (int) tag;
            String allTitles[] = new String[mTitles.length - 1];
            System.arraycopy(mTitles, 1, allTitles, 0, mTitles.length - 1);
            int[] allTypes = new int[mTypes.length - 1];
            System.arraycopy(mTypes, 1, allTypes, 0, mTypes.length - 1);

            if (position == 0) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 119);
            } else if (position == 1) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 53);
            } else if (position == 2) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 10017);
            } else if (position == 3) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 10018);
            } else if (position == 4) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 108);
            } else if (position == 5) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 109);
            } else if (position == 6) {
                MarketIntents.openMoreRiseFall(getContext(), true, getString(MarketStringRes.up_market_title_qqzs), allTitles, allTypes, 10020);
            }

        }
    }
}
