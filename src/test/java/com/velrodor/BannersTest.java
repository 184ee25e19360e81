package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.ad.AdConfigStore;
import com.velrodor.common.widget.banner.RoundImageBanner;
import com.velrodor.popup.HomeAdPopupFragment;
import com.velrodor.popup.NoticePopupFragment;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIns;

/** The served pictures of the home carousel, the daily home popup and the splash, each opening its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannersTest {

    @Test
    public void homeCarouselShowsItsPicturesAndATapOpensTheLink() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        RoundImageBanner banner = screen.get().findViewById(R.id.home_banner_view);
        StandInScreens.until(screen.get(), () -> picture(banner) != null);
        // banner-1.png as served: a solid red.
        assertEquals(0xFFEF5350, colour(picture(banner)));
        shownPage(banner).performClick();
        assertEquals("velrodor://livetoday/list", opened().getDataString());
        StandInScreens.close(screen);
    }

    @Test
    public void dailyPopupShowsItsPictureOnceADay() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        HomeAdPopupFragment popup = popup(screen.get());
        assertNotNull("popup", popup);
        ImageView picture = popup.getView().findViewById(R.id.mHomeAdIv);
        StandInScreens.until(screen.get(), () -> shown(picture));
        // banner-2.png as served: a solid blue.
        assertEquals(0xFF42A5F5, colour(picture.getDrawable()));
        // and stands at a size to be seen, over half the screen's width
        assertTrue(picture.getWidth() * 2 > picture.getResources().getDisplayMetrics().widthPixels);
        picture.performClick();
        assertEquals("velrodor://topcircle/list", opened().getDataString());
        popup.getView().findViewById(R.id.notice_popup_close).performClick();
        StandInScreens.close(screen);

        // Started again the same day, the home tab loads without the popup.
        screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        assertNotNull(StandInScreens.await(screen.get(), "数据中心"));
        for (int i = 0; i < 40; i++) {
            closeNotices(screen.get().getSupportFragmentManager());
            StandInScreens.layOut(screen.get());
            Thread.sleep(50);
        }
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("HomeAdPopupFragment"));
        StandInScreens.close(screen);
    }

    @Test
    public void splashShowsTheServedPictureAndATapOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As after a first start: the policy agreed to and the intro pages seen.
        ChatRoomVisibilityState.setAppVersion(app, StatusBarUtils.getVersionName(app));
        ChatRoomVisibilityState.setSplashVersion(app, 3);
        StandIns.startAll();
        // The main screen fetches the splash picture for the next start.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Kept under its material id once its file is downloaded.
        StandInScreens.until(() -> AdConfigStore.getPosition(app, "9001") != null);
        StandInScreens.close(main);

        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, start).setup().visible().get();
        ImageView picture = launch.findViewById(R.id.splash_ad_image_view);
        StandInScreens.until(launch, () -> shown(picture));
        // splash.png as served: a solid dark red.
        assertEquals(0xFFC62828, colour(picture.getDrawable()));
        picture.performClick();
        Intent next = opened();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen opens the splash's link once it runs.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        StandInScreens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("velrodor://livetoday/list", opened().getDataString());
    }

    /** Lets time pass on the screen, as for a user, until the condition holds or 10 s have passed. */

    /** Whether the picture is in and done fading in. */
    private static boolean shown(ImageView view) {
        return view.getDrawable() != null && colour(view.getDrawable()) >>> 24 == 0xFF;
    }

    /** The colour at the middle of the picture. */
    private static int colour(Drawable picture) {
        int width = Math.max(picture.getIntrinsicWidth(), 8);
        int height = Math.max(picture.getIntrinsicHeight(), 8);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, width, height);
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(width / 2, height / 2);
    }

    /** The next screen the app started. */
    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View shownPage(RoundImageBanner banner) {
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        return pages.getChildCount() == 0 ? null : pages.getChildAt(0);
    }

    private static Drawable picture(RoundImageBanner banner) {
        View page = shownPage(banner);
        return page instanceof ImageView ? ((ImageView) page).getDrawable() : null;
    }

    /** The home popup once the day's notices, shown first, are closed. */
    private static HomeAdPopupFragment popup(MainActivity main) throws InterruptedException {
        FragmentManager fragments = main.getSupportFragmentManager();
        for (int i = 0; i < 200; i++) {
            closeNotices(fragments);
            Fragment popup = fragments.findFragmentByTag("HomeAdPopupFragment");
            if (popup != null && popup.getView() != null) {
                return (HomeAdPopupFragment) popup;
            }
            StandInScreens.layOut(main);
            Thread.sleep(50);
        }
        return null;
    }

    private static void closeNotices(FragmentManager fragments) {
        Fragment notice = fragments.findFragmentByTag("NoticePopupFragment");
        if (notice instanceof NoticePopupFragment && notice.getView() != null && ((DialogFragment) notice).getDialog().isShowing()) {
            notice.getView().findViewById(R.id.notice_popup_close).performClick();
        }
    }
}
