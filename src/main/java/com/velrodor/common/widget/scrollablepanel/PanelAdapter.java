package com.velrodor.common.widget.scrollablepanel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Panel适配器
 */
public abstract class PanelAdapter {
    /**
     * 创建ViewHolder
     *
     * @param parent   Parent
     * @param itemType Item类别
     * @return ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int itemType);

    /**
     * 绑定ViewHolder
     *
     * @param holder   ViewHolder
     * @param position Item位置
     * @param itemType Item类别
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int itemType);

    /**
     * 获取Header的个数
     *
     * @return Header数目
     */
    public abstract int getHeaderCount();

    /**
     * 获取一个Item占平分几分
     *
     * @param itemType   Item的类型
     * @param totalSpans 总共平分的份数
     * @return 一个Item占平分几分
     */
    public abstract int getItemSpan(int itemType, int totalSpans);

    /**
     * 获取Item数目
     *
     * @return Item数目
     */
    public abstract int getItemCount();
}
