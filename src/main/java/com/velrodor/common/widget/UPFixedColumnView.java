/*
 * A FrameLayout that shows a header with fixed and horizontally scrolled title columns over a
 * RecyclerView driven by UPFixedColumnAdapter, with an optional extra header row and a right-edge
 * fade mask. Its children come from a layout inflated in onFinishInflate, so the other methods
 * depend on that having run. dispatchTouchEvent classifies each gesture: vertical drags go to the
 * list, while horizontal drags are fed to the title scroll view. The title's scrolling then moves
 * the rows through ScrollSync and toggles the mask through scrollListener. setListeners must
 * supply the callback before setData or setPageData, since the adapter rejects a null callback.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.CommonDimenIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

import java.util.List;

/**
 * 列表组件
 *
 */
public class UPFixedColumnView<T> extends FrameLayout {
    private LinearLayout fixedTitleLayout;  // 左边固定标题容器
    private LinearLayout titleLayout; // 右边滚动标题容器
    private UPFixedColumnAdapter<T> adapter;
    private RecyclerView listView;
    private LinearLayout headTitleLayout; //上边表头容器
    private UPRefreshLayout refreshLayout;
    private ImageView maskView;
    private LinearLayoutManager layoutManager;

    private UPFixedColumnAdapter.ColumnCallback<T> callback;
    private ItemClickListener<T> itemClickListener;
    private int scrollDirection = 0; // 页面滚动方向：未确定0 垂直1 水平2

    /**
     * Distance a finger must move before a drag direction is fixed.
     */
    private int touchSlop;
    /**
     * Slack subtracted at the right end when deciding whether the title is scrolled to its end.
     */
    private int itemMargin;
    private float touchDownX;
    private float touchDownY;
    /**
     * Raw screen coordinates are used for the expand-view and title hit tests.
     */
    private float touchDownRawX;
    private float touchDownRawY;

    private LinearLayout titleContentView;
    private boolean maskEnabled = true;
    private Rect visibleRect = new Rect();
    /**
     * Hides the mask at the right end; with title content 1000 wide, a view 600 wide and a margin
     * of 20, the mask hides once scrollX reaches 380.
     */
    private UPHScrollView.ScrollListener scrollListener = new UPHScrollView.ScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            HorizontalScrollView titleScrollView = adapter.getTitleScrollView();
            View v = titleScrollView.getChildAt(0);
            boolean isLast = titleScrollView.getScrollX() + titleScrollView.getWidth() >= v.getWidth() - itemMargin;
            maskView.setVisibility((maskEnabled && !isLast) ? VISIBLE : GONE);
        }
    };

    /**
     * Per-gesture flags set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
     */
    boolean touchInExpandView = false;
    boolean touchInTitle = false;
    /**
     * Slots 0 and 1 hold the screen x and y from getLocationOnScreen, and slot 2 holds the
     * measured height.
     */
    int[] expandLocation = new int[3];
    
    public UPFixedColumnView(Context context) {
        this(context, null);
    }

    /**
     * Neither constructor builds the children; they are created only in onFinishInflate.
     */
    public UPFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = context.getResources();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        itemMargin = res.getDimensionPixelOffset(CommonDimenIds.up_common_fixed_column_item_margin);
    }

    /**
     * 设置列表组件的标题的View信息
     *
     * @param views 视图列表
     * @param params 视图的布局参数列表
     * @param fixedColCount 固定布局的视图数
     */
    public void setColumnViews(View[] views, ViewGroup.LayoutParams[] params, int fixedColCount) {
        // Same as setColumnViewsWithTitle with no header row.
        setColumnViewsWithTitle(views, params, null, null, fixedColCount);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置带上表头列表组件的标题的View信息
     *
     * @param views 视图列表
     * @param params 视图的布局参数列表
     * @param headTitleViews 头部视图
     * @param headParams 头部视图布局参数
     * @param fixedColCount 固定布局的视图数
     */
    public void setColumnViewsWithTitle(View[] views, ViewGroup.LayoutParams[] params,
                                        View[] headTitleViews, ViewGroup.LayoutParams[] headParams,int fixedColCount) {
        // Clears earlier title columns so repeated calls do not stack views.
        fixedTitleLayout.removeAllViews();
        titleLayout.removeAllViews();

        // This becomes the adapter's title scroll view, which must be set before rows are created,
        // since a row registers its ScrollSync only when one exists.
        UPHScrollView scrollView = findViewById(ViewIds.mHScrollView);
        adapter.setTitleScrollView(scrollView);
        // The mask listener is added only if masking is enabled at this call; the listener itself
        // also checks maskEnabled.
        if (maskEnabled) {
            scrollView.addScrollListener(scrollListener);
        }

        // The first fixedColCount views go left and the rest scroll; params is read in parallel,
        // so it needs at least as many entries as views.
        for (int i = 0; i < views.length; i++) {
            if (i < fixedColCount) {
                fixedTitleLayout.addView(views[i], params[i]);
            } else {
                titleLayout.addView(views[i], params[i]);;
            }
        }
        // The header row is shown only when both arrays are given; otherwise its visibility is
        // left as it was.
        if (headTitleViews != null && headParams != null) {
            headTitleLayout.setVisibility(VISIBLE);
            headTitleLayout.removeAllViews();
            for (int i = 0; i < headTitleViews.length; i++) {
                headTitleLayout.addView(headTitleViews[i], headParams[i]);
            }
        }
    }

    /**
     * 设置列表组件的回调和点击事件
     *
     * @param callback 列表组件子控件的回调
     * @param onItemClickListener 列表组件点击事件
     */
    public void setListeners(UPFixedColumnAdapter.ColumnCallback<T> callback,
                             ItemClickListener<T> onItemClickListener) {
        // The callback is held until the next setData or setPageData; the listener reaches the
        // adapter now, or in onFinishInflate if the adapter does not exist yet.
        this.callback = callback;
        this.itemClickListener = onItemClickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * 设置列表数据
     *
     * @param datas 列表数据
     * @param fromPosition 本次数据在全部数据中的偏移量
     * @param totalNumber 全部的数据数量
     */
    public void setPageData(List<T> datas, int fromPosition, int totalNumber) {
        adapter.setPageData(datas, fromPosition, totalNumber, callback);
        // The mask is shown whenever it is enabled and rows exist, whatever the scroll position,
        // until the next title scroll updates it.
        maskView.setVisibility((maskEnabled && adapter.getItemCount() > 0) ? VISIBLE : GONE);
    }

    /**
     * 设置列表数据
     *
     * @param datas 列表数据
     */
    public void setData(List<T> datas) {
        adapter.setData(datas,callback);
        maskView.setVisibility((maskEnabled && adapter.getItemCount() > 0) ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates into this view; every findViewById below depends on it.
        LayoutInflater.from(getContext()).inflate(LayoutIds.up_common_fixed_column_view, this, true);
        fixedTitleLayout = findViewById(ViewIds.mFixedTitleLayout);
        titleLayout = findViewById(ViewIds.mTitleLayout);
        headTitleLayout = findViewById(ViewIds.mHeadTitleLayout);
        LinearLayout titleContentLayout = findViewById(ViewIds.mTitleContentLayout);
        titleContentView = findViewById(ViewIds.up_market_column_title);
        refreshLayout = findViewById(ViewIds.up_market_column_refresh_layout);
        listView = findViewById(ViewIds.up_market_column_list);
        adapter = new UPFixedColumnAdapter<>(getContext());
        // Picks up a listener given by setListeners before inflation.
        adapter.setOnItemClickListener(itemClickListener);
        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // View type 0 is the normal data row.
        listView.getRecycledViewPool().setMaxRecycledViews(0, 15);
        maskView = new ImageView(getContext());
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
        maskView.setImageResource(CommonDrawableIds.up_common_fixed_column_mask);
        // Added last, so it draws above the content as a full-height strip on the right.
        LayoutParams maskParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(maskView, maskParams);
    }

    /**
     <p/> 设置标题的可见性
     *
     * @param visibility 隐藏为，memo::View.GONE
     *                   显示为：memo::View.VISIBLE
     */
    public void setTitleViewVisibility(int visibility) {
        titleContentView.setVisibility(visibility);
    }
    public View getTitleContentView() {
        return titleContentView;
    }

    public void setMaskEnable(boolean enable) {
        maskEnabled = enable;
        // Enabling shows the mask directly, without checking the scroll position.
        maskView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 列表组件点击事件回调
     *
     */
    public interface ItemClickListener<T>{
        void onItemClick(List<T> data, int position); // 点击事件

        void onItemLongClick(View view, List<T> data, int position); // 长按事件
    }

    public UPFixedColumnAdapter<T> getAdapter(){
        return adapter;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public UPRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setBottomViewVisible(boolean visible) {
        adapter.setBottomViewVisible(visible);
    }

    public int getExpandPosition() {
        return adapter.getExpandPosition();
    }

    public T getExpandData() {
        return adapter.getExpandData();
    }

    public boolean isBottomViewVisible() {
        return adapter.isBottomViewVisible();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a title scroll view or any rows, touches take the normal path.
        if (adapter.getTitleScrollView() == null || adapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                touchDownRawX = ev.getRawX();
                touchDownRawY = ev.getRawY();

                // getExpandPosition() plus 1 is the expand row's adapter position; the check for 0
                // or more below excludes the no-expand case.
                View expandView = layoutManager.findViewByPosition(getExpandPosition() + 1);  // 扩展视图在列表中的位置
                if (expandView != null) {
                    expandView.getLocationOnScreen(expandLocation);
                    expandLocation[2] = expandView.getMeasuredHeight();
                    // Only the vertical span is compared: the touch is inside if its raw y lies
                    // between the expand view's top and bottom on screen.
                    touchInExpandView = expandLocation[1] <= touchDownRawY && touchDownRawY <= expandLocation[1] + expandLocation[2]
                        && getExpandPosition() >= 0;
                } else {
                    expandLocation[0] = 0;
                    expandLocation[1] = 0;
                    expandLocation[2] = 0;
                    touchInExpandView = false;
                }

                adapter.getTitleScrollView().getGlobalVisibleRect(visibleRect);
                // Raw coordinates are compared with the title's visible rect in window space.
                touchInTitle = visibleRect.contains((int) touchDownRawX, (int) touchDownRawY);
                if (touchInTitle) {
                    // Shifts x by this view's scroll minus the title's left edge, dispatches the
                    // event, then undoes the shift so the event object is unchanged afterwards.
                    int scrollOffset = getScrollX() - adapter.getTitleScrollView().getLeft();
                    ev.offsetLocation(scrollOffset, 0);
                    adapter.getTitleScrollView().dispatchTouchEvent(ev);
                    ev.offsetLocation(-scrollOffset, 0);
                    // The list never receives the DOWN of a gesture that starts in the title.
                    return true;
                } else {
                    // This gives the title a start point, so the MOVE events later passed to its
                    // onTouchEvent continue a drag from here.
                    adapter.getTitleScrollView().onTouchEvent(ev); // 不在标题中，也将Down事件交给标题滚动视图
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - touchDownX);
                float deltaY = Math.abs(ev.getY() - touchDownY);
                // The direction is fixed once the larger delta passes the slop; for example,
                // deltas of 3 and 12 with a slop of 8 give vertical.
                if (scrollDirection == 0) {
                    if (deltaY > deltaX && deltaY > touchSlop) { // 垂直滚动响应
                        scrollDirection = 1;
                        return super.dispatchTouchEvent(ev);
                    } else if (deltaX > deltaY && deltaX > touchSlop) {
                        scrollDirection = 2;
                        // Outside the expand view, a horizontal drag belongs to the title.
                        if (!touchInExpandView) { //水平滚动设置标题响应
                            adapter.getTitleScrollView().onTouchEvent(ev);
                            requestDisallowInterceptTouchEvent(true); // 水平滚动位置, 不拦截
                            // The event is changed to CANCEL in place, so children get a cancel
                            // instead of a move and drop any pressed state.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        super.dispatchTouchEvent(ev);
                        return true;
                    } else { // 未满足移动距离，不确定方向
                        return super.dispatchTouchEvent(ev);
                    }
                } else if (scrollDirection == 1) { // 上下滚动
                    return super.dispatchTouchEvent(ev);
                } else if (scrollDirection == 2) { // 左右滚动
                    // Inside the expand view, horizontal moves go to the children as usual;
                    // elsewhere only the title sees them.
                    if (touchInExpandView) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        adapter.getTitleScrollView().onTouchEvent(ev);
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap in the title is delivered with the same offset as the DOWN, so title
                // children receive the full click.
                if (touchInTitle && scrollDirection == 0) { // 标题区域的Click事件
                    int scrollOffset = getScrollX() - adapter.getTitleScrollView().getLeft();
                    ev.offsetLocation(scrollOffset, 0);
                    adapter.getTitleScrollView().dispatchTouchEvent(ev);
                    ev.offsetLocation(-scrollOffset, 0);
                } else if (scrollDirection == 2) {
                    // Ending the title's drag through onTouchEvent lets it finish its scroll.
                    adapter.getTitleScrollView().onTouchEvent(ev);
                }
                // Resets per-gesture state so the next DOWN starts fresh.
                scrollDirection = 0;
                touchInExpandView = false;
                if (touchInTitle) {
                    touchInTitle = false;
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void notifyDataSetChanged() {
        refreshData();
    }
}
