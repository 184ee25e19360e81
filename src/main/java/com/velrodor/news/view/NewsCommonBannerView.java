/*
 * Shows NewsItem banners in an auto-scrolling pager with a circle indicator and a title taken from
 * the item under the scroll position. Child views are looked up in onFinishInflate, so the layout
 * must supply the pager, indicator and title ids before setBannerList or the auto-scroll methods
 * run. setBannerList replaces the contents of the shared banners list, notifies the adapter and
 * restarts auto-scroll. The inner adapter reuses destroyed ImageViews, loads images at screen
 * width by banner height with a default drawable, and opens the item's url on click.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.widget.UPAutoScrollViewPager;
import com.velrodor.common.UrlOpener;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.ViewIds;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.news.api.model.NewsItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 新闻 - Banner
 */
public class NewsCommonBannerView extends RelativeLayout {
    private UPAutoScrollViewPager viewPager;
    private TextView titleView;
    private List<NewsItem> banners;
    private NewsBannerPagerAdapter pagerAdapter;
    /**
     * Pixel height read once in the constructor and used as the resize height for every image
     * load.
     */
    private final int bannerHeight;

    public NewsCommonBannerView(Context context) {
        this(context, null);
    }

    public NewsCommonBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bannerHeight = context.getResources().getDimensionPixelOffset(DimenRes2.up_news_banner_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setBannerList(List<NewsItem> bannerList) {
        // The list is created once and then refilled, and the caller's items are copied into it,
        // so changes to the caller's list later do not reach the pager.
        if (this.banners == null) {
            this.banners = new ArrayList<>();
        } else {
            this.banners.clear();
        }
        if (bannerList != null && !bannerList.isEmpty()) {
            this.banners.addAll(bannerList);
        }
        if (pagerAdapter != null) {
            // The adapter exists only after onFinishInflate has run initViews.
            pagerAdapter.notifyDataSetChanged();
        }
        startAutoScroll();
    }

    private void initViews() {
        viewPager = (UPAutoScrollViewPager) findViewById(ViewIds.up_news_viewpager);
        final UPCirclePageIndicator indicator = (UPCirclePageIndicator) findViewById(ViewIds.up_news_index_indicator);
        titleView = (TextView) findViewById(ViewIds.up_news_banner_title);

        pagerAdapter = new NewsBannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                /*页面滚动*/
                if (banners != null && !banners.isEmpty() && i >= 0 && i < banners.size()) {
                    final NewsItem banner = banners.get(i);
                    if (banner != null) {
                        titleView.setText(banner.title);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                /*页面选择*/
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                /*页面滚动状态改变*/
            }
        });
    }

    public void startAutoScroll() {
        viewPager.start();
    }

    public void stopAutoScroll() {
        viewPager.stop();
    }

    private class NewsBannerPagerAdapter extends PagerAdapter {
        private LinkedList<ImageView> mDestroyViewCache = new LinkedList<>();

        @Override
        public int getCount() {
            return banners != null ? banners.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // replaced list redraws all banners.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Destroyed pages are kept for reuse; the cast holds because instantiateItem only
            // returns ImageViews.
            mDestroyViewCache.add((ImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view;
            if (mDestroyViewCache.size() > 0) {
                // A reused view gets its layout params, scale type, image and click listener set
                // again below.
                view = mDestroyViewCache.remove();
            } else {
                view = new ImageView(getContext());
            }
            if (banners != null && !banners.isEmpty()) {
                final NewsItem banner = banners.get(position);
                view.setLayoutParams(new ViewPager.LayoutParams());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final String imgUrl = banner.getImageUrl();
                // An empty image URL shows the default drawable directly, with no load started.
                if (TextUtils.isEmpty(imgUrl)) {
                    view.setImageResource(DrawableIds.up_news_banner_default_img);
                } else {
                    PicassoLoader loader = PicassoLoader.load(getContext(), imgUrl);
                    loader.resize(DisplayUtils.getScreenWidth(getContext()), bannerHeight);
                    loader.placeholder(DrawableIds.up_news_banner_default_img);
                    loader.error(DrawableIds.up_news_banner_default_img);
                    loader.into(view);
                }
                // Captured per page, so each banner opens its own url.
                final String url = banner.url;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpener.open(getContext(), url);
                    }
                });
            }
            container.addView(view);
            return view;
        }
    }
}
