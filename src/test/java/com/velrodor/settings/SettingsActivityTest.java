package com.velrodor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
        assertEquals(SettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        assertTrue(list.getAdapter().getItemCount() >= 16);
        StandInScreens.layOut(activity);

        // Rows: account header, cancel account, then market settings.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals(activity.getString(R.string.settings_market_setting),
                ((TextView) row.itemView.findViewById(R.id.settings_list_title_tv)).getText().toString());
        row.itemView.performClick();
        assertEquals(MarketSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
