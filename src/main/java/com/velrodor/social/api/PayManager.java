package com.velrodor.social.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.velrodor.social.api.model.MiniProgramParams;
import com.velrodor.social.api.model.ShareParams;
import com.velrodor.social.api.model.ThirdAuthResult;

/**
 * Sharing, mini programs and third-party sign-in. Platforms: 0 QQ, 1 WeChat chat, 2 WeChat
 * moments. WeChat goes through the WeChat SDK; the QQ SDK is not available to this build, so a
 * QQ share or sign-in reports failure. Third-party sign-in is a stand-in that always fails: the
 * app keeps its phone and password login.
 */
public final class PayManager {
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WECHAT_CIRCLE = 2;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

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
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean isPlatformInstalled(Context context, int platform) {
        return isClientInstalled(context, platform);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isClientInstalled(context, PLATFORM_WECHAT);
    }

    public static boolean isWxInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isQqInstalled(Context context) {
        return isClientInstalled(context, PLATFORM_QQ);
    }

    public static boolean isQQInstalled(Context context) {
        return isQqInstalled(context);
    }

    /**
     * Third-party sign-in stand-in: the sign-in services are not part of this build, so it
     * always reports failure.
     */
    public static void authorize(Activity activity, int platform, ThirdAuthListener listener) {
        if (listener != null) {
            listener.onAuthFailed(platform);
        }
    }

    public static void openMiniProgram(Context context, int platform, MiniProgramParams params) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.userName;
        req.path = params.path;
        req.miniprogramType = params.type;
        WXAPIFactory.createWXAPI(context, null).sendReq(req);
    }

    public static void share(Context context, int platform, ShareParams params, ShareCallback callback) {
        ShareCallback cb = callback != null ? callback : new ShareCallback() {
        };
        cb.onShareStart(platform);
        boolean sent = false;
        if (platform == PLATFORM_WECHAT || platform == PLATFORM_WECHAT_CIRCLE) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            if (api.isWXAppInstalled()) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "share" + System.currentTimeMillis();
                req.message = buildMessage(params);
                req.scene = platform == PLATFORM_WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                sent = api.sendReq(req);
            }
        }
        if (sent) {
            cb.onShareSuccess(platform);
        } else {
            cb.onShareError(platform);
        }
        cb.onShareResult(platform);
        cb.onShareEnd(platform);
    }

    static WXMediaMessage buildMessage(ShareParams params) {
        String title = !TextUtils.isEmpty(params.title) ? params.title : params.shareTitle;
        String text = !TextUtils.isEmpty(params.text) ? params.text : params.content;
        String link = !TextUtils.isEmpty(params.linkUrl) ? params.linkUrl : params.link;
        byte[] thumb = params.thumbData != null ? params.thumbData : params.iconBytes;
        WXMediaMessage message = new WXMediaMessage();
        if (params.shareType == 2) {
            WXImageObject image;
            if (params.imageData != null) {
                image = new WXImageObject(params.imageData);
            } else {
                image = new WXImageObject();
                image.setImagePath(!TextUtils.isEmpty(params.imagePath) ? params.imagePath : params.imageUrl);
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
            message.mediaObject = new WXWebpageObject(link);
        } else {
            message.mediaObject = new WXTextObject(text);
        }
        message.title = title;
        message.description = text;
        if (thumb != null) {
            message.thumbData = thumb;
        }
        return message;
    }
}
