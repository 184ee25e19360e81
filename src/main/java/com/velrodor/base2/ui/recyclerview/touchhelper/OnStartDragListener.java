package com.velrodor.base2.ui.recyclerview.touchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item拖拽开始监听
 */

public interface OnStartDragListener {
    /**
     * 开始拖拽.
     *
     * @param viewHolder RecyclerView的ViewHolder
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
