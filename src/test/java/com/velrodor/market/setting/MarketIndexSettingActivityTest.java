/*
 * Checks that the indicator setting screen, opened for a K-line MA item (indexId 2, fixed and
 * checked), writes an edited first period to storage when its back button is pressed, and flags
 * the change in its result intent.
 */
package com.velrodor.market.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.helper.IndexPeriods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The indicator setting screen, opened from the K-line index list for the MA lines. */
@RunWith(RobolectricTestRunner.class)
public class MarketIndexSettingActivityTest {

    @Test
    public void anEditedMaPeriodIsSavedWhenTheScreenIsLeft() {
        Context context = RuntimeEnvironment.getApplication();
        IndexSettingItem ma = new IndexSettingItem();
        // indexId 2 matches the index id passed to IndexPeriods.ma below, so the periods read back
        // belong to this item.
        ma.indexId = 2;
        ma.isFixed = true;
        ma.isChecked = true;
        Intent intent = new Intent(context, MarketIndexSettingActivity.class);
        intent.putExtra("index", ma);
        // is_kline true pairs with the second argument true to IndexPeriods.ma, which reads back
        // the K-line's stored periods.
        intent.putExtra("is_kline", true);
        MarketIndexSettingActivity activity = Robolectric.buildActivity(MarketIndexSettingActivity.class, intent).setup().get();

        ViewGroup rows = activity.findViewById(MarketIds.index_setting_view);
        // Only the first EditText of the first item row is edited, so the untouched second period
        // must still read 10 below.
        StandInScreens.first(rows.findViewById(MarketIds.up_market_index_item_1), EditText.class).setText("7");
        // The back button is what saves and sets the result.
        activity.findViewById(MarketIds.up_market_back_btn).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("index_changed", false));
        IndexPeriods.MaPeriod saved = IndexPeriods.ma(context, true, 0, 2, true);
        assertEquals(7, saved.period1);
        assertEquals(10, saved.period2);
    }
}
