/*
 * Shows a stock's LHB listing summary by sending two independent LhApiClient requests keyed by the
 * upper-case stock code of mData. One request fills the history row (mSbcsValueTv, mCcqValueTv,
 * mJsyValueTv) and the other fills the listing row (date, close, change, turnover, amount,
 * reason). startRefreshData passes the caller code to initData, which runs both queries. The two
 * success flags are shared between the callbacks, so each callback reports to the OnResultListener
 * whether either request has succeeded so far, and the owner can receive two results per refresh.
 * A caller code of 1 skips any request that has already succeeded.
 */
package com.velrodor.market.stock.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.StockHistoryStatus;
import com.velrodor.lh.sdk.entity.StockOnListDetails;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.listener.OnResultListener;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.data.StockBase;

import java.util.List;

public class MarketStockLHBFragment extends MarketBaseFragment {

    /**
     * 控件
     */
    private AppCompatTextView mTitleTv;

    private AppCompatTextView mSbDateTv;

    private AppCompatTextView mSpTv;

    private AppCompatTextView mSpValueTv;

    private AppCompatTextView mZfTv;

    private AppCompatTextView mZfValueTv;

    private AppCompatTextView mHslTv;

    private AppCompatTextView mHslValueTv;

    private AppCompatTextView mCjeTv;

    private AppCompatTextView mCjeValueTv;

    private AppCompatTextView mSbcsTv;

    private AppCompatTextView mSbcsValueTv;

    private AppCompatTextView mCcqTv;

    private AppCompatTextView mCcqValueTv;

    private AppCompatTextView mJsyTv;

    private AppCompatTextView mJsyValueTv;

    private AppCompatTextView mZjsbTv;

    private AppCompatTextView mSbReasonTv;

    private UPStateTextView mMoreTv;

    private Guideline guideline;

    private ConstraintLayout mHoldLayout;

    private NestedScrollView mNestedScrollView;

    /**
     * 加载状态
     */
    private boolean mStockHistoryStatusSuccess;

    /**
     * Set by the details callback only when the response succeeded with a non-empty list. Together
     * with mStockHistoryStatusSuccess it forms the value passed to callback and the skip test for
     * caller 1.
     */
    private boolean mStockOnListDetailsSuccess;

    /**
     * Optional receiver of onResult(tabIndex, anySuccess). Both callbacks null-check it, so an
     * instance built without newInstance simply reports nothing.
     */
    private OnResultListener callback;

    /**
     * Returned unchanged in every onResult call so the owner can tell which tab reported.
     */
    private int tabIndex;

    /**
     * Returns early when no stock is set; otherwise starts both requests back to back, and nothing
     * here fixes the order in which their callbacks arrive.
     */
    private void initData(final int type) {
        StockBase mData = this.mData;
        if (mData == null) {
            return;
        }
        // 判断tab上榜信息
        queryStockHistoryStatus(type);
        queryStockOnListDetails(type);
    }

    /**
     * The listener and tab index are set as plain fields, not as fragment arguments.
     */
    public static MarketStockLHBFragment newInstance(final int tabIndex, OnResultListener callback) {
        MarketStockLHBFragment fragment = new MarketStockLHBFragment();
        fragment.callback = callback;
        fragment.tabIndex = tabIndex;
        return fragment;
    }

    private void queryStockHistoryStatus(final int type) {
        if (this.mData == null) {
            return;
        }
        // After one successful load, a refresh with caller 1 sends nothing here, while caller 0 or
        // any other value requests again.
        if (this.mStockHistoryStatusSuccess && type == 1) {
            return;
        }
        LhApiClient.getStockHistoryStatus(LiveViewHelper.getStockCodeUpper(this.mData),"1","0", rsp -> {

            // Ignores the response once the fragment is detached, so views that may be gone are
            // not touched and no result is reported.
            if (!isAdded()) {
                return;
            }
            // Success needs both a success status and a body. A later failed response sets the
            // flag back to false, which also changes what the other callback reports.
            this.mStockHistoryStatusSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (this.mStockHistoryStatusSuccess) {
                StockHistoryStatus stockHistoryStatus = rsp.getData();
                // A null count shows "--"; for example, num 3 renders as 3次.
                String num = stockHistoryStatus.num != null ? stockHistoryStatus.num + "次" : "--";
                setTextView(mSbcsValueTv, num);

                // Both bounds are needed: start 1 and end 5 give 后1-后5, and if either is missing
                // the text is "--".
                String status = stockHistoryStatus.start != null && stockHistoryStatus.end != null ? String.format("后%s-后%s", stockHistoryStatus.start, stockHistoryStatus.end) : "--";
                setTextView(mCcqValueTv, status);

                final Double profitText = stockHistoryStatus.getProfit();
                StockUtils.bindPercentText(mJsyValueTv, profitText, "--");
            }
            // Reports the combined flag, so a failure here still reports true if the details
            // request had succeeded.
            if (callback != null) {
                callback.onResult(tabIndex, this.mStockHistoryStatusSuccess || this.mStockOnListDetailsSuccess);
            }

        });

    }

    private void queryStockOnListDetails(final int type) {
        if (this.mData == null) {
            return;
        }
        if (this.mStockOnListDetailsSuccess && type == 1) {
            return;
        }
        LhApiClient.getStockOnListDetails(LiveViewHelper.getStockCodeUpper(this.mData), rsp -> {
            if (!isAdded()) {
                return;
            }
            // Unlike the history request, an empty list counts as failure here, so caller 1 keeps
            // re-requesting until some entry is returned.
            this.mStockOnListDetailsSuccess = rsp.isSuccess() && rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list);
            if(mStockOnListDetailsSuccess) {
                List<StockOnListDetails.Info> infoList = rsp.getData().list;
                if(CommonUtil.isNotEmptyCollection(infoList)) {
                    // The last element of the list is the one shown; for a three-item list the row
                    // is filled from index 2.
                    StockOnListDetails.Info info = infoList.get(infoList.size() - 1);
                    if (info == null) {
                        return;
                    }
                    setTextView(mSbDateTv, info.date, "--");
                    // info.getZdf() sets the colour of the price and also supplies the change text
                    // and its colour.
                    StockListTextBinder.setPriceWithChangeColor(mActivity, mSpValueTv, info.close, 2, info.getZdf());
                    StockListTextBinder.setValueWithColor(mActivity, mZfValueTv, info.getZdf(), info.getZdf(), info.getZdf());
                    mHslValueTv.setText(StockUtils.formatPercentOrDefault(info.getHsl(), "--"));
                    mCjeValueTv.setText(StockUtils.formatValueOrDefault2(info.tradeAmount, 2, "--"));
                    StockOnListDetails.Info.ReasonMap map = info.reasonMap;
                    // Only reason0 of reasonMap is shown; a null map or null reason0 puts "--"
                    // after the label.
                    mSbReasonTv.setText(String.format("上榜理由：%s", map != null && map.reason0 != null ? map.reason0 : "--"));
                }
            }
            if (callback != null) {
                callback.onResult(tabIndex, this.mStockHistoryStatusSuccess || this.mStockOnListDetailsSuccess);
            }

        });
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_lhb_fragment;
    }

    @Override
    public void initView(View rootView) {
        mHoldLayout = rootView.findViewById(MarketIds.mHoldLayout);
        mTitleTv = rootView.findViewById(MarketIds.mTitleTv);
        mMoreTv = rootView.findViewById(MarketIds.mMoreTv);
        mSbcsValueTv = rootView.findViewById(MarketIds.mSbcsValueTv);
        mCcqValueTv = rootView.findViewById(MarketIds.mCcqValueTv);
        mJsyValueTv = rootView.findViewById(MarketIds.mJsyValueTv);
        mSbcsTv = rootView.findViewById(MarketIds.mSbcsTv);
        mCcqTv = rootView.findViewById(MarketIds.mCcqTv);
        mJsyTv = rootView.findViewById(MarketIds.mJsyTv);
        guideline = rootView.findViewById(MarketIds.guideline);
        mZjsbTv = rootView.findViewById(MarketIds.mZjsbTv);
        mSbDateTv = rootView.findViewById(MarketIds.mSbDateTv);
        mSpTv = rootView.findViewById(MarketIds.mSpTv);
        mSpValueTv = rootView.findViewById(MarketIds.mSpValueTv);
        mZfTv = rootView.findViewById(MarketIds.mZfTv);
        mZfValueTv = rootView.findViewById(MarketIds.mZfValueTv);
        mHslTv = rootView.findViewById(MarketIds.mHslTv);
        mHslValueTv = rootView.findViewById(MarketIds.mHslValueTv);
        mCjeTv = rootView.findViewById(MarketIds.mCjeTv);
        mCjeValueTv = rootView.findViewById(MarketIds.mCjeValueTv);
        mSbReasonTv = rootView.findViewById(MarketIds.mSbReasonTv);
        // 前往龙虎榜
        mMoreTv.setOnClickListener(view -> {
            // The fallback page address is built from the stock code at click time, so it follows
            // whatever mData is current.
            String url = "http://static.market-h5.example/h5/data_products/index.html#/stock?innerCode="
                    + LiveViewHelper.getStockCodeUpper(this.mData);
            // A configured entry goes through UserPrivilegeUtil.handleFunctionClick; when there is
            // no entry, the built address opens directly through UrlOpener.
            Function function = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.STOCK_LHB);
            if(function != null){
                String link = function.link;
                if(TextUtils.isEmpty(function.link)){
                    // This writes into the shared function map entry for this click only; the
                    // configured link is put back afterwards.
                    function.link = url;
                }
                UserPrivilegeUtil.handleFunctionClick(function);
                function.link = link;
            }else {
                UrlOpener.open(url);
            }
        });
    }

    @Override
    public void setActiveState(boolean isActive) {
        super.setActiveState(isActive);
    }

    @Override
    public void startRefreshData(final int caller) {
        // The caller code is passed through unchanged; only the value 1 changes behaviour, by
        // skipping requests that already succeeded.
        initData(caller);
    }

    @Override
    public void stopRefreshData() {
    }

}
