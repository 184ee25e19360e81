/*
 * Performs a QQ login or a QQ share for another component, reports the outcome by broadcast and
 * then finishes. The launching intent supplies an action (0 login, 1 share), a key echoed back in
 * every result, an optional timeout in milliseconds and, for sharing, ShareParams. Login runs
 * loginListener, fetchUnionId, fetchUserInfo and sendAuthResult in that order. Sharing builds the
 * SDK bundle on a pool thread and posts shareToQQ back to the main looper. The SDK's reply comes
 * through onActivityResult, which routes it to the listener for the current action.
 */
package com.velrodor.sdk.open.qq;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velrodor.share.core.ShareConfig;
import com.velrodor.share.core.model.AuthInfo;
import com.velrodor.share.core.model.ShareParams;
import com.velrodor.h2.share.ShareImages;
import com.velrodor.h2.share.ShareLog;
import com.velrodor.taf.util.FileProvider;

import org.json.JSONObject;

public class QQStubActivity extends Activity implements Handler.Callback {

    /**
     * 0 for login, 1 for share, -1 when the intent has none; onActivityResult uses it to pick the
     * listener.
     */
    private int action;
    /**
     * Copied unchanged from the launching intent into every result broadcast.
     */
    private String key;

    private long timeout;
    private Handler handler;
    /**
     * Static, so one SDK instance, with its access token and openid, is shared by every instance
     * of this activity. It is created on the first onCreate.
     */
    private static Tencent tencent;

    /**
     * Login counts only when openid, access_token and expires_in are all non-empty. The token is
     * then stored on the shared instance, and getQQToken passes it to the later UnionInfo and
     * UserInfo requests.
     */
    private IUiListener loginListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            if (o == null) {
                sendAuthResult(1, null);
            } else {
                JSONObject json = (JSONObject) o;
                String openId = json.optString("openid");
                String accessToken = json.optString("access_token");
                String expires = json.optString("expires_in");
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)) {
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);

                    final AuthInfo authInfo = new AuthInfo();
                    authInfo.type = "qq";
                    authInfo.openId = openId;
                    fetchUnionId(authInfo);
                } else {
                    sendAuthResult(1, null);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            sendAuthResult(1, null);
        }

        @Override
        public void onCancel() {
            sendAuthResult(2, null);
        }

        // Only warning -19 is logged; no result is sent for any warning.
        @Override
        public void onWarning(int i) {
            if (i == -19) {
                ShareLog.log("[QQStubActivity] onAuthWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Any completion is reported as 0 without looking at the returned object.
     */
    private IUiListener shareListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            sendShareResult(0);
        }

        @Override
        public void onError(UiError uiError) {
            sendShareResult(1);
        }

        @Override
        public void onCancel() {
            sendShareResult(2);
        }

        @Override
        public void onWarning(int i) {
            if (i == -19) {
                ShareLog.log("[QQStubActivity] onShareWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    @Override
    public boolean handleMessage(Message message) {
        ShareLog.log("[QQStubActivity] timeout: %d|%s", action, key);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareLog.log("[QQStubActivity] onActivityResult: %d|%s", action, key);
        // With no known action, the activity finishes without a broadcast.
        if (action == 0) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (action == 1) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done once per process. The FileProvider authority found by getAuthority is passed in and
        // is null when it cannot be resolved.
        if (tencent == null) {
            tencent = Tencent.createInstance(ShareConfig.qqAppId, getApplicationContext(), getAuthority(this));
            Tencent.setIsPermissionGranted(true);
        }

        // Main-looper handler, used both for the timeout message and for posting shareToQQ back
        // from the worker thread.
        handler = new Handler(Looper.getMainLooper(), this);

        Intent intent = getIntent();

        ShareLog.log("[QQStubActivity] onCreate");
        if (intent != null) {
            action = intent.getIntExtra("action", -1);
            key = intent.getStringExtra("key");

            // A missing or zero timeout schedules nothing. The timer is scheduled again on
            // recreation, although the action itself is not.
            int delay = intent.getIntExtra("timeout", 0);
            timeout = delay;
            if (timeout > 0) {
                handler.sendEmptyMessageDelayed(0, timeout);
            }
            // A restored instance does not start a second login or share; it only handles
            // onActivityResult and the timeout.
            if (savedInstanceState != null) {
                return;
            }
            ShareLog.log("[QQStubActivity] do action: %d|%s", action, key);

            final ShareParams shareParams = intent.getParcelableExtra("data");

            // Login needs no params. A share with null ShareParams, or any other action, finishes
            // with no broadcast.
            if (action == 0) {
                tencent.login(this, "all", loginListener);
            } else if (action == 1 && shareParams != null) {
                // The bundle is built on the AsyncTask pool because it may save images to files.
                // Only shareToQQ is posted back to the main thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bundle params = new Bundle();
                        // req_type is 5 for shareType 2 and 1 for every other type; the two
                        // branches below fill the image fields to match.
                        if (shareParams.shareType == 2) {
                            params.putInt("req_type", 5);
                        } else {
                            params.putInt("req_type", 1);
                        }

                        if (shareParams.shareType == 2) {
                            String imagePath = shareParams.imagePath;
                            // For shareType 2 the image comes first from imageData saved to a
                            // file. Next comes imagePath, swapped for a cached local path when it
                            // begins with http. Last is thumbData saved to a file. For example,
                            // empty imageData and an imagePath beginning with http give the cached
                            // path.
                            if (shareParams.imageData != null && shareParams.imageData.length > 0) {
                                imagePath = ShareImages.saveImage(QQStubActivity.this, shareParams.imageData);
                            } else if (!TextUtils.isEmpty(shareParams.imagePath)) {
                                if (shareParams.imagePath.startsWith("http") || shareParams.imagePath.startsWith("https")) {
                                    imagePath = ShareImages.cacheImagePath(QQStubActivity.this, shareParams.imagePath);
                                }
                            } else if (shareParams.thumbData != null && shareParams.thumbData.length > 0) {
                                imagePath = ShareImages.saveImage(QQStubActivity.this, shareParams.thumbData);
                            }
                            // When the chosen path is empty, no image key is put.
                            if (!TextUtils.isEmpty(imagePath)) {
                                params.putString("imageLocalUrl", imagePath);
                            }
                        } else {
                            // Other types use the remote imageUrl first. Otherwise thumbData is
                            // saved and passed as imageLocalUrl only on API 21 or newer, so older
                            // devices share without an image.
                            if (!TextUtils.isEmpty(shareParams.imageUrl)) {
                                params.putString("imageUrl", shareParams.imageUrl);
                            } else if (shareParams.thumbData != null && shareParams.thumbData.length > 0) {
                                String localUrl = ShareImages.saveImage(QQStubActivity.this, shareParams.thumbData);
                                if (!TextUtils.isEmpty(localUrl) && Build.VERSION.SDK_INT >= 21) {
                                    params.putString("imageLocalUrl", localUrl);
                                }
                            }
                        }
                        // The text fields are put even when they are null.
                        params.putString("title", shareParams.title);
                        params.putString("summary", shareParams.summary);
                        params.putString("targetUrl", shareParams.targetUrl);

                        // handler runs on the main looper, so shareToQQ is called on the main
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tencent.shareToQQ(QQStubActivity.this, params, shareListener);
                            }
                        });
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareLog.log("[QQStubActivity] onDestroy");
        // Drops the pending timeout and any share runnable not yet run, so neither runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo(final AuthInfo info) {
        // Last step of login, using the token stored by loginListener. Fields are filled from the
        // response when it is present. Success (0) is sent even for a null response, carrying only
        // what loginListener and fetchUnionId already set.
        UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o != null) {
                    JSONObject json = (JSONObject) o;
                    info.city = json.optString("city");
                    info.province = json.optString("province");
                    info.nickname = json.optString("nickname");
                    info.figureUrl = json.optString("figureurl_qq_2");
                    String gender = json.optString("gender");
                    // "男" sets gender to "1"; any other value, a missing one included, sets "0".
                    if ("男".equals(gender)) {
                        info.gender = "1";
                    } else {
                        info.gender = "0";
                    }
                }
                sendAuthResult(0, info);
            }

            @Override
            public void onError(UiError uiError) {
                sendAuthResult(1, null);
            }

            @Override
            public void onCancel() {
                // A cancel at this step reports 1, while a cancel in the earlier login steps
                // reports 2.
                sendAuthResult(1, null);
            }

            @Override
            public void onWarning(int i) { }
        });
    }

    private String getAuthority(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own FileProvider component. When it declares several authorities
            // separated by ';', the first is used. Any failure, such as no such provider, gives
            // null.
            ProviderInfo info = pm.getProviderInfo(new ComponentName(context.getPackageName(), FileProvider.class.getName()), 0);
            return info.authority.split(";")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户UnionID, 之后获取用户信息
     */
    private void fetchUnionId(final AuthInfo info) {
        // Runs between loginListener and fetchUserInfo. A null response leaves unionId unset but
        // still continues to fetchUserInfo.
        UnionInfo unionInfo = new UnionInfo(this, tencent.getQQToken());
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o != null) {
                    JSONObject json = (JSONObject) o;
                    info.unionId = json.optString("unionid");
                }
                fetchUserInfo(info);
            }

            @Override
            public void onError(UiError uiError) {
                sendAuthResult(1, null);
            }

            @Override
            public void onCancel() {
                sendAuthResult(2, null);
            }

            @Override
            public void onWarning(int i) { }
        });
    }

    /**
     * Sent only to this package with key and result; the AuthInfo is attached only on the success
     * path. Finishing here ends the activity after every login outcome.
     */
    private void sendAuthResult(int result, AuthInfo authInfo) {
        ShareLog.log("[QQStubActivity] authFinish: %d|%d|%s", result, action, key);
        Intent intent = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        intent.setPackage(getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        if (authInfo != null) {
            intent.putExtra("data", authInfo);
        }
        sendBroadcast(intent);
        finish();
    }

    /**
     * A share result carries only key and result, and the activity finishes right after sending
     * it.
     */
    private void sendShareResult(int result) {
        ShareLog.log("[QQStubActivity] shareFinish: %d|%d|%s", result, action, key);
        Intent intent = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        intent.setPackage(getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        sendBroadcast(intent);
        finish();
    }

}
