/*
 * EditText whose text size follows a font level through a TextFontScaleHelper built at
 * construction from XML attributes and the styled size. Every public setTextSize call is handed to
 * the helper, which applies sizes through callSetTextSize. On attach it binds to the host when its
 * context is a FontScaleHost.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Feature:支持字号适配的{@link android.widget.EditText}
 */

public class UPFontScaleEditText extends AppCompatEditText implements FontScalable, TextFontScaleHelper.TextScaleCallback {
    private TextFontScaleHelper mHelper;

    @Override
    public float callGetTextSize() {
        return getTextSize();
    }

    /**
     * Uses super so the size is applied directly instead of re-entering the helper via this
     * class's override.
     */
    @Override
    public void callSetTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public UPFontScaleEditText(Context context) {
        this(context, null);
    }

    public UPFontScaleEditText(Context context, @Nullable AttributeSet attrs) {
        // Defaults to AppCompat's editTextStyle so the usual edit field look is kept.
        this(context, attrs, R.attr.editTextStyle);
    }

    public UPFontScaleEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    protected void init(Context context, @Nullable AttributeSet attrs) {
        // getTextSize here returns the pixel size the superclass constructor applied from the
        // style.
        FontScaleConfig config = FontScaleConfigParser.parse(context, attrs, getTextSize());
        mHelper = new TextFontScaleHelper(context, config, this);
    }

    @Override
    public int getSupportFontLevel() {
        return mHelper.getSupportFontLevel();
    }

    public void setFontScaleLevel(int level) {
        mHelper.setFontScaleLevel(level);
    }

    public void disableFontScale() {
        // Pins the helper to level 0 through the same path as any other level.
        setFontScaleLevel(0);
    }

    public boolean onFontSizeChanged(int level) {
        return mHelper.onFontSizeChanged(level);
    }

    @Override
    public void setTextSize(float size) {
        // Interprets the plain float as SP, the same unit TextView uses for this form.
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        mHelper.setTextSize(unit, size);
    }

    /**
     * Applies one diff to both unit 1 (dip) and unit 2 (sp) of TypedValue.
     */
    public void setBigFontDiff(float diff) {
        mHelper.setBigFontDiff(1, diff);
        mHelper.setBigFontDiff(2, diff);
    }

    public void setBigFontDiff(int unit, float diff) {
        mHelper.setBigFontDiff(unit, diff);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only when the direct context implements FontScaleHost; it runs again on each
        // reattach.
        if (getContext() instanceof FontScaleHost) {
            mHelper.bindHost(((FontScaleHost) getContext()), this);
        }
    }
}
