/*
 * Drives the index editor from the main screen. The test opens the 行情 tab, waits for the strip's
 * "+ 添加" cell, taps it, and builds the editor from the intent that tap starts. The main activity
 * is paused and stopped while the editor is up, then restarted and resumed, so the strip comes
 * back with the new pick. The test then waits until that index's cell shows a price other than
 * "--".
 */
package com.velrodor.market.hq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The index editor as the 沪深 page opens it from its index strip's add cell: an index picked
 * from the full grid joins the selected grid, and back on the page the strip shows it with its
 * quote from the quote stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketIndexEditActivityTest {

    @Test
    public void pickedIndexJoinsTheStripWithItsQuote() throws Exception {
        MarketSdkStandInTest.startMarket();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(3).performClick();
        // A one-element array lets the await lambda keep the view it found, since a lambda can
        // only capture effectively final locals.
        TextView[] add = new TextView[1];
        MarketSdkStandInTest.await("the strip's add cell", () -> (add[0] = StandInScreens.find(StandInScreens.layOut(main), "+ 添加")) != null);
        add[0].performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // Main is paused and stopped here, as it would be behind the editor. The restart and
        // resume further down give the page its return to the foreground.
        controller.pause().stop();
        MarketIndexEditActivity editor = Robolectric.buildActivity(MarketIndexEditActivity.class, intent).setup().visible().get();
        View selected = editor.findViewById(MarketIds.up_market_listview_selected_index);
        View all = editor.findViewById(MarketIds.up_market_listview_all_index);
        StandInScreens.layOut(editor);
        // 科创50 is checked as already selected before any pick, so the later check tells the new
        // index apart from what the grid held.
        assertNotNull(StandInScreens.find(selected, "科创50"));
        ((View) StandInScreens.find(all, "沪深300").getParent()).performClick();
        StandInScreens.layOut(editor);
        assertNotNull(StandInScreens.find(selected, "沪深300"));
        editor.findViewById(MarketIds.up_market_back_btn).performClick();
        assertTrue(editor.isFinishing());
        // Idling the main looper runs the work the finish posted before main is brought back.
        ShadowLooper.idleMainLooper();

        controller.restart().resume();
        MarketSdkStandInTest.await("沪深300 in the strip", () -> StandInScreens.find(StandInScreens.layOut(main), "沪深300") != null);
        // The cell is the name's grandparent, so the price lookup below stays inside this index's
        // cell and does not land on another strip cell's price.
        View cell = (View) StandInScreens.find(main.getWindow().getDecorView(), "沪深300").getParent().getParent();
        MarketSdkStandInTest.await("沪深300's quote", () -> {
            StandInScreens.layOut(main);
            // The price cell reads "--" until a quote arrives. contentEquals compares it with the
            // CharSequence directly.
            return !"--".contentEquals(((TextView) cell.findViewById(MarketIds.tv_now_price)).getText());
        });
    }
}
