/*
 * Plays a 300 ms animation that scales a view from 1.2 back to 1.0 on both axes at once.
 */
package com.velrodor.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimUtils {

    public static void playScaleAnimation(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorX, objectAnimatorY);
        set.setDuration(300);
        set.start();
    }
}
