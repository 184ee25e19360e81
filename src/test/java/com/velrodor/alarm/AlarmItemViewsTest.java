/*
 * Builds alarm item views through AlarmUiHelper.createItemView. It checks which view class each
 * alarm type gets, and how user edits differ from changes made in code in isChecked,
 * isValueChanged and the callbacks. Each test installs a callback that records what it reports,
 * seeds the view with setData, drives the inner widget and reads the flags back. The helpers reach
 * into the item layout by fixed child positions.
 */
package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.util.AlarmUiHelper;
import com.velrodor.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.alarm.view.MarketPriceAlarmSwitchView;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The settings screen's items: what counts as a change that the save sends. */
@RunWith(RobolectricTestRunner.class)
public class AlarmItemViewsTest {

    /**
     * Robolectric's application context, against which every item view here is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps one switched-on value (eSub 1) of the given type and level in the map shape the
     * AlarmStockItem constructor takes.
     */
    private static AlarmStockItem subscribed(int type, double v) {
        HSubAlarmValue value = new HSubAlarmValue();
        value.eSub = 1;
        value.dValue = v;
        return new AlarmStockItem(Collections.singletonMap(type, value));
    }

    /**
     * Expects the editor to be the second child of the view's first child, a LinearLayout. A
     * ClassCastException or a null here means the item layout changed.
     */
    private static EditText editOf(MarketPriceAlarmEditText view) {
        return (EditText) ((LinearLayout) view.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void priceAndRatioTypesAreInputsAndTheRestSwitches() {
        // Types 1 and 60 are numeric inputs and 22 is a switch. Only these three types are
        // sampled.
        assertTrue(AlarmUiHelper.createItemView(context, 1) instanceof MarketPriceAlarmEditText);
        assertTrue(AlarmUiHelper.createItemView(context, 60) instanceof MarketPriceAlarmEditText);
        assertTrue(AlarmUiHelper.createItemView(context, 22) instanceof MarketPriceAlarmSwitchView);
    }

    @Test
    public void editingTheValueChecksTheItemAndClearingItTurnsItOff() {
        MarketPriceAlarmEditText view = (MarketPriceAlarmEditText) AlarmUiHelper.createItemView(context, 1);
        // A one-slot array lets the anonymous callback hand the last reported value back to the
        // test.
        final Double[] reported = new Double[1];
        view.setCallback(new MarketPriceAlarmEditText.EditCallback() {
            @Override
            public void onEditCheckedChanged(MarketPriceAlarmEditText v, boolean isChecked) {
            }

            @Override
            public void onEditValueChanged(MarketPriceAlarmEditText v, Double value) {
                reported[0] = value;
            }
        });
        // Seeding with a subscribed 10 makes the item start checked and not changed.
        view.setData(subscribed(1, 10));
        assertTrue(view.isInitialChecked());
        assertFalse(view.isValueChanged());

        // Typing 11 reports the parsed 11.0, checks the item and marks it changed against the
        // seeded 10.
        editOf(view).setText("11");
        assertEquals(11.0, reported[0], 1e-9);
        assertTrue(view.isChecked());
        assertTrue(view.isValueChanged());

        // Clearing the text unchecks the item, and that still differs from the checked seed.
        editOf(view).setText("");
        assertFalse(view.isChecked());
        assertTrue(view.isValueChanged());

        // Text that does not parse is reported as null instead of a number.
        editOf(view).setText("abc");
        assertEquals(null, reported[0]);
    }

    @Test
    public void switchSetByCodeIsReportedAsNotUserMade() {
        MarketPriceAlarmSwitchView view = (MarketPriceAlarmSwitchView) AlarmUiHelper.createItemView(context, 28);
        final boolean[] valid = new boolean[2];
        // The callback stores isValid in slot 1 for checked reports and in slot 0 for unchecked
        // ones.
        view.setCallback((v, isValid, isChecked) -> valid[isChecked ? 1 : 0] = isValid);
        view.setData(new AlarmStockItem());

        ((Switch) view.getChildAt(0)).setChecked(true);
        // Toggling the inner Switch, as a user does, reports valid and counts as a change.
        assertTrue(valid[1]);
        assertTrue(view.isValueChanged());

        // setViewChecked reports isValid false and clears isValueChanged, so a reset done in code
        // is not counted as a change.
        view.setViewChecked(false);
        assertFalse(valid[0]);
        assertFalse(view.isValueChanged());
    }
}
