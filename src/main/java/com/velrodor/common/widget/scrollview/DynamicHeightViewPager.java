/*
 * Makes the pager as tall as the child at the current item index plus 500 pixels, and measures
 * again when a swipe settles. onMeasure measures that child with no height limit and passes the
 * sum to the superclass as an exact height. On its first call it also attaches a listener that
 * requests layout on SETTLING.
 */
package com.velrodor.common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DynamicHeightViewPager extends ViewPager {

    private boolean pageChangeListenerAdded;

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(getCurrentItem());
        int height = 0;
        if (view != null) {
            // With UNSPECIFIED the child reports its full content height. If there is no child at
            // that index, height stays 0 and only the 500 is used.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }

        height = height+500;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // 只注册一次，避免每次测量都追加监听器
        if (!pageChangeListenerAdded) {
            pageChangeListenerAdded = true;
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                private int oldPositon = 0;
                private int position = 0;

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_SETTLING){
                        requestLayout();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    this.position = position;
                }
            });
        }

    }



}
