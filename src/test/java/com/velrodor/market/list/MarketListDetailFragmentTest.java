/*
 * Opens a ranking screen through MarketIntents.openTop, as the app does, and takes the
 * MarketListDetailFragment out of its container. The test then hands the fragment two rows
 * directly through setDataList, with no server involved. The main looper is idled after each step
 * so the posted fragment and list work has run before anything is read.
 */
package com.velrodor.market.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.sdk.market.StockQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A ranking list, opened the way the app opens one, shows the rows a market result hands it. */
@RunWith(RobolectricTestRunner.class)
public class MarketListDetailFragmentTest {

    /**
     * Builds a row with setCode 0 and two decimals of precision. The change value repeats the
     * ratio, so only the ratio's shown form is checked.
     */
    private static StockQuote quote(String name, String code, double price, double changeRatio) {
        StockQuote quote = new StockQuote();
        quote.setCode = 0;
        quote.name = name;
        quote.code = code;
        quote.precise = 2;
        quote.nowPrice = price;
        quote.changeRatio = changeRatio;
        quote.changeValue = changeRatio;
        return quote;
    }

    @Test
    public void usListShowsNamePriceAndChangeOfEachRow() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Source 6 is the US market, list 7 one of its ranking types.
        MarketIntents.openTop(caller, 7, 6, "US");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().get();
        // Without this idle, the fragment transaction the activity posts may not have run yet, and
        // findFragmentById could come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        MarketListDetailFragment fragment = (MarketListDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(MarketIds.up_market_fragment_container);

        List<StockQuote> rows = new ArrayList<>();
        rows.add(quote("AAA", "AAPL", 187.25, 0.0152));
        rows.add(quote("BBB", "MSFT", 402.10, -0.0031));
        // The whole list is passed in, from 0 to its size.
        fragment.setDataList(rows, 0, rows.size(), true);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = StandInScreens.texts(fragment.getView());
        // The first row is found by its name and the second by its code.
        assertTrue(texts.toString(), texts.contains("AAA") && texts.contains("MSFT"));
        assertTrue(texts.toString(), texts.contains("187.25") && texts.contains("402.10"));
        // A ratio of 0.0152 shows as +1.52% and -0.0031 as -0.31%. Each is scaled by 100 and shown
        // to two decimals with its sign.
        assertTrue(texts.toString(), texts.contains("+1.52%") && texts.contains("-0.31%"));
    }
}
