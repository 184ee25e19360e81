package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.market.money.MarketMoneyActivity;
import com.velrodor.optional.view.UPOptionalFSTrendView;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The 自选 tab with a guest's stocks: every row shows its stock's quote from the quote stand-in
 * (price, change and the columns after them such as the day's open), and nothing but its cells,
 * and draws the day's mini trend (分时, on by default); the 工具 menu holds its two items.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistRowsTest {

    static void trendViews(View view, List<UPOptionalFSTrendView> found) {
        if (view instanceof UPOptionalFSTrendView) {
            found.add((UPOptionalFSTrendView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            trendViews(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a phone's height, so that every row's mini trend is laid out on screen
    @Config(qualifiers = "h1280dp")
    public void eachRowShowsItsQuote() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Context context = main.getApplicationContext();
        String[][] picks = {{"1", "000001", "上证指数"}, {"0", "000858", "五粮液"}, {"1", "600036", "招商银行"}};
        for (String[] pick : picks) {
            for (int i = 0; i < 10 && !OptionalDataApi.hasOptionalData(context, Integer.parseInt(pick[0]), pick[1]); i++) {
                AtomicInteger added = new AtomicInteger(1);
                OptionalDataApi.addOptional(context, Integer.parseInt(pick[0]), pick[1], pick[2], added::set);
                StandInScreens.until(() -> added.get() != 1);
            }
        }
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        // the day's opens of 五粮液 and 招商银行, in rows after the first
        List<String> shown = StandInScreens.awaitTexts(main, "招商银行", "35.55", "142.18", "35.69");
        // a row holds its cells only: the title bar's 工具 button shows once, not again in each row
        assertEquals(1, shown.stream().filter("工具"::equals).count());

        // each row's mini trend draws the day's line over its area: painted from top to bottom, not
        // just the dashed close line an empty chart shows
        List<UPOptionalFSTrendView> trends = new ArrayList<>();
        trendViews(StandInScreens.layOut(main), trends);
        assertEquals(picks.length, trends.size());
        for (UPOptionalFSTrendView trend : trends) {
            Bitmap bitmap = Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888);
            trend.draw(new Canvas(bitmap));
            int paintedRows = 0;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    if (bitmap.getPixel(x, y) != 0) {
                        paintedRows++;
                        break;
                    }
                }
            }
            assertTrue(paintedRows > bitmap.getHeight() / 2);
        }

        // 工具 opens its menu: 多股同列 and the time-share switch, nothing else
        StandInScreens.click(main, "工具");
        List<String> menu = StandInScreens.texts(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(2, menu.size());
        assertEquals("多股同列", menu.get(0));

        // 资金 lists the same stocks' fund flow, each cell under the title of what it holds: the first
        // row (上证指数, first by net inflow) has its price under 最新
        StandInScreens.click(main, "资金");
        Activity money = Robolectric.buildActivity(MarketMoneyActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(money, "招商银行");
        assertEquals("3391.72", StandInScreens.cell(StandInScreens.layOut(money), "最新"));
    }

    @Test
    public void sortedByChangeEveryRowKeepsItsQuote() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Context context = main.getApplicationContext();
        String[][] picks = {{"1", "600036", "招商银行"}, {"1", "600519", "贵州茅台"}, {"1", "601318", "中国平安"},
                {"1", "601398", "工商银行"}, {"1", "601857", "中国石油"}, {"0", "000858", "五粮液"},
                {"0", "000333", "美的集团"}, {"0", "002594", "比亚迪"}, {"0", "000002", "万科A"}, {"0", "300059", "东方财富"}};
        for (String[] pick : picks) {
            AtomicInteger added = new AtomicInteger(1);
            OptionalDataApi.addOptional(context, Integer.parseInt(pick[0]), pick[1], pick[2], added::set);
            StandInScreens.until(() -> added.get() != 1);
        }
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        StandInScreens.awaitTexts(main, "招商银行", "+3.76%", "-2.80%");
        StandInScreens.click(main, "涨幅");
        StandInScreens.until(main, () -> false);
        // the rows below the screen, which the refresh of the rows shown does not ask, keep their
        // quotes: each row's 分时 cell holds its price and change, and the changes fall row by row
        List<String> shown = StandInScreens.texts(StandInScreens.layOut(main));
        double last = Double.MAX_VALUE;
        int rows = 0;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).matches("\\d{6}")) {
                rows++;
                assertTrue(shown.toString(), !"--".equals(shown.get(i + 1)));
                double change = Double.parseDouble(shown.get(i + 2).replace("%", ""));
                assertTrue(shown.toString(), change <= last);
                last = change;
            }
        }
        assertEquals(picks.length, rows);
    }
}
