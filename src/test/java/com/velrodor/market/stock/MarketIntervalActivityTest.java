/*
 * Exercises MarketIntervalActivity in two setups. Most tests call
 * MarketSdkStandInTest.startMarket, open the page through UrlOpener with an interval link, and
 * build the activity from the intent that call started. They then poll with StandInScreens.until
 * for drawn pixels, texts and list order. The last test instead starts its own servers: a
 * WupTestServer answers getServerList with the port of a loopback ServerSocket, whose threads
 * answer getServerInfo and getKLine with thirty fixed daily bars. Only startServers sets
 * quoteServer and configServer, and tearDown closes both and clears two cached singletons so no
 * later test reaches these servers.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.common.UrlOpener;
import com.velrodor.market.MarketIds;
import com.velrodor.market.adapter.MarketIntervalPagerAdapter;
import com.velrodor.market.hq.fragment.UPRangeStatsRiseFallFragment;
import com.velrodor.market.stock.fragment.MarketIntervalZSFragment;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketSdkStandInTest;
import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.market.internal.MarketInitLifecycle;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HKLineRsp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.IndicatorSys.DateTime;
import com.velrodor.taf.wup.WupPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The full-screen interval page, opened with the setcode/code/name its intent parser reads, loads
 * the K-line of the index page shown from a loopback market server, and a range picked on the
 * chart gives that range's statistics; opened for 上证指数 with the stand-ins, it draws its candles
 * and states the chart's default range, its 个股 tab lists the index's stocks with their blocks'
 * sheet, its 板块 tab the blocks, its
 * 资金 page the northbound ratios and amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketIntervalActivityTest {
    /**
     * The one Application that UrlOpener, the shadowed started intents, MarketFacade and the
     * config server use within each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null unless startServers ran, so tearDown uses it as the sign that both servers exist.
     */
    private ServerSocket quoteServer;
    private WupTestServer configServer;

    @After
    public void tearDown() throws Exception {
        // In tests that never call startServers both fields stay null, and this check keeps
        // tearDown from calling stop on a null configServer.
        if (quoteServer != null) {
            quoteServer.close();
            configServer.stop(app);
            // so that the next test's market finds its servers afresh
            forgetMarketServers();
        }
    }

    /**
     * Native graphics mode makes the bitmap drawn below hold real pixels for the candle scan.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indexLinkWithTheStandInsDrawsItsCandlesAndFillsItsLists() throws Exception {
        MarketSdkStandInTest.startMarket();
        UrlOpener.open(app, "velrodor://market/interval?setcode=1&code=000001&name=上证指数");
        // UrlOpener only starts an intent; the shadow application hands it back so the activity is
        // built from exactly that intent.
        MarketIntervalActivity activity = Robolectric.buildActivity(MarketIntervalActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // Reused by every poll below: each round draws the whole laid-out window into it, so after
        // the wait it holds the last frame.
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        TextView count = activity.findViewById(MarketIds.up_market_stats_value10);
        TextView change = activity.findViewById(MarketIds.up_market_stats_value1);
        // frames draw the chart as they come; its default range is then its last ten bars
        StandInScreens.until(activity, () -> {
            StandInScreens.layOut(activity).draw(new Canvas(shot));
            // The wait needs both the count of 10 and a change ending in %, so the stats row is
            // filled beyond its count alone.
            return "10".contentEquals(count.getText()) && change.getText().toString().endsWith("%");
        });
        assertEquals("10", String.valueOf(count.getText()));
        View chart = activity.findViewById(MarketIds.up_market_stock_kline_view);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        int candles = 0;
        // Scans the bitmap rows the chart covers, starting at its window top at[1], across the
        // chart's width. Strongly red pixels (red above 180, green and blue under 100) and
        // strongly green ones (green above 120, red under 60, blue under 120) are counted as
        // candle pixels.
        for (int y = at[1]; y < at[1] + chart.getHeight(); y++) {
            for (int x = 0; x < chart.getWidth(); x++) {
                int c = shot.getPixel(x, y);
                if ((Color.red(c) > 180 && Color.green(c) < 100 && Color.blue(c) < 100) || (Color.green(c) > 120 && Color.red(c) < 60 && Color.blue(c) < 120)) {
                    candles++;
                }
            }
        }
        // More than 2000 such pixels shows candles were drawn and not only the grid; the count is
        // the failure message.
        assertTrue(candles + " candle pixels", candles > 2000);
        // the 个股 list holds the index's stocks, each with its first block; that block opens the 所属板块 sheet of them all
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("白酒"));
        StandInScreens.click(activity, "白酒");
        // Idling the main looper lets the click's dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // containsAll passes whatever order the sheet lists its title and three blocks in.
        assertTrue(StandInScreens.texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("所属板块", "白酒", "贵州板块", "白马股")));
        sheet.dismiss();
        // the list's 板块 tab ranks the blocks
        StandInScreens.click(activity, "板块");
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("银行"));
        assertTrue(StandInScreens.texts(activity.getWindow().getDecorView()).contains("银行"));
        // the 资金 page's northbound list shows its ratios as percents (贵州茅台 holds 6.97%)
        StandInScreens.click(activity, "资金");
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("+6.97%"));
        assertTrue(StandInScreens.texts(activity.getWindow().getDecorView()).contains("贵州茅台"));
        // and the Stock Connect amounts, given in millions, in 亿
        assertTrue(StandInScreens.texts(activity.getWindow().getDecorView()).contains("+21.80亿"));
    }

    @Test
    public void linkForAnotherIndexReachingTheOpenPageListsThatIndexsStocks() throws Exception {
        MarketSdkStandInTest.startMarket();
        UrlOpener.open(app, "velrodor://market/interval?setcode=1&code=000001&name=上证指数");
        // The controller is kept, not just the activity, so newIntent can deliver the second link
        // to this same instance.
        ActivityController<MarketIntervalActivity> page = Robolectric.buildActivity(MarketIntervalActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        // Taken once from the first window; the checks after newIntent read the same view tree, so
        // they prove the open page replaced its list.
        View root = page.get().getWindow().getDecorView();
        StandInScreens.until(page.get(), () -> StandInScreens.texts(root).contains("贵州茅台"));
        assertTrue(StandInScreens.texts(root).contains("贵州茅台"));
        // the link for 创业板指 reaches the page already open, as a single-top start hands it over
        UrlOpener.open(app, "velrodor://market/interval?setcode=0&code=399006&name=创业板指");
        // The intent UrlOpener started for the second link goes to the open activity through
        // newIntent, instead of building a new one.
        page.newIntent(shadowOf(app).getNextStartedActivity());
        StandInScreens.until(page.get(), () -> StandInScreens.texts(root).contains("宁德时代"));
        assertTrue(StandInScreens.texts(root).contains("宁德时代"));
        // The first index's stock must be gone, so the list was replaced rather than appended to.
        assertFalse(StandInScreens.texts(root).contains("贵州茅台"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indexStocksNextPageRepeatsNoRow() throws Exception {
        MarketSdkStandInTest.startMarket();
        UrlOpener.open(app, "velrodor://market/interval?setcode=1&code=000001&name=上证指数");
        MarketIntervalActivity activity = Robolectric.buildActivity(MarketIntervalActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("中国石化"));
        // The fragment owning the view that shows 板块归属 is the stock list; startRefreshData on it
        // asks for the next page of rows.
        UPRangeStatsRiseFallFragment<?> list = FragmentManager.findFragment(StandInScreens.shown(StandInScreens.layOut(activity), "板块归属"));
        // the index's twelve stocks fill the first page, 中国石化 last by its range change; the page
        // after them, asked at the list's bottom, holds none of them again
        list.startRefreshData(4);
        // The wait ends on either outcome, a repeated row or the no-more footer, and the assertion
        // below tells them apart by counting that stock's rows.
        StandInScreens.until(activity, () -> Collections.frequency(StandInScreens.texts(list.getView()), "中国石化") > 1
                || StandInScreens.texts(list.getView()).contains("没有更多了"));
        assertEquals(1, Collections.frequency(StandInScreens.texts(list.getView()), "中国石化"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void northBlocksTappedByTheirChangeComeRankedByIt() throws Exception {
        MarketSdkStandInTest.startMarket();
        UrlOpener.open(app, "velrodor://market/interval?setcode=1&code=000001&name=上证指数");
        MarketIntervalActivity activity = Robolectric.buildActivity(MarketIntervalActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("白酒"));
        // the page takes a tab's tap a second after it showed its first
        Thread.sleep(1000);
        StandInScreens.click(activity, "资金");
        StandInScreens.until(activity, () -> StandInScreens.shown(activity.getWindow().getDecorView(), "持股占比") != null);
        StandInScreens.tap(StandInScreens.layOut(activity), "板块");
        // the 资金 page's blocks come by their amount (酿酒行业 first); a tap on 涨幅 ranks them by their change (电池 first)
        StandInScreens.until(activity, () -> StandInScreens.texts(activity.getWindow().getDecorView()).contains("酿酒行业"));
        // Resolving the fragment that owns the 持股占比 header limits the texts read below to that
        // page's block list.
        View blocks = FragmentManager.findFragment(StandInScreens.find(activity.getWindow().getDecorView(), "持股占比")).getView();
        StandInScreens.find(blocks, "涨幅").performClick();
        List<String> rows = new ArrayList<>();
        // rows is cleared and refilled on each poll, so the assertion after the wait checks the
        // last poll's texts and prints them on failure.
        StandInScreens.until(activity, () -> {
            rows.clear();
            rows.addAll(StandInScreens.texts(blocks));
            // While 酿酒行业 is absent its indexOf is -1, so the order check fails and the wait goes
            // on.
            return rows.contains("电池") && rows.indexOf("电池") < rows.indexOf("酿酒行业");
        });
        assertTrue(rows.toString(), rows.contains("电池") && rows.indexOf("电池") < rows.indexOf("酿酒行业"));
    }

    @Test
    public void indexPageLoadsItsKLineAndComputesThePickedRange() throws Exception {
        // Servers start before the link is opened, so the page's market lookups go to the loopback
        // servers and not to ones an earlier test found.
        startServers();
        // Opened by its route, as a function link opens it.
        UrlOpener.open(app, "velrodor://market/interval?setcode=1&code=600000&name=Stock");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks that the intent the route started resolves to MarketIntervalActivity through the
        // package manager.
        assertEquals(MarketIntervalActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MarketIntervalActivity activity = Robolectric.buildActivity(MarketIntervalActivity.class, intent).setup().get();
        TextView firstDate = activity.findViewById(MarketIds.mDateTv1);
        // Up to 100 rounds. Each round is a 50 ms real sleep, so the socket threads can answer,
        // plus one second of looper time, so queued callbacks run. The loop ends once the first
        // date shows 20240101, the first bar serveKLines sends.
        for (int i = 0; i < 100 && !"20240101".contentEquals(firstDate.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("20240101", String.valueOf(firstDate.getText()));

        ViewPager pager = activity.findViewById(MarketIds.up_market_view_pager);
        // The pager holds three pages; page 0 is the index chart page whose stats this test
        // drives.
        assertEquals(3, pager.getAdapter().getCount());
        MarketIntervalZSFragment page = (MarketIntervalZSFragment) ((MarketIntervalPagerAdapter) pager.getAdapter()).getItem(0);
        // The chart reports a region of bars 20 to 29 (closes 30 to 39, the bar before closes 29).
        page.updateStatsDataView(20, 29);
        shadowOf(Looper.getMainLooper()).idle();
        // Bar i carries date 20240101 + i and close 10 + i. So bars 20 to 29 span 20240121 to
        // 20240130 and count 29 - 20 + 1 = 10, the two texts checked next.
        TextView range = page.getView().findViewById(MarketIds.up_market_date_range);
        assertEquals("20240121 - 20240130", String.valueOf(range.getText()));
        TextView count = page.getView().findViewById(MarketIds.up_market_stats_value10);
        assertEquals("10", String.valueOf(count.getText()));
        // each value stands under its name, in the order the page fills them
        TextView change = page.getView().findViewById(MarketIds.up_market_stats_value1);
        // Child 0 of each value's parent is its label, so these pin each value view to its name.
        assertEquals("涨跌幅", String.valueOf(((TextView) ((ViewGroup) change.getParent()).getChildAt(0)).getText()));
        assertEquals("周期数", String.valueOf(((TextView) ((ViewGroup) count.getParent()).getChildAt(0)).getText()));
    }

    private void startServers() throws Exception {
        // Cleared first so the market looks its servers up again and reaches the config server set
        // up below.
        forgetMarketServers();
        MarketFacade.initCache(app, "");
        // Port 0 takes any free port, with a backlog of 5, bound to loopback only; the port is
        // read back for the server list.
        quoteServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // The acceptor gives each connection its own daemon thread, so several client connections
        // are served at once and none of these threads keeps the JVM alive.
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = quoteServer.accept();
                    Thread server = new Thread(() -> serveKLines(socket));
                    server.setDaemon(true);
                    server.start();
                }
            } catch (Exception closed) {
                // tearDown closed the server
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();

        configServer = new WupTestServer((request, reply) -> {
            if ("getServerList".equals(request.sFuncName)) {
                HServerConfig server = new HServerConfig();
                server.sIP = "127.0.0.1";
                server.iPort = quoteServer.getLocalPort();
                server.sServantName = "hq_test";
                HServerListRsp rsp = new HServerListRsp();
                rsp.vSvr = new HServerConfig[]{server};
                reply.put("", 0);
                reply.put("rsp", rsp);
            }
        });
        configServer.useFor(app);
    }

    /**
     * Sets the static field named instance to null on AddressLookup and MarketInitLifecycle by
     * reflection, dropping each cached object; if either field is renamed this throws
     * NoSuchFieldException.
     */
    private static void forgetMarketServers() throws Exception {
        for (Class<?> c : new Class<?>[]{AddressLookup.class, MarketInitLifecycle.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Answers the address test and each getKLine with 30 daily bars from 2024-01-01, closing 10, 11, ... */
    private static void serveKLines(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                // Each frame opens with its total length as a 4-byte big-endian int, counting
                // those 4 bytes. The length is written back into the buffer's start and the rest
                // read after it, so decodeFrame gets the whole frame. readInt throws at end of
                // stream, which ends the loop in the catch below.
                int length = in.readInt();
                byte[] frame = new byte[length];
                ByteBuffer.wrap(frame).putInt(length);
                in.readFully(frame, 4, length - 4);
                WupPacket request = new WupPacket();
                request.decodeFrame(frame);
                Object rsp;
                // getServerInfo reports 1 connection out of a maximum of 100.
                if ("getServerInfo".equals(request.sFuncName)) {
                    HServerInfoRsp info = new HServerInfoRsp();
                    info.iMaxConnNum = 100;
                    info.iConnNum = 1;
                    rsp = info;
                } else if ("getKLine".equals(request.sFuncName)) {
                    HKLineRsp kLines = new HKLineRsp();
                    kLines.vAnalyData = new HAnalyData[30];
                    // For i from 0 to 29, open, low, high and close are all 10 + i, and dates run
                    // 20240101 to 20240130, so no date passes the month's end.
                    for (int i = 0; i < 30; i++) {
                        HAnalyData bar = new HAnalyData();
                        bar.fOpen = bar.fLow = bar.fHigh = bar.fClose = 10 + i;
                        bar.sttDateTime = new DateTime();
                        bar.sttDateTime.iDate = 20240101 + i;
                        kLines.vAnalyData[i] = bar;
                    }
                    rsp = kLines;
                } else {
                    // Any other function gets no reply, and the loop reads the next frame.
                    continue;
                }
                WupPacket reply = new WupPacket();
                // The reply echoes the request id, servant and function name so it can be matched
                // to its call, with result code 0 in its status.
                reply.iRequestId = request.iRequestId;
                reply.sServantName = request.sServantName;
                reply.sFuncName = request.sFuncName;
                reply.status = new HashMap<>();
                reply.status.put(WupPacket.STATUS_RESULT_CODE, "0");
                reply.put("", 0);
                reply.put("rsp", rsp);
                // Each reply is flushed at once, so it is sent before the next frame is read.
                out.write(reply.encodeFrame());
                out.flush();
            }
        } catch (Exception closed) {
            // the client closed the connection
        }
    }
}
