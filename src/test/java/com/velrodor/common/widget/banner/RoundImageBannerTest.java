/*
 * Drives a RoundImageBanner as a screen does, setting an empty source with auto-scroll off and
 * then two items, calling startScroll after each setSource. Child 1, the indicator, must go from
 * GONE to VISIBLE once items exist.
 */
package com.velrodor.common.widget.banner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.velrodor.common.widget.banner.base.BannerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Banner as the home and class-room screens drive it: started empty, then filled from the ad reply. */
@RunWith(RobolectricTestRunner.class)
public class RoundImageBannerTest {

    @Test
    public void dotsShowOnceAdsArriveAfterAnEmptyStart() {
        RoundImageBanner banner = new RoundImageBanner(RuntimeEnvironment.getApplication());
        banner.setSource(new ArrayList<BannerItem>());
        banner.setAutoScrollEnable(false);
        banner.startScroll();
        // The indicator view is taken once and checked again after the refill, so the same view
        // must become visible, not a replacement.
        View dots = banner.getChildAt(1);
        assertEquals(View.GONE, dots.getVisibility());

        banner.setSource(Arrays.asList(new BannerItem(null, "1"), new BannerItem(null, "2")));
        // startScroll is called again after the new source; the visibility change is checked only
        // after it.
        banner.startScroll();
        assertEquals(View.VISIBLE, dots.getVisibility());
    }
}
