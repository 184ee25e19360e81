/*
 * Supplies BaseBanner's pages as rounded image views, center-cropped and filled by Glide from each
 * item's imageUrl.
 */
package com.velrodor.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrodor.common.widget.UPRoundImageViews;
import com.velrodor.common.widget.banner.base.BannerItem;
import com.velrodor.common.widget.banner.base.BaseBanner;

/**
 * Banner of images with rounded corners.
 */
public class RoundImageBanner extends BaseBanner<BannerItem> {

    public RoundImageBanner(Context context) {
        super(context);
    }

    public RoundImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateItemView(BannerItem item, int position) {
        UPRoundImageViews imageView = new UPRoundImageViews(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Binding to the application context ties the request to the application's lifetime, not
        // to an Activity's.
        Glide.with(getContext().getApplicationContext()).load(item.imageUrl).into(imageView);
        return imageView;
    }
}
