/*
 * Callbacks a RecyclerView view holder receives when a touch drag selects or releases it.
 */
package com.velrodor.base2.ui.recyclerview.touchhelper;

public interface ItemTouchViewHolder {
    /**
     * 选中Item,改变Item背景颜色等操作.
     */
    void onItemSelected();

    /**
     * 松开ITem的操作.
     */
    void onItemClear();
}
