/*
 * A RecyclerView that turns scroll callbacks into edge events for one registered ScrollListener
 * and remembers where the list came to rest. Every constructor runs init, which clears the saved
 * position, turns off item animations and installs an internal OnScrollListener. On each scroll
 * step that listener reports onScrollBottom or onScrollTop when an edge is reached, and forwards
 * onScrolled only between the edges. When scrolling goes idle it saves the first visible child's
 * adapter position and top offset into the two static fields. The saving and restoring code casts
 * the layout manager to LinearLayoutManager.
 */
package com.velrodor.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrodor.common.util.Logger;

public class UPMyRecyclerView extends RecyclerView {
    //记录第一条可见的view的位置
    public static int lastPosition = 0;
    //记录第一条可见的view距顶部的偏移量
    public static int lastOffset = 0;
    //是否处于滑动状态
    private boolean isScrolling = false;
    /**
     * The single receiver for forwarded events; while null, the events only update internal state.
     */
    private ScrollListener mScrollListener;

    public UPMyRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public UPMyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UPMyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取第一个可见view的位置及偏移量
     */
    private void getPositionAndOffset() {
        // Child 0 is the first laid-out child, so its top is negative when it is partly scrolled
        // off; with no children, both saved values keep their old contents.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            //获取可视的第一个view
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                //获取与该view的顶部的偏移量
                lastOffset = topView.getTop();
                //获取该view的adapter position
                lastPosition = layoutManager.getPosition(topView);
            }
        }
    }

    private void init() {
        lastOffset = 0;
        lastPosition = 0;
        closeDefaultAnimator();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The listener sees every state change first; on idle the rest position is saved,
                // so it reflects where the drag or fling ended.
                super.onScrollStateChanged(recyclerView, newState);
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getPositionAndOffset();
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Both checks read the state after the scroll step. For example, a list shorter
                // than the view is at both edges, so onScrollBottom then onScrollTop fire and
                // onScrolled is never forwarded.
                boolean isSlidingToTop = isSlideToTop(recyclerView);
                boolean isSlidingToBottom = isSlideToBottom();
                if (isSlidingToBottom && mScrollListener != null) {
                    mScrollListener.onScrollBottom();
                }
                if (isSlidingToTop && mScrollListener != null) {
                    mScrollListener.onScrollTop();
                }
                // At an edge isScrolling stays false even during a drag, so isScrolling reports
                // true only for movement between the edges.
                if (isSlidingToBottom || isSlidingToTop) {
                    isScrolling = false;
                } else {
                    if (mScrollListener != null) {
                        mScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                    isScrolling = true;
                }
            }
        });
    }

    /**
     * 设置到固定位置
     *
     * @param offset   该View距顶部的距离
     */
    private void scrollToPosition(final int position, final int offset) {
        Logger.warning("tag", String.format("position %s  offset%s", position, offset));
        if (getLayoutManager() != null && position >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // The position is applied now and again after 1000 ms, so a later layout pass that
            // moves the items is corrected by the second call; negative positions are ignored.
            layoutManager.scrollToPositionWithOffset(position, offset);
            postDelayed(() -> {
                layoutManager.scrollToPositionWithOffset(position, offset);
            }, 1000);
        }
    }

    /**
     * 关闭局部刷新的动画
     */
    public void closeDefaultAnimator() {
        // Zero durations make add, change and remove updates appear at once, and disabling change
        // animations stops the cross-fade on notifyItemChanged.
        if (getItemAnimator() != null) {
            getItemAnimator().setAddDuration(0);
            getItemAnimator().setChangeDuration(0);
            getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public ScrollListener getScrollListener() {
        return mScrollListener;
    }

    /**
     * 是否能正常滑动
     */
    public boolean isCanScroll() {
        // Returns false only when neither direction can scroll, which means the content fits
        // inside the view.
        return !(isSlideToBottom() && isSlideToTop(this));
    }

    /**
     * 是否处于滑动状态
     */
    public boolean isScrolling() {
        return isScrolling;
    }


    /**
     * 是否滑动到底部 (代表能否继续向上滑动)
     */
    public boolean isSlideToBottom() {
        // Direction 1 asks about scrolling toward later content, so true here means the last item
        // is fully shown.
        return !canScrollVertically(1);
    }

    /**
     * 是否滑动到顶部 (代表能否继续向下滑动)
     */
    public boolean isSlideToTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Direction -1 asks about earlier content; a null view is reported as not at the top.
        return !recyclerView.canScrollVertically(-1);
    }


    public void setScrollListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    /**
     * The edge callbacks fire on every scroll step while at an edge, not once per arrival.
     */
    public interface ScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

        void onScrollBottom();

        void onScrollTop();
    }
}
