package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.alarm.activity.MarketAlarmMainActivity;
import com.velrodor.alarm.activity.MarketAlarmSettingsActivity;
import com.velrodor.alarm.activity.MarketAlarmUserHistoryActivity;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.user.AccountJobsTest;
import com.velrodor.common.market.UPStockPickActivity;
import com.velrodor.sdk.market.StockQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import standin.StandIns;

/**
 * The price-alarm screen's add button asks the stock picker for a stock and opens that stock's alarm settings;
 * its 提醒记录 lists the messages that reached the user, each under its message type's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmStockPickTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickedStockOpensItsAlarmSettings() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app);
        MarketAlarmMainActivity alarms = Robolectric.buildActivity(MarketAlarmMainActivity.class).setup().visible().get();
        alarms.findViewById(AlarmViewIds.up_market_price_alarm_empty_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(alarms).getNextStartedActivityForResult();
        assertEquals(UPStockPickActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker hands back the chosen stock as a one-element list.
        ArrayList<StockQuote> chosen = new ArrayList<>();
        chosen.add(new StockQuote(1, "600036"));
        shadowOf(alarms).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
        Intent settings = shadowOf(alarms).getNextStartedActivity();
        assertEquals(MarketAlarmSettingsActivity.class.getName(), settings.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MarketAlarmSettingsActivity.class, settings).setup().visible().get();
        assertEquals("600036", ((TextView) screen.findViewById(AlarmViewIds.up_market_stock_code)).getText().toString());
        // Its name comes from the quote server.
        assertNotNull(StandInScreens.await(screen, "招商银行"));

        // A switched-on alarm enables 保存, whose word reads on its bar in the dark skin.
        UPThemeManager.sendNightModeBroadcast(app, ThemeHelper.MODE_NIGHT);
        Activity dark = Robolectric.buildActivity(MarketAlarmSettingsActivity.class, settings).setup().visible().get();
        View events = dark.findViewById(AlarmViewIds.up_market_alarm_event_view);
        StandInScreens.until(dark, () -> StandInScreens.first(events, Switch.class) != null);
        StandInScreens.first(events, Switch.class).performClick();
        ViewGroup prices = dark.findViewById(AlarmViewIds.up_market_alarm_price_view);
        StandInScreens.first(prices.getChildAt(2), EditText.class).setText("5.00");
        TextView save = dark.findViewById(AlarmViewIds.up_market_price_alarm_save_btn);
        assertTrue(save.isEnabled());
        StandInScreens.assertReads(save, StandInScreens.backColor(save));

        // Saved, the stock lists on the alarm screen, whose 编辑 offers 删除: off, and still readable, until one is picked;
        // beside the check boxes each condition still reads, the switched-on one too, a value on its one line.
        save.performClick();
        // the screen closes once the server has the alarm, as the user then sees the list
        StandInScreens.until(dark::isFinishing);
        MarketAlarmMainActivity list = Robolectric.buildActivity(MarketAlarmMainActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(list, "招商银行");
        list.findViewById(AlarmViewIds.up_market_price_alarm_edit_sub_title).performClick();
        assertNotNull(StandInScreens.awaitShown(list, "公告提醒"));
        TextView ratio = StandInScreens.awaitShown(list, "5.00%");
        assertTrue(ratio.getPaint().measureText("5.00%") <= ratio.getWidth());
        TextView delete = list.findViewById(AlarmViewIds.up_market_price_alarm_delete);
        assertFalse(delete.isEnabled());
        StandInScreens.assertReads(delete, StandInScreens.backColor(delete));
    }

    @Test
    public void historyRowsNameTheirMessageType() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        UserApi.initUser(app, 1);
        // The seed account, to which the message store holds price alarms.
        AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(app, "13800000001", "demo1234", callback));
        MarketAlarmMainActivity alarms = Robolectric.buildActivity(MarketAlarmMainActivity.class).setup().visible().get();
        alarms.findViewById(AlarmViewIds.up_market_right_btn).performClick();
        Intent history = shadowOf(alarms).getNextStartedActivity();
        assertEquals(MarketAlarmUserHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MarketAlarmUserHistoryActivity.class, history).setup().visible().get();
        StandInScreens.awaitTexts(screen, "股价预警", "平安银行涨幅超过 5%");
    }
}
