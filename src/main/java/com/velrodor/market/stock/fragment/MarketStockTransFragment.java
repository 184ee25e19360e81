/*
 * Shows a stock's level-2 transaction data to members only, with pull to refresh and load more.
 * startRefreshData checks membership first: non-members get the no-rights view with pull to
 * refresh disabled. Members get getTransData, which asks MarketFacade for the last wantNum records
 * and passes the stock and the list to MarketTransL2WrapView. The four show helpers each hide the
 * loading view and leave one of the content, empty/error or no-rights states visible. Load more
 * raises wantNum by 500 and refetches the whole larger list.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.view.MarketTransL2WrapView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;

import java.util.List;

public class MarketStockTransFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private MarketTransL2WrapView mContentView;
    private UPEmptyView mEmptyView;
    private View mNoRightsView;
    private View mLoadingView;

    private UPRefreshLayout mRefreshLayout;

    private StockQuote mData;

    /**
     * Records requested; grows by 500 on each load more and is never reset.
     */
    private int wantNum = 500;

    public static MarketStockTransFragment instance(StockQuote stockData) {
        MarketStockTransFragment fragment = new MarketStockTransFragment();
        fragment.mData = stockData;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_trans_l2_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_trans_l2_title);
    }

    @Override
    public void initView(View view) {
        mContentView = view.findViewById(MarketIds.up_market_trans_l2_content_view);
        mEmptyView = view.findViewById(MarketIds.up_market_trans_l2_empty_view);
        mNoRightsView = view.findViewById(MarketIds.up_market_trans_l2_no_rights_view);
        mLoadingView = view.findViewById(MarketIds.up_market_trans_l2_loading_view);

        mRefreshLayout = view.findViewById(MarketIds.up_market_refresh_layout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mNoRightsView.findViewById(MarketIds.up_market_trans_l2_no_rights_btn).setOnClickListener(this);
    }

    @Override
    public void startRefreshData(int reqType) {
        // Membership is checked on every refresh, so losing it switches back to the no-rights view
        // on the next call; passing the check re-enables pull to refresh.
        if (!UserPrivilegeUtil.isMemberPrivilege(getContext())) {
            showNoRightsView();
            mRefreshLayout.setRefreshEnabled(false);
            return;
        }

        mRefreshLayout.setRefreshEnabled(true);
        // Types 1 and 2 refetch with the current count, type 4 raises it by 500 first, and any
        // other type does nothing.
        if (reqType == 1 || reqType == 2) {
            getTransData();
        } else if (reqType == 4) {
            wantNum += 500;
            getTransData();
        }
    }

    @Override
    public void onClick(View view) {
        getContext();
        view.getId();
    }

    private void getTransData() {
        if (mData == null) {
            return;
        }

        QuoteRequest2 req = new QuoteRequest2(mData.setCode, mData.code);
        req.setCount(wantNum);
        MarketFacade.queryType8(getContext(), req, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    List<SnapshotData> transData = result.getTransList();
                    // The stock is set before the list, and emptiness is judged by the view after
                    // both are set, so the empty state follows what the view kept rather than
                    // transData alone.
                    mContentView.setData(mData);
                    mContentView.setData(transData);
                    if (mContentView.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }
                    // A null or short list ends load more; 1000 asked and 640 returned disables
                    // it.
                    if (transData != null && transData.size() >= wantNum) {
                        mRefreshLayout.setLoadMoreEnabled(true);
                    } else {
                        mRefreshLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // A failure shows the error state only when nothing is displayed yet, so
                    // earlier records stay visible after a failed refresh.
                    if (mContentView.isEmpty()) {
                        showErrorView();
                    }
                }
                // The refresh layout is stopped after success and failure alike, but not when the
                // fragment has been detached.
                mRefreshLayout.stop();
            }
        });
    }

    private void showContentView() {
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoRightsView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNoRightsView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        startRefreshData(4);
    }
}
