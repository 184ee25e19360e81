/*
 * Shows the chip cost distribution for one trading date beside a K-line chart: average costs,
 * profit and tied-up ratios, and the price range and concentration for either the 90 or the 70
 * band. The hosting chart drives it through updateData or updateTrendLongClickData. Both replace
 * any pending MSG_REFRESH message with a new one delayed 500 ms, so rapid date changes collapse
 * into one request. handleMessage then calls requestChipData, which cancels request id 0 and
 * issues a new one. setChipViewData renders the result and caches it so onMaxMinChanged can redraw
 * it against new axis bounds. setData must supply the quote before any request is sent.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.UrlOpener;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.view.MarketStockChipView;
import com.velrodor.market.view.UPMarketStockChipHSStatisticsView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CostDistributionData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.List;

/**
 * 股票详情K线页面——筹码
 */
public class MarketStockChipFragment extends MarketBaseFragment implements Handler.Callback, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private static final int MSG_REFRESH = 0;
    private UPMarketMonitorAgent mMonitor;
    private Handler mHandler;
    /**
     * Date last accepted by updateData, 0 until one arrives; startRefreshData re-requests with it
     * and mClosePrice.
     */
    private int nowDate;
    private MarketStockChipView mChipView;
    private TextView mAllAgvTv;
    private TextView mMainAvgTv;
    private RadioGroup mChipGroup;
    /**
     * Selects whether the 90 or the 70 band fills the range and concentration labels; starts on
     * 90.
     */
    private boolean isChipNinety = true;
    /**
     * Last rendered result, null when the last response had no data; onMaxMinChanged redraws it.
     */
    private CostDistributionData mChipData;
    /**
     * Vertical bounds from the main chart, handed to the chip view with each setData; 0 until
     * onMaxMinChanged is called.
     */
    private double mMaxValue;
    private double mMinValue;
    private BaseChartRenderer.ItemData mLongClickData;
    private StockQuote mMarketData;
    /**
     * Price the cached chip data was drawn with, reused when the axis bounds change.
     */
    private double mNowPrice;
    private TextView mPriceRangeTv;
    private TextView mAffinityTv;
    private TextView mProfitTv;
    private TextView mTiedUpTv;
    private UPMarketStockChipHSStatisticsView mStatisticsView;
    private ImageView mHelpIv;
    private double mClosePrice;
    private Rect mGraphRect;
    /**
     * Last type requested from a long press, kept apart from nowDate so repeated callbacks for the
     * same item do nothing.
     */
    private int mReqDate;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_kline_chip_fragment;
    }

    @Override
    public void initView(View parentView) {
        mMonitor = new UPMarketMonitorAgent(getContext(), 1000);
        // Bound to the main looper, so handleMessage and the view updates it triggers run on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mChipView = (MarketStockChipView) parentView.findViewById(MarketIds.up_market_stock_chip_view);
        mAllAgvTv = (TextView) parentView.findViewById(MarketIds.up_market_chip_all_avg);
        mMainAvgTv = (TextView) parentView.findViewById(MarketIds.up_market_chip_main_avg);
        mChipGroup = (RadioGroup) parentView.findViewById(MarketIds.up_market_chip_group);
        mPriceRangeTv = (TextView) parentView.findViewById(MarketIds.up_market_chip_price_range_tv);
        mAffinityTv = (TextView) parentView.findViewById(MarketIds.up_market_chip_affinity);
        mProfitTv = (TextView) parentView.findViewById(MarketIds.up_market_stock_chip_profit_tv);
        mTiedUpTv = (TextView) parentView.findViewById(MarketIds.up_market_stock_chip_tied_up_tv);
        mStatisticsView = (UPMarketStockChipHSStatisticsView) parentView.findViewById(MarketIds.up_market_statistics_view);
        mHelpIv = (ImageView)parentView.findViewById(MarketIds.up_market_chip_help_iv);
        if(mGraphRect != null){
            onMainGraphChanged(mGraphRect);
        }

        // On ACTION_DOWN the bottom scroll view stops its parent from intercepting the gesture,
        // and returning false keeps its own scrolling.
        parentView.findViewById(MarketIds.up_market_chip_bottom_scroll_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mChipGroup.setOnCheckedChangeListener(this);
        mHelpIv.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Either button flips only the band flag and re-requests with the stored nowDate and
        // mClosePrice; other ids are ignored.
        if(checkedId == MarketIds.up_market_90_chip_btn){
            isChipNinety = true;
            startRefreshData(0);
        }else if(checkedId == MarketIds.up_market_70_chip_btn){
            isChipNinety = false;
            startRefreshData(0);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == MarketIds.up_market_chip_help_iv){
            String url = "https://help.example/project/datacenter/DataCenterHelpHtml/dn_help_cmfb.html";
            UrlOpener.open(getContext(), url);
        }
    }

    @Override
    public void startRefreshData(int flag) {
        // The flag is not used; the request always takes the date and close price stored by
        // updateData.
        requestChipData(nowDate, mClosePrice);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void setData(StockQuote data) {
        mMarketData = data;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int date = msg.arg1;
        // obj holds the close price that updateData or updateTrendLongClickData boxed as a Double,
        // and it is unboxed here.
        double closePrice = (double) msg.obj;
        requestChipData(date, closePrice);
        return false;
    }

    void updateData(int date, double cPrice) {
        // A zero date or a call before initView is dropped, and a repeated date does not
        // re-request. Example: updateData(20, 9.8) called twice within 500 ms leaves one pending
        // message; a change to 21 inside that window replaces it, so only 21 is requested.
        if (date != 0 && mHandler != null) {
            if (nowDate != date) {
                nowDate = date;
                mClosePrice = cPrice;
                mHandler.removeMessages(MSG_REFRESH);
                Message msg = mHandler.obtainMessage(MSG_REFRESH);
                msg.arg1 = nowDate;
                msg.obj = mClosePrice;
                mHandler.sendMessageDelayed(msg, 500L);
            }
        }
    }

    /**
     * Axis bounds are only stored until chip data exists. After that, the cached data is redrawn
     * against the new range, using the close price it was loaded with.
     */
    public void onMaxMinChanged(double maxY, double minY) {
        mMaxValue = maxY;
        mMinValue = minY;
        if (mChipData != null) {
            mChipView.setData(mChipData, mMaxValue, mMinValue, mNowPrice);
        }
    }

    public void onMainGraphChanged(Rect graphRect) {
        mGraphRect = graphRect;
    }

    private void requestChipData(final int date, final double closePrice) {
        if(mMarketData != null && mMonitor != null){
            // Cancelling first lets only the newest request deliver; an older one still in flight
            // is dropped.
            mMonitor.cancelRequests(0);
            QuoteRequest2 quoteRequest = new QuoteRequest2(mMarketData.setCode, mMarketData.code);
            // One item is requested and the date travels in the sort type; setChipViewData reads
            // only the first list entry.
            quoteRequest.setCount(1);
            quoteRequest.setSortType(date);
            quoteRequest.setEnabled(false);
            mMonitor.requestType51(0, quoteRequest, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // 日期已变化，取消旧请求
                    if(mMarketData.statusA != date){
                       mMonitor.cancelRequests(0);
                    }
                    // The result is rendered whether or not the cancel above ran.
                    setChipViewData(result, closePrice);
                }
            });
        }
    }

    private void setChipViewData(MarketResult result,double closePrice){
        List<CostDistributionData> list = result.getChipList();
        // A failed result, a null list and an empty list all become null data, which clears the
        // chip view and puts -- in every label.
        CostDistributionData data = (result.isSuccess() && list != null && !list.isEmpty()) ? list.get(0) : null;
        // Cached with its close price so onMaxMinChanged can redraw the same data later.
        mChipData = data;
        mNowPrice = closePrice;
        mChipView.setData(data, mMaxValue, mMinValue, closePrice);
        boolean hasAll = data != null && data.mainData != null;
        boolean hasMarket = data != null && data.chipData != null;
        boolean hasData = data != null;
        double profitRate = 0.0d;
        double tiedUpRate = 0.0d;
        mAllAgvTv.setText(hasMarket ? NumberFormatUtil.formatDecimal(data.chipData.avgCost, 2) : "--");
        // Longer text gets the smaller size: a value formatted as 123.45 has six characters and
        // switches to the minimum size, while 12.34 keeps the default.
        if(mAllAgvTv.getText().length() > 5){
            mAllAgvTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_chip_text_size_min));
        }else{
            mAllAgvTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_chip_text_size_default));
        }
        mMainAvgTv.setText(hasAll ? NumberFormatUtil.formatDecimal(data.mainData.avgCost, 2) : "--");
        if(mMainAvgTv.getText().length() > 5){
            mMainAvgTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_chip_text_size_min));
        }else{
            mMainAvgTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.up_market_chip_text_size_default));
        }
        if(hasMarket){
            // earningRatio is a fraction, and the tied-up share is the rest of 100. Example: 0.625
            // gives 62.5% profit and 37.5% tied up. Without chip data both stay 0, and the
            // statistics view still receives them.
            profitRate = data.chipData.earningRatio * 100;
            tiedUpRate = 100-profitRate;
        }
        mProfitTv.setText(hasMarket?NumberFormatUtil.formatDecimal(profitRate,1)+"%":"--");
        mTiedUpTv.setText(hasMarket?NumberFormatUtil.formatDecimal(tiedUpRate,1)+"%":"--");
        mStatisticsView.setValues(profitRate, tiedUpRate);

        // The selected band decides only which fields fill the range and concentration labels; the
        // average-cost and profit labels do not depend on it.
        if(isChipNinety){
            mPriceRangeTv.setText(hasData?(NumberFormatUtil.formatDecimal(data.beginRegion90,2)+" - "+NumberFormatUtil.formatDecimal(data.endRegion90,2)):"--");
            mAffinityTv.setText(hasData?NumberFormatUtil.formatDecimal(data.concenRatio90,2)+"%":"--");
        }else{
            mPriceRangeTv.setText(hasData?(NumberFormatUtil.formatDecimal(data.beginRegion70,2)+" - "+NumberFormatUtil.formatDecimal(data.endRegion70,2)):"--");
            mAffinityTv.setText(hasData?NumberFormatUtil.formatDecimal(data.concenRatio70,2)+"%":"--");
        }
    }

    public void updateTrendLongClickData(BaseChartRenderer.ItemData data) {
        if(mMarketData != null && data != null){
            // The item's type serves as the request date and its ma10 as the price passed to the
            // chip view; a repeat of the same type does nothing.
            if(mReqDate != data.type){
                mReqDate = data.type;
                mLongClickData = data;
                // Cancels any request in flight and any pending message before scheduling the new
                // one 500 ms later. nowDate is left unchanged, so a later startRefreshData goes
                // back to the date from updateData.
                stopRefreshData();
                mHandler.removeMessages(MSG_REFRESH);
                Message msg = mHandler.obtainMessage(MSG_REFRESH);
                msg.arg1 = mReqDate;
                msg.obj = mLongClickData.ma10;
                mHandler.sendMessageDelayed(msg, 500L);
            }
        }
    }
}
