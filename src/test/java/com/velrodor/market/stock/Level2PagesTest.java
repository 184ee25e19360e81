package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketTransL2WrapView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.marketui.color.StockColor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import standin.StandIns;

/**
 * The Level-2 pages of a Shenzhen stock, as a user holding the market rights (303) reaches them:
 * the time-share panel's 十档 and 逐笔 tabs, the trades its 更多成交 opens, and the 千档 book its 千档
 * entry opens; levels 6-10 come once the quote server has logged the user in to Level 2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Level2PagesTest {
    /**
     * The stand-ins start before the app does, as a user's servers are up: the start's market
     * config (L2StrictMode off) must reach the TAF stand-in, else strict mode stays on and the 十档
     * tab reads five levels only.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        // the quote server's store, with the Level-2 right (303) granted to user_a for this class alone
        Path data = Files.createTempDirectory("standin-data");
        for (File file : new File("stubs/standin/data").listFiles()) {
            Files.createSymbolicLink(data.resolve(file.getName()), file.getAbsoluteFile().toPath());
        }
        Path rights = data.resolve("accounts_rights.tsv");
        String held = new String(Files.readAllBytes(rights), StandardCharsets.UTF_8) + "user_a\t303\t2020-01-01\t2099-12-31\n";
        Files.delete(rights);
        Files.write(rights, held.getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", data.toString());
        StandIns.startAll();
    }

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
    }

    /**
     * One walk, as the session's rights stay with the process: 十档 with each side's average, 逐笔
     * a trade a line, then 千档 with bid and ask side by side, then the ten levels after the L2 login.
     */
    @Test
    public void rightsHolderWalksTheTenLevelsTradesAndThousandBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app, "303");
        // as the main screen does at its start
        MarketSessionManager.init(app);
        StandInScreens.until(MarketSessionManager::isMarketAvailable);
        MarketStockActivity activity = StandInScreens.openStock(0, "000001");
        assertNotNull(StandInScreens.await(activity, "11.26"));
        View panel = activity.findViewById(MarketIds.up_market_stock_trade_fragment);
        // 平安银行's asks 11.27-11.31 weigh in at 11.28, its bids 11.22-11.26 at 11.25
        assertEquals("11.28", ((TextView) panel.findViewById(MarketIds.up_market_stock_sell_price)).getText().toString());
        assertEquals("11.25", ((TextView) panel.findViewById(MarketIds.up_market_stock_buy_price)).getText().toString());
        // not logged in to Level 2, the quote server sends five levels: 买6 on read --
        assertEquals("--", level(panel, "买6"));

        MarketFragmentTabHost tabs = activity.findViewById(MarketIds.up_market_stock_trade_tab);
        tabs.getTabView(1).performClick();
        StandInScreens.until(activity, () -> StandInScreens.find(panel, "15:00:45") != null);
        // a trade's time stands on its row's one line
        ViewGroup list = StandInScreens.layOut(activity).findViewById(MarketIds.up_market_stock_trans_list);
        TextView time = list.getChildAt(list.getChildCount() - 1).findViewById(MarketIds.up_market_stock_trans_time);
        assertEquals("15:00:45", time.getText().toString());
        assertEquals(1, time.getLineCount());
        // the store's 14:57:45 trade is a buy: its volume reads in the rise colour, as a B does
        View buy = (View) StandInScreens.find(list, "14:57:45").getParent();
        assertEquals(StockColor.getRiseColor(app), ((TextView) buy.findViewById(MarketIds.up_market_stock_trans_vol)).getCurrentTextColor());
        assertEquals(View.GONE, panel.findViewById(MarketIds.up_market_stock_loading_view).getVisibility());
        // its 更多成交 opens the day's Level-2 trades, a page beside the ticks
        activity.findViewById(MarketIds.up_market_stock_more_trans).performClick();
        MarketTransActivity trades = Robolectric.buildActivity(MarketTransActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().visible().get();
        MarketTransL2WrapView content = trades.findViewById(MarketIds.up_market_trans_l2_content_view);
        StandInScreens.until(trades, () -> !content.isEmpty());
        assertTrue(content.getLocalVisibleRect(new android.graphics.Rect()));
        trades.finish();

        tabs.getTabView(0).performClick();
        StandInScreens.layOut(activity);
        activity.findViewById(MarketIds.up_market_stock_view_thousand).performClick();
        MarketThousandActivity book = Robolectric.buildActivity(MarketThousandActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().visible().get();
        TextView bid = StandInScreens.await(book, "买1");
        assertNotNull(bid);
        ViewGroup row = (ViewGroup) bid.getParent();
        assertEquals("卖1", ((TextView) row.findViewById(MarketIds.up_market_sell_order)).getText().toString());
        assertEquals("11.26", ((TextView) row.findViewById(MarketIds.up_market_buy_price)).getText().toString());
        assertEquals("11.27", ((TextView) row.findViewById(MarketIds.up_market_sell_price)).getText().toString());
        assertEquals(bid.getTop(), row.findViewById(MarketIds.up_market_sell_order).getTop());

        // the user's rights token logs in to Level 2; the stock page, opened again, reads ten levels a side
        MarketFacade.setMarketUser(app, "user_a", null, Base64.getEncoder().encodeToString("user_a".getBytes(StandardCharsets.UTF_8)), true);
        MarketStockActivity again = StandInScreens.openStock(0, "000001");
        View tenLevels = again.findViewById(MarketIds.up_market_stock_trade_fragment);
        StandInScreens.until(again, () -> "11.17".equals(level(tenLevels, "买10")));
        assertEquals("11.21", level(tenLevels, "买6"));
        assertEquals("11.17", level(tenLevels, "买10"));
        assertEquals("11.36", level(tenLevels, "卖10"));
    }

    /** The price a book level's row shows, found by its title (买6, 卖10). */
    private static String level(View panel, String title) {
        View row = (View) StandInScreens.find(panel, title).getParent();
        return ((TextView) row.findViewById(MarketIds.up_market_stock_trade_price)).getText().toString();
    }
}
