package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Builds a view's {@link FontScaleConfig} from its layout attributes (app namespace):
 * {@code fontScaleMinLevel}, {@code fontScaleMaxLevel}, {@code fontScaleDefaultLevel} and
 * {@code fontScaleRatio}; missing ones keep the config's defaults.
 */
public final class FontScaleConfigParser {

    static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private FontScaleConfigParser() {
    }

    /**
     * @param baseTextSize the view's text size before scaling
     */
    public static FontScaleConfig parse(Context context, AttributeSet attrs, float baseTextSize) {
        FontScaleConfig config = new FontScaleConfig();
        config.baseTextSize = baseTextSize;
        if (attrs != null) {
            config.minLevel = attrs.getAttributeIntValue(NAMESPACE, "fontScaleMinLevel", config.minLevel);
            config.maxLevel = attrs.getAttributeIntValue(NAMESPACE, "fontScaleMaxLevel", config.maxLevel);
            config.defaultLevel = attrs.getAttributeIntValue(NAMESPACE, "fontScaleDefaultLevel", config.defaultLevel);
            config.scaleRatio = attrs.getAttributeFloatValue(NAMESPACE, "fontScaleRatio", config.scaleRatio);
        }
        if (config.maxLevel < config.minLevel) {
            config.maxLevel = config.minLevel;
        }
        config.fontLevel = config.defaultLevel;
        return config;
    }
}
