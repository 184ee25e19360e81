package com.velrodor.fragment;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        StandInScreens.close(screen);
    }
}
