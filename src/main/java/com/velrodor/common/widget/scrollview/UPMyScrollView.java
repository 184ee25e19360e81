/*
 * A nested scroll container that holds a top layout above a RecyclerView, so the top part scrolls
 * out before the list takes over. onMeasure sizes the list to this view's previous measured height
 * and records the top layout's height as topContentHeight. onNestedPreScroll and fling use
 * topContentHeight as the boundary, and fling splits its distance between this view and the list.
 * setView supplies both views, and setUseSuper hands measuring and scrolling back to
 * NestedScrollView.
 */
package com.velrodor.common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class UPMyScrollView extends NestedScrollView {
	
	private ScrollChangedListener mSmartScrollChangedListener;

	/**
	 * 上层布局
	 */
	public ViewGroup topLayout;
	/**
	 * 下侧跟随recyclerview
	 */
	public RecyclerView recyclerView;
	/**
	 * 上层的高度
	 */
	private int topContentHeight;

	/**
	 * When true, onNestedPreScroll, fling and onMeasure defer entirely to NestedScrollView.
	 */
	private boolean useSuper = false;

	private boolean mIntercept = true;

	private boolean isScrolledToTop = true;
	private boolean isScrolledToBottom = false;

	public Context mContext;

	public UPMyScrollView(@NonNull Context context) {
		super(context);
		this.mContext = context;
	}

	public UPMyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public UPMyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
	}

	/**
	 * 初始化一些参数
	 *
	 * @param recyclerView the recyclerView
	 * @param topLayout    the topLayout
	 */
	public void setView(RecyclerView recyclerView, ViewGroup topLayout) {
		this.recyclerView = recyclerView;
		this.topLayout = topLayout;
		invalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	// 上层布局未完全滚出前，先由自身消费纵向滚动
	@Override
	public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
		if (this.useSuper) {
			super.onNestedPreScroll(target, dx, dy, consumed, type);
			return;
		}
		// This view takes the scroll only while scrollY is below topContentHeight. For example,
		// with topContentHeight 300, scrollY 250 and dy 80, it scrolls 50 and reports 50 consumed,
		// leaving 30 for the list.
		if (getScrollY() < topContentHeight) {
			if (getScrollY() + dy <= topContentHeight) {
				scrollBy(0, dy);
				consumed[1] = dy;
			} else if (getScrollY() + dy > topContentHeight) {
				int height = topContentHeight - getScrollY();
				scrollBy(0, height);
				consumed[1] = height;
			}
		}
	}

	@Override
	public void fling(int velocityY) {
		if (this.useSuper) {
			super.fling(velocityY);
			return;
		}
		// 根据初速度求允许滚动的最大距离
		double distance = FlingCalculator.getFlingDistance(mContext, velocityY);
		// Upward flings, and downward ones that end inside the top layout, run on this view alone.
		// Once scrollY reaches topContentHeight, nothing is flung here.
		if (getScrollY() < topContentHeight) {
			if (velocityY < 0 || getScrollY() + distance <= topContentHeight) {
				super.fling(velocityY);
			} else if (getScrollY() + distance > topContentHeight) {
				// 两个视图都要滚
				int topDistance = topContentHeight - getScrollY();
				// 根据允许滚动距离求初速度
				int topY = FlingCalculator.getScrollDeltaForDistance(mContext, topDistance);
				// getScrollDeltaForDistance returns an unsigned velocity, so the sign of velocityY
				// is restored here and for the list.
				if (velocityY > 0) {
					super.fling(topY);
				} else {
					super.fling(-topY);
				}
				// 计算剩余可以递延的距离
				int recyclerViewY = FlingCalculator.getScrollDeltaForDistance(mContext,
						(distance - topDistance));
				// The list gets a velocity for the distance left over. For example, a 1000 px
				// fling at scrollY 0 with a 300 px top layout leaves 700 px for the list.
				if (recyclerView != null) {
					if (velocityY > 0) {
						recyclerView.fling(0, recyclerViewY);
					} else {
						recyclerView.fling(0, -recyclerViewY);
					}
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (this.useSuper) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The list is made as tall as this view from the previous pass. On the first pass the
		// measured height is still 0.
		if (recyclerView != null) {
			ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
			layoutParams.height = getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Read after super.onMeasure so the top layout's height is current. Without topLayout it
		// stays 0, and onNestedPreScroll and fling then do nothing.
		if (topLayout != null) {
			// 设定上方布局的高度
			topContentHeight = topLayout.getMeasuredHeight();
		}
	}

	/**
	 * 监听滚动事件的方法
	 *
	 * @param l         the left
	 * @param t         the top
	 * @param oldl      the old left
	 * @param oldt      the old top
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Top is tested first. Bottom needs scrollY plus the height inside the padding to equal
		// the first child's height exactly.
		if (getScrollY() == 0) {
			isScrolledToTop = true;
			isScrolledToBottom = false;
			Log.d("SmartScrollView", "到顶部了");
		} else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
			// 滚动视图的底部已经到达内容视图的底部
			isScrolledToBottom = true;
			isScrolledToTop = false;
			Log.d("SmartScrollView", "到底部了");
		} else {
			isScrolledToTop = false;
			isScrolledToBottom = false;
		}

		// 通知监听器
		notifyScrollChangedListeners();

		if (mSmartScrollChangedListener != null) {
			mSmartScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * The edge callback runs before the general onScrollChanged callback.
	 */
	private void notifyScrollChangedListeners() {
		if (isScrolledToTop) {
			if (mSmartScrollChangedListener != null) {
				mSmartScrollChangedListener.onScrolledToTop();
			}
		} else if (isScrolledToBottom) {
			if (mSmartScrollChangedListener != null) {
				mSmartScrollChangedListener.onScrolledToBottom();
			}
		}
	}

	/**
	 * 定义一个接口，用于处理滚动状态变化
	 */
	public interface ScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);

		void onScrolledToTop();

		void onScrolledToBottom();
	}

	/**
	 * 设置滚动状态变化监听器
	 *
	 * @param listener 监听器
	 */
	public void setScrollChangedListener(ScrollChangedListener listener) {
		mSmartScrollChangedListener = listener;
	}

	/**
	 * 是否直接使用父类的滚动处理
	 *
	 * @param useSuper use super
	 */
	public void setUseSuper(boolean useSuper) {
		this.useSuper = useSuper;
	}


}
