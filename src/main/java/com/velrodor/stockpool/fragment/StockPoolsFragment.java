/*
 * Shows a paged list of stocks returned by a stock pool search for an options string and trade
 * date, then overlays live quotes on the visible rows. getData builds a SearchReq whose sort field
 * and direction come from the current sort column and type. handlePoolData maps each
 * schema-described row into a StockQuote in mList, and reports the total and trade date to the
 * callback. visibleItemChange subscribes the visible rows to the quote monitor, whose pushes fill
 * mHqMap; updateView prefers those values over the pool's own. Filter and callback are set by
 * instance or updateData; until a filter is set, getData only shows the empty view.
 */
package com.velrodor.stockpool.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.stockpool.StockPoolCallback;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FRowData;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.StockQuote;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class StockPoolsFragment extends MarketListBaseFragment<StockQuote> {

    /**
     * Trade date sent with each search; 0 means not yet known, and the first response's trade date
     * is then kept and reported through onTradeDate.
     */
    private int mTradeDate;

    /**
     * Rows accumulated across pages; its size is the offset used when appending the next page.
     */
    private List<StockQuote> mList = new ArrayList<>();

    /**
     * Keys of the rows last passed to visibleItemChange, rebuilt before each subscription.
     */
    private List<com.velrodor.sdk.market.StockQuote> mHqList = new ArrayList<>();

    /**
     * Latest pushed quotes keyed by UPMarketDataCache.keyOf(market, code); entries are added or
     * replaced but never removed, so a row keeps the last quote it received.
     */
    private SparseArray<com.velrodor.sdk.market.StockQuote> mHqMap = new SparseArray<>();

    private String mFilterArg;

    /**
     * Created in initView; stopRefreshHQ cancels its requests so at most one subscription from
     * this fragment runs at a time.
     */
    private UPMarketMonitorAgent mMonitor;

    private StockPoolCallback mCallback;

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.stock_pool_list_titles);
    }

    /**
     * Widths are fractions of the screen width: column 0 takes 0.29, column 3 takes 0.25, column 6
     * takes 0.35 and any other column takes 0.26, each divided by 1.18 when the mask is enabled;
     * on a 1080 px screen a default column is 280 px, or 237 px masked.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        float w = 0.26f;
        if (position == 0) {
            w = 0.29f;
        } else if (position == 3) {
            w = 0.25f;
        } else if (position == 6) {
            w = 0.35f;
        }
        if (isMaskEnable()) {
            w /= 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * w), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Page size is set to 20 after super.initView, and pull-to-refresh is off, so further pages
     * come only through the footer's load-more button; the footer is built here but attached later
     * by setFootView.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        REQUEST_NUMBER = 20;
        mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        mHqList = new ArrayList<>();
        setEnablePullToRefresh(false);
        initFootView();
    }

    @Override
    public void updateTitleContentView(View titleContentView) {
        titleContentView.setBackgroundColor(getColor(R.color.dg_stock_pool_activity_title_color));
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, StockQuote data) {
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
        } else {
            nameView.setText(data.name);
            codeView.setText(data.code);
        }
    }

    /**
     * The pool gives chgRatio and turnoverRate in percent, scaled here by 0.01 (3.5 becomes
     * 0.035); when mHqMap holds a live quote for the row, its changeRatio, nowPrice and floatValue
     * are used instead. Column 4 writes the live peRatio back into the row, so it stays after the
     * quote changes.
     */
    @Override
    public void updateView(View view, int col, StockQuote data) {
        com.velrodor.sdk.market.StockQuote quote = mHqMap.get(UPMarketDataCache.keyOf(data.market, data.code));
        double changeRatio = data.chgRatio * 0.01;
        if (quote != null) {
            changeRatio = quote.changeRatio;
        }
        TextView tv = (TextView) view;
        switch (col) {
            case 1: {
                double nowPrice = data.nowPrice;
                if (quote != null) {
                    nowPrice = quote.nowPrice;
                }
                StockListTextBinder.setPriceWithChangeColor(mActivity, tv, nowPrice, 2, changeRatio);
                break;
            }
            case 2: {
                StockListTextBinder.setColoredDoubleText(getContext(), tv, changeRatio, changeRatio, changeRatio);
                break;
            }
            case 3: {
                double floatValue = data.turnoverRate * 0.01;
                if (quote != null) {
                    floatValue = quote.floatValue;
                }
                tv.setText(NumberFormatUtil.formatPercent(floatValue));
                break;
            }
            case 4: {
                if (quote != null) {
                    data.peRatioDynamic = quote.peRatio;
                }
                StockListTextBinder.setPeRatioText(mActivity, tv, data.peRatioDynamic);
                break;
            }
            case 5: {
                mActivity.setTextView(tv, data.induName, "--");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.up_common_text_size_15));
                break;
            }
        }
    }

    /**
     * Left empty: ordering comes from the server, since getData sends sortField and sortDesc built
     * from the current sort column and type.
     */
    @Override
    public void sortData(List<StockQuote> data, int order, int column) {
    }

    @Override
    public void onItemClick(List<StockQuote> data, int position) {
        StockQuote quote = data.get(position);
        RouterUtil.openStockByCode(getContext(), quote.market, quote.code);
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * The refresh type is handed to getData, where types 1 and 4 append a page and every other
     * type reloads from offset 0.
     */
    @Override
    public void startRefreshData(int refreshType) {
        getData(refreshType);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }

    /**
     * Column 5 is excluded from sorting; getOrderBy has no case for it.
     */
    @Override
    public boolean enableSort(int col) {
        return col != 5;
    }

    private void getData(int refreshType) {
        // With no filter no request is sent, and the caller, when one was supplied through
        // instance, is told the pool is empty.
        if (TextUtils.isEmpty(mFilterArg)) {
            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
            if (mCallback != null) {
                mCallback.onStockPoolResult(0);
            }
            return;
        }
        // types 1 and 4 append the next page, all others reload from the start
        boolean needRefresh = refreshType != 4 && refreshType != 1;
        // When appending, the offset is the number of rows already held, e.g. 20 loaded rows give
        // offset 20, and with limit 20 the server returns rows 20 to 39; a reload keeps offset 0.
        int offset = 0;
        if (!needRefresh && CommonUtil.isNotEmptyCollection(mList)) {
            offset = mList.size();
        }
        SearchReq req = new SearchReq();
        req.tradeDate = mTradeDate;
        req.options = mFilterArg;
        req.fields = "sName,fNowPrice,fChgRatio,fTurnoverRate,peRatio,induName,peRatioDynamic";
        req.sortField = getOrderBy(mSortColumnIndex);
        req.sortDesc = isSortType();
        req.offset = offset;
        req.limit = REQUEST_NUMBER;
        Logger.verbose(TAG, String.format("tradeDate=%s options=%s", req.tradeDate, req.options));
        // loadMore holds needRefresh, so it is true for a reload and makes the callback clear
        // mList before adding the new page, while types 1 and 4 keep the old rows and append.
        final boolean loadMore = needRefresh;
        // The quote subscription is cancelled before searching and restarted through
        // visibleItemChange once the result arrives.
        stopRefreshHQ();
        CfgBlockRequestBuilder.searchStockPool(mActivity, req, result -> {
            if (result.isSuccess() && result.fPoolData != null) {
                if (loadMore) {
                    mList.clear();
                }
                handlePoolData(result.fPoolData);
                if (CommonUtil.isNotEmptyCollection(mList)) {
                    // When the list is at its top, every loaded row is treated as visible and
                    // subscribed at once, e.g. 40 rows subscribe indices 0 to 39.
                    if (firstVisibleItemPosition == 0) {
                        lastVisibleItemPosition = mList.size() - 1;
                        visibleItemChange(0, mList.size() - 1);
                    }
                }
            } else {
                showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
                mCallback.onStockPoolResult(0);
            }
        });
    }

    /**
     * Each row carries typed arrays, vStrColumn and vDblColumn; schemaInfo names each column and
     * gives its fieldIndex into the array of its type.
     */
    private void handlePoolData(FPoolData poolData) {
        if (poolData == null || poolData.vStock == null || poolData.vStock.length == 0) {
            showEmptyView("暂无股票入选", R.drawable.up_common_icon_empty_stock);
            mCallback.onStockPoolResult(0);
            return;
        }
        FRowData data;
        for (int i = 0; i < poolData.vStock.length; i++) {
            StockQuote quote = new StockQuote();
            data = poolData.vStock[i];
            // The schema is shared by all rows; when it is null every row is skipped, so nothing
            // is added, yet the list, footer and callback are still updated below.
            FColumnDescription[] infoArray = poolData.schemaInfo;
            if (infoArray == null) {
                continue;
            }
            quote.market = data.market;
            quote.code = data.code;
            for (FColumnDescription info : infoArray) {
                switch (info.name) {
                    case "sName":
                        // Each field is read only when its array exists and is long enough for the
                        // fieldIndex; otherwise the quote keeps that field's default.
                        if (data.vStrColumn != null && data.vStrColumn.length > info.fieldIndex) {
                            quote.name = data.vStrColumn[info.fieldIndex];
                        }
                        break;
                    case "fNowPrice":
                        if (data.vDblColumn != null && data.vDblColumn.length > info.fieldIndex) {
                            quote.nowPrice = data.vDblColumn[info.fieldIndex];
                        }
                        break;
                    case "fChgRatio":
                        if (data.vDblColumn != null && data.vDblColumn.length > info.fieldIndex) {
                            quote.chgRatio = data.vDblColumn[info.fieldIndex];
                        }
                        break;
                    case "fTurnoverRate":
                        if (data.vDblColumn != null && data.vDblColumn.length > info.fieldIndex) {
                            quote.turnoverRate = data.vDblColumn[info.fieldIndex];
                        }
                        break;
                    case "peRatio":
                        if (data.vDblColumn != null && data.vDblColumn.length > info.fieldIndex) {
                            quote.peRatio = data.vDblColumn[info.fieldIndex];
                        }
                        break;
                    case "peRatioDynamic":
                        if (data.vDblColumn != null && data.vDblColumn.length > info.fieldIndex) {
                            quote.peRatioDynamic = data.vDblColumn[info.fieldIndex];
                        }
                        break;
                    case "induName":
                        if (data.vStrColumn != null && data.vStrColumn.length > info.fieldIndex) {
                            quote.induName = data.vStrColumn[info.fieldIndex];
                        }
                        break;
                }
            }
            mList.add(quote);
        }

        // The whole accumulated list is rebound after each page, not only the new rows.
        setDataList(mList, 0, mList.size(), true);
        // The last page is reached once loaded rows reach totalNum, e.g. 40 of 45 shows the
        // load-more button, 45 of 45 shows the no-more text.
        isLastPage = mList.size() >= poolData.totalNum;
        moreTv.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
        noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
        setFootView(CommonUtil.isNotEmptyCollection(mList));
        Logger.warning("TAG", mList.size() + " isLastPage===>" + isLastPage);
        // The trade date is reported only when it started as 0, so a date given to instance or
        // updateData is never replaced.
        if (mTradeDate == 0) {
            mTradeDate = poolData.tradeDate;
            mCallback.onTradeDate(mTradeDate);
        }
        mCallback.onStockPoolResult(poolData.totalNum);
    }

    private boolean isLastPage;
    private View mFootView;
    private TextView moreTv, noMoreTv;

    /**
     * The footer is inflated without a parent, so its layout params are set by hand to fill the
     * width and wrap its content.
     */
    private View initFootView() {
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view3, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        );
        mFootView.setLayoutParams(params);
        moreTv = mFootView.findViewById(R.id.moreTv);
        noMoreTv = mFootView.findViewById(R.id.noMoreTv);
        // Load-more requests type 4, which appends a page at offset mList.size(); it does nothing
        // once the last page is reached.
        moreTv.setOnClickListener(v -> {
            if (!isLastPage) {
                getData(4);
            }
        });
        final LinearLayout disclaimerLayout = mFootView.findViewById(R.id.disclaimerLayout);
        final TextView mTipsTv = mFootView.findViewById(R.id.mTipsTv);
        mTipsTv.setOnClickListener(v -> {
            // The label is chosen from the visibility before the toggle on the next line, so it
            // always describes the next tap's action.
            mTipsTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        return mFootView;
    }

    /**
     * Does nothing until the list, its adapter and the footer exist; called after each page with
     * whether any rows are loaded.
     */
    public void setFootView(boolean visible) {
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (visible) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    /**
     * Columns 2, 3 and 4 have their own sort fields; every other column, including 0 and 1, sorts
     * by fNowPrice.
     */
    private String getOrderBy(int column) {
        String o = "fNowPrice";
        if (column == 2) {
            o = "fChgRatio";
        } else if (column == 3) {
            o = "fTurnoverRate";
        } else if (column == 4) {
            o = "peRatioDynamic";
        }
        return o;
    }

    /**
     * sortDesc is true only when mSortType equals 2.
     */
    private boolean isSortType() {
        return mSortType == 2;
    }

    /**
     * Reloads from offset 0 (type 3) at most once per 2000 ms, throttled by ClickFilter under a
     * key built from TAG.
     */
    @Override
    public void onNetworkAvailable() {
        if (!ClickFilter.isFastClick(TAG + "_onNetworkAvailable", 2000L)) {
            getData(3);
        }
    }

    /**
     * Passing 0 as todayTime lets the first search response set the trade date.
     */
    public static StockPoolsFragment instance(int todayTime, String filterArg, StockPoolCallback callback) {
        StockPoolsFragment container = new StockPoolsFragment();
        container.mTradeDate = todayTime;
        container.mFilterArg = filterArg;
        container.mCallback = callback;
        return container;
    }

    /**
     * Replaces the subscription with the rows firstItem to lastItem; only lastItem is
     * range-checked against mList.
     */
    @Override
    public void visibleItemChange(int firstItem, int lastItem) {
        if (CommonUtil.isNotEmptyCollection(mList) && lastItem >= firstItem) {
            mHqList.clear();
            if (!CommonUtil.isValidIndex(mList, lastItem)) {
                return;
            }
            // The loop includes lastItem, and the caller must pass lastItem >= firstItem with
            // lastItem a valid index. Otherwise nothing is subscribed, and mHqList is left empty
            // after the clear.
            for (int i = firstItem; i <= lastItem; i++) {
                StockQuote quote = mList.get(i);
                mHqList.add(new com.velrodor.sdk.market.StockQuote(quote.market, quote.code));
            }
            startRefreshHQ(mHqList, 0);
        }
    }

    /**
     * Codes that are empty or contain "*" are skipped; if none remain, the method returns before
     * stopRefreshHQ, so the current subscription keeps running.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void startRefreshHQ(List<com.velrodor.sdk.market.StockQuote> quotes, int primaryField) {
        if (CommonUtil.isEmptyCollection(quotes)) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setModeFlag(true);
        for (com.velrodor.sdk.market.StockQuote quote : quotes) {
            if (quote != null && !TextUtils.isEmpty(quote.code) && !quote.code.contains("*")) {
                request.addKey(quote.setCode, quote.code);
            }
        }
        if (request.getMarketTypeCount() == 0) {
            return;
        }
        stopRefreshHQ();
        mMonitor.requestType26(primaryField, request, result -> {
            // Pushes that arrive after the fragment is detached are dropped before touching views.
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<com.velrodor.sdk.market.StockQuote> hqs = result.getPrimaryList();
                if (hqs != null) {
                    for (com.velrodor.sdk.market.StockQuote quote : hqs) {
                        if (quote != null) {
                            mHqMap.put(UPMarketDataCache.keyOf(quote.setCode, quote.code), quote);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebinds the whole list so updateView reads the newest entries in mHqMap.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        if (CommonUtil.isNotEmptyCollection(mList)) {
            setDataList(mList, 0, mList.size(), true);
        }
    }

    /**
     * mMonitor is null until initView runs, so calls made before that do nothing.
     */
    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }


    /**
     * The new filter and trade date are stored at once, but a reload from offset 0, with its
     * loading view, starts only while the fragment is active; otherwise they take effect on the
     * next refresh.
     */
    public void updateData(int tradeDate, String filterArg) {
        mTradeDate = tradeDate;
        mFilterArg = filterArg;
        if (mIsActiveState) {
            showLoadingView();
            startRefreshData(0);
        }
    }
}
