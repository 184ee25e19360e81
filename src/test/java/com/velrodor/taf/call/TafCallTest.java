package com.velrodor.taf.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementManager;
import com.velrodor.taf.protocol.CenterManager.AnnouncementRsp;
import com.velrodor.taf.protocol.CenterManager.HAnnouncementReq;
import com.velrodor.taf.wup.WupPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A TAF call of the tree sent over HTTP to a loopback server, found through the WUP address
 * setting (TAFCache's type-1 address).
 */
@RunWith(RobolectricTestRunner.class)
public class TafCallTest {
    private HttpServer server;
    private final AtomicReference<WupPacket> received = new AtomicReference<>();
    private volatile String resultCode = "0";
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            WupPacket request = new WupPacket();
            request.decodeFrame(readAll(exchange.getRequestBody()));
            received.set(request);
            HAnnouncementReq req = request.get("stdReq", new HAnnouncementReq());

            WupPacket reply = new WupPacket();
            reply.iRequestId = request.iRequestId;
            reply.status = new HashMap<>();
            reply.status.put(WupPacket.STATUS_RESULT_CODE, resultCode);
            reply.put("", 0);
            AnnouncementData data = new AnnouncementData();
            data.sTitle = "for " + req.xua;
            reply.put("rsp", new AnnouncementRsp(0, new AnnouncementData[]{data}));
            byte[] body = reply.encodeFrame();
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        TAFCache.setDefaultAddress(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        TAFCache.setDefaultAddress(context, "");
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void callReachesServantAndDecodesReply() {
        TafResponse<AnnouncementManager.AnnouncementResult> response = new AnnouncementManager(context, "cm_as")
                .createRequest(new HAnnouncementReq("SN=test")).execute();

        assertTrue(String.valueOf(response.error), response.isSuccess());
        assertEquals("for SN=test", response.result.announcementRsp.vAnnouncementData[0].sTitle);
        WupPacket request = received.get();
        assertEquals("cm_as", request.sServantName);
        assertEquals("getAnnouncement", request.sFuncName);
        assertEquals(TAFCache.getLoginInfo(context), request.context.get(TafCall.CONTEXT_XUA));
    }

    @Test
    public void serverFailureAndCompressedReplyAreNotSuccess() {
        resultCode = "-5";
        TafResponse<AnnouncementManager.AnnouncementResult> failed = new AnnouncementManager(context, "cm_as")
                .createRequest(new HAnnouncementReq("x")).execute();
        assertFalse(failed.isSuccess());
        assertNotNull(failed.packet);

        // 103: the body is compressed; the packet is handed back for the caller to unpack.
        resultCode = "103";
        TafResponse<AnnouncementManager.AnnouncementResult> compressed = new AnnouncementManager(context, "cm_as")
                .createRequest(new HAnnouncementReq("x")).execute();
        assertFalse(compressed.isSuccess());
        assertEquals(103, compressed.packet.getResultCode());
        byte[] body = compressed.packet.getData();
        compressed.packet.setData(body);
        assertEquals("for x", new AnnouncementManager(context, "cm_as").createRequest(null)
                .decode(compressed.packet).announcementRsp.vAnnouncementData[0].sTitle);
    }

    @Test
    public void unreachableAddressIsAnError() {
        server.stop(0);
        TafResponse<AnnouncementManager.AnnouncementResult> response = new AnnouncementManager(context, "cm_as")
                .createRequest(new HAnnouncementReq("x")).execute();
        assertFalse(response.isSuccess());
        assertNotNull(response.error);
    }
}
