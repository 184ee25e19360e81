/*
 * Shows a stock's yearly gene counts in five text views rendered from HTML string resources.
 * startRefreshData asks CfgBlockRequestBuilder for the gene info of mData. A successful result is
 * cached in mStockGeneData and redrawn if the fragment is attached. initView draws whatever is
 * cached, which is zeros before any data arrives, so a view created after the result still shows
 * it.
 */
package com.velrodor.market.stock.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;

public class MarketStockMoneyGeneFragment extends MarketBaseFragment {

    private TextView mZTTimes;

    private TextView mLXZTDays;

    private TextView mLHBTimes;

    private TextView mDZJYCounts;

    private TextView mDealTimes;

    /**
     * Null until a successful request; it then lives as long as this instance.
     */
    private UPStockGeneInfo mStockGeneData = null;

    private void updateGeneViews() {

        // Each count starts at 0, so a missing ztGene or mainGene block shows 0.
        int ZTtimes = 0;
        int lxzt = 0;
        int LHBtimes = 0;
        int DZJYcounts = 0;
        int ZJCJcounts = 0;
        int YJCJcounts = 0;
        if (mStockGeneData != null && mStockGeneData.ztGene != null) {
            ZTtimes = mStockGeneData.ztGene.yearZTCount;
            lxzt = mStockGeneData.ztGene.yearMaxZTDays;
        }
        if (mStockGeneData != null && mStockGeneData.mainGene != null) {
            LHBtimes = mStockGeneData.mainGene.yearLhbCount;
            DZJYcounts = mStockGeneData.mainGene.yearDzjyCount;
            ZJCJcounts = mStockGeneData.mainGene.yearZjcjCount;
            YJCJcounts = mStockGeneData.mainGene.yearYjcjCount;
        }
        // Html.fromHtml renders the markup that the formatted resource string contains.
        mZTTimes.setText(Html.fromHtml(getString(MarketStringRes.up_market_stock_money_gene_zt_times,ZTtimes)));

        mLXZTDays.setText(Html.fromHtml(getString(MarketStringRes.up_market_stock_money_gene_longest_zt_times,lxzt)));

        mLHBTimes.setText(Html.fromHtml(getString(MarketStringRes.up_market_stock_money_gene_lhb_times,LHBtimes)));

        mDZJYCounts.setText(Html.fromHtml(getString(MarketStringRes.up_market_stock_money_gene_dzjy,DZJYcounts)));

        // One string carries two counts: yearZjcjCount first, then yearYjcjCount.
        mDealTimes.setText(Html.fromHtml(getString(MarketStringRes.up_market_stock_money_gene_zjcj,ZJCJcounts,YJCJcounts)));
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_money_gene;
    }

    @Override
    public void initView(View rootView) {

        mZTTimes = rootView.findViewById(MarketIds.up_market_stock_money_zt_times);

        mLXZTDays = rootView.findViewById(MarketIds.up_market_stock_money_lxzt_days);
        mLHBTimes = rootView.findViewById(MarketIds.up_market_stock_money_gene_lhb_times);
        mDZJYCounts = rootView.findViewById(MarketIds.up_market_stock_money_gene_dzjy_counts);
        mDealTimes = rootView.findViewById(MarketIds.up_market_stock_money_gene_zjcj_counts);

        updateGeneViews();
    }

    @Override
    public void startRefreshData(int caller) {
        if (mData == null) {
            return;
        }
        CfgBlockRequestBuilder.requestStockGeneInfo(getContext(), mData.setCode, mData.code, new QuoteCallback() {
            @Override
            public void onResult(DataCenterResult result) {
                // A failed or empty result leaves the previous cache and views unchanged.
                if (result.isSuccess() && result.getStockGeneInfo() != null) {
                    mStockGeneData = result.getStockGeneInfo();
                    // The cache is stored even while detached, so the next initView shows it.
                    if (isAdded()) {
                        updateGeneViews();
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {

    }
}
