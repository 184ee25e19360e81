/*
 * Shows one chat image full screen, from a local file path if given, otherwise from a URL, both
 * passed as intent extras through newInstance. onCreate sets a shared-axis enter transition and
 * reads the extras, then initView loads the image and wires tap-to-close and long-press. A long
 * press shows a popup built in initPop whose entry saves the image, and onDestroy dismisses that
 * popup.
 */
package com.velrodor.chatroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.GlideUtils;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.PopupUtil;
import com.velrodor.common.widget.photoview.PhotoView;

import java.io.File;

/**
 * 查看聊天消息原图
 */
public class ChatShowImageActivity extends UPBaseActivity {

    public static void newInstance(Context context, String imgUrl, String localPath) {
        Intent intent = new Intent(context, ChatShowImageActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("localPath", localPath);
        context.startActivity(intent);
    }

    private String mImgUrl;
    private String mLocalPath;
    private PhotoView mPhotoView;
    private boolean isGif = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this);
        Window window = mActivity.getWindow();
        // Window features must be requested before setContentView adds content, so this comes
        // first. The transition lasts 500 ms.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        Transition fade = new MaterialSharedAxis(2, true);
        fade.setDuration(500);
        window.setEnterTransition(fade);
        setContentView(R.layout.chat_show_img_activity);
        mImgUrl = getIntent().getStringExtra("imgUrl");
        mLocalPath = getIntent().getStringExtra("localPath");
        initView();
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PopupUtil.dismiss();
    }

    public void initView() {
        mPhotoView = findViewById(R.id.mPhotoView);
        // With neither a path nor a URL there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(mLocalPath) && TextUtils.isEmpty(mImgUrl)) {
            finish();
            return;
        }
        mPhotoView.enable();
        Uri uri;
        // A non-empty local path wins over the URL, and it is turned into a file Uri.
        if (!TextUtils.isEmpty(mLocalPath)) {
            uri = Uri.fromFile(new File(mLocalPath));
            Logger.verbose(TAG, "mLocalPath:" + mLocalPath);
        } else {
            uri = Uri.parse(mImgUrl);
            Logger.verbose(TAG, "mImgUrl:" + mImgUrl);
        }

        initPop(uri);
        // Computed after initPop builds the menu, but the save action reads this field when it is
        // tapped, so it sees the value set here.
        isGif = ChatMediaHelper.isGifFile(uri.getPath());
        GlideUtils.loadImage(this, uri, mPhotoView, R.drawable.up_common_default_placeholder_img);
        mPhotoView.setOnClickListener(v -> onBackPressed());
        mPhotoView.setOnLongClickListener(view -> {
            PopupUtil.showAtCenter(mActivity);
            // Returns false, so the long press is not reported as consumed.
            return false;
        });
    }

    private void initPop(Uri uri) {
        // The popup's content is built here. The save entry dismisses the popup, then passes the
        // same Uri and the GIF flag to GlideUtils.downloadAndSave.
        View content = LayoutInflater.from(mActivity).inflate(R.layout.chat_img_click_menu_pop, null);
        content.<TextView>findViewById(R.id.nameTv1).setOnClickListener(v1 -> {
            PopupUtil.dismiss();
            GlideUtils.downloadAndSave(this, uri,isGif);
        });

        PopupUtil.createPopup(mActivity, content);
    }
}
