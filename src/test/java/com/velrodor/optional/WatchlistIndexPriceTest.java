package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIns;

/**
 * The watchlist tab's quote columns with the stand-ins as its servers: prices as prices, amounts
 * with their unit, each stock a row under the one before, the price beside the mini trend whole,
 * the 短线精灵 strip above them with the newest alert of the watchlist's stocks, and the index strip
 * under them with each index's short name; tapped, the strip opens the index's expanded view,
 * whose high and low stand in their rows and whose names and time read in the dark skin too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchlistIndexPriceTest {

    @Test
    public void anIndexAboveTenThousandShowsItsPricesAndItsAmountWithAUnit() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger added = new AtomicInteger(1);
        OptionalDataApi.addOptional(app, 0, "399001", "深证成指", added::set);
        StandInScreens.until(() -> added.get() != 1);
        AtomicInteger added2 = new AtomicInteger(1);
        OptionalDataApi.addOptional(app, 1, "600519", "贵州茅台", added2::set);
        StandInScreens.until(() -> added2.get() != 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).setCurrentTab(4);
        // 深证成指's low, 10618.79, and its amount, 2347400161834 yuan
        assertNotNull(StandInScreens.await(main, "10618.79"));
        assertNotNull(StandInScreens.await(main, "23474.00亿"));
        // the 短线精灵 strip: the watchlist's newest large trade, 贵州茅台 selling 15400 shares at 14:53:45
        assertNotNull(StandInScreens.await(main, "14:53:45"));
        assertNotNull(StandInScreens.await(main, "超大单卖出"));
        assertNotNull(StandInScreens.await(main, "154手"));
        // the index strip under the list names 创业板指 (2198.10) by its short name, as 沪 and 深
        java.util.List<String> shown = StandInScreens.awaitTexts(main, "2198.10");
        assertEquals("创", shown.get(shown.indexOf("2198.10") + 1));

        RecyclerView rows = main.findViewById(R.id.up_market_column_list);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        assertEquals(first.getBottom(), second.getTop());
        assertTrue(second.getBottom() <= rows.getHeight());
        // The price beside the trend, 深证成指's last, 10772.07, in full and on the screen.
        TextView price = StandInScreens.find(StandInScreens.find(first, "10772.07") != null ? first : second, "10772.07");
        int[] at = new int[2];
        price.getLocationInWindow(at);
        assertTrue(price.getWidth() >= price.getPaint().measureText("10772.07"));
        assertTrue(at[0] + price.getWidth() <= 720);
    }

    @Test
    public void theIndexStripOpensTheIndexTrendSpreadOverTheSession() throws Exception {
        StandIns.startAll();
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), ThemeHelper.MODE_NIGHT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).setCurrentTab(4);
        StandInScreens.layOut(main);
        main.findViewById(R.id.up_optional_index_layout).performClick();
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        UPMarketUIStockTrendView trend = popup.findViewById(R.id.up_market_optional_trend_view);
        BaseChartRenderer<?> render = trend.getMainRender();
        StandInScreens.until(() -> {
            StandInScreens.layOut(main);
            popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            popup.layout(0, 0, 720, 1280);
            return render.items.size() > 1;
        });
        // the value column reads 上证's high, then its low, once its quote has come
        java.util.List<String> drawn = new java.util.ArrayList<>();
        StandInScreens.until(() -> {
            drawn.clear();
            popup.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                    drawn.add(text);
                    super.drawText(text, x, y, paint);
                }
            });
            return !"-".equals(drawn.get(drawn.size() - 1));
        });
        assertEquals("3354.13", drawn.get(drawn.lastIndexOf("3394.88") + 1));
        // a point a minute from the left edge over the session's minutes, the last one inside the chart
        java.util.List<Float> xs = render.highValues;
        assertTrue(xs.get(1) > 0);
        assertTrue(xs.get(xs.size() - 1) < trend.getWidth());
        TextView time = popup.findViewById(R.id.up_market_optional_handicap_time);
        StandInScreens.assertReads(time, StandInScreens.backColor(time));
    }
}
