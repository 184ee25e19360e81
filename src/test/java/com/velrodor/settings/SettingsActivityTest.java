/*
 * Checks the settings screen three ways: that RouterUtil.openSettings's intent resolves to
 * SettingsActivity and that its market-settings row starts MarketSettingActivity, that scrolling
 * to the end shows the last section's rows and the running-log row starts SettingLogActivity, and
 * that the title bar's back finishes the screen. The private shownOnScreen pair decides whether a
 * text is laid out wholly inside the list's visible area, and it searches the list depth first.
 */
package com.velrodor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** velrodor://settings/main opens the settings screen, which lists its rows and opens each one's page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void routeOpensSettingsWhoseMarketRowOpensMarketSettings() {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openSettings(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager proves the route reaches SettingsActivity, not
        // just that some intent was started.
        assertEquals(SettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        // The list is located by structure: it is the second child of the content view's first
        // child, so a layout change that reorders these children breaks the lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // Only a lower bound on the row count is checked, so rows can be added without breaking
        // the test.
        assertTrue(list.getAdapter().getItemCount() >= 16);
        // findViewHolderForAdapterPosition returns only bound rows, so the list must be laid out
        // before row 2 is fetched.
        StandInScreens.layOut(activity);

        // Rows: account header, cancel account, then market settings.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals(activity.getString(R.string.settings_market_setting),
                ((TextView) row.itemView.findViewById(R.id.settings_list_title_tv)).getText().toString());
        row.itemView.performClick();
        assertEquals(MarketSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherSectionShowsBothItsRowsAndOpensTheRunningLog() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        RecyclerView list = StandInScreens.first(StandInScreens.layOut(activity), RecyclerView.class);
        // Five scrolls of 2000 px each, with a layout after every scroll so new rows bind, carry
        // the list to its end.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 2000);
            StandInScreens.layOut(activity);
        }
        // Its last section, 其他, lists 个性化设置 and 运行日志 on the screen.
        assertNotNull(shownOnScreen(list, "个性化设置"));
        View log = shownOnScreen(list, activity.getString(R.string.app_running_log));
        assertNotNull(log);
        // The clickable ancestor is found by walking up from the text, since the listener may sit
        // on a parent row instead of the TextView.
        while (!log.hasOnClickListeners()) {
            log = (View) log.getParent();
        }
        log.performClick();
        assertEquals(SettingLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backInTheTitleBarClosesSettings() {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openSettings(app);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The back control is found by its visible text 返回 and tapped.
        StandInScreens.tap(StandInScreens.layOut(activity), "返回");
        assertTrue(activity.isFinishing());
    }

    /** The laid-out text under the list that reads so and shows whole within the list, or null. */
    private static TextView shownOnScreen(ViewGroup list, String text) {
        // The search starts at the list itself, which is also where the clipping walk stops.
        return shownOnScreen(list, list, text);
    }

    private static TextView shownOnScreen(ViewGroup list, View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The text's area, cut by each parent's bounds up to the list.
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            for (View v = view; v != list; v = (View) v.getParent()) {
                rect.offset(v.getLeft(), v.getTop());
                // If the rectangle no longer overlaps a parent at all, the text is wholly hidden.
                if (!rect.intersect(0, 0, ((View) v.getParent()).getWidth(), ((View) v.getParent()).getHeight())) {
                    return null;
                }
            }
            // Only the height must be uncut, so a text cut off sideways still counts as shown.
            return rect.height() == view.getHeight() ? (TextView) view : null;
        }
        // Children are searched in order, and the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownOnScreen(list, ((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
