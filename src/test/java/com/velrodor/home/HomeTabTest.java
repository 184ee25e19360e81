package com.velrodor.home;

import static org.junit.Assert.assertNotNull;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The home tab, served by the stand-ins: function grid, today board and the recommend feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabShowsGridBoardAndFeeds() throws Exception {
        StandIns.startAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertNotNull("function grid", StandInScreens.await(main, "数据中心"));
        assertNotNull("today board", StandInScreens.await(main, "午评：半导体领涨"));
        assertNotNull("recommend feed", StandInScreens.await(main, "白酒龙头的估值还贵吗"));
    }
}
