/*
 * Turns a web page's share request into a ShareParams and passes it to PayManager.share, either at
 * once for a fixed target or after the user picks an item in an UPShareDialog. handle works in
 * order: it picks the content kind, then the target, then fills the text, link, image and
 * thumbnail fields, and may write a base64 image to a temporary PNG file. The id of the latest
 * handle call is kept in callbackId, and each share outcome is reported to it through sendResult
 * as ret 0, -1 or -2.
 */
package com.velrodor.common.webview.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.StringRes2;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ShareParams;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler extends HybridPlugin {
    /**
     * Created on first use by getShareDialog and reused for every later "view" request; onDestroy
     * closes it if it is still showing.
     */
    private UPShareDialog shareDialog;
    /**
     * Holds the id of the most recent handle call, so a share that finishes later reports to
     * whichever id was stored last.
     */
    private String callbackId;

    public ShareHandler() {
        super("Share");
    }

    private UPShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new UPShareDialog(context);
        }
        return shareDialog;
    }

    /**
     * Returns true only if a dialog existed, was showing and has now been dismissed.
     */
    public boolean dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Share", "callbackId : " + callbackId + " action: " + action);
        Log.d("Share", "args : " + args.toString());
        this.callbackId = callbackId;
        String type = action;
        // For "view" the content kind comes from contentType; for any other action the action name
        // itself is the kind.
        if (TextUtils.equals(action, "view")) {
            type = args.optString("contentType");
        }
        ShareParams param;
        if (TextUtils.equals(type, "image")) {
            // 类型为图片
            param = new ShareParams(2);
        } else if (TextUtils.equals(type, "text")) {
            // 类型为文字
            param = new ShareParams(0);
        } else if (TextUtils.equals(type, "link")) {
            // 类型为图文
            param = new ShareParams(1);
        } else if (TextUtils.equals(type, "mini")) {
            // 类型为小程序
            param = new ShareParams(3);
            param.miniUserName = args.optString("userName");
            param.miniPath = args.optString("path");
            param.miniType = args.optInt("miniType");
        } else {
            // An unknown kind returns false and sends no reply, although callbackId has already
            // been overwritten.
            return false;
        }

        // 分享目标(QQ, 微信, 微信朋友圈)
        int target;
        // Anything other than qq or wechat, including a missing type, maps to target 2, the same
        // as circle; "view" ignores this target and uses the dialog index instead.
        String typeName = args.optString("type");
        if ("qq".equals(typeName)) {
            target = 0;
        } else if ("wechat".equals(typeName)) {
            target = 1;
        } else if ("circle".equals(typeName)) {
            target = 2;
        } else {
            target = 2;
        }

        // 分享参数
        param.title = args.optString("title");
        param.text = args.optString("message");
        param.imageUrl = args.optString("imageurl");
        param.linkUrl = args.optString("linkurl");

        // Only for shareType 2: if decoding gives no bitmap, imageUrl becomes ""; if decoding
        // throws, imageUrl keeps the imageurl argument.
        if (!TextUtils.isEmpty(args.optString("image")) && param.shareType == 2) {
            try {
                String base64Str = args.optString("image");
                // A data URI prefix is removed by taking the text after the comma, so
                // "data:image/png;base64,AAAA" yields "AAAA".
                byte[] imgData = Base64.decode(base64Str.startsWith("data:image") ? base64Str.split(",")[1] : base64Str, Base64.DEFAULT);
                param.imageUrl = saveBitmapToFile(BitmapFactory.decodeByteArray(imgData, 0, imgData.length));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(param.linkUrl)) {
            // Adds the call id with '&' when the link already has '?' and with '?' otherwise, so
            // "p?a=1" with id 9 becomes "p?a=1&callbackId=9".
            param.linkUrl = param.linkUrl + (param.linkUrl.contains("?") ? "&" : "?") + "callbackId=" + callbackId;
        }

        // 图文和小程序类型的缩略图
        if (param.shareType == 1 || param.shareType == 3) {
            String base64Str = args.optString("image");
            if (base64Str.startsWith("data:image")) {
                base64Str = base64Str.split(",")[1];
            }
            if (!TextUtils.isEmpty(base64Str)) {
                try {
                    param.thumbData = Base64.decode(base64Str, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // The thumbnail is taken in this order: the decoded image bytes, then the image URL,
            // then the app's share icon bytes.
            if (param.thumbData == null) {
                if (!TextUtils.isEmpty(param.imageUrl)) {
                    param.thumbUrl = param.imageUrl;
                } else {
                    param.thumbData = CommonUtil.loadShareIconBytes(context);
                }
            }
        }

        if (TextUtils.equals(action, "view")) {
            // 显示分享面板
            final ShareParams shareParams = param;
            // The cast needs context to be an Activity, and the chosen item index is passed
            // directly as the share target.
            getShareDialog().show((Activity) context, new UPShareDialog.OnItemClickListener() {
                @Override
                public void onItemClick(UPShareDialog dialog, int index) {
                    dialog.dismiss();
                    shareContent(context, index, shareParams);
                }
            });
        } else {
            // 分享
            shareContent(context, target, param);
        }

        return true;
    }

    /**
     * Writes a full-quality PNG to one fixed file in the external Downloads folder, deleting any
     * older copy first. It returns "" for a null bitmap, null when compress fails or an
     * IOException occurs, and the absolute path otherwise.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String path = null;
        File file = null;
        try {
            String filePath = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/share_temp_file.png";
            file = new File(filePath);
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                path = file.getAbsolutePath();
            }
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    private void shareContent(Context context, int target, ShareParams params) {
        PayManager.share(context, target, params, new PayManager.ShareCallback() {
            @Override
            public void onCancel(int target) {
                //分享取消
                sendResult(-2);
            }

            @Override
            public void onSuccess(int target) {
                //分享成功
                sendResult(0);
            }

            @Override
            public void onFailure(int target) {
                //分享失败
                sendResult(-1);
                // After a failure it shows a toast when the needed app is missing: WeChat for
                // targets 1 and 2, QQ for target 0. Other targets show nothing.
                if (target == 1 || target == 2) {
                    if (!PayManager.isWeChatInstalled(ShareHandler.this.context)) {
                        ToastBuilder.makeText(ShareHandler.this.context, StringRes2.up_common_webview_toast_wx_uninstall, 0).show();
                    }
                } else if (target == 0) {
                    if (!PayManager.isQqInstalled(ShareHandler.this.context)) {
                        ToastBuilder.makeText(ShareHandler.this.context, StringRes2.up_common_webview_toast_qq_uninstall, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * If building the JSON fails, the error is logged and no reply is sent.
     */
    private void sendResult(int result) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ret", result);
            reply(callbackId, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
