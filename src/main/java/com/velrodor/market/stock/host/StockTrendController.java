/*
 * Runs the stock trend chart area: a tab strip whose tabs map by index to six chart fragments (two
 * minute, four K-line), where the last tab opens a popup of options that set that tab's K-line
 * type. The chosen tab and popup option sit in static fields, so a new controller opens where the
 * last one left off, and a name given to setPendingTab is resolved on the next bindView. Stock
 * data comes in through setStockData and goes only to the fragment that is showing. Chart and
 * index callbacks are handled here and passed on to StockTrendCallback. bindView must run before
 * any method that reads tabHost, tabTitles or moreTabIndex.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UrlMacroUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.stock.fragment.MarketStockHandicapFragment;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketStockTrendLongClickView;
import com.velrodor.market.view.UPMarketQXDetailDialog;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.base.util.DisplayUtils;

import app.chart.BitmapLoader;

import java.util.List;

/**
 * Acts as the tab listener, popup click handler, chart view callback and index host callback all
 * at once, so the fragments and MarketStockIndexHost report back to one object.
 */
public final class StockTrendController implements MarketFragmentTabHost.OnTabChangedListener, View.OnClickListener, UPMarketUIStockTrendView.Callback, MarketStockIndexHost.HostCallback {

    /**
     * Index of the tab last switched to, shared by every instance; it must be set before selectTab
     * runs, because selectTab styles the tab strip from this value rather than from its argument.
     */
    private static int savedTab;
    /**
     * Popup option last picked (-1 when none), shared across instances and copied into
     * currentOption by the constructor.
     */
    private static int selectedOption = -1;
    /**
     * Tab name set through setPendingTab and consumed once by restoreSavedTab during bindView.
     */
    private static String pendingTab;
    private final boolean isLandscape;
    private final MarketStockIndexHost indexHost;
    private final Context context;
    private StockQuote stockData;
    private double holdCost;
    /**
     * Kept across recreation through saveState and restoreState under the "mask_data" key.
     */
    private StockQuote maskData;
    /**
     * Option shown on the more tab's title, or -1 when the title shows its default text;
     * updateTabTitle is the only place that changes it after construction, and applyKLineType
     * reads it.
     */
    private int currentOption;
    /**
     * Always the last tab index (tabTitles.length - 1), set in bindView.
     */
    private int moreTabIndex;
    private String[] tabTitles;
    private String[] minuteOptions;
    private CommonPopupWindow popupWindow;
    private MarketFragmentTabHost tabHost;
    private MarketStockTrendLongClickView longClickView;
    /**
     * Click handler for the tool buttons that setToolIcons builds; each button's tag holds its
     * UPConfigIconInfo.
     */
    private final View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null) {
                // setToolIcons calls setTag twice, and the second call replaces the URL string
                // with the config object, so this cast sees an UPConfigIconInfo.
                UPConfigIconInfo iconInfo = (UPConfigIconInfo) view.getTag();
                if (iconInfo == null || TextUtils.isEmpty(iconInfo.url)) {
                    return;
                }
                String linkUrl = iconInfo.url;
                // Macros are filled from the current stock, or from 0 and an empty code when no
                // stock data has arrived yet.
                if (UrlMacroUtil.containsMacro(linkUrl)) {
                    linkUrl = UrlMacroUtil.expandMacros(context, linkUrl, stockData == null ? 0 : stockData.setCode, stockData == null ? "" : stockData.code, null);
                }
                // A loginStatus of 1 sends the link through the login flow first; any other value
                // opens it directly.
                if (iconInfo.loginStatus == 1) {
                    RouterUtil.openSimLoginThen(context, linkUrl);
                } else {
                    UrlOpener.open(context, linkUrl);
                }
            }
        }
    };
    /**
     * Tab index i shows fragments[i]: indices 0 and 1 are minute charts, and 2 to 5 are K-line
     * charts, which isKLineTab, getCategory and showChipFragment all rely on. Each fragment gets
     * this controller as its callback.
     */
    private MarketBaseFragment[] fragments = new MarketBaseFragment[]{MarketStockMinuteFragment.newInstance(1, this),
            MarketStockMinuteFragment.newInstance(5, this),
            MarketStockKLineFragment.newInstance(1, this),
            MarketStockKLineFragment.newInstance(2, this),
            MarketStockKLineFragment.newInstance(3, this),
            MarketStockKLineFragment.newInstance(4, this)};
    private View toolsScrollView;
    /**
     * Click handler for the popup option rows; each row's tag is its option index, set in
     * showMinuteOptionPopup.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stored in the static field so the choice outlives this controller; updateTabTitle
            // then copies it into currentOption before any refresh reads it.
            selectedOption = (Integer) v.getTag();
            dismissPopup();
            updateTabTitle(selectedOption);
            // Already on the more tab: close interval statistics and reload the same fragment, so
            // applyKLineType picks up the new option.
            if (isMoreTab(tabHost.getCurrentTab())) {
                MarketBaseFragment fragment = getFragment();
                if (fragment instanceof MarketStockKLineFragment) {
                    ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
                }
                refreshCurrentFragment();
                pushDataToFragment();
            } else {
                // Coming from another tab: switchTab records the more tab as savedTab and selects
                // it, and selection also triggers the refresh.
                switchTab(moreTabIndex);
            }
        }
    };
    private StockTrendCallback callback;
    private final Fragment parentFragment;

    /**
     * Only wires collaborators here; views are attached later in bindView. Field initializers,
     * including the six fragments, run before this body.
     */
    public StockTrendController(Fragment fragment, StockTrendCallback callback) {
        this.parentFragment = fragment;
        // Starts from the last option chosen by any controller instance.
        this.currentOption = selectedOption;
        this.callback = callback;
        this.context = fragment.getContext();
        this.isLandscape = StockTagHelper.isStockLandActivity(context);
        indexHost = new MarketStockIndexHost(context, this);
    }

    /**
     * Dropping the reference after dismiss means the next popup is always built fresh by
     * showMinuteOptionPopup.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private View getMoreTabView() {
        return tabHost.getTabView(moreTabIndex);
    }

    /**
     * Inflates one tab view per title and installs them on the tab host. Only the last (more) tab
     * shows the extra indicator view that signals its popup.
     */
    private void buildTabs() {
        View[] tabViews = new View[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context)
                    .inflate(MarketLayoutRes.up_market_stock_trend_tab_item, null);
            ((TextView) tabViews[i].findViewById(MarketIds.up_market_tab_title)).setText(tabTitles[i]);
            if (isMoreTab(i)) {
                tabViews[i].findViewById(MarketIds.up_market_tab_more).
                        setVisibility(View.VISIBLE);
            }
        }
        tabHost.setupTabs(tabViews);
        // Reopens the saved tab, which restoreSavedTab may just have replaced with a pending
        // request.
        selectTab(savedTab);
    }

    /**
     * Relies on the fragments array order, where every index from 2 up holds a K-line fragment.
     */
    private boolean isKLineTab() {
        int i = tabHost.getCurrentTab();
        return i >= 2;
    }

    private void refreshCurrentFragment() {
        refreshFragment(false);
    }

    // Maps a requested tab name to its tab index, then clears the request
    private void restoreSavedTab() {
        // Names other than "minute" and "day" leave savedTab at its previous value, and the
        // request is still cleared below.
        if (pendingTab != null) {
            if ("minute".equals(pendingTab)) {
                savedTab = 0;
            } else if ("day".equals(pendingTab)) {
                savedTab = 2;
            }
        }
        // Cleared in every case, so a request affects only the next bindView.
        pendingTab = null;
    }

    /**
     * Builds and shows the full-screen option popup for the more tab. Touching the shaded backdrop
     * reaches onClick and dismisses it, and picking a row reaches tabClickListener.
     */
    private void showMinuteOptionPopup() {
        View contentView = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_minute_popup_view, null);
        contentView.findViewById(MarketIds.up_market_shader_view).setOnClickListener(this);
        TextView[] titles = new TextView[]{
                (TextView) contentView.findViewById(MarketIds.up_market_title_1),
                (TextView) contentView.findViewById(MarketIds.up_market_title_2),
                (TextView) contentView.findViewById(MarketIds.up_market_title_3),
                (TextView) contentView.findViewById(MarketIds.up_market_title_4),
                (TextView) contentView.findViewById(MarketIds.up_market_title_5),
                (TextView) contentView.findViewById(MarketIds.up_market_title_6)
        };
        // Assumes minuteOptions has at least six entries, one per title view; the row matching
        // currentOption is drawn as selected.
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTag(i);
            titles[i].setText(minuteOptions[i]);
            titles[i].setOnClickListener(tabClickListener);
            if (i == currentOption) {
                titles[i].setSelected(true);
            }
        }
        View anchorView = getMoreTabView();
        // Measured up front so that, in landscape, the popup height is known before the popup is
        // placed above the tab.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        ViewGroup.LayoutParams contentParams = contentView.findViewById(MarketIds.up_market_content_view).getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) contentParams;
        // Positions the panel so its two-thirds point sits under the centre of the more tab. For
        // example, a tab at x 600 with width 120 and a 300 px panel gives 600 + 60 - 200 = 460.
        marginParams.leftMargin = location[0] + anchorView.getWidth() / 2 - contentParams.width * 2 / 3;
        popupWindow = new CommonPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(MarketStyles.UPCommonPopupWindowFadeAnimStyle);
        // In portrait the popup drops below the tab. In landscape the panel is lifted by its own
        // measured height so it sits above the tab, with a background meant for that direction.
        if (!isLandscape) {
            popupWindow.showAsDropDown(anchorView);
        } else {
            marginParams.topMargin = location[1] - contentView.getMeasuredHeight();
            contentView.findViewById(MarketIds.up_market_content_view).setBackgroundResource(MarketDrawableIds.up_market_stock_bottom_more_pop_bg);
            popupWindow.showAtLocation(anchorView, 0, 0, 0);
        }
    }

    /**
     * Gives the current fragment the latest stock data and hold cost; fragments of other types get
     * nothing.
     */
    private void pushDataToFragment() {
        MarketBaseFragment fragment = getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setData(stockData);
            ((MarketStockMinuteFragment) fragment).setHoldCost(holdCost);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setData(stockData);
            ((MarketStockKLineFragment) fragment).setHoldCost(holdCost);
        }
    }

    @Override
    public StockQuote getMaskData() {
        return maskData;
    }

    public int getTabHostTop() {
        return tabHost.getTop();
    }

    /**
     * Reopens the saved tab, or refreshes it in place if it is already showing. Example: savedTab
     * is the more tab, it is showing and the option has not changed, so only a plain refresh runs.
     * If the option changed, switchTab reselects the tab and restyles it.
     */
    public void toggleMoreTab() {
        // True when the tab on screen is the one recorded in savedTab.
        boolean isCurrentlyMinute = tabHost.getCurrentTab() == savedTab;
        boolean sameOption = false;
        if (isMoreTab(savedTab)) {
            sameOption = currentOption == selectedOption;
            if (isCurrentlyMinute && sameOption) {
                refreshCurrentFragment();
                return;
            }
        } else if (isCurrentlyMinute) {
            refreshFragment(true);
            return;
        }
        switchTab(savedTab);
    }

    public void resetTabs() {
        tabHost.removeAllFragments();
    }

    /**
     * Tab 2 holds the first K-line fragment, so the check below passes once the switch is done.
     */
    public void showChipFragment() {
        switchTab(2);
        if (getFragment() instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) getFragment()).showCMFB();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the popup's shaded backdrop is handled; the long-click view also registers this
        // listener but matches no branch here.
        if (v.getId() == MarketIds.up_market_shader_view) {
            dismissPopup();
        }
    }

    @Override
    public void onClickIndexName(boolean isMain, int index) {
        indexHost.showChooseDialog(isMain, index);
    }

    /**
     * Tells every minute and K-line fragment that settings changed, not only the one on screen.
     */
    @Override
    public void refreshFragment() {
        for (MarketBaseFragment fragment : fragments) {
            if (fragment instanceof MarketStockMinuteFragment) {
                ((MarketStockMinuteFragment) fragment).onSettingChanged();
            } else if ((fragment instanceof MarketStockKLineFragment)) {
                ((MarketStockKLineFragment) fragment).onSettingChanged();
            }
        }
    }

    @Override
    public void onClickIndexSetting() {
        indexHost.reportIndexSetting(isLandscape);
    }

    /**
     * The login check comes first; a logged-in user without a configured description URL is sent
     * to customer service.
     */
    @Override
    public void onClickLockView(int indexType) {
        if (!UserApi.isLoggedIn(context)) {
            RouterUtil.openLoginWithFlags(context);
            return;
        }
        IndexConfigInfo indexConfig = BitmapLoader.getIndexConfig(indexType);
        if (indexConfig == null || TextUtils.isEmpty(indexConfig.indexDescInfo.url)) {
            UserPrivilegeUtil.showCustomerService(AppContextHolder.getContext());
        } else {
            String url = indexConfig.indexDescInfo.url;
            // Fills the "{channel}" placeholder in the configured URL with the service id before
            // opening it.
            url = url.replace("{channel}", UserPrivilegeUtil.getServiceId());
            UrlOpener.open(context, url);
        }
    }

    @Override
    public void onClickMainGraph() {
        // Tapping the main chart moves to the next main index (slot 0) only when the index
        // settings allow switching by click.
        if (IndexSettings.isCanClickSwitchIndex(context)) {
            indexHost.cycleIndex(true, 0);
        }
    }

    @Override
    public void onClickViceGraph(int index) {
        if (IndexSettings.isCanClickSwitchIndex(context)) {
            indexHost.cycleIndex(false, index);
        }
    }

    @Override
    public void onCrossStateChanged(int state) {
        // State 1 always hides the long-click view. Any other state shows it only when the current
        // tab is not a K-line tab.
        boolean landPortInteractive = state == 1;
        if (longClickView != null) {
            boolean showLong = !landPortInteractive && canShowLongClick();
            longClickView.setVisibility(showLong ? View.VISIBLE : View.GONE);
        }
        if (callback != null) {
            callback.onCrossStateChanged(state);
        }
    }

    public boolean canShowLongClick() {
        return !isKLineTab();
    }

    @Override
    public void onQXIconClicked(SparseArray<IndexHolderData.IndexItem> mainIndexList, SparseArray<IndexHolderData.IndexItem> viceIndexList) {
        // The detail dialog opens only while a K-line fragment is showing; otherwise the tap is
        // ignored.
        if (getFragment() instanceof MarketStockKLineFragment) {
            UPMarketQXDetailDialog dialog = new UPMarketQXDetailDialog(context);
            dialog.setData(mainIndexList, viceIndexList);
            dialog.showDialog();
        }
    }

    @Override
    public void onSwitchLandPort() {
        // Interval statistics on a K-line chart are closed before the orientation switch is passed
        // on.
        MarketBaseFragment currentFragment = getFragment();
        if (currentFragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) currentFragment).switchIntervalStatistics(false);
        }
        if (callback != null) {
            callback.onSwitchLandPort();
        }
    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Tapping the more tab opens the option popup and does not switch tabs; tabClickListener
        // does the switch once an option is picked.
        if (isMoreTab(tabIndex)) {
            showMinuteOptionPopup();
        } else {
            switchTab(tabIndex);
        }
    }

    @Override
    public void setMaskData(StockQuote maskData) {
        this.maskData = maskData;
    }

    @Override
    public void updateIndexData(BaseChartRenderer.LegendItems items) {
        if (callback != null) {
            callback.updateIndexData(items);
        }
    }

    /**
     * Stats come only from a K-line fragment; on minute tabs the callback still runs, with null.
     */
    @Override
    public void updateStatsDataView(int touchX, int touchY) {
        MarketStockHandicapFragment.StatsData statsData = null;
        MarketBaseFragment currentFragmentBase = getFragment();
        if (currentFragmentBase instanceof MarketStockKLineFragment) {
            MarketStockKLineFragment currentFragment = (MarketStockKLineFragment) currentFragmentBase;
            statsData = currentFragment.getStatsDataByIndex(touchX, touchY);
            currentFragment.updateStatsDataView(touchX, touchY);
        }
        if (callback != null) {
            callback.onStatsDataChanged(statsData);
        }
    }

    @Override
    public void updateTrendLongClickView(BaseChartRenderer.ItemData itemData, boolean isMinute) {
        // The long-click view gets data only on minute tabs, but the callback hears about every
        // long click.
        if (canShowLongClick() && longClickView != null) {
            longClickView.setData(itemData);
        }
        if (callback != null) {
            callback.onTrendLongClickDataChanged(itemData, isMinute);
        }
    }

    /**
     * Restyles from savedTab, so callers must update savedTab first, as switchTab and buildTabs
     * do. Then the tab is shown, refreshed and filled with data, in that order.
     */
    private void selectTab(int tabIndex) {
        updateTabStyles(savedTab);
        tabHost.selectTab(tabIndex);
        refreshCurrentFragment();
        pushDataToFragment();
    }

    /**
     * The selected tab gets the larger pixel size, bold type and a visible indicator, and every
     * other tab the normal look.
     */
    private void updateTabStyles(int selectedIndex) {
        int normalSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_size);
        int selectedSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_title_selected_size);
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View tabView = tabHost.getTabView(i);
            TextView titleView = ((TextView) tabView.findViewById(MarketIds.up_market_tab_title));
            View indicator = tabView.findViewById(MarketIds.up_market_tab_indicator);
            if (i == selectedIndex) {
                titleView.setSelected(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                indicator.setVisibility(View.VISIBLE);
            } else {
                titleView.setSelected(false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
                titleView.setTypeface(Typeface.DEFAULT);
                indicator.setVisibility(View.GONE);
            }
        }
        // Runs after the loop, so the more tab's title size always comes from updateTabTitle.
        // Leaving the more tab resets its title to the default and sets currentOption to -1.
        updateTabTitle(isMoreTab(selectedIndex) ? selectedOption : -1);
    }

    /**
     * Activates the current fragment. A K-line fragment first gets its type from the popup option
     * and is given the stock data again. The index host is then told which tab and chart kind are
     * showing.
     */
    private void refreshFragment(boolean forceRefresh) {
        MarketBaseFragment fragment = getFragment();
        fragment.onActive();
        if (fragment instanceof MarketStockKLineFragment) {
            applyKLineType((MarketStockKLineFragment) fragment);
            fragment.setData(stockData);
        }
        indexHost.updateCurrentIndex(isKLineTab(), tabHost.getCurrentTab(), forceRefresh);
    }

    /**
     * Changes currentOption as a side effect, and selectedIndex must be -1 or a valid
     * minuteOptions index.
     */
    private void updateTabTitle(int selectedIndex) {
        currentOption = selectedIndex;
        TextView titleView = (TextView) getMoreTabView().findViewById(MarketIds.up_market_tab_title);
        titleView.setText(selectedIndex < 0 ? tabTitles[moreTabIndex] : minuteOptions[selectedIndex]);
        // Titles longer than four characters drop to 11 instead of 14; the one-argument
        // setTextSize reads these values as scaled pixels.
        if (titleView.length() > 4) {
            titleView.setTextSize(11.0f);
        } else {
            titleView.setTextSize(14.0f);
        }
    }

    /**
     * Updates the index host and the fragment on screen only; other fragments get the data when
     * they are next selected.
     */
    public void setStockData(StockQuote stockData) {
        this.stockData = stockData;
        indexHost.setMarketData(stockData);
        pushDataToFragment();
    }

    /**
     * Keeps the tool strip only for stocks of type 13. A null toolsScrollView, whether the view is
     * absent or the stock is another type, makes setToolIcons return at once. stockData must not
     * be null here.
     */
    private void initToolsView(View rootView, StockQuote stockData) {
        toolsScrollView = rootView.findViewById(MarketIds.up_market_stock_tools_scroll_view);
        if (toolsScrollView == null) {
            return;
        }
        if (!MarketCodes.isType13(stockData.category)) {
            toolsScrollView.setVisibility(View.GONE);
            toolsScrollView = null;
        }
    }

    public void closeIntervalStats() {
        MarketBaseFragment fragment = getFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
        }
    }

    /**
     * The more tab is always the last title, as set in bindView.
     */
    private boolean isMoreTab(int tabIndex) {
        return tabIndex == moreTabIndex;
    }

    /**
     * The order matters: titles must load before moreTabIndex is derived, the tab host must be set
     * up before tabs are built, and restoreSavedTab must run before buildTabs so that a pending
     * tab name decides which tab opens.
     */
    public void bindView(final View rootView, StockQuote stockData) {
        this.stockData = stockData;
        tabTitles = context.getResources().getStringArray(MarketResourceIds.up_market_stock_trend_tab_titles);
        minuteOptions = context.getResources().getStringArray(MarketResourceIds.up_market_stock_minute_option);
        moreTabIndex = tabTitles.length - 1;
        tabHost = rootView.findViewById(MarketIds.up_market_stock_trend_tab);
        tabHost.setup(parentFragment.getChildFragmentManager(), MarketIds.up_market_stock_trend_fragment, fragments);
        tabHost.setOnTabChangedListener(this);
        longClickView = rootView.findViewById(MarketIds.up_market_stock_trend_long_click_view);
        longClickView.setOnClickListener(this);
        adjustTrendHeight(rootView);
        initToolsView(rootView, stockData);
        indexHost.bindViews(rootView, stockData);
        restoreSavedTab();
        buildTabs();
    }

    /**
     * Passes the active state to all six fragments, whichever one is showing.
     */
    public void setActive(boolean isActive) {
        for (MarketBaseFragment fragment : fragments) {
            fragment.setActiveState(isActive);
        }
    }

    @Override
    public boolean supportChip() {
        return true;
    }

    /**
     * Maps the current tab to a category: tab 0 gives 100, tabs 2 to 4 give 1 to 3, tab 5 asks its
     * K-line fragment for its type, and tab 1 falls through to -1.
     */
    @Override
    public int getCategory() {
        int tabIndex = tabHost.getCurrentTab();
        if (tabIndex == 0) {
            return 100;
        }
        if (tabIndex == 2) {
            return 1;
        }
        if (tabIndex == 3) {
            return 2;
        }
        if (tabIndex == 4) {
            return 3;
        }
        if (tabIndex == 5) {
            // The cast holds because fragments[5] is a K-line fragment.
            return ((MarketStockKLineFragment) getFragment()).getKLineType();
        }
        return -1;
    }

    @Override
    public boolean supportSettings() {
        return true;
    }

    @Override
    public boolean supportIntervalStats() {
        return true;
    }

    @Override
    public void regionStatsSwitchChanged(boolean open) {

    }

    @Override
    public void onClickIntervalStatsCloseIcon() {

    }

    /**
     * A null bundle leaves every fragment as it is. A missing per-fragment key passes null to that
     * fragment, and a missing mask entry sets maskData to null.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        for (int i = 0; i < fragments.length; i++) {
            // Keys "key_0" to "key_5" follow the fragments array order used by saveState.
            fragments[i].setDisplayArguments(savedInstanceState.getBundle("key_" + i));
        }
        maskData = savedInstanceState.getParcelable("mask_data");
    }

    @Override
    public int getIndexTypeValue() {
        MarketBaseFragment currentFragment = getFragment();
        if (currentFragment instanceof MarketStockKLineFragment) {
            return ((MarketStockKLineFragment) currentFragment).getMaskIndexId();
        }
        return 0;
    }

    /**
     * The current tab index is used directly as the index into fragments, so tab and fragment
     * positions must stay aligned.
     */
    @Override
    public MarketBaseFragment getFragment() {
        int currentTabIndex = tabHost.getCurrentTab();
        return fragments[currentTabIndex];
    }

    /**
     * The outgoing fragment is read before savedTab changes so its interval statistics can be
     * closed. selectTab then restyles from the new savedTab.
     */
    private void switchTab(int tabIndex) {
        MarketBaseFragment currentFragment = getFragment();
        if (currentFragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) currentFragment).switchIntervalStatistics(false);
        }
        savedTab = tabIndex;
        selectTab(tabIndex);
    }

    /**
     * Stores only non-null display arguments, so restoreState gets null for fragments that had
     * none.
     */
    public Bundle saveState() {
        Bundle outState = new Bundle();
        for (int i = 0; i < fragments.length; i++) {
            Bundle displayArguments = fragments[i].getDisplayArguments();
            if (displayArguments != null) {
                outState.putBundle("key_" + i, displayArguments);
            }
        }
        if (maskData != null) {
            outState.putParcelable("mask_data", maskData);
        }
        return outState;
    }

    /**
     * Only in landscape: the chart container's height becomes the shorter screen side minus the
     * handicap and tab heights. For example, 1080 - 200 - 40 leaves 840 px for the chart.
     */
    private void adjustTrendHeight(View layout) {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        if (isLandscape) {
            int screenHeight = DisplayUtils.getScreenHeight(context);
            int chartHeight = Math.min(screenHeight, screenWidth) - context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_handicap_height_land);
            chartHeight -= context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_trend_tab_height_land);
            layout.findViewById(MarketIds.up_market_stock_trend_fragment).getLayoutParams().height = chartHeight;
        }
    }

    /**
     * Only the fragment on screen reloads; the others wait until they are selected.
     */
    public void refreshData(int flag) {
        MarketBaseFragment currentFragment = getFragment();
        if (currentFragment != null) {
            currentFragment.startRefreshData(flag);
        }
    }

    /**
     * Rebuilds the tool strip from the icon list, with a divider before every button except the
     * first. An empty or missing list hides the strip.
     */
    public void setToolIcons(UPConfigIconList iconList) {
        if (toolsScrollView == null) {
            return;
        }
        if (iconList == null || iconList.icons == null || iconList.icons.isEmpty()) {
            toolsScrollView.setVisibility(View.GONE);
            return;
        }
        toolsScrollView.setVisibility(View.VISIBLE);
        LinearLayout contentView = toolsScrollView.findViewById(MarketIds.up_market_stock_tools_container);
        contentView.removeAllViews();
        for (int i = 0; i < iconList.icons.size(); i++) {
            UPConfigIconInfo config = iconList.icons.get(i);
            if (i > 0) {
                contentView.addView(LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_config_tools_divider, contentView, false));
            }
            View toolsView = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_tools_item, contentView, false);
            ((TextView) toolsView.findViewById(MarketIds.up_market_stock_tool_text)).setText(config.name);
            // This tag is replaced on the next line, so only the config object stays on the view
            // for toolClickListener.
            toolsView.setTag(config.url);
            toolsView.setTag(config);
            contentView.addView(toolsView);
            toolsView.setOnClickListener(toolClickListener);
        }
    }

    /**
     * When the view becomes visible, the index chooser is updated to the current tab. Every
     * fragment then reloads its settings, visible or not.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            indexHost.refreshChooseDialog(isKLineTab(), tabHost.getCurrentTab());
        }
        refreshFragment();
    }

    // Only the "more" tab picks its K-line type from the selected popup option
    private void applyKLineType(MarketStockKLineFragment fragment) {
        if (!isMoreTab(tabHost.getCurrentTab())) {
            return;
        }
        // Options 1 to 5 map to fixed K-line types; option 0, and -1 for no choice, fall back to
        // type 4.
        if (currentOption == 1) {
            fragment.setType(5);
        } else if (currentOption == 2) {
            fragment.setType(6);
        } else if (currentOption == 3) {
            fragment.setType(7);
        } else if (currentOption == 4) {
            fragment.setType(8);
        } else if (currentOption == 5) {
            fragment.setType(11);
        } else {
            fragment.setType(4);
        }
    }

    /**
     * Takes effect only when the next bindView runs restoreSavedTab; only "minute" and "day"
     * change the opening tab.
     */
    public static void setPendingTab(String tabName) {
        pendingTab = tabName;
    }

    /**
     * Receives chart events that the controller passes on to its host after handling them itself.
     */
    public interface StockTrendCallback {

        void onCrossStateChanged(int crossShow);

        void onTrendLongClickDataChanged(BaseChartRenderer.ItemData itemData, boolean isMinute);

        void onStatsDataChanged(MarketStockHandicapFragment.StatsData statsData);

        void updateIndexData(BaseChartRenderer.LegendItems legendItems);

        void onSwitchLandPort();
    }
}
