package com.velrodor.common.util.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide-and-fade animators for overlays that drop in from the top.
 */
public final class AnimatorFactory {

    private AnimatorFactory() {
    }

    /**
     * Fades in while sliding down from one view height above into place.
     */
    public static AnimatorSet createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.getHeight(), 0f));
        return set;
    }

    /**
     * Fades out while sliding up by one view height.
     */
    public static AnimatorSet createHideAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -view.getHeight()));
        return set;
    }
}
