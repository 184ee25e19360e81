/*
 * For each bar with at least N earlier bars, compute adds up the volume of the rising, falling and
 * flat bars among the last N. It stores VR, or NaN when there is no such window or no falling or
 * flat volume. MAVR averages VR with average, so it needs M VR values in a row: with N 26 and M 6,
 * VR starts at index 26 and MAVR at index 31, and one NaN VR blanks MAVR for M bars from there.
 */
package com.velrodor.sdk.marketui.chart.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import java.util.List;

/**
 * VR 成交量变异率: N 日内上涨日成交量 AV, 下跌日 BV, 平盘日 CV,
 * VR = (AV + CV / 2) / (BV + CV / 2) * 100, MAVR = VR 的 M 日均值.
 */
public class VrIndicator extends LineIndicator {
    /** longPeriod 为 N, shortPeriod 为 M */
    private final IndicatorParams.DmaParams params;

    public VrIndicator(Context context, Callback callback, int flags) {
        super(context, callback);
        this.params = IndicatorParams.createDmaParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    @Override
    void compute(List<UPMarketKLineData> list) {
        int n = params.longPeriod;
        double[] vr = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            vr[i] = Double.NaN;
            // VR needs N bars that each have a previous close.
            if (i >= n) {
                double up = 0, down = 0, flat = 0;
                for (int k = i - n + 1; k <= i; k++) {
                    double change = list.get(k).closePrice - list.get(k - 1).closePrice;
                    long vol = list.get(k).dealVol;
                    if (change > 0) {
                        up += vol;
                    } else if (change < 0) {
                        down += vol;
                    } else {
                        flat += vol;
                    }
                }
                // With up 300, down 100 and flat 200, the base is 200 and VR is (300 + 100) / 200
                // * 100 = 200; a zero base leaves VR as NaN.
                double base = down + flat / 2;
                if (base != 0) {
                    vr[i] = (up + flat / 2) / base * 100;
                }
            }
            items.add(new double[]{vr[i], average(vr, i, params.shortPeriod)});
        }
    }

    @Override
    String getTitle() {
        return "VR(" + params.longPeriod + "," + params.shortPeriod + ")";
    }

    @Override
    String[] getLineNames() {
        return new String[]{"VR", "MAVR"};
    }

    @Override
    public int getItemCount() {
        return 109;
    }
}
