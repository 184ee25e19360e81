package com.velrodor.taf.protocol.HQSys;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.velrodor.sdk.market.internal.MarketConfig;
import com.velrodor.sdk.market.internal.service.ServerAddressService;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.HQSyss.HCommInfoReq;
import com.velrodor.taf.protocol.HQSyss.HCommInfoRsp;
import com.velrodor.taf.wup.WupPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The quote config servant's getCommInfo, as the market address service asks for the app config:
 * the request and reply go under the keys CommInfoApi uses for the same function.
 */
@RunWith(RobolectricTestRunner.class)
public class HQSysClientTest {

    @Test
    public void appConfigComesFromGetCommInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            Map<String, String> comm = new HashMap<>();
            comm.put("newTBStock", "830001");
            HCommInfoRsp rsp = new HCommInfoRsp();
            rsp.mapCommInfo = new HashMap<>();
            rsp.mapCommInfo.put("comm", comm);
            reply.put("", 0);
            reply.put("stRsp", rsp);
        });
        server.useFor(context);
        HandlerThread thread = new HandlerThread("address");
        thread.start();
        try {
            ServerAddressService service = new ServerAddressService(context, thread.getLooper());
            // The address check it posts afterwards has no looper left to run on.
            thread.quit();
            service.handleMessage(Message.obtain(null, 4));

            // The app's own start sends other calls to the same server.
            WupPacket request;
            do {
                request = server.requests.poll();
            } while (!"getCommInfo".equals(request.sFuncName));
            assertEquals("hq_config", request.sServantName);
            assertEquals("app", request.get("stReq", new HCommInfoReq()).sKey);
            assertEquals("830001", MarketConfig.getNewTbStock(context));
        } finally {
            thread.quit();
            server.stop(context);
        }
    }
}
