package com.velrodor.search;

import static com.velrodor.sdk.market.MarketSdkStandInTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Quotes where lists of stocks show them, asked the way those screens ask (UPOptionalFragment's
 * type 26 over every server, SearchStockFragment's type 6 for the rows the code table found).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistAndSearchQuotesStandInTest {
    private Application app;
    private UPMarketMonitorAgent agent;

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
        app = RuntimeEnvironment.getApplication();
        agent = new UPMarketMonitorAgent(app);
    }

    @Test
    public void watchlistGetsAQuoteForEachOfItsStocks() throws Exception {
        QuoteRequest2 request = new QuoteRequest2(0, "300750");
        request.addKey(1, "600519");
        request.addKey(7, "430047");
        request.setAutoRefresh(true);
        List<StockQuote> quotes = query(cb -> agent.requestType26(1, request, cb)).getPrimaryList();
        assertEquals(3, quotes.size());
        for (StockQuote quote : quotes) {
            assertTrue(quote.name, quote.nowPrice > 0);
        }
    }

    @Test
    public void searchResultsFromTheCodeTableGetTheirQuotes() throws Exception {
        MarketSdkStandInTest.await("code table", () -> MarketFacade.getQuote(app, 0, "000858") != null);
        List<StockQuote> found = MarketFacade.listQuotes(app, "wly", false, null);
        assertEquals("五粮液", found.get(0).name);
        QuoteRequest2 request = new QuoteRequest2();
        for (StockQuote row : found) {
            request.addKey(row.setCode, row.code);
        }
        List<StockQuote> quotes = query(cb -> agent.requestType6(2, request, cb)).getDataList();
        assertEquals("000858", quotes.get(0).code);
        assertTrue(quotes.get(0).nowPrice > 0);
    }
}
