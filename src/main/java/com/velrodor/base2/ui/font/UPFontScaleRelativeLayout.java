/*
 * RelativeLayout whose size follows a font level through a ViewFontScaleHelper configured from XML
 * attributes. The helper adjusts size through callSetLayoutParams and callRequestLayout, gets the
 * layout params after each measure, and binds to the host on attach when the context is a
 * FontScaleHost.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UPFontScaleRelativeLayout extends RelativeLayout implements FontScalable, ViewFontScaleHelper.LayoutScaleCallback {
    private ViewFontScaleHelper mHelper;

    public UPFontScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public UPFontScaleRelativeLayout(Context context, AttributeSet attrs) {
        // Default style attribute 0 leaves styling to the theme and XML only.
        this(context, attrs, 0);
    }

    public UPFontScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Requires mHelper to exist already, since parsing stores into it.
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

    public void setFontScaleLevel(int level) {
        mHelper.setFontScaleLevel(level);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof FontScaleHost) {
            // Layout params come from the parent and are first available once the view is
            // attached.
            mHelper.bindHost(((FontScaleHost) getContext()), getLayoutParams());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Called after the superclass measure so the helper acts on this pass's result.
        mHelper.onMeasured(getLayoutParams());
    }

    /**
     * Ignored; this layout has no text size to shift.
     */
    public void setBigFontDiff(float diff) {
        // 不响应
    }
}
