/*
 * A title bar that toggles a collapsed flag each time it is clicked, swaps its arrow icon to
 * match, and tells an optional listener the new state. Its title and indicator children are looked
 * up after inflation, so it must come from a layout containing both.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.search.SearchIds;
import com.velrodor.search.SearchResources;

/**
 * Desc: 提供一个可折叠的标题组件, 点击切换图标和折叠状态
 *
 */
public class SearchCollapseTitleView extends ConstraintLayout implements View.OnClickListener {

    public interface OnCollapseChangedListener {
        /**
         * 折叠状态切换监听
         * @param view 切换的view
         * @param isCollapse 当前折叠状态
         */
        void onCollapseChanged(View view, boolean isCollapse);
    }

    private TextView mTitleView;
    private ImageView mIndicatorView;
    private OnCollapseChangedListener mListener;

    /**
     * Starts false, meaning expanded, and is not saved across view recreation.
     */
    private boolean mCollapse;

    public SearchCollapseTitleView(Context context) {
        super(context);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child lookups happen here, so setTitle and clicks need the view to have been inflated from
     * XML first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
        mTitleView = findViewById(SearchIds.up_search_collapse_title);
        mIndicatorView = findViewById(SearchIds.up_search_collapse_indicator);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public boolean isCollapse() {
        return mCollapse;
    }

    public void setOnCollapseChangedListener(OnCollapseChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Flips the state first, so the icon and the listener both see the new value. A collapsed
        // view shows the expand arrow.
        mCollapse = !mCollapse;
        mIndicatorView.setImageResource(mCollapse ? SearchResources.up_common_expand_arrow : SearchResources.up_common_collapse_arrow);
        if (mListener != null) {
            mListener.onCollapseChanged(this, mCollapse);
        }
    }
}
