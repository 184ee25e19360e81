/*
 * compute fills close and ddd up to the current bar before averaging back from it, so each average
 * reads only values that are already set. Any NaN in a window makes its average NaN, so DDD first
 * appears at index max(N1, N2) - 1 and AMA appears M - 1 bars later. With N1 10, N2 50 and M 10,
 * DDD starts at index 49 and AMA at index 58.
 */
package com.velrodor.sdk.marketui.chart.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import java.util.List;

/**
 * DMA 平行线差: DDD = 收盘价 N1 日均值 - 收盘价 N2 日均值, AMA = DDD 的 M 日均值.
 */
public class DmaIndicator extends LineIndicator {
    /** period 为 M, period1 为 N1, period2 为 N2 */
    private final IndicatorParams.CciParams params;

    public DmaIndicator(Context context, Callback callback, int flags) {
        super(context, callback);
        this.params = IndicatorParams.createCciParams(context, isSupportDetail(), flags, getItemCount(), true);
    }

    @Override
    void compute(List<UPMarketKLineData> list) {
        double[] close = new double[list.size()];
        double[] ddd = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            close[i] = list.get(i).closePrice;
            ddd[i] = average(close, i, params.period1) - average(close, i, params.period2);
            items.add(new double[]{ddd[i], average(ddd, i, params.period)});
        }
    }

    @Override
    String getTitle() {
        return "DMA(" + params.period1 + "," + params.period2 + "," + params.period + ")";
    }

    @Override
    String[] getLineNames() {
        return new String[]{"DDD", "AMA"};
    }

    @Override
    public int getItemCount() {
        return 113;
    }
}
