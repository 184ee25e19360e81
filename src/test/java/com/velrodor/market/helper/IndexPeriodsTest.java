/*
 * Saves indicator periods through IndexPeriods and reads them back through IndicatorParams and
 * IndexFactory, to check that both sides use the same preferences key. The key is built from a
 * boolean, a sort order, an index id and a second boolean; the tests show that the sort order is
 * left out of it. Stored values are JSON objects, and missing, partial or unreadable ones fall
 * back to per-field defaults. setUp runs before each test and clears the cached preferences, so
 * every test reads the new application's store.
 */
package com.velrodor.market.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.IndicatorParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The periods the index setting screen saves, as the charts read them back. */
@RunWith(RobolectricTestRunner.class)
public class IndexPeriodsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // IndicatorParams keeps the first preferences it opened; each test has a new application.
        Field prefs = IndicatorParams.class.getDeclaredField("prefs");
        // prefs is static, so set takes null as the instance; setAccessible lifts Java's access
        // checks so the field can be written.
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Test
    public void savedMaPeriodsAreWhatTheKLineChartDraws() {
        IndexPeriods.MaPeriod ma = IndexPeriods.ma(context, false, 3, 2, true);
        ma.period1 = 7;
        ma.selected4 = true;
        IndexPeriods.save(context, false, 3, 2, true, ma);

        // The K-line renderer reads MA (index 2) through IndicatorParams.
        IndicatorParams.MaParams params = IndicatorParams.createMaParams(context, false, 0, 2, true);
        assertEquals(7, params.period1);
        assertEquals(10, params.period2);
        assertTrue(params.enabled4);
        assertFalse(params.enabled5);
        // Lines the screen does not edit keep their values.
        assertEquals(90, params.period6);
        // Four MA lines are enabled after this save.
        assertEquals(4, IndicatorParams.countEnabledMa(params));
    }

    @Test
    public void savedSubChartPeriodsAreWhatTheirChartsRead() {
        // Each sub chart reads its index id's key through the params class it draws with.
        IndexPeriods.WrPeriod wr = IndexPeriods.wr(context, false, 0, 111, true);
        wr.period1 = 14;
        IndexPeriods.save(context, false, 0, 111, true, wr);
        IndexPeriods.ObvPeriod obv = IndexPeriods.obv(context, false, 0, 110, true);
        obv.period1 = 20;
        IndexPeriods.save(context, false, 0, 110, true, obv);
        IndexPeriods.CrPeriod cr = IndexPeriods.cr(context, false, 0, 112, true);
        cr.period1 = 30;
        IndexPeriods.save(context, false, 0, 112, true, cr);
        IndexPeriods.VrPeriod vr = IndexPeriods.vr(context, false, 0, 109, true);
        vr.period1 = 20;
        IndexPeriods.save(context, false, 0, 109, true, vr);
        IndexPeriods.DmaPeriod dma = IndexPeriods.dma(context, false, 0, 113, true);
        dma.shortPeriod = 8;
        dma.longPeriod = 40;
        dma.mPeriod = 12;
        IndexPeriods.save(context, false, 0, 113, true, dma);

        assertEquals(14, IndicatorParams.createDmiParams(context, false, 0, 111, true).period);
        assertEquals(20, IndicatorParams.createWrParams(context, false, 0, 110, true).period);
        assertEquals(30, IndicatorParams.createIchimokuParams(context, false, 0, 112, true).period);
        IndicatorParams.DmaParams vrParams = IndicatorParams.createDmaParams(context, false, 0, 109, true);
        assertEquals(20, vrParams.longPeriod);
        // shortPeriod was never saved for 109, so it keeps its default of 6 while longPeriod takes
        // the saved 20.
        assertEquals(6, vrParams.shortPeriod);
        IndicatorParams.CciParams dmaParams = IndicatorParams.createCciParams(context, false, 0, 113, true);
        assertEquals(8, dmaParams.period1);
        assertEquals(40, dmaParams.period2);
        assertEquals(12, dmaParams.period);
    }

    @Test
    public void keyIgnoresSortOrderButNotTheOtherParts() {
        IndexPeriods.MacdPeriod macd = IndexPeriods.macd(context, true, 1, 102, true);
        macd.period1 = 8;
        IndexPeriods.save(context, true, 1, 102, true, macd);

        // Only the sort order differs here (5 against 1), so the saved 8 is found. Each later call
        // changes one other part of the key and gets the default 12.
        assertEquals(8, IndexPeriods.macd(context, true, 5, 102, true).period1);
        assertEquals(12, IndexPeriods.macd(context, true, 1, 102, false).period1);
        assertEquals(12, IndexPeriods.macd(context, false, 1, 102, true).period1);
        assertEquals(12, IndexPeriods.macd(context, true, 1, 15, true).period1);
    }

    @Test
    public void unreadableOrMissingValuesKeepTheDefaults() {
        context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE).edit()
                .putString(IndexPeriods.key(false, 0, 113, true), "{not json").commit();
        IndexPeriods.DmaPeriod dma = IndexPeriods.dma(context, false, 0, 113, true);
        assertEquals(10, dma.shortPeriod);
        assertEquals(50, dma.longPeriod);
        assertEquals(10, dma.mPeriod);

        // A stored object with only some names keeps the defaults of the others.
        context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE).edit()
                .putString(IndexPeriods.key(false, 0, 103, true), "{\"k\":5}").commit();
        IndexPeriods.KdjPeriod kdj = IndexPeriods.kdj(context, false, 0, 103, true);
        // The stored "k" sets period1 to 5; period2 has no entry and keeps 3.
        assertEquals(5, kdj.period1);
        assertEquals(3, kdj.period2);
    }

    @Test
    public void savingNothingLeavesTheStoredValue() {
        IndexPeriods.BollPeriod boll = IndexPeriods.boll(context, false, 0, 3, true);
        boll.period1 = 30;
        IndexPeriods.save(context, false, 0, 3, true, boll);
        // A null argument writes nothing, so the 30 saved on the line before is still read back.
        IndexPeriods.save(context, false, 0, 3, true, null);
        assertEquals(30, IndexPeriods.boll(context, false, 0, 3, true).period1);
    }

    /** The MACD, KDJ and RSI periods saved in the settings are the ones the market's sub charts draw. */
    @Test
    public void savedMacdKdjRsiPeriodsReachTheirCharts() throws Exception {
        IndexPeriods.MacdPeriod macd = IndexPeriods.macd(context, false, 0, 102, true);
        macd.period1 = 8;
        IndexPeriods.save(context, false, 0, 102, true, macd);
        IndexPeriods.KdjPeriod kdj = IndexPeriods.kdj(context, false, 0, 103, true);
        kdj.period1 = 14;
        IndexPeriods.save(context, false, 0, 103, true, kdj);
        IndexPeriods.RsiPeriod rsi = IndexPeriods.rsi(context, false, 0, 104, true);
        rsi.period3 = 30;
        IndexPeriods.save(context, false, 0, 104, true, rsi);

        // The stock chart view is the callback the factory's renderers draw for.
        UPMarketUIStockTrendView view = new UPMarketUIStockTrendView(context);
        // Each chart's period object is read by reflection: 8 from macdPeriod.num1, 14 from
        // period.k and 30 from rsiPeriod.num3.
        assertEquals(8, periodOf(IndexFactory.createIndexView(context, view, 0, 102, true), "macdPeriod", "num1"));
        assertEquals(14, periodOf(IndexFactory.createIndexView(context, view, 0, 103, true), "period", "k"));
        assertEquals(30, periodOf(IndexFactory.createIndexView(context, view, 0, 104, true), "rsiPeriod", "num3"));
    }

    /**
     * getDeclaredField looks only at the chart's own class, so the period field must be declared
     * there and not inherited. getField then reads a public field of the period object, inherited
     * or not.
     */
    private static int periodOf(Object chart, String periodField, String name) throws Exception {
        Field field = chart.getClass().getDeclaredField(periodField);
        field.setAccessible(true);
        Object period = field.get(chart);
        return period.getClass().getField(name).getInt(period);
    }
}
