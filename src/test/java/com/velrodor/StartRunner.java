package com.velrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velrodor.common.ViewIds;
import com.velrodor.common.widget.main.MainTabHost;
import com.wanlong.gjd.R;

import standin.StandIns;

import org.junit.BeforeClass;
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

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in servers that nothing runs yet, then the app as
 * a fresh install does — UPApplication, then LaunchActivity from the launcher intent — agrees to
 * the privacy dialog, skips the intro pages, follows into MainActivity, prints the activity and
 * tab shown and saves target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UPApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** Before the application: it calls its servers as it is created. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The launcher intent is resolved from the package's manifest, so the start goes through
        // the same entry a device launcher would use.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible in order, so the privacy
        // dialog and the intro pages are up when this returns.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        System.out.println("started: " + launch.getClass().getSimpleName());

        // getLatestDialog is null when nothing was shown, and it may return a dialog that is
        // already dismissed, hence both checks.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("privacy dialog shown: agreeing");
            // Clicking the real confirm button runs whatever the dialog's listener does, just as a
            // user's tap would.
            privacy.findViewById(ViewIds.up_common_dialog_confirm).performClick();
        }
        // Runs the tasks that agreeing posted before the skip view is looked up.
        ShadowLooper.idleMainLooper();
        View skip = launch.findViewById(R.id.mSkipTv);
        if (skip != null && skip.getVisibility() == View.VISIBLE) {
            skip.performClick();
        } else {
            // Without a visible skip view, the paused main looper's clock is moved 4 s ahead so
            // any task posted with a delay up to then runs.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        }

        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        MainActivity main = controller.get();
        MainTabHost tabs = main.findViewById(R.id.main_tab);
        System.out.println("activity: " + main.getClass().getSimpleName()
                + ", tab " + tabs.getCurrentTab() + " of " + tabs.getTabCount());

        View root = main.getWindow().getDecorView();
        // An unattached decor view can report zero size; the fallback size keeps createBitmap from
        // throwing on a zero width or height.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only under the NATIVE graphics mode does the canvas rasterise, so the PNG holds real
        // pixels.
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-main.png");
        // The path is relative to the working directory; mkdirs creates target when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        controller.destroy();
    }
}
