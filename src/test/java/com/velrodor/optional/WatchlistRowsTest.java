package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The 自选 tab with a guest's stocks: every row shows its stock's quote from the quote stand-in
 * (price, change and the columns after them such as the day's open), and nothing but its cells;
 * the 工具 menu holds its two items.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistRowsTest {

    @Test
    public void eachRowShowsItsQuote() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Context context = main.getApplicationContext();
        String[][] picks = {{"1", "000001", "上证指数"}, {"0", "000858", "五粮液"}, {"1", "600036", "招商银行"}};
        for (String[] pick : picks) {
            for (int i = 0; i < 10 && !OptionalDataApi.hasOptionalData(context, Integer.parseInt(pick[0]), pick[1]); i++) {
                AtomicInteger added = new AtomicInteger(1);
                OptionalDataApi.queryOptionalData(context, Integer.parseInt(pick[0]), pick[1], pick[2], added::set);
                StandInScreens.until(() -> added.get() != 1);
            }
        }
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        // the day's opens of 五粮液 and 招商银行, in rows after the first
        List<String> shown = StandInScreens.awaitTexts(main, "招商银行", "35.55", "142.18", "35.69");
        // a row holds its cells only: the title bar's 工具 button shows once, not again in each row
        assertEquals(1, shown.stream().filter("工具"::equals).count());

        // 工具 opens its menu: 多股同列 and the time-share switch, nothing else
        StandInScreens.click(main, "工具");
        List<String> menu = StandInScreens.texts(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(2, menu.size());
        assertEquals("多股同列", menu.get(0));
    }
}
