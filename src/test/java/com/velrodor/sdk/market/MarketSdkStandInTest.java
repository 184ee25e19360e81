/*
 * Starts the market SDK against the servers that StandIns.startAll brings up, then checks quotes,
 * the code table, the trade calendar and how a subscription change is refreshed. Its static
 * helpers are shared with other tests. await polls a condition while running main-looper work.
 * query resends a market call until a reply reports success. startMarket follows the app's
 * start-up order and blocks until the first quote answers. Every wait gives up after thirty
 * seconds with an AssertionError.
 */
package com.velrodor.sdk.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.velrodor.sdk.market.internal.AddressLookup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/**
 * The market SDK as the app starts it (MarketFacade.initCache, then AddressLookup.init on the
 * first activity) against the stand-ins: it finds the quote server through hq_config, passes the
 * speed test, syncs the code table and the calendar, and answers quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSdkStandInTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // startMarket calls startAll as well, so a second call here must not fail.
        StandIns.startAll();
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 seconds of wall-clock time. Each loop runs main-looper tasks due
        // within 50 ms, then sleeps 50 ms so background threads can progress and post their
        // results.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static MarketResult query(MarketCall call) throws InterruptedException {
        AtomicReference<MarketResult> result = new AtomicReference<>();
        long end = System.currentTimeMillis() + 30000;
        while (result.get() == null || !result.get().isSuccess()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no successful market reply");
            }
            // The result is cleared before each send, so await waits for this call's reply and not
            // the failed one before it. After a failure there is a 500 ms pause, and the overall
            // deadline is checked only between attempts.
            result.set(null);
            call.send(result::set);
            await("market reply", () -> result.get() != null);
            if (!result.get().isSuccess()) {
                Thread.sleep(500);
            }
        }
        return result.get();
    }

    public interface MarketCall {
        void send(MarketDataCallback callback);
    }

    /** Starts the market SDK as the app does and waits until a quote comes back. */
    public static void startMarket() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        MarketFacade.initCache(app, "");
        AddressLookup.init(app);
        // Blocking on this first quote means that callers of startMarket can query at once.
        query(cb -> MarketFacade.queryType6(app, new QuoteRequest2(1, "000001"), cb));
    }

    @Test
    public void discoversServerAndAnswersQuotesCodesAndCalendar() throws Exception {
        startMarket();
        Application app = RuntimeEnvironment.getApplication();
        // The code table is polled until the stock is present, because it syncs separately from
        // the first quote.
        await("code table", () -> MarketFacade.getQuote(app, 1, "600519") != null);
        assertEquals("贵州茅台", MarketFacade.getQuote(app, 1, "600519").name);
        // A search by the letters pfyh must match at least one stock in the synced table.
        assertFalse(MarketFacade.listQuotes(app, "pfyh", false, null).isEmpty());

        // Picks the Saturday of the previous week, which is always in the past. On a Wednesday,
        // for example, with() gives the coming Saturday and minusWeeks gives the one four days
        // back. The calendar counts as synced once isOpen reports that day closed.
        LocalDate saturday = LocalDate.now(ZoneId.of("Asia/Shanghai")).with(DayOfWeek.SATURDAY).minusWeeks(1);
        // BASIC_ISO_DATE gives yyyyMMdd digits, which are parsed into the int form that isOpen and
        // resolveTradeDay take.
        int sat = Integer.parseInt(saturday.format(DateTimeFormatter.BASIC_ISO_DATE));
        await("calendar", () -> !AddressLookup.isOpen(sat, 0));
        // the open day before it: its Friday, or before a holiday the day before that
        LocalDate open = saturday.minusDays(1);
        // Walks back at most ten days to the latest open day before that Saturday. resolveTradeDay
        // must return this day for the Saturday.
        for (int i = 0; i < 10 && !AddressLookup.isOpen(Integer.parseInt(open.format(DateTimeFormatter.BASIC_ISO_DATE)), 0); i++) {
            open = open.minusDays(1);
        }
        assertEquals(Integer.parseInt(open.format(DateTimeFormatter.BASIC_ISO_DATE)), MarketFacade.resolveTradeDay(sat, 0));
    }

    @Test
    public void subscriptionChangedBetweenRefreshesIsPolledForTheNewStock() throws Exception {
        startMarket();
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        AtomicReference<MarketResult> last = new AtomicReference<>();
        // Polls type-26 quotes for 600519 under request id 1. last always holds the newest result.
        agent.requestType26(1, new QuoteRequest2(1, "600519"), last::set);
        await("first quotes", () -> last.get() != null && last.get().getFirstPrimary() != null);
        // Called between two results: the refresh queued for 600519 is pending.
        agent.updateSubscription(1, Collections.singletonList(1), Collections.singletonList("000001"));
        await("quotes of the new stock", () -> last.get().getFirstPrimary() != null
                && "000001".equals(last.get().getFirstPrimary().code));
        // Stops the agent's polling once the check has passed.
        agent.cancelAll();
    }
}
