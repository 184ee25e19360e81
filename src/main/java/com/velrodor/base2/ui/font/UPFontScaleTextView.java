/*
 * TextView whose text size follows a font level through a TextFontScaleHelper built from XML
 * attributes and the styled size. Every public setTextSize call goes to the helper, which applies
 * sizes via callSetTextSize. When uniform auto-size is on, that callback also raises the auto-size
 * maximum to the new size, so scaling keeps working under auto-size. On attach it binds to the
 * host when its context is a FontScaleHost.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Feature:支持字号变化的TextView
 */

public class UPFontScaleTextView extends AppCompatTextView implements FontScalable, TextFontScaleHelper.TextScaleCallback {
    private TextFontScaleHelper mHelper;
    /**
     * Captured once in init from the XML auto-size type; later runtime changes to auto-size do not
     * update it.
     */
    private boolean supportAutoSize = false;

    @Override
    public float callGetTextSize() {
        return getTextSize();
    }

    @Override
    public void callSetTextSize(int unit, float size) {
        // Under uniform auto-size the plain text size setting does not change the drawn size, so
        // the auto-size range below is what makes a new size show.
        super.setTextSize(unit, size);
        if (mHelper.isScaleEnabled() && supportAutoSize) {
            int sizeMin = TextViewCompat.getAutoSizeMinTextSize(this);// 自动适配的最小字号
            int step = TextViewCompat.getAutoSizeStepGranularity(this);
            // Granularity is raised to at least 1 because the auto-size setter rejects a step of
            // zero or less.
            if (step < 1) {
                step = 1;
            }
            // 字号大于最小TextSize时，以新字号作为自动适配的最大字号
            float sizePx = android.util.TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
            // Requiring the new size to exceed the minimum keeps max above min, which the setter
            // demands; with min 24px and 16sp at an sp scale of 3, the range becomes 24 to 48px,
            // while 6sp (18px) leaves the range as it was.
            if (sizeMin > 0 && sizePx > sizeMin) {
                // The cast drops the fraction, so 48.7px becomes a 48px maximum.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, sizeMin, ((int) sizePx), step, android.util.TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }

    public UPFontScaleTextView(Context context) {
        this(context, null);
    }

    public UPFontScaleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UPFontScaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        FontScaleConfig config = FontScaleConfigParser.parse(context, attrs, getTextSize());
        // Read after the superclass constructor, so it reflects the autoSizeTextType set in XML or
        // style.
        supportAutoSize = TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM;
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
        setFontScaleLevel(0);
    }

    public boolean onFontSizeChanged(int level) {
        return mHelper.onFontSizeChanged(level);
    }

    @Override
    public void setTextSize(float size) {
        // The plain float is taken as SP, the unit TextView uses for this form.
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        mHelper.setTextSize(unit, size);
    }

    /**
     * Sets the same diff for TypedValue unit 1 (dip) and unit 2 (sp).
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
        // Only the direct context is checked; a wrapping context that is not itself a
        // FontScaleHost leaves the view unbound.
        if (getContext() instanceof FontScaleHost) {
            mHelper.bindHost(((FontScaleHost) getContext()), this);
        }
    }
}
