/*
 * Builds a full-screen share popup and reports which share target the user tapped. The constructor
 * inflates the layout once and sends all five clickable views to onClick. show stores a listener
 * for one showing and dismiss clears it, so a listener lives only while the popup is open. onClick
 * either closes the popup or passes a fixed type code to the current listener through
 * notifyItemClick.
 */
package com.velrodor.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

/**
 * 分享弹出框
 */
public class UPShareDialog extends CommonPopupWindow implements View.OnClickListener {
    /**
     * Set by show and cleared by dismiss; while it is null, taps on share targets are dropped.
     */
    private OnItemClickListener mListener;
    private View mContentView;

    public UPShareDialog(Context context) {
        super();
        mContentView = LayoutInflater.from(context).inflate(LayoutIds.up_common_share_view, null);

        // 布局中页面元素事件绑定
        mContentView.findViewById(ViewIds.up_common_share_shadow_view).setOnClickListener(this);
        mContentView.findViewById(ViewIds.up_common_share_close_iv).setOnClickListener(this);
        mContentView.findViewById(ViewIds.up_common_share_wechat_tv).setOnClickListener(this);
        mContentView.findViewById(ViewIds.up_common_share_friend_tv).setOnClickListener(this);
        mContentView.findViewById(ViewIds.up_common_share_qq_tv).setOnClickListener(this);

        // 设置PopupWindow宽高
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow展示效果
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(DialogStyles.UPCommonPopupWindowFadeAnimStyle);
    }

    /**
     * The listener is replaced even when the popup is already showing, so a second call redirects
     * clicks without opening the popup again.
     */
    public void show(Activity activity, OnItemClickListener listener) {
        mListener = listener;
        if (!isShowing()) {
            showInActivity(activity);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the window closes so an old listener gets no later callbacks.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the close icon or the shadow area closes the popup; the three share views map to
        // codes 1, 2 and 0 in the order checked below.
        if (id == ViewIds.up_common_share_close_iv || id == ViewIds.up_common_share_shadow_view) {
            dismiss();
        } else if (id == ViewIds.up_common_share_wechat_tv) {
            notifyItemClick(1);
        } else if (id == ViewIds.up_common_share_friend_tv) {
            notifyItemClick(2);
        } else if (id == ViewIds.up_common_share_qq_tv) {
            notifyItemClick(0);
        }
    }

    private void notifyItemClick(int type) {
        // Copied into a local once, so the null check and the call use the same reference even if
        // the callback itself calls dismiss.
        OnItemClickListener listener = mListener;
        if (listener != null) {
            listener.onItemClick(this, type);
        }
    }

    /**
     * Gets the dialog itself, which the callback can use to dismiss it, plus the type code chosen
     * in onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(UPShareDialog dialog, int type);
    }
}
