/*
 * Tests the K-line operate bar on its own. A button click passes that button's view id to the
 * listener as a Long. Making the bar expandable hides its buttons until its first child toggles
 * the bar open, and setIsExpand(false) folds them again.
 */
package com.velrodor.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velrodor.market.MarketIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The K-line operate bar: buttons report their ids, and an expandable bar folds them. */
@RunWith(RobolectricTestRunner.class)
public class MarketKLineExpandViewTest {

    @Test
    public void buttonsReportTheirIds() {
        MarketKLineExpandView bar = new MarketKLineExpandView(RuntimeEnvironment.getApplication());
        List<Long> clicks = new ArrayList<>();
        bar.setOnItemClickListener(clicks::add);
        bar.findViewById(MarketIds.up_market_kline_scale_large).performClick();
        bar.findViewById(MarketIds.up_market_kline_orientation).performClick();
        // Both sides are cast to long, so the primitive overload compares the values instead of an
        // Integer with a Long.
        assertEquals((long) MarketIds.up_market_kline_scale_large, (long) clicks.get(0));
        assertEquals((long) MarketIds.up_market_kline_orientation, (long) clicks.get(1));
    }

    @Test
    public void expandableBarFoldsUntilToggled() {
        MarketKLineExpandView bar = new MarketKLineExpandView(RuntimeEnvironment.getApplication());
        View zoom = bar.findViewById(MarketIds.up_market_kline_scale_small);
        // Not expandable: the buttons always show.
        assertEquals(View.VISIBLE, zoom.getVisibility());

        bar.setExpandable(true);
        assertEquals(View.GONE, zoom.getVisibility());
        // Child 0 is the toggle that unfolds the bar.
        bar.getChildAt(0).performClick();
        assertTrue(bar.isExpand());
        assertEquals(View.VISIBLE, zoom.getVisibility());

        // Setting the state directly folds the buttons again, without a tap.
        bar.setIsExpand(false);
        assertFalse(bar.isExpand());
        assertEquals(View.GONE, zoom.getVisibility());
    }
}
