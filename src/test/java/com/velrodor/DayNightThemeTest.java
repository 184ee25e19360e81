/*
 * Checks that choosing the night skin in the settings list recreates the open settings screen with
 * the night colours, and that the chosen mode survives a simulated restart. The test starts from
 * day mode and confirms the white background. It taps the skin row, picks night in the dialog, and
 * confirms the screen was recreated in dark colours. It then clears the two static fields
 * `ChatRoomVisibilityState` caches and resets the default night mode to "no". Re-initialising the
 * theme and starting the main screen must bring night mode back, so the mode has to be read from
 * stored preferences.
 */
package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.settings.SettingsActivity;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Day/night: the skin picked in the settings recolours the open screens in the values-night colours, and the mode outlives a restart. */
@RunWith(RobolectricTestRunner.class)
public class DayNightThemeTest {

    @Test
    public void skinPickedInSettingsRecoloursOpenScreensAndIsKeptAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting in day mode makes the later switch a real change. Idling runs the broadcast's
        // work on the main looper.
        UPThemeManager.sendNightModeBroadcast(app, ThemeHelper.MODE_DAY);
        ShadowLooper.idleMainLooper();
        ActivityController<SettingsActivity> open = Robolectric.buildActivity(SettingsActivity.class).setup().visible();
        SettingsActivity day = open.get();
        assertEquals(0xFFFFFFFF, ContextCompat.getColor(day, R.color.up_common_bg_color));

        // Rows: account header, cancel account, market settings, default home, then the skin.
        StandInScreens.first(StandInScreens.layOut(day), RecyclerView.class).findViewHolderForAdapterPosition(4).itemView.performClick();
        AlertDialog skins = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both `MODE_NIGHT`, so the mode constant is used as the list index of
        // the night entry.
        skins.getListView().performItemClick(null, ThemeHelper.MODE_NIGHT, ThemeHelper.MODE_NIGHT);
        ShadowLooper.idleMainLooper();
        // A different instance from `open.get()` shows the activity was recreated rather than
        // repainted in place.
        assertNotSame(day, open.get());
        assertEquals(0xFF161616, ContextCompat.getColor(open.get(), R.color.up_common_bg_color));
        StandInScreens.awaitTexts(open.get(), "皮肤设置", "黑色");

        // A new process reads the mode back from the preferences, and the main screen's start keeps it.
        for (String cached : new String[]{"themeMode", "nightPeriod"}) {
            Field field = ChatRoomVisibilityState.class.getDeclaredField(cached);
            field.setAccessible(true);
            // Both fields are static, hence the null target. Setting them to null makes the next
            // read fall back to the preferences, as in a new process.
            field.set(null, null);
        }
        // Resetting to "no" means the final "yes" can only come from the stored mode being applied
        // again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        UPThemeManager.initTheme(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
