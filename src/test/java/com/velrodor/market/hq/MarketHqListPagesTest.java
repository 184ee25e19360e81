package com.velrodor.market.hq;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.UPThemeManager;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 行情 tab's 板块 and 新股 pages with the quote stand-in as their server: their list rows show
 * each block with its change and leading stock, and each new stock with its name and code, in
 * rows laid out at a phone's size, every text tall enough for its line; the 更多 page's 外汇 opens
 * the rates with their quotes; the pages' texts in the night skin, and the 板块 page's tabs in the day
 * skin, read on what is drawn behind them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketHqListPagesTest {

    /** Texts laid out at full height in the page: each text a row shows. */
    private static void shown(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getHeight() >= ((TextView) view).getLineHeight()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> page(MainActivity main, ViewPager pager, int index, String... words) throws Exception {
        pager.setCurrentItem(index, false);
        List<String> texts = new ArrayList<>();
        MarketSdkStandInTest.await("rows of page " + index, () -> {
            StandInScreens.layOut(main);
            texts.clear();
            shown(((UPCommonPagerAdapter) pager.getAdapter()).getItem(index).getView(), texts);
            for (String word : words) {
                if (!texts.contains(word)) {
                    return false;
                }
            }
            return true;
        });
        return texts;
    }

    @Test
    public void blockAndNewStockPagesShowTheirRows() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(3).performClick();
        MarketSdkStandInTest.await("the 行情 pager", () -> main.findViewById(MarketIds.up_market_view_pager) != null);
        ViewPager pager = main.findViewById(MarketIds.up_market_view_pager);

        List<String> blocks = page(main, pager, 1, "银行", "工商银行", "涨跌分布");
        assertTrue(blocks.toString(), blocks.stream().anyMatch(t -> t.matches("[+-]\\d+\\.\\d+%")));
        List<String> newStocks = page(main, pager, 3, "新股行情", "诺瓦星云", "301589");
        // the list sits under its 新股行情 title
        assertTrue(newStocks.toString(), newStocks.indexOf("新股行情") < newStocks.indexOf("诺瓦星云"));
    }

    @Test
    public void moreGridsForexShowsTheRatesQuotes() throws Exception {
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(3).performClick();
        MarketSdkStandInTest.await("the 行情 pager", () -> main.findViewById(MarketIds.up_market_view_pager) != null);
        ViewPager pager = main.findViewById(MarketIds.up_market_view_pager);
        pager.setCurrentItem(4, false);
        StandInScreens.layOut(main);
        // the 更多 page's own 外汇 (the 全球 page beside it has a group of that title)
        View forexItem = StandInScreens.find(((UPCommonPagerAdapter) pager.getAdapter()).getItem(4).getView(), "外汇");
        while (!forexItem.hasOnClickListeners()) {
            forexItem = (View) forexItem.getParent();
        }
        forexItem.performClick();
        android.content.Intent forex = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        MarketRiseFallActivity rates = Robolectric.buildActivity(MarketRiseFallActivity.class, forex).setup().visible().get();
        // the page shown (全球外汇) asks for its quotes
        StandInScreens.awaitTexts(rates, "全球外汇", "美元离岸人民币", "USDCNH");
    }

    /** Opens the 行情 tab in the skin given, as its tab button does, once its pager is built. */
    private static MainActivity openMarketTab(int skin) throws Exception {
        UPThemeManager.sendNightModeBroadcast(RuntimeEnvironment.getApplication(), skin);
        MarketSdkStandInTest.startMarket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(3).performClick();
        MarketSdkStandInTest.await("the 行情 pager", () -> main.findViewById(MarketIds.up_market_view_pager) != null);
        return main;
    }

    /** The colour drawn at a point of the view, in its own coordinates, the view drawn alone. */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagesReadInTheNightSkin() throws Exception {
        MainActivity main = openMarketTab(ThemeHelper.MODE_NIGHT);
        MarketSdkStandInTest.await("hot blocks", () -> main.findViewById(MarketIds.up_market_bolck_name_1) != null
                && ((TextView) main.findViewById(MarketIds.up_market_bolck_name_1)).getText().length() > 0);
        View page = StandInScreens.layOut(main);
        // 沪深: an index's name on its card, a hot block's name on its card, a ranking's tab on its own
        TextView index = main.findViewById(MarketIds.up_market_tv1);
        StandInScreens.assertReads(index, pixel((View) index.getParent().getParent(), 2, 2));
        TextView block = main.findViewById(MarketIds.up_market_bolck_name_1);
        StandInScreens.assertReads(block, pixel((View) block.getParent(), block.getLeft() - 2, block.getTop() + block.getHeight() / 2));
        TextView ranking = StandInScreens.find(page, "跌幅榜");
        StandInScreens.assertReads(ranking, pixel(ranking, 4, 4));
        // 板块: the picked tab's title over the strip that marks it
        ViewPager pager = main.findViewById(MarketIds.up_market_view_pager);
        page(main, pager, 1, "银行");
        TextView picked = StandInScreens.find(((UPCommonPagerAdapter) pager.getAdapter()).getItem(1).getView(), "全部板块");
        StandInScreens.assertReads(picked, pixel((View) picked.getParent().getParent(), picked.getLeft() + picked.getWidth() / 2, picked.getTop() + 2));
        // 科创板: each scene's name shows under its icon
        page(main, pager, 2, "科创龙头", "科创资金");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blockPageTabsReadInTheDaySkin() throws Exception {
        MainActivity main = openMarketTab(ThemeHelper.MODE_DAY);
        ViewPager pager = main.findViewById(MarketIds.up_market_view_pager);
        page(main, pager, 1, "银行");
        View root = main.getWindow().getDecorView();
        for (String tab : new String[]{"全部板块", "概念板块"}) {
            TextView title = StandInScreens.find(((UPCommonPagerAdapter) pager.getAdapter()).getItem(1).getView(), tab);
            int[] at = new int[2];
            title.getLocationInWindow(at);
            StandInScreens.assertReads(title, pixel(root, at[0] + 2, at[1] + 2));
        }
    }
}
