/*
 * Shared refresh logic for ranking lists that cover either the user's watchlist (TYPE_OPTIONAL) or
 * another type that asks for 100 rows. startRefreshData(int) cancels pending work, builds a
 * QuoteRequest2, gets the sort level from the subclass's getSortColumn, then hands the request to
 * the subclass's startRefreshData(QuoteRequest2) to send. Watchlist changes restart the refresh
 * while the page is visible. A dedicated empty view replaces the list when no usable stock
 * remains, and its button opens the add-to-watchlist page.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.view.View;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.h2.account.model.OptionalStock;

import java.util.List;

/**
 * 用于显示资金流排名行情页面的基类(主力资金,大单DDE或主力资金流)
 *
 */
abstract class MarketMoneyBaseFragment<T> extends MarketL2BaseFragment<T> implements OptionalDataChangeListener, View.OnClickListener {

    /**
     * Both negative values go into the request through setCode, as does any other type a subclass
     * stores in mType.
     */
    public static final int TYPE_OPTIONAL = -1;
    public static final int TYPE_HS = -2;

    protected int mType = TYPE_OPTIONAL;
    protected String mTitle;
    protected boolean mKeepRefreshing;

    private UPEmptyView mOptionalEmptyView;

    protected UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_money_base_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    @Override
    public void initView(View containerView) {
        super.initView(containerView);
        mOptionalEmptyView = (UPEmptyView) containerView.findViewById(MarketIds.up_market_empty_no_optional_view);
        mOptionalEmptyView.setButtonClickListener(this);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        // Watchlist edits restart the refresh only while the page is visible to the user.
        if (isVisibleToUser()) {
            startRefreshData(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mOptionalEmptyView) {
            RouterUtil.openAddOptional(getContext());
        }
    }

    /**
     * Leaves the list as delivered; its order comes from the level and depth set on the request.
     */
    @Override
    public void sortData(List<T> list, int sortColumn, int sortType) {
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * When the watchlist empty view is showing, hides the generic empty view and the list so only
     * one message is visible.
     */
    @Override
    protected void showEmptyView() {
        super.showEmptyView(getResources().getString(MarketStringRes.up_market_stock_main_money_no_data));
        if (mOptionalEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData(int sortColumn) {
        // Cancels the previous request before a new one is built and sent.
        stopRefreshData();

        QuoteRequest2 request = new QuoteRequest2();
        if (mType == TYPE_OPTIONAL) {
            List<OptionalStock> list = OptionalDataApi.getOptionalData(getContext());
            boolean isEmpty = list == null || list.isEmpty();
            mOptionalEmptyView.setVisibility((isEmpty ? View.VISIBLE : View.GONE));
            if (isEmpty) {
                setDataList(null);
                return;
            }
            // Stocks in categories 20 to 23 are skipped, e.g. a watchlist with categories 1, 20
            // and 23 adds only the first stock.
            for (OptionalStock stock : list) {
                // 排除类型为 20~23 的自选股
                if (stock.category != 20 && stock.category != 21 && stock.category != 22 && stock.category != 23) {
                    request.addKey(stock.marketId, stock.code);
                }
            }
            // A zero count, as when every entry fell in categories 20 to 23, is treated like an
            // empty watchlist.
            if (request.getMarketTypeCount() == 0) {
                mOptionalEmptyView.setVisibility(View.VISIBLE);
                setDataList(null);
                return;
            }
        } else {
            request.setCount(100);
        }
        request.setLevel(getSortColumn(getSortColumnIndex()));
        request.setDepth(mSortType);
        request.setCode(mType);
        startRefreshData(request);
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();

        if (mMonitor != null) {
            // Uses id -1, the same id the subclasses pass to requestType45 and requestType14.
            mMonitor.cancelRequests(-1);
        }
    }

    abstract int getSortColumn(int sortColumn);

    abstract void startRefreshData(QuoteRequest2 request);
}
