/*
 * Tests the indicator row's rules through its package-visible value field. Setup takes a label, a
 * shown value, a default, a unit, and a minimum and maximum. getValidValue returns -1 for empty or
 * out-of-range text. An input filter refuses text above the maximum but lets a short prefix below
 * the minimum through. getChange records edits, while hasDiff compares the value with its default.
 * release stops change events. The MA row adds a switch that follows the same change and diff
 * rules.
 */
package com.velrodor.market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** One indicator parameter row of the index setting screen. */
@RunWith(RobolectricTestRunner.class)
public class MarketIndexSettingItemViewTest {

    /**
     * The test reaches the field directly, which works because the test shares the view's package.
     */
    private static EditText field(MarketIndexSettingItemView row) {
        return row.mValueView;
    }

    @Test
    public void onlyValuesInsideTheRangeAreSaved() {
        MarketIndexSettingItemView row = new MarketIndexSettingItemView(RuntimeEnvironment.getApplication());
        row.setup("短", 12, 12, "日", 5, 40);
        assertEquals(12, row.getValidValue());

        field(row).setText("3");
        // 3 is below the minimum of 5, so it reads as -1, the same as empty text.
        assertEquals(-1, row.getValidValue());
        field(row).setText("");
        assertEquals(-1, row.getValidValue());
        field(row).setText("40");
        // The maximum itself, 40, is accepted, so the range is inclusive at the top.
        assertEquals(40, row.getValidValue());
    }

    @Test
    public void typingAboveTheMaximumIsRefused() {
        MarketIndexSettingItemView row = new MarketIndexSettingItemView(RuntimeEnvironment.getApplication());
        row.setup("", 20, 20, "日", 5, 40);
        field(row).setText("");
        field(row).append("4");
        field(row).append("5");
        // "45" would exceed 40, so the second keystroke is refused and "4" stays.
        assertEquals("4", field(row).getText().toString());
        // A prefix below the minimum can be typed on the way to a valid number.
        field(row).setText("");
        field(row).append("1");
        field(row).append("2");
        // "1" is below 5 but is kept as a prefix, so "12" can be reached.
        assertEquals(12, row.getValidValue());
    }

    @Test
    public void typingOverTheSelectedValueChecksTheNewValue() {
        MarketIndexSettingItemView row = new MarketIndexSettingItemView(RuntimeEnvironment.getApplication());
        row.setup("", 12, 12, "日", 5, 40);
        // The selected "12" is replaced by "30", so the filter judges "30", not "1230".
        field(row).getText().replace(0, 2, "30");
        assertEquals(30, row.getValidValue());
    }

    @Test
    public void changeDifferenceAndRestore() {
        MarketIndexSettingItemView row = new MarketIndexSettingItemView(RuntimeEnvironment.getApplication());
        List<Boolean> events = new ArrayList<>();
        row.setup("", 20, 12, "日", 5, 40);
        row.setTextChangeListener(events::add);
        // The stored value differs from the default, but nothing was edited yet.
        assertFalse(row.getChange());
        // The stored value 20 differs from the default 12.
        assertTrue(row.hasDiff());

        row.resetToDefault();
        assertEquals(12, row.getValidValue());
        assertFalse(row.hasDiff());
        assertTrue(row.getChange());
        // The reset itself reports a change to the listener, with TRUE as the last event.
        assertEquals(Boolean.TRUE, events.get(events.size() - 1));

        row.release();
        int count = events.size();
        field(row).setText("30");
        // After release, an edit adds no event.
        assertEquals(count, events.size());
    }

    @Test
    public void maSwitchCountsLikeThePeriod() {
        MarketMAIndexSettingItemView row = new MarketMAIndexSettingItemView(RuntimeEnvironment.getApplication());
        // The two added flags leave the switch off, while the reset below turns it on, as the
        // default.
        row.setup("", 5, 5, "日", 1, 250, false, true);
        assertFalse(row.isMaChecked());
        assertFalse(row.getChange());
        assertTrue(row.hasDiff());

        row.resetToDefault();
        assertTrue(row.isMaChecked());
        assertTrue(row.getChange());
        assertFalse(row.hasDiff());
    }
}
