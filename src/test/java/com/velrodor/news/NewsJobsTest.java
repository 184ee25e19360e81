package com.velrodor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.UPOptionalSubjectActivity;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.market.stock.fragment.MarketStockNewsFragment;
import com.velrodor.optional.UPOptionalEditActivity;
import com.velrodor.optional.UPOptionalNewsActivity;
import com.velrodor.optional.UPOptionalStocksColumnActivity;
import com.velrodor.sdk.market.StockQuote;
import com.wanlong.gjd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** News lists of the watchlist and of a stock, read from the news stand-in (data/news_*.tsv). */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIns.startAll();
        app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app);
        // The watchlist as a sync with the watchlist server leaves it.
        List<OptionalStock> stocks = new ArrayList<>();
        // Each row is market id, code and name, so the two stocks get market ids 1 and 0 from
        // Integer.parseInt; every stock gets status 1.
        for (String[] s : new String[][]{{"1", "600519", "贵州茅台"}, {"0", "000858", "五粮液"}}) {
            OptionalStock stock = new OptionalStock();
            stock.marketId = Integer.parseInt(s[0]);
            stock.code = s[1];
            stock.name = s[2];
            stock.status = 1;
            stocks.add(stock);
        }
        OptionalDataApi.saveOptionalData(app, stocks);
        // Polls until the second saved stock reads back, so the pages built in the tests see both
        // stocks.
        StandInScreens.until(() -> OptionalDataApi.hasOptionalData(app, 0, "000858"));
    }

    @Test
    public void watchlistNoticesShowTheFirstColumnOfTheWatchlistsStocks() throws Exception {
        UPOptionalNewsActivity activity = Robolectric.buildActivity(UPOptionalNewsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/news?tab=notice"))).setup().get();
        // The list returned here is what the negative checks below search, so they only cover
        // texts present once every listed one has appeared.
        List<String> texts = StandInScreens.awaitTexts(activity, "业绩", "分红", "前三季度业绩快报", "2026年度业绩预告");
        // 浦发银行's results are in the column too, but not on the watchlist.
        assertFalse(String.join("|", texts).contains("第三季度报告"));
        // Signed in, the page shows every column and the rows' titles, with no sign-in prompt.
        assertOnScreen(activity, "业绩", "分红", "重大事项", "贵州茅台:2026年前三季度业绩快报", "五粮液:2026年度业绩预告");
        // Any shown text containing 登录 fails the test, whichever column it sits in.
        assertFalse("a sign-in prompt shows while signed in: " + texts, texts.stream().anyMatch(text -> text.contains("登录")));
        // A notice opens its page on the HTTP stand-in.
        StandInScreens.click(activity, "贵州茅台:2026年前三季度业绩快报");
        assertEquals(StandIns.httpBase() + "/files/news_n1001.html", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void watchlistResearchTabShowsTheReportsOnTheWatchlistsStocks() throws Exception {
        // 中国平安 joins the watchlist, so 深度研究 holds two reports.
        OptionalStock stock = new OptionalStock();
        stock.marketId = 1;
        stock.code = "601318";
        stock.name = "中国平安";
        stock.status = 1;
        // The stored list is copied and the new stock appended, then the whole list is saved
        // again, so the two stocks from setUp stay on it.
        List<OptionalStock> stocks = new ArrayList<>(OptionalDataApi.getOptionalData(app));
        stocks.add(stock);
        OptionalDataApi.saveOptionalData(app, stocks);
        // The wait keys on market 1 and code 601318, the stock just added.
        StandInScreens.until(() -> OptionalDataApi.hasOptionalData(app, 1, "601318"));
        UPOptionalNewsActivity activity = Robolectric.buildActivity(UPOptionalNewsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/news?tab=report"))).setup().get();
        StandInScreens.awaitTexts(activity, "渠道改革进入收获期", "寿险新业务价值持续修复");
        assertOnScreen(activity, "深度研究", "评级调整", "贵州茅台深度报告:渠道改革进入收获期", "中国平安:寿险新业务价值持续修复", "中金公司");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stocksColumnPageShowsEachWatchlistStocksQuote() throws Exception {
        UPOptionalStocksColumnActivity activity = Robolectric.buildActivity(UPOptionalStocksColumnActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/stocks_column"))).setup().get();
        // Each row's name, price and change come from the quote stand-in.
        List<String> texts = StandInScreens.awaitTexts(activity, "贵州茅台", "1522.61", "+0.17%", "五粮液", "144.41", "+1.27%");
        // a grid of small charts: a stock's cell leaves room for others below it, and the page of a
        // watchlist with stocks shows neither the empty mark nor the holdings' import
        RecyclerView list = activity.findViewById(R.id.up_opt_stocks_column_list);
        // The first cell must be under a third of the list's height; a 1200-pixel list, for
        // example, allows cells up to 399 pixels.
        assertTrue(list.getChildAt(0).getHeight() * 3 < list.getHeight());
        assertFalse(texts.contains("暂无数据") || texts.contains("导入持仓"));
        // each chart's time axis (its last label 15:00) is drawn inside the chart, not cut at its foot
        View chart = list.getChildAt(0).findViewById(R.id.up_optional_stock_trend_view);
        // The value starts at -1, so if 15:00 is never drawn the check below fails.
        float[] foot = {-1};
        // A canvas that only records the y of each drawText call for 15:00, on a real bitmap of
        // the chart's size; the method's NATIVE graphics mode lets the chart draw on it.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Calls with other texts keep the last recorded y, so the value is the baseline of
                // the final 15:00 drawn.
                foot[0] = "15:00".equals(text) ? y : foot[0];
            }
        });
        // The baseline must lie below the chart's top edge and no lower than its height.
        assertTrue(foot[0] + " in " + chart.getHeight(), foot[0] > 0 && foot[0] <= chart.getHeight());
    }

    @Test
    public void noticeAndQuestionTabsListTheWatchlistsItems() throws Exception {
        UPOptionalSubjectActivity activity = Robolectric.buildActivity(UPOptionalSubjectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/subject?tab=notice"))).setup().get();
        List<String> notices = StandInScreens.awaitTexts(activity, "前三季度业绩快报");
        assertFalse("a sign-in prompt shows while signed in: " + notices, notices.stream().anyMatch(text -> text.contains("登录")));
        assertOnScreen(activity, "业绩", "分红", "贵州茅台:2026年前三季度业绩快报", "没有更多了");
        // The same activity is built again on the wdm tab, and its texts are checked apart from
        // the notice tab's.
        activity = Robolectric.buildActivity(UPOptionalSubjectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/subject?tab=wdm"))).setup().get();
        List<String> texts = StandInScreens.awaitTexts(activity, "产能扩建计划", "数字化系统");
        assertFalse(String.join("|", texts).contains("钠离子"));
        assertOnScreen(activity, "请问公司2027年的产能扩建计划进展如何?", "您好,公司通过数字化系统实时监测渠道库存。");
    }

    /** Each text shows in the window laid out at 720x1280, wholly inside each view that holds it, as the user sees it. */
    private static void assertOnScreen(Activity activity, String... parts) {
        // The root is laid out first, so every width, height and position read below is set.
        View root = StandInScreens.layOut(activity);
        for (String part : parts) {
            TextView shown = shownText(root, part);
            assertTrue(part + " is not shown", shown != null);
            // The rectangle starts in the text view's own coordinates.
            Rect rect = new Rect(0, 0, shown.getWidth(), shown.getHeight());
            // Each step up moves the rectangle into the parent's coordinates: the child's left and
            // top are added and the parent's scroll subtracted. For example, a view at left 10 in
            // a parent scrolled by 30 ends up at left -20 and fails the check.
            for (View view = shown; view != root; view = (View) view.getParent()) {
                View parent = (View) view.getParent();
                rect.offset(view.getLeft() - parent.getScrollX(), view.getTop() - parent.getScrollY());
                assertTrue(part + " at " + rect + " is cut by " + parent, !rect.isEmpty() && rect.left >= 0 && rect.top >= 0
                        && rect.right <= parent.getWidth() && rect.bottom <= parent.getHeight());
            }
        }
    }

    /**
     * Depth-first search for the first visible text view whose text ends with the part, so a
     * leading label before the part still matches.
     */
    private static TextView shownText(View view, String part) {
        // An invisible or gone view cuts off its whole subtree, so text under a hidden parent is
        // never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(part)) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition makes a plain view end the loop without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void stockNoticeTabListsTheStocksNotices() throws Exception {
        StockQuote stock = new StockQuote();
        // A quote built by hand with set code 1 and category 3 is what the notice fragment is made
        // for.
        stock.setCode = 1;
        stock.code = "600519";
        stock.name = "贵州茅台";
        stock.category = 3;
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        MarketStockNewsFragment fragment = MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, stock);
        // commitNow adds the fragment at once, so its view exists before the waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setActiveState(true);
        StandInScreens.awaitTexts(host, "前三季度业绩快报", "中期利润分配实施公告");
        // The fragment's own texts must not name another stock, so its notices are only this
        // stock's.
        assertFalse(String.join("|", StandInScreens.texts(fragment.getView())).contains("中国平安"));
        // A notice with a PDF opens the PDF screen on it.
        StandInScreens.tap(StandInScreens.layOut(host), "中期利润分配实施公告");
        Uri opened = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("pdf", opened.getHost());
        assertEquals(StandIns.httpBase() + "/files/report.pdf", opened.getQueryParameter("pdfUrl"));
        // no group named, so the screen titles it 详情, not "null公告"
        assertEquals("", opened.getQueryParameter("title"));
    }
}
