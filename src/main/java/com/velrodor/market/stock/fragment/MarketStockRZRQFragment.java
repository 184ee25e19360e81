/*
 * Shows a stock's margin-trading section: a balance chart drawn by MarginBalanceChart inside the
 * trend view, three summary figures, tab-dependent captions and an update date. A quote arrives
 * through setData(StockQuote), startRefreshData or onNetworkAvailable, and each path leads to
 * initData. initData hands the quote to the chart and asks LhApiClient for the StockTwoBalance. A
 * successful response goes through setData(StockTwoBalance, index), which keeps it in the data
 * field so tab switches can redraw without a new request. The callback then receives the current
 * tab and whether summary or records held anything.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.NumberUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.FunctionKeys;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.stock.StockTwoBalance;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.listener.OnResultListener;
import com.velrodor.market.fundchart.MarginBalanceChart;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.base.util.DisplayUtils;

/**
 * 行情-个股-详情-融资融券 Fragment
 *
 */
public class MarketStockRZRQFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener {
    private AppCompatTextView mDateTv;
    private UPStateTextView mMoreTv;
    private AppCompatTextView mSbcsValueTv;
    private AppCompatTextView mCcqValueTv;
    private AppCompatTextView mJsyValueTv;
    private AppCompatTextView tagTv1;
    private AppCompatTextView tagTv2;
    private RadioGroup mTabGroup;
    private LinearLayout mBottomLayout1;
    private LinearLayout mBottomLayout2;
    private AppCompatTextView mBottomTv1;
    private AppCompatTextView mBottomTv2;
    private AppCompatTextView mBottomTv3;

    private UPMarketUIStockTrendView mMoneyTrendView;

    private boolean mSuccess;  //数据是否取成功
    /**
     * Index of the checked tab. newInstance sets it, onCheckedChanged overwrites it, and it is
     * what setData and the result callback receive.
     */
    private int tabIndex = 0;
    /**
     * Last successful response, kept so tab switches can redraw; null until the first query
     * succeeds.
     */
    private StockTwoBalance data;
    /**
     * Optional listener, notified after each response with tabIndex and a has-data flag.
     */
    private OnResultListener callback;

    /**
     *  创建实例并设置结果回调
     * @param tab 标签页序号
     */
    public static MarketStockRZRQFragment newInstance(int tab, OnResultListener callback) {
        // Both values are plain fields, set before the fragment is attached.
        MarketStockRZRQFragment fragment = new MarketStockRZRQFragment();
        fragment.callback = callback;
        fragment.tabIndex = tab;
        return fragment;
    }

    /**
     * 加载数据
     *
     * @param tab 请求类型
     */
    private void initData(int tab) {
        // Does nothing until a quote has been set. The chart gets the quote first, and the balance
        // request then feeds setCustomData when its response arrives.
        if (mData != null) {
            //加载股票数据
            mMoneyTrendView.setData(mData);
            //加载两融数据
            queryStockTwoBalance(tab);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_rzrq_fragment;
    }

    @Override
    public void initView(View view) {
        mDateTv = view.findViewById(MarketIds.mDateTv);
        mMoreTv = view.findViewById(MarketIds.mMoreTv);
        mSbcsValueTv = view.findViewById(MarketIds.mSbcsValueTv);
        mCcqValueTv = view.findViewById(MarketIds.mCcqValueTv);
        mJsyValueTv = view.findViewById(MarketIds.mJsyValueTv);
        tagTv1 = view.findViewById(MarketIds.tagTv1);
        tagTv2 = view.findViewById(MarketIds.tagTv2);
        mTabGroup = view.findViewById(MarketIds.mTabGroup);
        mBottomLayout1 = view.findViewById(MarketIds.mBottomLayout1);
        mBottomLayout2 = view.findViewById(MarketIds.mBottomLayout2);
        mBottomTv1 = view.findViewById(MarketIds.mBottomTv1);
        mBottomTv2 = view.findViewById(MarketIds.mBottomTv2);
        mBottomTv3 = view.findViewById(MarketIds.mBottomTv3);
        mTabGroup.setOnCheckedChangeListener(this);

        mMoneyTrendView = view.findViewById(MarketIds.mMoneyTrendView);
        mMoneyTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mMoneyTrendView.setRenders(new MarginBalanceChart(getContext(), mMoneyTrendView));
        int chartLeft = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_left_text_width2);
        int chartTop = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_top_text_height);
        int chartMargin = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_margin_left);
        int chartRight = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_right_text_width);
        // Main plot area: left and top leave room for axis text. Right is the screen width minus
        // both side margins and the right text column, e.g. 1080 − 2×30 − 100 = 920 px. Bottom is
        // the main chart height less the view's bottom padding.
        Rect chartMainContent = new Rect(chartLeft, chartTop, DisplayUtils.getScreenWidth(getContext()) - 2 * chartMargin - chartRight,
                getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_main_trend_view_height) - mMoneyTrendView.getPaddingBottom());
        // 0: 主图区域
        mMoneyTrendView.setRenderRect(0, chartMainContent);
        // newInstance's index is the host's page; the section opens on its first tab, 两融余额
        mTabGroup.check(mTabGroup.getChildAt(0).getId());

        //更多点击
        mMoreTv.setOnClickListener(v -> {
            // The link below reads the quote's name and code, so no quote means no action.
            if (mData == null) {
                return;
            }
            // Fallback page address carrying the stock name, the code and the lower-case inner
            // code as query parameters.
            String link = "http://static.app.example/h5/margin_trading/index.html#/stock?" +
                    "&stockName=" + mData.name +
                    "&stockCode=" + mData.code +
                    "&innerCode=" + LiveViewHelper.getStockCodeLower(mData) +
                    "&type=g";

            // A configured function entry takes precedence and is passed to UserPrivilegeUtil. The
            // built link is opened directly only when the map has no such entry.
            Function lhFunction = HomeDataManager.getInstance().getFunctionMap().get(FunctionKeys.MARGIN_TRADING);
            if (lhFunction != null) {
                // Saved before the temporary swap; an empty configured value is what triggers the
                // swap.
                String configuredLink = lhFunction.link;
                if(TextUtils.isEmpty(lhFunction.link)) {
                    // Written onto the object held in the function map for this click only; the
                    // configured link is put back afterwards.
                    lhFunction.link = link;
                }
                UserPrivilegeUtil.handleFunctionClick(lhFunction);
                lhFunction.link = configuredLink;
            } else {
                UrlOpener.open(link);
            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab is the checked button's position in the group, so button order in the layout
        // defines tab numbers (first 0, second 1). This also runs for the check(...) call in
        // initView, and it redraws from the stored response without a new request. Before any
        // response, data is null and setData returns at once.
        tabIndex = group.indexOfChild(group.findViewById(checkedId));
        mMoneyTrendView.setCrossState(1);
        setData(data ,tabIndex);
    }

    @Override
    public void onNetworkAvailable() {
        // Re-requests at most once per second for this TAG, only while attached and only if the
        // last query did not succeed; 3 is passed along as the request type.
        if (!ClickFilter.isFastClick(TAG, 1000L) && isAdded() && !mSuccess) {
            initData(3);
        }
    }

    @Override
    public void setData(StockQuote data) {
        // Computed before super.setData so it reflects whether a quote existed before this call.
        // Only the first non-null quote triggers an immediate load, and only when the page is
        // visible.
        boolean isFirst = mData == null && data != null;
        super.setData(data);
        if (isFirst) {
            // 初次进来，并且显示在前台，则立即加载数据
            if (isVisibleToUser()) {
                initData(1);
            }
        }
    }

    /**
     * The refresh type is forwarded as the request type; loading still waits for a quote.
     */
    @Override
    public void startRefreshData(int refreshType) {
        // 请求数据
        initData(refreshType);
    }

    /**
     * Each query is a single request, with no polling here to stop.
     */
    @Override
    public void stopRefreshData() {
    }


    /**
     * 请求个股两融余额数据
     *
     * @param requestType 加载类型
     */
    private void queryStockTwoBalance(final int requestType) {
        if(mData == null) {
            return;
        }
        // The request is keyed by the same lower-case code used in the more link.
        String stockCode = LiveViewHelper.getStockCodeLower(mData);
        LhApiClient.getStockTwoBalance(stockCode, rsp -> {
            // Responses that arrive after the fragment is detached are dropped, since the views
            // they would touch belong to the host.
            if (!isAdded()) {
                return;
            }

            // A success flag with null data counts as failure, which keeps onNetworkAvailable
            // retrying.
            mSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (mSuccess) {
                setData(rsp.getData() ,tabIndex);
            }

            if (callback != null) {
                // data is read only when mSuccess is true, in which case setData has just stored
                // this response there. hasData is false when both summary and records are empty.
                boolean hasData = mSuccess && (CommonUtil.isNotEmptyCollection(data.summary) || CommonUtil.isNotEmptyCollection(data.records));
                callback.onResult(tabIndex, hasData);
            }
        });
    }

    /**
     * 加载数据
     * @param index 标签页序号
     */
    private void setData(StockTwoBalance data, int index) {
        if(data == null) {
            return;
        }
        // The tab is written onto the response object itself, so the object given to the chart
        // carries the current tab.
        data.tabIndex = index;
        this.data = data;
        mMoneyTrendView.setCustomData(data);

        // Only the first summary entry is shown. A missing totalBalance or buyValue leaves the
        // previous text in place.
        if (CommonUtil.isNotEmptyCollection(data.summary)) {
            StockTwoBalance.Summary summary = data.summary.get(0);
            if (summary != null) {
                if (summary.totalBalance != null) {
                    // Divides by 10^8 and rounds to two places, e.g. 1,234,000,000 → 12.34.
                    double value = summary.totalBalance / 100000000;
                    setTextView(mSbcsValueTv, String.valueOf(NumberUtil.round(value, 2)));
                }
                if (summary.buyValue != null) {
                    double value = summary.buyValue / 100000000;
                    setTextView(mCcqValueTv,String.valueOf(NumberUtil.round(value, 2)));
                }
                // buyRatio is formatted as a percent, with "--" when absent.
                setTextView(mJsyValueTv,  StockUtils.formatPercentOrDefault(summary.buyRatio, "--"));
                // Each bottom line pairs a figure with its change value; the target view decides
                // the wording.
                setBottomText(summary.totalBalance,summary.totalRbd,mBottomTv1);
                setBottomText(summary.buyValue,summary.buyRbd,mBottomTv2);
                setBottomText(summary.buyRatio,summary.buyRatioRbd,mBottomTv3);
            }
        }

        // Any index other than 0 gets the financing-buy captions.
        tagTv1.setText(index == 0?"两融余额":"融资买入额");
        tagTv2.setText(index == 0?"日变动":"融资买入比");

        // Each bottom row is visible only for its own tab.
        mActivity.setVisibility(index == 0, mBottomLayout1);
        mActivity.setVisibility(index == 1, mBottomLayout2);

        if (CommonUtil.isNotEmptyCollection(data.records)) {
            // The last record is taken as the latest, so records must be in date order for the
            // shown date to be current.
            StockTwoBalance.Records records = data.records.get(data.records.size() - 1);
            if (records != null) {
                // Record dates are parsed as yyyy-MM-dd before being reformatted.
                long ts = DateUtil.parseTimeMillis(records.date, "yyyy-MM-dd");
                setTextView(mDateTv,"更新时间：" + DateUtil.formatDateShort(ts));
            }
        }
    }

    /**
     * 加载底部描述和变动
     */
    private void setBottomText(Double tipValue, Double value ,TextView  tv){

        // Figures use two decimals, except in the third view, whose figure is a ratio shown as a
        // percent.
        String tipText = StockUtils.formatValueOrDefault2(tipValue, 2, "--");
        if (tv == mBottomTv3) {
            tipText = StockUtils.formatChangePercent(tipValue, "--");
        }

        String changeText = StockUtils.formatChangePercent(value, "--");
        // Template tip1 is the default, and tip2 and tip3 replace it for the second and third
        // views. Each template receives the figure and the change text, in that order.
        SpannableString spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_rzrq_tip1, tipText,changeText));
        if (tv == mBottomTv2) {
            spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_rzrq_tip2, tipText,changeText));
        }else if (tv == mBottomTv3) {
            spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_rzrq_tip3, tipText,changeText));
        };

        String text = spannableString.toString();
        // Colouring relies on the formatted text containing tipText and ending with changeText.
        // The figure's span starts at its first occurrence, and the change span covers the last
        // changeText.length() characters. Null values are coloured as 0.
        int start = text.indexOf(tipText);
        spannableString.setSpan(new ForegroundColorSpan(StockUtil.getChangeColor(mActivity, tipValue != null ? tipValue : 0)),
                start, start + tipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(StockUtil.getChangeColor(mActivity, value != null ? value : 0)),
                text.length() - changeText.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}
