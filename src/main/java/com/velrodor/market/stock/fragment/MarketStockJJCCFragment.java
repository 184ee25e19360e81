/*
 * Shows an institution-holding summary for one stock: four headline values filled from a
 * holding-status query, a child list fragment below them, and a "more" link. Loading starts when a
 * quote first arrives while the fragment is visible, or on a type-1 refresh; both paths refresh
 * the child list and query the status. The query result is combined with the user's
 * login-plus-paid-privilege state and reported to the supplied listener under this fragment's tab
 * index, once from initView and again after every completed query. A failed query leaves
 * queryOrgHoldStatusSuccess false, so a later network recovery retries it.
 */
package com.velrodor.market.stock.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.network.UserApi;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.FunctionKeys;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.stock.StockHoldFund;
import com.velrodor.lh.sdk.entity.stock.StockOrgHoldStatus;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.market.listener.OnResultListener;
import com.velrodor.sdk.market.StockQuote;

/**
 * Create through newInstance; a plain constructor leaves callback null, so nothing is reported,
 * and tabIndex stays 0.
 */
public class MarketStockJJCCFragment extends MarketBaseFragment {
    private FrameLayout contentLayout;
    private UPOtherRiseFallFragment<StockHoldFund.Info> mListFragment;
    private AppCompatTextView mValueTv1, mValueTv2, mValueTv3, mValueTv4;
    private TextView mMoreTv;
    private OnResultListener callback;
    private int tabIndex;
    /**
     * True only after a query returned success with non-null data; a later failed query resets it
     * to false.
     */
    private boolean queryOrgHoldStatusSuccess;
    /**
     * Assigned only in initView, so a login or privilege change after that is not seen until the
     * view is created again.
     */
    private boolean hasPermission;
    public static MarketStockJJCCFragment newInstance(int index, OnResultListener callback) {
        MarketStockJJCCFragment fragment = new MarketStockJJCCFragment();
        fragment.callback = callback;
        fragment.tabIndex = index;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_jjcc_fragment;
    }

    @Override
    public void initView(View view) {
        mMoreTv = view.findViewById(MarketIds.mMoreTv);
        // A function entry's own link wins; the built URL is written into the shared entry only
        // when its link is empty, and only for this click. With no entry, the URL opens directly.
        mMoreTv.setOnClickListener(v -> {
            String url = "https://h5.example/h5/small_amount/goods_interlock/#/FundMarketView/individualShares/" + LiveViewHelper.getStockCodeLower(mData) + "/" + mData.code;
            Function function = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.STOCK_JJCC);
            if (function != null) {
                String link = function.link;
                if (TextUtils.isEmpty(function.link))
                    function.link = url;
                UserPrivilegeUtil.handleFunctionClick(function);
                function.link = link;
            } else {
                UrlOpener.open(url);
            }
        });
        mValueTv1 = view.findViewById(MarketIds.mValueTv1);
        mValueTv2 = view.findViewById(MarketIds.mValueTv2);
        mValueTv3 = view.findViewById(MarketIds.mValueTv3);
        mValueTv4 = view.findViewById(MarketIds.mValueTv4);
        contentLayout = view.findViewById(MarketIds.contentLayout);
        initStockList();
        // Reports with whatever query state is known now; the query callback reports again once
        // the status arrives.
        hasPermission = checkVIPPermission(false);
        if (callback != null) {
            callback.onResult(tabIndex, hasPermission && queryOrgHoldStatusSuccess);
        }
    }

    private void initStockList() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The child list is added with the current quote; its later refreshes are driven through
        // initData.
        mListFragment = UPOtherRiseFallFragment.newInstance(10027);
        mListFragment.setData(mData);
        ft.replace(MarketIds.contentLayout, mListFragment);
        ft.commit();
        mListFragment.setActiveState(true);
    }


    /**
     * Returns false for a logged-out user without asking about privileges; otherwise any paid
     * privilege counts.
     */
    public boolean checkVIPPermission(boolean isPopToast) {
        if (!UserApi.isLoggedIn(AppContextHolder.getContext())) {
            return false;
        }
        return UserPrivilegeUtil.hasAnyPaidPermission();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // ClickFilter drops repeats within 1000 ms under TAG, and calls after the fragment has
        // detached are ignored.
        if (ClickFilter.isFastClick(TAG, 1000L) || !this.isAdded()) {
            return;
        }
        if (!queryOrgHoldStatusSuccess) {
            // Type 3 passes the already-loaded guard in queryOrgHoldStatus, but this branch only
            // runs while the status is still missing.
            queryOrgHoldStatus(3);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // True only on the change from no quote to a quote, e.g. null then quote A; a later change
        // from A to B does not reload.
        boolean firstInit = (mData == null && data != null);
        super.setData(data);
        // If the fragment is not visible yet, loading waits for a startRefreshData(1) call.
        if (firstInit && isVisibleToUser()) {
            initData(1);
        }
    }

    @Override
    public void startRefreshData(int type) {
        // Only type 1 loads; every other refresh type is ignored here.
        if (type == 1) {
            initData(type);
        }
    }

    private void initData(int type) {
        if (mData != null) {
            if (mListFragment != null) {
                mListFragment.startRefreshData(type);
            }
            queryOrgHoldStatus(type);
        }
    }

    private void queryOrgHoldStatus(int type) {
        if (mData == null) {
            return;
        }
        // A type-1 refresh skips the query once the status is loaded; other types, such as the
        // network retry's 3, always query.
        if (queryOrgHoldStatusSuccess && type == 1) {
            return;
        }
        LhApiClient.getStockOrgHoldStatus(mData.code, "1", "100", rsp -> {
            // The response arrives asynchronously, so the fragment may have detached by the time
            // it returns.
            if (!isAdded()) {
                return;
            }
            // A successful response without data counts as failure, so the next network recovery
            // retries.
            queryOrgHoldStatusSuccess = rsp.isSuccess() && (rsp.getData() != null);
            if (queryOrgHoldStatusSuccess) {
                StockOrgHoldStatus orgHoldStatus = rsp.getData();
                setData(orgHoldStatus);
            }
            if (callback != null) {
                callback.onResult(tabIndex, hasPermission && queryOrgHoldStatusSuccess);
            }
        });
    }

    /**
     * Missing fields show "--" and counts gain a 家 or 股 suffix, e.g. all = 12 gives "12家". The two
     * ratio values are coloured by getChangeColor, the two counts by the primary text colour.
     */
    private void setData(StockOrgHoldStatus orgHoldStatus) {
        if (orgHoldStatus != null) {
            mValueTv1.setText(orgHoldStatus.all == null ? "--" : orgHoldStatus.all + "家");
            mValueTv1.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.up_common_text_primary_color));
            mValueTv2.setText(StockUtils.formatPercentOrDefault(orgHoldStatus.getFloatRatio(), "--"));
            mValueTv2.setTextColor(StockUtils.getChangeColor(orgHoldStatus.getFloatRatio()));
            // holdSum goes through intValue before formatting, so any fractional part is dropped.
            mValueTv3.setText(orgHoldStatus.holdSum == null ? "--" : NumberFormatUtil.formatNumber(orgHoldStatus.holdSum.intValue()) + "股");
            mValueTv3.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.up_common_text_primary_color));
            mValueTv4.setText(StockUtils.formatPercentOrDefault(orgHoldStatus.getFloatRatioChange(), "--"));
            mValueTv4.setTextColor(StockUtils.getChangeColor(orgHoldStatus.getFloatRatioChange()));
        }
    }

}
