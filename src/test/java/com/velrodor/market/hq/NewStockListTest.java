package com.velrodor.market.hq;

import static org.junit.Assert.assertNotNull;

import com.velrodor.StandInScreens;
import com.velrodor.market.hq.fragment.MarketHqNewStockFragment;
import com.velrodor.optional.UPOptionalEditActivity;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 行情 tab's 新股 list with the quote stand-in as its server. */
@RunWith(RobolectricTestRunner.class)
public class NewStockListTest {

    @Test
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
    }
}
