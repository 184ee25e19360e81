/*
 * Checks how AlarmStockItem filters a server's type-to-value map and how it crosses a Parcel. The
 * first test feeds three values, one with eSub 2, and reads the count, lookups, frequency and
 * text. The second fills an item, writes it to a Parcel, rewinds it and reads it back through
 * CREATOR.
 */
package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A stock's subscribed alarms as the server returns them and as the screens pass them on. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStockItemTest {

    /**
     * sub is the switch state the item filters on: 1 is kept and 2 is dropped below. expire is
     * what freq follows.
     */
    private static HSubAlarmValue value(int sub, double v, int expire) {
        HSubAlarmValue value = new HSubAlarmValue();
        value.eSub = sub;
        value.dValue = v;
        value.eExpire = expire;
        return value;
    }

    @Test
    public void serverValuesKeepOnlySwitchedOnAlarms() {
        Map<Integer, HSubAlarmValue> map = new HashMap<>();
        map.put(1, value(1, 12.5, 1));
        map.put(3, value(2, 5, 1));
        map.put(22, value(1, 0, 1));
        AlarmStockItem item = new AlarmStockItem(map);

        // Types 1 and 22 have eSub 1 and count. Type 3, with eSub 2, is dropped, so getValue(3) is
        // null and its text is empty.
        assertEquals(2, item.getValueCount());
        assertTrue(item.hasAlarm());
        assertNull(item.getValue(3));
        assertEquals(1, item.freq);
        // An unsubscribed type takes the stock's frequency.
        assertEquals(1, item.getExpireFor(4));
        // Kept values print with two decimals, so 12.5 reads as 12.50.
        assertEquals("12.50", item.getValueText(1));
        assertEquals("", item.getValueText(3));
    }

    @Test
    public void itemSurvivesTheParcelBetweenScreens() {
        Map<Integer, HSubAlarmValue> map = new HashMap<>();
        map.put(4, value(1, 3, 2));
        AlarmStockItem item = new AlarmStockItem(map);
        item.setCode = 1;
        item.code = "600000";
        item.name = "Bank";
        item.nowPrice = 9.87;

        // The Parcel must be rewound to position 0 before CREATOR reads, or it reads from the end
        // of the written data.
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AlarmStockItem copy = AlarmStockItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, copy.setCode);
        assertEquals("600000", copy.code);
        assertEquals(9.87, copy.nowPrice, 1e-9);
        // freq of 2 matches the eExpire of the single value under type 4.
        assertEquals(2, copy.freq);
        assertEquals(3, copy.getValue(4).dValue, 1e-9);
        // The copy holds a different value object, not the original's reference.
        assertFalse(copy.getValue(4) == item.getValue(4));
    }
}
