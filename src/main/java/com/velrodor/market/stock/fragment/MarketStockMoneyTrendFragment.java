/*
 * Shows a money-flow trend chart for one security, plus four text views with the main net inflow
 * over 3, 5, 10 and 20 days. The type given to instance() chooses the renderer mode, the polling
 * interval, the render rectangle, and whether requests ask for history (types 101 and 103) or live
 * data. startRefreshData does nothing until initView has created mMonitor and mTrendView. Each
 * polled result goes to the chart as mask index data. When setOtherData has supplied a second
 * quote, that security is queried too, and its flows are added point by point, matched on time,
 * before the chart is updated.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.fundchart.MoneyTrendRenderer;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.List;

/**
 * 资金流向曲线Pager
 */
public class MarketStockMoneyTrendFragment extends MarketBaseFragment {

    /**
     * Chart view. It is null until initView runs, so setData checks it before passing data on.
     */
    private UPMarketUIStockTrendView mTrendView;

    /**
     * Polling agent created in initView. Requests are keyed by mType, and stopRefreshData cancels
     * with the same key.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Optional second quote whose money flow is summed onto this security's points. While it is
     * null, only this security's own data is drawn.
     */
    private StockQuote mOtherData;

    /**
     * Chart mode, passed to the renderer and used to pick the request parameters. It stays 100
     * when the public constructor is used instead of instance().
     */
    private int mType = 100;

    //主力净额
    private TextView mMainNetIn3View;
    /**
     * The four views are looked up together in initView, so updateMainNetInTextView checks only
     * mMainNetIn10View for null.
     */
    private TextView mMainNetIn5View;
    private TextView mMainNetIn10View;
    private TextView mMainNetIn20View;

    public MarketStockMoneyTrendFragment() {
    }

    /**
     * Sets the type straight on the field. There are no arguments, so initView must read it from
     * this instance.
     */
    public static MarketStockMoneyTrendFragment instance(int type) {
        MarketStockMoneyTrendFragment fragment = new MarketStockMoneyTrendFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_money_trend_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Types 102 and 103 poll every 60 * 1000 ms. Every other type uses the agent's default
        // interval.
        if (mType == 102 || mType == 103) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 60 * 1000);
        } else {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        mTrendView = rootView.findViewById(MarketIds.up_market_stock_money_trend_view);
        Context context = getContext();
        mTrendView.setPaintFont(FontUtil.getTypeface(context));
        mTrendView.setRenders(new MoneyTrendRenderer(context, mType, mTrendView));
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setData(mData);
        Resources resources = getResources();
        // Type 101 starts the plot at 0,0 with no room for axis text, and its bottom uses the
        // history height instead of the main trend height.
        int left = mType == 101 ? 0 : resources.getDimensionPixelOffset(DimenRes2.up_market_trend_view_left_text_width);
        int top = mType == 101 ? 0 : resources.getDimensionPixelOffset(DimenRes2.up_market_trend_view_top_text_height);
        int right = resources.getDimensionPixelOffset(DimenRes2.up_market_trend_view_margin_left);
        int bottom = mType == 101 ? resources.getDimensionPixelSize(DimenRes2.up_market_stock_money_history_main_trend_view_height) : resources.getDimensionPixelSize(DimenRes2.up_market_stock_money_main_trend_view_height);
        // The right edge is the screen width minus the margin on both sides, so a 1080 px screen
        // with a 30 px margin gives 1020. The bottom is the chosen height minus the view's bottom
        // padding.
        Rect renderRect = new Rect(left, top, DisplayUtils.getScreenWidth(getContext()) - 2 * right - 0, bottom - mTrendView.getPaddingBottom());
        mTrendView.setRenderRect(0, renderRect);
        mMainNetIn3View = rootView.findViewById(MarketIds.up_market_stock_money_flow_3_net_in);
        mMainNetIn5View = rootView.findViewById(MarketIds.up_market_stock_money_flow_5_net_in);
        mMainNetIn10View = rootView.findViewById(MarketIds.up_market_stock_money_flow_10_net_in);
        mMainNetIn20View = rootView.findViewById(MarketIds.up_market_stock_money_flow_20_net_in);
        // mData may already be set before the views exist, and setData cannot reach the text views
        // until now, so they are filled here.
        updateMainNetInTextView(mData);
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // Data that arrives before initView is not pushed to the chart here. initView applies
        // mData when it builds the chart.
        if (data != null && mTrendView != null) {
            mTrendView.setData(data);
        }
        updateMainNetInTextView(data);
    }

    public void setOtherData(StockQuote data) {
        mOtherData = data;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // A local copy is taken so that the request keys do not change if mData is replaced while
        // the request is being built.
        final StockBase data = mData;
        if (data != null && mMonitor != null) {
            QuoteRequest2 req = new QuoteRequest2(data.setCode, data.code);
            // History types ask with code 1 and a count of 60 for type 103, otherwise 20. Live
            // types ask with code 100.
            if (isHistory()) {
                req.setCode(1);
                req.setCount(mType == 103 ? 60 : 20);
            } else {
                req.setCode(100);
            }
            mMonitor.requestType18(mType, req, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // The callback can arrive after the fragment is detached, so any view work is
                    // skipped then.
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        final List<PairData> list = result.getDDZList();
                        // With a second quote set, an empty or null own list ends the update here,
                        // and the chart keeps its previous data.
                        if (mOtherData != null) {
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            // 叠加另一只证券的资金流向数据
                            QuoteRequest2 req = new QuoteRequest2(mOtherData.setCode, mOtherData.code);
                            if (isHistory()) {
                                req.setCode(1);
                                // The second security asks for 60 points for type 103, otherwise
                                // 30.
                                req.setCount(mType == 103 ? 60 : 30);
                            } else {
                                req.setCode(100);
                            }
                            // A one-off query through MarketFacade, not mMonitor, issued each time
                            // a primary result arrives.
                            MarketFacade.queryType18(getContext(), req, new MarketDataCallback() {
                                @Override
                                public void onResult(MarketResult otherResult) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (otherResult.isSuccess()) {
                                        // Indexes the other security's points by time. If two
                                        // points share a time, the later one wins.
                                        SparseArray<PairData> dataArr = new SparseArray<>();
                                        List<PairData> otherList = otherResult.getDDZList();
                                        if (otherList != null) {
                                            for (PairData pairData : otherList) {
                                                dataArr.put(pairData.time, pairData);
                                            }
                                        }
                                        // Adds the other values into this list's own objects in
                                        // place. For example, main 500 plus other -200 gives 300.
                                        // Points with no match at the same time keep their own
                                        // values.
                                        for (PairData pairData : list) {
                                            PairData otherPairData = dataArr.get(pairData.time);
                                            MoneyFlowData moneyFlowData = pairData.first;
                                            if (moneyFlowData != null && otherPairData != null && otherPairData.first != null) {
                                                moneyFlowData.mainNetFlow += otherPairData.first.mainNetFlow;
                                                moneyFlowData.retailNetFlow += otherPairData.first.retailNetFlow;
                                                moneyFlowData.largeNetFlow += otherPairData.first.largeNetFlow;
                                                moneyFlowData.superNetFlow += otherPairData.first.superNetFlow;
                                            }
                                        }
                                        // If the second query fails, the chart is not updated for
                                        // this round.
                                        mTrendView.setMaskIndexData(list, list.size());
                                    }
                                }
                            });
                        } else {
                            // A null list is passed with a count of 0.
                            mTrendView.setMaskIndexData(list, list == null ? 0 : list.size());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancelRequests(mType);
    }

    /**
     * Types 101 and 103 request history. The others request live data.
     */
    private boolean isHistory() {
        return mType == 101 || mType == 103;
    }

    /**
     * 更新主力净额textview
     */
    private void updateMainNetInTextView(StockQuote data) {
        if (data != null && data.priceRange != null && mMainNetIn10View != null) {
            mMainNetIn3View.setText(NumberFormatUtil.formatAmount(data.priceRange.netInflow3Day));
            mMainNetIn5View.setText(NumberFormatUtil.formatAmount(data.priceRange.netInflow5Day));
            mMainNetIn10View.setText(NumberFormatUtil.formatAmount(data.priceRange.netInflow10Day));
            mMainNetIn20View.setText(NumberFormatUtil.formatAmount(data.priceRange.netInflow20Day));

            // Each colour comes from StockUtil.getChangeColor, applied to the same inflow value
            // that is shown as text.
            mMainNetIn3View.setTextColor(StockUtil.getChangeColor(getContext(), data.priceRange.netInflow3Day));
            mMainNetIn5View.setTextColor(StockUtil.getChangeColor(getContext(), data.priceRange.netInflow5Day));
            mMainNetIn10View.setTextColor(StockUtil.getChangeColor(getContext(), data.priceRange.netInflow10Day));
            mMainNetIn20View.setTextColor(StockUtil.getChangeColor(getContext(), data.priceRange.netInflow20Day));
        }
    }
}
