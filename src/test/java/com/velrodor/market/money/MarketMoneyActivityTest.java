/*
 * Checks that the fund-flow route for the "hushen" market resolves to MarketMoneyActivity, and
 * that the screen launched from that intent holds a two-page pager whose lists fill with the
 * market's A-share names.
 */
package com.velrodor.market.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fund-flow route the HQ page and the watchlist open lands on its screen with both lists; the
 * 沪深 one lists the market's A shares from the quote stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketMoneyActivityTest {

    @Test
    public void fundFlowRouteOpensMoneyFlowAndDdeLists() throws Exception {
        // The market is started before routing, so the lists the activity loads later have quotes
        // to show.
        MarketSdkStandInTest.startMarket();
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openFundFlow(app, "hushen");
        // Robolectric records the started intent instead of launching it, so the test takes it
        // back and resolves it through the package manager to prove which activity the route
        // names.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MarketMoneyActivity.class.getName(), info.activityInfo.name);

        // The activity is built from the routed intent itself, so it receives whatever extras
        // openFundFlow put there, including the market.
        MarketMoneyActivity activity = Robolectric.buildActivity(MarketMoneyActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        StandInScreens.awaitTexts(activity, "贵州茅台", "平安银行");
    }
}
