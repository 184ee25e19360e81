/*
 * Opens a served article page through UrlOpener, builds the web-view screen from the intent that
 * was started, and calls the JavaScript bridge's exec method directly by reflection, as the page's
 * script would. It makes one payment call per provider on the same bridge. Each call carries a
 * callback id, "wx" or "ali", and awaitReply waits until the web view has evaluated a callback
 * script naming that id, then parses the JSON argument out of it. Replies are read from the last
 * evaluated script only, so the second wait passes only once the "ali" callback has replaced the
 * "wx" one.
 */
package com.velrodor.common.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velrodor.StandInScreens;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.webview.UPWebViewActivity;
import com.velrodor.sdk.hybrid.UPHybridFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import standin.StandIns;

/**
 * A served page pays an order through the bridge's Pay plugin and is told how it ended: WeChat,
 * not on this device, takes no request; Alipay's SDK answers the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {

    @Test
    public void pageIsToldThePaymentDidNotGoThrough() throws Exception {
        StandIns.startAll();
        UrlOpener.open(RuntimeEnvironment.getApplication(), StandIns.httpBase() + "/files/article.html");
        // UrlOpener only starts an activity, so the test takes that intent from the shadow
        // application and builds the screen from it with whatever extras the opener put in.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UPWebViewActivity h5 = Robolectric.buildActivity(UPWebViewActivity.class, opened).setup().get();
        WebView web = StandInScreens.first(StandInScreens.layOut(h5), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface(UPHybridFragment.BRIDGE_NAME);
        // exec is looked up on the bridge's concrete class by its four String parameters and made
        // accessible, so invoke works even when the method or its class is not public.
        Method exec = bridge.getClass().getDeclaredMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);

        JSONObject wxOrder = new JSONObject().put("appid", "wx0a1b2c3d").put("partnerid", "1900000109")
                .put("prepayid", "wx2014102720093955").put("package", "Sign=WXPay").put("noncestr", "5K8264ILTKCH16CQ")
                .put("timestamp", "1412000000").put("sign", "C380BEC2BFD727A4");
        // The third argument, "wx", is the id that awaitReply looks for in the callback; payData
        // carries the order as a JSON string, not a nested object.
        exec.invoke(bridge, "Pay", "pay", "wx", new JSONObject().put("type", 1).put("payData", wxOrder.toString()).toString());
        JSONObject wx = awaitReply(web, "wx");
        assertEquals(-1, wx.getInt("ret"));
        assertEquals("", wx.getString("msg"));
        assertFalse(wx.has("originResponse"));

        String aliOrder = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=%7B%22out_trade_no%22%3A%22T1001%22%7D&sign=abc";
        exec.invoke(bridge, "Pay", "pay", "ali", new JSONObject().put("type", 2).put("payData", aliOrder).toString());
        JSONObject ali = awaitReply(web, "ali");
        assertEquals(-1, ali.getInt("ret"));
        // originResponse is itself a JSON string, so it is parsed a second time to read
        // resultStatus.
        assertEquals("4000", new JSONObject(ali.getString("originResponse")).getString("resultStatus"));
    }

    /** The data the page's callback got for its call, once the bridge has answered it. */
    private static JSONObject awaitReply(WebView web, String callbackId) throws Exception {
        // JSONObject.quote adds the quotes, so "wx" gives the prefix UPHybridCallback("wx", and an
        // id that is a prefix of another cannot match it.
        String call = "UPHybridCallback(" + JSONObject.quote(callbackId) + ",";
        // String.valueOf turns a null script, before anything was evaluated, into "null", so
        // contains does not throw while waiting.
        StandInScreens.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(call));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Cuts from just after the prefix to the last "},null)" plus one, keeping the closing
        // brace: UPHybridCallback("wx",{"ret":-1,"msg":""},null) yields {"ret":-1,"msg":""}.
        return new JSONObject(js.substring(js.indexOf(call) + call.length(), js.lastIndexOf("},null)") + 1));
    }
}
