package com.velrodor.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIns;

/** The 决策 tab, served by the stand-ins: its function rows, today's lives and the market focus. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTabTest {

    @Test
    public void policyTabShowsFunctionsLivesAndFocus() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "决策").getParent()).performClick();
        assertNotNull("strategy functions", StandInScreens.await(main, "新股新债"));
        assertNotNull("analysis tools", StandInScreens.await(main, "题材异动"));
        assertNotNull("today's lives", StandInScreens.await(main, "盘前早知道"));
        assertNotNull("market focus", StandInScreens.await(main, "北向资金连续三日净流入"));
        // scrolled to 市场聚焦, the first two articles show in one window, the first's risk tip on a tap
        View focus = main.findViewById(R.id.mSCJJLayout);
        ((View) focus.getParent().getParent()).scrollTo(0, focus.getTop());
        assertNotNull("first article", StandInScreens.awaitShown(main, "午评：半导体领涨"));
        assertNotNull("second article", StandInScreens.awaitShown(main, "北向资金连续三日净流入"));
        StandInScreens.tap(focus, "风险提示");
        assertNotNull("risk tip", StandInScreens.awaitShown(main, "观点仅供参考"));
        StandInScreens.close(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sectionsStandApartInTheNightSkin() throws Exception {
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        try {
            StandIns.startAll();
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
            MainActivity main = screen.get();
            ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "决策").getParent()).performClick();
            assertNotNull("strategy functions", StandInScreens.awaitShown(main, "新股新债"));
            // the gap under the top functions, between them and 策略评测, drawn darker than the sections beside it
            View top = main.findViewById(R.id.mTopRecyclerView);
            ViewGroup page = (ViewGroup) top.getParent();
            int gap = StandInScreens.colourAt(page, 2, top.getBottom() + 2);
            int section = StandInScreens.colourAt(page, 2, top.getBottom() - 2);
            assertTrue(Integer.toHexString(gap) + " under " + Integer.toHexString(section),
                    Color.luminance(gap) < 0.05f && Color.luminance(gap) < Color.luminance(section));
            StandInScreens.close(screen);
        } finally {
            // the next test of this class starts in the day skin, as a fresh install does
            UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_DAY);
        }
    }
}
