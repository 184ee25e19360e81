package com.velrodor.common.util.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows and hides views with an animation, leaving them VISIBLE when shown and GONE when hidden.
 */
public final class AnimationHelper {

    private static final AnimationHelper INSTANCE = new AnimationHelper();

    private Animator mAnimator;
    private View mTarget;
    private float mEndHidden;
    private long mDuration = 300L;

    public static AnimationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A new one-off animation: set the animator, the target and the duration, then start.
     */
    public static AnimationHelper create() {
        return new AnimationHelper();
    }

    public AnimationHelper animator(Animator animator) {
        mAnimator = animator;
        return this;
    }

    /**
     * @param hidden 1 when the view ends hidden, 0 when it ends shown
     */
    public AnimationHelper target(View view, float hidden) {
        mTarget = view;
        mEndHidden = hidden;
        return this;
    }

    public AnimationHelper duration(long duration) {
        mDuration = duration;
        return this;
    }

    public void start() {
        if (mAnimator == null) {
            return;
        }
        final View target = mTarget;
        final boolean endsHidden = mEndHidden >= 1f;
        if (target != null && !endsHidden) {
            target.setVisibility(View.VISIBLE);
        }
        mAnimator.setDuration(mDuration);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target != null && endsHidden) {
                    target.setVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Fades the view in (show true) or out; does nothing when it already is in that state.
     *
     * @param endAction run after the animation, may be null
     */
    public void animateVisibility(final View view, boolean show, final Runnable endAction, long duration) {
        if (view == null) {
            return;
        }
        final boolean visible = view.getVisibility() == View.VISIBLE;
        if (visible == show) {
            if (!show) {
                return;
            }
            // A running fade-out leaves the view VISIBLE until it ends; stop it before deciding.
            view.animate().cancel();
            if (view.getAlpha() == 1f) {
                return;
            }
        }
        view.animate().cancel();
        if (show) {
            if (!visible) {
                view.setAlpha(0f);
            }
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                if (endAction != null) {
                    endAction.run();
                }
            }
        }).start();
    }
}
