package com.velrodor.market.hq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 联动 list, opened by a stock page's link, shows each block's columns under their titles. */
@RunWith(RobolectricTestRunner.class)
public class MarketAllLDActivityTest {

    /** The text of the first row's cell under the column title, or null before rows show. */
    private static String cell(View view, String column) {
        if (view instanceof TextView && column.equals(view.getTag())) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = cell(((ViewGroup) view).getChildAt(i), column);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void blockLinkageRowsShowTheirTypeAndLeadingStock() throws Exception {
        MarketSdkStandInTest.startMarket();
        // the stock page's 行业联动 card links here
        RouterUtil.openLd(0, 1, "600519", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MarketAllLDActivity activity = Robolectric.buildActivity(MarketAllLDActivity.class, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        StandInScreens.until(activity, () -> cell(screen, "联动类型") != null);
        assertEquals("行业联动", cell(screen, "联动类型"));
        assertEquals("贵州茅台", cell(screen, "领涨股"));
    }
}
