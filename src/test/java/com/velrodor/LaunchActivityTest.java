/*
 * Runs the app's start path. The launcher intent must open the launch screen, which shows the
 * privacy dialog before anything else. Agreeing and skipping lead to the main screen with five
 * tabs. Each test reaches that state through the `launch` and `click` helpers, and `click` always
 * acts on the latest dialog, so the dialogs must be answered in the order they appear. Further
 * tests cover the intro pages, a deep link to the watchlist tab, declining consent twice, and a
 * build whose signature does not match.
 */
package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.ViewIds;
import com.velrodor.common.widget.main.MainTabHost;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: launcher intent, privacy consent, then the main screen with its five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UPApplication.class)
public class LaunchActivityTest {

    private static LaunchActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher entry and returns null if there is none, hence the
        // assert.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("LaunchActivity is the launcher", intent);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static void click(int id) {
        // Only the most recently shown dialog is searched, so each call must match the dialog
        // currently on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        // Idling lets work posted by the click handler run before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherReachesMainWithFiveTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UPApplication);
        LaunchActivity launch = launch();
        // Agree to the privacy dialog, then skip the splash to move on.
        click(ViewIds.up_common_dialog_confirm);
        launch.findViewById(R.id.mSkipTv).performClick();

        // The started intent is consumed here and then used to build the main screen, so it starts
        // exactly as the launch screen asked.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainTabHost tabs = main.get().findViewById(R.id.main_tab);
        assertEquals(5, tabs.getTabCount());
        // Each tab's page opens.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab is tapped and the looper idled, so the current tab must equal `i`; for
            // example, the third tap leaves tab 2 current.
            tabs.getTabView(i).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, tabs.getCurrentTab());
        }
        main.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void introPagesShowTheirPicturesAndTheLastOneEntersTheApp() {
        LaunchActivity launch = launch();
        click(ViewIds.up_common_dialog_confirm);
        ViewPager pager = launch.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // No smooth scroll, so the page changes at once. The inner loop checks every child the
            // pager currently holds, including neighbours kept alive beside the current page.
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            for (int c = 0; c < pager.getChildCount(); c++) {
                ImageView picture = pager.getChildAt(c).findViewById(R.id.launch_introduce_page_img);
                // The cast fails if the picture is not a bitmap drawable. `NATIVE` graphics mode
                // makes the decoded bitmap real.
                assertNotNull("intro picture decoded", ((BitmapDrawable) picture.getDrawable()).getBitmap());
            }
        }
        // 跳过 is gone on the last page; its own button enters the app.
        StandInScreens.click(launch, "立即体验");
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionalRouteOpensTheWatchlistTab() {
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://optional/main"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainTabHost tabs = main.get().findViewById(R.id.main_tab);
        // Index 4 is the last of the five tabs, chosen only by the link's path.
        assertEquals(4, tabs.getCurrentTab());
        main.destroy();
    }

    @Test
    public void decliningThePrivacyDialogTwiceFinishesTheApp() {
        LaunchActivity launch = launch();
        click(ViewIds.up_common_dialog_cancel);
        // A second cancel is needed: the test expects the first cancel to show another dialog,
        // which the second call then finds as the latest.
        click(ViewIds.up_common_dialog_cancel);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aBuildSignedByAnotherKeyStopsAtTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        // A three-byte signature replaces the package's own. The launch screen must then finish
        // without starting any other screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        LaunchActivity launch = launch();
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }
}
