package com.velrodor.training.indicator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrodor.orm.OrmManager;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.bean.PeriodBeanUtil;
import com.velrodor.training.chart.IndexHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** K-line training: the moving-average cross marks a sell where MA2 drops below MA3 and a buy where it climbs back. */
@RunWith(RobolectricTestRunner.class)
public class KLineChartSignalTest {

    @Test
    public void maCrossMarksSellAndBuyBars() {
        Context context = RuntimeEnvironment.getApplication();
        // The application does this at start; the training settings are ORM rows.
        OrmManager.init(context);
        PeriodBeanUtil.MAPeriod period = PeriodBeanUtil.MAPeriod.getPeriod();
        period.ma2 = 2;
        period.ma3 = 3;
        period.saveSelf();
        KLineSettingBean setting = KLineSettingBean.get();
        setting.strategySignal = 1;
        setting.strategyMainPosition = 0;
        setting.saveSelf();

        // The MA indicator of the training chart, as the training screen creates it.
        KLineChart chart = (KLineChart) IndexHelper.createIndicator(context, new BaseChartRenderer.Callback() {
            public boolean supportSettings() { return false; }
            public int getPrecise() { return 2; }
            public float getTouchX() { return 0; }
            public boolean isLandscape() { return false; }
            public boolean isTouchValid() { return false; }
            public boolean supportIntervalStats() { return false; }
            public boolean supportChip() { return false; }
            public void onMaxMinChanged(double max, double min, int precise) { }
        }, 0, 2, true);

        double[] closes = {10, 11, 12, 11, 9, 12, 14};
        List<UPMarketKLineData> bars = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.date = 20240101 + i;
            bar.openPrice = bar.highPrice = bar.lowPrice = bar.closePrice = closes[i];
            bars.add(bar);
        }
        chart.onKLineDataAppended(1, bars);

        // Bar 4: MA2 10 falls under MA3 10.67 after 11.5 over 11.33.
        assertTrue(chart.items.get(4).sellSignal);
        // Bar 5: MA2 10.5 is still under MA3 10.67.
        assertFalse(chart.items.get(5).buySignal || chart.items.get(5).sellSignal);
        // Bar 6: MA2 13 over MA3 11.67.
        assertTrue(chart.items.get(6).buySignal);
        assertFalse(chart.items.get(3).buySignal || chart.items.get(3).sellSignal);
        // Bar 1: MA2 appears while MA3 has no value yet, which is no cross.
        assertFalse(chart.items.get(1).buySignal);
    }
}
