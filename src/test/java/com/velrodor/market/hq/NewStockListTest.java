package com.velrodor.market.hq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velrodor.StandInScreens;
import com.velrodor.market.hq.fragment.MarketHqNewStockFragment;
import com.velrodor.optional.UPOptionalEditActivity;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 行情 tab's 新股 list with the quote stand-in as its server. */
@RunWith(RobolectricTestRunner.class)
public class NewStockListTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newStocksShowTheirChangeSinceListing() throws Exception {
        MarketSdkStandInTest.startMarket();
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        MarketHqNewStockFragment newStocks = new MarketHqNewStockFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, newStocks).commitNow();
        newStocks.setActiveState(true);
        assertNotNull(StandInScreens.await(host, "累计涨幅"));
        // 诺瓦星云 opened at 195.28 on its first day and stands at 156.09; 艾森股份 40.21 to 40.84
        assertNotNull(StandInScreens.await(host, "-20.07%"));
        assertNotNull(StandInScreens.await(host, "+1.57%"));
        // the name and three columns fit the 720 px screen: 累计涨幅, the fourth, ends inside it
        View total = StandInScreens.await(host, "累计涨幅");
        int[] at = new int[2];
        total.getLocationInWindow(at);
        assertTrue(at[0] + total.getWidth() <= 720);
    }
}
