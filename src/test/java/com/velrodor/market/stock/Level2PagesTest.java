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
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Level-2 pages of a Shenzhen stock, as a user holding the market rights (303) reaches them:
 * the time-share panel's 十档 and 逐笔 tabs, the trades its 更多成交 opens, and the 千档 book its 千档
 * entry opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Level2PagesTest {
    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
    }

    /**
     * One walk, as the session's rights stay with the process: 十档 with each side's average, 逐笔
     * a trade a line, then 千档 with bid and ask side by side.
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

        MarketFragmentTabHost tabs = activity.findViewById(MarketIds.up_market_stock_trade_tab);
        tabs.getTabView(1).performClick();
        StandInScreens.until(activity, () -> StandInScreens.find(panel, "15:00:45") != null);
        // a trade's time stands on its row's one line
        ViewGroup list = StandInScreens.layOut(activity).findViewById(MarketIds.up_market_stock_trans_list);
        TextView time = list.getChildAt(list.getChildCount() - 1).findViewById(MarketIds.up_market_stock_trans_time);
        assertEquals("15:00:45", time.getText().toString());
        assertEquals(1, time.getLineCount());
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
    }
}
