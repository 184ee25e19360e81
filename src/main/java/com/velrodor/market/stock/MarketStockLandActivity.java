/*
 * Runs the landscape quote screen: a pager of per-stock pages beside a collapsible stock list
 * fragment, both built from the quote list in the launching intent. onCreate reads the intent and
 * finishes at once when the list is missing or empty; otherwise it builds the list fragment and
 * the pager. onStart requests fresh quotes for every listed stock and pushes the merged list into
 * the fragment, and onStop cancels that request. Page changes move the list highlight and can
 * raise disclaimer dialogs, while list clicks and group switches come back through
 * setClickedPosition and optionalGroupChanged. finish returns the current page and its display
 * arguments, and onDestroy saves whether the list was expanded.
 */
package com.velrodor.market.stock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockUtil;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 横屏公用获取股票行情Activity
 *
 */
public class MarketStockLandActivity extends UPBaseActivity implements MarketStockBaseFragment.Callback, ViewPager.OnPageChangeListener {
    /**
     * Preference key in the "DATA_MARKET" store for whether the side list was expanded; initView
     * reads it and onDestroy writes it.
     */
    public static final String STOCK_LIST_IS_EXPANDING = "stock_list_is_expanding";

    private ViewPager mViewPager;
    private FrameLayout mStockListLayout;

    private MarketStockPagerAdapter mAdapter;

    /**
     * The list fragment keeps this same list instance. startRefreshData replaces entries in place
     * with fresh quotes, and optionalGroupChanged swaps in a new list.
     */
    private ArrayList<StockQuote> mDataList;
    private UPMarketMonitorAgent mMonitor;
    private int mDefaultItem;
    private StockQuote mCurrentData;
    /**
     * Bundle from the "display_index" extra, handed to the adapter together with mDefaultItem.
     */
    private Bundle mDisplayArguments;
    private boolean isOptional = false;
    private MarketStockListFragment mFragment;
    private String groupName = "";
    /**
     * Set by finish, so onDestroy restores portrait only when the screen is closing through
     * finish.
     */
    private boolean isFinish = false;

    /**
     * Copies the launch extras into fields. It returns true only when the list is present and
     * non-empty, which is what lets later code index mDataList without an empty check.
     */
    private boolean checkAndInit(@Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        mDataList = intent.getParcelableArrayListExtra("data");
        mDefaultItem = intent.getIntExtra("default", 0);
        mDisplayArguments = intent.getBundleExtra("display_index");
        isOptional = intent.getBooleanExtra("is_optional", false);
        groupName = intent.getStringExtra("group_name");
        return mDataList != null && mDataList.size() > 0;
    }

    private void initView() {
        mViewPager = findViewById(MarketIds.up_market_view_pager);
        mStockListLayout = findViewById(MarketIds.up_market_stock_list_layout);
        // The fragment gets the same list reference as mDataList. Later in-place changes made by
        // either side are therefore seen by both.
        mFragment = new MarketStockListFragment(mDataList, mDefaultItem, isOptional, groupName);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(MarketIds.up_market_stock_list_layout, mFragment);
        // Allows the commit even if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
        initViewPager();

        // With no stored value the list starts collapsed.
        boolean isExpanding = PreferenceHelper.getPreference(this, "DATA_MARKET", STOCK_LIST_IS_EXPANDING, false);
        int stockListVisibility = isExpanding ? View.VISIBLE : View.GONE;
        // A single stock outside an optional group has nothing to switch to. For example, size 1
        // with isOptional false gives GONE even when the saved preference says expanded.
        if (mDataList.size() == 1 && !isOptional) {
            stockListVisibility = View.GONE;
        }
        mStockListLayout.setVisibility(stockListVisibility);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastBuilder.makeText(this, MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }
        // The page listener is attached after the pager's initial setCurrentItem, so the opening
        // page needs this explicit call to get its disclaimer check.
        updateCurrentData(mDefaultItem);
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        mAdapter.setDisplayArgs(mDefaultItem, mDisplayArguments);
        mAdapter.setIsOptional(isOptional);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // Added after the initial jump, so that jump does not reach onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Shows at most one dialog per call. The HK explanation wins when it has not been seen yet;
     * otherwise the US explanation is checked for codes that MarketCodes.isType131415 accepts.
     * Each flag is stored as soon as its dialog shows, so each dialog appears once per stored
     * setting rather than on every page visit.
     */
    private void showDialogIfNecessary(@Nullable StockQuote data) {
        if (data == null) {
            return;
        }
        int setCode = data.setCode;
        // 港股(setCode 为 2 或 16)的说明未展示过时优先弹出, 否则再检查美股说明
        if ((setCode == 2 || setCode == 16) && !IndexSettings.isHkStockHqDisclaimed(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.up_market_disclaimer));
            dialog.setMessage(getString(MarketStringRes.up_market_hk_hq_explain_message));
            dialog.setConfirmButton(getString(MarketStringRes.up_market_i_got_it), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            IndexSettings.setHkStockHqDisclaimed(this, true);
        } else if (MarketCodes.isType131415(data.setCode) && !IndexSettings.isUsStockHqExplained(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.up_market_disclaimer));
            dialog.setMessage(getString(MarketStringRes.up_market_us_hq_explain_message));
            dialog.setConfirmButton(getString(MarketStringRes.up_market_i_got_it), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            IndexSettings.setUsStockHqExplained(this, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startRefreshData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMonitor != null) {
            // Id 0 is the same id startRefreshData uses for its request.
            mMonitor.cancelRequests(0);
        }
    }

    public void enterPortMode() {
        finish();
    }

    /**
     * Builds one request keyed by set code and code for every non-null entry and sends it under id
     * 0. It runs from onStart, so each return to the foreground refreshes. Nothing happens until
     * onCreate has created mMonitor.
     */
    private void startRefreshData() {
        if (mMonitor != null && mDataList != null && !mDataList.isEmpty()) {
            QuoteRequest2 quoteRequest = new QuoteRequest2();
            for (int i = 0; i < mDataList.size(); i++) {
                StockQuote stockBase = mDataList.get(i);
                if (stockBase != null) {
                    quoteRequest.addKey(stockBase.setCode, stockBase.code);
                }
            }
            mMonitor.requestType6(0, quoteRequest, new MarketDataCallback() {
                @Override
                public void onResult(@NonNull MarketResult result) {
                    if (result.isSuccess() && result.getPrimaryList() != null) {
                        // Results are indexed by StockUtil.buildKey, so each list entry finds its
                        // fresh quote by the same key. Entries without a match keep their old
                        // object; for list [A, B] with only A returned, A is replaced and B stays.
                        Map<String, StockQuote> map = new HashMap<>(result.getPrimaryList().size());
                        for (StockQuote stockBase : result.getPrimaryList()) {
                            map.put(StockUtil.buildKey(stockBase.setCode, stockBase.code), stockBase);
                        }
                        for (int i = 0; i < mDataList.size(); i++) {
                            StockQuote item = mDataList.get(i);
                            if (item != null) {
                                StockQuote data = map.get(StockUtil.buildKey(item.setCode, item.code));
                                if (data != null) {
                                    mDataList.set(i, data);
                                }
                            }

                        }
                        mFragment.setDataList(mDataList);
                    } else {
                        // On failure or a null primary list, the fragment hides its content.
                        mFragment.setDataList(null);
                    }
                }
            });
        }
    }

    private void updateCurrentData(int position) {
        // Expects position to lie within mDataList.
        mCurrentData = mDataList.get(position);
        showDialogIfNecessary(mCurrentData);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this);
        // Landscape is locked before the intent check and the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }
        setContentView(MarketLayoutRes.up_market_stock_activity_land);
        // Created only after the intent check passes, so the null guards in onStop and
        // startRefreshData cover an early finish.
        mMonitor = new UPMarketMonitorAgent(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Portrait is restored only when finish ran.
        if (isFinish) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroy();
        // Uses the same condition initView uses to allow showing the list. A single stock outside
        // an optional group therefore never overwrites the saved preference.
        if (mStockListLayout != null && (isOptional || (mDataList != null && mDataList.size() > 1))) {
            PreferenceHelper.putPreference(this, "DATA_MARKET", STOCK_LIST_IS_EXPANDING, mStockListLayout.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // mViewPager is null when onCreate finished early, and then no result is set.
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            Intent data = new Intent();
            data.putExtra("default", currentItem);
            // Returns the same extra keys the launcher supplied, so it can reopen at this page
            // with this page's display state.
            data.putExtra("display_index", mAdapter.getItem(currentItem).getDisplayArguments());
            setResult(RESULT_OK, data);
        }
        isFinish = true;
        // Static flag raised on every finish of this screen.
        IndexSettings.landFinished = true;
        super.finish();
    }

    public void setClickedPosition(int position) {
        // Skips a jump to the page already shown. A non-animated jump still reaches
        // onPageSelected, which moves the list highlight.
        if (mDataList != null && (mViewPager.getCurrentItem() != position)) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public void optionalGroupChanged(ArrayList<StockQuote> data) {
        // Switched first so startRefreshData requests quotes for the new group before the pager is
        // told its data changed and reset to the first page.
        mDataList = data;
        startRefreshData();
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        mAdapter.refreshData();
    }

    /**
     * 设置列表的显示或隐藏,内部会同步更新子Fragment的列表状态
     */
    public void setStockListVisible(int visible) {
        // Null when onCreate finished before initView.
        if (mStockListLayout == null) {
            return;
        }
        mStockListLayout.setVisibility(visible);
        // Pages get the opposite state: when the side list is visible their own list control is
        // hidden, and the reverse.
        mAdapter.setStockListVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取当前列表的显示状态
     */
    public boolean getStockListVisible() {
        if (mStockListLayout == null) {
            return false;
        }
        return mStockListLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onSwitchLandPort() {
        enterPortMode();
    }

    @Override
    public void updateCurrentData(StockQuote item) {

    }

    @Override
    public void showHisMinute(boolean show) {

    }

    @Override
    public void updateHisMinuteData(BaseChartRenderer.ItemData itemData, boolean isTradeTime) {

    }

    @Override
    public void goPrePage() {
        // Stops at the first page.
        int curItem = mViewPager.getCurrentItem() - 1;
        if (curItem >= 0) {
            mViewPager.setCurrentItem(curItem, true);
        }
    }

    @Override
    public void goNextPage() {
        int curItem = mViewPager.getCurrentItem() + 1;
        // Stops at the last page the adapter reports.
        if (curItem <= mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(curItem, true);
        }
    }

    public void regionStatsSwitchChanged(boolean on) {
        // Only switching on hides the side list and shows the pages' list control; switching off
        // changes nothing.
        if (on) {
            if (mStockListLayout != null) {
                mStockListLayout.setVisibility(View.GONE);
                mAdapter.setStockListVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the list highlight in step with the pager, then runs the disclaimer check for the
        // newly shown stock.
        mFragment.setSelectedPosition(position);
        updateCurrentData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
