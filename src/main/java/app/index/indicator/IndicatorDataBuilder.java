/*
 * Rebuilds several indicator series each time a quote list is appended. Every non-null bar's price
 * joins a running list. From each group's third array position on, the price's place within a
 * 34-length min/max window from Indicators.minMax is scaled by 99 and chained through the filters'
 * ema steps into VARD, VARE and LIFE. Two cross detectors then derive the CJ and SELL marker
 * values, and the finished list goes to onDataLoaded.
 */
package app.index.indicator;

import android.content.Context;

import app.chart.IndexChart2;
import app.chart.IndexKeys;
import app.chart.IndexKeys.CrossDetector;
import app.chart.IndexKeys.RollingAverage;
import app.chart.IndexKeys.SmoothingFilter;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns history bars into per-bar VARD, VARE, LIFE, CJ and SELL values and hands the result to
 * onDataLoaded under this chart's own index id.
 */
public class IndicatorDataBuilder extends IndexChart2{

    public IndicatorDataBuilder(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo configInfo) {
        super(context, callback, configInfo);
    }

    @Override
    public void onQuoteListAppended(int callId, List<HistoryData> historyDataList) {
        super.onQuoteListAppended(callId, historyDataList);
        // Stays empty when historyDataList is null, and onDataLoaded is still called with the
        // empty list.
        List<UPMarketIndexData> indexDataList = new ArrayList<>();
        if (historyDataList != null) {
            // Collects prices across all groups in this call, so a later group's range window can
            // reach back into earlier groups.
            List<Double> closeList = new ArrayList<>();
            // Filters and detectors are created per call, so their state carries across groups
            // within one call but never over from a previous call.
            SmoothingFilter ftVARD = new SmoothingFilter();
            RollingAverage lnVARF = new RollingAverage();
            SmoothingFilter ftVARE = new SmoothingFilter();
            SmoothingFilter ftLIFE = new SmoothingFilter();
            CrossDetector cdCJ = new CrossDetector();
            CrossDetector cdSELL = new CrossDetector();
            for (HistoryData historyData : historyDataList) {
                if (historyData == null) {
                    continue;
                }
                HistoryData.HistoryBar[] historyBars = historyData.bars;
                if (historyBars == null || historyBars.length == 0) {
                    continue;
                }
                // i is the array position, so null bars still count toward the two skipped
                // positions.
                for (int i = 0; i < historyBars.length; i++) {
                    HistoryData.HistoryBar historyBar = historyBars[i];
                    if (historyBar == null) {
                        continue;
                    }
                    // The price is added before the i > 1 check, so skipped bars still widen later
                    // range windows even though they get no output entry.
                    closeList.add(historyBar.price);
                    UPMarketIndexData indexData = new UPMarketIndexData();
                    indexData.date = historyBar.date;
                    indexData.minutes = historyBar.minutes;
                    indexData.otherData = new HashMap<>();
                    if (i > 1) { // 跳过每组的前两根K线
                        double[] minMax = Indicators.minMax(closeList, 34);
                        double min34 = minMax[1];
                        double max34 = minMax[0];
                        // For example, price 12 with min 10 and max 20 gives 99 × 2 / 10 = 19.8,
                        // taking divide as plain division.
                        double rsv = 99d * IndexKeys.divide(historyBar.price - min34, max34 - min34);
                        double ftVARD13 = ftVARD.ema(rsv, 13);
                        // This must run before lnVARF.value(1) is read on the next line.
                        lnVARF.add(ftVARD13);
                        double ftVARE2 = ftVARE.ema(ftVARD13 * 0.32d + lnVARF.value(1) * 0.67d, 2);
                        double ftLIFE5 = ftLIFE.ema(ftVARE2, 5);
                        // Values that fail isValid are left out of the map, while CJ and SELL
                        // below are always stored.
                        if (IndexKeys.isValid(ftVARD13)) {
                            indexData.otherData.put("VARD", ftVARD13);
                        }
                        if (IndexKeys.isValid(ftVARE2)) {
                            indexData.otherData.put("VARE", ftVARE2);
                        }
                        if (IndexKeys.isValid(ftLIFE5)) {
                            indexData.otherData.put("LIFE", ftLIFE5);
                        }
                        cdCJ.update(ftVARD13, ftVARE2);
                        // 20 only when the detector reports an upward cross while VARD is above
                        // VARE and below 18. For example, VARD 15 over VARE 12 gives 20, but VARD
                        // 25 gives 0.
                        indexData.otherData.put("CJ", cdCJ.isCrossedUp() && ftVARD13 > ftVARE2 && ftVARD13 < 18 ? 20d : 0d);

                        // Arguments are passed in the reverse order of cdCJ.update.
                        cdSELL.update(ftVARE2, ftVARD13);
                        // Yields VARE itself on a signal bar where VARD is above 18, and 88
                        // otherwise.
                        indexData.otherData.put("SELL", cdSELL.isCrossedUp() && ftVARD13 < ftVARE2 && ftVARD13 > 18 ? ftVARE2 : 88d);

                        // Only bars from array position 2 on reach the list, so it can be shorter
                        // than the number of bars supplied.
                        indexDataList.add(indexData);
                    }
                }
            }
        }
        onDataLoaded(getItemCount(), indexDataList);
    }
}
