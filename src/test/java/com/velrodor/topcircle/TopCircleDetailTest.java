package com.velrodor.topcircle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.velrodor.StandInScreens;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A circle opened by its link shows its card, articles, lives, courses and tools from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopCircleDetailTest {

    @Test
    public void circleDetailShowsItsTabs() throws Exception {
        StandIns.startAll();
        // id=1 in the link selects the circle whose texts the waits below expect.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://topcircle/detail?id=1"));
        TopCircleDetailActivity detail = Robolectric.buildActivity(TopCircleDetailActivity.class, intent).setup().visible().get();
        assertNotNull("card", StandInScreens.await(detail, "长期持有优质公司"));
        assertNotNull("articles", StandInScreens.await(detail, "白酒龙头的估值还贵吗"));

        // the circle's lives and courses, each a row of its list on screen
        detail.findViewById(R.id.top_circle_detail_subtitle_living).performClick();
        // Two separate lives must appear on screen, so the page shows more than one row.
        assertNotNull("lives", StandInScreens.awaitShown(detail, "价值投资入门课"));
        assertNotNull("lives", StandInScreens.awaitShown(detail, "收盘后的价值复盘"));
        detail.findViewById(R.id.top_circle_detail_subtitle_class).performClick();
        assertNotNull("courses", StandInScreens.awaitShown(detail, "价值投资十讲"));
        // The courses page is laid out before the lookup, so the check sees current sizes.
        assertNull("the courses page's refresh layout holds its list", StandInScreens.shown(StandInScreens.layOut(detail), "SmartRefreshLayout"));
        detail.findViewById(R.id.top_circle_detail_subtitle_shenqi).performClick();
        // The tools page's entry only needs to exist, so await is used rather than awaitShown.
        assertNotNull("tools", StandInScreens.await(detail, "估值计算器"));
    }
}
