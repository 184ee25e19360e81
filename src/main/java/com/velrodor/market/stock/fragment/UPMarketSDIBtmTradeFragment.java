/*
 * Hosts the bottom trade tabs and picks their content: when the market session is available and
 * the quote is a special category it shows the ten-level book and the transaction tab, otherwise
 * the five-level book and the tick tab. initTabHost builds the child fragments and tab indicators,
 * and setData rebuilds them when the quote's category changes before pushing the quote to the
 * current tab. updateFragmentData also sets the label and visibility of a shared link view, which
 * onClick turns into a navigation call. The chosen tab index lives in a static field shared by
 * every instance.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.StockTypeChecker;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.StockQuote;

/**
 * SDI底部的盘口与成交标签页
 *
 */
public class UPMarketSDIBtmTradeFragment extends MarketBaseFragment implements MarketFragmentTabHost.OnTabChangedListener, View.OnClickListener {
    /**
     * Static, so the selected tab carries over to every instance, such as the page for the next
     * stock; onActive brings an instance whose tab differs back in line.
     */
    private static int sGlobalBtmTradeTab = 0;

    private MarketFragmentTabHost mTabHost;
    private MarketBaseFragment[] mTabFragments;
    private String[] mTabTitles;
    /**
     * One link view shared by all tabs; its text both labels it and decides in onClick where it
     * leads.
     */
    private TextView enterTenView;

    /**
     * Can run again from setData, replacing the fragment array and the tab indicators.
     */
    private void initTabHost(View view) {
        enterTenView = (TextView) view.findViewById(MarketIds.up_market_sdi_show_ten_hq);

        if (MarketSessionManager.isMarketAvailable() && StockTypeChecker.isSpecialCategory(mData)) {
            mTabTitles = getResources().getStringArray(MarketResourceIds.up_market_stock_trade_hs_l2_tab_titles);

            // The label has its ">" characters removed before display.
            String s = getContext().getResources().getString(MarketStringRes.up_market_stock_ten_view_thousand);
            s = s.replace(">", "");
            enterTenView.setText(s);

            mTabFragments = new MarketBaseFragment[]{new UPMarketSDIBtmTenFragment(), new UPMarketSDIBtmTransFragment()};
        } else {
            mTabTitles = getResources().getStringArray(MarketResourceIds.up_market_stock_trade_hs_tab_titles);
            mTabFragments = new MarketBaseFragment[]{new UPMarketSDIBtmFiveFragment(), new UPMarketSDIBtmTickFragment()};
        }
        mTabHost.setup(getChildFragmentManager(), MarketIds.up_market_sdi_btm_trade_info, mTabFragments);
        mTabHost.setOnTabChangedListener(this);
        // Passes the current active state on to the newly created child fragments.
        setActiveState(mIsActiveState);

        enterTenView.setOnClickListener(this);

        // One indicator per title in the chosen title array, inflated without a parent and handed
        // to the tab host.
        View[] tabIndicators = new View[mTabTitles.length];
        for (int i = 0; i < mTabTitles.length; ++i) {
            tabIndicators[i] = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_sdi_btm_trade_tab_item, null);
            TextView titleView = (TextView) tabIndicators[i].findViewById(MarketIds.up_market_tab_title);
            titleView.setText(mTabTitles[i]);
        }
        mTabHost.setupTabs(tabIndicators);

        // Restores the tab index last chosen in any instance.
        showFragment(sGlobalBtmTradeTab);
    }

    /**
     * Restyles the titles, selects the tab, then pushes data and sets the link view for the tab
     * that is now current.
     */
    private void showFragment(int index) {
        updateTabStatus(index);
        mTabHost.selectTab(index);
        updateFragmentData();
    }

    /**
     * Gives the current tab the stored quote and sets the link view: hidden by default, shown with
     * its detail label on the tick tab, and on the ten-level tab shown only when setCode is 0; the
     * transaction tab gets its label but the view stays hidden.
     */
    private void updateFragmentData() {
        if (mTabFragments == null) {
            return;
        }

        int currentItem = mTabHost.getCurrentTab();

        // Indexes by the host's current tab, so the fragment array must be in the same order as
        // the tabs.
        MarketBaseFragment fragment = mTabFragments[currentItem];
        fragment.setData(mData);

        enterTenView.setVisibility(View.GONE);

        if (fragment instanceof UPMarketSDIBtmTransFragment) {
            enterTenView.setText(getContext().getResources().getString(MarketStringRes.up_market_stock_trans_l2_detail));

        } else if (fragment instanceof UPMarketSDIBtmTickFragment) {
            enterTenView.setText(getContext().getResources().getString(MarketStringRes.up_market_stock_trans_l1_detail));
            enterTenView.setVisibility(View.VISIBLE);

        } else if (fragment instanceof UPMarketSDIBtmTenFragment) {
            String s = getContext().getResources().getString(MarketStringRes.up_market_stock_ten_view_thousand);
            s = s.replace(">", "");
            enterTenView.setText(s);
            if (mData.setCode != 0) {
                enterTenView.setVisibility(View.GONE);
            } else {
                enterTenView.setVisibility(View.VISIBLE);
            }

        } else if (fragment instanceof UPMarketSDIBtmFiveFragment) {

        }
    }

    /**
     * The selected tab gets the larger bold title and a visible indicator; every other tab gets
     * the normal size, regular weight and a hidden indicator.
     */
    private void updateTabStatus(int index) {
        int normalSize = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_size);
        int selectedSize = getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_selected_size);

        for (int i = 0; i < mTabHost.getTabCount(); ++i) {
            View tabView = mTabHost.getTabView(i);
            TextView titleView = (TextView) tabView.findViewById(MarketIds.up_market_tab_title);
            View indicatorView = tabView.findViewById(MarketIds.up_market_tab_indicator);
            if (i == index) {
                titleView.setSelected(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                titleView.setSelected(false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
                titleView.setTypeface(Typeface.DEFAULT);
                indicatorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_sdi_btm_trade_fragment;
    }

    @Override
    public void initView(View view) {
        mTabHost = (MarketFragmentTabHost) view.findViewById(MarketIds.up_market_stock_sdi_btm_trade_tab);
        initTabHost(view);
    }

    @Override
    public void initWithData(View view, @NonNull StockQuote data) {
        super.initWithData(view, data);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Another instance may have changed the shared tab while this one was inactive; switching
        // here keeps them in step.
        if (mTabHost.getCurrentTab() != sGlobalBtmTradeTab) {
            onTabChanged(sGlobalBtmTradeTab);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketIds.up_market_sdi_show_ten_hq) {
            // The displayed text must equal one of the two literals for its branch to run: the
            // first opens transactions with mode 0, the second with mode 1; any other text falls
            // through to MarketIntents.openThousand when the market is available and a quote is
            // stored.
            if (enterTenView.getText() != null) {
                String text = enterTenView.getText().toString();
                if ("查看成交明细".equals(text)) {
                    MarketIntents.openTrans(getContext(), mData, 0);
                    return;
                } else if ("查看逐笔成交".equals(text)) {
                    MarketIntents.openTrans(getContext(), mData, 1);
                    return;
                }
            }
            if (MarketSessionManager.isMarketAvailable()) {
                if (mData != null) {
                    MarketIntents.openThousand(getContext(), mData, false);
                }
            }
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Stores the index globally before showing it, so other instances pick it up.
        sGlobalBtmTradeTab = index;
        showFragment(index);
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        // Before initTabHost has run there are no child fragments to notify.
        if (mTabFragments == null) {
            return;
        }
        for (MarketBaseFragment fragment : mTabFragments) {
            fragment.setActiveState(active);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // Category 0 stands in for no previous quote, so a first quote with category 0 does not
        // rebuild the tabs.
        int oldCategory = mData == null ? 0 : mData.category;
        super.setData(data);
        // data is dereferenced here, so callers must pass a non-null quote; the rebuild needs the
        // root view and is skipped before it exists.
        if (oldCategory != data.category && mRootView != null) {
            initTabHost(mRootView);
        }
        // Runs on every call so the visible tab always receives the newest quote.
        updateFragmentData();
    }
}
