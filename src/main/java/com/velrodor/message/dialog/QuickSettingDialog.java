/*
 * Bottom-sheet dialog that inflates the quick-setting layout and routes its three buttons to the
 * one listener passed in, which tells them apart by view id.
 */
package com.velrodor.message.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.wanlong.gjd.R;

/**
 * 消息设置的快捷设置底部弹窗:全部接收、全部不接收、取消,点击交给宿主页面处理。
 */
public class QuickSettingDialog extends UPBottomSheetDialogFragmentWrapper {

    private final View.OnClickListener mListener;

    /**
     * The no-argument constructor leaves the listener null, so the buttons then get no click
     * handler.
     */
    public QuickSettingDialog() {
        this(null);
    }

    public QuickSettingDialog(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.up_message_quick_setting_dialog;
    }

    @Override
    public void initView() {
        findViewById(R.id.up_message_receive_all).setOnClickListener(mListener);
        findViewById(R.id.up_message_receive_none).setOnClickListener(mListener);
        findViewById(R.id.up_message_setting_cancel).setOnClickListener(mListener);
    }

    @Override
    public void show(FragmentManager manager) {
        // Always adds the dialog under the same fixed tag.
        show(manager, "QuickSettingDialog");
    }
}
