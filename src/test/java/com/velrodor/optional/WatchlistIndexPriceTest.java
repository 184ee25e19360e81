package com.velrodor.optional;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.widget.main.MainTabHost;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIns;

/** The watchlist tab's quote columns with the stand-ins as its servers: prices as prices, amounts with their unit. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistIndexPriceTest {

    @Test
    public void anIndexAboveTenThousandShowsItsPricesAndItsAmountWithAUnit() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.queryOptionalData(app, 0, "399001", "深证成指", added::set);
        StandInScreens.until(() -> added.get() != 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).setCurrentTab(4);
        // 深证成指's low, 10618.79, and its amount, 2347400161834 yuan
        assertNotNull(StandInScreens.await(main, "10618.79"));
        assertNotNull(StandInScreens.await(main, "23474.00亿"));
    }
}
