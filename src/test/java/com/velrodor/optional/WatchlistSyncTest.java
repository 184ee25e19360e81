package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.h2.account.store.OptionalDataStore;
import com.velrodor.user.AccountJobsTest;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/**
 * The watchlist tab against the stand-in pstockETag servant: edits reach the server, a refresh
 * brings the server's list back, a guest's stocks join the account's at sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistSyncTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
        context = RuntimeEnvironment.getApplication();
        UserApi.initUser(context, 1);
        AccountJobsTest.await(callback -> UserApi.logout(context, callback));
    }

    @Test
    public void editsReachTheServerAndARefreshBringsThemBack() throws Exception {
        AccountInfo user = signIn();
        // The sign-in's own sync lands first. An edit made before it goes out twice (in the sign-in's sync
        // and in its own), and the reply that lands last, after a later edit, brings back an older list.
        awaitTrue(() -> synced(user.userId));
        AtomicReference<Integer> groupId = new AtomicReference<>();
        OptionalDataApi.createGroup(context, "银行", (status, id) -> groupId.set(status == 0 ? id : -1));
        awaitTrue(() -> groupId.get() != null && synced(user.userId));
        // Each edit as the user makes it, one after the other.
        // Each is done when the server has taken it: the server's version moves on.
        AtomicInteger added = new AtomicInteger(1);
        String version = version(user.userId);
        OptionalDataApi.addStockToGroup(context, 1, "600000", "浦发银行", groupId.get(), added::set);
        awaitTrue(() -> added.get() == 0 && synced(user.userId) && !version.equals(version(user.userId)));
        AtomicInteger addedToDefault = new AtomicInteger(1);
        String version2 = version(user.userId);
        OptionalDataApi.addOptional(context, 0, "000001", "平安银行", addedToDefault::set);
        awaitTrue(() -> addedToDefault.get() == 0 && synced(user.userId) && !version2.equals(version(user.userId)));
        AtomicInteger removed = new AtomicInteger(1);
        String version3 = version(user.userId);
        OptionalDataApi.removeOptional(context, 0, "000001", removed::set);
        awaitTrue(() -> removed.get() == 0 && synced(user.userId) && !version3.equals(version(user.userId)));

        // A new phone: nothing stored, so the list shown starts empty when the user signs in there
        // (as the user monitor hands the account over); the tab's refresh asks the server.
        OptionalDataStore.getInstance(context).clearStocks(user.userId);
        OptionalDataStore.getInstance(context).saveVersion(user.userId, "");
        OptionalDataApi.setUser(context, "", "");
        OptionalDataApi.setUser(context, user.userId, user.token);
        OptionalDataApi.syncOptionalData(context);
        // the server's list, as a whole, once it is stored: the group's stock, and not the removed one
        awaitTrue(() -> !version(user.userId).isEmpty() && has(OptionalDataApi.loadOptionalDataByType(context, groupId.get()), "600000") && hasGroup(groupId.get(), "银行")
                && !has(OptionalDataApi.getOptionalData(context), "000001"));
    }

    @Test
    public void aGuestsStocksJoinTheAccountAtSignIn() throws Exception {
        // As the app's start does; the helper reads the watchlist's limit from the server meanwhile,
        // so an add that an earlier limit refused is tried again.
        OptionalDataApi.initOptionalData(context, null, "");
        for (int i = 0; i < 10 && !OptionalDataApi.hasOptionalData(context, 1, "600036"); i++) {
            AtomicInteger added = new AtomicInteger(1);
            OptionalDataApi.addOptional(context, 1, "600036", "招商银行", added::set);
            awaitTrue(() -> added.get() != 1);
        }
        assertTrue(OptionalDataApi.hasOptionalData(context, 1, "600036"));

        AccountInfo user = signIn();
        AtomicReference<List<OptionalStock>> guest = new AtomicReference<>();
        OptionalDataApi.loadLocalOptionalData(context, guest::set);
        awaitTrue(() -> guest.get() != null);
        // The merge dialog's "save" button.
        AtomicInteger merged = new AtomicInteger(1);
        OptionalDataApi.mergeGuestOptionalData(context, guest.get(), merged::set);
        awaitTrue(() -> merged.get() == 0 && synced(user.userId));

        OptionalDataStore.getInstance(context).clearStocks(user.userId);
        OptionalDataStore.getInstance(context).saveVersion(user.userId, "");
        OptionalDataApi.setUser(context, "", "");
        OptionalDataApi.setUser(context, user.userId, user.token);
        OptionalDataApi.syncOptionalData(context);
        awaitTrue(() -> !version(user.userId).isEmpty() && has(OptionalDataApi.getOptionalData(context), "600036"));
        assertTrue(OptionalDataStore.getInstance(context).loadStocks("").isEmpty());
    }

    @Test
    public void aFullAccountKeepsTheGuestsStocksForLater() throws Exception {
        OptionalDataApi.initOptionalData(context, null, "");
        for (int i = 0; i < 10 && !OptionalDataApi.hasOptionalData(context, 1, "600016"); i++) {
            AtomicInteger added = new AtomicInteger(1);
            OptionalDataApi.addOptional(context, 1, "600016", "民生银行", added::set);
            awaitTrue(() -> added.get() != 1);
        }
        AccountInfo user = signIn();
        awaitTrue(() -> synced(user.userId));
        // the account already holds as many stocks as the server allows
        List<OptionalStock> full = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            OptionalStock stock = new OptionalStock();
            stock.code = String.valueOf(300000 + i);
            full.add(stock);
        }
        AtomicInteger filled = new AtomicInteger(1);
        OptionalDataApi.addOptionalStocks(context, full, filled::set);
        awaitTrue(() -> filled.get() == 0);
        AtomicReference<List<OptionalStock>> guest = new AtomicReference<>();
        OptionalDataApi.loadLocalOptionalData(context, guest::set);
        awaitTrue(() -> guest.get() != null);
        // "save" is refused as over the limit; the guest's stocks stay for a later merge
        AtomicInteger merged = new AtomicInteger(1);
        OptionalDataApi.mergeGuestOptionalData(context, guest.get(), merged::set);
        awaitTrue(() -> merged.get() == -2);
        AtomicReference<List<OptionalStock>> left = new AtomicReference<>();
        OptionalDataApi.loadLocalOptionalData(context, left::set);
        awaitTrue(() -> left.get() != null && has(left.get(), "600016"));
    }

    @Test
    public void aRowsEditPutsTheStockInAGroupAndTheServerKeepsIt() throws Exception {
        AccountInfo user = signIn();
        awaitTrue(() -> synced(user.userId));
        AtomicReference<Integer> groupId = new AtomicReference<>();
        OptionalDataApi.createGroup(context, "白酒", (status, id) -> groupId.set(status == 0 ? id : -1));
        awaitTrue(() -> groupId.get() != null && synced(user.userId));
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.addOptional(context, 1, "600519", "贵州茅台", added::set);
        awaitTrue(() -> added.get() == 0 && synced(user.userId));
        // 自选 → 编辑: the row's 编辑 opens the sheet of groups; 白酒 ticked, then 完成
        UPOptionalEditActivity editor = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().visible().get();
        StandInScreens.awaitTexts(editor, "贵州茅台");
        editor.findViewById(R.id.up_optional_edit_opt_edit_btn).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView groups = sheet.findViewById(R.id.up_optional_edit_opt_group_recycler_view);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (StandInScreens.texts(groups.getChildAt(i)).contains("白酒")) {
                groups.getChildAt(i).performClick();
            }
        }
        String version = version(user.userId);
        sheet.findViewById(R.id.up_optional_edit_opt_group_done).performClick();
        awaitTrue(() -> synced(user.userId) && !version.equals(version(user.userId)));

        // A new phone: the server's list, as a whole, holds the stock in the group
        OptionalDataStore.getInstance(context).clearStocks(user.userId);
        OptionalDataStore.getInstance(context).saveVersion(user.userId, "");
        OptionalDataApi.setUser(context, "", "");
        OptionalDataApi.setUser(context, user.userId, user.token);
        OptionalDataApi.syncOptionalData(context);
        awaitTrue(() -> !version(user.userId).isEmpty() && has(OptionalDataApi.loadOptionalDataByType(context, groupId.get()), "600519"));
    }

    @Test
    public void aGroupRemovedWithItsStocksKeptLeavesEachOnceInTheDefaultList() throws Exception {
        // a guest's list, which no sync reloads from the store
        OptionalDataApi.initOptionalData(context, null, "");
        AtomicReference<Integer> groupId = new AtomicReference<>();
        OptionalDataApi.createGroup(context, "券商", (status, id) -> groupId.set(status == 0 ? id : -1));
        awaitTrue(() -> groupId.get() != null);
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.addStockToGroup(context, 1, "600030", "中信证券", groupId.get(), added::set);
        awaitTrue(() -> added.get() == 0);
        AtomicInteger addedToDefault = new AtomicInteger(1);
        OptionalDataApi.addOptional(context, 1, "600030", "中信证券", addedToDefault::set);
        awaitTrue(() -> addedToDefault.get() == 0);
        RecordInfo group = null;
        for (RecordInfo each : OptionalDataApi.getGroups(context)) {
            group = each.type == groupId.get() ? each : group;
        }
        AtomicReference<Integer> removed = new AtomicReference<>();
        OptionalDataApi.removeGroup(context, group, false, (status, id) -> removed.set(status));
        awaitTrue(() -> removed.get() != null && removed.get() == 0);
        int shown = 0;
        for (OptionalStock stock : OptionalDataApi.getOptionalData(context)) {
            shown += "600030".equals(stock.code) ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** Signs in as the sign-in screen does; the user monitor hands the account to the watchlist. */
    private AccountInfo signIn() throws Exception {
        AccountInfo user = AccountJobsTest.signIn(context);
        OptionalDataApi.setUser(context, user.userId, user.token);
        return user;
    }

    private boolean synced(String uid) {
        return OptionalDataStore.getInstance(context).loadUnsyncedStocks(uid).isEmpty()
                && OptionalDataStore.getInstance(context).loadUnsyncedGroups(uid).isEmpty()
                && !OptionalDataStore.getInstance(context).getVersion(uid).isEmpty();
    }

    private String version(String uid) {
        return OptionalDataStore.getInstance(context).getVersion(uid);
    }

    private boolean hasGroup(int id, String name) {
        for (RecordInfo group : OptionalDataApi.getGroups(context)) {
            if (group.type == id && name.equals(group.title)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(List<OptionalStock> stocks, String code) {
        for (int i = 0; stocks != null && i < stocks.size(); i++) {
            OptionalStock stock = stocks.get(i);
            if (code.equals(stock.code) && stock.status == 1) {
                return true;
            }
        }
        return false;
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
