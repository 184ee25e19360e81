/*
 * Starts shares, mini programs and third-party sign-in, and reports back through callbacks. share
 * and authorize branch on the platform number. WeChat requests are built by buildMessage and
 * handed to the WeChat SDK, whose sendReq return value decides the outcome at once. QQ requests go
 * through startQQ, which registers a one-off broadcast receiver and starts QQStubActivity with a
 * per-request key and payload, then calls back when a broadcast carrying that key arrives. On both
 * routes finishShare turns the numeric result into the callback sequence.
 */
package com.velrodor.social.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.sdk.open.qq.QQStubActivity;
import com.velrodor.share.core.model.AuthInfo;
import com.velrodor.social.api.model.MiniProgramParams;
import com.velrodor.social.api.model.ShareParams;
import com.velrodor.social.api.model.ThirdAuthResult;

/**
 * Sharing, mini programs and third-party sign-in. Platforms: 0 QQ, 1 WeChat chat, 2 WeChat
 * moments. WeChat goes through the WeChat SDK; QQ sign-in and share run in QQStubActivity, whose
 * result broadcast answers the caller. The QQ SDK is a stand-in in this build, so they report
 * failure. WeChat sign-in is a stand-in that always fails: the app keeps its phone and password
 * login.
 */
public final class PayManager {
    /**
     * These platform numbers are shared by every method here; share reports failure for any value
     * outside 0..2.
     */
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WECHAT_CIRCLE = 2;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String ACTION_QQ_AUTH_RESULT = "com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT";
    private static final String ACTION_QQ_SHARE_RESULT = "com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT";

    private PayManager() {
    }

    /**
     * Outcome of a share. Callers override the forms they use; each short form falls through to
     * its plain one.
     */
    public interface ShareCallback {
        default void onShareStart(int platform) {
        }

        default void onShareEnd(int platform) {
        }

        default void onShareResult(int platform) {
        }

        default void onSuccess(int platform) {
        }

        default void onCancel(int platform) {
        }

        default void onFailure(int platform) {
        }

        /**
         * finishShare calls these short forms, so a caller may override either onShareSuccess or
         * onSuccess; overriding onShareSuccess without calling super skips onSuccess.
         */
        default void onShareSuccess(int platform) {
            onSuccess(platform);
        }

        default void onShareCancel(int platform) {
            onCancel(platform);
        }

        default void onShareError(int platform) {
            onFailure(platform);
        }
    }

    /**
     * authorize reports through onAuthSuccess, onAuthFailed and onCancel; the first two fall
     * through to onSuccess and onFailure, so a listener may override either form.
     */
    public interface ThirdAuthListener {
        default void onSuccess(int platform, ThirdAuthResult result) {
        }

        default void onFailure(int platform) {
        }

        default void onCancel(int platform) {
        }

        default void onAuthSuccess(int platform, ThirdAuthResult result) {
            onSuccess(platform, result);
        }

        default void onAuthFailed(int platform) {
            onFailure(platform);
        }
    }

    public static boolean isClientInstalled(Context context, int platform) {
        if (platform == PLATFORM_QQ) {
            try {
                context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        // Every platform other than QQ, unknown numbers included, lands here and asks the WeChat
        // SDK whether its app is installed.
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isClientInstalled(context, PLATFORM_WECHAT);
    }

    public static boolean isQqInstalled(Context context) {
        return isClientInstalled(context, PLATFORM_QQ);
    }

    /**
     * QQ signs in through QQStubActivity; the other sign-in services are not part of this build,
     * so they always report failure.
     */
    public static void authorize(Activity activity, final int platform, final ThirdAuthListener listener) {
        // Non-QQ platforms are answered synchronously, before authorize returns, and no activity
        // is started.
        if (platform != PLATFORM_QQ) {
            if (listener != null) {
                listener.onAuthFailed(platform);
            }
            return;
        }
        // Action 0 with no payload starts the sign-in; the lambda runs later, from the broadcast
        // receiver, when the matching result arrives.
        startQQ(activity, 0, null, (result, intent) -> {
            AuthInfo info = intent.getParcelableExtra("data");
            if (listener == null) {
                return;
            }
            // A result of 0 that comes without an account in "data" is still reported as a
            // failure.
            if (result == 0 && info != null) {
                // Only type, openId, unionId, nickname and city are copied; accessToken and phone
                // stay null, and figureUrl, gender and province are dropped.
                ThirdAuthResult auth = new ThirdAuthResult();
                auth.thirdType = info.type;
                auth.openId = info.openId;
                auth.unionId = info.unionId;
                auth.nickName = info.nickname;
                auth.city = info.city;
                listener.onAuthSuccess(platform, auth);
            } else if (result == 2) {
                listener.onCancel(platform);
            } else {
                listener.onAuthFailed(platform);
            }
        });
    }

    private interface QQResult {
        void onResult(int result, Intent intent);
    }

    /**
     * Runs a QQ sign-in (action 0) or share (action 1) in QQStubActivity. Its result broadcast
     * (0 done, 2 cancelled, else failed) is told apart from others by a key of this request.
     */
    private static void startQQ(Context context, int action, Parcelable data, final QQResult callback) {
        final Context app = context.getApplicationContext();
        // For example "0_" plus the nanoTime for a sign-in; the time part keeps two overlapping
        // requests from answering each other's callbacks.
        final String key = action + "_" + System.nanoTime();
        // Registered on the application context so it outlives the activity that started the
        // request; it unregisters itself only when a broadcast with its own key arrives, and stays
        // registered until then.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (key.equals(intent.getStringExtra("key"))) {
                    app.unregisterReceiver(this);
                    // A missing "result" extra defaults to 1, which every caller treats as
                    // failure.
                    callback.onResult(intent.getIntExtra("result", 1), intent);
                }
            }
        };
        // Sign-in and share listen on different actions, so a share result never reaches a sign-in
        // receiver.
        IntentFilter filter = new IntentFilter(action == 0 ? ACTION_QQ_AUTH_RESULT : ACTION_QQ_SHARE_RESULT);
        // Registration happens before startActivity, so a result broadcast sent right away is not
        // missed; on API 33 and later the receiver is registered as not exported, so broadcasts
        // from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        Intent intent = new Intent(context, QQStubActivity.class).putExtra("action", action).putExtra("key", key);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws
        // at startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * params must be non-null; type follows MiniProgramParams' 0 release, 1 test, 2 preview
     * scheme.
     */
    public static void openMiniProgram(Context context, int platform, MiniProgramParams params) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.userName;
        req.path = params.path;
        req.miniprogramType = params.type;
        WXAPIFactory.createWXAPI(context, null).sendReq(req);
    }

    public static void share(Context context, final int platform, ShareParams params, ShareCallback callback) {
        // A null callback is swapped for an empty one, so every later call can use cb without null
        // checks.
        final ShareCallback cb = callback != null ? callback : new ShareCallback() {
        };
        // onShareStart fires before any platform work, even when the share then fails at once.
        cb.onShareStart(platform);
        if (platform == PLATFORM_QQ) {
            // The QQ branch returns here, and finishShare runs later from the broadcast receiver
            // instead of at the end of this method.
            startQQ(context, 1, toQQParams(params), (result, intent) -> finishShare(cb, platform, result));
            return;
        }
        // sent stays false for an unknown platform number or a missing WeChat app, so both cases
        // reach onShareError.
        boolean sent = false;
        if (platform == PLATFORM_WECHAT || platform == PLATFORM_WECHAT_CIRCLE) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            if (api.isWXAppInstalled()) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "share" + System.currentTimeMillis();
                req.message = buildMessage(params);
                // Platform 1 posts to a chat and platform 2 to moments.
                req.scene = platform == PLATFORM_WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // Success here only means the SDK accepted the request; it is reported
                // immediately, without waiting for WeChat's own reply.
                sent = api.sendReq(req);
            }
        }
        finishShare(cb, platform, sent ? 0 : 1);
    }

    /** result: 0 shared, 2 cancelled, else failed. */
    private static void finishShare(ShareCallback cb, int platform, int result) {
        if (result == 0) {
            cb.onShareSuccess(platform);
        } else if (result == 2) {
            cb.onShareCancel(platform);
        } else {
            cb.onShareError(platform);
        }
        // onShareResult and then onShareEnd follow every outcome, after the specific success,
        // cancel or error call.
        cb.onShareResult(platform);
        cb.onShareEnd(platform);
    }

    /**
     * The share in the form QQ takes: the page's text is its summary, the link its target. An
     * image share may name its picture as the content (NewsFlashAdapter does).
     */
    private static com.velrodor.share.core.model.ShareParams toQQParams(ShareParams params) {
        com.velrodor.share.core.model.ShareParams qq = new com.velrodor.share.core.model.ShareParams(params.shareType);
        // Each page field wins when it is non-empty, and its short form fills in otherwise: a
        // title that is "" or null with shareTitle "Offer" gives "Offer".
        qq.title = !TextUtils.isEmpty(params.title) ? params.title : params.shareTitle;
        qq.summary = !TextUtils.isEmpty(params.text) ? params.text : params.content;
        qq.targetUrl = !TextUtils.isEmpty(params.linkUrl) ? params.linkUrl : params.link;
        qq.imageUrl = params.imageUrl;
        // Only an image share (type 2) with no imagePath takes content as the path; other types
        // keep imagePath as given, even when it is empty.
        qq.imagePath = params.shareType == 2 && TextUtils.isEmpty(params.imagePath) ? params.content : params.imagePath;
        qq.imageData = params.imageData;
        // The thumbnail falls back on null only, so an empty array is kept.
        qq.thumbData = params.thumbData != null ? params.thumbData : params.iconBytes;
        return qq;
    }

    /**
     * Resolves the same field fallbacks as toQQParams, then picks the WeChat media object by
     * shareType.
     */
    static WXMediaMessage buildMessage(ShareParams params) {
        String title = !TextUtils.isEmpty(params.title) ? params.title : params.shareTitle;
        String text = !TextUtils.isEmpty(params.text) ? params.text : params.content;
        String link = !TextUtils.isEmpty(params.linkUrl) ? params.linkUrl : params.link;
        byte[] thumb = params.thumbData != null ? params.thumbData : params.iconBytes;
        WXMediaMessage message = new WXMediaMessage();
        if (params.shareType == 2) {
            WXImageObject image;
            // Raw image bytes win; otherwise the first non-empty of imagePath, imageUrl and
            // content becomes the path, so a type 2 share with only content set still names an
            // image.
            if (params.imageData != null) {
                image = new WXImageObject(params.imageData);
            } else {
                image = new WXImageObject();
                image.setImagePath(!TextUtils.isEmpty(params.imagePath) ? params.imagePath
                        : !TextUtils.isEmpty(params.imageUrl) ? params.imageUrl : params.content);
            }
            message.mediaObject = image;
        } else if (params.shareType == 3) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = link;
            mini.userName = params.miniUserName;
            mini.path = params.miniPath;
            mini.miniprogramType = params.miniType;
            message.mediaObject = mini;
        } else if (params.shareType == 1) {
            // Type 1 wraps the resolved link; type 0 and any unknown type fall through to plain
            // text.
            message.mediaObject = new WXWebpageObject(link);
        } else {
            message.mediaObject = new WXTextObject(text);
        }
        // Title and description are set for every type, so an image share still carries its text
        // as the description.
        message.title = title;
        message.description = text;
        // The thumbnail is set only when present, leaving the message's default otherwise.
        if (thumb != null) {
            message.thumbData = thumb;
        }
        return message;
    }
}
