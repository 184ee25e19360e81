/*
 * Turns each appended quote bar into one UPMarketIndexData of BAB marks and ratios, then hands the
 * list to onDataLoaded. All running series, streaks, cross detectors and gates are created inside
 * the call, so nothing carries over between calls. Each bar is pushed into every series before the
 * series is read, so each condition sees the current bar plus its history. The day's previous
 * close, limit percentage and current price come from stockInfo. The per-mark 240-bar gates use a
 * running bar position to hold each mark quiet after it fires.
 */
package app.index.indicator;

import android.content.Context;

import app.chart.IndexChart2;
import app.chart.IndexKeys;
import app.index.throttle.IntervalGate;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabSignalIndicator extends IndexChart2 {
    public BabSignalIndicator(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo indexItem) {
        super(context, callback, indexItem);
    }

    @Override
    public void onQuoteListAppended(int fq, List<HistoryData> append) {
        super.onQuoteListAppended(fq, append);

        // This return happens before onDataLoaded, so a call without stockInfo publishes nothing,
        // not even an empty list.
        if (append == null || stockInfo == null) return;

        List<UPMarketIndexData> dataList = new ArrayList<>();

        IndexKeys.Series amounts = new IndexKeys.Series();
        IndexKeys.Series volumes = new IndexKeys.Series();
        IndexKeys.Streak x35 = new IndexKeys.Streak();
        IndexKeys.Series closes = new IndexKeys.Series();
        new IndexKeys.Stats();
        // 每个标记在240根K线内只提示一次
        IntervalGate xc = new IntervalGate(240);
        IntervalGate ya = new IntervalGate(240);
        IntervalGate b = new IntervalGate(240);
        IndexKeys.CrossDetector crossDetector = new IndexKeys.CrossDetector();
        IndexKeys.CrossDetector crossDetector2 = new IndexKeys.CrossDetector();
        IndexKeys.Stats stats = new IndexKeys.Stats();
        IndexKeys.Stats stats1 = new IndexKeys.Stats();
        IndexKeys.CrossDetector crossDetector3 = new IndexKeys.CrossDetector();
        IndexKeys.Series avgVolumes = new IndexKeys.Series();
        IndexKeys.Streak U21 = new IndexKeys.Streak();
        IndexKeys.Streak U22 = new IndexKeys.Streak();
        int barIndex = 0;
        for (HistoryData item : append) {
            if (item == null || item.bars == null || item.bars.length <= 0) continue;

            for (int i = 0; i < item.bars.length; i++) {
                HistoryData.HistoryBar subItem = item.bars[i];
                // The position is taken before the null check, so null bars still use up an index
                // and widen the gap the 240-bar gates measure.
                int idx = barIndex++;
                if (subItem == null) continue;

                UPMarketIndexData data = new UPMarketIndexData();
                data.minutes = subItem.minutes;
                data.date = subItem.date;
                data.otherData = new HashMap<>();

                amounts.add(subItem.price * subItem.volume);
                volumes.add(subItem.volume);
                x35.update(subItem.price > 0);
                closes.add(subItem.price);
                // Example: a price of 10.5 against a reference close of 10 gives x38 = 0.05, so
                // BAB_END is 1.05 × the previous close. A non-positive reference leaves x38 at 0,
                // so BAB_END equals BAB_START.
                double x38 = 0.0;
                double closeLast = closes.valueAt(5);
                if (closeLast > 0) {
                    x38 = (subItem.price - closeLast) / closeLast;
                }

                // 起始价、结束价
                data.otherData.put("BAB_START", stockInfo.yClosePrice);
                data.otherData.put("BAB_END", stockInfo.yClosePrice * (1 + x38));

                // 相对5根之前的收盘价上涨、下跌
                data.otherData.put("COND_HJ_5_1", x38 > 0 ? 1.0 : 0.0);
                data.otherData.put("COND_HJ_5_2", x38 < 0 ? 1.0 : 0.0);

                double upLimit = DoubleUtils.upperLimit(stockInfo.yClosePrice, stockInfo.zdLimit);
                double downLimit = DoubleUtils.lowerLimit(stockInfo.yClosePrice,stockInfo.zdLimit);
                // Example: limits of 11 and 9 give dd1 = 2. The 8/9 level is then 9 + 16/9 ≈
                // 10.78, and the 0.5/9 level used for XC is 9 + 1/9 ≈ 9.11.
                double dd1 = upLimit - downLimit;
                // 涨跌停区间 8/9 处的价格
                double x40_lots = downLimit + dd1 * 8.0 / 9;

                // XC标记：收盘价上穿涨跌停区间 0.5/9 处
                crossDetector.update(subItem.price, downLimit + dd1 * 0.5 / 9);
                // The gate takes both the raw cross and the bar position, so a cross only becomes
                // a mark when the gate lets it through.
                boolean cond_XC = xc.accept(crossDetector.isCrossedUp(), idx);
                data.otherData.put("COND_XC", cond_XC ? 1.0 : 0.0);

                // YA标记：涨跌停区间 8/9 处的价格上穿收盘价
                crossDetector2.update(x40_lots, subItem.price);
                boolean cond_YA = ya.accept(crossDetector2.isCrossedUp(), idx);
                data.otherData.put("COND_YA", cond_YA ? 1.0 : 0.0);

                // B标记：与60根内最高价、最低价比较的结果
                stats.set(DoubleUtils.ratio(subItem.price, closes.highest(60)));
                int x56_1_1 = stats.get();
                stats1.set(DoubleUtils.ratio(subItem.price, closes.lowest(60)));
                crossDetector3.update(stats1.get(), x56_1_1);
                boolean cond_b = b.accept(crossDetector3.isCrossedUp(), idx);
                data.otherData.put("COND_B", cond_b ? 1.0 : 0.0);

                // MR交易日提醒
                double avgPrice = amounts.sum(x35.count()) / volumes.sum(x35.count());
                avgVolumes.add(volumes.average(5));

                int VAR3 = 0, VAR4 = 0, MR = 0;
                VAR3 = (volumes.average(5) > avgVolumes.valueAt(1) && avgVolumes.valueAt(1) > avgVolumes.valueAt(2)) ? 1 : 0;
                VAR4 = (subItem.price > closes.valueAt(1) && closes.valueAt(1) > closes.valueAt(2)) ? 1 : 0;
                int VAR5 = (subItem.price > avgPrice && subItem.volume > avgVolumes.valueAt(0)) ? 1 : 0;
                int VAR6 = subItem.volume >= volumes.valueAt(1) ? 1 : 0;
                int VAR7 = subItem.price >= closes.highest(0) ? 1 : 0;
                int VAR8 = subItem.volume >= volumes.highest(0) ? 1 : 0;
                // Example: a previous close of 10 and a price of 10.2 give (1.02 − 1) × 100 = 2.0.
                // That is at most 2.5, so VAR9 is 1. A price of 10.3 gives 3.0, so VAR9 is 0.
                int VAR9 = (((subItem.price / stockInfo.yClosePrice) - 1) * 100) <= 2.5 ? 1 : 0;
                // The MR day mark needs all seven conditions at once. Any single 0 clears DAY for
                // the bar.
                MR = (VAR3 == 1 && VAR4 == 1 && VAR5 == 1 && VAR6 == 1
                        && VAR7 == 1 && VAR8 == 1 && VAR9 == 1) ? 1 : 0;
                data.otherData.put("DAY", MR > 0 ? 1.0 : 0.0);

                U21.update(MR > 0);

                // The streak count picks which past close serves as the base. The ratio is the
                // percent change from that close to stockInfo.nowPrice, so every bar's ratio uses
                // the same live price. A non-positive base gives 0.
                double valueQB = closes.valueAt(U21.count() + 1 - 1);
                data.otherData.put("QB_RATIO", valueQB > 0 ? (stockInfo.nowPrice - valueQB) / valueQB * 100 : 0.0);

                U22.update(cond_b);
                double valueZB = closes.valueAt(U22.count() + 1 - 1);
                data.otherData.put("ZB_RATIO", valueZB > 0 ? (stockInfo.nowPrice - valueZB) / valueZB * 100 : 0.0);

                dataList.add(data);
            }
        }

        onDataLoaded(getItemCount(), dataList);
    }
}
