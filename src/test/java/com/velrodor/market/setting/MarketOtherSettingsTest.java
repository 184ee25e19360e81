/*
 * Opens the market settings screen on tab index 2 and taps 行业联动 to open its picker dialog. It then
 * picks the row at adapter position 1 and waits for the screen to show 概念联动 as the chosen link
 * kind.
 */
package com.velrodor.market.setting;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.settings.MarketSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 行情设置's 其他设置 tab: 联动设置 lists the link kinds and shows the one picked. */
@RunWith(RobolectricTestRunner.class)
public class MarketOtherSettingsTest {

    @Test
    public void linkSettingListsItsKindsAndShowsThePickedOne() throws Exception {
        Intent other = new Intent(RuntimeEnvironment.getApplication(), MarketSettingActivity.class).putExtra("tab_index", 2);
        MarketSettingActivity settings = Robolectric.buildActivity(MarketSettingActivity.class, other).setup().visible().get();
        StandInScreens.awaitTexts(settings, "联动设置", "行业联动");
        StandInScreens.click(settings, "行业联动");
        // The dialog is measured at exactly 720 wide and at most 1280 high, then laid out to its
        // measured height, so its RecyclerView has rows laid out and a view holder at position 1
        // to click.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        // Position 1 is the list's second kind; the wait below expects the screen to show it
        // afterwards.
        StandInScreens.first(sheet, RecyclerView.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInScreens.awaitTexts(settings, "概念联动");
    }
}
