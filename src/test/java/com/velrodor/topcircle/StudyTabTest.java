package com.velrodor.topcircle;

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

/** The 研习 tab, served by the stand-ins: circle feeds, lives of followed circles, courses and all circles. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Test
    public void studyTabShowsCirclesLivesAndCourses() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "研习").getParent()).performClick();
        assertNotNull("circle feed", StandInScreens.await(main, "白酒龙头的估值还贵吗"));

        main.findViewById(R.id.top_circle_title_living).performClick();
        assertNotNull("followed circles' lives today", StandInScreens.await(main, "收盘后的价值复盘"));
        assertNotNull("live history", StandInScreens.await(main, "视频：短线复盘第 12 期"));

        main.findViewById(R.id.top_circle_title_class).performClick();
        assertNotNull("courses", StandInScreens.await(main, "价值投资十讲"));

        main.findViewById(R.id.top_circle_title_circle_list).performClick();
        assertNotNull("all circles", StandInScreens.await(main, "行业研究圈"));
        StandInScreens.close(screen);
    }
}
