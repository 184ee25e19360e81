package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Applies the screen's font level to a layout of fixed height: the height given in the layout is
 * the base, and while a {@link FontScaleHost} is bound the layout takes the host's scaled height,
 * so bigger text still fits.
 */
public class ViewFontScaleHelper {

    public interface LayoutScaleCallback {
        void callRequestLayout();

        void callSetLayoutParams(ViewGroup.LayoutParams params);
    }

    private final LayoutScaleCallback mCallback;
    private int mMaxLevel = 99;
    private FontScaleHost mHost;
    private int mBaseHeight = -1;
    private int mAppliedHeight = -1;
    private ViewGroup.LayoutParams mLastParams;

    public ViewFontScaleHelper(Context context, LayoutScaleCallback callback) {
        mCallback = callback;
    }

    /**
     * Reads {@code fontScaleMaxLevel} (app namespace); 0 turns scaling off.
     */
    public void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            mMaxLevel = attrs.getAttributeIntValue(FontScaleConfigParser.NAMESPACE, "fontScaleMaxLevel", mMaxLevel);
        }
    }

    public int getSupportFontLevel() {
        return Math.max(0, mMaxLevel);
    }

    public void setFontScaleLevel(int level) {
        mMaxLevel = level;
        apply(mLastParams);
        mCallback.callRequestLayout();
    }

    public void bindHost(FontScaleHost host, ViewGroup.LayoutParams params) {
        mHost = host;
        apply(params);
    }

    /**
     * Records the layout's own fixed height the first time it is measured.
     */
    public void onMeasured(ViewGroup.LayoutParams params) {
        if (params != null && mBaseHeight < 0 && params.height > 0) {
            mBaseHeight = params.height;
            apply(params);
        }
    }

    /**
     * @return whether the height changed
     */
    public boolean onFontSizeChanged(int level, ViewGroup.LayoutParams params) {
        int before = mAppliedHeight;
        apply(params);
        return before != mAppliedHeight;
    }

    private void apply(ViewGroup.LayoutParams params) {
        if (params != null) {
            mLastParams = params;
        }
        if (params == null || mBaseHeight <= 0 || mHost == null) {
            return;
        }
        int level = Math.min(getSupportFontLevel(), mHost.getFontLevel());
        int height = level > 0 ? Math.round(mHost.getScaledTextSize(level, mBaseHeight)) : mBaseHeight;
        if (height != params.height) {
            params.height = height;
            mAppliedHeight = height;
            mCallback.callSetLayoutParams(params);
        } else {
            mAppliedHeight = height;
        }
    }
}
