/*
 * Checks that remarks and price alarms stay per user, from the UserApi and MarketAlarmManager
 * calls up to the screens that show them. Before each test, setUp starts the services through
 * StandIns and prepares the user layer, and each test then signs a user in. UserApi calls are
 * awaited through AccountJobsTest.await. Alarm listeners are awaited through the local await,
 * which pumps the main looper while it polls. Screens are built with Robolectric from intents,
 * often the intent the previous screen started, and StandInScreens polls them until the expected
 * text or state appears.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.activity.MarketAlarmMainActivity;
import com.velrodor.alarm.activity.MarketAlarmSettingsActivity;
import com.velrodor.alarm.activity.MarketAlarmStockHistoryActivity;
import com.velrodor.alarm.activity.MarketAlarmUserHistoryActivity;
import com.velrodor.alarm.activity.MarketAlarmUserHistoryFragment;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.AlarmSubscription;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.internal.StockHqMonitor;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.user.AccountJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/**
 * A stock's remark (MarketRemarkFragment, MarketAllRemarkFragment) and price alarms
 * (MarketAlarmSettingsActivity, MarketAlarmMainActivity), each kept per user by the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRemarkAndAlarmTest {
    /**
     * Set anew in setUp before every test; every call and intent here takes this application
     * context.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Started before initUser and before any sign-in, so every call the tests make has
        // something to answer it.
        StandIns.startAll();
        context = RuntimeEnvironment.getApplication();
        UserApi.initUser(context, 1);
    }

    @Test
    public void remarksAreSavedEditedListedAndDeletedPerUser() throws Exception {
        AccountJobsTest.signIn(context);
        // A code of 0 is the only success these tests accept; the text stored here is read back
        // and replaced below.
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.addRemark(context, 1, "600000", "等回调再买", callback)).getCode());
        // The remarkId kept here is what modifyRemark targets, and it is compared with the second
        // user's id further on.
        RemarkInfo saved = AccountJobsTest.<RemarkInfo>await(callback -> UserApi.getRemarkByStock(context, 1, "600000", callback)).getData();
        assertEquals("等回调再买", saved.remarkInfo);
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.modifyRemark(context, saved.remarkId, "已建仓", callback)).getCode());
        // Exactly one row after the modify shows that modifyRemark replaced the text under the
        // same id rather than adding a second remark.
        RemarkList all = AccountJobsTest.<RemarkList>await(callback -> UserApi.getAllRemarks(context, 0, 20, callback)).getData();
        assertEquals(1, all.remarks.size());
        assertEquals("已建仓", all.remarks.get(0).remarkInfo);

        // Another user's remark on the same stock is its own, under another id.
        AccountJobsTest.<Object>await(callback -> UserApi.logout(context, callback));
        // The null read below holds only if this sign-in is a user other than the first, since the
        // first user's remark on 600000 still exists.
        AccountJobsTest.signIn(context);
        assertNull(AccountJobsTest.<RemarkInfo>await(callback -> UserApi.getRemarkByStock(context, 1, "600000", callback)).getData());
        AccountJobsTest.<Void>await(callback -> UserApi.addRemark(context, 1, "600000", "观望", callback));
        RemarkInfo other = AccountJobsTest.<RemarkInfo>await(callback -> UserApi.getRemarkByStock(context, 1, "600000", callback)).getData();
        // Both users' remarks on the same stock exist at once, each under its own id.
        assertNotEquals(saved.remarkId, other.remarkId);

        // Only the second user's remark is deleted, so an empty list proves getAllRemarks counts
        // none of the first user's remarks.
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.deleteRemark(context, other.remarkId, callback)).getCode());
        assertTrue(AccountJobsTest.<RemarkList>await(callback -> UserApi.getAllRemarks(context, 0, 20, callback)).getData().remarks.isEmpty());
    }

    @Test
    public void remarkSheetSavesAnEditAndAllRemarksListsTheStoredOnes() throws Exception {
        AccountJobsTest.signIn(context);
        // Two remarks on different stocks give the list sheet its two expected rows; the one on
        // 600519 also pre-fills the sheet opened below.
        AccountJobsTest.<Void>await(callback -> UserApi.addRemark(context, 0, "000001", "等回调再买", callback));
        AccountJobsTest.<Void>await(callback -> UserApi.addRemark(context, 1, "600519", "长线持有", callback));
        // Opened by a deep link whose query carries setcode, code and name, the way a URI reaches
        // this activity.
        ActivityController<MarketRemarkActivity> screen = Robolectric.buildActivity(MarketRemarkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/remark?setcode=1&code=600519&name=贵州茅台"))).setup().visible();
        // The activity shows its content in a dialog, so its views are reached through the latest
        // dialog's decor view, not the activity's window.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The edit field showing the stored text proves the sheet loaded the remark for setcode 1
        // and 600519 before anything is edited.
        StandInScreens.until(() -> "长线持有".equals(((TextView) sheet.findViewById(MarketIds.up_market_remark_input_edittext)).getText().toString()));

        // 全部备注 opens the list sheet, whose rows show each stored remark with its stock.
        StandInScreens.find(sheet, "全部备注").performClick();
        // Idling runs the click's posted work, so the latest dialog read next is the list sheet
        // and not the remark sheet.
        shadowOf(Looper.getMainLooper()).idle();
        View all = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = all.findViewById(MarketIds.up_market_recyclerView);
        StandInScreens.until(() -> {
            // A RecyclerView only creates rows once it is measured and laid out, so each poll lays
            // the sheet out at 720 by 1280 to pick up rows as the data arrives.
            all.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            all.layout(0, 0, 720, 1280);
            return list.getChildCount() == 2;
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joining each row's texts lets one check match a stock name and its remark in the
            // same row, so a name and a remark drawn from different rows cannot pass.
            rows.add(String.join(" ", StandInScreens.texts(list.getChildAt(i))));
        }
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("贵州茅台") && row.contains("长线持有")));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("平安银行") && row.contains("等回调再买")));

        // Back on the remark's own sheet, 保存 keeps the edited words.
        StandInScreens.find(all, "返回").performClick();
        ((TextView) sheet.findViewById(MarketIds.up_market_remark_input_edittext)).setText("已建仓");
        // Saving finishes the activity; only after that is the stored remark read back through
        // UserApi.
        StandInScreens.find(sheet, "保存").performClick();
        StandInScreens.until(() -> screen.get().isFinishing());
        assertEquals("已建仓", AccountJobsTest.<RemarkInfo>await(callback -> UserApi.getRemarkByStock(context, 1, "600519", callback)).getData().remarkInfo);
    }

    @Test
    public void priceAlarmsAreSetListedAndDeleted() throws Exception {
        // The session key serves as the alarm user id in every AlarmSubscription in this test.
        String uid = AccountJobsTest.signIn(context).sessionKey;
        AlarmSubscription sub = new AlarmSubscription(uid, 1, "600000");
        HSubAlarmValue above = new HSubAlarmValue();
        above.eSub = AlarmStockItem.TYPE_PRICE_ABOVE;
        above.dValue = 12.5;
        // Conditions are keyed by their type, and the value's own eSub names the same type.
        sub.putValue(AlarmStockItem.TYPE_PRICE_ABOVE, above);
        assertTrue(await(listener -> MarketAlarmManager.subscribe(context, sub, listener)).isSuccess());

        // An AlarmSubscription holding only the uid asks for every stock the user has alarms on.
        AlarmResult list = await(listener -> MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(uid), listener));
        assertEquals(1, list.getStocks().size());
        AlarmStockItem item = list.getFirstStock();
        // The name is filled in by the service from setcode 1 and code 600000, since the
        // subscription carried only the code.
        assertEquals("浦发银行", item.name);
        assertEquals(12.5, item.getValue(AlarmStockItem.TYPE_PRICE_ABOVE).dValue, 0);

        // Deleting names the stock itself, not its conditions.
        AlarmSubscription delete = new AlarmSubscription(uid);
        delete.addStock(1, "600000");
        assertTrue(await(listener -> MarketAlarmManager.unsubscribe(context, delete, listener)).isSuccess());
        // With no alarms left, getStocks gives null, not an empty list.
        assertNull(await(listener -> MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(uid), listener)).getStocks());
    }

    @Test
    public void savingOneConditionOnTheSettingsPageKeepsTheStocksOthers() throws Exception {
        String uid = AccountJobsTest.signIn(context).sessionKey;
        saveOnTheSettingsPage("9.50", "8.20");
        // Only 涨到 changes, so the page sends it alone; 跌到 stays set.
        saveOnTheSettingsPage("9.80", null);
        // After the second save, above must be the new 9.80 while below is still the 8.20 from the
        // first save, which shows that a one-field save keeps the other condition.
        AlarmStockItem item = await(listener -> MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(uid), listener)).getFirstStock();
        assertEquals(9.8, item.getValue(AlarmStockItem.TYPE_PRICE_ABOVE).dValue, 0);
        assertEquals(8.2, item.getValue(AlarmStockItem.TYPE_PRICE_BELOW).dValue, 0);
    }

    @Test
    public void leavingTheSettingsPageStopsItsQuoteMonitor() throws Exception {
        AccountJobsTest.signIn(context);
        // Only setcode and code are filled, the same as in saveOnTheSettingsPage.
        AlarmStockItem stock = new AlarmStockItem();
        stock.setCode = 1;
        stock.code = "600000";
        ActivityController<MarketAlarmSettingsActivity> page = Robolectric.buildActivity(MarketAlarmSettingsActivity.class,
                new Intent(context, MarketAlarmSettingsActivity.class).putExtra("data", stock)).setup();
        // The page watches the stock's quote under its monitor's request 0, until the user leaves it.
        Map<String, ?> monitors = ReflectionHelpers.getField(StockHqMonitor.getInstance(context), "mMonitors");
        // The key of the page's monitor for request 0, built as the monitor's hash code, an
        // underscore and 0.
        String request0 = ReflectionHelpers.getField(page.get(), "mMonitor").hashCode() + "_0";
        StandInScreens.until(() -> monitors.containsKey(request0));
        StandInScreens.close(page);
        // Idling lets the teardown work that closing posted to the main looper run before the map
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monitors.containsKey(request0));
    }

    /** Opens 600000's alarm settings as the alarm list does, types each price given into 涨到 and 跌到, and saves. */
    private void saveOnTheSettingsPage(String above, String below) throws InterruptedException {
        AlarmStockItem stock = new AlarmStockItem();
        stock.setCode = 1;
        stock.code = "600000";
        MarketAlarmSettingsActivity page = Robolectric.buildActivity(MarketAlarmSettingsActivity.class,
                new Intent(context, MarketAlarmSettingsActivity.class).putExtra("data", stock)).setup().get();
        ViewGroup prices = page.findViewById(AlarmViewIds.up_market_alarm_price_view);
        // Waiting for at least two rows makes both fields exist; row 0 is typed as the above price
        // and row 1 as the below price.
        StandInScreens.until(page, () -> prices.getChildCount() > 1);
        String[] typed = {above, below};
        for (int i = 0; i < typed.length; i++) {
            // A null entry leaves its field untouched, which lets the second save change only one
            // condition.
            if (typed[i] != null) {
                StandInScreens.first(prices.getChildAt(i), EditText.class).setText(typed[i]);
            }
        }
        page.findViewById(AlarmViewIds.up_market_price_alarm_save_btn).performClick();
        // Finishing is the page's signal that its save call has been answered.
        StandInScreens.until(page::isFinishing);
    }

    @Test
    public void alarmHistoryListsTheUsersMessagesAndEachStocksOwn() throws Exception {
        // This account is the one whose history holds the messages awaited below; a code of 0
        // means the login succeeded.
        assertEquals(0, AccountJobsTest.<AccountInfo>await(callback -> UserApi.loginByPassword(context, "13800000001", "demo1234", callback)).getCode());
        // The alarm list's right button opens the history, as the app does.
        MarketAlarmMainActivity alarms = Robolectric.buildActivity(MarketAlarmMainActivity.class).setup().get();
        alarms.findViewById(AlarmViewIds.up_market_right_btn).performClick();
        // Built from the intent the right button started, so it carries whatever extras the alarm
        // list sets.
        ActivityController<MarketAlarmUserHistoryActivity> history = Robolectric.buildActivity(MarketAlarmUserHistoryActivity.class,
                shadowOf(alarms).getNextStartedActivity()).setup();
        TextView newest = StandInScreens.await(history.get(), "跌到 9.80 元");
        assertNotNull(newest);

        // A row opens that stock's own history, which leaves the other stock's message out.
        newest.getRootView().performClick();
        // The stock history is built from the intent the row click started.
        Intent next = shadowOf(history.get()).getNextStartedActivity();
        ActivityController<MarketAlarmStockHistoryActivity> stock = Robolectric.buildActivity(MarketAlarmStockHistoryActivity.class, next).setup();
        assertNotNull(StandInScreens.await(stock.get(), "涨到 10.50 元"));
        // A fresh layout is searched, so a message for another stock that has not been laid out
        // yet cannot slip past.
        assertNull(StandInScreens.find(StandInScreens.layOut(stock.get()), "平安银行涨幅"));

        // A refresh that finds no messages left empties the list, in either order.
        AlarmResult none = new AlarmResult();
        // A result with status 0 and nothing else set stands for a successful refresh that found
        // no messages.
        none.status = 0;
        assertEmptiedBy(none, history.get().getWindow().getDecorView());
        ((RadioGroup) history.get().findViewById(AlarmViewIds.up_market_alarm_his_radio_group)).check(AlarmViewIds.up_market_alarm_his_sort_name);
        assertNotNull(StandInScreens.await(history.get(), "跌到 9.80 元"));
        assertEmptiedBy(none, history.get().getWindow().getDecorView());
    }

    /**
     * Feeds a refresh result straight into the adapter of the first RecyclerView under shown and
     * expects zero items afterwards, whatever the list showed before.
     */
    private static void assertEmptiedBy(AlarmResult refresh, View shown) {
        RecyclerView list = StandInScreens.first(shown, RecyclerView.class);
        ((MarketAlarmUserHistoryFragment.HistoryAdapter) list.getAdapter()).setData(refresh, false);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Lets a lambda pass the test's listener into one MarketAlarmManager call.
     */
    private interface AlarmCall {
        void run(MarketAlarmManager.AlarmResultListener listener);
    }

    /**
     * Polls up to 300 times, 30 ms apart, which is about 9 seconds, and idles the main looper each
     * time so callbacks posted to it can run; it fails if no result arrives in that time.
     */
    private static AlarmResult await(AlarmCall call) throws InterruptedException {
        AtomicReference<AlarmResult> result = new AtomicReference<>();
        // The listener is the AtomicReference's set, so the first result delivered stops the loop;
        // a null result would look the same as no answer at all.
        call.run(result::set);
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.get());
        return result.get();
    }
}
