/*
 * Builds three preconfigured dialogs: a permission prompt, a privacy-policy consent dialog and a
 * follow-up dialog asking the user to reread the policy. Each factory returns null when the
 * context or callback is null. Otherwise it fills the content, wires both buttons to the
 * ConfirmCallback, and disables cancelling by back press or outside touch, so a button is the only
 * way to close it. The policy texts are spannable strings in which each agreement title carries a
 * ProtocolSpan, and the message TextView gets LinkMovementMethod so those spans receive taps.
 * Callers still have to call show on the returned dialog.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.ViewIds;
import com.velrodor.common.util.ActivityStack;

/**
 * Dialog工厂类：定义App中通用的Dialog界面样式
 *
 */
public class DialogFactory {
    /**
     * Each factory maps its confirm button to onConfirm and its cancel button to onCancel; the
     * only exception is the permission dialog when isWinnerSDk is true.
     */
    public interface ConfirmCallback {

        void onCancel();

        void onConfirm();
    }

    public static UPPermissionDialog createPermissionDialog(Context context, boolean isWinnerSDk, final ConfirmCallback confirmCallback) {
        // Callers must handle a null return when either argument is missing.
        if (confirmCallback == null || context == null) {
            return null;
        }
        UPPermissionDialog dialog = new UPPermissionDialog(context);
        View dialogView = View.inflate(context, LayoutIds.home_permission_layout1, null);
        dialog.setCustomView(dialogView);
        dialog.setConfirmButton("开启并更新", (v) -> confirmCallback.onConfirm());
        // With isWinnerSDk true, the cancel button exits the app through ActivityStack and
        // onCancel is never called.
        if (isWinnerSDk) {
            dialog.setCancelButton("退出app", (v) -> ActivityStack.getInstance().exitApp(context));
        } else {
            dialog.setCancelButton("暂不更新", (v) -> confirmCallback.onCancel());
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建隐私政策对话框
     *
     * @param context         上下文
     * @param isWinnerSDk     是否使用smart版布局
     * @param confirmCallback 确认回调
     */
    public static CustomAlertDialog createPrivacyDialog(Context context, boolean isWinnerSDk, final ConfirmCallback confirmCallback) {
        if (confirmCallback == null || context == null) {
            return null;
        }

        // The message is built in order: an intro, the linked privacy-policy title, a joining
        // word, the linked service-agreement title, and finally the list of four requested
        // permissions.
        SpannableStringBuilder builder = new SpannableStringBuilder("尊敬的星辰用户，\n" +
                "星辰APP非常重视您的隐私保护和个人信息保护，采用符合业界标准的安全防护措施保护用户信息安全。为更好地保护您的合法权益根据《中华人民共和国网络安全法》规定，使用星辰须通过");
        SpannableString spanUPYS = new SpannableString("《用户隐私政策协议》");
        // The span covers the whole title, from 0 to its length. INCLUSIVE_EXCLUSIVE means text
        // inserted at the start would join the span but text at the end would not. Appending the
        // SpannableString carries the span into the builder.
        spanUPYS.setSpan(new ProtocolSpan(context, "http://protocol.example/zxh5/protocol?platformType=2&id=2001"),
                0,
                spanUPYS.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spanUPYS);
        builder.append("和");
        SpannableString spanUPFW = new SpannableString("《用户服务协议》");
        spanUPFW.setSpan(new ProtocolSpan(context, "http://protocol.example/zxh5/protocol?platformType=2&id=2002"),
                0,
                spanUPFW.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spanUPFW);
        builder.append("。向您明确信息收集、使用规则，并经您确认同意。\n"
                + "为了提供更优质的服务，我们将向您申请以下权限和信息：\n"
                + "1、通知权限:用于为您提供及时的资讯、公告、行情、活动等消息推送服务;\n"
                + "2、拨打电话和管理通话：用于为您及时拨打联系客服电话;\n"
                + "3、相册及存储权限:用于获取截屏信息进行意见反馈、缓存自选股信息、上传照片及APP在线升级;\n"
                + "4、收发短信权限:用于注册及业务办理时发送短信验证码进行身份验证;\n");
        // The same isWinnerSDk flag selects both the dialog layout and the content layout below,
        // so the two variants always match.
        CustomAlertDialog dialog = new CustomAlertDialog(context, isWinnerSDk);
        dialog.setTitle("隐私政策协议");
        View contentView = View.inflate(context, isWinnerSDk ? LayoutIds.up_common_privacy_dialog_view_smart : LayoutIds.up_common_privacy_dialog_view, null);
        TextView messageView = contentView.findViewById(ViewIds.up_common_privacy_message);
        // The transparent highlight hides the background LinkMovementMethod paints over a tapped
        // span.
        messageView.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method, taps never reach ClickableSpan.onClick.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
        dialog.setCustomView(contentView);
        // CustomAlertDialog dismisses the dialog before this listener runs, so onConfirm sees it
        // already dismissed.
        dialog.setConfirmButton("我同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCallback.onConfirm();
            }
        });
        dialog.setCancelButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCallback.onCancel();
            }
        });
        // Both switches are off, so only the two buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建重新阅读隐私政策对话框
     *
     * @param context         上下文
     * @param confirmCallback 确认回调
     */
    public static UPPolicySecondDialog createPolicySecondDialog(Context context, final ConfirmCallback confirmCallback) {
        if (confirmCallback == null || context == null) {
            return null;
        }
        // Shorter than the first consent text, with a single link to the privacy policy.
        SpannableStringBuilder builder = new SpannableStringBuilder("尊敬星辰用户，根据《中华人民共和国网络安全法》《中华人民共和国个人信息保护法》相关规定，需同意签署星辰APP");
        SpannableString spanUPYS = new SpannableString("《用户隐私政策协议》");
        spanUPYS.setSpan(new ProtocolSpan(context, "http://protocol.example/zxh5/protocol?platformType=2&id=2001"),
                0,
                spanUPYS.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spanUPYS);
        builder.append("，才可继续使用星辰APP。如您不同意本隐私政策协议，将无法继续使用相关服务信息。\n");
        UPPolicySecondDialog dialog = new UPPolicySecondDialog(context);
        View view = View.inflate(context, LayoutIds.up_common_privacy_second_dialog_view, null);
        TextView messageView = view.findViewById(ViewIds.up_common_privacy_message);
        messageView.setHighlightColor(Color.TRANSPARENT);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
        dialog.setCustomView(view);
        // Here confirm returns the user to the agreement and cancel exits the client; both go
        // through the same callback methods.
        dialog.setConfirmButton("返回协议", view1 -> confirmCallback.onConfirm());
        dialog.setCancelButton("退出客户端", view1 -> confirmCallback.onCancel());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * One instance per link; it keeps the context both for opening the link and for resolving its
     * color.
     */
    private static class ProtocolSpan extends ClickableSpan {

        String url;
        Context context;

        ProtocolSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Hands the stored link to UrlOpener with the span's context.
            UrlOpener.open(context, this.url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides the default link styling: a color resource from the context replaces the
            // link color, and the underline is turned off.
            ds.setColor(ContextCompat.getColor(context, ColorIds.up_common_user_protocol_color));
            ds.setUnderlineText(false);
        }
    }

}
