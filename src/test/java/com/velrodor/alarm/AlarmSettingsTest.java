package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velrodor.alarm.storage.AlarmStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last alarm check time is kept in the alarm store. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest {

    @Test
    public void checkTimeIsStoredAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(AlarmStorage.getInstance(context).get("alarm_settings_check_time"));

        AlarmSettings.setCheckTime(context, 1700000000000L);

        assertEquals("1700000000000", AlarmStorage.getInstance(context).get("alarm_settings_check_time"));
        assertEquals(1700000000000L, AlarmSettings.getCheckTime(context));
    }
}
