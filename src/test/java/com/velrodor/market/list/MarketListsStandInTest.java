package com.velrodor.market.list;

import static com.velrodor.sdk.market.MarketSdkStandInTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.ViewIds;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.market.MarketIds;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.market.hq.fragment.MarketHqHKFragment;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.view.MarketMirrorColumnView;
import com.velrodor.optional.UPOptionalEditActivity;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.IndexStock;
import com.velrodor.sdk.market.data.TickData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking and list screens with the quote stand-in as their server: each list comes sorted by the
 * column and direction the screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListsStandInTest {

    @Before
    public void start() throws Exception {
        MarketSdkStandInTest.startMarket();
    }

    /** The numbers shown in the cells under the given column title, 万 and 亿 taken as units. */
    private static void numbers(View view, String column, List<Double> out) {
        if (view instanceof TextView && column.equals(view.getTag())) {
            String text = ((TextView) view).getText().toString().replace("%", "");
            double unit = text.endsWith("亿") ? 1e8 : text.endsWith("万") ? 1e4 : 1;
            text = text.replaceAll("[亿万]$", "");
            if (text.matches("[+-]?\\d+(\\.\\d+)?")) {
                out.add(Double.parseDouble(text) * unit);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numbers(((ViewGroup) view).getChildAt(i), column, out);
            }
        }
    }

    /** Waits for at least five rows of the column, ranked from its highest down, and checks each step. */
    private static void sortedDown(Activity activity, String column) throws Exception {
        List<Double> values = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            values.clear();
            numbers(StandInScreens.layOut(activity), column, values);
            return values.size() >= 5 && values.get(0) > values.get(values.size() - 1);
        });
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) >= values.get(i));
        }
    }

    /** Opens a ranking list the way its "more" link does; the column's values once its rows show. */
    private static List<Double> ranking(int list, int source, String column, String other, List<Double> others) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, list, source, column);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        View screen = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        List<Double> values = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            values.clear();
            others.clear();
            numbers(screen, column, values);
            numbers(screen, other, others);
            return values.size() >= 3 && others.size() == values.size();
        });
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) >= values.get(i));
        }
        return values;
    }

    @Test
    public void rankingListsShowEachColumnUnderItsTitle() throws Exception {
        // 科创板's 振幅榜 ranks by amplitude, its second column; the columns from the fifth on
        // (here the main inflow) are filled too
        List<Double> inflows = new ArrayList<>();
        List<Double> swings = ranking(22, 3, "振幅", "主力净流入", inflows);
        assertTrue(swings.toString(), swings.get(0) > swings.get(swings.size() - 1));
        // 资金流入 ranks by the day's main inflow, its second column, with the change ratio after it
        List<Double> changes = new ArrayList<>();
        ranking(23, 1, "主力净流入", "涨幅", changes);
    }

    @Test
    public void optionUnderlyingListShowsEachColumnUnderItsTitle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the Shenzhen option underlyings (3000)
        MarketIntents.openRiseFall(caller, true, 3000, "300ETF期权");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        View screen = Robolectric.buildActivity(MarketRiseFallActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        List<Double> last = new ArrayList<>();
        List<Double> close = new ArrayList<>();
        List<Double> change = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            last.clear();
            close.clear();
            change.clear();
            numbers(screen, "最新", last);
            numbers(screen, "昨收", close);
            numbers(screen, "涨跌", change);
            return !last.isEmpty() && !close.isEmpty() && !change.isEmpty();
        });
        assertEquals(last.get(0), close.get(0) + change.get(0), 1e-6);
        assertEquals("159919", StandInScreens.texts(screen).get(StandInScreens.texts(screen).indexOf("沪深300ETF") + 1));
    }

    @Test
    public void moreTabEntriesOpenTheirOwnListsWithRows() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market?type=more"))).setup().visible().get();
        // the 港股通 row's titles follow its codes: AH股 opens the AH list (40)
        StandInScreens.await(main, "AH股").performClick();
        assertEquals(40, shadowOf(main).getNextStartedActivity().getIntExtra("business", 0));
        // 北交所's share offers are list 98
        StandInScreens.await(main, "发行").performClick();
        assertEquals(98, shadowOf(main).getNextStartedActivity().getIntExtra("business", 0));
        // 新三板's share offers are list 96, its tender offers 97
        View neeq = main.findViewById(com.velrodor.market.MarketIds.up_market_more_xsb_content);
        StandInScreens.find(neeq, "发行").performClick();
        assertEquals(96, shadowOf(main).getNextStartedActivity().getIntExtra("business", 0));
        StandInScreens.find(neeq, "要约").performClick();
        assertEquals(97, shadowOf(main).getNextStartedActivity().getIntExtra("business", 0));
        // the cells of a row stand apart
        View shanghai = StandInScreens.find(StandInScreens.layOut(main), "港股通(沪)");
        assertTrue(StandInScreens.find(main.getWindow().getDecorView(), "港股通(深)").getLeft() > shanghai.getRight());
        // 可转债 (60) lists the store's convertible bonds, the biggest rise first
        StandInScreens.await(main, "可转债").performClick();
        View screen = Robolectric.buildActivity(MarketRiseFallActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get().getWindow().getDecorView();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            numbers(screen, "涨幅", changes);
            return changes.size() == 2;
        });
        assertTrue(changes.toString(), changes.get(0) > changes.get(1));
        // 回购 (31): each repo's annual yield, its price as a rate, under 年化收益
        StandInScreens.await(main, "回购").performClick();
        MarketRiseFallActivity repos = Robolectric.buildActivity(MarketRiseFallActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        StandInScreens.awaitTexts(repos, "R-001");
        assertEquals("1.910%", StandInScreens.cell(StandInScreens.layOut(repos), "年化收益"));
    }

    @Test
    public void marketLinkOfTheGlobalTypeOpensTheGlobalPage() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market?type=global"))).setup().visible().get();
        // the 全球 page is the one shown, its first group on screen
        assertNotNull(StandInScreens.awaitShown(main, "全球指数"));
    }

    @Test
    public void hkListTabsOpenTheListsTheyName() throws Exception {
        UPBaseActivity host = Robolectric.buildActivity(UPBaseActivity.class).setup().visible().get();
        MarketHqHKFragment page = new MarketHqHKFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setActiveState(true);
        // 港股通(沪) is list 38, the Shanghai connect's shares (83), 万科企业 among them
        StandInScreens.click(host, "港股通(沪)");
        StandInScreens.awaitTexts(host, "万科企业");
    }

    @Test
    public void neeqOfferAndTenderListsShowTheStoresOffers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 更多's new-share offers (96): the fixed-price offer with its price and method
        MarketIntents.openRiseFall(caller, true, 96, "发行");
        MarketRiseFallActivity offers = Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        List<String> shown = StandInScreens.awaitTexts(offers, "华科新材");
        assertEquals("8.50", shown.get(shown.indexOf("873001") + 1));
        assertEquals("定价", shown.get(shown.indexOf("873001") + 4));
        // a tapped offer opens its stock's page, filled from the store
        StandInScreens.click(offers, "华科新材");
        MarketStockActivity page = Robolectric.buildActivity(MarketStockActivity.class,
                shadowOf(offers).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(page, "华科新材", "8.81");
        // the tender offers (97): a partial offer (type 1) in force
        MarketIntents.openRiseFall(caller, true, 97, "要约");
        MarketRiseFallActivity tenders = Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        shown = StandInScreens.awaitTexts(tenders, "德源收购");
        assertEquals("1", shown.get(shown.indexOf("990001") + 1));
        assertEquals("16.800", shown.get(shown.indexOf("990001") + 2));
    }

    @Test
    public void moreTabGlobalAndFundEntriesListTheStoresRows() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market?type=more"))).setup().visible().get();
        // 全球指数 (119) lists the world indexes, ETF (14) the exchange-traded funds
        StandInScreens.await(main, "全球指数").performClick();
        StandInScreens.awaitTexts(Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get(), "道琼斯指数", "恒生指数");
        StandInScreens.await(main, "ETF").performClick();
        StandInScreens.awaitTexts(Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get(), "50ETF", "沪深300ETF");
        // 沪深A股 (44) lists the Shanghai and Shenzhen A shares
        StandInScreens.await(main, "沪深A股").performClick();
        StandInScreens.awaitTexts(Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get(), "贵州茅台", "平安银行");
        // the cell of list 109 names the exchange-rate page's tab it opens on
        StandInScreens.await(main, "人民币中间价").performClick();
        assertEquals(109, shadowOf(main).getNextStartedActivity().getIntExtra("business", 0));
    }

    @Test
    public void forexTabTappedLeavesOnlyItsOwnPageRefreshing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the 更多 tab's 外汇 cell (108) opens the exchange-rate page on its 全球外汇 tab
        MarketIntents.openRiseFall(caller, true, 108, "外汇");
        MarketRiseFallActivity activity = Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        List<Fragment> pages = activity.getSupportFragmentManager().findFragmentById(MarketIds.up_market_fragment_container)
                .getChildFragmentManager().getFragments();
        UPCommonFragment forex = (UPCommonFragment) pages.get(0);
        UPCommonFragment parity = (UPCommonFragment) pages.get(1);
        assertTrue(forex.isVisibleToUser() && !parity.isVisibleToUser());
        // a tap on 人民币中间价 hands the refresh to its page
        activity.findViewById(MarketIds.up_market_rmb_central_parity).performClick();
        assertTrue(parity.isVisibleToUser());
        assertFalse(forex.isVisibleToUser());
    }

    @Test
    public void riseListSortedByItsPeColumnLeadsWithTheHighestPe() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openRiseFall(caller, true, 118, "沪深京A股");
        MarketRiseFallActivity activity = Robolectric.buildActivity(MarketRiseFallActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(activity, "贵州茅台");
        // a tap on 市盈率 ranks the list by P/E (column code 13), the highest first
        StandInScreens.click(activity, "市盈率");
        sortedDown(activity, "市盈率");
    }

    @Test
    public void whiteHorseListSortedByPbShowsBookValueReturnAndGrowth() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, 6, 1, "白马股");
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(activity, "贵州茅台");
        // a tap on 市净率 ranks the list by P/B (column code 14), the highest first
        StandInScreens.click(activity, "市净率");
        sortedDown(activity, "市净率");
        // 贵州茅台 leads: 1522.61 over 205.30 of net assets a share, with its return on equity and 3-year growth
        View list = StandInScreens.layOut(activity);
        assertEquals("7.42", StandInScreens.cell(list, "市净率"));
        assertEquals("205.30", StandInScreens.cell(list, "每股净资产"));
        assertEquals("34.20%", StandInScreens.cell(list, "净资产收益率"));
        assertEquals("16.50%", StandInScreens.cell(list, "3年营收增长"));
        assertEquals("17.80%", StandInScreens.cell(list, "3年净利增长"));
    }

    @Test
    public void ahListShowsEachSharesQuoteUnderItsTitle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openRiseFall(caller, true, 40, "AH股");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        View screen = Robolectric.buildActivity(MarketRiseFallActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        StandInScreens.until(() -> screen.findViewWithTag("H股") != null);
        // the pair with the highest premium leads: 万科A at 7.24 and 万科企业 at HK$5.197
        assertTrue(StandInScreens.texts(screen.findViewWithTag("A股")).contains("7.240"));
        assertTrue(StandInScreens.texts(screen.findViewWithTag("H股")).contains("5.197"));
    }

    @Test
    public void ahRowTappedAfterAScrollOpensItsOwnStock() throws Exception {
        UPOptionalEditActivity host = Robolectric.buildActivity(UPOptionalEditActivity.class).setup().visible().get();
        // the paged AH list of the 港股 tab, two pairs a page
        MarketListAHDetailFragment list = MarketListAHDetailFragment.instance(40, 2, true, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.setActiveState(true);
        RecyclerView rows = list.getView().findViewById(ViewIds.up_market_column_list);
        UPFixedColumnAdapter<TickData> adapter = (UPFixedColumnAdapter<TickData>) rows.getAdapter();
        List<TickData> data = adapter.getData();
        StandInScreens.until(() -> data.size() == 2);
        // scrolling stops one row down: the page from there follows the first pair, kept from before
        list.requestScrollData(1);
        StandInScreens.until(() -> data.size() == 3 && data.get(2) != null
                && !data.get(1).secondaryItem.code.equals(data.get(0).secondaryItem.code));
        View second = null;
        for (int i = 0; i < 100 && second == null; i++) {
            StandInScreens.layOut(host);
            second = rows.findViewWithTag(1);
        }
        second.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ArrayList<StockQuote> stocks = opened.getParcelableArrayListExtra("data");
        assertEquals(data.get(1).secondaryItem.code, stocks.get(opened.getIntExtra("default", -1)).code);
    }

    @Test
    public void fallRankingListsTheBiggestFallsFirst() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // list 21 of the 沪深 rankings (source 1) is the fall ranking
        MarketIntents.openTop(caller, 21, 1, "跌幅榜");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            numbers(activity.getWindow().getDecorView(), "涨幅", changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) <= changes.get(i));
        }
        assertTrue(changes.get(0) < 0);
    }

    @Test
    public void yearToDateListLeadsWithTheBiggestChangeThisYear() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, 26, 1, "年初至今");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            numbers(activity.getWindow().getDecorView(), "年初至今", changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) >= changes.get(i));
        }
        assertTrue(changes.toString(), changes.get(0) > changes.get(changes.size() - 1));
    }

    @Test
    public void blockListFromTheFiveDayCardsLeadsWithTheBiggestFiveDayChange() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the 行情 tab's hot blocks, 5日涨幅 card, 更多
        MarketIntents.openBlockSorted(caller, 4, 5);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketBlockActivity activity = Robolectric.buildActivity(MarketBlockActivity.class, intent).setup().visible().get();
        List<Double> changes = new ArrayList<>();
        MarketSdkStandInTest.await("rows", () -> {
            changes.clear();
            numbers(activity.getWindow().getDecorView(), "5日涨幅", changes);
            return changes.size() >= 5;
        });
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) >= changes.get(i));
        }
        assertTrue(changes.toString(), changes.get(0) > changes.get(changes.size() - 1));
        // 保险's row, from its daily bars: 5日 since 1063.95 and 月 since 1089.37, to 1113.31
        List<String> texts = StandInScreens.awaitTexts(activity, "保险");
        assertEquals("+4.64%", texts.get(texts.indexOf("保险") + 5));
        assertEquals("+2.20%", texts.get(texts.indexOf("保险") + 6));
    }

    @Test
    public void subNewListShowsEachStocksIndustry() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openTop(caller, 102, 1, "次新股");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MarketTopActivity activity = Robolectric.buildActivity(MarketTopActivity.class, intent).setup().visible().get();
        // the list sends codes and prices; the industry comes with the stocks' base data
        assertNotNull(StandInScreens.await(activity, "所属行业"));
        assertNotNull(StandInScreens.await(activity, "电子"));
    }

    private static QuoteRequest2 list(int category, int column, int direction, int count) {
        QuoteRequest2 request = new QuoteRequest2(0, null);
        request.setCode(category);
        request.setLevel(column);
        request.setDepth(direction);
        request.setCount(count);
        return request;
    }

    @Test
    public void blockMembersComeUnderTheBlocksCode() throws Exception {
        QuoteRequest2 members = new QuoteRequest2(1, "881102");
        members.setCount(20);
        List<StockQuote> quotes = query(cb -> MarketFacade.queryType23(RuntimeEnvironment.getApplication(), members, cb)).getPrimaryList();
        assertEquals(2, quotes.size());
        assertEquals("881102", quotes.get(0).marketName);
    }

    @Test
    public void orderRatioColumnSortsAndShowsEachStocksOrderRatio() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        // column code 17 (委比) descending, as a list header asks for it
        List<StockQuote> quotes = query(cb -> agent.requestType4(6, list(0, 17, 2, 100), cb)).getPrimaryList();
        assertTrue(quotes.size() > 10);
        StockQuote citic = null;
        for (int i = 0; i < quotes.size(); i++) {
            assertTrue(i == 0 || quotes.get(i - 1).detail.orderRatio >= quotes.get(i).detail.orderRatio);
            citic = "600030".equals(quotes.get(i).code) ? quotes.get(i) : citic;
        }
        assertTrue(quotes.get(0).detail.orderRatio > quotes.get(quotes.size() - 1).detail.orderRatio);
        // 中信证券's book: 63,200 bid against 99,300 offered; the list binders' column 17 (16 here)
        TextView cell = new TextView(RuntimeEnvironment.getApplication());
        StockListTextBinder.bindDefaultPanel(cell, RuntimeEnvironment.getApplication(), 16, citic);
        assertEquals("-22.22%", cell.getText().toString());
    }

    @Test
    public void fundFlowRankingLeadsWithTheBiggestMainInflow() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        List<IndexData> ranks = query(cb -> agent.requestType14(1, list(0, 0, 0, 100), cb)).getSectorList();
        assertTrue(ranks.size() > 10);
        assertTrue(ranks.get(0).firstFlow.value >= ranks.get(1).firstFlow.value);
        // 主力净比: the main inflow's share of the day's amount
        IndexData top = ranks.get(0);
        StockQuote quote = query(cb -> MarketFacade.queryType6(RuntimeEnvironment.getApplication(), new QuoteRequest2(top.setCode, top.code), cb)).getPrimaryList().get(0);
        assertEquals(top.firstFlow.value / quote.netAsset, top.firstFlow.ratio, 1e-4);
        // its industry (所属行业), as its quote gives it
        assertFalse(top.hyBlockName.isEmpty());
        assertEquals(quote.hyBlockName, top.hyBlockName);
    }

    @Test
    public void ddeRankingLeadsWithTheBiggestDdx() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        List<DDERankData> ranks = query(cb -> agent.requestType45(2, list(0, 0, 0, 100), cb)).getDDERankList();
        assertTrue(ranks.size() > 10);
        assertTrue(ranks.get(0).firstDdeValue >= ranks.get(ranks.size() - 1).firstDdeValue);
    }

    @Test
    public void ahListPairsEachAShareWithItsHShare() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        QuoteRequest2 request = new QuoteRequest2(2, "");
        request.setCount(20);
        List<TickData> pairs = query(cb -> agent.requestType21(3, request, cb)).getAHStockList();
        assertEquals(3, pairs.size());
        assertTrue(pairs.get(0).premiumRate >= pairs.get(2).premiumRate);
        assertEquals(2, pairs.get(0).secondaryItem.setCode);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void optionUnderlyingsAndTheirTQuote() throws Exception {
        QuoteRequest2 underlyings = new QuoteRequest2();
        underlyings.addKey(1, null);
        List<StockQuote> list = query(cb -> MarketFacade.queryType54(RuntimeEnvironment.getApplication(), underlyings, cb)).getPrimaryList();
        assertEquals("510050", list.get(0).code);
        // the underlying's T-quote, as a tap on its row opens it: a row a strike, its call's
        // latest price on the left and its put's on the right, the expiry month on the picker
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarketIntents.openRiseFallWithData(caller, 3002, "50ETF", list.get(0));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MarketRiseFallActivity.class, intent).setup().visible().get();
        List<String> shown = StandInScreens.awaitTexts(screen, "2.7000", "2.8000", "0.0888", "0.0244", "2026.12");
        assertTrue(shown.indexOf("0.0888") < shown.indexOf("2.7000") && shown.indexOf("2.7000") < shown.indexOf("0.0244")
                && shown.indexOf("0.0244") < shown.indexOf("2.8000"));
        // the table opens by the strike, the left side at its end and the right at its start, and each
        // side's titles stand over its cells: the header mirrors the left side's scroll as each row does
        MarketMirrorColumnView<?> table = StandInScreens.first(StandInScreens.layOut(screen), MarketMirrorColumnView.class);
        ViewGroup leftHeader = (ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
        assertEquals(leftHeader.getChildAt(0).getWidth() - leftHeader.getWidth(), leftHeader.getScrollX());
        assertEquals(leftHeader.getScrollX(), table.findViewById(MarketIds.up_market_column_left).getScrollX());
        assertEquals(0, ((ViewGroup) table.getChildAt(0)).getChildAt(2).getScrollX());
        assertEquals(table.findViewById(MarketIds.up_market_column_right).getScrollX(), ((ViewGroup) table.getChildAt(0)).getChildAt(2).getScrollX());
        // the picker's next month shows its own contracts
        StandInScreens.click(screen, "2026.12");
        StandInScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2027年01月27日").performClick();
        StandInScreens.awaitTexts(screen, "2027.01", "0.1049", "0.0474");
    }

    @Test
    public void intervalRiseFallSortsTheRangeChange() throws Exception {
        QuoteRequest2 request = new QuoteRequest2();
        request.setCount(20);
        request.setLevel(3);
        request.setDepth(0);
        List<CompanyInfo> rows = query(cb -> MarketFacade.queryType74(RuntimeEnvironment.getApplication(), request, cb)).getRangeStatsList();
        assertEquals(20, rows.size());
        assertTrue(rows.get(0).changeRatio >= rows.get(19).changeRatio);
    }

    @Test
    public void shortTermAlertsComeNewestFirst() throws Exception {
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(RuntimeEnvironment.getApplication());
        QuoteRequest2 request = new QuoteRequest2();
        request.setCount(20);
        List<IndexStock> alerts = query(cb -> agent.requestType58(5, request, cb)).getDxjlList();
        assertEquals(20, alerts.size());
        // the 沪深京 page names no stock: its alerts are of Shanghai, Shenzhen and Beijing shares
        assertTrue(alerts.stream().allMatch(alert -> alert.setCode == 0 || alert.setCode == 1 || alert.setCode == 7));
    }
}
