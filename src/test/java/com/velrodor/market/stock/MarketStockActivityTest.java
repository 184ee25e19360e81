package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.adapter.MarketStockPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The stock route (velrodor://market/stock) as RouterUtil sends it, resolved through the
 * manifest to the detail pager, which opens on the page named by "current" with that stock's
 * header.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketStockActivityTest {

    @Test
    public void stockRouteOpensThePagerOnTheCurrentCode() {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openStocks(app, Arrays.asList(1, 0), Arrays.asList("600000", "000001"), 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketStockActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(MarketIds.up_market_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        TextView nameCode = ((MarketStockPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(MarketIds.up_market_stock_name_code);
        String header = String.valueOf(nameCode.getText());
        assertTrue(header, header.contains("000001"));
    }
}
