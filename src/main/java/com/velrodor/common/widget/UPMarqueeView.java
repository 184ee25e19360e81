/*
 * A ViewFlipper that cycles its children every 5000 ms, using 300 ms in and out animations loaded
 * from resources. setViews replaces the children and keeps flipping only when there is more than
 * one.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.wanlong.gjd.R;

import java.util.List;

/**
 * 跑马灯动画效果的控件，支持添加多种View组件，自动切换视图
 */
public class UPMarqueeView extends ViewFlipper {
    /**
     * There is only an attribute constructor, so the view is created from a layout.
     */
    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    private void initAnimations(Context context) {

        setFlipInterval(5000);

        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.up_common_anim_marquee_in);
        // Overrides whatever duration the loaded animation resource set.
        animIn.setDuration(300);
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.up_common_anim_marquee_out);
        animOut.setDuration(300);
        setOutAnimation(animOut);

    }

    public void setViews(List<View> views) {
        // A null or empty list leaves the current children and flipping state unchanged.
        if (views != null && views.size() != 0) {
            removeAllViews();
            for (int i = 0;i < views.size(); i++) {
                addView(views.get(i));
            }

            if(views.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }
}
