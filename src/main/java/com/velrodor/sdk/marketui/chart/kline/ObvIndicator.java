/*
 * compute keeps a running total in obv, adding or subtracting each bar's dealVol by the sign of
 * its close change. It averages obv with average once the total for that bar is set, so MAOBV is
 * NaN for the first M - 1 bars.
 */
package com.velrodor.sdk.marketui.chart.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import java.util.List;

/**
 * OBV 能量潮: 收盘价高于前一日则累加当日成交量, 低于则减去, 持平不变;
 * MAOBV = OBV 的 M 日均值.
 */
public class ObvIndicator extends LineIndicator {
    /** period 为 M */
    private final IndicatorParams.WrParams params;

    public ObvIndicator(Context context, Callback callback, int flags) {
        super(context, callback);
        this.params = IndicatorParams.createWrParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    @Override
    void compute(List<UPMarketKLineData> list) {
        double[] obv = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // The first bar has no previous close and adds nothing.
            double prev = i > 0 ? obv[i - 1] : 0;
            double change = i > 0 ? list.get(i).closePrice - list.get(i - 1).closePrice : 0;
            // With closes 10, 11, 11, 9 and volumes 100, 200, 300, 400, OBV runs 0, 200, 200,
            // -200.
            obv[i] = prev + Math.signum(change) * list.get(i).dealVol;
            items.add(new double[]{obv[i], average(obv, i, params.period)});
        }
    }

    @Override
    String getTitle() {
        return "OBV(" + params.period + ")";
    }

    @Override
    String[] getLineNames() {
        return new String[]{"OBV", "MAOBV"};
    }

    @Override
    public int getItemCount() {
        return 110;
    }
}
