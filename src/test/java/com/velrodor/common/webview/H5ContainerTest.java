package com.velrodor.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.velrodor.StandInScreens;
import com.velrodor.common.UrlOpener;
import com.velrodor.sdk.hybrid.UPHybridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import standin.StandIns;

/** A served article link opens in the H5 container, and the page's bridge call to TAFInfo is answered. */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    @Test
    public void servedPageOpensAndItsBridgeAnswers() throws Exception {
        StandIns.startAll();
        String page = StandIns.httpBase() + "/files/article.html";
        UrlOpener.open(RuntimeEnvironment.getApplication(), page);
        // UrlOpener starts an activity instead of returning one, so the intent is taken from the
        // application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UPWebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);

        UPWebViewActivity h5 = Robolectric.buildActivity(UPWebViewActivity.class, opened).setup().get();
        // Idling lets the container attach its page and load the address.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = StandInScreens.first(h5.getWindow().getDecorView(), WebView.class);
        // Only the paths are compared, so any query the container adds to the address does not
        // matter.
        assertEquals(Uri.parse(page).getPath(), Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());

        Object bridge = shadowOf(web).getJavascriptInterface(UPHybridFragment.BRIDGE_NAME);
        // exec is fetched with getDeclaredMethod and made accessible, so the call works even if
        // the method is not public.
        Method exec = bridge.getClass().getDeclaredMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        // The four arguments are the module, the method, the callback id and a JSON parameter
        // object.
        exec.invoke(bridge, "TAFInfo", "getTAFInfo", "t1", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The reply must invoke UPHybridCallback with id "t1" and an object as its data.
        assertTrue(js, js.contains("UPHybridCallback(\"t1\",{"));
    }
}
