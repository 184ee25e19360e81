/*
 * Feeds hand-built server structs to MarketDataMapper's static converters and checks the models
 * they produce: money flow nets, minute days, A/H quote sides and range statistics. Most cases
 * also cover what a null, empty or default input gives.
 */
package com.velrodor.sdk.market.internal.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRangeStats;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HStockBlock;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Replies of the market server turned into the data models the screens read. */
@RunWith(RobolectricTestRunner.class)
public class MarketDataMapperTest {

    @Test
    public void moneyFlowSplitsMainAndRetailNetFlows() {
        HTolMoneyFlow flow = new HTolMoneyFlow();
        flow.fSuperIn = 10;
        flow.fSuperOut = 8;
        flow.fBigIn = 5;
        flow.fBigOut = 4;
        flow.fMidIn = 3;
        flow.fMidOut = 3;
        flow.fSmallIn = 2;
        flow.fSmallOut = 1;

        // Each net flow is inflow minus outflow: super is 10-8 = 2 and large is 5-4 = 1. Main is
        // their sum, 3, and retail is mid 0 plus small 1, giving 1.
        MoneyFlowData data = MarketDataMapper.toMoneyFlow(flow);

        assertEquals(2, data.superNetFlow, 1e-9);
        assertEquals(1, data.largeNetFlow, 1e-9);
        assertEquals(3, data.mainNetFlow, 1e-9);
        assertEquals(1, data.retailNetFlow, 1e-9);
        // Inflow figures are also kept unchanged, as superLargeIn shows.
        assertEquals(10, data.superLargeIn, 1e-9);
        assertNull(MarketDataMapper.toMoneyFlow(null));
    }

    @Test
    public void minuteDaysKeepTheirDateAndPreviousCloseInDateOrder() {
        Map<Integer, HRTMinData[]> minutes = new HashMap<>();
        HRTMinData bar = new HRTMinData();
        bar.shtMinute = 570;
        bar.fNow = 10.2;
        minutes.put(20240103, new HRTMinData[]{bar});
        // Both days share one bar object; the days go into a HashMap, so the order of the result
        // comes from the mapper, not from insertion.
        minutes.put(20240102, new HRTMinData[]{bar});
        Map<Integer, Double> closes = new HashMap<>();
        closes.put(20240103, 10.0);
        closes.put(20240102, 9.5);
        closes.put(20240101, 9.0);

        List<HistoryData> days = MarketDataMapper.toRTMinMap(minutes, closes, null, true);

        // The day without minutes is skipped, the others come oldest first.
        assertEquals(2, days.size());
        assertEquals(20240102, days.get(0).date);
        // Each day takes its previous close from the closes map under the same date key, so
        // 20240102 gets 9.5.
        assertEquals(9.5, days.get(0).preClose, 1e-9);
        assertEquals(20240103, days.get(1).date);
        assertEquals(10.2, days.get(1).bars[0].price, 1e-9);
    }

    @Test
    public void ahQuoteGoesToTheSideOfItsMarket() {
        HAHItem aShare = new HAHItem();
        aShare.shtMarket = 1;
        aShare.sCode = "600036";
        aShare.fNowPrice = 35.5;
        aShare.fChg = 2;
        HAHItem hShare = new HAHItem();
        hShare.shtMarket = 2;
        hShare.sCode = "03968";

        // The second argument is the premium: 150 becomes 1.5, and fChg 2 becomes a ratio of 0.02.
        TickData a = MarketDataMapper.toAHItemList(aShare, 150).get(0);
        TickData h = MarketDataMapper.toAHItemList(hShare, 150).get(0);

        assertEquals("600036", a.primaryItem.code);
        assertEquals(35.5, a.primaryItem.latest, 1e-9);
        assertEquals(0.02, a.primaryItem.ratio, 1e-9);
        assertEquals(1.5, a.premiumRate, 1e-9);
        // An item on market 1 fills only primaryItem and one on market 2 fills only secondaryItem;
        // the other side stays null.
        assertNull(a.secondaryItem);
        assertEquals("03968", h.secondaryItem.code);
        assertNull(h.primaryItem);
        // A default item with a premium of 0 gives null rather than a list.
        assertNull(MarketDataMapper.toAHItemList(new HAHItem(), 0));
    }

    @Test
    public void rangeStatsCarryFlowsRatioAndBlocks() {
        HRangeStats stats = new HRangeStats();
        stats.sCode = "000001";
        stats.fChg = 5;
        stats.fMainMoneyInflow = 150;
        stats.fMainMoneyOutflow = 100;
        stats.fMainMoneyflow = 50;
        stats.fSuperOrder = 7;
        stats.vStockBlock = new HStockBlock[]{new HStockBlock()};
        stats.vStockBlock[0].sName = "银行";
        HRangeStats noOutflow = new HRangeStats();
        noOutflow.fMainMoneyInflow = 20;
        HRangeStatsByDateRsp rsp = new HRangeStatsByDateRsp();
        // The null entry in vData is dropped, so three entries give two CompanyInfo rows.
        rsp.vData = new HRangeStats[]{stats, null, noOutflow};

        List<CompanyInfo> list = MarketDataMapper.toRangeStatsList(rsp);

        assertEquals(2, list.size());
        CompanyInfo info = list.get(0);
        // fChg 5 becomes a ratio of 0.05, and the net inflow is taken from fMainMoneyflow, 50.
        assertEquals(0.05, info.changeRatio, 1e-9);
        assertEquals(50, info.netInflow, 1e-9);
        // The in/out ratio is inflow over outflow, 150 / 100 = 1.5; with zero outflow it is 0, as
        // the noOutflow row checks below.
        assertEquals(1.5, info.inOutRatio, 1e-9);
        assertEquals(7, info.firstBarValue, 1e-9);
        assertEquals("银行", info.items.get(0).name);
        assertEquals(0, list.get(1).inOutRatio, 1e-9);
    }
}
