/*
 * Feeds a ViewPager with one rounded image page per advert entry, loading each entry's image URL
 * and opening its link URL on tap. Pages the pager removes are parked in a queue and handed back
 * out by the next instantiateItem, so views are reused rather than rebuilt. Page count and content
 * both come from the list that setBannerList can swap, along with the corner radius applied to
 * every page as it is bound.
 */
package com.velrodor.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.UrlOpener;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;

import java.util.LinkedList;
import java.util.List;

public class AdvertPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final int mBannerHeight;
    /**
     * Views removed in destroyItem wait here, first in first out, until instantiateItem rebinds
     * them; it grows by one per destroyed page and shrinks by one per reuse.
     */
    private final LinkedList<UPRoundImageView> mDestroyViewCache = new LinkedList<>();
    private List<UPADMaterialInfo> mBannerList;
    /**
     * Corner radius applied in instantiateItem; it stays 0 until setBannerList sets it.
     */
    int roundRadius;

    public AdvertPagerAdapter(Context context, List<UPADMaterialInfo> bannerList, int bannerHeight) {
        mContext = context;
        mBannerList = bannerList;
        mBannerHeight = bannerHeight;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The cast holds because instantiateItem only ever returns a UPRoundImageView as the page
        // object.
        mDestroyViewCache.add((UPRoundImageView) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing until setBannerList
        // supplies one.
        return mBannerList != null ? mBannerList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UPRoundImageView imageView;
        // A parked view is reused before a new one is created; with three pages destroyed and one
        // reused, two stay queued.
        if (mDestroyViewCache.size() > 0) {
            imageView = mDestroyViewCache.remove();
        } else {
            imageView = new UPRoundImageView(mContext);
        }
        // Set on every bind because a reused view may still carry an older radius.
        imageView.setRoundRadius(roundRadius);
        // With a null or empty list the view is still added, but without an image or click
        // handler.
        if (mBannerList != null && !mBannerList.isEmpty()) {
            UPADMaterialInfo item = mBannerList.get(position);
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = item.imageUrl;
            if (TextUtils.isEmpty(imageUrl)) {
                // 占位图
                imageView.setImageResource(CommonDrawableIds.up_common_default_placeholder_img);
            } else {
                PicassoLoader loader = PicassoLoader.load(mContext, imageUrl);
                // Asks the loader for a bitmap of screen width by the banner height given to the
                // constructor, so it fits the page.
                loader.resize(DisplayUtils.getScreenWidth(mContext), mBannerHeight);
                loader.placeholder(CommonDrawableIds.up_common_default_placeholder_img);
                loader.error(CommonDrawableIds.up_common_default_placeholder_img);
                loader.into(imageView);
            }

            // Copied to a final local so the handler opens the link of the entry bound now; a
            // reused view gets a new listener that replaces its old one.
            final String url = item.url;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.open(mContext, url);
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    public void setBannerList(List<UPADMaterialInfo> bannerList, int roundRadius) {
        mBannerList = bannerList;
        this.roundRadius = roundRadius;
        // The default getItemPosition keeps pages already shown, so they keep their old content
        // until the pager destroys and rebuilds them.
        notifyDataSetChanged();
    }
}
