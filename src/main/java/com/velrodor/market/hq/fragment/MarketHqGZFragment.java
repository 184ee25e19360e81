/*
 * Shows a paged strip of index quotes, three per page, above a child list fragment. onCreate
 * builds the index list from three resource arrays matched by position. initView lays that list
 * out into pages, and one request filed under TAG_INDEX refreshes it. The results overwrite
 * entries in mIndexDataList by code and update the matching cells. Base-class refresh start and
 * stop drive both that request and the list fragment's active state. Tapping a cell opens the
 * stock list at that entry, and the "more" button forwards to the list fragment.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketHqGZFragment extends MarketBaseFragment {
    /**
     * The single monitor tag for the index request, used both to start it and to cancel it.
     */
    private static final int TAG_INDEX = 0;

    private UPCirclePageIndicator mIndexIndicator;
    private UPStateTextView mMarketHotTopMore;
    private UPViewPager mIndexViewPager;

    private UPMarketMonitorAgent mMonitor;
    /**
     * Index entries in display order; an entry's position equals page * 3 + cell, and setIndexData
     * replaces entries with the latest quotes.
     */
    private ArrayList<StockQuote> mIndexDataList;
    /**
     * Page views in order; setIndexData walks them to reach each cell.
     */
    private ArrayList<View> mIndexPageViews;

    private MarketListFragment mListFragment;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_gz_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getResources().getString(MarketStringRes.up_market_gz_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mIndexViewPager = rootView.findViewById(MarketIds.up_market_index_viewpager);
        mIndexIndicator = rootView.findViewById(MarketIds.up_market_index_indicator);
        mMarketHotTopMore = rootView.findViewById(MarketIds.up_market_xsb_more);
        mMarketHotTopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the child list fragment created in initListFragment.
                mListFragment.clickMore();
            }
        });

        // Pages are sized from mIndexDataList, which onCreate has already filled.
        initIndexView();
        initListFragment();

        setRefreshLayoutListener(rootView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so that initView can size the pages from it; codes, set codes and
        // names are paired by array position.
        mIndexDataList = MarketDataUtils.buildStockListWithCategory(getResources().getIntArray(MarketResourceIds.up_market_gz_index_setCodes),
                getResources().getStringArray(MarketResourceIds.up_market_gz_index_codes), getResources().getStringArray(MarketResourceIds.up_market_gz_index_names), 5);
    }

    private void initIndexView() {
        int childCount = 3;
        // Ceiling division: 7 entries give (7 + 2) / 3 = 3 pages.
        int rows = (mIndexDataList.size() + childCount - 1) / childCount;
        ArrayList<View> viewsList = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            MarketHThreeChildView marketHThreeChildView = new MarketHThreeChildView(getContext());
            // The last page takes the remainder: with 7 entries, page 2 gets 7 - 6 = 1 cell, and
            // with 6 entries the last page gets 6 - 3 = 3.
            int rowCount = (rows - 1) == i ? mIndexDataList.size() - i * childCount : childCount;
            marketHThreeChildView.inflateChildren(rowCount, true);
            for (int j = 0; j < rowCount; j++) {
                int index = j + i * childCount;
                marketHThreeChildView.setChildText(j, 0, mIndexDataList.get(index).name);
                // The tag is the absolute list index, which mIndexClickListener reads back.
                marketHThreeChildView.setChildTagAndListener(j, index, mIndexClickListener);
            }
            viewsList.add(marketHThreeChildView);
        }

        mIndexPageViews = viewsList;
        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(viewsList);
        mIndexViewPager.setAdapter(adapter);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    private void initListFragment() {
        // Below Jelly Bean the list container is hidden and no list fragment is created, leaving
        // mListFragment null; the start/stop null checks cover that case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(MarketIds.up_base_ui_nested_scroll_id_content).setVisibility(View.GONE);
            return;
        }

        mListFragment = MarketListFragment.instance(MarketListFragment.SRC_TYPE_GZ);
        // Copies the parent's current active state so the child begins polling only if the parent
        // is active.
        mListFragment.setActiveState(mIsActiveState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace leaves only this fragment in the container, even if one was already attached
        // there.
        ft.replace(MarketIds.up_base_ui_nested_scroll_id_content, mListFragment);
        ft.commit();
    }

    @Override
    public void startRefreshData(int flag) {
        startRefreshIndexData();
        if (mListFragment != null) {
            // The child follows the parent's active flag rather than being forced on.
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        if (mListFragment != null) {
            // Stopping always deactivates the child, whatever the parent's flag.
            mListFragment.setActiveState(false);
        }
    }

    private void setIndexData(List<StockQuote> data) {
        // A null result is ignored, so cells keep their previous values.
        if (data == null) {
            return;
        }
        for (int i = 0; i < mIndexPageViews.size(); i++) {
            MarketHThreeChildView child = (MarketHThreeChildView) mIndexPageViews.get(i);
            for (int j = 0; j < child.getChildCount(); j++) {
                // Same page * 3 + cell mapping as initIndexView, so page 1, cell 2 reads entry 5.
                int index = j + i * 3;
                // Looked up by code rather than by position, so results arriving in any order
                // still reach the right cell; a cell whose code is absent keeps its old text.
                StockBase stock = MarketDataUtils.findStockByCode(data, mIndexDataList.get(index).code);
                if (stock != null) {
                    ((ArrayList) mIndexDataList).set(index, stock);
                    child.setChildText(j, 0, stock.name);
                    // Column 0 holds the name; columns 1 to 3 show "--" when the current price is
                    // invalid, otherwise the price, the signed change and the percent change.
                    child.setChildText(j, 1, DoubleUtils.isInvalid(stock.nowPrice) ? "--" : NumberFormatUtil.formatPrice(stock.nowPrice, stock.precise));
                    child.setChildText(j, 2, DoubleUtils.isInvalid(stock.nowPrice) ? "--" : NumberFormatUtil.formatSigned(stock.changeValue, stock.precise, true));
                    child.setChildText(j, 3, DoubleUtils.isInvalid(stock.nowPrice) ? "--" : StockUtils.formatChangePercent(stock.changeRatio, stock.changeValue));
                    // Text colours and the cell background are all driven by changeValue.
                    child.setChildTextColor(j, 1, stock.changeValue);
                    child.setChildTextColor(j, 2, stock.changeValue);
                    child.setChildTextColor(j, 3, stock.changeValue);
                    child.setRiseFallBackground(j, stock.changeValue);
                }
            }
        }
    }


    private void startRefreshIndexData() {
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        int size = mIndexDataList.size();
        for (int i = 0; i < size; i++) {
            // One key per entry, so a single request covers the whole strip.
            request.addKey(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.requestType6(TAG_INDEX, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Skips the update when the fragment is no longer attached, since the callback may
                // arrive late.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    setIndexData(result.getPrimaryList());
                }
                // Runs on failure as well as success, so the refresh indicator always ends.
                stopRefreshLayout();
            }
        });
    }

    public void stopRefreshIndexData() {
        mMonitor.cancelRequests(TAG_INDEX);
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the absolute index set in initIndexView; the whole list is passed so the
            // opened screen starts at that entry.
            int index = (int) v.getTag();
            MarketIntents.openStockList(getContext(), mIndexDataList, index);
        }
    };
}
