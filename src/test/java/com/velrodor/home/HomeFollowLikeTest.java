package com.velrodor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.article.like.CircleResponse;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** A signed-in user likes a recommended article and follows its circle; both are kept by the server. */
@RunWith(RobolectricTestRunner.class)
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
        StandInScreens.until(() -> like.isClickable() && follow.isClickable());
        assertEquals("38", like.getText().toString());

        AtomicReference<CircleResponse> trends = new AtomicReference<>();
        AtomicReference<CircleResponse> followed = new AtomicReference<>();
        CircleApi.getCircleTrends(main, new CircleRequest(), trends::set);
        CircleApi.getCircles(main, true, followed::set);
        StandInScreens.until(() -> trends.get() != null && followed.get() != null);
        CircleTrendData liked = null;
        for (CircleTrendData data : trends.get().trendList) {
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
            follows |= circle.id == 2;
        }
        assertTrue(follows);
        StandInScreens.close(screen);
    }
}
