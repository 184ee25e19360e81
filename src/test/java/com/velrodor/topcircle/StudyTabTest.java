/*
 * Runs the 研习 tab of MainActivity in Robolectric against the servers that StandIns.startAll
 * starts. Each test builds, sets up and shows the activity, opens the tab and clicks the sub-tab
 * ids in turn, while StandInScreens waits for each page's texts. The second test broadcasts the
 * night skin before building the activity. It then checks that text colours read against pixels
 * sampled from the drawn views, which needs native graphics. Its finally block broadcasts the day
 * skin again, so the skin does not carry into later tests.
 */
package com.velrodor.topcircle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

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

/** The 研习 tab, served by the stand-ins: circle feeds, lives of followed circles, courses and all circles. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Test
    public void studyTabShowsCirclesLivesAndCourses() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "研习").getParent()).performClick();
        // The tab is opened by clicking the parent of its 研习 label rather than the label itself.
        // The circle feed's post title then has to appear.
        assertNotNull("circle feed", StandInScreens.await(main, "白酒龙头的估值还贵吗"));

        // each page's rows stand in its list, on screen, as drawn
        main.findViewById(R.id.top_circle_title_living).performClick();
        // awaitShown is used where a row must actually be on screen, not merely present in the
        // view tree.
        assertNotNull("followed circles' lives today", StandInScreens.awaitShown(main, "收盘后的价值复盘"));
        assertNotNull("live history", StandInScreens.awaitShown(main, "视频：短线复盘第 12 期"));
        // The window is laid out before the lookup, so the check runs on fresh sizes and
        // positions.
        assertNull("the lives page's refresh layout holds its list", StandInScreens.shown(StandInScreens.layOut(main), "SmartRefreshLayout"));

        main.findViewById(R.id.top_circle_title_class).performClick();
        // Each of the three course titles has to appear, and the message names the one that did
        // not.
        for (String course : new String[]{"价值投资十讲", "短线情绪周期", "产业链研究方法"}) {
            assertNotNull("course " + course, StandInScreens.awaitShown(main, course));
        }
        // The course length text proves the rows carry their details, not only their titles.
        assertNotNull("course length", StandInScreens.awaitShown(main, "共10节课"));
        assertNull("the courses page's refresh layout holds its list", StandInScreens.shown(StandInScreens.layOut(main), "SmartRefreshLayout"));

        main.findViewById(R.id.top_circle_title_circle_list).performClick();
        // The all-circles page only needs its text present, so await is used here rather than
        // awaitShown.
        assertNotNull("all circles", StandInScreens.await(main, "行业研究圈"));
        StandInScreens.close(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recommendedCirclesAndLiveStatesReadInTheNightSkin() throws Exception {
        // The broadcast comes before the activity is built, so the screen inflates in the night
        // skin.
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        try {
            StandIns.startAll();
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
            MainActivity main = screen.get();
            ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "研习").getParent()).performClick();
            // 推荐圈子: a circle's name on its card
            assertNotNull("recommended circles", StandInScreens.awaitShown(main, "推荐圈子"));
            // The second recommended card is looked up inside the main content layout, so a view
            // with the same id elsewhere is not picked up.
            View card = main.findViewById(R.id.top_circle_main_content_layout).findViewById(R.id.home_recommend_item_dq_item_view_2);
            TextView name = card.findViewById(R.id.home_recommend_item_dq_name);
            // The name starts out empty; waiting for text keeps the colour check from running on a
            // blank view.
            StandInScreens.until(main, () -> name.getText().length() > 0);
            // The backdrop colour is sampled at pixel (2, 2) of the card, and the name's text
            // colour must read against it.
            StandInScreens.assertReads(name, StandInScreens.colourAt(card, 2, 2));

            // 直播: today's first live, its state on the badge over its cover and its button's word
            main.findViewById(R.id.top_circle_title_living).performClick();
            assertNotNull("today's lives", StandInScreens.awaitShown(main, "盘前早知道"));
            // The status badge and the watch button are checked the same way. Each backdrop is
            // sampled 3 pixels in from the view's left edge at half its height.
            for (int id : new int[]{R.id.top_circle_living_item_class_status, R.id.top_circle_living_item_class_watch}) {
                TextView word = main.findViewById(id);
                StandInScreens.assertReads(word, StandInScreens.colourAt(word, 3, word.getHeight() / 2));
            }
            // The controller is closed before the finally block switches the skin back.
            StandInScreens.close(screen);
        } finally {
            // the next test of this class starts in the day skin, as a fresh install does
            UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_DAY);
        }
    }
}
