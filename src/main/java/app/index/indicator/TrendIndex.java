/*
 * Scans bars for three kinds of price levels, A, B and C, and reports them for the last
 * displayDays bars. The periods come from the HighConfig stored for itemCount (highDays 30,
 * displayDays 10 by default). setKLineData walks every bar after the first and updates state
 * shared across the run: the level lists, the index of each list's latest nonzero entry, and
 * IndexKeys helper objects that must see every bar in order. Only bars inside the display window
 * become UPMarketIndexData entries, which go to updateIndexData.
 */
package app.index.indicator;

import app.chart.IndexKeys;
import app.chart.KLineIndexChart;
import app.index.render.BaseRenderer;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendIndex extends KLineIndexChart {

    private final IndexConfigs.HighConfig config;

    public TrendIndex(Context context, BaseRenderer.DataSource2 dataSource, int itemCount) {
        super(context, dataSource, true);
        config = IndexConfigs.loadHighConfig(context, itemCount);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        super.setKLineData(klineDataList);


        final List<UPMarketIndexData> resultList = new ArrayList<>();
        final List<Double> highPrices = new ArrayList<>();

        final IndexKeys.RollingAverage clH = new IndexKeys.RollingAverage();
        final IndexKeys.RollingAverage em = new IndexKeys.RollingAverage();
        final List<Double> zsA = new ArrayList<>();

        final IndexKeys.CrossDetector xa1 = new IndexKeys.CrossDetector();
        final IndexKeys.CrossDetector xa2 = new IndexKeys.CrossDetector();
        final IndexKeys.RollingAverage he = new IndexKeys.RollingAverage();
        final IndexKeys.Tracker x400 = new IndexKeys.Tracker();
        final IndexKeys.Tracker ds048 = new IndexKeys.Tracker();


        final List<Double> zsB = new ArrayList<>();

        final IndexKeys.CrossDetector v = new IndexKeys.CrossDetector();
        final IndexKeys.CrossDetector b = new IndexKeys.CrossDetector();
        final IndexKeys.RollingAverage bi = new IndexKeys.RollingAverage();
        final IndexKeys.Tracker x422 = new IndexKeys.Tracker();
        final IndexKeys.Tracker ds066 = new IndexKeys.Tracker();

        final List<Double> zsC = new ArrayList<>();

        final IndexKeys.CrossDetector x1 = new IndexKeys.CrossDetector();
        final IndexKeys.CrossDetector x2 = new IndexKeys.CrossDetector();
        final IndexKeys.RollingAverage ck = new IndexKeys.RollingAverage();
        final IndexKeys.Tracker x643 = new IndexKeys.Tracker();
        final IndexKeys.Tracker ds105 = new IndexKeys.Tracker();

        // prevHhv is the highest high from the previous bar's window, and prevDs002 holds the
        // previous bar's chg; both are still 0 on the second bar.
        double prevHhv = 0, prevDs002 = 0;
        // i1 to i3 hold the index of the latest bar whose A, B or C level was nonzero, starting at
        // 0.
        int i1 = 0, i2 = 0, i3 = 0;
        for (int i = 0; i < klineDataList.size(); i++) {
            final UPMarketKLineData klineData = klineDataList.get(i);

            highPrices.add(klineData.highPrice);


            // The first bar only feeds highPrices; it has no previous close, makes no helper
            // updates and gives no output.
            if (i > 0) {
                final UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.otherData = new HashMap<>();
                indexData.date = klineData.date;
                indexData.minutes = klineData.minutes;


                final UPMarketKLineData prevKline = klineDataList.get(i - 1);
                // Percent change from the previous close, e.g. 10.0 to 10.5 gives 5.0.
                final double chg = (klineData.closePrice / prevKline.closePrice - 1) * 100;
                // Counts bars from the end: with 100 bars and displayDays 10 this is true for i
                // from 90 to 99.
                final boolean ds118 = (klineDataList.size() - i) <= config.displayDays;

                final double hhv = IndexKeys.highest(highPrices, config.highDays);

                // Compared with prevHhv rather than hhv, because hhv already includes this bar's
                // high, which the close does not exceed.
                clH.add(klineData.closePrice > prevHhv ? 1 : 0);
                final boolean ds002 = clH.value(1) > 0;
                // Needs chg under 3 and ds002. It also needs either a previous chg over 5 or a
                // previous bar that closed over 5% above its open, e.g. open 10 and close 10.6.
                final boolean ds006 = chg < 3f && ds002 && (prevDs002 > 5 || (prevKline.closePrice / prevKline.openPrice - 1) * 100 > 5);
                final double zsColor = ((prevKline.closePrice + prevKline.openPrice) / 2);
                final double zsColor1 = ((klineData.closePrice + klineData.openPrice) / 2);


                // Equals open + (close - open) / 3, a point one third up the body from the open:
                // open 9 and close 12 give 10.
                em.add(klineData.closePrice - ((klineData.closePrice - klineData.openPrice) * 2 / 3));

                final boolean zsColor2 = klineData.closePrice < prevKline.openPrice && klineData.openPrice > prevKline.closePrice;
                // Level A is the previous bar's body midpoint, set when the current midpoint is
                // above the previous close. B and C below cover midpoints between the previous
                // close and the previous midpoint, and between the previous midpoint and the
                // previous open.
                final double zsAValue = ds002 && ds006 && zsColor1 > prevKline.closePrice && !zsColor2 ? zsColor : 0;
                zsA.add(zsAValue);


                i1 = zsA.get(zsA.size() - 1) > 0 ? i : i1;
                //N1
                final int n1 = i - i1;
                xa1.update(Indicators.valueAt(zsA, n1) > klineData.closePrice ? 1 : 0, 0.5);
                xa2.update(IndexKeys.highest(zsA, n1 + 1), klineData.closePrice);
                he.add(IndexKeys.highest(zsA, n1 + 1) == klineData.closePrice ? 1 : 0);
                x400.update(xa1.isActive() || xa2.isActive() || he.value(1) > 0 ? 1 : 0);

                ds048.update(ds118 && ds006 && (n1 == 0) ? 1 : 0);

                final double ds060 = em.value(1);

                final boolean ds069 = ds002 && ds006 && (zsColor1 < prevKline.closePrice && zsColor1 > zsColor) && !zsColor2;
                // Level B takes em.value(1) rather than a price of the previous bar.
                final double zsBValue = ds069 ? ds060 : 0;
                zsB.add(zsBValue);

                i2 = zsB.get(zsB.size() - 1) > 0 ? i : i2;

                //N2
                final int n2 = i - i2;
                v.update(Indicators.valueAt(zsB, n2) > klineData.closePrice ? 1 : 0, 0.5);
                b.update(IndexKeys.highest(zsB, n2 + 1), klineData.closePrice);
                bi.add(IndexKeys.highest(zsB, n2 + 1) == klineData.closePrice ? 1 : 0);
                x422.update(v.isActive() || b.isActive() || bi.value(1) > 0 ? 1 : 0);

                ds066.update(ds118 && ds006 && (n2 == 0) ? 1 : 0);

                final boolean ds089 = ds002 && ds006 && zsColor1 < zsColor && zsColor1 > prevKline.openPrice && !zsColor2;


                // Level C is the previous bar's open.
                zsC.add(ds089 ? prevKline.openPrice : 0);

                i3 = zsC.get(zsC.size() - 1) > 0 ? i : i3;
                //N3
                final int n3 = i - i3;
                x1.update(Indicators.valueAt(zsC, n3) > klineData.closePrice ? 1 : 0, 0.5);
                x2.update(IndexKeys.highest(zsC, n3 + 1), klineData.closePrice);
                ck.add(IndexKeys.highest(zsC, n3 + 1) == klineData.closePrice ? 1 : 0);
                x643.update(x1.isActive() || x2.isActive() || ck.value(1) > 0 ? 1 : 0);

                ds105.update(ds118 && ds006 && (n3 == 0) ? 1 : 0);
                // Only the last displayDays bars produce output
                if (ds118) {
                    indexData.otherData.put("TIME", 1.0);

                    indexData.otherData.put("ZS_A", zsAValue);

                    final double ds064 = zsA.get(zsA.size() - 1);
                    // COND1 marks a level set on this very bar. COND2 below marks one set earlier,
                    // where the ds048 value n1 + 1 back is positive and the x400 value there is
                    // not.
                    boolean ds065 = IndexKeys.highest(zsA, config.displayDays) > 0 && (n1 == 0) && ds064 > 0;
                    indexData.otherData.put("COND1_ZSA", ds065 ? 1.0 : 0.0);
                    indexData.otherData.put("VAL_ZSA", Indicators.valueAt(zsA, n1));

                    ds065 = ds048.value(n1 + 1) > 0 && IndexKeys.highest(zsA, config.displayDays) > 0.0 && (n1 > 0) && !(x400.value(n1 + 1) > 0);
                    indexData.otherData.put("COND2_ZSA", ds065 ? 1.0 : 0.0);

                    ds065 = IndexKeys.highest(zsB, config.displayDays) > 0 && (n2 == 0) && zsB.get(zsB.size() - 1) > 0;
                    indexData.otherData.put("COND1_ZSB", ds065 ? 1.0 : 0.0);

                    ds065 = ds066.value(n2 + 1) > 0 && IndexKeys.highest(zsB, config.displayDays) > 0 && (n2 > 0) && !(x422.value(n2 + 1) > 0);
                    indexData.otherData.put("COND2_ZSB", ds065 ? 1.0 : 0.0);

                    indexData.otherData.put("VAL_ZSB", Indicators.valueAt(zsB, n2));

                    indexData.otherData.put("ZS_B", zsBValue);

                    ds065 = IndexKeys.highest(zsC, config.displayDays) > 0 && (n3 == 0) && (zsC.get(zsC.size() - 1)) > 0;
                    indexData.otherData.put("COND1_ZSC", (ds065) ? 1.0 : 0.0);

                    ds065 = ds105.value(n3 + 1) > 0 && IndexKeys.highest(zsC, config.displayDays) > 0 && (n3 > 0) && !(x643.value(n3 + 1) > 0);
                    indexData.otherData.put("COND2_ZSC", ds065 ? 1.0 : 0.0);

                    indexData.otherData.put("VAL_ZSC", Indicators.valueAt(zsC, n3));
                    indexData.otherData.put("ZS_C", ((double) (zsC.get(zsC.size() - 1))));

                    resultList.add(indexData);
                }
                // Set only after this bar has used them, so the next bar compares against them as
                // previous values.
                prevHhv = hhv;
                prevDs002 = chg;


            }
        }

        updateIndexData(resultList);
    }



}
