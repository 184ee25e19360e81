/*
 * Text view that, after each layout, shrinks its text one pixel at a time until the text fits its
 * width, and grows its base size by mDiff pixels in larger-font mode. The base size is captured
 * once, right after construction. Every non-empty text change resets the size to that base, plus
 * mDiff when the shared preference flag is set, and requests layout so the shrink loop starts
 * again from the full size. Like the auto-size layouts, it registers with an AutoSizeContainer
 * context while attached.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.resource.ids.Dimens;
import com.velrodor.resource.ids.Styleable;

public class UPAutoSizeTextView extends AppCompatTextView implements AutoSizeView {

    public static final String ACTION_CHANGE_FONT_SIZE = "ACTION_CHANGE_FONT_SIZE";
    /**
     * The preference file and key are shared with the auto-size layouts, and the flag defaults to
     * false.
     */
    public static final String SP_NAME = "AUTO_SIZE_NAME";
    public static final String IS_LARGER_FONT = "isLargerFont";
    /**
     * Pixels added to the base size in larger-font mode, so 42 px becomes 46 px. Because the field
     * is static, changing it affects every instance.
     */
    public static int mDiff = 4;
    private final int mMinTextSize;
    private float mOriginTextSize;
    private boolean mAutoSizeDisable = false;

    public UPAutoSizeTextView(Context context) {
        this(context, null);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.UPAutoSizeView);
        // Falls back to the library default dimension when the minTextSize attribute is absent.
        mMinTextSize = typedArray.getDimensionPixelSize(Styleable.UPAutoSizeView_upBaseUIAutoSizeView_minTextSize, getResources().getDimensionPixelSize(Dimens.up_base_auto_size_default_text_size));
        typedArray.recycle();
        init();
    }

    /**
     * 文字宽度是否超出控件宽度
     */
    private boolean checkTextBeyond(String textString) {
        // Measures the text as a single line and adds the horizontal padding before comparing it
        // with the measured width.
        TextPaint paint = getPaint();
        float textWidth = paint.measureText(textString);
        float actualWidth = textWidth + getPaddingLeft() + getPaddingRight();
        return actualWidth > getMeasuredWidth();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT);                              // 使用默认的typeface
        // Read after the superclass has applied the XML attributes, so this is the declared size
        // in pixels. A size of zero falls back to the minimum.
        mOriginTextSize = getTextSize();
        if (mOriginTextSize == 0) {
            mOriginTextSize = mMinTextSize;
        }
    }

    @Override
    public void fontSizeChanged(boolean isLargerFont) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, isLargerFont ? mOriginTextSize + mDiff : mOriginTextSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CharSequence textString = getText();
        if (!TextUtils.isEmpty(textString) && !mAutoSizeDisable) {
            while (checkTextBeyond(textString.toString())) {
                // The loop stops when one more step would reach the minimum, so the size ends no
                // lower than mMinTextSize + 1 px. With a 24 px minimum and 26 px text, it stops at
                // 25 px even if the text still overflows.
                if (getTextSize() - 1 <= mMinTextSize) {
                    break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        SharedPreferences preferences = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean isLargerFont = preferences.getBoolean(IS_LARGER_FONT, false);

        // The zero check skips resizing until init has captured the base size, and empty text
        // keeps its current size.
        if (mOriginTextSize != 0 && !TextUtils.isEmpty(text)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, isLargerFont ? mOriginTextSize + mDiff : mOriginTextSize);
        }
        // Requesting layout makes onLayout run the shrink loop again for the new text.
        requestLayout();
    }

    /**
     * When disabled, onLayout stops shrinking the text, but text changes still reset it to the
     * base size.
     */
    public void setAutoSizeDisable(boolean autoSizeDisable) {
        mAutoSizeDisable = autoSizeDisable;
    }
}
