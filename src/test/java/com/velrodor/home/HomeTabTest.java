package com.velrodor.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.HomeMoreFeaturesActivity;
import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.market.hq.MarketAllLDActivity;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/** The home tab, served by the stand-ins: function grid, today board and the four feeds; the grid's 更多 leads to each function. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabShowsGridBoardAndFeeds() throws Exception {
        StandIns.startAll();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        assertNotNull("function grid", StandInScreens.await(main, "数据中心"));
        assertNotNull("today board", StandInScreens.await(main, "午评：半导体领涨"));
        // 今日看板: the seven blocks with the biggest main inflow, 4 and 3 a row, the last the outflow of 电子
        assertNotNull("kanban", StandInScreens.await(main, "+401.76亿"));
        assertNotNull("kanban second row", StandInScreens.await(main, "石油石化"));
        assertNotNull("kanban last cell", StandInScreens.await(main, "-3.61亿"));
        assertNotNull("recommend feed", StandInScreens.await(main, "白酒龙头的估值还贵吗"));
        View tabs = main.findViewById(R.id.home_tab_layout);
        StandInScreens.find(tabs, "关注").performClick();
        assertNotNull("subscribe feed", StandInScreens.await(main, "一张图看懂本轮反弹"));
        StandInScreens.find(tabs, "策略").performClick();
        assertNotNull("strategy", StandInScreens.await(main, "贵州茅台"));
        // the 龙头指数 card's first stock: its main money's share of the day's flow, as a percent
        assertNotNull("strategy main share", StandInScreens.await(main, "-17.01%"));
        // the 龙头启动 card: list 277's first stock, its main net buying
        StandInScreens.awaitTexts(main, "捕捉龙头启动信号", "4265.16万");
        StandInScreens.find(tabs, "动态").performClick();
        assertNotNull("dynamics", StandInScreens.await(main, "流动性保持合理充裕"));
        // scrolled up as a finger does, the feed's first rows stand one under another, each with its column and time
        StandInScreens.first(main.findViewById(R.id.home_view_pager).getRootView(), AppBarLayout.class).setExpanded(false, false);
        for (String shown : new String[]{"芯片股集体走强", "午间点评", "11:35", "政策发力扩大内需"}) {
            assertNotNull("dynamics row " + shown, StandInScreens.awaitShown(main, shown));
        }
        StandInScreens.close(screen);
    }

    @Test
    public void allLinkageFromTheGridsMoreOpensItsPageFilled() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // the grid's 更多 (the first in the tab) opens all functions
        View more = StandInScreens.await(screen.get(), "更多");
        while (!more.hasOnClickListeners()) {
            more = (View) more.getParent();
        }
        more.performClick();
        HomeMoreFeaturesActivity functions = Robolectric.buildActivity(HomeMoreFeaturesActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        StandInScreens.await(functions, "全部联动");
        StandInScreens.click(functions, "全部联动");
        // its link names a stock, so the page stays and lists the blocks that move with it
        MarketAllLDActivity linkage = Robolectric.buildActivity(MarketAllLDActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(linkage, "全部联动板块", "白酒", "行业联动");
        assertFalse(linkage.isFinishing());
        StandInScreens.close(screen);
    }

    @Test
    public void northboundPicksReadInTheNightSkin() throws Exception {
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        try {
            StandIns.startAll();
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
            MainActivity main = screen.get();
            StandInScreens.find(main.findViewById(R.id.home_tab_layout), "策略").performClick();
            // 北向资金's cards: the pick's name and its line stand readable on the card
            for (String words : new String[]{"增仓精选", "北向资金又有哪些持了"}) {
                TextView text = StandInScreens.await(main, words);
                assertNotNull(words, text);
                StandInScreens.assertReads(text, StandInScreens.backColor(text));
            }
            StandInScreens.close(screen);
        } finally {
            UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_DAY);
        }
    }
}
