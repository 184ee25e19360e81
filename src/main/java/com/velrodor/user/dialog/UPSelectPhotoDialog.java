/*
 * Bottom-sheet dialog offering album selection, taking a photo, or cancel, and reporting the first
 * two choices to the callback given at construction.
 */
package com.velrodor.user.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;

/**
 * Desc: 头像选择弹框
 * <p>
 */

public class UPSelectPhotoDialog extends UPBottomSheetDialogFragmentWrapper {

    /**
     * Called on click with no null check, so the constructor must receive a non-null callback.
     */
    public PhotoSelectCallback mCallBack;

    public interface PhotoSelectCallback {
        void onTakePhoto();

        void onSelectFromAlbum();
    }

    public UPSelectPhotoDialog(PhotoSelectCallback callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.up_user_dialog_select_photo;
    }

    @Override
    public void initView() {
        // The album choice dismisses before calling back, while the take-photo handler below calls
        // back first and dismisses afterwards.
        findViewById(ViewIds.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mCallBack.onSelectFromAlbum();
            }
        });
        findViewById(ViewIds.tv_photoing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onTakePhoto();
                dismiss();
            }
        });
        // Cancel only dismisses and tells the callback nothing.
        findViewById(ViewIds.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, UPSelectPhotoDialog.class.getSimpleName());
    }
}
