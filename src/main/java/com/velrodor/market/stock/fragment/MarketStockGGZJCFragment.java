/*
 * Shows a stock's executive share changes as a chart with a colored summary line, as one section
 * of a parent fund page. queryRangeNorthStockKline fetches the data for the current stock code,
 * and it counts as a success only when the response has a non-empty stockHoldHistory. On success
 * the data is drawn and summarised. After every response, success or not, the result is sent to
 * the callback with tabIndex, which the parent uses to show or hide this section. Loading starts
 * on the first non-null stock while the fragment is visible, on startRefreshData, and on network
 * recovery while no load has succeeded.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.FunctionCodes;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.MarketZjcBean;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.market.MarketColorRes;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.fundchart.StockHoldTrendView;
import com.velrodor.market.listener.OnResultListener;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;

public class MarketStockGGZJCFragment extends MarketBaseFragment {

    private TextView mMoreTv;
    private UPMarketUIStockTrendView mMoneyTrendView;

    private int tabIndex;
    /**
     * True after the last response carried history. It stops further type-1 loads and network
     * retries.
     */
    private boolean mRangeNorthStockKlineSuccess;
    private OnResultListener callback;
    private TextView mBottomTv;

    /**
     * Does nothing until a stock has been set.
     */
    private void initData(int loadType){
        if (mData != null) {
            queryRangeNorthStockKline(loadType);
        }
    }

    /**
     * callback and tabIndex are stored in fields, not in the arguments bundle.
     */
    public static MarketStockGGZJCFragment newInstance(int tabIndex, OnResultListener callback) {
        MarketStockGGZJCFragment fragment = new MarketStockGGZJCFragment();
        fragment.callback = callback;
        fragment.tabIndex = tabIndex;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_ggzjc_fragment;
    }

    @Override
    public void initView(View contentView) {
        mMoreTv = contentView.findViewById(MarketIds.mMoreTv);
        mMoreTv.setOnClickListener(v -> {
            String gotoUrl = "https://app.example/h5/small_amount/ggcg/#/executiveShareholding/individualShare/" + mData.code;
            // A configured function entry is preferred. An empty link is filled with the default
            // page for this click only, and the shared entry keeps its own link afterwards.
            Function function = (Function) HomeDataManager.getInstance().getFunctionMap().get(FunctionCodes.STOCK_GGZJC);
            if (function != null) {
                String link = function.link;
                if (TextUtils.isEmpty(function.link)) {
                    function.link = gotoUrl;
                }
                UserPrivilegeUtil.handleFunctionClick(function);
                function.link = link;
            } else {
                UrlOpener.open(gotoUrl);
            }
        });
        mBottomTv = contentView.findViewById(MarketIds.mBottomTv);

        mMoneyTrendView = contentView.findViewById(MarketIds.up_market_money_trend_view);
        mMoneyTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mMoneyTrendView.setRenders(new StockHoldTrendView(getContext(), mMoneyTrendView), new BaseChartRenderer[0]);
        // The drawing rectangle uses these dimensions. For example, on a 1080 px wide screen with
        // a 30 px margin and a 100 px right text width, the right edge is 1080 - 60 - 100 = 920.
        // The bottom edge is the chart height minus the view's bottom padding.
        int absoluteLeft = getResources().getDimensionPixelOffset(MarketDimenRes.up_market_trend_view_left_text_width);
        int absoluteTop = getResources().getDimensionPixelOffset(MarketDimenRes.up_market_trend_view_top_text_height);
        int margin = getResources().getDimensionPixelOffset(MarketDimenRes.up_market_trend_view_margin_left);
        int absoluteRight = getResources().getDimensionPixelOffset(MarketDimenRes.up_market_trend_view_right_text_width);
        // 绘制区域扣除两侧边距和右侧文字宽度
        Rect rect = new Rect(absoluteLeft, absoluteTop,
                DisplayUtils.getScreenWidth(getContext()) - margin * 2 - absoluteRight,
                getResources().getDimensionPixelSize(MarketDimenRes.up_market_stock_money_main_trend_view_height) - mMoneyTrendView.getPaddingBottom());
        mMoneyTrendView.setRenderRect(0, rect);
    }

    @Override
    public void onNetworkAvailable() {
        // Throttled to once per 1000 ms under TAG. Reloads with type 3 only while no load has
        // succeeded.
        if (!ClickFilter.isFastClick(TAG, 1000) && isAdded()) {
            if (!mRangeNorthStockKlineSuccess) {
                initData(3);
            }
        }
    }

    @Override
    public void setData(StockQuote data) {
        // Only the change from no stock to a stock counts as first, so a later setData does not
        // query again.
        boolean isFirst = mData == null && data != null;
        super.setData(data);
        if (isFirst && isVisibleToUser()) {
            initData(1);
        }
    }

    @Override
    public void startRefreshData(int type) {
        initData(type);
    }

    private void queryRangeNorthStockKline(int type) {
        if (mData == null) {
            return;
        }
        // Type 1 is skipped once data has loaded; other types always reload.
        if (mRangeNorthStockKlineSuccess && type == 1) {
            return;
        }

        LhApiClient.getExecutiveStockChange(mData.code, "1", "100", bxZJStockZjcRsp -> {
            if (!isAdded()) {
                return;
            }
            // A response with an empty history counts as a failure. It is still reported to the
            // parent, which then hides this section.
            mRangeNorthStockKlineSuccess = bxZJStockZjcRsp.isSuccess() && bxZJStockZjcRsp.getData() != null && CommonUtil.isNotEmptyCollection(bxZJStockZjcRsp.getData().stockHoldHistory);
            if (mRangeNorthStockKlineSuccess) {
                setData(bxZJStockZjcRsp.getData());
            }
            if (callback != null)
                callback.onResult(tabIndex, mRangeNorthStockKlineSuccess);
        });
    }

    /**
     * An overload that takes the fetched chart bean, separate from the inherited
     * setData(StockQuote).
     */
    private void setData(MarketZjcBean rangeNorthKLineData) {
        if (rangeNorthKLineData != null) {
            mMoneyTrendView.setCustomData(rangeNorthKLineData);

            if (rangeNorthKLineData.summery != null) {
                // Formats the cumulative change to two decimals with a share suffix. Only a
                // positive value gets a "+" prefix.
                String share = NumberFormatUtil.format(rangeNorthKLineData.summery.cumulativeChange, 2) + "股";
                if (rangeNorthKLineData.summery.cumulativeChange > 0) {
                    share = "+" + share;
                }
                String numStr = String.valueOf(rangeNorthKLineData.summery.changeNum);

                SpannableString tipSS = new SpannableString(getString(MarketStringRes.up_market_stock_zjc_tip, share, numStr));
                // The share figure uses the rise color when positive and the fall color otherwise,
                // including zero. The count always uses the rise color.
                ForegroundColorSpan shareForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, rangeNorthKLineData.summery.cumulativeChange > 0 ? MarketColorRes.up_common_rise_color : MarketColorRes.up_common_fall_color));
                ForegroundColorSpan numForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, MarketColorRes.up_common_rise_color));
                String tipStr = tipSS.toString();
                // The share span starts at the first occurrence of share in the tip. The count
                // span covers the last numStr.length() characters, so it lines up with the count
                // only when the formatted tip ends with it.
                int shareIndexOfStart = tipStr.indexOf(share);
                int numIndexOfStart = tipStr.length() - numStr.length();
                tipSS.setSpan(shareForegroundColorSpan, shareIndexOfStart, shareIndexOfStart + share.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipSS.setSpan(numForegroundColorSpan, numIndexOfStart, tipStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mBottomTv.setText(tipSS);
            }
        }
    }

}
