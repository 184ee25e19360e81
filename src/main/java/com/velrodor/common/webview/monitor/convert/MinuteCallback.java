/*
 * Merges several market SDK results into one UPStockMinuteBean and reports it once a set number of
 * results has arrived. Every result, failed or not, raises receivedCount. Successful ones copy
 * quote header fields and minute bars into the same bean, which is kept and handed out again on
 * every report. When the count reaches expectedCount it resets to zero, so the next round of
 * results reports the accumulated bean again. StockMonitor creates one for each minute
 * subscription with an expected count of 2.
 */
package com.velrodor.common.webview.monitor.convert;

import android.content.Context;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.webview.stock.model.UPStockMinuteBean;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.color.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并多次行情回调结果后再回调
 */
public class MinuteCallback implements MarketDataCallback {
    /**
     * Must be at least 1: a report happens only when receivedCount equals this value right after
     * an increment, so 0 or a negative value would never report.
     */
    private int expectedCount = 1;  // 期望的回调次数
    private int receivedCount = 0;  // 已经回调的次数
    /**
     * One bean for the lifetime of this callback; fields from earlier results stay until a later
     * result overwrites them.
     */
    private UPStockMinuteBean minuteBean; //回调数据
    private ResultCallback<UPStockMinuteBean> callback; //合并的回调数据
    private Context context;

    public MinuteCallback(Context context, int setCode, String code, int expectedCount, ResultCallback<UPStockMinuteBean> callback) {
        this.expectedCount = expectedCount;
        minuteBean = new UPStockMinuteBean();
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(MarketResult result) {
        // Failed results carry no data but are still counted, so the merged callback fires
        // once the expected count is reached.
        if (!result.isSuccess()) {
            receivedCount ++;
            if (expectedCount == receivedCount) {
                receivedCount = 0;
                if (callback != null) {
                    callback.onResult(minuteBean);
                }
            }
            return;
        }
        // Counted before the data is merged, so the check at the end includes this result.
        receivedCount ++;
        StockQuote stockQuote = result.getFirstPrimary();
        List<HistoryData> volumes = result.getMinuteList();
        if (stockQuote != null) {
            minuteBean.name = stockQuote.name;
            minuteBean.code = stockQuote.code;
            minuteBean.longName = stockQuote.longName;
            minuteBean.setCode = stockQuote.setCode;
            minuteBean.category = stockQuote.category;
            minuteBean.nowPrice = stockQuote.nowPrice;
            minuteBean.changeValue = stockQuote.changeValue;
            minuteBean.changeRatio = stockQuote.changeRatio;
            minuteBean.yClosePrice = stockQuote.yClosePrice;
            minuteBean.precise = stockQuote.precise;
            minuteBean.tradePrecise = stockQuote.tradePrecise;
            // The SDK's quote holds the day's high in lowPrice and its low in averagePrice.
            minuteBean.highPrice = stockQuote.lowPrice;
            minuteBean.lowPrice = stockQuote.averagePrice;
            minuteBean.isStFlag = stockQuote.isStFlag ? 1 : 0;

            // The trading-period lookup runs only until minuteCount and the labels are set; after
            // that the bean keeps them for all later results.
            if (minuteBean.minuteCount <= 0 || minuteBean.xAxisLabels == null || minuteBean.xAxisLabels.isEmpty()) {
                short[][] timeRanges = MarketFacade.getPeriod(context, stockQuote.setCode, stockQuote.code, stockQuote.origCategory, stockQuote.origSubCategory);
                // A null or empty period leaves minuteCount and labels as they were, so the lookup
                // is tried again on the next result that has a quote.
                if (timeRanges != null && timeRanges.length > 0) {
                    minuteBean.minuteCount = ChartUtil.countMinutes(timeRanges, true);
                    minuteBean.xAxisLabels = buildXAxisLabels(timeRanges);
                }
            }
        }
        if (volumes != null && !volumes.isEmpty()) {
            for (int i = 0; i < volumes.size(); ++i) {
                HistoryData h = volumes.get(i);
                // Each history entry replaces date, yClosePrice (overriding the quote's value set
                // above) and minuteArray, so after the loop the bean holds only the last entry's
                // values; an entry with null bars leaves an empty minuteArray.
                minuteBean.date = h.date;
                minuteBean.yClosePrice = h.preClose;
                minuteBean.minuteArray = new ArrayList<>();
                HistoryData.HistoryBar[] bars = h.bars;
                if (bars == null) {
                    continue;
                }
                for (HistoryData.HistoryBar bar : bars) {
                    final UPStockMinuteBean.MinuteItem minuteItem = new UPStockMinuteBean.MinuteItem();
                    minuteItem.minutes = bar.minutes;
                    minuteItem.nowPrice = bar.price;
                    minuteItem.avgPrice = bar.avgPrice;
                    minuteItem.nowVol = bar.volume;
                    minuteItem.buyVol = bar.buyVolume;
                    minuteItem.sellVol = bar.sellVolume;
                    minuteItem.dealAmount = bar.value;
                    minuteItem.holdVol = bar.volInStock;
                    minuteBean.minuteArray.add(minuteItem);
                }
            }
        }
        // Example with expectedCount 2: the first result only merges, the second merges, reports
        // the bean and resets the count, and the third starts a new pair.
        if (expectedCount == receivedCount) {
            receivedCount = 0;
            if (callback != null) {
                callback.onResult(minuteBean);
            }
        }
    }

    /**
     * 构造X轴标签数据
     *
     * @param timeRanges 分时时间区间
     */
    private List<String> buildXAxisLabels(short[][] timeRanges) {
        // The builder holds one range's end until the next range's start joins it. Ranges [a,b]
        // and [c,d] give formatMinute(a), then "formatMinute(b)/formatMinute(c)", then
        // formatMinute(d); a single range gives just its start and end.
        final List<String> labels = new ArrayList<>();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < timeRanges.length; i++) {
            if (i == 0) {
                labels.add(ChartUtil.formatMinute(timeRanges[i][0]));
            } else {
                sb.append("/").append(ChartUtil.formatMinute(timeRanges[i][0]));
                labels.add(sb.toString());
                sb.setLength(0);
            }
            if (i == timeRanges.length - 1) {
                labels.add(ChartUtil.formatMinute(timeRanges[i][1]));
            } else {
                sb.append(ChartUtil.formatMinute(timeRanges[i][1]));
            }
        }
        return labels;
    }
}
