/*
 * Builds and runs the content tab strip below a stock quote. initTabs picks the tab fragments and
 * a page-type index from the quote's category, set code, sub-category and code, then wires them
 * into a MarketFragmentTabHost and draws the tab headers. The chosen tab for each page type is
 * kept in a static array, so the choice outlives this object and is shared by every instance with
 * the same page type. Every selection, whether it comes from the host callback, syncTab or the
 * first build, goes through activateTab. activateTab restyles the headers, switches the host,
 * pushes the quote to the visible fragment and sets whether the activity's pager may swipe.
 * initTabs must run before the other public methods, because it sets tabHost and tabFragments.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.RefreshableFragment;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketBaseWebFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.fragment.MarketStockConstituentDetailFragment;
import com.velrodor.market.stock.fragment.MarketStockConstituentFragment;
import com.velrodor.market.stock.fragment.MarketStockFundNewFragment;
import com.velrodor.market.stock.fragment.MarketStockMoneyFragment;
import com.velrodor.market.stock.fragment.MarketStockNewsFragment;
import com.velrodor.market.stock.fragment.MarketStockWebFragment;
import com.velrodor.market.subject.MarketSubjectChangeFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * 行情个股-内容区Fragment管理和搭建
 */
public final class StockFragmentTabs implements MarketFragmentTabHost.OnTabChangedListener {
    /**
     * Owner whose child fragment manager hosts the tab fragments and whose activity is cast to
     * MarketStockActivity in activateTab.
     */
    private final Fragment ownerFragment;
    /**
     * Captured once in the constructor, so the owner should already be attached; it is used for
     * every resource lookup and inflation.
     */
    private final Context context;

    private MarketFragmentTabHost tabHost;
    /**
     * Parallel to tabTitles: index i of both arrays describes the same tab, and both are replaced
     * together in initTabs.
     */
    private Fragment[] tabFragments;
    private String[] tabTitles;

    private StockQuote stockData;

    /**
     * Index into selectedTabs chosen by initTabs, from 0 to 11; stocks classified alike share one
     * remembered selection.
     */
    private int pageType = 0;

    /**
     * Remembered tab index for each page type, one slot for each pageType value 0 to 11. Because
     * it is static it survives this object, and syncTab reads it to follow a choice made by
     * another instance.
     */
    private static int[] selectedTabs = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // 下次搭建页签时需要默认选中的页签标识，使用一次后清空
    private static String pendingTabKey = null;

    public StockFragmentTabs(@NonNull Fragment fragment) {
        this.ownerFragment = fragment;
        this.context = fragment.getContext();
    }

    /**
     * Stored until the next initTabs, where selectPendingTab reads it and clears it whether or not
     * a tab matched.
     */
    public static void setPendingTabKey(@NonNull String key) {
        pendingTabKey = key;
    }

    /**
     * Restyles every header: the selected one gets the larger selected text size in bold, and the
     * others get the normal size and plain face. The underline indicator shows only on the
     * selected header and only when there are at least two tabs, so a single tab never shows one.
     */
    private void updateTabStyles(int tabIndex) {
        int textSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_size);
        int textSizeSelected = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_selected_size);

        int tabCount = tabHost.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabHost.getTabView(i);
            TextView titleView = tabView.findViewById(MarketIds.up_market_tab_title);
            View indicatorView = tabView.findViewById(MarketIds.up_market_tab_indicator);
            if (i == tabIndex) {
                titleView.setSelected(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSelected);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                indicatorView.setVisibility(tabCount > 1 ? View.VISIBLE : View.GONE);
            } else {
                titleView.setSelected(false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                titleView.setTypeface(Typeface.DEFAULT);
                indicatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one header per fragment with its title, hands the views to the host and activates
     * the remembered tab. It relies on initTabs having already clamped selectedTabs[pageType] to a
     * valid index.
     */
    private void buildTabViews() {
        View[] tabViews = new View[tabFragments.length];
        for (int i = 0; i < tabFragments.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_trend_tab_item, null);
            ((TextView) tabViews[i].findViewById(MarketIds.up_market_tab_title)).setText(tabTitles[i]);

            // 只有两个标签，自定义tip宽度
            if (tabFragments.length == 2) {
                // The layout params are cast to RelativeLayout.LayoutParams, so the indicator's
                // parent in the item layout must be a RelativeLayout.
                int margin = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_factor_2_tab_indicator_margin);
                View indicatorView = tabViews[i].findViewById(MarketIds.up_market_tab_indicator);
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).leftMargin = margin;
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).rightMargin = margin;
            }
        }
        // With eight or more tabs the host gets the scrollable setup with 7 and the screen width;
        // with seven or fewer, all headers go into the fixed strip.
        if (tabViews.length > 7) {
            tabHost.setupScrollableTabs(tabViews, 7, DisplayUtils.getScreenWidth(context));
        } else {
            tabHost.setupTabs(tabViews);
        }
        activateTab(selectedTabs[pageType]);
    }

    /**
     * Turns the pending key into a fragment class, plus a news type for the notice and research
     * keys, then writes the matching tab's index into selectedTabs[pageType]. It needs pageType
     * and tabFragments to be set already. An unknown key, or a key with no matching tab, leaves
     * the remembered selection unchanged.
     */
    private void selectPendingTab() {
        Class cls = null;
        int tab = 0;
        if (pendingTabKey != null) {
            if ("money".equals(pendingTabKey)) {
                cls = MarketStockFundNewFragment.class;
            } else if ("component".equals(pendingTabKey)) {
                cls = MarketStockConstituentFragment.class;
            } else if ("notice".equals(pendingTabKey)) {
                cls = MarketStockNewsFragment.class;
                tab = MarketStockNewsFragment.NEWS_TYPE_NOTICE;
            } else if ("research".equals(pendingTabKey)) {
                cls = MarketStockNewsFragment.class;
                tab = MarketStockNewsFragment.NEWS_TYPE_RESEARCH;
            }
        }
        // Cleared before matching so the key is used at most once, even when no tab fits.
        pendingTabKey = null;
        if (cls == null) {
            return;
        }
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i].getClass() == cls) {
                // News tabs must also match the news type, and this branch has no break, so when
                // several tabs match the last one wins. Other classes stop at the first match.
                if (cls == MarketStockNewsFragment.class) {
                    if (((MarketStockNewsFragment) tabFragments[i]).getNewsType() == tab) {
                        selectedTabs[pageType] = i;
                    }
                } else if (cls == MarketStockWebFragment.class) {
                    if (((MarketStockWebFragment) tabFragments[i]).getWebType() == tab) {
                        selectedTabs[pageType] = i;
                    }
                } else {
                    selectedTabs[pageType] = i;
                    break;
                }
            }
        }
    }

    /**
     * Only the visible fragment receives the quote; other tabs get the latest stockData when
     * activateTab later makes them current. Fragments of neither base type are left untouched, and
     * an empty tab list yields null and does nothing.
     */
    private void pushDataToCurrent() {
        Fragment fragment = currentFragment();
        if (fragment instanceof MarketBaseFragment) {
            ((MarketBaseFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketBaseWebFragment) {
            ((MarketBaseWebFragment) fragment).setData(stockData);
        }
    }

    public void clearTabs() {
        tabHost.removeAllFragments();
    }

    @Override
    public void onTabChanged(int tabIndex) {
        selectTab(tabIndex);
    }

    /**
     * Returns early on an empty list, which also covers the case where initTabs hid the tab
     * layout. Styling and the host switch come before pushDataToCurrent because currentFragment
     * reads the host's current tab.
     */
    private void activateTab(int tabIndex) {
        if (tabFragments == null || tabFragments.length == 0) {
            return;
        }
        updateTabStyles(tabIndex);
        tabHost.selectTab(tabIndex);

        pushDataToCurrent();

        // The owner's activity must be a MarketStockActivity or this cast throws; a detached owner
        // gives null, and only the pager step is skipped.
        MarketStockActivity activity = (MarketStockActivity) ownerFragment.getActivity();
        if (activity != null) {
            if (activity.getViewPager() != null) {
                if (tabFragments[tabIndex] instanceof MarketStockWebFragment) {
                    MarketStockWebFragment fragment = (MarketStockWebFragment)tabFragments[tabIndex];
                    // 网页类型为2或3时禁止左右滑动页面
                    activity.getViewPager().setCanScroll(fragment.getWebType() != MarketStockWebFragment.WEB_TYPE_F10 && fragment.getWebType() != MarketStockWebFragment.WEB_TYPE_TCXQ);
                } else if (tabFragments[tabIndex] instanceof MarketStockFundNewFragment) {
                    // The fund tab also locks the pager, while every other tab type re-enables
                    // swiping, so leaving a locked tab restores it.
                    activity.getViewPager().setCanScroll(false);
                } else {
                    activity.getViewPager().setCanScroll(true);
                }
            }
        }
    }

    /**
     * Keeps the quote for later tab switches and refreshes the visible tab now; initTabs must come
     * first because currentFragment reads tabFragments.
     */
    public void setStockData(StockQuote stockData) {
        this.stockData = stockData;
        pushDataToCurrent();
    }

    /**
     * Chooses the tabs and pageType with a first-match chain over the quote fields, so branch
     * order matters; for example, category 17 is tested before any set-code check. In that branch
     * the fund tab is left out when subCategory is 3019, or when subCategory is 4006 with setCode
     * 7. A quote that falls through every branch, or through every inner test of the isType01
     * branch, gets no tabs and keeps the previous pageType.
     */
    public void initTabs(View view, StockQuote stockData) {
        this.stockData = stockData;
        ArrayList<Fragment> tabList = new ArrayList<>();
        // 与Fragment对应的标识
        if (stockData.category == 17) {
            if ((this.stockData.subCategory != 4006 || this.stockData.setCode != 7)
                    && this.stockData.subCategory != 3019) {
                tabList.add(new MarketStockFundNewFragment());
            }
            tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
            pageType = 5;
        } else if (stockData.category == 9) {
            tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
            pageType = 6;
        } else if (MarketCodes.isType01(stockData.setCode)) {
            if (stockData.category == 5) {
                if (stockData.setCode == 1 && "000001".equals(stockData.code)) {
                    tabList.add(MarketSubjectChangeFragment.instance(true));
                    tabList.add(new MarketStockConstituentFragment());
                    tabList.add(MarketStockWebFragment.newInstance(MarketStockWebFragment.WEB_TYPE_DXJL, stockData));
                    pageType = 8;
                } else if (stockData.setCode == 0 && ("399001".equals(stockData.code) || "399006".equals(stockData.code))) {
                    tabList.add(new MarketStockConstituentFragment());
                    tabList.add(MarketStockWebFragment.newInstance(MarketStockWebFragment.WEB_TYPE_DXJL, stockData));
                    pageType = 9;
                } else {
                    if (StockTagHelper.isMajorIndex(stockData)) {
                        tabList.add(new MarketStockConstituentFragment());
                    }
                    pageType = 10;
                }
            } else if (MarketCodes.isQuoteMarket(stockData.category)) {
                tabList.add(new MarketStockFundNewFragment());
                tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
                pageType = 1;
            } else if (StockUtil.isIndexLike(stockData.category, stockData.origCategory)) {
                tabList.add(new MarketStockConstituentFragment());
                pageType = 2;
            }
        } else if (stockData.setCode == 2) {
            tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
            pageType = 3;
        } else if (MarketCodes.isType202122(stockData.category)) {
            tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
            pageType = 4;
        } else if (stockData.setCode == 69) {
            tabList.add(MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stockData));
            pageType = 4;
        } else if (stockData.setCode == 47) {
            if (stockData.subCategory == 3006 && !TextUtils.isEmpty(stockData.relatedBlockId)) {
                tabList.add(new MarketStockConstituentFragment());
            }
            pageType = 7;
        } else if (stockData.category == 23) {
            pageType = 11;
        } else if (stockData.setCode == 7) {
            pageType = 0;
        } else if (stockData.category != 15) {
            pageType = 0;
        }

        ArrayList<String> tabTitles = new ArrayList<>(tabList.size());
        // Every tab fragment must be a RefreshableFragment, or this cast throws
        // ClassCastException.
        for (Fragment fragment : tabList) {
            tabTitles.add(((RefreshableFragment)fragment).getFragmentTitle(context));
        }

        this.tabTitles = tabTitles.toArray(new String[0]);
        this.tabFragments = tabList.toArray(new Fragment[0]);

        // Runs before the stored index is clamped, so a pending choice is bounded like any other.
        selectPendingTab();
        tabHost = view.findViewById(MarketIds.up_market_tab_host);
        LinearLayout tabHostLayout = view.findViewById(MarketIds.up_market_tab_host_layout);
        tabHost.setup(ownerFragment.getChildFragmentManager(), MarketIds.up_market_tab_content, tabFragments);
        tabHost.setOnTabChangedListener(this);

        // With no tabs the strip is hidden and no headers are built, so no tab is activated for
        // this stock.
        if (tabFragments.length == 0) {
            tabHostLayout.setVisibility(View.GONE);
        } else {
            tabHostLayout.setVisibility(View.VISIBLE);
            // Clamps a stale index left by a stock with more tabs: a saved 2 with only one tab
            // becomes 0.
            selectedTabs[pageType] = Math.min(selectedTabs[pageType], tabFragments.length - 1);
            buildTabViews();
        }
    }

    /**
     * The host's current tab is used directly as an array index, so it must stay within
     * tabFragments.
     */
    private Fragment currentFragment() {
        if (tabFragments.length > 0) {
            return tabFragments[tabHost.getCurrentTab()];
        } else {
            return null;
        }
    }

    /**
     * Passes the active flag to every tab, not just the current one; fragments that are not
     * RefreshableFragment are skipped.
     */
    public void setActive(boolean isActive) {
        for (Fragment fragment: tabFragments) {
            if (fragment instanceof RefreshableFragment) {
                ((RefreshableFragment) fragment).setActiveState(isActive);
            }
        }
    }

    /**
     * Realigns with selectedTabs[pageType], which another instance sharing the static array may
     * have changed. The index is clamped to the last tab, and Math.max keeps it at 0 for an empty
     * list; for example, a saved 3 with two tabs gives 1.
     */
    public void syncTab() {
        final int newTab = Math.min(selectedTabs[pageType], Math.max(tabFragments.length - 1, 0));
        if (tabHost.getCurrentTab() != newTab) {
            selectTab(newTab);
        }
    }

    /**
     * Records the choice before activating it, so syncTab and the next initTabs restore it.
     */
    private void selectTab(int tab) {
        selectedTabs[pageType] = tab;
        activateTab(tab);
    }
}
