/*
 * Pull to refresh header for SmartRefreshLayout, a horizontal or vertical LinearLayout holding a
 * text label, a circle loading view and a lottie view, with only one of the two animations visible
 * at a time. The library calls onMoving while the user pulls; the header swaps the label between
 * pull and release texts and starts or stops the chosen animation when the pull passes the full
 * header height. onStateChanged shows the refreshing text once released, and onFinish asks the
 * library to wait 500 ms before closing. Setters are applied by the owning layout after init has
 * inflated the child views.
 */
package com.velrodor.base2.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.velrodor.resource.R;
import com.velrodor.base2.ui.widget.UPCircleRefreshView;
import com.velrodor.base.util.DisplayUtils;

/**
 * Returned by getView, so this LinearLayout itself is the header view the library places and
 * moves.
 */
public class UPRefreshLayoutHeader extends LinearLayout implements RefreshHeader {
    /**
     * The three child views come from the inflated layout in init; most setters use them without
     * null checks, so they run only after init.
     */
    private LottieAnimationView lottieView;
    private TextView textView;
    private UPCircleRefreshView loadingView;
    /**
     * Header样式
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * 是否使用lottie动画
     */
    private boolean lottieEnabled;
    /**
     * 下拉中的文字提示.
     */
    private String pullText;
    /**
     * 松开刷新的文字提示
     */
    private String releaseText;
    /**
     * 正在刷新的文字提示
     */
    private String refreshingText;

    public UPRefreshLayoutHeader(Context context) {
        this(context, null);
    }

    public UPRefreshLayoutHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPRefreshLayoutHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public void setDrawablePadding(int padding) {
        // LayoutParams here is LinearLayout.LayoutParams; other params types are left unchanged.
        if (loadingView != null && loadingView.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) loadingView.getLayoutParams()).rightMargin = padding;
        }
    }

    public void setDrawableResource(int resId) {
        loadingView.setDrawableResource(resId);
    }

    public void setEnableLottie(boolean enable) {
        lottieEnabled = enable;
        // Exactly one of the two views stays visible, e.g. enable true hides the circle and shows
        // lottie.
        if (lottieView != null && loadingView != null) {
            if (enable) {
                loadingView.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否使用动画.
     *
     * @param isNeedAnim true表示使用动画，false表示不使用
     */
    public void setIsNeedAnim(boolean isNeedAnim) {
        loadingView.setIsNeedAnim(isNeedAnim);
    }

    public void setLoadingIconParams(LayoutParams layoutParams) {
        loadingView.setLayoutParams(layoutParams);
    }

    public void setLottieAsset(String assetName) {
        // Lottie loads the animation by asset name; null keeps any animation already set.
        if (assetName != null) {
            lottieView.setAnimation(assetName);
        }
    }

    public void setLottieLayoutParams(LayoutParams layoutParams) {
        if (lottieView != null) {
            lottieView.setLayoutParams(layoutParams);
        }
    }

    public void setRefreshPullText(String text) {
        pullText = text;
    }

    public void setRefreshRefreshingText(String text) {
        refreshingText = text;
    }

    public void setRefreshReleaseText(String text) {
        releaseText = text;
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // The size is in pixels; 0 or less is ignored, matching the owning layout's default of 0.
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Keeps the header at least 35dp tall even if the inflated content is smaller.
        setMinimumHeight(DisplayUtils.dp2px(35.0F));

        LayoutInflater.from(context).inflate(R.layout.up_base_ui_refresh_layout_header, this);

        textView = findViewById(R.id.up_base_ui_refresh_text);
        loadingView = findViewById(R.id.up_base_ui_refresh_loading);
        lottieView = findViewById(R.id.up_base_ui_refresh_lottie);
        // The lottie animation loops until onMoving cancels it.
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        // Starts with the circle view shown and lottie hidden.
        setEnableLottie(false);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int height, int offset, int maxHeight) {
        // percent is the pull distance over header height, e.g. height 100 and offset 120 gives
        // 1.2; the running checks keep later move events from restarting an animation already
        // playing.
        if (percent >= 1 && !loadingView.isRunning() && !lottieView.isAnimating()) {
            textView.setText(TextUtils.isEmpty(releaseText) ? getContext().getString(R.string.up_base_ui_pull_to_refresh_release_label) : releaseText);
            if (lottieEnabled) {
                lottieView.playAnimation();
            } else {
                // Starts the circle view's loading animation.
                loadingView.advance();
            }
        }

        // Dropping back below full height, e.g. offset 80 of 100 giving 0.8, restores the pull
        // text and stops whichever animation is in use.
        if (percent < 1) {
            textView.setText(TextUtils.isEmpty(pullText) ? getContext().getString(R.string.up_base_ui_pull_to_refresh_pull_label) : pullText);
            if (lottieEnabled) {
                lottieView.cancelAnimation();
            } else {
                loadingView.stopAnimation();
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only RefreshReleased changes the label; other states keep the text last set in onMoving.
        switch (newState) {
            case RefreshReleased:
                textView.setText(TextUtils.isEmpty(refreshingText) ? getContext().getString(R.string.up_base_ui_pull_to_refresh_refreshing_label) : refreshingText);
                break;
            default:
                break;
        }
    }

    public void setLoadingIconSize(int width, int height) {
        // Changes the existing params in place, so it takes effect at the next layout pass.
        if (loadingView != null && loadingView.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) loadingView.getLayoutParams()).width = width;
            ((LayoutParams) loadingView.getLayoutParams()).height = height;
        }
    }

    public void setCircleProgress(int color, boolean modified) {
        // The modified flag is passed on to the circle view together with the color.
        loadingView.setColor(color, modified);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The library delays closing the header by this many milliseconds after a refresh
        // finishes, whether it succeeded or not.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
