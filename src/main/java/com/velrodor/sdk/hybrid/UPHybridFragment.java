/*
 * Hosts a web page in a WebView built in code, under a small title bar and a thin progress bar,
 * and links the page's JavaScript to Java plugins. A page call reaches Bridge.exec on a WebView
 * thread and is posted to the main thread. There execute sends it to the built-in "User" handling
 * or to the plugin registered under that name. Answers go back through sendResult as a JavaScript
 * call that evaluate runs on the main thread. WebViewClient callbacks drive the load state, the
 * error view and the progress indicators. Plugins and the WebView exist only between onCreateView
 * and onDestroyView.
 */
package com.velrodor.sdk.hybrid;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.sdk.hybrid.engine.client.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView page host with the JavaScript bridge. The page calls
 * {@code UPHybrid.exec(plugin, action, callbackId, argsJson)}; the named plugin answers through
 * {@code window.UPHybridCallback(callbackId, data, error)}. The built-in plugin "User" hands the
 * page the current user ("getUser") and asks the UserCallback for a login ("login").
 */
public class UPHybridFragment extends Fragment {
    /**
     * The page sees the Bridge object under this name, and sendResult calls the function named in
     * CALLBACK_FUNCTION.
     */
    public static final String BRIDGE_NAME = "UPHybrid";
    public static final String CALLBACK_FUNCTION = "UPHybridCallback";
    /**
     * The debug flag is kept in private SharedPreferences, so it outlasts the process and is read
     * again each time a view is created.
     */
    private static final String PREF_NAME = "up_hybrid";
    private static final String KEY_DEBUG = "debug";

    /** Load states of the page: nothing asked yet, loading, shown, failed. */
    public static final int LOAD_STATE_NONE = 0;
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_FINISHED = 2;
    public static final int LOAD_STATE_FAILED = 3;

    /**
     * This value is shared by every instance and is read only when onCreateView builds a WebView,
     * so it must be set before the view is created to take effect.
     */
    private static String sUserAgentSuffix = "";

    /**
     * Plugins are keyed by getName(). Adding a second plugin with the same name replaces the
     * earlier map entry.
     */
    private final Map<String, HybridPlugin> mPlugins = new HashMap<>();
    /**
     * Keyed by requestCode, so only one plugin activity at a time can wait on a given code.
     */
    private final SparseArray<PendingResult> mPendingResults = new SparseArray<>();
    /**
     * Carries bridge calls and JavaScript evaluation onto the main thread. onDestroyView clears it
     * so that nothing queued runs after the WebView is gone.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private WebView mWebView;
    private LinearLayout mHeader;
    private TextView mTitleView;
    private ProgressBar mProgressBar;
    private ProgressBar mLoadingView;
    private FrameLayout mContentView;
    private View mErrorView;
    private UserCallback mUserCallback;
    private UPHybridUser mUser;
    private boolean mIgnoreSSLError;
    /**
     * Set by a main-frame load error, this flag stops onPageFinished from marking the page
     * finished.
     */
    private boolean mLoadError;
    private int mLoadState = LOAD_STATE_NONE;
    private int mProgressType = 1;
    private int mThemeType;
    /**
     * Holds a URL given to loadUrl while no WebView exists. Only the latest one is kept.
     */
    private String mPendingUrl;

    /**
     * The user side of the page: login requests go here.
     */
    public interface UserCallback {
        void gotoUserLogin();
    }

    public static boolean isDebug(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DEBUG, false);
    }

    public static void setDebug(Context context, boolean debug) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_DEBUG, debug).apply();
        // WebView.setWebContentsDebuggingEnabled is static, so the flag applies to every WebView
        // in the process, not just this fragment.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * Appended to every page's user agent: version, channel and login info.
     */
    public static void setUserAgentVersionAndChannel(Context context, String version, String channel, String loginInfo) {
        // The leading space separates the suffix from the default user agent. For version "X", a
        // null channel and empty loginInfo, the suffix is " UPHybrid/X channel/".
        sUserAgentSuffix = " UPHybrid/" + version + " channel/" + (channel == null ? "" : channel)
                + (TextUtils.isEmpty(loginInfo) ? "" : " login/" + loginInfo);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels. At density 2.0 this gives 24 px of padding on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first steps back in the page history. The activity is finished
                // only when there is no history left.
                if (!onBackPressed() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mHeader.addView(back);
        // A width of 0 with weight 1 gives the title all the width left after the back arrow.
        mHeader.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 100 matches the 0 to 100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * context.getResources().getDisplayMetrics().density)));

        mContentView = new FrameLayout(context);
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + sUserAgentSuffix);
        // Only methods marked @JavascriptInterface on Bridge are reachable from the page, as
        // window.UPHybrid.
        mWebView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        mWebView.setWebViewClient(new HybridWebViewClient());
        mWebView.setWebChromeClient(new HybridChromeClient());
        // Downloads are not fetched here. onDownloadUrl by default hands the URL to an ACTION_VIEW
        // intent.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadUrl(url, userAgent, mimeType));
        WebView.setWebContentsDebuggingEnabled(isDebug(context));
        mContentView.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The spinner stays hidden until onPageStarted shows it for progress type 2.
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(View.GONE);
        mContentView.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Height 0 with weight 1 lets the page fill all the height below the header and progress
        // bar.
        root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook runs before any pending URL loads, so plugins and settings added there
        // are ready for the first page.
        onUPHybridFragmentCreated();
        if (mPendingUrl != null) {
            String url = mPendingUrl;
            // The field is cleared before loading, so a later view recreation does not load the
            // same URL again.
            mPendingUrl = null;
            loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Each plugin's onDestroy runs before the map is cleared, and plugins must be added again
        // for a new view.
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onDestroy();
        }
        mPlugins.clear();
        mMainHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
            // With the field null, evaluate does nothing and loadUrl goes back to storing the URL
            // in mPendingUrl.
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Called once the views exist: add plugins and settings here.
     */
    public void onUPHybridFragmentCreated() {
    }

    /**
     * A non-web link the page opened.
     */
    public void onUPHybridFragmentOpenUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on this device handles the link
        }
    }

    public void onPageLoadFinished() {
        mProgressBar.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        // An empty page title keeps the title already shown, which onReceivedTitle may have set.
        if (!TextUtils.isEmpty(mWebView.getTitle())) {
            mTitleView.setText(mWebView.getTitle());
        }
        // The user and theme globals are written again after each finished load, because a new
        // document starts without them.
        injectUser();
    }

    /**
     * Returns true when the page consumed the back press (went back in its history).
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void onDownloadUrl(String url, String userAgent, String mimeType) {
        onUPHybridFragmentOpenUrl(url);
    }

    /**
     * Returns true when the alert was shown by the app; false lets the WebView show its own.
     */
    public boolean onJsAlert(String url, String message, JsResult result) {
        return false;
    }

    /**
     * Lets the app answer a page request itself; null loads it from the network.
     */
    public UPHybridWebResponse shouldInterceptRequest(String packageName, String presentVersion, Map<String, String> headerMap) {
        return null;
    }

    /**
     * Returns true when the app handled the link: web links stay in the page, others go to
     * onUPHybridFragmentOpenUrl.
     */
    public boolean shouldOverrideUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        onUPHybridFragmentOpenUrl(url);
        return true;
    }

    /**
     * The view shown instead of the page when it fails to load; null shows none.
     */
    protected View getErrorView(int type) {
        // showError calls this once, with type 0, and keeps the result.
        return null;
    }

    /** One of the LOAD_STATE_ values. */
    public int getLoadState() {
        return mLoadState;
    }

    public WebView getEngine() {
        return mWebView;
    }

    public void addPlugin(HybridPlugin plugin) {
        mPlugins.put(plugin.getName(), plugin);
        // attach reads getActivity() for the plugin's context and runs its onCreate at once.
        // Plugins added before the fragment is attached get a null context.
        plugin.attach(this);
    }

    public void setUserCallback(UserCallback callback) {
        mUserCallback = callback;
    }

    public void setUser(UPHybridUser user) {
        mUser = user;
        // Updates the current page right away. Without a WebView, evaluate drops the script and
        // the next finished load writes the user.
        injectUser();
    }

    public UPHybridUser getUser() {
        return mUser;
    }

    public void loadUrl(String url) {
        if (mWebView == null) {
            mPendingUrl = url;
            return;
        }
        // A fresh load clears any earlier failure before the WebViewClient callbacks report again.
        mLoadError = false;
        mLoadState = LOAD_STATE_LOADING;
        mWebView.loadUrl(url);
    }

    /**
     * Unlike loadUrl, this uses mWebView directly, so it is only valid while the view exists.
     */
    public void reload() {
        mLoadError = false;
        mLoadState = LOAD_STATE_LOADING;
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.VISIBLE);
        mWebView.reload();
    }

    /**
     * This and the setters below that touch views assume onCreateView has already run.
     */
    public void hideHeader(boolean hide) {
        mHeader.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setIgnoreSSLError(boolean ignore) {
        mIgnoreSSLError = ignore;
    }

    /**
     * 1: a thin bar under the title while loading; 2: a spinner over the page.
     */
    public void setProgressType(int type) {
        mProgressType = type;
    }

    /**
     * 1 dark, 2 light: given to the page with the user.
     */
    public void setThemeType(int type) {
        mThemeType = type;
    }

    public void setTitleColor(int color) {
        mHeader.setBackgroundColor(color);
    }

    public void setProgressDrawable(Drawable drawable) {
        // A null drawable is ignored and the current one is kept.
        if (drawable != null) {
            mProgressBar.setProgressDrawable(drawable);
        }
    }

    public void setBackgroundColor(int color) {
        mContentView.setBackgroundColor(color);
        mWebView.setBackgroundColor(color);
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        mWebView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Runs one bridge call: the named plugin's action, or the built-in "User" plugin. Returns
     * false when no plugin knows it, and the page then gets an error reply.
     */
    public boolean execute(String pluginName, String action, String callbackId, String argsJson) {
        try {
            // Null or empty args become an empty object. Malformed JSON throws, and the page gets
            // the parser's message as its error.
            JSONObject args = TextUtils.isEmpty(argsJson) ? new JSONObject() : new JSONObject(argsJson);
            // "User" is checked before the map, so a plugin registered under that name is never
            // reached.
            if (TextUtils.equals(pluginName, "User")) {
                return handleUser(callbackId, action);
            }
            HybridPlugin plugin = mPlugins.get(pluginName);
            // A plugin that returns false for an action falls through to the error reply. For
            // exec("Share","open","cb1","") with no Share plugin, the page gets the error
            // "unsupported: Share.open".
            if (plugin != null && plugin.handle(callbackId, action, args)) {
                return true;
            }
            sendResult(callbackId, null, "unsupported: " + pluginName + "." + action);
        } catch (JSONException e) {
            sendResult(callbackId, null, e.getMessage());
        }
        return false;
    }

    private boolean handleUser(String callbackId, String action) throws JSONException {
        if (TextUtils.equals(action, "getUser")) {
            JSONObject obj = new JSONObject();
            // ret is the user's JSON, or an empty string when no user is set. themeType is 0 until
            // setThemeType is called.
            obj.put("ret", mUser != null ? mUser.toJson() : "");
            obj.put("themeType", mThemeType);
            sendResult(callbackId, obj, null);
            return true;
        } else if (TextUtils.equals(action, "login")) {
            // Login answers nothing to callbackId. The page learns the result only when setUser
            // writes window.UPHybridUser again.
            if (mUserCallback != null) {
                mUserCallback.gotoUserLogin();
            }
            return true;
        }
        // Unknown User actions get one error reply here, and execute returns this false without
        // sending a second one.
        sendResult(callbackId, null, "unsupported: User." + action);
        return false;
    }

    /**
     * Answers the page's call callbackId with data, or with an error message.
     */
    void sendResult(String callbackId, JSONObject data, String error) {
        // A call without a callback id gets no reply at all, not even an error.
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        // The guard window.X&&window.X(...) avoids a script error on pages that define no
        // callback. For "cb1", data {"a":1} and no error this builds
        // window.UPHybridCallback&&window.UPHybridCallback("cb1",{"a":1},null).
        final String js = "window." + CALLBACK_FUNCTION + "&&window." + CALLBACK_FUNCTION + "("
                + JSONObject.quote(callbackId) + "," + (data == null ? "null" : data.toString()) + ","
                + (error == null ? "null" : JSONObject.quote(error)) + ")";
        evaluate(js);
    }

    private void injectUser() {
        try {
            // toJson may throw JSONException; if it does, the globals are not written and the
            // trace is printed.
            evaluate("window.UPHybridUser=" + (mUser != null ? mUser.toJson().toString() : "null")
                    + ";window.UPHybridTheme=" + mThemeType + ";");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void evaluate(final String js) {
        // WebView must be used on its UI thread, so calls from other threads re-post themselves
        // and take this path again on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> evaluate(js));
            return;
        }
        if (mWebView != null) {
            mWebView.evaluateJavascript(js, null);
        }
    }

    void startPluginActivity(HybridPlugin plugin, String callbackId, Intent intent, int requestCode) {
        // The pending entry is stored before launch so the result can be matched by requestCode. A
        // code already pending is overwritten.
        mPendingResults.put(requestCode, new PendingResult(plugin, callbackId));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PendingResult pending = mPendingResults.get(requestCode);
        // Results for codes that no plugin registered are passed to super and otherwise ignored.
        if (pending == null) {
            return;
        }
        // The entry is removed before the plugin runs, so a plugin that starts another activity
        // with the same code from its callback keeps its new entry.
        mPendingResults.remove(requestCode);
        try {
            pending.plugin.onActivityResult(pending.callbackId, requestCode, resultCode, data);
        } catch (JSONException e) {
            // A plugin's JSONException becomes an error reply to the waiting page call.
            sendResult(pending.callbackId, null, e.getMessage());
        }
    }

    private void showError() {
        mLoadError = true;
        mLoadState = LOAD_STATE_FAILED;
        // The error view is asked for once and added above the WebView. If getErrorView returns
        // null, the page stays visible while the state still reads failed.
        if (mErrorView == null) {
            mErrorView = getErrorView(0);
            if (mErrorView != null) {
                mContentView.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the WebView's layout in place for a later reload.
            mWebView.setVisibility(View.INVISIBLE);
        }
    }

    private static final class PendingResult {
        final HybridPlugin plugin;
        final String callbackId;

        PendingResult(HybridPlugin plugin, String callbackId) {
            this.plugin = plugin;
            this.callbackId = callbackId;
        }
    }

    /**
     * The object the page sees as window.UPHybrid; calls arrive on a WebView thread.
     */
    private final class Bridge {
        @JavascriptInterface
        public void exec(final String plugin, final String action, final String callbackId, final String args) {
            // Exec runs on a WebView thread. Posting keeps execute, the plugin map and every reply
            // on the main thread, in arrival order. Nothing is returned to the page directly.
            mMainHandler.post(() -> execute(plugin, action, callbackId, args));
        }
    }

    private final class HybridWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrl(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start clears the previous failure and hides the error view. A progress
            // type other than 1 or 2 shows no indicator.
            mLoadError = false;
            mLoadState = LOAD_STATE_LOADING;
            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
            mWebView.setVisibility(View.VISIBLE);
            if (mProgressType == 1) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else if (mProgressType == 2) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires after a failed load, so the flag keeps the failed state
            // and skips user injection.
            if (!mLoadError) {
                mLoadState = LOAD_STATE_FINISHED;
                onPageLoadFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors in sub-resources such as images leave the page shown. Only a main-frame
            // failure switches to the error view.
            if (request.isForMainFrame()) {
                showError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With the flag off, any certificate error cancels the load.
            if (mIgnoreSSLError) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // The URL host is passed as packageName and its version query value as presentVersion.
            // For host "h" and query version=3 the hook gets "h" and "3"; with no version
            // parameter it gets null.
            UPHybridWebResponse response = UPHybridFragment.this.shouldInterceptRequest(uri.getHost(),
                    uri.getQueryParameter("version"), request.getRequestHeaders());
            if (response == null) {
                return null;
            }
            // The subclass's mime type, encoding and data stream are wrapped unchanged for the
            // WebView.
            return new WebResourceResponse(response.mimeType, response.encoding, response.data);
        }
    }

    private final class HybridChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title follows the page as it loads; onPageLoadFinished may set it again from
            // getTitle.
            mTitleView.setText(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            // The platform JsResult is wrapped in the bridge's own JsResult type. The default
            // onJsAlert returns false, so the WebView shows its own dialog.
            return UPHybridFragment.this.onJsAlert(url, message, new JsResult(result));
        }
    }
}
