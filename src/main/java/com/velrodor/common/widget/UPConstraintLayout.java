/*
 * ConstraintLayout that can cap its height, from the maxHeight attribute in XML or from
 * setMaxHeight, where 0 means no cap.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.CommonStyleables;

public class UPConstraintLayout extends ConstraintLayout {
    // 支持XML改变最大高度
    private int mMaxHeight;

    public UPConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public UPConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, CommonStyleables.Common);
        mMaxHeight = ta.getDimensionPixelSize(CommonStyleables.Common_maxHeight, 0);
        ta.recycle();
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Takes effect on the next measure pass.
        this.mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children are measured normally first; only this layout's reported height is clamped, for
        // example 800 measured with a cap of 500 gives 500.
        if (mMaxHeight > 0) {
            int height = Math.min(getMeasuredHeight(), mMaxHeight);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
