package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.miniProgram.UPMiniProgramActivity;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.live.DGLiveTrainingActivity;
import com.velrodor.market.MarketIds;
import com.velrodor.market.stock.tstc.MarketTSTCActivity;
import com.velrodor.res.ResourceIds;
import com.velrodor.training.TrainingKLineActivity;
import com.velrodor.training.TrainingMainActivity;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.webapp.ui.lttc.UPLtBubbleThemeActivity;
import com.velrodor.webapp.ui.lttc.UPLtListThemeActivity;
import com.wanlong.gjd.R;

import standin.StandIns;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Screens that only a server's function link opens: each route reaches its screen, which runs. */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest {

    /** Taps a function item that links to the route and starts the activity that the manifest names. */
    private static Activity start(String link, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        UserPrivilegeUtil.handleFunctionClick(new Function(0, "", link, 0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(expected.getName(), found.activityInfo.name);
        Activity activity = Robolectric.buildActivity(expected, intent.setClass(app, expected)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the linked screen, which stays open. */
    private static Activity open(String link, Class<? extends Activity> expected) {
        Activity activity = start(link, expected);
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void functionLinksOpenLiveThemeAndWatchlistNoticeScreens() {
        Activity live = open("velrodor://live/training", DGLiveTrainingActivity.class);
        assertEquals("示例特训", ((TextView) live.findViewById(R.id.mTitleTv)).getText().toString());
        Activity theme = open("velrodor://market/tstc", MarketTSTCActivity.class);
        assertEquals(4, ((ViewPager) theme.findViewById(MarketIds.mCenterViewPager)).getAdapter().getCount());
        // The watchlist's notices and Q&A open on the tab that the link names.
        Activity subject = open("velrodor://optional/subject?tab=wdm", UPOptionalSubjectActivity.class);
        assertEquals(1, ((ViewPager) subject.findViewById(R.id.optional_subject_view_pager)).getCurrentItem());
    }

    @Test
    public void tuyereLinksOpenTheBubblePageAndTheListThatNamesEachBlock() throws Exception {
        StandIns.startAll();
        Activity bubbles = open("velrodor://lttc/main?type=hx", UPLtBubbleThemeActivity.class);
        // Taps the drawn chart on a 90 px grid until a bubble's 100 px hit box takes a tap and its sheet opens.
        // Stepped from 半导体 (two leaders) to 新能源车 (one), the sheet shows only its own leader's row,
        // and its arrows stay where they were.
        View chart = bubbles.findViewById(ResourceIds.bubble_view);
        StandInScreens.until(bubbles, () -> {
            chart.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
            for (int k = 0; k < 8 * 14 && ShadowDialog.getLatestDialog() == null; k++, ShadowLooper.idleMainLooper()) {
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, k % 8 * 90, k / 8 * 90, 0));
            }
            return ShadowDialog.getLatestDialog() != null;
        });
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] before = new int[2], after = new int[2];
        StandInScreens.layOut(ShadowDialog.getLatestDialog()).findViewById(ResourceIds.img_next).getLocationInWindow(before);
        sheet.findViewById(ResourceIds.img_last).performClick();
        sheet.findViewById(ResourceIds.img_next).performClick();
        StandInScreens.layOut(ShadowDialog.getLatestDialog()).findViewById(ResourceIds.img_next).getLocationInWindow(after);
        assertEquals("宁德时代", ((TextView) sheet.findViewById(ResourceIds.tv_stock_name1)).getText().toString());
        assertEquals(View.INVISIBLE, sheet.findViewById(ResourceIds.rl_long_2).getVisibility());
        assertEquals(before[1], after[1]);
        Activity list = open("velrodor://lttc/list?type=hx", UPLtListThemeActivity.class);
        StandInScreens.awaitTexts(list, "半导体");
        // The first row's name column shows its block.
        RecyclerView rows = list.findViewById(ResourceIds.up_market_column_list);
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.up_market_name);
        assertEquals("半导体", name.getText().toString());
        assertTrue(name.getHeight() > 0);
        // Re-sorted by 涨幅 upwards, 新能源车 (one leader) takes 半导体's row; its second slot shows nothing.
        StandInScreens.tap(list.getWindow().getDecorView(), "涨幅");
        assertEquals("新能源车", name.getText().toString());
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.item_view_2).getVisibility());
    }

    @Test
    public void miniProgramLinkGoesToWeChatWhichIsNotInstalled() {
        Activity mini = start("velrodor://miniprogram/main?userName=gh_5f1c2a7e9b30&path=pages/index/index&type=0",
                UPMiniProgramActivity.class);
        // The page hands the program on and closes; with no WeChat on the device nothing opens.
        assertTrue(mini.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void trainingGameOpensItsRecordsAndItsKLineRoundReplaysTheServersPick() throws Exception {
        StandIns.startAll();
        TrainingMainActivity training = (TrainingMainActivity) open("velrodor://training/main", TrainingMainActivity.class);
        MainTabHost tabs = training.findViewById(ViewIdRegistry.mTabHost);
        assertEquals(4, tabs.getTabCount());
        training.findViewById(ViewIdRegistry.mGoTv).performClick();
        Intent next = shadowOf(training).getNextStartedActivity();
        assertEquals(TrainingKLineActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TrainingKLineActivity> round = Robolectric.buildActivity(TrainingKLineActivity.class, next).setup().visible();
        // The title names the stock once the quote stand-in has answered for the server's pick.
        assertNotNull(StandInScreens.await(round.get(), "指标训练("));
        training.findViewById(ViewIdRegistry.mRecordView).performClick();
        assertEquals(3, tabs.getCurrentTab());
    }

    @Test
    public void capitalStratagemAndReportScreensShowTheirServersLists() throws Exception {
        StandIns.startAll();
        Activity capital = open("velrodor://home/capital", CapitalTrendActivity.class);
        assertNotNull(StandInScreens.await(capital, "游资龙虎榜"));
        // 解禁's total, 两融交易额 and 两融余额's growth ratio, as the server gives them.
        StandInScreens.awaitTexts(capital, "下周限售解禁市值 4000.00亿", "+988.50亿", "31.00亿  +0.20%");
        Activity stratagem = open("velrodor://home/stratagem", StratagemActivity.class);
        assertEquals(2, ((RecyclerView) stratagem.findViewById(R.id.mClxgRecyclerView)).getAdapter().getItemCount());
        assertNotNull(StandInScreens.await(stratagem, "图说市场：成交额与指数背离"));
        assertNotNull(StandInScreens.await(stratagem, "题材风口：算力租赁再获催化"));
        // The report list takes its type, and its title, from the link.
        Activity report = open("velrodor://home/reportnews?typeId=23", ReportNewsActivity.class);
        assertEquals("周策略", ((TextView) report.findViewById(R.id.mTitleTv)).getText().toString());
        assertNotNull(StandInScreens.await(report, "周策略：缩量整理"));
    }

    @Test
    public void capitalTrendsPullToRefreshLoadsTheDragonTigerListAfterAFailedStart() throws Exception {
        StandIns.startAll();
        String server = System.getProperty("velrodor.http.host");
        // the first load fails: the 龙虎榜 section shows its empty view
        System.setProperty("velrodor.http.host", "http://127.0.0.1:1");
        CapitalTrendActivity capital = (CapitalTrendActivity) open("velrodor://home/capital", CapitalTrendActivity.class);
        View lhbEmpty = capital.findViewById(R.id.mLhbEmptyView);
        StandInScreens.until(capital, lhbEmpty::isShown);
        System.setProperty("velrodor.http.host", server);
        assertTrue("龙虎榜 empty view shown", lhbEmpty.isShown());
        capital.onRefresh(capital.findViewById(R.id.mRefreshLayout));
        assertNotNull(StandInScreens.await(capital, "游资龙虎榜"));
    }
}
