package com.velrodor.market.hq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.StockUtil;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

/**
 * Ranking list of one business code (a market, board or index group): the server ranks the
 * securities of that code by the chosen column, rising first (sort type 2) or falling first
 * (sort type 1). Used by the rise/fall screens, the new-stock tab (103), the global index and
 * forex pages and the followed-list strip.
 * <p>
 * The new-stock list (103) has its own columns; every other code uses the rise-list columns.
 * columnType picks the first sort column; by default the list is ranked by change ratio.
 * <p>
 * A list given through {@link #setTargetList} (the followed optional stocks) replaces the
 * ranking: the fragment then shows the quotes of exactly those stocks, in the given order.
 */
public class MarketRiseFallFragment extends MarketListBaseFragment<StockQuote> {

    /** The business code of the new-stock list, which has its own columns. */
    static final int BUSINESS_NEW_STOCK = 103;
    /** Column of the change ratio in the rise-list columns. */
    private static final int COLUMN_CHANGE_RATIO = 2;

    private int mBusiness;
    private int mRequestNumber = REQUEST_NUMBER;
    private boolean mAutoRefresh = true;
    private int mColumnType = COLUMN_CHANGE_RATIO;
    private UPMarketMonitorAgent mMonitor;
    private boolean mNetErrorShown;
    /** The stocks to quote instead of the ranking; null while the fragment shows the ranking. */
    private List<OptionalStock> mTargetList;

    public MarketRiseFallFragment() {
    }

    public static MarketRiseFallFragment newInstance(int business) {
        return newInstance(business, REQUEST_NUMBER, true, true, COLUMN_CHANGE_RATIO);
    }

    public static MarketRiseFallFragment newInstance(int business, int columnType) {
        return newInstance(business, REQUEST_NUMBER, true, true, columnType);
    }

    public static MarketRiseFallFragment newInstance(int business, int requestNumber, boolean loadByPage,
                                                     boolean autoRefresh, int columnType) {
        MarketRiseFallFragment fragment = new MarketRiseFallFragment();
        fragment.setup(business, requestNumber, loadByPage, autoRefresh, columnType);
        return fragment;
    }

    protected void setup(int business, int requestNumber, boolean loadByPage, boolean autoRefresh, int columnType) {
        mBusiness = business;
        mRequestNumber = requestNumber;
        mLoadByPage = loadByPage;
        mAutoRefresh = autoRefresh;
        mColumnType = columnType;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return mColumnType;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(mBusiness == BUSINESS_NEW_STOCK
                ? MarketResourceIds.up_market_list__hs_new_stocks_titles : MarketResourceIds.up_market_list_rise_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // The name column is wider; every other column gets the same share of the screen, so the
        // name and three columns fit its width (4.4 + 3 x 3.3 of 14.5).
        float weight = index == 0 ? 4.4f : 3.3f;
        int width = (int) (DisplayUtils.getScreenWidth(getContext()) * (weight / 14.5f));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, StockQuote data) {
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
            return;
        }
        nameView.setText(StockUtil.getStockName(data).trim());
        codeView.setText(data.code);
        updateStockTag(tagView, data.tagTypes);
    }

    @Override
    public void updateView(View itemView, int column, StockQuote data) {
        if (mBusiness == BUSINESS_NEW_STOCK) {
            StockListTextBinder.bindExtendedPanel((TextView) itemView, getContext(), column, data);
        } else {
            StockListTextBinder.bindDetailPanel((TextView) itemView, getContext(), column, data);
        }
    }

    /** The request code of the sort column, in the mapping that goes with the columns shown. */
    int getSortColumn() {
        return mBusiness == BUSINESS_NEW_STOCK ? StockListTextBinder.mapFullColumnCode(mSortColumnIndex)
                : StockListTextBinder.mapTickerColumnCode(mSortColumnIndex);
    }

    @Override
    public void sortData(List<StockQuote> dataList, int sort, int sortType) {
        // The server ranks the list; a new sort column is a new request.
    }

    /**
     * Shows the quotes of the given stocks instead of the ranking. An empty list, or a list that
     * could not be loaded (success false), empties the table.
     */
    public void setTargetList(List<OptionalStock> list, boolean success) {
        mTargetList = list;
        if (list == null || list.isEmpty() || !success) {
            setDataList(null, 0, 0, success);
            return;
        }
        if (mIsActiveState) {
            startRefreshData(0);
        }
    }

    /** The quote request for the target stocks, one key each, in list order. */
    static QuoteRequest2 buildTargetRequest(List<OptionalStock> targets) {
        QuoteRequest2 request = new QuoteRequest2();
        for (OptionalStock stock : targets) {
            request.addKey(stock.marketId, stock.code);
        }
        return request;
    }

    @Override
    public void requestScrollData(int start) {
        super.requestScrollData(start);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        if (mTargetList != null) {
            if (mTargetList.isEmpty()) {
                return;
            }
            mMonitor.requestType6(mBusiness, buildTargetRequest(mTargetList), new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    List<StockQuote> quotes = result.getPrimaryList();
                    setDataList(quotes, 0, quotes == null ? 0 : quotes.size(), result.isSuccess());
                }
            });
            return;
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setLevel(getSortColumn());
        request.setDepth(mSortType);
        request.setOffset(mLoadByPage ? start : 0);
        request.setCount(mRequestNumber);
        request.setModeFlag(false);
        request.setCode(mBusiness);
        mNetErrorShown = false;
        mMonitor.requestType4(mBusiness, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (!mNetErrorShown && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    mNetErrorShown = true;
                }
                int total = mLoadByPage ? result.getTotal() : Math.min(result.getTotal(), mRequestNumber);
                setDataList(result.getPrimaryList(), mFromPosition, total, result.isSuccess());
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void startRefreshData(int type) {
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(mBusiness);
        }
    }
}
