/*
 * Builds the two Williams %R lines of a K-line chart. For each bar, compute stores a pair of
 * readings from wr, one over params.period and one over params.period1, and the title shows both
 * periods.
 */
package com.velrodor.sdk.marketui.chart.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import java.util.List;

/**
 * WR 威廉指标: WR = (N 日最高价 - 收盘价) / (N 日最高价 - N 日最低价) * 100,
 * WR1 取 N, WR2 取 N1.
 */
public class WrIndicator extends LineIndicator {
    /** period 为 N, period1 为 N1 */
    private final IndicatorParams.DmiParams params;

    public WrIndicator(Context context, Callback callback, int flags) {
        super(context, callback);
        this.params = IndicatorParams.createDmiParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    @Override
    void compute(List<UPMarketKLineData> list) {
        for (int i = 0; i < list.size(); i++) {
            items.add(new double[]{wr(list, i, params.period), wr(list, i, params.period1)});
        }
    }

    /** 不足 n 根K线或区间内最高等于最低时没有值 */
    static double wr(List<UPMarketKLineData> list, int end, int n) {
        // A full window needs end + 1 >= n, so with n 5 the bar at index 4 is the first to get a
        // value.
        if (n <= 0 || end + 1 < n) {
            return Double.NaN;
        }
        double high = -Double.MAX_VALUE;
        double low = Double.MAX_VALUE;
        for (int k = end - n + 1; k <= end; k++) {
            high = Math.max(high, list.get(k).highPrice);
            low = Math.min(low, list.get(k).lowPrice);
        }
        // Example: high 12, low 8 and close 9 give (12 - 9) / 4 * 100 = 75. A flat window would
        // divide by zero, so it yields NaN instead.
        return high > low ? (high - list.get(end).closePrice) / (high - low) * 100 : Double.NaN;
    }

    @Override
    String getTitle() {
        return "WR(" + params.period + "," + params.period1 + ")";
    }

    @Override
    String[] getLineNames() {
        return new String[]{"WR1", "WR2"};
    }

    @Override
    public int getItemCount() {
        return 111;
    }
}
