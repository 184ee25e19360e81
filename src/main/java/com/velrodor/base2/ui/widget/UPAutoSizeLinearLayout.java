/*
 * Linear layout whose height switches between two pixel values read from XML, one for normal font
 * and one for larger font. While attached, it registers with its context whenever that context is
 * an AutoSizeContainer, and fontSizeChanged applies the chosen height. On every measure pass it
 * also reads the stored larger-font flag from shared preferences and applies the matching height
 * itself.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.resource.ids.Styleable;

public class UPAutoSizeLinearLayout extends LinearLayout implements AutoSizeView {

    /**
     * Both heights default to 0 px when the attribute is missing, which gives zero height in that
     * mode.
     */
    private int normalHeight;
    private int largeHeight;

    public UPAutoSizeLinearLayout(Context context) {
        this(context, null);
    }

    public UPAutoSizeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.UPAutoSizeLinearLayout);
        normalHeight = typedArray.getDimensionPixelSize(Styleable.UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_normalHeight, 0);
        largeHeight = typedArray.getDimensionPixelSize(Styleable.UPAutoSizeLinearLayout_upBaseUIAutoSizeLinearLayout_largeHeight, 0);
        typedArray.recycle();
    }

    @Override
    public void fontSizeChanged(boolean isLargerFont) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Setting the params and then calling requestLayout makes the new height take effect on
        // the next layout pass.
        layoutParams.height = isLargerFont ? largeHeight : normalHeight;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps the container's list limited to views
        // currently in a window.
        if(getContext() instanceof AutoSizeContainer) {
            ((AutoSizeContainer) getContext()).addView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(getContext() instanceof AutoSizeContainer) {
            ((AutoSizeContainer) getContext()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs after super, so the new params affect later layout passes, not this
        // measurement. The flag defaults to false, so the normal height is used until the flag has
        // been stored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        SharedPreferences preferences = getContext().getSharedPreferences(UPAutoSizeTextView.SP_NAME, Context.MODE_PRIVATE);
        boolean isLargerFont = preferences.getBoolean(UPAutoSizeTextView.IS_LARGER_FONT, false);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = isLargerFont ? largeHeight : normalHeight;
        setLayoutParams(layoutParams);
    }
}
