/*
 * ConstraintLayout whose size reacts to a font level through a ViewFontScaleHelper that reads XML
 * attributes at construction. The helper calls back through callRequestLayout and
 * callSetLayoutParams, gets the current layout params after each measure and on level changes, and
 * binds to the host on attach when the context is a FontScaleHost.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class UPFontScaleConstrainLayout extends ConstraintLayout implements FontScalable, ViewFontScaleHelper.LayoutScaleCallback {
    private ViewFontScaleHelper mHelper;

    public UPFontScaleConstrainLayout(Context context) {
        this(context, null);
    }

    public UPFontScaleConstrainLayout(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the theme and XML style apply.
        this(context, attrs, 0);
    }

    public UPFontScaleConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    protected void init(Context context, AttributeSet attrs) {
        mHelper = new ViewFontScaleHelper(context, this);
        // Must follow helper creation, since attributes are parsed into that helper.
        mHelper.parseAttributes(attrs);
    }

    @Override
    public void callRequestLayout() {
        requestLayout();
    }


    @Override
    public void callSetLayoutParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    @Override
    public int getSupportFontLevel() {
        return mHelper.getSupportFontLevel();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the superclass measure, so the helper sees the params as they stand once this
        // pass is done.
        mHelper.onMeasured(getLayoutParams());
    }

    public void setFontScaleLevel(int level) {
        mHelper.setFontScaleLevel(level);
    }

    public void disableFontScale() {
        setFontScaleLevel(0);
    }

    public boolean onFontSizeChanged(int level) {
        return mHelper.onFontSizeChanged(level, getLayoutParams());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof FontScaleHost) {
            // By attach time the parent has set layout params, which is why they are handed over
            // here rather than in the constructor.
            mHelper.bindHost(((FontScaleHost) getContext()), getLayoutParams());
        }
    }

    /**
     * Accepted and ignored; this layout takes no text size difference.
     */
    public void setBigFontDiff(float diff) {
        // 不响应
    }

    public void setBigFontDiff(int unit, float diff) {
        //  不响应
    }
}
