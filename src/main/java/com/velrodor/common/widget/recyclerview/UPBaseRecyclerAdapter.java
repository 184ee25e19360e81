/*
 * Adapter for lists whose rows all use one layout, built on the header and footer base. Positions
 * here are indexes into list, and each notification adds getHeaderCount to reach adapter
 * positions. createHolder inflates mLayoutId and hooks a click handler that reports to the
 * OnItemClickListener. bindHolder passes the item at that index to the subclass's convert, with
 * payloads when the change came from the keyed setNewData. The list reference is kept as given, so
 * callers that change it directly must send their own notices.
 */
package com.velrodor.common.widget.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrodor.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器，支持payload局部刷新
 */
public abstract class UPBaseRecyclerAdapter<T> extends UPHeaderAndFooterAdapters<UPBaseRecyclerHolder> {
    private final String TAG = "UPBaseRecyclerAdapter";
    /**
     * Never null after the constructor or either setNewData, since both replace null with a new
     * empty list.
     */
    protected List<T> list;

    protected int mLayoutId;
    /**
     * mContext and mInflater stay null until the first holder is created, and are refreshed from
     * the parent on each createHolder.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * Set on attach and cleared on detach; the click handler does nothing while it is null.
     */
    public RecyclerView recyclerView;

    /**
     * 条目点击监听
     */
    private OnItemClickListener listener;

    protected UPBaseRecyclerAdapter(@LayoutRes int layoutId, @Nullable List<T> data) {
        this.list = data == null ? new ArrayList<T>() : data;
        this.mLayoutId = layoutId;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);

    }

    /**
     * 根据传入的参数，判断是显示还是隐藏已经设置View的宽高
     *
     * @param show   是否显示
     * @param height 显示时的高度
     * @param v      目标View
     */
    public static void setItemViewVisible(boolean show, int height, View v) {
        // The view must already have layout params; hiding zeroes both sizes as well as setting
        // GONE, so the row takes no space.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (show) {
            v.setVisibility(View.VISIBLE);
            layoutParams.height = height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            v.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        v.setLayoutParams(layoutParams);
    }

    public void delete(int position) {
        list.remove(position);
        // Position is a data index; with one header, delete(2) removes adapter row 3, then rebinds
        // rows from there so their positions stay current.
        notifyItemRemoved(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), list.size());
    }

    /**
     * 获取数据源的大小
     * 供外部使用的，getItemCount是受final修饰的，只有使用getDataCount和getFooterCount和getHeaderCount
     */
    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    public void insert(T data, int position) {
        list.add(position, data);
        // Position may be 0 to list.size(); the change notice that follows rebinds the shifted
        // rows.
        notifyItemInserted(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), list.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        // 关闭item变化动画
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // The cast assumes a SimpleItemAnimator, such as the default one, and throws otherwise;
        // with change animations off, a change notice rebinds the same holder in place instead of
        // cross-fading.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * 类似于ListAdapter提供的刷新UI方法，根据需要设置局部刷新key值
     *
     * @param data  List<T>
     * @param value 局部刷新的标志，如果按照原有的setNewData会全局刷新
     */
    public void setNewData(List<T> data, @Nullable String value) {
        if (data == null || value == null) {
            setNewData(data);
            return;
        }

        // The rows both lists hold get a change notice with value as its payload. Rows past the
        // shorter list are signalled as inserted or removed.
        int oldSize = list.size();
        this.list = data;
        int newSize = list.size();
        // Example: one header, five old rows and three new ones give a payload change on adapter
        // rows 1 to 3 and a removal of two rows starting at row 4.
        notifyItemRangeChanged(getHeaderCount(), Math.min(oldSize, newSize), value);
        if (newSize > oldSize) {
            notifyItemRangeInserted(getHeaderCount() + oldSize, newSize - oldSize);
        } else if (newSize < oldSize) {
            notifyItemRangeRemoved(getHeaderCount() + newSize, oldSize - newSize);
        }
    }

    /**
     * 由子类实现的数据绑定方法
     *
     * @param holder   BaseViewHolder
     * @param item     实体
     * @param position 位置
     * @param payloads 传递的参数
     */
    public abstract void convert(@NonNull UPBaseRecyclerHolder holder, T item, int position, @Nullable List<Object> payloads);

    /**
     * Returns this adapter, so it can be set while the adapter is created.
     */
    public UPBaseRecyclerAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 自定义item的单击事件，由外部实现
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    /**
     * 创建UPBaseRecyclerHolder，并给item绑定点击事件
     */
    @Override
    public UPBaseRecyclerHolder createHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        itemView.setOnClickListener(view -> {
            if (listener == null || view == null || recyclerView == null) {
                return;
            }
            // The position is looked up at click time, so a row that moved since binding reports
            // where it is now.
            int position = recyclerView.getChildAdapterPosition(view);
            // The listener takes this adapter position, header rows included (callers with headers
            // subtract getHeaderCount). Positions past the data rows are logged and ignored.
            if (position >= getHeaderCount() + getDataCount()) {
                Logger.error(TAG, String.format("Size is %s  position is %s", getDataCount(), position));
                return;
            }
            // NO_POSITION (-1) passes the previous check, so it needs its own; it is returned
            // while the view has no current adapter position.
            if (position == -1) {
                Logger.error(TAG, "position is -1");
                return;
            }
            listener.onItemClick(recyclerView, view, position);
        });
        return UPBaseRecyclerHolder.getRecyclerHolder(mContext, itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindHolder(UPBaseRecyclerHolder holder, int position) {
        // The base class has already subtracted the header count, so position indexes list
        // directly.
        convert(holder, list.get(position), position, null);
    }

    /**
     * 绑定数据，使用payload刷新数据
     */
    @Override
    public void bindHolder(UPBaseRecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        convert(holder, list.get(position), position, payloads);
    }

    /***
     * 刷新UI, 类似于submitList方法
     */

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        //性能不好的刷新，可以考虑自定义子类实现局部刷新的方式；
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

}
