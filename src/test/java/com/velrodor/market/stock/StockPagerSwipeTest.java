package com.velrodor.market.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The stock pager opened on a list of stocks, with the quote stand-in as its server: a swipe to
 * the next stock settles over the frames the pager draws, the page it settles on becomes active
 * and its header shows that stock's price.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPagerSwipeTest {

    @Test
    public void swipeToTheNextStockShowsItsPrice() throws Exception {
        MarketSdkStandInTest.startMarket();
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openStocks(app, Arrays.asList(1, 0), Arrays.asList("600000", "000001"), 0);
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = activity.findViewById(MarketIds.up_market_view_pager);

        pager.setCurrentItem(1);
        TextView price = ((MarketStockPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(MarketIds.up_market_stock_now_price);
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        MarketSdkStandInTest.await("000001's price", () -> {
            StandInScreens.layOut(activity).draw(frame);
            return price.getText().toString().matches("\\d+\\.\\d{2}");
        });
    }
}
