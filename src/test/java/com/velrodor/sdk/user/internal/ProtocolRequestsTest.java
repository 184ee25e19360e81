/*
 * Runs UserApi.sendSmsCode three times against one local WupTestServer whose handler decodes each
 * request and answers by mobile number. This covers a sent code, a refused one and an empty
 * number, and checks the servant and function of the request that carried the code. The server is
 * stopped in finally so it never outlives the test.
 */
package com.velrodor.sdk.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.SendByMobileReq;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.wup.WupPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SMS code that login and register start with: UserApi -> UserManager2 -> ProtocolRequests ->
 * the crm_proxy sendCode TafCall.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRequestsTest {

    @Test
    public void smsCodeIsSentToTheMobileAndItsIdComesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each reply puts 0 under the empty key and an rsp chosen by the decoded req's sMobile:
        // iRet 1 with id code-7 for 13800000000, iRet -5 for any other number.
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            SendByMobileReq req = request.get("req", new SendByMobileReq());
            // The server refuses a second code for the same number (any iRet but 0 or 1).
            reply.put("rsp", "13800000000".equals(req.sMobile)
                    ? new SendCodeRsp(1, "", "code-7") : new SendCodeRsp(-5, "too often", ""));
        });
        server.useFor(context);
        try {
            AtomicReference<ResultHolder<String>> sent = new AtomicReference<>();
            UserApi.sendSmsCode(context, "13800000000", sent::set);
            // An iRet of 1 still ends as code 0 with the sCode as data, so 1 counts as success
            // alongside 0.
            assertEquals(0, await(sent).getCode());
            assertEquals("code-7", sent.get().getData());
            WupPacket request;
            // Other calls can reach the server before sendCode, so recorded requests are drained
            // until the sendCode one, waiting up to 5 seconds for each.
            do {
                request = server.requests.poll(5, TimeUnit.SECONDS);
            } while (!"sendCode".equals(request.sFuncName));
            assertEquals("crm_proxy", request.sServantName);

            AtomicReference<ResultHolder<String>> refused = new AtomicReference<>();
            UserApi.sendSmsCode(context, "13900000000", refused::set);
            // A refusal passes the server's iRet through as the result code, and the data stays
            // null instead of the empty sCode in the reply.
            assertEquals(-5, await(refused).getCode());
            assertNull(refused.get().getData());

            // No number and no session: nothing is sent.
            AtomicReference<ResultHolder<String>> none = new AtomicReference<>();
            UserApi.sendSmsCode(context, "", none::set);
            // The empty number is turned away locally with -90004, so this result needs no reply
            // from the handler.
            assertEquals(-90004, await(none).getCode());
        } finally {
            server.stop(context);
        }
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round so that
     * callbacks posted there can run.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if no result came in time, so a caller's getCode then throws and fails the
        // test.
        return ref.get();
    }
}
