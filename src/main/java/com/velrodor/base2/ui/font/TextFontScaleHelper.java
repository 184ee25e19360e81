package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.TypedValue;

/**
 * Applies the screen's font level to one text view. The view's own text size is the base; while a
 * {@link FontScaleHost} is bound and the view supports a level above 0, the text shows the host's
 * scaled size plus the view's extra difference for big fonts.
 */
public class TextFontScaleHelper {

    public interface TextScaleCallback {
        /**
         * Sets the text size on the view itself, bypassing the helper.
         */
        void callSetTextSize(int unit, float size);

        float callGetTextSize();
    }

    private final FontScaleConfig mConfig;
    private final TextScaleCallback mCallback;
    private FontScaleHost mHost;
    private int mUnit = TypedValue.COMPLEX_UNIT_PX;
    private float mBaseSize;

    public TextFontScaleHelper(Context context, FontScaleConfig config, TextScaleCallback callback) {
        mConfig = config;
        mCallback = callback;
        mBaseSize = config.baseTextSize;
    }

    /**
     * Highest level this view follows: the configured maximum, 0 when scaling is off.
     */
    public int getSupportFontLevel() {
        return Math.max(0, mConfig.maxLevel);
    }

    public boolean isScaleEnabled() {
        return getSupportFontLevel() > 0;
    }

    /**
     * Caps the level this view follows; 0 turns scaling off.
     */
    public void setFontScaleLevel(int level) {
        mConfig.maxLevel = level;
        apply();
    }

    public void setBigFontDiff(int unit, float diff) {
        mConfig.bigFontDiffs.put(unit, diff);
        apply();
    }

    /**
     * A size set on the view becomes the new base.
     */
    public void setTextSize(int unit, float size) {
        mUnit = unit;
        mBaseSize = size;
        apply();
    }

    public void bindHost(FontScaleHost host, TextScaleCallback view) {
        mHost = host;
        apply();
    }

    /**
     * The host's level changed.
     *
     * @return whether the shown size changed
     */
    public boolean onFontSizeChanged(int level) {
        float before = mCallback.callGetTextSize();
        mConfig.fontLevel = level;
        apply();
        return before != mCallback.callGetTextSize();
    }

    float scaledSize() {
        if (mHost == null || !isScaleEnabled()) {
            return mBaseSize;
        }
        int level = Math.min(getSupportFontLevel(), Math.max(mConfig.minLevel, mHost.getFontLevel()));
        float size = mHost.getScaledTextSize(level, mBaseSize);
        Float diff = mConfig.bigFontDiffs.get(mUnit);
        return level > 0 && diff != null ? size + diff : size;
    }

    private void apply() {
        mCallback.callSetTextSize(mUnit, scaledSize());
    }
}
