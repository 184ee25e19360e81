/*
 * Fires a load-more callback when a RecyclerView comes to rest near its end. setOnLoadMoreListener
 * attaches a scroll listener. Each time scrolling stops, isAtBottom compares the scrolled distance
 * plus the visible height with the content height minus threshold. If that check passes and
 * autoLoad is on, the listener is called 200 ms later.
 */
package com.velrodor.common.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc RecyclerView工具类, 主要包括：自动加载
 */
public class UPRecyclerViewUtil {

    /**
     * 自动加载监听器
     */
    public interface OnLoadMoreListener {
        /** 加载更多数据 */
        void onLoadMore();
    }

    /** RecyclerView. */
    private RecyclerView recyclerView;

    /** 监听器. */
    private OnLoadMoreListener listener;

    /**
     * Checked only when scrolling becomes idle, so turning it off blocks later triggers but not a
     * call already posted.
     */
    private boolean autoLoad = true;

    /** 判断是否到底阈值. */
    private int threshold;

    public UPRecyclerViewUtil(RecyclerView recyclerView, int threshold) {
        super();
        this.recyclerView = recyclerView;
        this.threshold = threshold;
    }

    /**
     * 设置自动加载监听
     *
     * @param listener 自动加载监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Each call adds another scroll listener, so calling this twice runs the idle check twice
        // per stop.
        this.listener = listener;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (UPRecyclerViewUtil.this.isAtBottom(UPRecyclerViewUtil.this.recyclerView)
                            && autoLoad
                            && null != UPRecyclerViewUtil.this.listener) {
                        UPRecyclerViewUtil.this.recyclerView.postDelayed(() -> {
                            // 自动加载下一页数据
                            UPRecyclerViewUtil.this.listener.onLoadMore();
                        }, 200);
                    }
                }
            }
        });
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * 统计Recycler是否划到底部
     *
     * @param recycler Recyler.
     *
     * @return 是否滑到底部
     */
    private boolean isAtBottom(RecyclerView recycler) {
        if (null == recycler) {
            return false;
        }
        // 当前滑动的距离
        int firstVisibleY = recycler.computeVerticalScrollOffset();

        // 可见区域高度
        int recyclerHeight = recycler.computeVerticalScrollExtent();

        // 剩余高度
        int remainingHeight = recycler.computeVerticalScrollRange() - threshold;
        // Example: range 3000, threshold 200 and extent 800 with offset 2000 give 2800 >= 2800, so
        // the list counts as at the bottom; a threshold of 0 means the very end.
        return (firstVisibleY + recyclerHeight >= remainingHeight);
    }
}
