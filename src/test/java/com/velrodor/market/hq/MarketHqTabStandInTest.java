package com.velrodor.market.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The 行情 tab opened by its tab button, with the quote stand-in as its server: the 沪深京 page
 * shows the index strip's quotes, the money inflow and the hot blocks sorted by change with their
 * leading stocks, and the rising and falling counts of the stocks its rankings list; the 全球 page shows
 * its groups' quotes, a group's 更多 each group's ranking, and its world map each world index with its change, its names readable in the dark skin.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHqTabStandInTest {

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    static double percent(String text) {
        return Double.parseDouble(text.replace("%", "").replace("+", ""));
    }

    @Test
    public void hsjPageShowsIndexesMoneyAndHotBlocks() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainTabHost tabs = main.findViewById(R.id.main_tab);
        tabs.getTabView(3).performClick();

        MarketSdkStandInTest.await("hot blocks", () -> !text(main, MarketIds.up_market_bolck_headname_5).isEmpty());
        assertTrue(text(main, MarketIds.up_market_money_inflow_hs).endsWith("亿"));
        int[] changes = {MarketIds.up_market_bolck_zdf_1, MarketIds.up_market_bolck_zdf_2, MarketIds.up_market_bolck_zdf_3,
                MarketIds.up_market_bolck_zdf_4, MarketIds.up_market_bolck_zdf_5};
        for (int i = 1; i < changes.length; i++) {
            assertTrue(percent(text(main, changes[i - 1])) >= percent(text(main, changes[i])));
        }
        assertEquals("银行", text(main, MarketIds.up_market_bolck_name_1));
        assertEquals("工商银行", text(main, MarketIds.up_market_bolck_headname_1));
        // 涨跌统计: the rising and falling counts over the bar, as the distribution's 上涨 and 下跌 cells give them
        MarketSdkStandInTest.await("statistics", () -> !text(main, MarketIds.up_market_tvValue2).isEmpty());
        assertEquals(text(main, MarketIds.up_market_tvValue3), text(main, R.id.up_market_statistics_txt_up) + "家");
        assertEquals(text(main, MarketIds.up_market_tvValue2), text(main, R.id.up_market_statistics_txt_down) + "家");
        // the counts are those of the stocks the rankings list (沪深京 A shares, category 118)
        QuoteRequest2 ranking = new QuoteRequest2(0, null);
        ranking.setCode(118);
        List<StockQuote> stocks = MarketSdkStandInTest.query(cb -> MarketFacade.queryType4(main, ranking, cb)).getPrimaryList();
        assertEquals(stocks.stream().filter(q -> q.changeRatio > 0).count() + "家", text(main, MarketIds.up_market_tvValue3));
        assertEquals(stocks.stream().filter(q -> q.changeRatio < 0).count() + "家", text(main, MarketIds.up_market_tvValue2));
        assertEquals(stocks.size() + "家", text(main, MarketIds.up_market_tvValue6));
    }

    @Test
    public void globalPageAndWorldMapShowEachIndexWithItsChange() throws Exception {
        MarketSdkStandInTest.startMarket();
        // in the dark skin, where the map's light names need their tiles' dark ground
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(3).performClick();
        MarketSdkStandInTest.await("the 行情 pager", () -> main.findViewById(MarketIds.up_market_view_pager) != null);
        StandInScreens.click(main, "全球");
        // the first visit explains the page; each group's rows show the stand-in's quotes
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        java.util.List<String> page = StandInScreens.awaitTexts(main, "道琼斯指数", "44206.39", "新加坡海峡时报指数", "美元人民币",
                "欧元美元", "1.0877", "纽约黄金", "2634.13");
        assertTrue(page.toString(), page.contains("上证指数"));
        // a tile opens the stock page at its index (亚太's second row: 4 of the group)
        StandInScreens.click(main, "新加坡海峡时报指数");
        android.content.Intent stock = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        java.util.ArrayList<StockQuote> stocks = stock.getParcelableArrayListExtra("data");
        assertEquals("STI", stocks.get(stock.getIntExtra("default", -1)).code);
        // 外汇's 更多 ranks its rates, and another group's tab, picked, ranks that group's
        main.findViewById(MarketIds.up_market_foreign_exchange_title).findViewById(MarketIds.up_market_more_icon).performClick();
        MarketMoreRiseFallActivity more = Robolectric.buildActivity(MarketMoreRiseFallActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(more, "欧元美元", "美元指数");
        StandInScreens.click(more, "亚太指数");
        StandInScreens.awaitTexts(more, "日经225指数", "新加坡海峡时报指数");
        more.finish();
        main.findViewById(MarketIds.landIv).performClick();
        UPMarketWordLandActivity map = Robolectric.buildActivity(UPMarketWordLandActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().visible().get();
        java.util.List<String> shown = new java.util.ArrayList<>();
        MarketSdkStandInTest.await("world quotes", () -> {
            shown.clear();
            shown.addAll(StandInScreens.texts(map.getWindow().getDecorView()));
            return shown.stream().filter(t -> t.matches("[+-]\\d+\\.\\d+%")).count() >= 12;
        });
        assertTrue(shown.contains("道琼斯指数"));
        assertTrue(shown.contains("富时100指数"));
        TextView dow = StandInScreens.find(map.getWindow().getDecorView(), "道琼斯指数");
        StandInScreens.assertReads(dow, StandInScreens.backColor(dow));
    }
}
