/*
 * Pull to refresh layout built on SmartRefreshLayout that builds its own header from XML
 * attributes, adds a classic footer, and starts with load more and overscroll effects turned off.
 * The library's refresh and load more events go through two fixed inner listeners that forward
 * them, with this layout, to one RefreshListener set by the caller. The start and stop methods
 * wrap the library's auto and finish calls, and the state queries compare the library's current
 * RefreshState.
 */
package com.velrodor.base2.ui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velrodor.resource.R;

/**
 * 下拉刷新控件
 */
public class UPRefreshLayout extends SmartRefreshLayout {
    /**
     * The single receiver of both events; while it is null, refresh and load more events are
     * dropped.
     */
    private RefreshListener mListener;

    /**
     * Registered once in the constructor so the caller's listener can be swapped later without
     * touching the library's registration.
     */
    private final OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (mListener != null) {
                // Passes this layout rather than the library's RefreshLayout so callers get the
                // subclass type.
                mListener.onRefresh(UPRefreshLayout.this);
            }
        }
    };

    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (mListener != null) {
                mListener.onLoadMore(UPRefreshLayout.this);
            }
        }
    };

    public UPRefreshLayout(Context context) {
        this(context, null);
    }

    public UPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The header is built even without attributes; it then keeps the defaults set up by its
        // own init, with the circle icon shown and lottie hidden.
        UPRefreshLayoutHeader refreshHeader = new UPRefreshLayoutHeader(context);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UPRefreshLayout);

            // Unset colors fall back to the white resource colors.
            int textColor = typedArray.getColor(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_textColor,
                    ContextCompat.getColor(getContext(), R.color.up_base_ui_refresh_text_color_white));
            int color = typedArray.getColor(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_loadingColor,
                    ContextCompat.getColor(getContext(), R.color.up_base_ui_gif_white));
            int loadingResId = typedArray.getResourceId(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_loadingDrawable, R.drawable.up_base_ui_refresh);
            boolean modifyDrawableColor = typedArray.getBoolean(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_modifyDrawableColor, false);
            boolean isNeedAnim = typedArray.getBoolean(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_is_need_anim, true);
            boolean isTextVertical = typedArray.getBoolean(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_text_vertical, true);

            boolean lottieEnable = typedArray.getBoolean(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_lottie_enable, false);
            String lottieAsset = typedArray.getString(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_lottie_asset_name);

            // All three sizes default to 0, which means not set.
            int lottieWidth = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_lottie_layout_width, 0);
            int lottieHeight = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_lottie_layout_height, 0);
            int lottieLayoutMarginRight = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_lottie_layout_marginRight, 0);
            // Lottie layout params are replaced only when both sides are given, e.g. a width of
            // 40dp with no height leaves the inflated layout unchanged.
            if (lottieWidth > 0 && lottieHeight > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lottieWidth, lottieHeight);
                layoutParams.rightMargin = lottieLayoutMarginRight;
                refreshHeader.setLottieLayoutParams(layoutParams);
            }

            int iconWidth = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_layout_width, 0);
            int iconHeight = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_layout_height, 0);
            // The icon size is likewise changed only when both width and height are positive.
            if (iconWidth > 0 && iconHeight > 0) {
                refreshHeader.setLoadingIconSize(iconWidth, iconHeight);
            }

            // Texts are stored only when the attribute exists, so otherwise the header falls back
            // to its string resources whenever its stored text is empty.
            if (typedArray.hasValue(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_pull)) {
                refreshHeader.setRefreshPullText(typedArray.getString(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_pull));
            }
            if (typedArray.hasValue(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_release)) {
                refreshHeader.setRefreshReleaseText(typedArray.getString(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_release));
            }
            if (typedArray.hasValue(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_refreshing)) {
                refreshHeader.setRefreshRefreshingText(typedArray.getString(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_refreshing));
            }

            // The padding becomes the icon's right margin, which only matters when icon and text
            // sit side by side in a horizontal row.
            if (!isTextVertical) {
                int textMarginRight = typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_drawable_padding, 0);
                refreshHeader.setDrawablePadding(textMarginRight);
            }

            // A missing size leaves the inflated text size, and the header also ignores a value of
            // 0.
            if (typedArray.hasValue(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_text_size)) {
                refreshHeader.setTextSize(typedArray.getDimensionPixelSize(R.styleable.UPRefreshLayout_upBaseUIRefreshLayout_refresh_text_size, 0));
            }

            refreshHeader.setTextColor(textColor);
            refreshHeader.setCircleProgress(color, modifyDrawableColor);
            refreshHeader.setIsNeedAnim(isNeedAnim);
            refreshHeader.setOrientation(isTextVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            // The loading drawable defaults to the built-in refresh resource when the attribute is
            // absent.
            refreshHeader.setDrawableResource(loadingResId);
            refreshHeader.setEnableLottie(lottieEnable);
            // A null asset name, i.e. the attribute absent, is ignored by the header.
            refreshHeader.setLottieAsset(lottieAsset);
            // The TypedArray must be recycled after the last read.
            typedArray.recycle();
        }
        // Translate is set for every instance, so the header moves down with the content.
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);

        ClassicsFooter refreshFooter = new ClassicsFooter(context);
        // The footer stays fixed behind the content as it scrolls up.
        refreshFooter.setSpinnerStyle(SpinnerStyle.FixedBehind);

        setRefreshHeader(refreshHeader);
        setRefreshFooter(refreshFooter);
        // Load more is off until setLoadMoreEnabled(true) is called.
        setEnableLoadMore(false);
        setEnableOverScrollDrag(false);
        setEnableOverScrollBounce(false);
        // Even when enabled, load more is not triggered while the content does not fill the
        // layout.
        setEnableLoadMoreWhenContentNotFull(false);
        // The inner listeners are registered last, after the header and footer are in place.
        setOnRefreshListener(mRefreshListener);
        setOnLoadMoreListener(mLoadMoreListener);
    }

    /**
     * @return 当前的状态是否是加载中.
     */
    public boolean isLoading() {
        // True only while the footer is in the Loading state, not during pulling or release.
        return getState() == RefreshState.Loading;
    }

    /**
     * @return 当前的状态是否是刷新中.
     */
    public boolean isRefreshing() {
        // True only in the Refreshing state.
        return getState() == RefreshState.Refreshing;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setEnableLoadMore(loadMoreEnabled);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        setEnableRefresh(refreshEnabled);
    }

    /**
     * 监听下拉刷新和加载更多事件.
     *
     * @param listener RefreshListener
     */
    public void setRefreshListener(RefreshListener listener) {
        // Replaces any earlier listener; pass null to stop receiving events.
        mListener = listener;
    }

    /**
     * 启动加载
     */
    public void startLoading() {
        // Triggers load more through the library as if the user had pulled up, which ends in
        // onLoadMore if load more is enabled.
        autoLoadMore();
    }

    /**
     * 启动刷新
     */
    public void startRefreshing() {
        // Animates the header open and ends in onRefresh through the inner listener.
        autoRefresh();
    }

    /**
     * 停止刷新或加载
     */
    public void stop() {
        // Both finishes are called so callers need not know which action is running.
        stopRefreshing();
        stopLoading();
    }

    /**
     * 停止加载.
     */
    public void stopLoading() {
        finishLoadMore();
    }

    /**
     * 停止刷新.
     */
    public void stopRefreshing() {
        // The library waits 500 ms before finishing the refresh and closing the header.
        finishRefresh(500);
    }

    /**
     * Implemented by the screen that owns the layout; both methods get the layout so one listener
     * can serve several layouts.
     */
    public interface RefreshListener {

        void onLoadMore(UPRefreshLayout refreshLayout);

        void onRefresh(UPRefreshLayout refreshLayout);
    }
}
