package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 提供一个通过{@link Adapter#getItemViewType(int)}复用view的ViewGroup实现.
 *
 * <p>
 * 索引0 - 第一个View的索引值, 该实现中在底层, 以此类推.
 * 坐标系 - 坐标原点在View的左上方, X轴从左到右, Y轴从上到下.
 * </p>
 *
 */
public abstract class UPAdapterViewGroup extends ViewGroup implements View.OnAttachStateChangeListener {

    /**
     * Adapter对象
     */
    protected Adapter adapter;

    /**
     * Any notifyChanged rebuilds every child. reload(false) keeps the cache, so existing holders
     * are rebound instead of created again.
     */
    private Adapter.AdapterObserver adapterObserver = new Adapter.AdapterObserver() {
        @Override
        public void onChanged() {
            reload(false);
        }
    };

    /**
     * item view cache
     */
    private SparseArray<LinkedList<ViewHolder>> recycledViews = new SparseArray<>();

    /**
     * Constructs a new ViewGroup with the given context.
     *
     * @param context A Context object used to access application assets.
     */
    public UPAdapterViewGroup(Context context) {
        this(context, null);
    }

    /**
     * Constructs a new ViewGroup with the given context and attribute set.
     *
     * @param context A Context object used to access application assets.
     * @param attrs   The attribute set for a tag in XML.
     */
    public UPAdapterViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructs a new ViewGroup with the given context, attribute set, and base style attribute.
     *
     * @param context      A Context object used to access application assets.
     * @param attrs        The attribute set for a tag in XML.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look for
     *                     defaults.
     */
    public UPAdapterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public UPAdapterViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Only a copy from this class keeps the viewHolder. The other conversions start with none,
        // so such a child is never cached or reported to the adapter.
        if (lp instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) lp);
        } else if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Fires only for item views, because this group registers itself on each itemView it
        // creates.
        if (v != null) {
            attachView(v);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (v != null) {
            recycleView(v);
        }
    }

    /**
     * 设置{@link Adapter}
     *
     * @param newAdapter 新的Adapter, 可为null
     */
    public void setAdapter(Adapter newAdapter) {
        // The observer is moved from the old adapter to the new one. Registering it twice on one
        // adapter throws IllegalStateException.
        if (adapter != null) {
            adapter.unregisterObserver(adapterObserver);
            // The old items are removed while their adapter is still current, so it gets their
            // detach callbacks.
            removeAllViewsInLayout();
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerObserver(adapterObserver);
        }
        reload(true);
    }

    private ViewHolder takeRecycledView(int viewType) {
        LinkedList<ViewHolder> recycledList = recycledViews.get(viewType);
        // View cache pool 中有可重复使用的view
        if (recycledList != null) {
            // poll returns null when this type's list is empty, and the caller then creates a new
            // holder.
            return recycledList.poll();
        }
        return null;
    }

    private void cacheView(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();

        // A view without this group's LayoutParams carries no holder and is never cached.
        if (null == lp) {
            return;
        }
        ViewHolder viewHolder = lp.viewHolder;
        if (null != viewHolder) {
            // holder.position holds the view type (set when the holder is created in
            // bindPosition), so this key matches the lookup in takeRecycledView.
            LinkedList<ViewHolder> recycledList = recycledViews.get(viewHolder.position);
            if (null == recycledList) {
                recycledViews.put(lp.viewHolder.position, recycledList = new LinkedList<>());
            }
            // At most 30 holders are kept per view type, and any beyond that are dropped. push and
            // poll both work on the head of the list, so the holder cached most recently is reused
            // first.
            if (recycledList.size() < 30) {
                recycledList.push(lp.viewHolder);
            }
        }
    }

    private void recycleView(View v) {
        if (adapter == null) {
            return;
        }

        ViewHolder holder = ((LayoutParams) v.getLayoutParams()).viewHolder;
        if (holder != null) {
            adapter.onViewDetached(holder);
        }
    }

    private void attachView(View v) {
        if (adapter == null) {
            return;
        }

        ViewHolder holder = ((LayoutParams) v.getLayoutParams()).viewHolder;
        if (holder != null) {
            adapter.onViewAttached(holder);
        }
    }

    private void releaseHolder(ViewHolder holder) {
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    private void reload(boolean rebuildCache) {
        final int childCount = getChildCount();

        // 将子View全部加入到RecycledViews中，让所有的View无效化
        for (int i = childCount - 1; i >= 0; --i) {
            final View v = getChildAt(i);
            // Walking from the last index down keeps the remaining indices valid.
            // removeViewInLayout skips a layout request per child, and one requestLayout follows
            // at the end. Removing a child that is attached to a window fires
            // onViewDetachedFromWindow, so the adapter gets onViewDetached before the holder is
            // cached.
            removeViewInLayout(v);

            cacheView(v);
        }

        // When the adapter is replaced, the cached holders are dropped after being detached, so
        // every item is created anew by the new adapter. The emptied per-type lists stay in the
        // array.
        if (rebuildCache) {
            for (int i = 0; i < recycledViews.size(); ++i) {
                recycledViews.valueAt(i).clear();
            }
        }

        // With no adapter the group ends up empty.
        if (null != adapter) {
            final int itemCount = adapter.getItemCount();
            // Children are added in adapter order, so child index equals item position and
            // position 0 lies at the bottom.
            for (int i = 0; i < itemCount; ++i) {
                bindPosition(i);
            }
        }

        requestLayout();
    }

    private void bindPosition(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder holder = takeRecycledView(viewType);

        LayoutParams lp;

        if (null != holder) {
            // A reused holder gets onViewRecycled first, then onBindViewHolder below with its new
            // position.
            releaseHolder(holder);
            lp = (LayoutParams) holder.itemView.getLayoutParams();
        } else {
            // create view holder
            holder = adapter.onCreateViewHolder(this, viewType);
            holder.position = viewType;
            // The attach listener is added only once, at creation. Reused holders keep it, so the
            // callbacks are not doubled.
            holder.itemView.addOnAttachStateChangeListener(this);

            // The item view must already carry UPAdapterViewGroup.LayoutParams, for example by
            // being inflated against this group as parent without attaching. Otherwise the cast
            // fails or lp is null.
            lp = (LayoutParams) holder.itemView.getLayoutParams();

            lp.bind(viewType, holder);
        }
        addViewInLayout(holder.itemView, position, lp);

        // prepare view holder
        adapter.onBindViewHolder(holder, position);
    }

    /**
     * cell的view holder
     */
    public static abstract class ViewHolder {
        /**
         * 当前的cell view
         */
        @NonNull
        public View itemView;

        /**
         * cell的类型
         */
        public int position;

        /**
         * 构造函数
         *
         * @param itemView 当前cell的view
         */
        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * 为{@link UPAdapterViewGroup}供应数据
     *
     */
    public static abstract class Adapter {
        private final ArrayList<AdapterObserver> observers = new ArrayList<>();

        /**
         * 注册数据集观察者
         *
         * @param observer 数据集观察者
         */
        public void registerObserver(AdapterObserver observer) {
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            }
            synchronized (observers) {
                if (observers.contains(observer)) {
                    throw new IllegalStateException("Observer " + observer + " is already registered.");
                }
                observers.add(observer);
            }
        }

        /**
         * 反注册数据集观察者
         *
         * @param observer 数据集观察者
         */
        public void unregisterObserver(AdapterObserver observer) {
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            }
            synchronized (observers) {
                int index = observers.indexOf(observer);
                if (index == -1) {
                    throw new IllegalStateException("Observer " + observer + " was not registered.");
                }
                observers.remove(index);
            }
        }

        /**
         * 数据集内容发生变更，通知attach的view刷新cell内容.
         */
        public void notifyChanged() {
            for (AdapterObserver observer : observers) {
                observer.onChanged();
            }
        }

        /**
         * 某条数据的view type
         *
         * @param index 数据索引
         * @return 数据的view type
         */
        public int getItemViewType(int index) {
            // By default every item shares one view type, so all holders share one cache list.
            return Integer.MIN_VALUE;
        }

        /**
         * 数据集的个数，即总共的view个数
         *
         * @return 数据集的个数
         */
        public abstract int getItemCount();

        /**
         * 创建cell的ViewHolder
         *
         * @param parent   父View
         * @param viewType cell view类型
         * @return cell的ViewHolder
         */
        @NonNull
        public abstract ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * 成功绑定ViewHolder时回调
         *
         * @param holder   cell的视图
         * @param position cell数据的索引
         */
        public abstract void onBindViewHolder(@NonNull ViewHolder holder, int position);

        /**
         * cell进入可滑动范围
         *
         * @param viewHolder cell的ViewHolder
         */
        public void onViewAttached(@NonNull ViewHolder viewHolder) {

        }

        /**
         * cell离开可滑动范围，业务分离可释放的空间
         *
         * @param viewHolder cell的ViewHolder
         */
        public void onViewDetached(@NonNull ViewHolder viewHolder) {

        }

        /**
         * cell的视图准备回收时
         *
         * @param viewHolder cell的ViewHolder
         */
        public void onViewRecycled(@NonNull ViewHolder viewHolder) {

        }

        /**
         * 数据集观察者
         */
        public interface AdapterObserver {
            void onChanged();
        }
    }

    /**
     * view holder对应的LayoutParams
     */
    public static class LayoutParams extends MarginLayoutParams {

        public ViewHolder viewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.viewHolder = source.viewHolder;
        }

        /**
         * viewType is not stored here. The holder's position field carries it.
         */
        void bind(int viewType, ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

}
