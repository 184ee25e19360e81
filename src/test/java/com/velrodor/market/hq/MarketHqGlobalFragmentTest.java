/*
 * Hosts MarketHqGlobalFragment in a plain UPBaseActivity and checks four things: its seven group
 * titles against a string array, the ranking intent that a group's more icon sends, the
 * UPMarketWorldView tiles, and the rows filled when a quote result reaches StockHqMonitor. The
 * last test resets the monitor's singleton and hands its listener a result built by hand, in place
 * of a reply from the market SDK. Both steps use reflection, so the field names sInstance and
 * mListener must match StockHqMonitor.
 */
package com.velrodor.market.hq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.hq.fragment.MarketHqGlobalFragment;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.UPMarketWorldView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.StockHqMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The global-markets page titles its seven groups, a group's "more" opens its ranking tabs, and a
 * quote result for the page's stocks fills the world map and the rows of each group.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHqGlobalFragmentTest {

    @Test
    public void pageTitlesItsGroupsAndMoreOpensTheGroupsRanking() {
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketHqGlobalFragment fragment = new MarketHqGlobalFragment();
        // commitNow adds the fragment at once, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String[] titles = activity.getResources().getStringArray(MarketResourceIds.up_market_global_titles);
        // The ids follow the order of the titles array, so index i of one matches index i of the
        // other.
        int[] titleIds = {MarketIds.up_market_global_index_title, MarketIds.up_market_hs_index_title,
                MarketIds.up_market_om_index_title, MarketIds.up_market_yt_index_title,
                MarketIds.up_market_foreign_exchange_title, MarketIds.up_market_rmb_exchange_title,
                MarketIds.up_market_bulk_commodity_title};
        for (int i = 0; i < titleIds.length; i++) {
            MarketExpandableTitleView title = fragment.getView().findViewById(titleIds[i]);
            assertEquals(titles[i], ((TextView) title.findViewById(MarketIds.up_market_expand_title)).getText().toString());
        }

        // "More" on the RMB exchange group (type 109) lists every group after the first.
        fragment.getView().findViewById(MarketIds.up_market_rmb_exchange_title)
                .findViewById(MarketIds.up_market_more_icon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(109, intent.getIntExtra("currentType", 0));
        // The types and titles extras both hold six entries, one fewer than the seven titles.
        assertArrayEquals(new int[]{53, 10017, 10018, 108, 109, 10020}, intent.getIntArrayExtra("types"));
        assertEquals(titles.length - 1, intent.getStringArrayExtra("titles").length);
    }

    @Test
    public void worldMapSetUpTwiceFillsItsNewTiles() {
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        UPMarketWorldView world = new UPMarketWorldView(activity);
        world.setup(false, null);
        // A second setup must not add the tiles again; the count checked below stays 9.
        world.setup(false, null);
        StockQuote quote = new StockQuote(1, "000001");
        quote.name = "上证指数";
        quote.nowPrice = 12.34;
        quote.changeRatio = 0.0123;
        List<StockQuote> quotes = new ArrayList<>(Collections.singletonList(quote));
        // The second argument is a copy, so the two lists are different objects holding the same
        // quote.
        world.updateQuotes(quotes, new ArrayList<>(quotes));

        assertEquals(9, world.getChildCount());
        View tile = world.getChildAt(0);
        assertEquals("上证指数", ((TextView) tile.findViewById(MarketIds.up_market_tv1)).getText().toString());
        // A changeRatio of 0.0123 shows as +1.23%: multiplied by 100, with two decimals and a plus
        // sign for a rise.
        assertEquals("+1.23%", ((TextView) tile.findViewById(MarketIds.up_market_tv4)).getText().toString());
    }

    @Test
    public void worldMapTakesANullQuoteListThenOpensTheLaterQuotesOnTap() {
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        UPMarketWorldView world = new UPMarketWorldView(activity);
        List<StockQuote> tapped = new ArrayList<>();
        // The listener records the quote at the tapped position, so the test can check which quote
        // a tap passes on.
        world.setup(false, (list, position) -> tapped.add(list.get(position)));
        // A null pair of lists must be taken without failing, and a later update must still fill
        // the tiles and wire their taps.
        world.updateQuotes(null, null);
        List<StockQuote> quotes = Collections.singletonList(new StockQuote(1, "000001"));
        world.updateQuotes(quotes, new ArrayList<>(quotes));
        world.getChildAt(0).performClick();

        assertEquals("000001", tapped.get(0).code);
    }

    @Test
    public void quoteResultForThePageStocksFillsTheRows() throws Exception {
        // A fresh monitor, as at the app's start: the singleton outlives the earlier tests' apps.
        Field instance = StockHqMonitor.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // sInstance is static, so set takes null as the instance and clears the static reference.
        instance.set(null, null);
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketHqGlobalFragment fragment = new MarketHqGlobalFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setActiveState(true);
        // idle runs every task already posted to the main looper, so any work posted when the
        // fragment turned active has run before the result below is delivered.
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK's answer to the monitor's merged request: 12.34 for every stock of every group.
        Resources res = activity.getResources();
        int[][] groups = {
                {MarketResourceIds.up_market_global_global_index_codes, MarketResourceIds.up_market_global_global_index_setCodes},
                {MarketResourceIds.up_market_global_hs_index_codes, MarketResourceIds.up_market_global_hs_index_setCodes},
                {MarketResourceIds.up_market_global_euro_us_index_codes, MarketResourceIds.up_market_global_euro_us_index_setCodes},
                {MarketResourceIds.up_market_global_asia_pac_index_codes, MarketResourceIds.up_market_global_asia_pac_index_setCodes},
                {MarketResourceIds.up_market_global_foreign_exchange_codes, MarketResourceIds.up_market_global_foreign_exchange_setCodes},
                {MarketResourceIds.up_market_global_rmb_exchange_codes, MarketResourceIds.up_market_global_rmb_exchange_setCodes},
                {MarketResourceIds.up_market_global_bulk_commodity_codes, MarketResourceIds.up_market_global_bulk_commodity_setCodes}};
        List<StockQuote> quotes = new ArrayList<>();
        for (int[] group : groups) {
            String[] codes = res.getStringArray(group[0]);
            int[] setCodes = res.getIntArray(group[1]);
            // codes[i] pairs with setCodes[i], so a group's two arrays must have the same length.
            // Each quote gets the price 12.34 and two decimals.
            for (int i = 0; i < codes.length; i++) {
                StockQuote quote = new StockQuote();
                quote.setCode = setCodes[i];
                quote.code = codes[i];
                quote.precise = 2;
                quote.nowPrice = 12.34;
                quotes.add(quote);
            }
        }
        MarketResult result = new MarketResult(null);
        result.setPrimaryList(quotes);
        // mListener is read off the monitor that getInstance returns for this activity and is
        // called directly, the way the SDK would answer.
        Field listener = StockHqMonitor.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((MarketDataCallback) listener.get(StockHqMonitor.getInstance(activity))).onResult(result);

        // The global group's first and third rows, and the Asia-Pacific group's second row.
        int[] rowIds = {MarketIds.up_market_global_index_0, MarketIds.up_market_global_index_2, MarketIds.up_market_yt_index_1};
        for (int rowId : rowIds) {
            MarketHThreeChildView row = fragment.getView().findViewById(rowId);
            // A row shows 12.34 only if its stock's quote reached it, so each of the three rows
            // shows that its group took the result.
            assertEquals("12.34", row.getChildTextView(0, 1).getText().toString());
        }
    }
}
