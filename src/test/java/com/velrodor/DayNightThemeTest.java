package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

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
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Day/night: the theme broadcast recreates the open screens in the values-night colours, and the mode outlives the process. */
@RunWith(RobolectricTestRunner.class)
public class DayNightThemeTest {

    @Test
    public void nightModeRecoloursOpenScreensAndIsKeptAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UPThemeManager.sendNightModeBroadcast(app, ThemeHelper.MODE_DAY);
        ShadowLooper.idleMainLooper();
        ActivityController<SettingsActivity> open = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity day = open.get();
        assertEquals(0xFFFFFFFF, ContextCompat.getColor(day, R.color.up_common_bg_color));

        UPThemeManager.sendNightModeBroadcast(app, ThemeHelper.MODE_NIGHT);
        ShadowLooper.idleMainLooper();
        assertNotSame(day, open.get());
        assertEquals(0xFF161616, ContextCompat.getColor(open.get(), R.color.up_common_bg_color));

        // A new process reads the mode back from the preferences.
        for (String cached : new String[]{"themeMode", "nightPeriod"}) {
            Field field = ChatRoomVisibilityState.class.getDeclaredField(cached);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        UPThemeManager.initTheme(app, false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
