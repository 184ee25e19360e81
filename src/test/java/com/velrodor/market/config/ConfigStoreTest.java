package com.velrodor.market.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Market settings kept in the config table: one value per key. */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The store keeps the first database it opened; each test has a new application.
        Field instance = ConfigStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aStoredValueIsReadBackAndReplaced() {
        ConfigStore store = ConfigStore.getInstance(context);
        assertNull(store.getConfig("k_line_style_value"));
        assertTrue(store.putConfig("k_line_style_value", "1"));
        assertEquals("1", store.getConfig("k_line_style_value"));
        assertTrue(store.putConfig("k_line_style_value", "0"));
        assertEquals("0", store.getConfig("k_line_style_value"));
        assertNull(store.getConfig("show_auction_value"));
    }
}
