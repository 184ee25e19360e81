/*
 * Exercises UPHybridFragment's JavaScript bridge and page handling in Robolectric, with a fresh
 * fragment committed into a plain FragmentActivity before each test. Calls arrive either through
 * the bridge object registered on the WebView under BRIDGE_NAME, or through execute directly. Each
 * answer is read back as the last JavaScript the shadow WebView evaluated. Other cases drive the
 * WebViewClient callbacks by hand to follow the load state, and check URL overriding and the
 * routing of activity results to plugins.
 */
package com.velrodor.sdk.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.webview.handler.FontPlugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The H5 bridge: a page call reaches its plugin by name and the answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class UPHybridFragmentTest {
    private FragmentActivity activity;
    private UPHybridFragment fragment;

    @Before
    public void setUp() {
        // commitNow makes the fragment's view, and with it the WebView returned by getEngine,
        // exist before any test runs.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new UPHybridFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Only the latest evaluated script is returned, so each check must come before another call
     * replaces it.
     */
    private String lastJs() {
        return shadowOf(fragment.getEngine()).getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallRunsThePluginAndRepliesToItsCallback() throws Exception {
        fragment.addPlugin(new FontPlugin());
        // The bridge is fetched the way a page reaches it, from the interface registered on the
        // WebView. Its exec is then invoked reflectively with plugin, action, callback id and JSON
        // args.
        Object bridge = shadowOf(fragment.getEngine()).getJavascriptInterface(UPHybridFragment.BRIDGE_NAME);
        Method exec = bridge.getClass().getDeclaredMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        exec.invoke(bridge, "Font", "getFontScale", "c2", "{}");
        // Idling the main looper runs anything exec posted to the main thread before the reply is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply calls UPHybridCallback with the callback id and a result object. Only its
        // opening ret field is matched, because the value depends on the font scale.
        assertTrue(lastJs(), lastJs().contains("UPHybridCallback(\"c2\",{\"ret\":1"));
    }

    @Test
    public void unknownPluginActionOrBadArgsReplyAnError() {
        fragment.addPlugin(new FontPlugin());
        // Each of these failures returns false and still answers the callback, with a null result
        // and the error text third. The three cases are an unknown plugin, an unknown action on a
        // known plugin, and args that are not valid JSON.
        assertFalse(fragment.execute("Nope", "x", "c3", null));
        assertTrue(lastJs(), lastJs().contains("(\"c3\",null,\"unsupported: Nope.x\")"));
        assertFalse(fragment.execute("Font", "zzz", "c4", "{}"));
        assertTrue(lastJs(), lastJs().contains("(\"c4\",null,\"unsupported: Font.zzz\")"));
        // For bad JSON only the start of the error is matched, since the rest of its text comes
        // from the JSON parser.
        assertFalse(fragment.execute("Font", "getFontScale", "c5", "{bad"));
        assertTrue(lastJs(), lastJs().contains("(\"c5\",null,\""));
    }

    @Test
    public void userPluginHandsOverTheUserAndAsksForLogin() {
        final boolean[] asked = {false};
        fragment.setUserCallback(() -> asked[0] = true);
        // The User plugin answers without being added, and with no user set getUser replies with
        // ret as an empty string.
        fragment.execute("User", "getUser", "u1", null);
        assertTrue(lastJs(), lastJs().contains("(\"u1\",{\"ret\":\"\""));
        // Once a user is set, getUser's reply carries that user's fields, the token among them.
        fragment.setUser(new UPHybridUser("", "tok", "138", "1", "skp", "id", "", "", "nick", "", "acc", "", "", true));
        fragment.execute("User", "getUser", "u2", null);
        assertTrue(lastJs(), lastJs().contains("\"token\":\"tok\""));
        // User.login must reach the hook given to setUserCallback.
        fragment.execute("User", "login", "u3", null);
        assertTrue(asked[0]);
    }

    @Test
    public void activityResultGoesOnceToThePluginThatAskedForIt() {
        fragment.addPlugin(new HybridPlugin("Pick") {
            @Override
            public boolean handle(String callbackId, String action, JSONObject args) {
                // Records this callback id against request code 7, which is how the later result
                // finds this plugin and callback.
                startActivityForResult(callbackId, new Intent(Intent.ACTION_PICK), 7);
                return true;
            }

            @Override
            public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
                reply(callbackId, new JSONObject().put("res", resultCode));
            }
        });
        fragment.execute("Pick", "go", "p1", null);
        // RESULT_OK is -1, hence res -1 in the reply.
        fragment.onActivityResult(7, Activity.RESULT_OK, null);
        String js = lastJs();
        assertTrue(js, js.contains("(\"p1\",{\"res\":-1},null)"));
        // A second result with the same code is dropped, so no new script is evaluated and the
        // last one is unchanged.
        fragment.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals(js, lastJs());
    }

    @Test
    public void webLinksStayInThePageOtherLinksAreHandedOn() {
        // Web links return false, so the WebView loads them itself. A custom scheme returns true
        // and is started as an activity with the URL as its data.
        assertFalse(fragment.shouldOverrideUrl("https://page.example/a"));
        assertTrue(fragment.shouldOverrideUrl("velrodor://chatroom/detail"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("velrodor://chatroom/detail"), started.getData());
    }

    @Test
    public void loadStateFollowsThePageAndAFailedPageStaysFailed() {
        WebView web = fragment.getEngine();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The state starts at NONE, moves to LOADING on loadUrl or reload, and moves to FINISHED
        // on onPageFinished.
        assertEquals(UPHybridFragment.LOAD_STATE_NONE, fragment.getLoadState());
        fragment.loadUrl("https://page.example/a");
        assertEquals(UPHybridFragment.LOAD_STATE_LOADING, fragment.getLoadState());
        client.onPageFinished(web, "https://page.example/a");
        assertEquals(UPHybridFragment.LOAD_STATE_FINISHED, fragment.getLoadState());

        fragment.reload();
        assertEquals(UPHybridFragment.LOAD_STATE_LOADING, fragment.getLoadState());
        // The request reports the main frame, which is the case where the page itself failed to
        // load.
        WebResourceRequest mainFrame = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://page.example/a"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        client.onReceivedError(web, mainFrame, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
        // WebView calls onPageFinished after an error as well. The state has to stay FAILED rather
        // than move to FINISHED.
        client.onPageFinished(web, "https://page.example/a");
        assertEquals(UPHybridFragment.LOAD_STATE_FAILED, fragment.getLoadState());
    }

    @Test
    public void aPageThatStartsAfterAFailedOneFinishes() {
        WebView web = fragment.getEngine();
        WebViewClient client = shadowOf(web).getWebViewClient();
        fragment.loadUrl("https://page.example/a");
        client.onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://page.example/a"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
        assertEquals(UPHybridFragment.LOAD_STATE_FAILED, fragment.getLoadState());
        // Back in the page's history, or a link followed inside it: no reload() comes first.
        client.onPageStarted(web, "https://page.example/b", null);
        client.onPageFinished(web, "https://page.example/b");
        assertEquals(UPHybridFragment.LOAD_STATE_FINISHED, fragment.getLoadState());
    }
}
