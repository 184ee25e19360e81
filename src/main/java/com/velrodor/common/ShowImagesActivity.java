/*
 * A full-screen activity that pages through a list of image URLs with zoomable views, shows a page
 * label such as 3/5, and offers a save popup on long press. newInstance packs the URL list and
 * start index into the intent; onCreate reads them back, sets a shared-axis enter transition,
 * builds the popup, then the pager. Each page loads its image with Glide behind a spinner. A long
 * press asks for storage permission; once it is granted, the URL is recorded in mImgUrl and the
 * popup is shown, and its save item downloads that URL. A tap on the image clears mImgUrl.
 */
package com.velrodor.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.GlideUtils;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.PopupUtil;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图页
 */
public class ShowImagesActivity extends UPBaseActivity {

    private TextView mPageTv;
    private UPCommonViewPager mViewPager;
    private List<String> urlList;
    private int defaultPosition;
    /**
     * Set by the last granted long press, read by the popup's save item, and set to empty by a
     * tap.
     */
    private String mImgUrl;

    @SuppressLint("SetTextI18n")
    private void updatePageIndicator(int position) {
        // The label is 1-based, so position 2 in a list of 5 shows 3/5; the text is set only when
        // CommonUtil.isValidIndex accepts the position.
        if (CommonUtil.isValidIndex(urlList, position)) {
            mPageTv.setText((position + 1) + "/" + urlList.size());
        }
    }

    private void initPop(){
        // The popup is built once here and later only shown by saveImage, so initPop has to run
        // before any long press.
        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.up_common__img_click_menu_pop, null);
        TextView saveTv = view.findViewById(ViewIds.nameTv1);
        saveTv.setOnClickListener(v -> {
            PopupUtil.dismiss();
            // The popup is dismissed first, then the recorded URL is saved, with a GIF flag worked
            // out from that URL.
            GlideUtils.downloadAndSave(mActivity, mImgUrl, CommonUtil.isGifUrl(mImgUrl));
        });
        PopupUtil.createPopup(mActivity, view);
    }

    public static void newInstance(Activity activity, List<String> urlList, int position) {
        Intent intent = new Intent(activity, ShowImagesActivity.class);
        // The cast needs an ArrayList at runtime; any other List type throws ClassCastException.
        intent.putStringArrayListExtra("urlList", (ArrayList<String>) urlList);
        intent.putExtra("defaultPosition", position);
        // The scene transition bundle lets the enter transition set in onCreate play.
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    private void setPhonePager() {
        ShowPhotoViewAdapter photoViewAdapter = new ShowPhotoViewAdapter(mActivity, urlList);
        mViewPager.setAdapter(photoViewAdapter);
        // Page 0 is the pager's default, so the call is skipped for it.
        if (defaultPosition != 0) {
            mViewPager.setCurrentItem(defaultPosition);
        }
        // Only onPageSelected does anything: it updates the label whenever a new page is chosen.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        photoViewAdapter.setPhotoViewListener(new ShowImagesActivity.PhotoViewListener() {
            @Override
            public void saveImage(String url) {
                mImgUrl = url;
                Logger.info("saveImg ", url);
                PopupUtil.showAtCenter(mActivity);
            }

            @Override
            public void close() {
                // A tap clears the recorded URL, so a later save has nothing from an earlier long
                // press.
                mImgUrl = "";
            }
        });
    }

    public void initView() {
        mPageTv = findViewById(ViewIds.mPageTv);
        mViewPager = findViewById(ViewIds.view_pager);
        initPop();
        setPhonePager();
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this);
        Window window = mActivity.getWindow();
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Z-axis shared-axis motion in the forward direction, lasting 500 ms.
        Transition fade = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
        fade.setDuration(500);
        window.setEnterTransition(fade);
        setContentView(LayoutIds.up_common_photo_viewpager);
        urlList = getIntent().getStringArrayListExtra("urlList");
        defaultPosition = getIntent().getIntExtra("defaultPosition", 0);
        initView();
        // The page listener is added after setCurrentItem, so it never reports the start page; the
        // label for it is set here instead.
        updatePageIndicator(defaultPosition);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared popup is dismissed so it does not outlive this window.
        PopupUtil.dismiss();
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    public interface PhotoViewListener {
        void saveImage(String url);

        void close();
    }

    /**
     * Pager adapter that builds one zoomable image page per URL and sends long presses and taps to
     * the activity through PhotoViewListener.
     */
    public class ShowPhotoViewAdapter extends PagerAdapter {
        private final Context mContext;
        private final List<String> urlList;
        private ShowImagesActivity.PhotoViewListener mPhotoViewListener;
        private int currentPosition;

        public void setPhotoViewListener(ShowImagesActivity.PhotoViewListener photoViewListener) {
            mPhotoViewListener = photoViewListener;
        }

        public ShowPhotoViewAdapter(Context context, List<String> url) {
            mContext = context;
            urlList = url;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the inflated view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page is inflated on each call; ViewPager keeps only nearby pages and removes
            // the others through destroyItem.
            @SuppressLint("InflateParams") View view = ViewGroup.inflate(mContext, LayoutIds.dialog_img_detail, null);
            PhotoView iv = view.findViewById(ViewIds.image);
            ProgressBar progressBar = view.findViewById(ViewIds.pb_loading);
            progressBar.setVisibility(View.VISIBLE);
            // Both callbacks return false so Glide still places the image or error drawable
            // itself; in either case the spinner is hidden.
            Glide.with(mContext).load(urlList.get(position)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(iv);
            iv.enable();
            iv.setOnClickListener(v -> mPhotoViewListener.close());
            // The image is rotated 90 degrees when the device is in landscape.
            iv.rotate(CommonUtil.isLandscape(mContext) ? 90 : 0);
            iv.setOnLongClickListener(v -> {
                // The position is kept in a field because the permission callback runs later; the
                // size check keeps the later get within range.
                currentPosition = position;
                if (urlList != null && urlList.size() > currentPosition) {
                    checkAndRequestPermission(getString(StringRes2.protocol_phone_permissions_message_dialog2), granted -> {
                        if (granted) {
                            mPhotoViewListener.saveImage(urlList.get(currentPosition));
                        }
                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            container.addView(view);
            return view;
        }

    }


}
