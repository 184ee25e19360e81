package com.velrodor.market.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The 联动 list, opened by a stock page's link, shows each block's columns under their titles, its code whole, and a back control. */
@RunWith(RobolectricTestRunner.class)
public class MarketAllLDActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blockLinkageRowsShowTheirTypeAndLeadingStock() throws Exception {
        MarketSdkStandInTest.startMarket();
        // the stock page's 行业联动 card links here
        RouterUtil.openLd(0, 1, "600519", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MarketAllLDActivity activity = Robolectric.buildActivity(MarketAllLDActivity.class, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        StandInScreens.until(activity, () -> StandInScreens.cell(screen, "联动类型") != null);
        assertEquals("行业联动", StandInScreens.cell(screen, "联动类型"));
        assertEquals("贵州茅台", StandInScreens.cell(screen, "领涨股"));
        // the block's code shows whole under its name, and the header has a back control to see
        StandInScreens.layOut(activity);
        TextView code = activity.findViewById(R.id.up_market_code);
        assertTrue(code.getText() + " cut off", code.getHeight() >= code.getLineHeight());
        ImageView back = activity.findViewById(R.id.mBackIv);
        assertTrue("back control", back.getHeight() > 0 && back.getDrawable() != null);
    }

    @Test
    public void aStartWithoutItsLinkClosesThePageAndAsksForNoList() throws Exception {
        MarketAllLDActivity activity = Robolectric.buildActivity(MarketAllLDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAllLDActivity.class)).setup().visible().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
