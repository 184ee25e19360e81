/*
 * Runs a hybrid web page with the app's JS plugins and the logged-in user. When the base class
 * reports creation, onUPHybridFragmentCreated registers plugins, sets the user, applies theme
 * colours and loads the URL from the arguments. Login and token changes arrive in two hops: one
 * process-wide receiver, shared by all instances through a static reference count, turns the app's
 * global broadcasts into local ones, and each instance's local receiver rebuilds the user and sets
 * it again. The fragment also routes links and PDF downloads, shows JS alerts as dialogs, consumes
 * back presses for the share dialog, and updates the hosting activity's toWxCustomer flag.
 */
package com.velrodor.common.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.ColorIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.webview.handler.EncryptPlugin;
import com.velrodor.common.webview.handler.FeedbackPlugin;
import com.velrodor.common.webview.handler.FontPlugin;
import com.velrodor.common.webview.handler.MessagePlugin;
import com.velrodor.common.webview.handler.NavigationPlugin;
import com.velrodor.common.webview.handler.OpenWxPlugin;
import com.velrodor.common.webview.handler.OptionalPlugin;
import com.velrodor.common.webview.handler.PayPlugin;
import com.velrodor.common.webview.handler.PrivacyPlugin;
import com.velrodor.common.webview.handler.ShareHandler;
import com.velrodor.common.webview.handler.StockHandler;
import com.velrodor.common.webview.handler.TafInfoHandler;
import com.velrodor.common.webview.handler.WidgetHandler;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.sdk.hybrid.UPHybridFragment;
import com.velrodor.sdk.hybrid.UPHybridUser;
import com.velrodor.sdk.hybrid.UPHybridWebResponse;
import com.velrodor.sdk.hybrid.engine.client.JsResult;
import com.velrodor.taf.TAFCache;

import java.util.Map;

@SuppressWarnings("unused")
public class UPWebViewFragment extends UPHybridFragment implements UPHybridFragment.UserCallback {
    public static final String URL_KEY = "url";
    /**
     * 发送token变更广播
     */
    public static final String ACTION_TOKEN_CHANGE_CHANGE = "UPWebViewFragment.ACTION_TOKEN_CHANGE";
    /**
     * 发送用户登录广播
     */
    public static final String ACTION_LOGIN_STATE_CHANGE = "UPWebViewFragment.ACTION_LOGIN_STATE_CHANGE";

    /**
     * Values for setErrorViewType. getErrorView builds the same network empty view whatever type
     * it receives.
     */
    protected static final int ERROR_VIEW_TYPE_DEFAULT = 0;
    protected static final int ERROR_VIEW_TYPE_SIMPLE = 1;

    private static final String TAG = "UPWebViewFragment";

    /**
     * Counts instances between onCreate and onDestroy. The global receiver is registered when the
     * count leaves 0 and removed when it returns to 0; e.g. with two pages open the count is 2,
     * and closing one leaves it at 1 with the receiver still registered.
     */
    private static int sReceiverCount = 0;
    /**
     * Makes the user agent be set once per process, using the module and login info present when
     * the first instance was created.
     */
    private static boolean sSetUserAgent = false;
    /**
     * Static, so it is registered once on the application context and outlives any single
     * fragment. It only forwards the two global actions as local broadcasts.
     */
    private static BroadcastReceiver sBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGE));
            } else if (TextUtils.equals(action, "USER_TOKEN_CHANGE_ACTION")) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TOKEN_CHANGE_CHANGE));
            }
        }
    };

    /**
     * Captured in onAttach and finished by onDownloadUrl after a PDF is handed to the viewer.
     */
    private AppCompatActivity mActivity;
    private int mErrorType = ERROR_VIEW_TYPE_DEFAULT;

    private BroadcastReceiver mLocalBroadcastReceiver;
    private ShareHandler mSharePlugin;
    private Handler mHandler;
    private PageLoadFinishedCallback mLoadFinishedCallback;
    private UPEmptyView mErrorView;

    public UPWebViewFragment() {
    }

    @Override
    protected View getErrorView(int type) {
        // Each call builds a new view. Its retry button reloads the current page.
        mErrorView = new UPEmptyView(getContext());
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
        return mErrorView;
    }

    /**
     * Returns null when there is no account info or the token is empty, and that null is passed to
     * setUser unchanged. buildSignParams must return at least two entries: index 0 is used as the
     * sign ID and index 1 as the sign value. Profile fields stay empty strings when no profile
     * exists, and upID is always empty.
     */
    private UPHybridUser buildUPHybridUser() {
        AccountInfo userInfo = UserApi.getUserInfo(getContext());
        AccountProfile accountProfile = UserApi.getUserProfile(getContext());
        UPHybridUser currentUser = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
            String token = userInfo.token;
            String[] skpIds = userInfo.buildSignParams();
            String skpID = skpIds[0];
            String skp = skpIds[1];
            String accountName = userInfo.userId;
            String nickname = "", upID = "", phone = "", sex = "", signText = "";

            if (accountProfile != null) {
                phone = accountProfile.phone;
                sex = accountProfile.gender;
                nickname = accountProfile.nickName;
                signText = accountProfile.remark;
            }

            boolean isLevelAvailable = ChatRoomVisibilityState.isAvailable(accountProfile);
            currentUser = new UPHybridUser("", token,
                    phone, sex, skp, skpID, upID, "", nickname, "",
                    accountName, signText, userInfo.toJson(), isLevelAvailable);
        }
        return currentUser;
    }

    @Override
    public void gotoUserLogin() {
        RouterUtil.openLoginWithFlags(getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public boolean onBackPressed() {
        // An open share dialog takes the back press first and is closed instead of navigating
        // back.
        if (mSharePlugin != null && mSharePlugin.dismissShareDialog()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FragmentManager", "Displayed " + getClass().getName());
        if (!sSetUserAgent) {
            setUserAgentVersionAndChannel(getContext(), "3.0", TAFCache.getModule(getContext()), TAFCache.getEncryptedLoginInfo(getContext()));
            sSetUserAgent = true;
        }
        // SSL errors are not ignored.
        setIgnoreSSLError(false);
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerBroadcastReceiver call in onCreate, so each instance changes
        // sReceiverCount by exactly one in each direction.
        unregisterBroadcastReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler, so none
            // runs after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLocalBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
            // Cleared so that registerLocalBroadcastReceiver registers again if the view is
            // recreated.
            mLocalBroadcastReceiver = null;
        }
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String mimeType) {
        // Both url and mimeType must be non-empty. After that, either a PDF MIME type or a ".pdf"
        // suffix qualifies; e.g. "x.pdf" with "application/octet-stream" still opens the PDF
        // viewer and closes the host activity. Anything else goes to the base download handling.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mimeType)
                && (mimeType.equalsIgnoreCase("application/pdf") || url.endsWith(".pdf"))) {
            RouterUtil.openPdfMain(getContext(), url);
            mActivity.finish();
            return;
        }
        super.onDownloadUrl(url, userAgent, mimeType);
    }

    @Override
    public boolean onJsAlert(String url, String message, final JsResult result) {
        Resources resources = getResources();
        // Returning false leaves the alert to the default handling.
        if (null == resources) return false;
        UPAlertDialog alertDialog = new UPAlertDialog(getContext());
        alertDialog.setTitle(resources.getString(StringRes2.up_common_webview_alert_title));
        alertDialog.setMessage(message);
        // The confirm button confirms the JS result, and cancelling (back key or a touch outside)
        // cancels it, so the page's alert call always completes. Returning true marks the alert as
        // handled here.
        alertDialog.setConfirmButton(resources.getString(StringRes2.up_common_webview_alert_confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                result.confirm();
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        return true;
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();
        if (mLoadFinishedCallback != null) {
            String url = getEngine().getUrl();
            // The callback fires only when one is set and the engine reports a non-empty URL.
            if (!TextUtils.isEmpty(url)) {
                mLoadFinishedCallback.onPageLoadFinished(url, getEngine().getTitle());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUPHybridFragmentCreated() {
        // Main-looper handler whose pending work is dropped in onDestroyView.
        mHandler = new Handler(Looper.getMainLooper());
        addPlugin(new NavigationPlugin());
        addPlugin(new PayPlugin());
        // Kept in a field so onBackPressed can ask it to dismiss its dialog.
        addPlugin(mSharePlugin = new ShareHandler());
        addPlugin(new WidgetHandler());
        addPlugin(new MessagePlugin());
        addPlugin(new OptionalPlugin());
        addPlugin(new FeedbackPlugin());
        addPlugin(new EncryptPlugin());
        addPlugin(new FontPlugin());
        addPlugin(new PrivacyPlugin());
        addPlugin(new OpenWxPlugin());
        addPlugin(new TafInfoHandler());
        addPlugin(new StockHandler());
        // 初始化用户回调
        setUserCallback(this);
        // 设置初始化的用户
        setUser(buildUPHybridUser());
        // Listens for the local broadcasts that sBroadcastReceiver produces from the global login
        // and token actions.
        registerLocalBroadcastReceiver();
        // Night mode maps to theme type 1, and any other mode to 2.
        setThemeType(ThemeHelper.isNightMode(getContext()) ? 1 : 2);

        setTitleColor(getResources().getColor(ColorIds.up_common_title_bar_bg_color));
        setProgressType(1);
        setProgressDrawable(ContextCompat.getDrawable(getContext(), CommonDrawableIds.up_common_progress_bar));
        setBackgroundColor(getResources().getColor(ColorIds.up_common_bg_color));
        // Loads the page only when the arguments carry a non-empty URL, as UPWebViewActivity
        // places it under URL_KEY.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString(URL_KEY);
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void onUPHybridFragmentOpenUrl(String url) {
        UrlOpener.open(getContext(), url);
    }

    public void registerBroadcastReceiver() {
        // Only the first live instance registers. Later ones only raise the count that
        // unregisterBroadcastReceiver lowers.
        if (sReceiverCount == 0) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            intentFilter.addAction("USER_TOKEN_CHANGE_ACTION");
            getContext().getApplicationContext().registerReceiver(sBroadcastReceiver, intentFilter);
        }
        sReceiverCount++;
    }

    public void registerLocalBroadcastReceiver() {
        // Prevents a second registration while one receiver is still active. onDestroyView clears
        // the field.
        if (mLocalBroadcastReceiver != null) {
            return;
        }
        mLocalBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.equals(action, ACTION_LOGIN_STATE_CHANGE) ||
                        TextUtils.equals(action, ACTION_TOKEN_CHANGE_CHANGE)) {
                    // Both actions rebuild the user from current account data, so a logout
                    // produces a null user.
                    setUser(buildUPHybridUser());
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOGIN_STATE_CHANGE);
        intentFilter.addAction(ACTION_TOKEN_CHANGE_CHANGE);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    /**
     * 设置错误页面的类型
     */
    public void setErrorViewType(int errorType) {
        mErrorType = errorType;
    }

    public void setLoadFinishedCallback(PageLoadFinishedCallback callback) {
        mLoadFinishedCallback = callback;
    }

    @Override
    public UPHybridWebResponse shouldInterceptRequest(String packageName, String presentVersion, Map<String, String> headerMap) {
        return super.shouldInterceptRequest(packageName, presentVersion, headerMap);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Recomputed on every navigation: true for a URL containing the WeCom host or the business
        // scheme, false otherwise, so moving on to another page clears it before onStop reads it.
        if (getActivity() != null && getActivity() instanceof UPWebViewActivity) {
            ((UPWebViewActivity) getActivity()).toWxCustomer = !TextUtils.isEmpty(url) &&
                    (url.contains("work.weixin.qq.com") || url.contains("weixin://dl/business"));
        }

        // URLs that UrlOpener supports are opened by it, and returning true keeps the web view
        // from loading them.
        if (UrlOpener.isSupportedUrl(url)) {
            UrlOpener.open(getContext(), url);
            return true;
        }
        // Any other URL is logged and left to the base class.
        Logger.info(TAG, "shouldOverrideUrl===>" + url);

        return super.shouldOverrideUrl(url);

    }

    public void unregisterBroadcastReceiver() {
        // Removes the global receiver when the last registered instance is destroyed.
        sReceiverCount--;
        if (sReceiverCount == 0) {
            getContext().getApplicationContext().unregisterReceiver(sBroadcastReceiver);
        }
    }

    /**
     * UPWebViewFragment加载完成后回调
     */
    public interface PageLoadFinishedCallback {
        /**
         * 页面加载完成后回调
         */
        void onPageLoadFinished(String url, String title);
    }

}
