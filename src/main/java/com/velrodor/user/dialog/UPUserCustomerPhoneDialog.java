/*
 * Full-screen popup that offers to dial the customer phone number stored in a string resource.
 * Building it dims the host activity's window to 0.9 alpha. The popup registers itself as its own
 * dismiss listener to restore full opacity, so every dismiss path, whether dial, cancel or an
 * outside touch, undoes the dimming.
 */
package com.velrodor.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

/**
 * 用户客服电话
 */
public class UPUserCustomerPhoneDialog extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Must be an Activity, since setWindowAlpha casts it to reach the host window.
     */
    private Context mContext;

    public UPUserCustomerPhoneDialog(Context context) {
        super(context);
        this.mContext = context;
        setupContent(context);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    private void setupContent(Context context) {
        View content = LayoutInflater.from(context).inflate(LayoutRes2.up_user_customer_phone_dialog, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets a tap outside the content or the back key
        // close the popup, which then runs onDismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setContentView(content);
        // The dimming is applied here, at construction, rather than when the popup is shown.
        setWindowAlpha(0.9f);
        content.findViewById(ViewIds.app_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // The number is read from the resource at click time, and ACTION_DIAL only opens
                // the dialer with it filled in.
                intent.setData(Uri.parse("tel:" + mContext.getResources().getString(StringRes2.up_common_user_phone)));
                mContext.startActivity(intent);
                dismiss();
            }
        });
        content.findViewById(ViewIds.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Besides setting alpha, every call also sets the window attributes to match-parent width and
     * height; an alpha of 1.0 is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
