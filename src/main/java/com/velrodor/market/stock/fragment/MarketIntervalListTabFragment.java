/*
 * Two-tab container whose children depend on mType. initView builds a pair of child list fragments
 * for TYPE_INDEX, TYPE_ZLBX or TYPE_BLOCK. updateTabView switches between them by detaching the
 * old child and attaching or adding the new one in the shared container. In the index and block
 * variants, the first child passes CompanyInfo results to a single reused block dialog.
 * queryStockIsBx fetches a remote flag once and answers later calls from the cached value.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.article.LhApiClient;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.market.hq.fragment.UPRangeStatsRiseFallFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.core.util.NetworkUtils;

import java.util.List;

/**
 * TAB 容器 + 列表
 */

public class MarketIntervalListTabFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * These values are compared with mType in initView. TYPE_STOCK has no branch there, so that
     * type leaves mFragments null and showFragment does nothing, though the tab callback still
     * fires.
     */
    public static final String TYPE_STOCK = "1";
    public static final String TYPE_INDEX = "2";
    public static final String TYPE_BLOCK = "3";
    public static final String TYPE_ZLBX = "4";
    private UPBaseActivity mActivity;

    private ResultCallback<Integer> mTabSelectCallback;

    private View mLoadingView;

    private TextView[] mFundTabView;
    private MarketBaseFragment[] mFragments;
    /**
     * Stays -1 until the first tab is shown, which lets the first updateTabView(0) pass the
     * same-index check.
     */
    private int mCurrentTabIndex = -1;

    /**
     * -1 means the flag has not been fetched yet. Otherwise it holds the integer the server
     * returned, and only 1 counts as true.
     */
    private int isStockBx = -1;
    private MarketIntervalBlockDialogFragment mIntervalBlockFragment;
    private Bundle bundle;

    /**
     * initView reads the arguments bundle again, and when the bundle is present its "marketData"
     * entry replaces the data set here.
     */
    public static MarketIntervalListTabFragment newInstance(StockQuote data, String type, Bundle bundle) {
        MarketIntervalListTabFragment fragment = new MarketIntervalListTabFragment();
        fragment.mType = type;
        fragment.setData(data);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only warns when the device is offline; no request is made here.
     */
    private void requestData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastBuilder.makeText(mActivity, MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detaching keeps the old child in the manager, so a later attach restores it. isDetached is
     * checked before isAdded because a detached fragment still counts as added. For example, going
     * from tab 0 to 1 the first time detaches 0 and adds 1, and going back detaches 1 and attaches
     * 0. commitAllowingStateLoss lets the switch commit even after state has been saved.
     */
    private void showFragment(int index) {
        if (mFragments != null && mFragments.length != 0) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment oldFragment = mCurrentTabIndex < 0 ? null : mFragments[mCurrentTabIndex];
            Fragment newFragment = mFragments[index];
            if (oldFragment != null && oldFragment != newFragment && oldFragment.isAdded()) {
                ft.detach(oldFragment);
            }
            if (newFragment.isDetached()) {
                ft.attach(newFragment);
            } else if (!newFragment.isAdded()) {
                ft.add(MarketIds.up_market_fragment_container, newFragment);
            }
            ft.commitAllowingStateLoss();
            mCurrentTabIndex = index;
            mFragments[mCurrentTabIndex].setActiveState(true);
        }
    }

    /**
     * The loading view is hidden on every call. Choosing the current tab again returns before the
     * selection, the transaction and the callback.
     */
    private void updateTabView(int index) {
        mLoadingView.setVisibility(View.GONE);
        if (mCurrentTabIndex == index) {
            return;
        }
        for (int i = 0; i < mFundTabView.length; i++) {
            mFundTabView[i].setSelected(i == index);
        }

        showFragment(index);

        if (mTabSelectCallback != null) {
            mTabSelectCallback.onResult(index);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_stock_block_fragment;
    }

    @Override
    public void initView(View view) {
        // Kept so the same arguments reach every child and the block dialog.
        bundle = getArguments();
        if (bundle != null) {
            setData((StockQuote) bundle.getParcelable("marketData"));
        }
        mLoadingView = view.findViewById(MarketIds.mLoadingView);
        mFundTabView = new TextView[]{
                view.findViewById(MarketIds.up_market_fund_tab1),
                view.findViewById(MarketIds.up_market_fund_tab2)
        };
        for (TextView textView : mFundTabView) {
            textView.setOnClickListener(this);
        }

        if (TextUtils.equals(TYPE_INDEX, mType)) {

            UPRangeStatsRiseFallFragment fragment1 = UPRangeStatsRiseFallFragment.newInstance(20000, bundle);

            // Only the first child sends CompanyInfo results to the block dialog.
            fragment1.setCallback(data -> {
                if (data instanceof CompanyInfo) {
                    showBlockDialog(((CompanyInfo) data).items);
                }
            });
            mFragments = new MarketBaseFragment[]{fragment1,
                    UPRangeStatsRiseFallFragment.newInstance(20001, bundle)

            };
        } else if (TextUtils.equals(TYPE_ZLBX, mType)) {
            mFragments = new MarketBaseFragment[]{
                    UPOtherRiseFallFragment.newInstance(10029, bundle),
                    UPOtherRiseFallFragment.newInstance(10030, bundle)
            };
        } else if (TextUtils.equals(TYPE_BLOCK, mType)) {
            // The block type relabels both tabs before it builds its children.
            mActivity.setTextView(mFundTabView[0], MarketStringRes.up_market_stock_money_zlzj_title);
            mActivity.setTextView(mFundTabView[1], MarketStringRes.up_market_stock_money_bxzj_title);

            UPRangeStatsRiseFallFragment fragment1 = UPRangeStatsRiseFallFragment.newInstance(20000, bundle);

            fragment1.setCallback(data -> {
                if (data instanceof CompanyInfo) {
                    showBlockDialog(((CompanyInfo) data).items);
                }
            });

            mFragments = new MarketBaseFragment[]{fragment1, UPOtherRiseFallFragment.newInstance(10029, bundle)};
        }

        updateTabView(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (UPBaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_fund_tab1) {
            updateTabView(0);
        } else if (v.getId() == MarketIds.up_market_fund_tab2) {
            updateTabView(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume.
        requestData();
    }

    //股票列表查询股票Bx
    public void queryStockIsBx(String index, ResultCallback<Boolean> callback) {
        // While the flag is unfetched, a call inside the ClickFilter fast-click window returns
        // without calling the callback. Otherwise the loading view is shown here, and only
        // updateTabView hides it.
        if (isStockBx == -1) {
            if (ClickFilter.isFastClick("queryStockIsBx")) {
                return;
            }
            mLoadingView.setVisibility(View.VISIBLE);
            LhApiClient.isBxStock(index, rsp -> {
                // A response that arrives after the fragment is removed is dropped, and the
                // callback is not called.
                if (!isAdded()) {
                    return;
                }
                // On failure or null data the flag stays -1, so the callback gets false and the
                // next call queries again.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    isStockBx = rsp.getData();
                }
                callback.onResult(isStockBx == 1);
            });
        } else {
            callback.onResult(isStockBx == 1);
        }
    }

    public void setTabSelectCallback(ResultCallback<Integer> callback) {
        mTabSelectCallback = callback;
    }


    /**
     * One dialog instance is reused. It takes the arguments only when created, later calls only
     * replace its list, and it is shown only if it is not already showing.
     */
    public void showBlockDialog(List<CompanyInfo.CompanyItem> dataList) {
        if (mIntervalBlockFragment == null) {
            mIntervalBlockFragment = MarketIntervalBlockDialogFragment.newInstance(dataList);
            mIntervalBlockFragment.setArguments(bundle);
        } else {
            mIntervalBlockFragment.setDataList(dataList);
        }
        if (!mIntervalBlockFragment.isShowing()) {
            mIntervalBlockFragment.show(getChildFragmentManager());
        }
    }

}
