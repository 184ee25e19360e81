/*
 * Shows a new-listing section with two parts: a text line with a coloured count, which is the sum
 * of the new bond and new stock numbers, and an embedded ranking list fragment under an expandable
 * title. A main-looper Handler polls that count by posting TAG_NEW_STOCK_NUM to itself. Each
 * handleMessage call sends one request and schedules the next one INTERVAL_REFRESH later, so
 * polling runs until stopRefreshData removes the pending message. Expanding the title starts the
 * poll and activates the child list, and collapsing stops both. mHandler exists only after
 * initView, so no refresh may start before it.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.MarketRiseFallFragment;
import com.velrodor.market.view.MarketExpandableTitleView;

/**
 * 行情页新股页面
 */
public class MarketHqNewStockFragment extends MarketBaseFragment implements View.OnClickListener, MarketExpandableTitleView.ExpandListener, Handler.Callback {
    /**
     * Delay in milliseconds between two polls. handleMessage reschedules itself with this delay.
     */
    public static final int INTERVAL_REFRESH = 3000;

    /**
     * Serves as the Handler message "what" and as the expand tag given to the title view. Because
     * the tag is an autoboxed 0 and never null, onExpand's null check always passes here.
     */
    private static final int TAG_NEW_STOCK_NUM = 0;

    /**
     * Created in initView on the main looper. Poll callbacks therefore run on the UI thread and
     * may touch views directly.
     */
    private Handler mHandler;

    /**
     * Last count drawn. It starts at 0, so the first alert reads 0 until a successful poll reports
     * a different number.
     */
    private int mNewStockNum;
    private TextView mNewStockAlertView;

    private MarketRiseFallFragment mNewStockFragment;

    /**
     * Below API 16 the content container is hidden and mNewStockFragment stays null. The null
     * checks in startRefreshData and stopRefreshData rely on that.
     */
    private void initListFragment() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { // 4.1版本以上才用
            mRootView.findViewById(MarketIds.up_market_new_stock_content).setVisibility(View.GONE);
        } else {
            mNewStockFragment = MarketRiseFallFragment.newInstance(103, 20, false, true, 0);
            // 新股列表不启用下拉刷新
            mNewStockFragment.setEnablePullToRefresh(false);
            // The child starts in the same active state as this fragment, so it does not poll on
            // its own while the parent is inactive.
            mNewStockFragment.setActiveState(mIsActiveState);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(MarketIds.up_market_new_stock_content, mNewStockFragment);
            ft.commit();
        }
    }

    /**
     * Formats the alert text with the count and colours only its digits. The span starts at
     * character 3 and is as long as the number's decimal form: for a size of 12 it covers
     * characters 3 to 5. This relies on the formatted string placing the number at offset 3.
     */
    private void setNewStockAlertData(int size) {
        SpannableString content = new SpannableString(getString(MarketStringRes.up_market_new_stock_alert, size));
        content.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.up_common_rise_color)), 3, 3 + String.valueOf(size).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mNewStockAlertView.setText(content);
    }

    /**
     * Removing any pending message first keeps at most one poll queued. The immediate send then
     * runs a poll at once, and that poll schedules the following one.
     */
    private void startRefreshNewStockData() {
        mHandler.removeMessages(TAG_NEW_STOCK_NUM);
        mHandler.sendEmptyMessage(TAG_NEW_STOCK_NUM);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_new_stock_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_new_stock_fragment_title);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == TAG_NEW_STOCK_NUM) {
            CfgBlockRequestBuilder.requestNewStockInfo(getContext(), new QuoteCallback() {
                @Override
                public void onResult(DataCenterResult result) {
                    // Results are dropped while the fragment is hidden or detached, or when the
                    // request failed. mNewStockNum then stays unchanged, so the next good result
                    // still counts as a change.
                    if (isVisibleToUser() && isAdded() && result.isSuccess()) {
                        // With 2 new bonds and 3 new stocks the total is 5.
                        int numberforbuy = result.getNewStockInfo().newBondNum + result.getNewStockInfo().newStockNum;
                        // Equal totals skip the redraw, so an unchanged count does not rebuild the
                        // spanned text every 3 seconds.
                        if (numberforbuy != mNewStockNum) {
                            mNewStockNum = numberforbuy;

                            setNewStockAlertData(mNewStockNum);
                        }

                    }
                }
            });
            mHandler.sendEmptyMessageDelayed(TAG_NEW_STOCK_NUM, INTERVAL_REFRESH);
        }
        return false;
    }

    @Override
    public void initView(View contentView) {
        mHandler = new Handler(Looper.getMainLooper(), this);
        initListFragment();
        mNewStockAlertView = contentView.findViewById(MarketIds.up_market_new_stock_alert);
        contentView.findViewById(MarketIds.up_market_new_stock_more).setOnClickListener(this);
        // Shows the current count, which is 0 on first creation, before any poll has run.
        setNewStockAlertData(mNewStockNum);
        MarketExpandableTitleView titleView = contentView.findViewById(MarketIds.up_market_new_stock_title);
        titleView.setTitle(getString(MarketStringRes.up_market_new_stock_hq));
        titleView.bindExpandContent(contentView.findViewById(MarketIds.up_market_new_stock_content), TAG_NEW_STOCK_NUM, false, this);
        // Pull-to-refresh on this layout leads to startRefreshData, which ends the indicator at
        // once.
        setRefreshLayoutListener((UPRefreshLayout) contentView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void onClick(View v) {
        // Opens a fixed web page for the "more" entry.
        if (v.getId() == MarketIds.up_market_new_stock_more) {
            UrlOpener.open(getContext(), "https://portal.example/xgxz");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            if (expand) {
                // The refresh type passed here is not read by startRefreshData in this class.
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Polling has no single completion point, so the pull-to-refresh indicator is ended as
        // soon as a refresh starts.
        stopRefreshLayout();
        startRefreshNewStockData();
        if (mNewStockFragment != null) {
            mNewStockFragment.setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels only the queued poll. A request already in flight can still deliver a result,
        // which updates the alert if the fragment is visible and attached.
        mHandler.removeMessages(TAG_NEW_STOCK_NUM);
        if (mNewStockFragment != null) {
            mNewStockFragment.setActiveState(false);
        }
    }

    @Override
    public void onClick(Object tag, int childPos) {
        if (tag != null) {
            MarketIntents.openTop(getContext(), 103, 1, getString(MarketStringRes.up_market_new_stock_hq));
        }
    }
}
