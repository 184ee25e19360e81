package com.velrodor.webapp.ui.ltmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.res.R;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.webapp.ui.ltmx.activity.UPLTModeActivity;
import com.velrodor.webapp.ui.ltmx.activity.UPStockPoolActivity;
import com.velrodor.webapp.ui.ltmx.adapter.UPGridViewSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Leader mode 344 (趋势龙头) of the leader-mode page, ranked by the quote stand-in (request type 73), its first mode's title readable on its header, and its pool lists. */
@RunWith(RobolectricTestRunner.class)
public class LeaderModeRankTest {

    @Before
    public void setUp() throws Exception {
        // the market SDK has found its server, as it has by the time a user opens the page
        MarketSdkStandInTest.startMarket();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void trendLeaderModeShowsTheRankedStocks() throws Exception {
        UPLTModeActivity activity = Robolectric.buildActivity(UPLTModeActivity.class).setup().get();
        // 中信证券 (27.44, +2.39%) is in mode 344's ranking alone, and leads it.
        assertNotNull(StandInScreens.await(activity, "27.44"));
        View card = StandInScreens.await(activity, "2.39%");
        // its card, at the height it sets itself, holds its rank, name, code and change
        while (!(card instanceof com.velrodor.webapp.ui.ltmx.adapter.UPLtmxStockItemView)) {
            card = (View) card.getParent();
        }
        View content = ((android.view.ViewGroup) card).getChildAt(0);
        content.measure(View.MeasureSpec.makeMeasureSpec(229, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        org.junit.Assert.assertTrue(content.getMeasuredHeight() + " in " + card.getLayoutParams().height,
                content.getMeasuredHeight() <= card.getLayoutParams().height);
        // its turnover with its unit: 40,528,400 shares traded of 12.2 billion floating
        assertNotNull(StandInScreens.await(activity, "0.33%"));
        // its main money's share of the day's flow, as a percent
        assertNotNull(StandInScreens.await(activity, "-16.01%"));
        // its float value from the base data, 12.2 billion floating shares at 27.44, with its unit
        assertNotNull(StandInScreens.await(activity, "3347.68亿"));
        // and the day's amount, titled 成交额: 1,089,700,217 yuan
        assertNotNull(StandInScreens.await(activity, "成交额"));
        assertNotNull(StandInScreens.await(activity, "10.90亿"));
        // the first mode's title reads on the header that highlights it, in the night skin the page opens in
        android.widget.TextView title = StandInScreens.await(activity, "龙头启动");
        android.graphics.drawable.GradientDrawable head = (android.graphics.drawable.GradientDrawable) activity.findViewById(com.wanlong.gjd.R.id.fl_head).getBackground();
        StandInScreens.assertReads(title, head.getColor().getDefaultColor());
    }

    @Test
    public void rankGridShowsItsStocksAndThePlaceholderPastThem() {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(3);
        UPGridViewSelectAdapter adapter = new UPGridViewSelectAdapter(grid.getContext());
        grid.setAdapter(adapter);
        StockQuote leader = new StockQuote();
        leader.name = "中信证券";
        adapter.setData(Collections.singletonList(leader));
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        assertEquals("中信证券", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.ll_no_select_layout).getVisibility());
    }

    @Test
    public void poolListShowsEachColumnUnderItsTitle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the leader-mode page's pool card
        UPStockPoolActivity.startActivity(caller, 64);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        View screen = Robolectric.buildActivity(UPStockPoolActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        StandInScreens.until(() -> StandInScreens.cell(screen, "所属板块") != null);
        // 中芯国际 leads: its volume ratio, amount and industry
        assertEquals("1.12", StandInScreens.cell(screen, "量比"));
        assertEquals("6.27亿", StandInScreens.cell(screen, "成交额"));
        assertEquals("电子", StandInScreens.cell(screen, "所属板块"));
    }

    @Test
    public void poolStepsBackFromTheDayShownWhenTheUserSignsIn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UPStockPoolActivity.startActivity(caller, 64);
        UPStockPoolActivity pool = Robolectric.buildActivity(UPStockPoolActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        android.widget.TextView shown = pool.findViewById(com.wanlong.gjd.R.id.tv_show_date);
        StandInScreens.until(() -> shown.getText().length() > 0);
        java.time.LocalDate day = java.time.LocalDate.parse(shown.getText());
        // a day back, signed in on the way, then another day back
        pool.findViewById(com.wanlong.gjd.R.id.layout_date_left).performClick();
        StandInScreens.signIn(pool.getApplication());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        pool.findViewById(com.wanlong.gjd.R.id.layout_date_left).performClick();
        assertEquals(day.minusDays(2).toString(), shown.getText().toString());
    }

    @Test
    public void poolRowWithoutAReasonOpensNoOtherStocksReasonAfterASort() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UPStockPoolActivity.startActivity(caller, 344);
        UPStockPoolActivity pool = Robolectric.buildActivity(UPStockPoolActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        // 中信证券 has no reason; re-sorted by price, its row is one that showed another stock's reason
        StandInScreens.awaitTexts(pool, "中信证券", "暂无分析", "年末动销改善");
        StandInScreens.tap(StandInScreens.layOut(pool), "最新");
        // the row as laid out, with no reason of its own to open
        StandInScreens.shown(StandInScreens.layOut(pool), "暂无分析").performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
