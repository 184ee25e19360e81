/*
 * Derives several signal series from appended quote bars: a smoothed stochastic K/D with buy and
 * sell levels, MACD-style differences, and marks named X6, YY, YJ and MACD. Each bar feeds closes
 * and volumes first, then the filters and cross detectors, all of which are fresh on every call.
 * The keys X6 and YY are only present when their condition holds, and SK/SD/VAR4/VAR5 are skipped
 * for the first bar of each HistoryData item. The finished list goes to onDataLoaded.
 */
package app.index.indicator;

import android.content.Context;

import app.chart.IndexChart2;
import app.chart.IndexKeys;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KdIndicator extends IndexChart2 {
    public KdIndicator(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo indexItem) {
        super(context, callback, indexItem);
    }

    @Override
    public void onQuoteListAppended(int fq, List<HistoryData> append) {
        super.onQuoteListAppended(fq, append);

        // A null list publishes nothing. An empty list still reaches onDataLoaded with no points.
        if (append == null) return;

        IndexKeys.SmoothingFilter filter = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter1 = new IndexKeys.SmoothingFilter();
        IndexKeys.CrossDetector crossDetector = new IndexKeys.CrossDetector();
        IndexKeys.CrossDetector crossDetector1 = new IndexKeys.CrossDetector();
        IndexKeys.Series volumes = new IndexKeys.Series();
        IndexKeys.Series closes = new IndexKeys.Series();
        IndexKeys.SmoothingFilter filter2 = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter3 = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter4 = new IndexKeys.SmoothingFilter();
        IndexKeys.CrossDetector crossDetector2 = new IndexKeys.CrossDetector();
        IndexKeys.SmoothingFilter filter5 = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter6 = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter7 = new IndexKeys.SmoothingFilter();
        IndexKeys.Series histograms = new IndexKeys.Series();
        IndexKeys.SmoothingFilter filter8 = new IndexKeys.SmoothingFilter();
        IndexKeys.SmoothingFilter filter9 = new IndexKeys.SmoothingFilter();
        IndexKeys.CrossDetector crossDetector3 = new IndexKeys.CrossDetector();
        IndexKeys.Stats stats = new IndexKeys.Stats();
        IndexKeys.CrossDetector crossDetector4 = new IndexKeys.CrossDetector();
        IndexKeys.CrossDetector crossDetector5 = new IndexKeys.CrossDetector();
        IndexKeys.Stats stats1 = new IndexKeys.Stats();
        IndexKeys.Series arrRY = new IndexKeys.Series();
        IndexKeys.Series arrDIF = new IndexKeys.Series();
        IndexKeys.Series arrX27F1 = new IndexKeys.Series();
        IndexKeys.Series arrLOW3 = new IndexKeys.Series();
        IndexKeys.Series arrLOW4 = new IndexKeys.Series();
        IndexKeys.Series arrX31F1 = new IndexKeys.Series();
        List<UPMarketIndexData> dataList = new ArrayList<>();
        for (HistoryData item : append) {
            if (item == null || item.bars == null || item.bars.length <= 0) continue;
            for (int i = 0; i < item.bars.length; i++) {
                HistoryData.HistoryBar subItem = item.bars[i];
                if (subItem == null) continue;

                UPMarketIndexData data = new UPMarketIndexData();
                data.date = subItem.date;
                data.minutes = subItem.minutes;
                data.otherData = new HashMap<>();

                double x0 = subItem.price;
                closes.add(x0);
                double n = closes.lowest(34);
                double m = closes.highest(34);
                double k;
                // i is the bar's position inside its own HistoryData item, not in the whole list.
                // The first bar of every item therefore neither feeds the K/D filters nor gets SK
                // and SD.
                if (i > 0) {
                    double rsv = 0;
                    if (n == m) {
                        rsv = 0;
                    } else {
                        // Example: a close of 12 with a 34-bar low of 10 and high of 15 gives (12
                        // − 10) / 5 × 100 = 40. A flat range gives 0 to avoid dividing by zero.
                        rsv = (x0 - n) / (m - n) * 100;
                    }
                    k = filter.ema(rsv, 13);
                    double d = filter1.ema(k, 3);
                    crossDetector.update(k, d);
                    // VAR4 is 40 on a bar where K crosses up through D and 22 otherwise. VAR5
                    // below is 60 when D crosses up through K and 78 otherwise, so both are step
                    // lines that jump on crosses.
                    double max = crossDetector.isCrossedUp() ? 40 : 22;

                    crossDetector1.update(d, k);
                    double min = crossDetector1.isCrossedUp() ? 60 : 78;

                    data.otherData.put("SK", k);
                    data.otherData.put("SD", d);
                    data.otherData.put("VAR4", max);
                    data.otherData.put("VAR5", min);
                }

                volumes.add(subItem.volume);
                // X6 needs shrinking volume (this bar under the 5-bar average, which is itself
                // under the 55-bar average). It also needs a jump of more than 2.8% over the close
                // from closes.valueAt(1), a 10-bar average between 1.05× and 1.1× the price, and a
                // 60-bar average above 1.28× the price.
                boolean X10 = subItem.volume < volumes.average(5) && volumes.average(5) < volumes.average(55);
                boolean X102 = (subItem.price / closes.valueAt(1)) > 1.028;
                boolean X101 = closes.average(10) > (subItem.price * 1.05);
                boolean X100 = closes.average(10) < (subItem.price * 1.1);
                boolean X2 = closes.average(60) > (subItem.price * 1.28);
                boolean X6 = X10 && X102 && X101 && X100 && X2;
                if (X6) {
                    data.otherData.put("X6", 1.0);
                }

                double vDiff = filter2.ema(subItem.price, 12) - filter3.ema(subItem.price, 26);
                double vDea = filter4.ema(vDiff, 9);
                crossDetector2.update(vDiff, vDea);
                double vDEA2 = crossDetector2.isCrossedUp() ? 1 : 0;
                // Example: DIF 0.3 and DEA 0.2 give vRy = 0.2. RY requires vRy to be negative yet
                // above the histogram value from histograms.valueAt(20).
                double vRy = (vDiff - vDea) * 2;
                histograms.add(vRy);
                boolean RY = vRy > histograms.valueAt(20) && vRy < 0;
                // The same range-position formula as the K line, over 9 closes. A close of 12 in a
                // 10–15 range gives 40, and a flat range gives 0. XXAAX5 then takes 3 × the first
                // smoothing minus 2 × a second smoothing of it.
                double XXAAX4 = closes.highest(9) == closes.lowest(9) ? 0 : (subItem.price - closes.lowest(9)) / (closes.highest(9) - closes.lowest(9)) * 100;
                double XXAAB3 = filter5.smooth(XXAAX4, 3, 1);
                double XXAAX5 = 3 * XXAAB3 - filter6.smooth(XXAAB3, 3, 1) * 2;
                crossDetector3.update(XXAAX5, 20);
                boolean XXAAX6 = RY && crossDetector3.isCrossedUp() && vDiff < 0;

                stats.set(XXAAX6);

                // XXAA holds when the count from stats lies in 0..9 and the 12/26 DIF has just
                // crossed up its DEA on this bar.
                boolean XXAA = stats.get() >= 0 && stats.get() < 10 && vDEA2 == 1;

                double vDiff2 = filter7.ema(subItem.price, 12) - filter8.ema(subItem.price, 36);
                double vDea2 = filter9.ema(vDiff2, 9);

                crossDetector4.update(vDiff2, vDea2);
                //X27:=CROSS(DIF,DEA);
                double X27 = crossDetector4.isCrossedUp() ? 1 : 0;

                crossDetector5.update(vDea2, vDiff2);
                //X28:=CROSS(DEA,DIF);
                boolean X28 = crossDetector5.isCrossedUp();
                stats1.set(X28);
                int X21 = stats1.get();
                arrRY.add(X27);
                int X27F1 = arrRY.countIn(2.0);
                arrDIF.add(X28 ? 1.0 : 0.0);
                // When X21 is negative, the window falls back to the in-item index i, so its
                // length restarts with each HistoryData item.
                double LOW3 = closes.lowest((X21 >= 0 ? X21 : i) + 1);
                arrX27F1.add(vDea2);
                double LOW4 = arrX27F1.lowest(X21 >= 0 ? X21 : i);
                arrLOW3.add(LOW3);
                double tag1 = arrLOW3.valueAt(X27F1 >= 1 ? X27F1 - 1 : 0);
                arrLOW4.add(LOW4);
                double tag2 = arrLOW4.valueAt(X27F1 >= 1 ? X27F1 - 1 : 0);
                // YY marks a bar where XXAA holds, the close low is below its earlier reference,
                // the DEA low is above its earlier reference, and the 12/36 DIF crosses up its
                // DEA.
                boolean ZH6 = XXAA && LOW3 < tag1 && LOW4 > tag2 && X27 == 1;
                if (ZH6) {
                    data.otherData.put("YY", 1.0);
                }

                double Close120 = closes.average(120);
                arrX31F1.add(Close120);
                // YJ repeats the XXAAX6 test and also requires the 120-bar close average to be
                // rising against arrX31F1.valueAt(1). MACD drops from 1.0 to 0.8 only for a
                // positive histogram below its reference while that average falls.
                double YJ = RY && crossDetector3.isCrossedUp() && vDiff < 0 && Close120 > arrX31F1.valueAt(1) ? 20 : 0;
                double MACD = 1.0;
                if (vRy < histograms.valueAt(20) && vRy > 0 && Close120 < arrX31F1.valueAt(1)) {
                    MACD = 0.8;
                }
                data.otherData.put("YJ", YJ);
                data.otherData.put("MACD", MACD);

                dataList.add(data);
            }
        }
        onDataLoaded(getItemCount(), dataList);
    }
}
