package com.velrodor.market.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.util.RouterUtil;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fund-flow route the HQ page and the watchlist open lands on its screen with both lists. */
@RunWith(RobolectricTestRunner.class)
public class MarketMoneyActivityTest {

    @Test
    public void fundFlowRouteOpensMoneyFlowAndDdeLists() {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openFundFlow(app, "hushen");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MarketMoneyActivity.class.getName(), info.activityInfo.name);

        MarketMoneyActivity activity = Robolectric.buildActivity(MarketMoneyActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
