/*
 * Shows a caller-supplied view in a PopupWindow over an activity, but only after PopupManager.show
 * accepts this popup, and reports each dismissal back to PopupManager.
 */
package com.velrodor.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velrodor.common.PopupManager;
import com.velrodor.common.util.ActivityStack;

/**
 * 浮在当前页面上的小弹窗(如截屏后的"意见反馈"),按优先级经由 PopupManager 显示。
 */
public class UPPopup implements PopupManager.Popup {

    private final Context mContext;
    private final int mPriority;
    private PopupWindow mWindow;

    private UPPopup(Context context, String name, int priority) {
        mContext = context;
        mPriority = priority;
    }

    /**
     * @param name     弹窗名称
     * @param priority 显示优先级,低于当前弹窗时不显示
     */
    public static UPPopup create(Context context, String name, int priority) {
        return new UPPopup(context, name, priority);
    }

    /**
     * 在当前页面按 gravity 显示 view
     *
     * @param cancelable 点击弹窗外部是否关闭
     * @return 是否显示出来
     */
    public boolean show(View view, boolean cancelable, int gravity) {
        // A context that is itself an Activity is used directly; any other context falls back to
        // the top activity from ActivityStack, because the window needs an activity to attach to.
        Activity activity = mContext instanceof Activity ? (Activity) mContext : ActivityStack.getInstance().getTopActivity();
        // PopupManager.show is only reached once a live activity exists.
        if (activity == null || activity.isFinishing() || !PopupManager.show(this)) {
            return false;
        }
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the view itself is drawn.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(cancelable);
        mWindow.setFocusable(cancelable);
        // PopupManager hears of every close, whether from an outside tap or from dismissPopup.
        mWindow.setOnDismissListener(() -> PopupManager.dismiss(UPPopup.this));
        try {
            mWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        } catch (Exception e) {
            // If showAtLocation throws, the PopupManager.show call above is paired with a dismiss
            // before false is returned.
            PopupManager.dismiss(this);
            return false;
        }
        return true;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void dismissPopup() {
        // mWindow is null until show gets past PopupManager, and it may exist without showing if
        // showAtLocation threw.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
