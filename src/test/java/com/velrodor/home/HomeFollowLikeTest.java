/*
 * Signs in and, on MainActivity's recommend feed, likes an article and follows its circle. It
 * reads both back through CircleApi, then follows another circle from 研习 and opens 我的关注. There it
 * checks the listed articles before and after 只看收费. The other test, run first while still signed
 * out, taps 关注 on 研习 and expects the login screen to start. StandInScreens.until waits for each
 * asynchronous reply.
 */
package com.velrodor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.article.like.CircleResponse;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.topcircle.MyFollowTrendListActivity;
import com.wanlong.gjd.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** A signed-in user likes a recommended article and follows its circle; both are kept by the server, and 我的关注 lists the followed circles' articles. */
@RunWith(RobolectricTestRunner.class)
// By name, so the signed-out case runs before the sign-in, which lasts for the class.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeFollowLikeTest {

    @Test
    public void likeAndFollowFromTheRecommendFeedAreKept() throws Exception {
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        View row = StandInScreens.await(main, "龙头战法：如何识别情绪拐点").getRootView();

        TextView like = row.findViewById(R.id.home_recommend_item_article_op_dianzan);
        View follow = row.findViewById(R.id.home_recommend_item_article_sub);
        like.performClick();
        follow.performClick();
        // Both buttons must be clickable again before the count is read.
        StandInScreens.until(() -> like.isClickable() && follow.isClickable());
        // The like count shown on the row after the tap.
        assertEquals("38", like.getText().toString());

        AtomicReference<CircleResponse> trends = new AtomicReference<>();
        AtomicReference<CircleResponse> followed = new AtomicReference<>();
        // Reads the state back from the server through CircleApi rather than from the screen.
        CircleApi.getCircleTrends(main, new CircleRequest(), trends::set);
        CircleApi.getCircles(main, true, followed::set);
        StandInScreens.until(() -> trends.get() != null && followed.get() != null);
        CircleTrendData liked = null;
        for (CircleTrendData data : trends.get().trendList) {
            // The liked article in the trend list; it must show likeStatus 1, 38 likes and
            // followStatus 1 on its circle.
            if (data.contentId == 2004) {
                liked = data;
            }
        }
        assertNotNull(liked);
        assertEquals(1, liked.likeStatus);
        assertEquals(38, liked.likeNum);
        assertEquals(1, liked.circleInfo.followStatus);
        boolean follows = false;
        for (CircleInfo circle : followed.get().circleList) {
            // The followed circles must include id 2.
            follows |= circle.id == 2;
        }
        assertTrue(follows);

        // 研习 → 我的关注 lists the followed circles' articles; with 只看收费 on, only the paid ones (charge type 1)
        ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "研习").getParent()).performClick();
        assertNotNull("recommended circles", StandInScreens.awaitShown(main, "推荐圈子"));
        View research = main.findViewById(R.id.top_circle_dq_recommend_layout).findViewById(R.id.home_recommend_item_dq_item_view_3);
        // The card's circle name arrives asynchronously; its follow button is taken only after
        // 行业研究圈 is shown in it.
        StandInScreens.until(main, () -> StandInScreens.find(research, "行业研究圈") != null);
        View followResearch = research.findViewById(R.id.home_recommend_item_dq_subscribe);
        followResearch.performClick();
        StandInScreens.until(followResearch::isClickable);
        main.findViewById(R.id.top_circle_my_subscribe_circle_num).performClick();
        // The started intent is taken from the shadow of main and used to build the list screen.
        MyFollowTrendListActivity list = Robolectric.buildActivity(MyFollowTrendListActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(list, "龙头战法：如何识别情绪拐点", "半导体设备国产化进程");
        list.findViewById(R.id.market_price_alarm_switch).performClick();
        // Waits until the free article is gone after the switch, then reads all texts of the
        // laid-out screen.
        StandInScreens.until(list, () -> StandInScreens.find(list.getWindow().getDecorView(), "半导体设备国产化进程") == null);
        String paid = StandInScreens.texts(StandInScreens.layOut(list)).toString();
        assertTrue(paid, paid.contains("龙头战法：如何识别情绪拐点") && !paid.contains("半导体设备国产化进程"));
        StandInScreens.close(screen);
    }

    @Test
    public void followTappedSignedOutOpensLoginAndTheButtonStaysLive() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        ((View) StandInScreens.find(main.findViewById(R.id.main_tab), "研习").getParent()).performClick();
        assertNotNull("recommended circles", StandInScreens.awaitShown(main, "推荐圈子"));
        View research = main.findViewById(R.id.top_circle_dq_recommend_layout).findViewById(R.id.home_recommend_item_dq_item_view_3);
        StandInScreens.until(main, () -> StandInScreens.find(research, "行业研究圈") != null);
        View follow = research.findViewById(R.id.home_recommend_item_dq_subscribe);
        // Tapped while signed out, since the sign-in only happens in the other test.
        follow.performClick();
        // The login screen opens; back from it, 关注 takes taps again.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // The button must not stay disabled after the tap that opened login.
        assertTrue(follow.isClickable());
        StandInScreens.close(screen);
    }
}
