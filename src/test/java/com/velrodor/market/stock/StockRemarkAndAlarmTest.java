package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.AlarmSubscription;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.user.AccountJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/**
 * A stock's remark (MarketRemarkFragment, MarketAllRemarkFragment) and price alarms
 * (MarketAlarmSettingsActivity, MarketAlarmMainActivity), each kept per user by the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRemarkAndAlarmTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
        context = RuntimeEnvironment.getApplication();
        UserApi.setUserState(context, 1);
    }

    @Test
    public void remarksAreSavedEditedListedAndDeletedPerUser() throws Exception {
        AccountJobsTest.signIn(context);
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.submitFeedback(context, 1, "600000", "等回调再买", callback)).getCode());
        RemarkInfo saved = AccountJobsTest.<RemarkInfo>await(callback -> UserApi.fetchDetail(context, 1, "600000", callback)).getData();
        assertEquals("等回调再买", saved.remarkInfo);
        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.modifyPassword(context, saved.remarkId, "已建仓", callback)).getCode());
        RemarkList all = AccountJobsTest.<RemarkList>await(callback -> UserApi.fetchSummary(context, 0, 20, callback)).getData();
        assertEquals(1, all.remarks.size());
        assertEquals("已建仓", all.remarks.get(0).remarkInfo);

        // Another user's remark on the same stock is its own, under another id.
        AccountJobsTest.<Object>await(callback -> UserApi.fetchAccount(context, callback));
        AccountJobsTest.signIn(context);
        assertNull(AccountJobsTest.<RemarkInfo>await(callback -> UserApi.fetchDetail(context, 1, "600000", callback)).getData());
        AccountJobsTest.<Void>await(callback -> UserApi.submitFeedback(context, 1, "600000", "观望", callback));
        RemarkInfo other = AccountJobsTest.<RemarkInfo>await(callback -> UserApi.fetchDetail(context, 1, "600000", callback)).getData();
        assertNotEquals(saved.remarkId, other.remarkId);

        assertEquals(0, AccountJobsTest.<Void>await(callback -> UserApi.sendNotice(context, other.remarkId, callback)).getCode());
        assertTrue(AccountJobsTest.<RemarkList>await(callback -> UserApi.fetchSummary(context, 0, 20, callback)).getData().remarks.isEmpty());
    }

    @Test
    public void priceAlarmsAreSetListedAndDeleted() throws Exception {
        String uid = AccountJobsTest.signIn(context).sessionKey;
        AlarmSubscription sub = new AlarmSubscription(uid, 1, "600000");
        HSubAlarmValue above = new HSubAlarmValue();
        above.eSub = AlarmStockItem.TYPE_PRICE_ABOVE;
        above.dValue = 12.5;
        sub.putValue(AlarmStockItem.TYPE_PRICE_ABOVE, above);
        assertTrue(await(listener -> MarketAlarmManager.subscribe(context, sub, listener)).isSuccess());

        AlarmResult list = await(listener -> MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(uid), listener));
        assertEquals(1, list.getStocks().size());
        AlarmStockItem item = list.getFirstStock();
        assertEquals("浦发银行", item.name);
        assertEquals(12.5, item.getValue(AlarmStockItem.TYPE_PRICE_ABOVE).dValue, 0);

        AlarmSubscription delete = new AlarmSubscription(uid);
        delete.addStock(1, "600000");
        assertTrue(await(listener -> MarketAlarmManager.unsubscribe(context, delete, listener)).isSuccess());
        assertNull(await(listener -> MarketAlarmManager.fetchSubscriptions(context, new AlarmSubscription(uid), listener)).getStocks());
    }

    private interface AlarmCall {
        void run(MarketAlarmManager.AlarmResultListener listener);
    }

    private static AlarmResult await(AlarmCall call) throws InterruptedException {
        AtomicReference<AlarmResult> result = new AtomicReference<>();
        call.run(result::set);
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.get());
        return result.get();
    }
}
