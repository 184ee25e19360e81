/*
 * Checks that the stock route built by RouterUtil resolves through the manifest to
 * MarketStockActivity, opens its pager on the page given by the current index and fills that
 * page's price from a loopback quote server. It also checks that an index past the codes finishes
 * the page, and that the title bar is laid out correctly and its back icon closes the page. Each
 * test calls startServers first: it resets the SDK singletons, opens a quote socket whose acceptor
 * thread hands each connection to serveQuotes, and points the WUP config server at that socket's
 * port. tearDown closes both servers.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.market.internal.MarketInitLifecycle;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HSimHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.wup.WupPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The stock route (velrodor://market/stock) as RouterUtil sends it, resolved through the
 * manifest to the detail pager, which opens on the page named by "current" and shows the quote
 * that the market socket hands back. The server list comes over WUP (servant hq_config) and names
 * a loopback quote server that answers the address test and getStockHq.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketStockActivityTest {
    /**
     * Every test binds the SDK and the config server to this Application, so quote traffic from
     * the activity reaches the servers below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only in startServers; tearDown dereferences both fields, so a test that skips
     * startServers fails in tearDown with a NullPointerException.
     */
    private ServerSocket quoteServer;
    private WupTestServer configServer;

    @After
    public void tearDown() throws Exception {
        // Closing the socket makes the acceptor's blocked accept throw, which ends its loop.
        quoteServer.close();
        configServer.stop(app);
    }

    @Test
    public void stockRouteOpensThePagerOnTheCurrentCodeWithItsQuote() throws Exception {
        startServers();
        // Two codes, on markets 1 and 0, with current 1, so the pager should open on page 1, which
        // holds 000001.
        RouterUtil.openStocks(app, Arrays.asList(1, 0), Arrays.asList("600000", "000001"), 1);
        // openStocks only records the started intent on the application; the test builds the
        // activity from that intent itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketStockActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(MarketIds.up_market_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View page = ((MarketStockPagerAdapter) pager.getAdapter()).getItem(1).getView();
        String header = String.valueOf(((TextView) page.findViewById(MarketIds.up_market_stock_name_code)).getText());
        assertTrue(header, header.contains("000001"));
        TextView price = page.findViewById(MarketIds.up_market_stock_now_price);
        // The quote comes back on socket threads, so each pass waits 50 ms of real time and then
        // runs a second of main-looper time. After 100 passes, about five seconds, the loop stops
        // and the assertion below reports whatever text is shown.
        for (int i = 0; i < 100 && !"12.34".contentEquals(price.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("12.34", String.valueOf(price.getText()));
    }

    /** A "current" past the codes names no stock: the route closes the page instead of opening it on none. */
    @Test
    public void stockRouteWithCurrentPastTheCodesClosesThePage() throws Exception {
        startServers();
        // With two codes the last valid index is 1, so 2 is one past the end.
        RouterUtil.openStocks(app, Arrays.asList(1, 0), Arrays.asList("600000", "000001"), 2);
        // a page finished in onCreate goes straight to onDestroy
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        assertTrue(activity.isFinishing());
    }

    /** The title bar is one row: the stock's name stands in it between the back and search icons, and a tap on the back icon closes the page. */
    @Test
    public void titleBarHoldsTheNameBetweenBackAndSearchIcons() throws Exception {
        startServers();
        MarketStockActivity activity = StandInScreens.openStock(1, "600000");
        View window = StandInScreens.layOut(activity);
        ImageView back = activity.findViewById(MarketIds.up_market_back_btn);
        ImageView search = activity.findViewById(MarketIds.up_market_search_btn);
        Rect bar = rect(activity.findViewById(MarketIds.up_market_title_bar));
        Rect name = rect(activity.findViewById(MarketIds.up_market_stock_name_code));
        // The message prints both rects on failure. The check needs both icons to have drawables,
        // the name inside the bar, and the name between the back icon's right edge and the search
        // icon's left edge.
        assertTrue(name + " in " + bar, back.getDrawable() != null && search.getDrawable() != null && bar.contains(name)
                && rect(back).right <= name.left && name.right <= rect(search).left);

        Rect tap = rect(back);
        // A down and an up at the same point 10 ms apart make a tap; idling the looper then runs
        // the click it posts.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tap.centerX(), tap.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, tap.centerX(), tap.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Window coordinates: a 48x48 view at (16, 40) gives Rect(16, 40, 64, 88), which makes rects
     * from different parents comparable.
     */
    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private void startServers() throws Exception {
        restartMarketSdk();
        // Port 0 lets the system pick a free port, the backlog is 5, and binding to loopback keeps
        // the server local.
        quoteServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = quoteServer.accept();
                    // Each connection gets its own daemon thread, so several SDK connections can
                    // be served at once without keeping the JVM alive.
                    Thread server = new Thread(() -> serveQuotes(socket));
                    server.setDaemon(true);
                    server.start();
                }
            } catch (Exception closed) {
                // tearDown closed the server
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();

        // Only getServerList is answered; any other function leaves the reply untouched.
        configServer = new WupTestServer((request, reply) -> {
            if ("getServerList".equals(request.sFuncName)) {
                HServerConfig server = new HServerConfig();
                server.sIP = "127.0.0.1";
                // The port is read from the already bound socket, so this server list can only be
                // built after the quote socket is opened.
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
     * The market SDK keeps process-wide singletons bound to the first Application it sees; each
     * test has a new one, so they start again here as they do when the app starts, and the app's
     * own init (AppInitService) registers the SDK with this Application.
     */
    private void restartMarketSdk() throws ReflectiveOperationException {
        // Setting each class's static instance to null makes the next access build a new singleton
        // bound to this test's Application.
        for (Class<?> c : new Class<?>[]{AddressLookup.class, MarketInitLifecycle.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        MarketFacade.initCache(app, "");
    }

    /** Answers the address test and each getStockHq with a quote of 12.34 per code asked for. */
    private static void serveQuotes(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                // Each frame begins with a big-endian int length that counts its own four bytes.
                // For a length of 40, the loop reads 36 more bytes into frame[4..39] and writes
                // the length back into frame[0..3], so decodeFrame gets the whole frame.
                int length = in.readInt();
                byte[] frame = new byte[length];
                ByteBuffer.wrap(frame).putInt(length);
                in.readFully(frame, 4, length - 4);
                WupPacket request = new WupPacket();
                request.decodeFrame(frame);
                Object rsp;
                // The address test is answered with one of 100 connections in use.
                if ("getServerInfo".equals(request.sFuncName)) {
                    HServerInfoRsp info = new HServerInfoRsp();
                    info.iMaxConnNum = 100;
                    info.iConnNum = 1;
                    rsp = info;
                } else if ("getStockHq".equals(request.sFuncName)) {
                    // vMarket is read at the same index as vCode, so the request must carry one
                    // market per code.
                    HStockHqReq req = request.get("req", new HStockHqReq());
                    HStockHqRsp quotes = new HStockHqRsp();
                    quotes.vStockHq = new HStockHq[req.vCode.length];
                    for (int i = 0; i < req.vCode.length; i++) {
                        HStockHq hq = new HStockHq();
                        hq.shtSetcode = (short) req.vMarket[i];
                        hq.sCode = req.vCode[i];
                        // Precision 2 with a now price of 12.34 is what the first test waits to
                        // see as "12.34".
                        hq.shtPrecise = 2;
                        hq.stSimHq = new HSimHq();
                        hq.stSimHq.fNowPrice = 12.34;
                        quotes.vStockHq[i] = hq;
                    }
                    rsp = quotes;
                } else {
                    // An unknown function gets no reply; the loop goes on to read the next frame.
                    continue;
                }
                WupPacket reply = new WupPacket();
                // The request id, servant and function are echoed so the client can match this
                // reply to its request.
                reply.iRequestId = request.iRequestId;
                reply.sServantName = request.sServantName;
                reply.sFuncName = request.sFuncName;
                reply.status = new HashMap<>();
                reply.status.put(WupPacket.STATUS_RESULT_CODE, "0");
                reply.put("", 0);
                reply.put("rsp", rsp);
                out.write(reply.encodeFrame());
                out.flush();
            }
        } catch (Exception closed) {
            // the client closed the connection
        }
    }
}
