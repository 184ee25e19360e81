/*
 * Runs an AnnouncementManager call for servant cm_as against a loopback WupTestServer whose
 * replier reads the request under "stdReq" and answers one announcement, titled "for " plus the
 * request's xua, under "rsp". setUp must build the server before useFor points TAFCache's default
 * address at its port. tearDown clears that address and stops the server, so the next test's
 * application does not inherit it. Each test checks one outcome of execute: a decoded success, a
 * failure or compressed result code that still carries the packet, and a connection error.
 */
package com.velrodor.taf.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.WupTestServer;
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

/**
 * A TAF call of the tree sent over HTTP to a loopback server, found through the WUP address
 * setting (TAFCache's type-1 address).
 */
@RunWith(RobolectricTestRunner.class)
public class TafCallTest {
    private WupTestServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The replier runs on the server's thread for every request. With xua "SN=test" it
        // produces a single AnnouncementData titled "for SN=test".
        server = new WupTestServer((request, reply) -> {
            HAnnouncementReq req = request.get("stdReq", new HAnnouncementReq());
            reply.put("", 0);
            AnnouncementData data = new AnnouncementData();
            data.sTitle = "for " + req.xua;
            reply.put("rsp", new AnnouncementRsp(0, new AnnouncementData[]{data}));
        });
        context = RuntimeEnvironment.getApplication();
        // useFor restarts the static cache before setting the address, so the address is bound to
        // this test's application.
        server.useFor(context);
    }

    @After
    public void tearDown() {
        server.stop(context);
    }

    /**
     * Every test goes through this helper, so each call uses the same servant name and request
     * type. Only the xua differs between calls.
     */
    private TafResponse<AnnouncementManager.AnnouncementResult> call(String xua) {
        return new AnnouncementManager(context, "cm_as").createRequest(new HAnnouncementReq(xua)).execute();
    }

    @Test
    public void callReachesServantAndDecodesReply() {
        TafResponse<AnnouncementManager.AnnouncementResult> response = call("SN=test");

        assertTrue(String.valueOf(response.error), response.isSuccess());
        assertEquals("for SN=test", response.result.announcementRsp.vAnnouncementData[0].sTitle);
        WupPacket request = server.requests.poll();
        assertEquals("cm_as", request.sServantName);
        assertEquals("getAnnouncement", request.sFuncName);
        // The XUA in the packet context must be the login info TAFCache holds for this
        // application.
        assertEquals(TAFCache.getLoginInfo(context), request.context.get(TafCall.CONTEXT_XUA));
    }

    @Test
    public void serverFailureAndCompressedReplyAreNotSuccess() {
        // resultCode is volatile and read once per request on the server thread. Setting it here
        // changes only the replies that follow.
        server.resultCode = "-5";
        TafResponse<AnnouncementManager.AnnouncementResult> failed = call("x");
        assertFalse(failed.isSuccess());
        assertNotNull(failed.packet);

        // 103: the body is compressed; the packet is handed back for the caller to unpack and
        // decode again, as HttpRequestExecutor does.
        server.resultCode = "103";
        TafResponse<AnnouncementManager.AnnouncementResult> compressed = call("x");
        assertFalse(compressed.isSuccess());
        assertEquals(103, compressed.packet.getResultCode());
        compressed.packet.setData(compressed.packet.getData());
        // decode is handed the returned packet directly, so createRequest gets null instead of a
        // request body.
        assertEquals("for x", new AnnouncementManager(context, "cm_as").createRequest(null)
                .decode(compressed.packet).announcementRsp.vAnnouncementData[0].sTitle);
    }

    @Test
    public void unreachableAddressIsAnError() {
        // Port 1 on loopback is used so the call fails before any reply arrives. The response then
        // holds an error.
        TAFCache.setDefaultAddress(context, "http://127.0.0.1:1/");
        TafResponse<AnnouncementManager.AnnouncementResult> response = call("x");
        assertFalse(response.isSuccess());
        assertNotNull(response.error);
    }
}
