/*
 * A loading dialog that plays a GIF while it is visible and stops it when dismissed. onCreate
 * inflates the layout and binds the GIF view; Dialog.show runs onCreate on first display before
 * returning, so show can start playback.
 */
package com.velrodor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.DialogStyles;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

public class UPProgressDialog extends Dialog {

    UPGifImageView gifImageView;

    public UPProgressDialog(@NonNull Context context) {
        super(context, DialogStyles.UPCommonProgressDialogStyle);
    }


    @Override
    public void dismiss() {
        // dismiss can run before onCreate has bound the view.
        if (gifImageView != null) {
            gifImageView.stop();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.up_common_progress_dialog);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        gifImageView = findViewById(ViewIds.mGifImageView);
        gifImageView.setGifResource(CommonDrawableIds.up_common_loading_circle);
    }

    @Override
    public void show() {
        super.show();
        gifImageView.play();
    }
}
