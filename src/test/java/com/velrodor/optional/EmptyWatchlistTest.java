package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user's empty 自选 tab shows stocks to add, from the quote stand-in, laid out as rows. */
@RunWith(RobolectricTestRunner.class)
public class EmptyWatchlistTest {

    @Test
    public void emptyWatchlistShowsStocksToAdd() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        RecyclerView[] shown = new RecyclerView[1];
        // Each poll lays out the screen again, so the RecyclerView gets children once its data
        // arrives.
        MarketSdkStandInTest.await("stocks to add", () -> {
            shown[0] = StandInScreens.layOut(main).findViewById(R.id.up_optional_empty_Rv);
            return shown[0] != null && shown[0].getChildCount() > 0;
        });
        // As many children as adapter items means every stock to add is laid out at once.
        assertEquals(shown[0].getAdapter().getItemCount(), shown[0].getChildCount());
        assertNotNull(StandInScreens.find(shown[0].getChildAt(0), "0"));
    }
}
