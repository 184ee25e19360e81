/*
 * Shows a stock's trade details on two pages, a tick fragment and a trades fragment, under a
 * header with the current price, change percent and volume. The quote from the "data" intent extra
 * is shared by both fragments and by the header request. While the activity is started, reqHqData
 * requests a quote under tag 0 and repaints the header from the first entry of each successful
 * result; onStop cancels that tag.
 */
package com.velrodor.market.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.fragment.MarketStockTickFragment;
import com.velrodor.market.stock.fragment.MarketStockTransFragment;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 盘口界面成交明细界面
 */
public class MarketTransActivity extends UPBaseActivity implements View.OnClickListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mStockName;
    private TextView mStockChangeRatio;
    private TextView mStockPrice;
    private TextView mStockVol;
    private StockQuote mData;
    /**
     * Index of the page to open first; it is read from the "tab" extra in onCreate and applied
     * once the adapter is set.
     */
    private int mCurrItem = 0;
    private UPMarketMonitorAgent mMonitor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_deal_detail_activity);
        mMonitor = new UPMarketMonitorAgent(MarketTransActivity.this);
        mData = getIntent().getParcelableExtra("data");
        // The "tab" extra picks the starting page: 0 the tick page, 1 the Level-2 trades.
        mCurrItem = getIntent().getIntExtra("tab",0);
        mTabLayout = (UPTabLayout) findViewById(MarketIds.up_market_tab_layout);
        mViewPager = (ViewPager) findViewById(MarketIds.up_market_view_pager);
        mStockName = (TextView)findViewById(MarketIds.up_market_stock_name);
        mStockChangeRatio = (TextView)findViewById(MarketIds.up_market_stock_change_ratio_value);
        mStockPrice = (TextView)findViewById(MarketIds.up_market_stock_price_value);
        mStockVol = (TextView)findViewById(MarketIds.up_market_stock_vol_value);
        mStockName.setText(StockUtil.getStockName(mData));
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    private void initTabAndViewPager(){
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // The tab strip stays hidden even though it is still wired to the pager.
        UPCommonFragment[] fragments = new UPCommonFragment[]{MarketStockTickFragment.instance(mData),
                MarketStockTransFragment.instance(mData)};
        mTabLayout.setVisibility(View.GONE);
        for (int i = 0; i < fragments.length; i++) {
            UPCommonFragment fragment = fragments[i];
            // Each fragment supplies its own tab title. The array order is also the page order
            // that mCurrItem indexes into.
            adapter.addFragment(fragment.getFragmentTitle(this), fragment);
            // Each page loads its list once it is active and started.
            fragment.setActiveState(true);
        }
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both fragments alive while the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(1);
        // setCurrentItem needs the adapter in place, so it comes after setAdapter.
        mViewPager.setCurrentItem(mCurrItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        reqHqData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMonitor != null){
            mMonitor.cancelRequests(0);
        }
    }

    /**
     * Cancelling tag 0 first means a second onStart does not leave an earlier request running
     * beside the new one.
     */
    private void reqHqData(){
        if (mMonitor != null && mData != null){
            QuoteRequest2 request = new QuoteRequest2(mData.setCode,mData.code);
            mMonitor.cancelRequests(0);
            mMonitor.requestType6(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Results can arrive after finish() was called, and the views are then left
                    // untouched.
                    if (isFinishing()){
                        return;
                    }
                    // Only a successful result with at least one quote updates the header;
                    // anything else keeps the previous values.
                    if (result.isSuccess() && result.getPrimaryList() != null && result.getPrimaryList().size() > 0) {
                        StockQuote stockQuote = result.getPrimaryList().get(0);
                        int textColor;
                        // A change that compares equal to 0 uses the primary text color. Otherwise
                        // StockColor picks the color from the sign of the change, and the price
                        // shares that color.
                        if (DoubleUtils.compare(stockQuote.changeValue, 0.0) == 0){
                            textColor = ContextCompat.getColor(MarketTransActivity.this, ColorRes2.up_common_text_primary_color);
                        }else {
                            textColor = StockColor.getColorForValue(MarketTransActivity.this,stockQuote.changeValue);
                        }

                        mStockChangeRatio.setTextColor(textColor);
                        mStockChangeRatio.setText(StockUtils.formatChangePercent(stockQuote.changeRatio, stockQuote.changeValue));
                        mStockPrice.setTextColor(textColor);
                        mStockPrice.setText(NumberFormatUtil.formatPrice(stockQuote.nowPrice, stockQuote.precise));
                        mStockVol.setText(NumberFormatUtil.formatVolume(stockQuote.totalShares));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.up_market_back_btn) {
            finish();
        }
    }
}
