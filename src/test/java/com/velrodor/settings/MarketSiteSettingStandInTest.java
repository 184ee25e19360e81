package com.velrodor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.address.AddressTester;
import com.velrodor.sdk.market.data.ServerConfig;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The settings screen's quote server pick: it lists the server hq_config named, turning the
 * automatic pick off keeps it and quotes keep coming from it; the speed test the screen runs (AddressTester) reaches the
 * quote stand-in and rates the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketSiteSettingStandInTest {

    @Test
    public void listsPicksAndSpeedTestsTheQuoteServer() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketSiteSettingActivity activity = Robolectric.buildActivity(MarketSiteSettingActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.settings_recycle);
        assertEquals(1, list.getAdapter().getItemCount());
        StandInScreens.layOut(activity);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("本机行情", ((TextView) row.itemView.findViewById(R.id.site_name)).getText().toString());

        // automatic pick off: the server in use becomes the one picked
        activity.setSwichButton(false);
        assertTrue(MarketFacade.hasSettingAddress(activity, 0));
        assertEquals("本机行情", MarketFacade.getSettingAddress(activity, 0).displayName);
        MarketSdkStandInTest.query(cb -> MarketFacade.queryType6(activity, new QuoteRequest2(0, "000001"), cb));

        AtomicReference<List<ServerConfig>> tested = new AtomicReference<>();
        new AddressTester(activity, new AddressTester.Listener() {
            @Override
            public void onAddressTested(ServerConfig address) {
            }

            @Override
            public void onTestFinished(List<ServerConfig> addresses) {
                tested.set(addresses);
            }
        }).startTest();
        MarketSdkStandInTest.await("speed test", () -> tested.get() != null);
        assertEquals(1, tested.get().get(0).testResult);
        assertTrue(tested.get().get(0).maxConnNum > 0);
    }
}
