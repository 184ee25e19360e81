/*
 * Runs the trade panel tabs beside a stock quote, each an UPMarketStockBaseFragment in a
 * MarketFragmentTabHost. initTabs picks one of three pairs of title array and fragments from
 * StockTypeChecker and MarketSessionManager, sets pageType to 0, 1 or 2 to match, wires the host
 * and selects the tab stored for that pageType. The stored tab lives in a static array shared by
 * all instances. This object also serves as the callback for the five-level and ten-level
 * fragments. initTabs must come before the other public methods, because it sets tabHost,
 * fragmentContainer and tabFragments.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.helper.StockTypeChecker;
import com.velrodor.market.stock.fragment.MarketStockBulkFragment;
import com.velrodor.market.stock.fragment.UPMarketStockBaseFragment;
import com.velrodor.market.stock.fragment.UPMarketStockFiveFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTenFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTickFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTransFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.StockQuote;

/**
 * 交易面板管理类
 */
public final class StockTradeTabs implements MarketFragmentTabHost.OnTabChangedListener,
        UPMarketStockFiveFragment.FiveCallback, UPMarketStockTenFragment.TenCallback {
    private final Fragment ownerFragment;
    private final Context context;

    private MarketFragmentTabHost tabHost;
    /**
     * Holds two fragments after initTabs, lined up with tabTitles by index; headers are built from
     * tabTitles, so the title array must have the same length.
     */
    private UPMarketStockBaseFragment[] tabFragments;
    private FrameLayout fragmentContainer;
    private String[] tabTitles;

    private StockQuote stockData;

    /**
     * Orientation is read only in initTabs and passed on by onThousandClick.
     */
    private boolean landscape;

    /**
     * Stored tab index for each pageType, three slots for 0 to 2. It is static so the choice
     * carries across instances, and syncTab reads it.
     */
    private static int[] savedTabs = new int[3];

    private int pageType = 0;

    public StockTradeTabs(@NonNull Fragment fragment) {
        this.ownerFragment = fragment;
        context = fragment.getContext();
    }

    private void initTabViews() {
        // 初始化标签栏
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_trade_tab_item, null);
            ((TextView) tabViews[i].findViewById(MarketIds.up_market_tab_title)).setText(tabTitles[i]);
        }
        tabHost.setupTabs(tabViews);
        // Selects the stored tab without writing savedTabs, which already holds it. No clamping
        // happens here, so a stored index must fit the two-tab list.
        selectTab(savedTabs[pageType]);
    }

    /**
     * Hands the quote only to the visible fragment; other tabs get it when selectTab makes them
     * current.
     */
    private void pushDataToCurrent() {
        Fragment fragment = currentFragment();
        if (fragment instanceof UPMarketStockFiveFragment) {
            ((UPMarketStockFiveFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTickFragment) {
            ((UPMarketStockTickFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTenFragment) {
            ((UPMarketStockTenFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTransFragment) {
            ((UPMarketStockTransFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockBulkFragment) {
            ((MarketStockBulkFragment) fragment).setData(stockData);
        }
    }

    /**
     * Keeps the quote for later switches and refreshes the visible tab; it needs initTabs first
     * because currentFragment reads tabFragments.
     */
    public void setStockData(StockQuote stockData) {
        this.stockData = stockData;
        pushDataToCurrent();
    }

    public void setTabsVisible(boolean isVisible) {
        tabHost.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        fragmentContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Saves first so the choice survives for the next initTabs or syncTab with the same
        // pageType.
        savedTabs[pageType] = tabIndex;
        selectTab(tabIndex);
    }

    public void initTabs(View view, StockQuote stockData) {
        // Special-category quotes use the ten-level and transaction pair when MarketSessionManager
        // is both enabled and available, and otherwise the five-level and tick pair with its own
        // title array. All other quotes also get five-level and tick, but with another title array
        // and pageType 0.
        if (StockTypeChecker.isSpecialCategory(stockData)) {
            if (MarketSessionManager.isEnabled() && MarketSessionManager.isMarketAvailable()) {
                tabTitles = context.getResources().getStringArray(MarketResourceIds.up_market_stock_trade_hs_l2_tab_titles);
                tabFragments = new UPMarketStockBaseFragment[]{UPMarketStockTenFragment.newInstance(this, ChatRoomVisibilityState.isL2InStrictMode(context)),
                        UPMarketStockTransFragment.newInstance(ChatRoomVisibilityState.isL2InStrictMode(context))};
                pageType = 2;
            } else {
                tabTitles = context.getResources().getStringArray(MarketResourceIds.up_market_stock_trade_hs_tab_titles);
                tabFragments = new UPMarketStockBaseFragment[]{UPMarketStockFiveFragment.newInstance(this),
                        new UPMarketStockTickFragment()};
                pageType = 1;
            }
        } else {
            tabTitles = context.getResources().getStringArray(MarketResourceIds.up_market_stock_trade_tab_titles);
            tabFragments = new UPMarketStockBaseFragment[]{UPMarketStockFiveFragment.newInstance(this),
                    new UPMarketStockTickFragment()};
            pageType = 0;
        }

        fragmentContainer = view.findViewById(MarketIds.up_market_stock_trade_fragment);

        tabHost = view.findViewById(MarketIds.up_market_stock_trade_tab);
        tabHost.setBackgroundColor(context.getResources().getColor(ColorRes2.up_common_bg_color));
        // Fragments must be given to the host before initTabViews selects a tab, since selectTab
        // reads the host's current tab.
        tabHost.setup(ownerFragment.getChildFragmentManager(), MarketIds.up_market_stock_trade_fragment, tabFragments);
        tabHost.setOnTabChangedListener(this);

        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        initTabViews();
    }

    @Override
    public boolean shouldShowTenEntrance(@NonNull Context context, @NonNull StockQuote data) {
        // True only in the special-category case where the session is enabled but not available,
        // which is when initTabs fell back to the five-level pair. The ten-level entrance is
        // therefore offered only where the ten-level tab is absent.
        return StockTypeChecker.isSpecialCategory(data) && MarketSessionManager.isEnabled() && !MarketSessionManager.isMarketAvailable();
    }

    @Override
    public void onPriceClick(@NonNull Context context, double price) {
    }

    @Override
    public void onTenClick(@NonNull Context context) {

    }

    @Override
    public void onThousandClick(@NonNull Context context, @NonNull StockQuote data) {
        // Passes the orientation captured in initTabs.
        MarketIntents.openThousand(context, data, landscape);
    }

    /**
     * Marks only the chosen header's title as selected and clears all others.
     */
    private void updateTabSelection(int tabIndex) {
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View tabView = tabHost.getTabView(i);
            if (i == tabIndex) {
                ((TextView) tabView.findViewById(MarketIds.up_market_tab_title)).setSelected(true);
            } else {
                ((TextView) tabView.findViewById(MarketIds.up_market_tab_title)).setSelected(false);
            }
        }
    }

    private Fragment currentFragment() {
        return tabFragments[tabHost.getCurrentTab()];
    }

    /**
     * Needs no type check, unlike the content tabs, because every fragment here is an
     * UPMarketStockBaseFragment.
     */
    public void setActiveState(boolean isActive) {
        for (UPMarketStockBaseFragment fragment : tabFragments) {
            fragment.setActiveState(isActive);
        }
    }

    /**
     * Goes through onTabChanged, which writes back the same saved index and then selects it. It
     * acts only when the host's tab differs from the saved one, for example after another instance
     * changed the shared slot.
     */
    public void syncTab() {
        final int newTab = savedTabs[pageType];
        if (tabHost.getCurrentTab() != newTab) {
            onTabChanged(newTab);
        }
    }

    /**
     * Updates the header state, then switches the host, then pushes data; the push comes last
     * because currentFragment reads the host's current tab.
     */
    private void selectTab(int tab) {
        updateTabSelection(tab);
        tabHost.selectTab(tab);
        pushDataToCurrent();
    }
}
