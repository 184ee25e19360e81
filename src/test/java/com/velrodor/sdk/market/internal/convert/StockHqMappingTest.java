/*
 * Maps one fully populated HStockHq through toStockHqList and checks which StockQuote member each
 * sub-struct's values land in, including derived volume and bond figures.
 */
package com.velrodor.sdk.market.internal.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.taf.protocol.HQSys.HDeriveHq;
import com.velrodor.taf.protocol.HQSys.HExHq;
import com.velrodor.taf.protocol.HQSys.HQhHq;
import com.velrodor.taf.protocol.HQSys.HSimHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HZQHq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quote reply lands in the StockQuote members that the quote screens read. */
@RunWith(RobolectricTestRunner.class)
public class StockHqMappingTest {

    @Test
    public void quoteReplyFillsTheMembersTheScreensRead() {
        HStockHq hq = new HStockHq();
        hq.sCode = "600000";
        hq.stSimHq = new HSimHq();
        hq.stSimHq.fZhenfu = 3;
        hq.stSimHq.fOpen = 10.1;
        hq.stSimHq.fHigh = 10.5;
        hq.stSimHq.fLow = 9.9;
        hq.stSimHq.lVolume = 1200;
        hq.stSimHq.fAmount = 12345;
        hq.stExHq = new HExHq();
        hq.stExHq.fTurnoverRate = 2.5;
        hq.stExHq.iTradeDate = 20240102;
        hq.stQhHq = new HQhHq();
        hq.stQhHq.dPreSettlementPrice = 3800;
        hq.stDeriveHq = new HDeriveHq();
        hq.stDeriveHq.lBuyVol = 300;
        hq.stDeriveHq.lSellVol = 100;
        hq.stZQhq = new HZQHq();
        hq.stZQhq.dRatePer1k = 25;
        hq.stZQhq.fYJL = 4;
        hq.stTB = new HStockTB();
        hq.stTB.shtZRType = 2;
        hq.stTB.shtFC = 3;

        // toStockHqList turns an array into a list; an empty array gives null, as the last
        // assertion checks.
        StockQuote quote = MarketDataMapper.toStockHqList(new HStockHq[]{hq}).get(0);

        assertEquals("600000", quote.code);
        // Swing, open, high and low sit one member over, where the handicap reads them.
        assertEquals(0.03, quote.openPrice, 1e-9);
        assertEquals(10.1, quote.highPrice, 1e-9);
        assertEquals(10.5, quote.lowPrice, 1e-9);
        assertEquals(9.9, quote.averagePrice, 1e-9);
        // lVolume and fAmount are copied unchanged into totalShares and netAsset.
        assertEquals(1200, quote.totalShares);
        assertEquals(12345, quote.netAsset, 1e-9);
        // Turnover is read from floatValue, yesterday's settlement from turnoverRate.
        assertEquals(0.025, quote.floatValue, 1e-9);
        assertEquals(3800, quote.turnoverRate, 1e-9);
        // The trade date 20240102 lands in statusA.
        assertEquals(20240102, quote.statusA);
        // Buy 300 and sell 100 give a total of 400, a difference of 200 and a ratio of 200 / 400 =
        // 0.5.
        assertEquals(400, quote.detail.totalOrderVolume);
        assertEquals(200, quote.detail.orderVolumeDiff);
        assertEquals(0.5, quote.detail.orderRatio, 1e-9);
        // A rate of 25 per thousand shows as 102.5, and fYJL 4 is copied into zqPremiumRatio
        // unchanged.
        assertEquals(102.5, quote.priceStats.buyBackPrice, 1e-9);
        assertEquals(4, quote.priceStats.zqPremiumRatio, 1e-9);
        // The type fields of stTB pass into flags unchanged.
        assertEquals(2, quote.flags.zrType);
        assertEquals(3, quote.flags.fcType);
        assertNull(MarketDataMapper.toStockHqList(new HStockHq[0]));
    }
}
