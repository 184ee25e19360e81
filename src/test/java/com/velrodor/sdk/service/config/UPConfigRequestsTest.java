package com.velrodor.sdk.service.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.DataCenter.OtherInfo;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;
import com.velrodor.taf.protocol.DataCenter.OtherInfoRsp;
import com.velrodor.taf.wup.WupPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A remote config file as AppInitService asks for it: UPConfigRequests -> ConfigManager -> the
 * configProxy getOtherInfo TafCall -> the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UPConfigRequestsTest {

    @Test
    public void rawConfigComesFromTheConfigProxy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            OtherInfoReq req = request.get("req", new OtherInfoReq());
            OtherInfoRsp rsp = new OtherInfoRsp();
            rsp.otherInfo = new OtherInfo();
            rsp.otherInfo.sOtherCode = req.sOtherCode;
            rsp.otherInfo.sContent = "{\"L2StrictMode\":false}";
            reply.put("rsp", rsp);
        });
        server.useFor(context);
        try {
            AtomicReference<UPConfigRawConfigInfo> result = new AtomicReference<>();
            UPConfigRequests.requestConfig(context, "Test_Config", "", (code, errorCode, info) -> {
                if (code == 0) {
                    result.set(info);
                }
            });
            for (int i = 0; i < 200 && result.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("{\"L2StrictMode\":false}", result.get().content);
            WupPacket request;
            do {
                request = server.requests.poll(5, TimeUnit.SECONDS);
            } while (!"getOtherInfo".equals(request.sFuncName));
            assertEquals("configProxy", request.sServantName);
            assertEquals("Test_Config", request.get("req", new OtherInfoReq()).sOtherCode);
        } finally {
            server.stop(context);
        }
    }
}
