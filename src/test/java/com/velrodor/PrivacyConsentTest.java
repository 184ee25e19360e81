package com.velrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.common.ViewIds;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * A fresh install's first start, alone in its process: the statistics begin once the user agrees
 * to the privacy dialog, and count the pages shown from then on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UPApplication.class)
public class PrivacyConsentTest {

    @Test
    public void agreeingStartsTheStatisticsOfThePagesShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.up_common_dialog_confirm).performClick();
        launch.findViewById(R.id.mSkipTv).performClick();
        Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        // The main page shown is counted in the statistics store.
        File store = app.getDatabasePath("velrodor_taf_statistics.db");
        StandInScreens.until(() -> {
            if (!store.exists()) {
                return false;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try {
                return DatabaseUtils.queryNumEntries(db, "statistics_event", "key = ?", new String[]{MainActivity.class.getName()}) > 0;
            } finally {
                db.close();
            }
        });
    }
}
