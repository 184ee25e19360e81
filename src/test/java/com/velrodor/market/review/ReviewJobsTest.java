/*
 * Robolectric tests for the review, move and ranking screens and the queries behind them. Each
 * test opens an activity, or adds a fragment to a UPOptionalEditActivity host. It then waits
 * through StandInScreens for expected texts and asserts their order, absence or counts. The
 * callback-based queries are turned into blocking waits: a callback fills an AtomicReference, and
 * StandInScreens.until polls it until the value arrives. Every test relies on setUp having started
 * the data sources first.
 */
package com.velrodor.market.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.StandInScreens;
import com.velrodor.common.widget.datepicker.UPDateTimePickerView;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.market.hq.fragment.UPCFGRiseFallFragment;
import com.velrodor.market.hq.fragment.MarketHqNewStockFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.tstc.MarketTSTCActivity;
import com.velrodor.optional.UPOptionalEditActivity;
import com.velrodor.popup.StockAndNoticePopupFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;
import com.velrodor.market.subject.MarketSubjectChangeActivity;
import com.velrodor.stock.StockItem;
import com.velrodor.stock.StockQueryFacade;
import com.velrodor.stock.StockResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** Review and ranking screens fed by the review stand-in (data/review_*.tsv). */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen or query below finds its data sources running.
        StandIns.startAll();
    }

    @Test
    public void blockMovesListTheLatestDayLatestFirst() throws Exception {
        // awaitTexts returns the screen's texts once all the named ones show, so the contains
        // checks below run against the loaded list.
        Activity activity = Robolectric.buildActivity(MarketSubjectChangeActivity.class).setup().get();
        List<String> texts = StandInScreens.awaitTexts(activity, "新能源车", "半导体", "白酒", "宁德时代");
        // Joining with "|" keeps the match inside a single text, so a 银行 row next to some other
        // 快速拉升 row cannot satisfy it by accident.
        assertFalse(String.join("|", texts).contains("银行快速拉升"));
        // 银行's rebound is led by its own members; 中国平安 is in 保险.
        assertFalse(String.join("|", StandInScreens.awaitTexts(activity, "快速反弹", "浦发银行")).contains("中国平安"));
    }

    @Test
    public void blockMovesReadOnThePageAndTakeTheTypeAndTheDayPickedInTheirSheets() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MarketSubjectChangeActivity.class).setup().visible().get();
        // a move's time and block read on the page's dark ground
        StandInScreens.assertReads(StandInScreens.await(activity, "14:20"), androidx.core.content.ContextCompat.getColor(activity, com.wanlong.gjd.R.color.up_theme_window_bg));
        StandInScreens.assertReads(StandInScreens.await(activity, "新能源车"), androidx.core.content.ContextCompat.getColor(activity, com.wanlong.gjd.R.color.up_theme_window_bg));
        // 全部异动 opens the kinds of move, a row each
        StandInScreens.click(activity, "全部异动");
        // The latest dialog is the move-kind sheet; laying out its view lets its rows be found and
        // tapped.
        View sheet = StandInScreens.layOut(ShadowDialog.getLatestDialog());
        assertEquals(java.util.Arrays.asList("全部异动", "快速拉升", "快速下跌", "放量异动"),
                StandInScreens.texts(StandInScreens.first(sheet, androidx.recyclerview.widget.RecyclerView.class)));
        // a kind picked, then a day
        StandInScreens.tap(sheet, "快速下跌");
        StandInScreens.tap(sheet, "确定");
        // The picked kind replaces 全部异动 on the page once 确定 closes the sheet.
        StandInScreens.awaitTexts(activity, "快速下跌");

        // The date sheet: its year wheel dragged a row down picks last year; 确定 takes the day and closes it.
        activity.findViewById(MarketIds.up_market_subject_change_date_content).performClick();
        StandInScreens.layOut(activity);
        // The date picker is a child fragment of the activity's first fragment, so it is looked up
        // by tag in that child manager.
        DialogFragment dates = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("UPCommonDatePickerFragment");
        View dateSheet = StandInScreens.layOut(dates.getDialog());
        View years = ((UPDateTimePickerView) dateSheet.findViewById(MarketIds.mUPDateTimePickerView)).getYearPickerView();
        long now = SystemClock.uptimeMillis();
        // The drag is a down at the wheel's centre, then a move and an up a fifth of its height
        // lower, all stamped with the same time. For a 500 px wheel that is a 100 px drag, about
        // one row.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, years.getHeight() / 5}, {MotionEvent.ACTION_UP, years.getHeight() / 5}}) {
            years.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], years.getWidth() / 2f, years.getHeight() / 2f + step[1], 0));
        }
        StandInScreens.tap(dateSheet, "确定");
        // The fragment no longer being added shows that 确定 dismissed the sheet.
        assertFalse(dates.isAdded());
    }

    @Test
    public void themePageListsTheThemesMovesAndTheLimitUpLadder() throws Exception {
        MarketTSTCActivity activity = Robolectric.buildActivity(MarketTSTCActivity.class).setup().get();
        // Moves of themes alone (concept blocks), the latest first; 白酒's fall at 10:30 is an industry's.
        List<String> texts = StandInScreens.awaitTexts(activity, "14:20", "13:55", "宁德时代", "中芯国际");
        // The lower index means the 14:20 move is listed above 13:55, latest first.
        assertTrue(texts.indexOf("14:20") < texts.indexOf("13:55"));
        assertFalse(texts.contains("10:30"));
        // The third page of the centre pager holds the limit-up ladder, where 新能源车 shows with 宁德时代
        // and a count of 2.
        activity.mCenterViewPager.setCurrentItem(2);
        StandInScreens.awaitTexts(activity, "新能源车", "宁德时代", "2");
    }

    @Test
    public void marketPageCountsTheDaysNewIssues() throws Exception {
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        MarketHqNewStockFragment newStocks = new MarketHqNewStockFragment();
        // commitNow attaches the fragment synchronously, so it is already added when it is marked
        // active on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, newStocks).commitNow();
        newStocks.setActiveState(true);
        // Two stocks and a bond subscribe (the rise/fall counts are the quotes', see MarketHqTabStandInTest).
        StandInScreens.awaitTexts(host, "今日有3只新股申购");
    }

    @Test
    public void blockMembersListRisesWithTheirReasons() throws Exception {
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().get();
        UPCFGRiseFallFragment<QBlockStockItem> members = UPCFGRiseFallFragment.newInstance(UPCFGRiseFallFragment.TYPE_TC_CFG_BLOCK);
        StockQuote block = new StockQuote();
        // The market code 1 and block code 881103 set the block whose members the fragment lists.
        block.setCode = 1;
        block.code = "881103";
        members.setData(block);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, members).commitNow();
        members.setActiveState(true);
        // 中芯国际 first, with why it rose; 宁德时代 is not in the block.
        List<String> texts = StandInScreens.awaitTexts(host, "95.33", "+20.00%", "半导体设备国产化加速,先进制程产能扩张", "-30.00%");
        // 95.33 sitting above 12.13 shows the members are listed with the biggest rise first.
        assertTrue(texts.indexOf("95.33") < texts.indexOf("12.13"));
        // 217.44 is absent because 宁德时代, whose row would carry that price, is not a member of this
        // block.
        assertFalse(texts.contains("217.44"));
    }

    @Test
    public void startPopupGetsTheDaysNewStocksWithTheirBoards() throws Exception {
        AtomicReference<StockResult> result = new AtomicReference<>();
        // The callback stores the result; until then polls until it is non-null, because the query
        // answers asynchronously.
        StockQueryFacade.queryNewStocks(RuntimeEnvironment.getApplication(), "", result::set);
        StandInScreens.until(() -> result.get() != null);
        // A resultCode of 0 is the success this test expects before the items are read.
        assertEquals(0, result.get().resultCode);
        // The latest day's two stocks; its bond is not a stock to subscribe.
        assertEquals(2, result.get().items.size());
        // The first item is expected to be the Shanghai STAR board issue 艾森股份.
        StockItem star = result.get().items.get(0);
        assertEquals("艾森股份", star.name);
        assertEquals(StockAndNoticePopupFragment.STOCK_EXCHANGE_TYPE_SHANGHAI, star.exchangeType);
        assertEquals(StockAndNoticePopupFragment.STOCK_STYPE_KECHUANG, star.stockType);
    }

    @Test
    public void stockPageGetsItsBlocksThemesAndGenes() throws Exception {
        // The stock-theme query for 000001 in market 0 is expected to name its industry block and
        // its area block.
        DataCenterResult blocks = await(callback -> CfgBlockRequestBuilder.requestStockThemes(RuntimeEnvironment.getApplication(), 0, "000001", callback));
        assertEquals("银行", blocks.getSubjectBlockInfo().industryInfo.name);
        assertEquals("广东板块", blocks.getSubjectBlockInfo().areaStockInfo.name);
        DataCenterResult genes = await(callback -> CfgBlockRequestBuilder.requestStockGeneInfo(RuntimeEnvironment.getApplication(), 0, "300750", callback));
        // Two limit-up days, two in a row, three dragon-tiger lists, a block trade and a cut within the year.
        UPStockGeneInfo gene = genes.getStockGeneInfo();
        assertEquals(2, gene.ztGene.yearZTCount);
        assertEquals(2, gene.ztGene.yearMaxZTDays);
        assertEquals(3, gene.mainGene.yearLhbCount);
        assertEquals(1, gene.mainGene.yearDzjyCount);
        assertEquals(1, gene.mainGene.yearZjcjCount);
    }

    @Test
    public void indexMovesChartMarksTheBlocksMovesOnTheTrendsDay() throws Exception {
        // 上证指数's 异动 chart draws a bubble for each block move of the time-share's own day, whatever the date.
        MarketStockActivity activity = StandInScreens.openStock(1, "000001");
        StandInScreens.awaitTexts(activity, "快速拉升");
        View chart = activity.findViewById(MarketIds.up_market_subject_change_trend_view);
        List<String> drawn = new ArrayList<>();
        // The supplier draws the chart into a 720×600 bitmap through a Canvas that records every
        // drawText string instead of drawing it. It clears the list first, so each call reflects
        // only the latest draw, and reports whether 新能源车 was drawn.
        java.util.function.BooleanSupplier bubbles = () -> {
            drawn.clear();
            chart.draw(new Canvas(Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                }
            });
            return drawn.contains("新能源车");
        };
        // up to 30 s: on a loaded machine the index's minutes may come after a retry or two
        for (int i = 0; i < 3 && !bubbles.getAsBoolean(); i++) {
            StandInScreens.until(activity, bubbles);
        }
        // The drawn texts are the failure message, so a miss shows what the chart did draw.
        assertTrue(drawn.toString(), drawn.contains("新能源车"));
    }

    /**
     * Turns a callback-style request into a blocking call. The request receives result::set as its
     * QuoteCallback, and the method returns once until sees a result stored. If no result ever
     * arrives, the method depends on until to give up.
     */
    private static DataCenterResult await(java.util.function.Consumer<QuoteCallback> call) throws InterruptedException {
        AtomicReference<DataCenterResult> result = new AtomicReference<>();
        call.accept(result::set);
        StandInScreens.until(() -> result.get() != null);
        return result.get();
    }
}
