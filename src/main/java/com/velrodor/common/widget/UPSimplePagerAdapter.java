/*
 * Feeds a ViewPager from a list of ready-made views, one page per view. setViews copies the list
 * and asks the pager to refresh. instantiateItem moves a view into the pager's container.
 * getItemPosition lets the pager keep pages whose view is still listed and drop the rest.
 */
package com.velrodor.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of views, one page each.
 */
public class UPSimplePagerAdapter extends PagerAdapter {

    private final List<View> mViews = new ArrayList<>();

    public void setViews(List<? extends View> views) {
        mViews.clear();
        if (views != null) {
            mViews.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so it is detached from any previous container before
        // addView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mViews.indexOf(object);
        // An index keeps the page at that slot. POSITION_NONE makes the pager destroy that page.
        return index >= 0 ? index : POSITION_NONE;
    }
}
