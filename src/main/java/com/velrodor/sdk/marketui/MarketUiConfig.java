/*
 * Reads one XML asset into three static maps: day colors, night colors and strings. Lookups then
 * read those maps, so loadConfig must run before any getter, or the getters see empty maps. A
 * color goes to the night map or the day map according to its isNight attribute, and getColor
 * picks the map from the current theme mode. Any parse or I/O failure ends loading silently, which
 * leaves whatever was stored up to that point.
 */
package com.velrodor.sdk.marketui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.base2.ui.theme.ThemeHelper;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class MarketUiConfig {

    private static final HashMap<String, String> dayColors = new HashMap<>();
    private static final HashMap<String, String> nightColors = new HashMap<>();
    private static final HashMap<String, String> configStrings = new HashMap<>();

    public static void loadConfig(Context context) {
        try (InputStream is = context.getAssets().open("up_market_ui_config.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                // At events that are not tags, the name can be null; the "color".equals form keeps
                // that from failing.
                String name = parser.getName();
                if (type == XmlPullParser.START_TAG) {
                    if ("color".equals(name)) {
                        String key = parser.getAttributeValue(null, "name");
                        // An absent or non-"true" attribute parses as false, so the color lands in
                        // the day map.
                        boolean isNight = Boolean.parseBoolean(parser.getAttributeValue(null, "isNight"));
                        // nextText leaves the parser on the end tag, and the next() call at the
                        // loop's end steps past it. A color with empty text is dropped.
                        String value = parser.nextText();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            if (isNight) {
                                nightColors.put(key, value);
                            } else {
                                dayColors.put(key, value);
                            }
                        }
                    } else if ("string".equals(name)) {
                        String key = parser.getAttributeValue(null, "name");
                        if (!TextUtils.isEmpty(key)) {
                            // Unlike colors, empty text is stored here. A repeated key keeps the
                            // last value read.
                            configStrings.put(key, parser.nextText());
                        }
                    }
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public static int getColor(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            String colorString = ThemeHelper.isNightMode(context) ? nightColors.get(key) : dayColors.get(key);
            try {
                // For example, "#FF0000" gives 0xFFFF0000. A configured fully transparent black
                // also gives 0, so 0 cannot tell that color apart from a missing one.
                return Color.parseColor(colorString);
            } catch (Exception e) {
                // Missing or invalid color falls back to 0
            }
        }
        return 0;
    }

    public static String getConfigString(String key) {
        return configStrings.get(key);
    }

    public static String getStringOrResource(Context context, int resId, String key, boolean useConfig) {
        String message = getConfigString(key);
        // The config value wins only when useConfig is true and the key exists; otherwise resId is
        // read, which needs a non-null context.
        return !useConfig || message == null ? context.getString(resId) : message;
    }
}
