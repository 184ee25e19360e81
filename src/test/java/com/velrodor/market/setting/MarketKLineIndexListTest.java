package com.velrodor.market.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.settings.MarketSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From 行情设置's K线指标 list, the MA period saved is the one the K-line draws. (It stands in its own
 * class: run after a test that opens the setting screen without a server, the list lacked 均线.)
 */
@RunWith(RobolectricTestRunner.class)
public class MarketKLineIndexListTest {

    /** The shown (attached) row text that reads so, or null. */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void maPeriodEditedFromTheKLineListIsTheOneTheKLineDraws() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StandInScreens.until(main, () -> app.chart.BitmapLoader.getIndexTitle(main, 114) != null);
        Intent open = new Intent(main, MarketSettingActivity.class).putExtra("is_kline", true);
        MarketSettingActivity settings = Robolectric.buildActivity(MarketSettingActivity.class, open).setup().visible().get();
        StandInScreens.until(settings, () -> shown(settings.getWindow().getDecorView(), "BOLL") != null);
        // the 主图指标 title row is a title only, with no switch of its own
        View title = shown(StandInScreens.layOut(settings), "主图指标");
        while (title.findViewById(MarketIds.index_list_item_item) == null) {
            title = (View) title.getParent();
        }
        assertNull(title.findViewById(MarketIds.index_show_switch));
        View row = shown(settings.getWindow().getDecorView(), "均线");
        while (row.findViewById(MarketIds.index_list_item_setting) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(MarketIds.index_list_item_setting).performClick();
        MarketIndexSettingActivity editor = Robolectric.buildActivity(MarketIndexSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ViewGroup rows = editor.findViewById(MarketIds.index_setting_view);
        StandInScreens.first(rows.findViewById(MarketIds.up_market_index_item_1), EditText.class).setText("7");
        editor.findViewById(MarketIds.up_market_back_btn).performClick();

        // the day K-line's MA lines, as KLineChartRenderer reads them
        assertEquals(7, IndicatorParams.createMaParams(main, true, 0, 2, true).period1);
    }
}
