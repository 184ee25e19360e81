/*
 * Shows global index quotes full screen in landscape, with live updates. onCreate builds the index
 * list from three parallel resource arrays, keeps it in mDataMap under tag 0 and caches each entry
 * by key in oldOptionalData. It then starts a type-6 monitor request for that tag. Each successful
 * response fills empty names from the cache and is pushed into the world view. onDestroy cancels
 * the tag-0 requests, and tapping an item opens the landscape stock screen built from a second
 * pair of resource arrays.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.market.view.UPMarketWorldView;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UPMarketWordLandActivity extends UPBaseActivity implements UPMarketWorldView.OnItemClickListener {

    private UPMarketWorldView mUPMarketWorldView;
    private String[] codes;

    /**
     * Stock lists keyed by refresh tag; only tag 0 is ever filled, in onCreate.
     */
    private SparseArray<List<StockQuote>> mDataMap = new SparseArray<>();
    private UPMarketMonitorAgent mMonitor;
     /**
      * Quotes from onCreate keyed by StockUtil.buildKey(setCode, code); they are used only to
      * supply a name when a pushed quote arrives without one.
      */
     Map<String,StockQuote> oldOptionalData =new HashMap<>();

    /**
     * Asks for every stock stored under the tag. A missing or empty list still sends the request,
     * just with no keys. The same tag is used later to cancel.
     */
    private void startRefreshWithTag(final int tag) {
        QuoteRequest2 quoteRequest2 = new QuoteRequest2();
        List<StockQuote> list = mDataMap.get(tag);
        if (list != null && !list.isEmpty()) {
            for (StockBase stock : list) {
                quoteRequest2.addKey(stock.setCode, stock.code);
            }
        }
        mMonitor.requestType6(tag, quoteRequest2, result -> {
            // The callback can arrive after the activity is gone; returning here keeps it from
            // touching the destroyed view.
            if (mIsDestroyed) {
                return;
            }
            List<StockQuote> list1 = result.getPrimaryList();
            if (result.isSuccess() && CommonUtil.isNotEmptyCollection(list1)) { //名称为空时沿用缓存中的名称
                for (StockBase stockBase : list1) {
                    StockBase oldStock = oldOptionalData.get(StockUtil.buildKey(stockBase.setCode, stockBase.code));
                    if (oldStock != null && TextUtils.isEmpty(stockBase.name)) {
                        stockBase.name = oldStock.name;
                    }
                }
            // valueAt reads by position, and since the only entry sits at key 0, position 0 is the
            // tag-0 list. subList keeps its first codes.length entries, so that list must hold at
            // least that many or this throws.
            mUPMarketWorldView.updateQuotes(list1,mDataMap.valueAt(tag).subList(0,codes.length));
            }
        });


    }


    private void stopRefreshWithTag(int tag) {
        mMonitor.cancelRequests(tag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this);
        setContentView(MarketLayoutRes.up_market_world_activity_land);
        mUPMarketWorldView = findViewById(MarketIds.mUPMarketWorldView);
        mUPMarketWorldView.setup(true,this);
        findViewById(MarketIds.closeIv).setOnClickListener(v -> finish());

        mMonitor=new UPMarketMonitorAgent(this);
        // Kept in a field because the refresh callback uses its length. The codes, setCodes and
        // names arrays are read as parallel arrays by index.
        codes = getResources().getStringArray(MarketResourceIds.up_market_global_list_index_codes);
        final int[] setCodes = getResources().getIntArray(MarketResourceIds.up_market_global_list_index_setCodes);
        final String[] names = getResources().getStringArray(MarketResourceIds.up_market_global_list_index_names);

        //set up first tab
        List<StockQuote> stockBases = MarketDataUtils.buildStockListWithCategory(setCodes, codes,names, 5);
        mDataMap.put(0,stockBases);

        //set up data
        oldOptionalData = new HashMap<>();
        for (StockQuote stockBase : stockBases) {
            oldOptionalData.put(StockUtil.buildKey(stockBase.setCode, stockBase.code), stockBase);
        }
        startRefreshWithTag(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRefreshWithTag(0);
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> quotes,int pos) {
        StockBase stock = quotes.get(pos);
        String key = StockUtil.buildKey(stock.setCode, stock.code);

        // Reads the singular-named setCode and code arrays rather than the ones used for the
        // displayed list, so the list sent onward is built separately from what is shown. The
        // local codes shadows the field, which stays unchanged.
        final int[] setCodes = getResources().getIntArray(MarketResourceIds
                .up_market_global_list_index_setCode);
        final String[] codes = getResources().getStringArray(MarketResourceIds
                .up_market_global_list_index_code);
        List<String> keys = Arrays.asList(codes);
        List<Integer> setCodeList = new ArrayList<>();
        // Maps the tapped quote to its index in these arrays by key. If several entries match, the
        // last one wins; if none match, pos stays the tapped view position. For example, tapping
        // position 4 whose key equals entry 1 sends default 1.
        for (int i = 0; i < codes.length; i++) {
            int setCode = setCodes[i];
            setCodeList.add(setCode);
            String stockKey = StockUtil.buildKey(setCode, codes[i]);
            if (TextUtils.equals(stockKey, key)) {
                pos = i;
            }
        }
        //key 转StockList, name
        ArrayList<StockQuote> quoteArrayList = MarketDataUtils.buildStockListWithCategory(setCodes, codes,
                null, 0);
        // The landscape stock screen receives the whole list as "data" and the start index as
        // "default".
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data",quoteArrayList);
        intent.putExtra("default",pos);
        startActivity(intent);
    }
}
