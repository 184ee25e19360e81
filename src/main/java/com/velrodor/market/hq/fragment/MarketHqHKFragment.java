/*
 * Shows four figures computed from two quotes fetched through UPMarketMonitorAgent, above an
 * embedded MarketListFragment of source type SRC_TYPE_HK. initView must run first: it creates the
 * monitor, binds the four TextViews and attaches the list as a child fragment. startRefreshData
 * then sends one tagged request for both BalanceKeys entries and passes the base class's
 * mIsActiveState to the list. stopRefreshData cancels that tag and marks the list inactive. The
 * callback fills mShKyyeView and mShZjlrView from the shGtBalanceKey quote, and mSzKyyeView and
 * mSzZjlrView from the ssGtBalanceKey quote.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.common.util.StockUtil;
import com.velrodor.sdk.market.BalanceKeys;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 港股页面
 */
public class MarketHqHKFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * The same tag is passed to requestType6 and to cancelRequests, which is how
     * stopRefreshGGTData reaches the request started in startRefreshGGTData.
     */
    private static final int TAG_SOUTH_MONEY = 100;   // 南北资金流Task

    /**
     * Created in initView; startRefreshData and stopRefreshData both dereference it, so neither
     * may run before initView.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * 沪市港股通可用余额View
     */
    private TextView mShKyyeView;
    /**
     * 沪市港股通资金流入View
     */
    private TextView mShZjlrView;
    /**
     * 深市港股通可用余额View
     */
    private TextView mSzKyyeView;
    /**
     * 深市港股通资金流入View
     */
    private TextView mSzZjlrView;
    /**
     * Stays null below JELLY_BEAN, where initListFragment hides the list container instead of
     * creating a list, which is why both refresh methods check it before use.
     */
    private MarketListFragment mListFragment;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_hq_hk_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_hk_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        initGGTView(rootView);
        initListFragment();
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketIds.up_market_refresh_layout));
    }

    @Override
    public void startRefreshData(int refreshType) {
        startRefreshGGTData();
        // The list follows this page's active flag, so it refreshes only while the page does;
        // stopRefreshData forces it to false.
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void stopRefreshData() {
        stopRefreshGGTData();
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    private void initGGTView(View rootView) {
        mShKyyeView = rootView.findViewById(MarketIds.up_market_ggt_sh_kyye);
        mShZjlrView = rootView.findViewById(MarketIds.up_market_ggt_sh_zjlr);
        mSzKyyeView = rootView.findViewById(MarketIds.up_market_ggt_sz_kyye);
        mSzZjlrView = rootView.findViewById(MarketIds.up_market_ggt_sz_zjlr);
        rootView.findViewById(MarketIds.up_market_ggt_layout).setOnClickListener(this);
    }

    private void initListFragment() {
        // Below API 16 the list container is hidden and no child fragment exists, leaving only the
        // four figures on the page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(MarketIds.up_market_list_content).setVisibility(View.GONE);
        } else {
            mListFragment = MarketListFragment.instance(MarketListFragment.SRC_TYPE_HK);
            mListFragment.setActiveState(mIsActiveState);
            // The child fragment manager ties the list to this fragment's lifecycle, and replace
            // swaps out anything already in up_market_list_content rather than stacking a second
            // list.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(MarketIds.up_market_list_content, mListFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 开始请求港股通数据
     */
    private void startRefreshGGTData() {
        // Both keys go into one request under the same set code 61, so a single answer carries the
        // quotes for both pairs of views.
        QuoteRequest2 request2 = new QuoteRequest2();
        // 设置代码集合
        request2.addKey(61, BalanceKeys.shGtBalanceKey);
        request2.addKey(61, BalanceKeys.ssGtBalanceKey);
        mMonitor.requestType6(TAG_SOUTH_MONEY, request2, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // The refresh indicator is stopped before the checks below, so it also stops when
                // the request fails or returns no list.
                stopRefreshLayout();
                // On failure or a null list the four views keep whatever they showed before.
                if (!result.isSuccess() || result.getPrimaryList() == null) {
                    return;
                }
                // Quotes are matched to views by code, ignoring case; quotes with any other code
                // are skipped, and if a key comes back twice the later quote overwrites the
                // earlier text.
                for (StockQuote stock : result.getPrimaryList()) {
                    if (stock.code.equalsIgnoreCase(BalanceKeys.shGtBalanceKey)) {
                        // The shown value is nowPrice scaled by one million, e.g. nowPrice 12.5
                        // gives 12,500,000 for formatAmount; a value DoubleUtils treats as zero is
                        // shown as "--".
                        double value = stock.nowPrice * 1000000;
                        if (DoubleUtils.isZero(value)) {
                            mShKyyeView.setText("--");
                        } else {
                            mShKyyeView.setText(NumberFormatUtil.formatAmount(value));
                        }

                        // The second figure is avgPrice minus nowPrice, scaled the same way:
                        // avgPrice 52.0 and nowPrice 12.5 give 39.5 × 1,000,000 = 39,500,000. Its
                        // sign picks the text colour through getChangeColor, and zero shows "--"
                        // in the colour for 0.0.
                        double balance = (stock.avgPrice - stock.nowPrice) * 1000000;
                        if (DoubleUtils.isZero(balance)) {
                            mShZjlrView.setText("--");
                            mShZjlrView.setTextColor(StockUtil.getChangeColor(getContext(), 0.0));
                        } else {
                            mShZjlrView.setText(NumberFormatUtil.formatAmount(balance));
                            mShZjlrView.setTextColor(StockUtil.getChangeColor(getContext(), balance));
                            // Formatted text longer than seven characters switches the view to the
                            // up_market_moneyflow_text_size_normal pixel size; nothing here sets
                            // the size back, so a later shorter value keeps the switched size.
                            if (mShZjlrView.getText().length() > 7) {
                                mShZjlrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                            }
                        }

                    }
                    // The same two steps for the ssGtBalanceKey quote, writing to the sz pair of
                    // views.
                    if (stock.code.equalsIgnoreCase(BalanceKeys.ssGtBalanceKey)) {
                        double value = stock.nowPrice * 1000000;
                        if (DoubleUtils.isZero(value)) {
                            mSzKyyeView.setText("--");
                        } else {
                            mSzKyyeView.setText(NumberFormatUtil.formatAmount(value));
                        }

                        double balance = (stock.avgPrice - stock.nowPrice) * 1000000;
                        if (DoubleUtils.isZero(balance)) {
                            mSzZjlrView.setText("--");
                            mSzZjlrView.setTextColor(StockUtil.getChangeColor(getContext(), 0.0));
                        } else {
                            mSzZjlrView.setText(NumberFormatUtil.formatAmount(balance));
                            mSzZjlrView.setTextColor(StockUtil.getChangeColor(getContext(), balance));
                            if (mSzZjlrView.getText().length() > 7) {
                                mSzZjlrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_moneyflow_text_size_normal));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 结束请求港股通数据
     */
    private void stopRefreshGGTData() {
        // Cancels only requests tagged TAG_SOUTH_MONEY on this agent, leaving the views at their
        // last values.
        mMonitor.cancelRequests(TAG_SOUTH_MONEY);
    }
}
