package com.velrodor.market.stock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.sdk.market.MarketSdkStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The stock page's handicap with the quote stand-in as its server: the quote's base data (shares
 * and earnings per share, request type 24) gives its 总市值, 流通值 and 市盈 at the current price.
 */
@RunWith(RobolectricTestRunner.class)
public class StockHandicapValuesTest {

    @Test
    public void handicapShowsMarketValuesAndPeAtThePrice() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600036");
        // 招商银行 at 35.55: 25.220 billion shares in all, 20.629 billion floating, 5.70 earned a share
        String total = NumberFormatUtil.formatWithUnit(25220000000d * 35.55);
        String floating = NumberFormatUtil.formatWithUnit(20629000000d * 35.55);
        String pe = NumberFormatUtil.formatDecimal(35.55 / 5.70, 2);
        MarketSdkStandInTest.await("总市值, 流通值 and 市盈 shown", () -> {
            View handicap = StandInScreens.layOut(activity).findViewById(MarketIds.up_market_stock_handicap);
            return shows(handicap, total) && shows(handicap, floating) && shows(handicap, pe);
        });
    }

    @Test
    public void lowerSectionsShowAmountsWithTheirUnit() throws Exception {
        MarketSdkStandInTest.startMarket();
        // the northbound holding shows to a holder of one of its rights (1441 here)
        StandInScreens.signIn(RuntimeEnvironment.getApplication(), "1441");
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        // the northbound holding (152 billion yuan) and the day's main inflow (1.19 billion yuan)
        assertNotNull(StandInScreens.await(activity, "1520.00亿"));
        // its share of the stock, a fraction the app shows as a percent
        assertNotNull(StandInScreens.await(activity, "+6.97%"));
        // the institutions holding it, by name
        assertNotNull(StandInScreens.await(activity, "香港中央结算"));
        assertNotNull(StandInScreens.await(activity, "11.88亿"));
        // the money genes count the year's events: three block trades, a dragon-tiger list, a premium trade
        assertNotNull(StandInScreens.await(activity, "大宗交易 3次"));
        assertNotNull(StandInScreens.await(activity, "龙虎榜 1次"));
        assertNotNull(StandInScreens.await(activity, "折价成交 0次，溢价成交 1次"));
        // the linked blocks' card lists 白酒 and 银行, each with its leading stock
        assertNotNull(StandInScreens.await(activity, "浦发银行"));
        // the margin section's tabs switch its rows: 融资买入 shows the financing buy ratio (85%),
        // named so, and 两融余额 the total balance alone
        android.widget.RadioGroup marginTabs = StandInScreens.layOut(activity).findViewById(MarketIds.mTabGroup);
        // it opens on its first tab, checked, though the fund tab creates it as its third page
        assertNotNull(StandInScreens.await(activity, "两融余额：185.00亿"));
        org.junit.Assert.assertEquals(marginTabs.getChildAt(0).getId(), marginTabs.getCheckedRadioButtonId());
        marginTabs.getChildAt(1).performClick();
        assertNotNull(StandInScreens.await(activity, "融资买入比：+85.00%"));
        marginTabs.getChildAt(0).performClick();
        assertNotNull(StandInScreens.await(activity, "两融余额：185.00亿"));
        org.junit.Assert.assertNull(StandInScreens.find(StandInScreens.layOut(activity), "融资买入比："));
        // its chart's balance axis, in an 80dp column, gives its values with their unit
        View chart = StandInScreens.layOut(activity).findViewById(MarketIds.mMoneyTrendView);
        java.util.List<String> drawn = new java.util.ArrayList<>();
        // sized by setRenderRect: its axis once, left of its rectangle, and its lines inside it
        int left = ((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) chart).getMainRender().rectContent.left;
        java.util.List<String> outside = new java.util.ArrayList<>();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888)) {
            final java.util.ArrayDeque<Float> saved = new java.util.ArrayDeque<>();
            float dx;

            @Override
            public int save() {
                saved.push(dx);
                return super.save();
            }

            @Override
            public void restore() {
                dx = saved.pop();
                super.restore();
            }

            @Override
            public void translate(float x, float y) {
                dx += x;
                super.translate(x, y);
            }

            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
                if (text.endsWith("亿") && dx + x > left) {
                    outside.add(text + " at " + (dx + x));
                }
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                if (dx + startX < left) {
                    outside.add("line at " + (dx + startX));
                }
            }
        });
        org.junit.Assert.assertTrue(drawn.toString(), drawn.stream().anyMatch(text -> text.endsWith("亿")));
        org.junit.Assert.assertEquals(drawn.toString(), drawn.stream().filter(text -> text.endsWith("亿")).distinct().count(),
                drawn.stream().filter(text -> text.endsWith("亿")).count());
        org.junit.Assert.assertTrue(outside.toString(), outside.isEmpty());
        // its right axis gives the daily change (a ratio, 1% to 1.1%) as a percent, and a long
        // press's tip gives the balance with its unit as the axis does
        org.junit.Assert.assertTrue(drawn.toString(), drawn.contains("+1.10%"));
        ((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) chart).setCrossState(2);
        drawn.clear();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        org.junit.Assert.assertTrue(drawn.toString(), drawn.contains("两融余额") && drawn.contains("180.00亿"));
        // the money view signs its 5/20/60-day totals itself, once
        for (String text : StandInScreens.texts(activity.getWindow().getDecorView())) {
            org.junit.Assert.assertFalse(text, text.startsWith("++"));
        }
        // the fund tab draws today's flow by order size and the 20 days' main flow, and sums the
        // main flow over 3 and 20 days, each its own total
        View page = StandInScreens.layOut(activity);
        org.junit.Assert.assertTrue(page.findViewById(MarketIds.up_market_bar_view).getHeight() > 0);
        org.junit.Assert.assertTrue(page.findViewById(MarketIds.up_market_stock_money_trend_view).getHeight() > 0);
        String threeDays = ((TextView) page.findViewById(MarketIds.up_market_stock_money_flow_3_net_in)).getText().toString();
        String twentyDays = ((TextView) page.findViewById(MarketIds.up_market_stock_money_flow_20_net_in)).getText().toString();
        org.junit.Assert.assertNotEquals(threeDays, twentyDays);
        // the insider-holding section sums the changes and counts them; its chart, sized by
        // setRenderRect, has the height its rectangle needs
        View insiders = (View) StandInScreens.await(activity, "累计增减持：+12000.00股，变动次数：2").getParent();
        org.junit.Assert.assertTrue(insiders.findViewById(MarketIds.up_market_money_trend_view).getHeight() > 100);
    }

    @Test
    public void handicapSheetShowsTheDaysValues() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        assertNotNull(StandInScreens.await(activity, "1536.07"));
        // the sheet's shown page draws the quote: 涨停价 at a tenth over the previous close of 1520.00
        View sheet = openSheet(activity);
        StandInScreens.until(activity, () -> StandInScreens.find(sheet, "1672.00") != null);
        assertNotNull(StandInScreens.find(sheet, "1672.00"));
        // 委差, the bids' 74200 shares less the asks' 82000, a whole count as the book's volumes
        org.junit.Assert.assertTrue(StandInScreens.texts(sheet).toString(), StandInScreens.texts(sheet).contains("-7800"));
        // its 板块 tab lists the stock's industry with its change
        tap(sheet, "板块");
        StandInScreens.until(activity, () -> StandInScreens.find(sheet, "白酒") != null);
        assertNotNull(StandInScreens.find(sheet, "白酒"));
        // with its region and its concepts
        assertNotNull(StandInScreens.find(sheet, "贵州板块"));
        assertNotNull(StandInScreens.find(sheet, "白马股"));
    }

    @Test
    public void sheetShowsTheIndustryWhosePageListsTheStock() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(0, "000002");
        assertNotNull(StandInScreens.await(activity, "7.24"));
        View sheet = openSheet(activity);
        StandInScreens.until(activity, () -> StandInScreens.find(sheet, "板块") != null);
        tap(sheet, "板块");
        // 万科A's industry, with the block's change (880.00 to 890.38)
        StandInScreens.until(activity, () -> StandInScreens.find(sheet, "+1.18%") != null);
        assertNotNull(StandInScreens.find(sheet, "+1.18%"));
        tap(sheet, "房地产");
        // the industry's page lists its members
        MarketStockActivity block = Robolectric.buildActivity(MarketStockActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        StandInScreens.awaitTexts(block, "房地产", "万科A");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapePageShowsItsHandicapOverTheChartTabs() throws Exception {
        MarketSdkStandInTest.startMarket();
        Application app = RuntimeEnvironment.getApplication();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((com.velrodor.market.view.MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_kline_orientation) != null);
        activity.findViewById(MarketIds.up_market_kline_orientation).performClick();
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertNotNull(StandInScreens.await(land, "1536.07"));
        // laid out as the landscape window it is, the day's values and the chart's tab row both show
        View root = land.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        int[] at = new int[2];
        land.findViewById(MarketIds.up_market_stock_trend_tab).getLocationInWindow(at);
        org.junit.Assert.assertTrue(at[1] + " in 720", at[1] > 0 && at[1] < 600);
        // the day K-line's chip panel, sized to the window less the header and the chart tabs,
        // ends within the window, with no button row over it
        View chips = land.findViewById(MarketIds.up_market_stock_kline_chip_layout);
        StandInScreens.until(land, () -> chips.getVisibility() == View.VISIBLE);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        chips.getLocationInWindow(at);
        int[] bar = new int[2];
        View edit = land.findViewById(MarketIds.up_market_stock_edit);
        edit.getLocationInWindow(bar);
        org.junit.Assert.assertTrue(at[1] + chips.getHeight() + " in 720", at[1] + chips.getHeight() <= 720);
        org.junit.Assert.assertTrue(bar[1] + " over " + at[1], bar[1] + edit.getHeight() <= at[1]);
    }

    @Test
    public void hongKongStockHeaderNamesItsStockConnect() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(2, "00857");
        // category 20: a Hong Kong stock in the Shanghai connect, tagged as category 21 is 深港
        assertNotNull(StandInScreens.await(activity, "沪港"));
        // its 市盈 at 6.054 from its earnings a share (0.95, in Hong Kong dollars as its price)
        MarketSdkStandInTest.await("市盈", () -> shows(StandInScreens.layOut(activity).findViewById(MarketIds.up_market_stock_handicap), "6.37"));
    }

    @Test
    public void volumeNoteStandsBesideAShanghaiOrShenzhenBondsVolumeAlone() throws Exception {
        MarketSdkStandInTest.startMarket();
        // 兴业转债's volume counts its bonds, and its note stands beside it
        MarketStockActivity bond = StandInScreens.openStock(1, "113052");
        assertNotNull(StandInScreens.await(bond, "成交量(张)"));
        org.junit.Assert.assertEquals(View.VISIBLE, bond.findViewById(MarketIds.up_market_image_3).getVisibility());
        // 招商银行's handicap, once its titles are set, has none
        MarketStockActivity stock = StandInScreens.openStock(1, "600036");
        assertNotNull(StandInScreens.await(stock, "成交量"));
        org.junit.Assert.assertEquals(View.GONE, stock.findViewById(MarketIds.up_market_image_3).getVisibility());
    }

    @Test
    public void headerAddsTheStockToTheWatchlistAndRemovesIt() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        View add = activity.findViewById(MarketIds.up_market_add_optional);
        View remove = activity.findViewById(MarketIds.up_market_remove_optional);
        StandInScreens.awaitTexts(activity, "贵州茅台", "+自选");
        // once the stock is in the default group the header offers its removal, and then the add again
        add.performClick();
        StandInScreens.awaitTexts(activity, "-自选");
        org.junit.Assert.assertEquals(View.GONE, add.getVisibility());
        remove.performClick();
        StandInScreens.awaitTexts(activity, "+自选");
        org.junit.Assert.assertEquals(View.GONE, remove.getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeWatchlistButtonShowsTheStockIsInTheWatchlist() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        // 加自选 on the bottom bar, then the K-line's rotate button
        StandInScreens.awaitTexts(activity, "加自选");
        activity.findViewById(MarketIds.up_market_stock_zx).performClick();
        StandInScreens.awaitTexts(activity, "删自选");
        ((com.velrodor.market.view.MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_kline_orientation) != null);
        activity.findViewById(MarketIds.up_market_kline_orientation).performClick();
        MarketStockLandActivity land = Robolectric.buildActivity(MarketStockLandActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        TextView zx = land.findViewById(MarketIds.up_market_stock_zx);
        StandInScreens.until(land, zx::isSelected);
        // it offers no adding, and its tap (the removal) changes how it shows
        org.junit.Assert.assertNotEquals("加自选", zx.getText().toString());
        int inWatchlist = StandInScreens.backColor(zx);
        zx.performClick();
        StandInScreens.until(land, () -> StandInScreens.backColor(zx) != inWatchlist);
        org.junit.Assert.assertNotEquals(inWatchlist, StandInScreens.backColor(zx));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeStockAddedAsTheUserLeavesReachesTheWatchlistWithoutACrash() throws Exception {
        MarketSdkStandInTest.startMarket();
        Application app = RuntimeEnvironment.getApplication();
        MarketStockActivity activity = StandInScreens.openStock(1, "600519");
        ((com.velrodor.market.view.MarketFragmentTabHost) activity.findViewById(MarketIds.up_market_stock_trend_tab)).getTabView(2).performClick();
        StandInScreens.until(activity, () -> activity.findViewById(MarketIds.up_market_kline_orientation) != null);
        activity.findViewById(MarketIds.up_market_kline_orientation).performClick();
        org.robolectric.android.controller.ActivityController<MarketStockLandActivity> land = Robolectric.buildActivity(
                MarketStockLandActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        StandInScreens.awaitTexts(land.get(), "加自选");
        land.get().findViewById(MarketIds.up_market_stock_zx).performClick();
        // the landscape page is gone before the watchlist answers
        StandInScreens.close(land);
        MarketSdkStandInTest.await("watchlist", () -> com.velrodor.common.network.OptionalDataApi.hasOptionalData(app, 1, "600519"));
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // the other cases start with the stock out of the watchlist
        com.velrodor.common.network.OptionalDataApi.removeOptional(app, 1, "600519", code -> { });
        MarketSdkStandInTest.await("removed", () -> !com.velrodor.common.network.OptionalDataApi.hasOptionalData(app, 1, "600519"));
    }

    private static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the handicap's sheet, as a tap on the handicap does; returns its window's root. */
    private static View openSheet(MarketStockActivity activity) throws InterruptedException {
        // a dialog shown before the tap (a Hong Kong stock's first-visit notice) is not the sheet
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        activity.findViewById(MarketIds.up_market_handicap_content).performClick();
        StandInScreens.until(activity, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the shown text in the sheet where it, or the row around it, takes taps. */
    private static void tap(View sheet, String text) {
        View target = StandInScreens.find(sheet, text);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    @Test
    public void hongKongSheetNamesItsCurrency() throws Exception {
        MarketSdkStandInTest.startMarket();
        MarketStockActivity activity = StandInScreens.openStock(2, "00857");
        assertNotNull(StandInScreens.await(activity, "6.180"));
        // H股币种: the base info's currency, Hong Kong dollars
        View sheet = openSheet(activity);
        StandInScreens.until(activity, () -> StandInScreens.find(sheet, "港币") != null);
        assertNotNull(StandInScreens.find(sheet, "港币"));
    }
}
