package com.velrodor.sdk.marketui.chart.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrodor.market.helper.IndexFactory;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * VR, OBV, WR and DMA over five bars, made by the K-line chart's index factory for their codes,
 * with short periods set the way the settings store them, against values worked by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class SubIndicatorsTest {
    private Context context;

    /** high, low, close, volume */
    private static final double[][] BARS = {
            {11, 9, 10, 100}, {12, 10, 11, 200}, {12, 10, 11, 300}, {11, 9, 10, 400}, {13, 10, 12, 500}};

    static final BaseChartRenderer.Callback CALLBACK = new BaseChartRenderer.Callback() {
        public boolean supportSettings() { return false; }
        public int getPrecise() { return 2; }
        public float getTouchX() { return 0; }
        public boolean isLandscape() { return false; }
        public boolean isTouchValid() { return false; }
        public boolean supportIntervalStats() { return false; }
        public boolean supportChip() { return false; }
        public void onMaxMinChanged(double max, double min, int precise) { }
    };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The params keep the first SharedPreferences they open; each test's application has its own.
        Field prefs = IndicatorParams.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    private void setPeriods(int indicator, String json) {
        context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE).edit()
                .putString("false_0_" + indicator + "_true", json).commit();
    }

    private static List<UPMarketKLineData> bars() {
        List<UPMarketKLineData> list = new ArrayList<>();
        for (int i = 0; i < BARS.length; i++) {
            UPMarketKLineData data = new UPMarketKLineData();
            data.date = 20240101 + i;
            data.highPrice = BARS[i][0];
            data.lowPrice = BARS[i][1];
            data.closePrice = BARS[i][2];
            data.dealVol = (long) BARS[i][3];
            list.add(data);
        }
        return list;
    }

    private LineIndicator create(int code) {
        return (LineIndicator) IndexFactory.createIndexView(context, CALLBACK, 0, code, true);
    }

    private static double at(LineIndicator indicator, int bar, int line) {
        return indicator.items.get(bar)[line];
    }

    @Test
    public void vrWeighsUpDownAndFlatVolume() {
        setPeriods(109, "{\"m\":2,\"n\":3}");
        LineIndicator vr = create(109);
        vr.onKLineDataAppended(1, bars());
        assertTrue(Double.isNaN(at(vr, 2, 0)));
        // Bars 1..3: up 200, flat 300, down 400: (200 + 150) / (400 + 150) * 100
        assertEquals(350.0 / 550 * 100, at(vr, 3, 0), 1e-9);
        // Bars 2..4: flat 300, down 400, up 500
        assertEquals(650.0 / 550 * 100, at(vr, 4, 0), 1e-9);
        assertEquals((350.0 + 650.0) / 550 * 100 / 2, at(vr, 4, 1), 1e-9);
        assertTrue(Double.isNaN(at(vr, 3, 1)));
    }

    @Test
    public void obvAddsRisingAndSubtractsFallingVolume() {
        setPeriods(110, "{\"m\":2}");
        LineIndicator obv = create(110);
        obv.onKLineDataAppended(1, bars());
        double[] expected = {0, 200, 200, -200, 300};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], at(obv, i, 0), 1e-9);
        }
        assertEquals(50, at(obv, 4, 1), 1e-9);
        assertTrue(Double.isNaN(at(obv, 0, 1)));
    }

    @Test
    public void wrPlacesTheCloseInTheHighLowRange() {
        setPeriods(111, "{\"n\":3,\"n1\":2}");
        LineIndicator wr = create(111);
        wr.onKLineDataAppended(1, bars());
        assertTrue(Double.isNaN(at(wr, 1, 0)));
        // WR1 on bars 2..4: high 13, low 9, close 12
        assertEquals(25, at(wr, 4, 0), 1e-9);
        // WR2 on bars 0..1: high 12, low 9, close 11
        assertEquals(100.0 / 3, at(wr, 1, 1), 1e-9);
        // Showing all five bars sets the scale from both lines: WR1 and WR2 both reach 200 / 3 on bar 3.
        wr.onTouchMove(0, 5, 1f);
        assertEquals(200.0 / 3, wr.maxPrice, 1e-9);
        assertEquals(25, wr.minPrice, 1e-9);
    }

    @Test
    public void dmaIsTheGapOfTwoCloseAverages() {
        setPeriods(113, "{\"m\":2,\"n1\":2,\"n2\":3}");
        LineIndicator dma = create(113);
        dma.onKLineDataAppended(1, bars());
        assertEquals(11 - 32.0 / 3, at(dma, 2, 0), 1e-9);
        assertEquals(10.5 - 32.0 / 3, at(dma, 3, 0), 1e-9);
        // AMA: the mean of the last two DDD values
        assertEquals(((11 - 32.0 / 3) + (10.5 - 32.0 / 3)) / 2, at(dma, 3, 1), 1e-9);
        assertTrue(Double.isNaN(at(dma, 2, 1)));
    }
}
