/*
 * Supplies the pixel sizes, colours and bitmaps that chart drawing code needs. Each value is read
 * lazily on first request and cached for later calls. Dimension values sit in static fields, so
 * one resolved size serves every instance and caller while the class stays loaded. Colours and
 * icons live in instance fields and are resolved once per ChartResources object. Colours are first
 * asked of MarketUiConfig by a string key and fall back to the matching ColorIds resource when
 * that lookup yields 0. In every cache, 0 or null means not loaded yet, so getters can be called
 * in any order and need no setup step.
 */
package com.velrodor.sdk.marketui.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.DimenIds;
import com.velrodor.sdk.marketui.DrawableIds;
import com.velrodor.sdk.marketui.MarketUiConfig;

/**
 * A getter uses its Context only on a cache miss. Once a value is cached, the Context argument is
 * not read, so each value stays as it was resolved from the first Context that reached that
 * getter.
 */
public final class ChartResources {

    /**
     * Static pixel caches shared by all instances and all callers. Each starts at 0 and is filled
     * by its own getter on first use; nothing in the shown code resets them.
     */
    private static int trendBaseTextMargin; //走势图颜色标注空白边距

    private static int trendBaseTextSize; //走势图基础字体大小
    private static int trendSmallTextSize; //走势图小号字体大小
    private static int trendSmall2TextSize;
    private static int trendSmall6TextSize;
    private static int trendTitleIconRadius; //走势图角标图标半径

    private static int trendTitleIconTextMargin; //走势图角标图标文本边距
    private static int trendTitleIconItemMargin; //走势图角标图标边距
    private static int trendAxisTextSize; //坐标轴默认字体大小
    private static int trendIndexNameTextSize; //指标名称字体大小
    private static int trendIndexNameRectHeight; //指标名称矩形高度
    private static int trendLockViewWidth; //锁定区域宽度

    private static int trendLockTextSize; //锁定文本字体大小
    private static int klineItemMargin; //k线图表中K线的间隔距离
    private static int candleArrowMargin;
    private static int candleArrowWidth;
    private static int candleArrowRadiusWidth;

    private static int candleArrowRadiusHeight;
    private static int stockAuctionWidth; //集合竞价宽度
    private static int stockAuctionLandWidth;
    private static int stockAuctionPointRadius; //集合竞价圆点半径
    private static int stockHoldCostTagHeight; //持股成本标签高度

    private static int stockHoldCostTagMargin; //持股成本标签边距

    /**
     * Per-instance caches. A colour of 0 or a null bitmap marks an entry not yet resolved, so a
     * new ChartResources object resolves everything again from config and resources.
     */
    private Bitmap settingIcon;
    private Bitmap chipOffIcon;
    private Bitmap chipOnIcon;
    private int riseColor; //上涨、看多颜色
    private int equalColor; //平价颜色
    private int fallColor; //下跌、看空颜色
    private int baseTextColor; //基础文本颜色
    private int lightTextColor; //浅色文本颜色
    private int borderColor; //走势图边框颜色
    private int crossColor; //十字线颜色
    private int crossRectColor; //十字线值背景框颜色
    private int dayKlineCrossRectColor; //走势图图形区K线十字线值背景框颜色
    private int qxRectColor;
    private int qxTextColor;
    private int crossTextColor; //十字线文本颜色
    private int axisLineColor; //坐标轴水平、竖直分割线颜色
    private int avgPriceLineColor; //均价线颜色
    private int nowPriceLineColor; //现价线颜色
    private int nowPriceShaderStartColor; //现价线渐变起始颜色
    private int nowPriceShaderEndColor; //现价线渐变结束颜色
    private int ma1Color; //ma1均线颜色
    private int ma2Color; //ma2均线颜色
    private int ma3Color; //ma3均线颜色
    private int ma4Color; //ma4均线颜色
    private int ma5Color; //ma5均线颜色
    private int ma6Color; //ma6均线颜色
    private int ma7Color; //ma7均线颜色
    private int ma8Color; //ma8均线颜色
    private int maskLineColor; //遮罩线颜色
    private int maskCandleColor; //遮罩CANDLE颜色
    private int indexNameColor; //指标名称文本颜色
    private int indexNameRectColor; //指标名称文本矩形颜色
    private int indexNameBorderColor; //指标名称文本矩形边框颜色
    private int lockViewBgColor; //锁定区域背景色
    private int lockTextColor; //锁定提示文本颜色
    private int auctionMaskColor; //集合竞价遮罩区域颜色
    private int klineGapColor; //k线缺口颜色
    private int holdCostLineColor; //持股成本线颜色
    private int holdCostRowColor; //持股成本格颜色
    private int intervalStatsRectColor; //区间统计矩形颜色
    private Bitmap lockIcon;
    private Bitmap intervalStatsMoveIcon;
    private Bitmap intervalStatsCloseIcon;
    private Bitmap expandIcon;
    private Bitmap indexExpandDownIcon;
    private Bitmap indexExpandUpIcon;

    /**
     * 获取走势图默认坐标轴字体大小
     * @param context Context
     * @return 坐标轴字体大小
     */
    public static int getDefaultTrendAxisTextSize(Context context) {
        // Passes true for landscape. getTrendAxisTextSize reads only the shared trendAxisTextSize
        // cache, so this returns the same number as any call of that method.
        return getTrendAxisTextSize(context, true);
    }

    /**
     * 走势图图形区颜色标注的空白边距
     *
     * @param context Context
     * @return 空白边距
     */
    public static int getTrendBaseTextMargin(Context context) {
        // 0 doubles as the not-loaded marker. If the resource itself resolves to 0 pixels, the
        // field stays 0 and the resource is read again on every call.
        if (trendBaseTextMargin == 0) {
            // getDimensionPixelSize converts the dimension to whole pixels for the Context's
            // display metrics. The cached number therefore reflects the density seen on the first
            // call.
            trendBaseTextMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_base_text_margin);
        }
        return trendBaseTextMargin;
    }

    /**
     * 走势图基础字体大小
     *
     * @param context Context
     * @return 字体大小
     */
    public static int getTrendBaseTextSize(Context context) {
        // Same lazy pattern as the margin above. The first non-zero read is kept for every later
        // caller, because the field is static.
        if (trendBaseTextSize == 0) {
            trendBaseTextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_base_text_size);
        }
        return trendBaseTextSize;
    }

    /**
     * The four candle arrow metrics (margin, width, radius width, radius height) each have their
     * own static cache. They are loaded independently, so drawing code that uses all four triggers
     * four resource reads the first time.
     */
    public static int getCandleArrowMargin(Context context) {
        if (candleArrowMargin == 0) {
            candleArrowMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_candle_arrow_margin);
        }
        return candleArrowMargin;
    }

    /**
     * Loaded alone on first use, with no dependence on the other arrow sizes being read first.
     */
    public static int getCandleArrowRadiusHeight(Context context) {
        if (candleArrowRadiusHeight == 0) {
            candleArrowRadiusHeight = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_candle_arrow_radius_height);
        }
        return candleArrowRadiusHeight;
    }

    /**
     * Kept separate from the radius height, so the arrow's rounded corner can have different
     * horizontal and vertical radii.
     */
    public static int getCandleArrowRadiusWidth(Context context) {
        if (candleArrowRadiusWidth == 0) {
            candleArrowRadiusWidth = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_candle_arrow_radius_width);
        }
        return candleArrowRadiusWidth;
    }

    /**
     * Static cache, so this width is shared with every other ChartResources user once loaded.
     */
    public static int getCandleArrowWidth(Context context) {
        if (candleArrowWidth == 0) {
            candleArrowWidth = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_candle_arrow_width);
        }
        return candleArrowWidth;
    }

    /**
     * Tag height for the hold-cost marker. The first resolved pixel value is kept while the class
     * stays loaded.
     */
    public static int getStockHoldCostTagHeight(Context context) {
        if (stockHoldCostTagHeight == 0) {
            stockHoldCostTagHeight = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_stock_hold_cost_tag_height);
        }
        return stockHoldCostTagHeight;
    }

    /**
     * Margin for the hold-cost tag. Its cache is independent of the tag height above, so either
     * can be requested first.
     */
    public static int getStockHoldCostTagMargin(Context context) {
        if (stockHoldCostTagMargin == 0) {
            stockHoldCostTagMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_stock_hold_cost_tag_margin);
        }
        return stockHoldCostTagMargin;
    }

    /**
     * Read through the shared cache, like the lock sizes below.
     */
    public static int getTrendIndexNameRectHeight(Context context) {
        // A zero field is the only miss test. The height comes straight from the dimension
        // resource, without any scaling by the index name text size.
        if (trendIndexNameRectHeight == 0) {
            trendIndexNameRectHeight = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_index_name_rect_height);
        }
        return trendIndexNameRectHeight;
    }

    /**
     * Index name text size has its own static cache, separate from the rect height, even though
     * both size the same label.
     */
    public static int getTrendIndexNameTextSize(Context context) {
        if (trendIndexNameTextSize == 0) {
            trendIndexNameTextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_index_name_text_size);
        }
        return trendIndexNameTextSize;
    }

    /**
     * Lock text size is read once and shared, like the lock view width below.
     */
    public static int getTrendLockTextSize(Context context) {
        if (trendLockTextSize == 0) {
            trendLockTextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_lock_text_size);
        }
        return trendLockTextSize;
    }

    /**
     * The width of the lock area in pixels, cached statically on first request.
     */
    public static int getTrendLockViewWidth(Context context) {
        if (trendLockViewWidth == 0) {
            trendLockViewWidth = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_lock_view_width);
        }
        return trendLockViewWidth;
    }

    /**
     * This text size and the small 6 size below are separate resources with separate caches.
     * Neither is derived from trendSmallTextSize.
     */
    public static int getTrendSmall2TextSize(Context context) {
        if (trendSmall2TextSize == 0) {
            trendSmall2TextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_small_2_text_size);
        }
        return trendSmall2TextSize;
    }

    /**
     * Loaded on first request and kept for the life of the class, like the other static sizes.
     */
    public static int getTrendSmall6TextSize(Context context) {
        if (trendSmall6TextSize == 0) {
            trendSmall6TextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_small_6_text_size);
        }
        return trendSmall6TextSize;
    }

    /**
     * 获取走势图默认小号字体大小
     * @param context Context
     * @return 文本字体大小
     */
    public static int getDefaultTrendSmallTextSize(Context context) {
        // Passes true for landscape into getTrendSmallTextSize, whose result does not depend on
        // that flag. Both methods share the trendSmallTextSize cache.
        return getTrendSmallTextSize(context, true);
    }

    /**
     * Radius of the auction dot. It has its own static cache and is resolved independently of the
     * auction widths.
     */
    public static int getStockAuctionPointRadius(Context context) {
        if (stockAuctionPointRadius == 0) {
            stockAuctionPointRadius = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_stock_auction_point_radius);
        }
        return stockAuctionPointRadius;
    }

    /**
     * The land width and stockAuctionWidth are two separate resources and caches. This class does
     * no orientation choice; the caller picks which getter to use.
     */
    public static int getStockAuctionLandWidth(Context context) {
        if (stockAuctionLandWidth == 0) {
            stockAuctionLandWidth = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_stock_auction_land_width);
        }
        return stockAuctionLandWidth;
    }

    /**
     * @return 集合竞价宽度
     */
    public static int getStockAuctionWidth(Context context) {
        // Zero means not yet loaded; the first non-zero pixel width from the resource is kept for
        // all callers.
        if (stockAuctionWidth == 0) {
            stockAuctionWidth = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_stock_auction_width);
        }
        return stockAuctionWidth;
    }

    /**
     * The three title icon metrics (item margin, radius, text margin) are cached one by one. A
     * caller laying out a title row reads each one separately.
     */
    public static int getTrendTitleIconItemMargin(Context context) {
        if (trendTitleIconItemMargin == 0) {
            trendTitleIconItemMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_title_icon_item_margin);
        }
        return trendTitleIconItemMargin;
    }

    /**
     * Radius of the title icon in pixels, loaded lazily and shared statically.
     */
    public static int getTrendTitleIconRadius(Context context) {
        if (trendTitleIconRadius == 0) {
            trendTitleIconRadius = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_title_icon_radius);
        }
        return trendTitleIconRadius;
    }

    /**
     * Text margin beside the title icon. It is resolved independently of the item margin above.
     */
    public static int getTrendTitleIconTextMargin(Context context) {
        if (trendTitleIconTextMargin == 0) {
            trendTitleIconTextMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_title_icon_text_margin);
        }
        return trendTitleIconTextMargin;
    }

    //锁定区域背景色
    public int getTrendLockViewBgColor(Context context) {
        // This is the lookup order every colour getter in this class follows. A non-zero value
        // from MarketUiConfig for the string key wins. Otherwise the ColorIds resource is read
        // through ContextCompat. The result is cached in this instance.
        if (lockViewBgColor == 0) {
            // The string key spells the same name as the ColorIds fallback entry. Every colour
            // getter below keeps that pairing.
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_lock_view_bg_color");
            // A config result of 0 cannot be told apart from no value. Fully transparent black
            // (0x00000000) therefore never comes from MarketUiConfig and falls through to the
            // resource.
            if (color != 0) {
                lockViewBgColor = color;
            } else {
                // If the resource colour is itself 0, the field stays 0, and both lookups run
                // again on the next call.
                lockViewBgColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_lock_view_bg_color);
            }
        }
        return lockViewBgColor;
    }

    /**
     * Moving-average colours 1 to 8 each keep their own field and key. One can be overridden in
     * MarketUiConfig while the others still come from resources.
     */
    public int getMa1Color(Context context) {
        if (ma1Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma1_color");
            if (color != 0) {
                ma1Color = color;
            } else {
                ma1Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma1_color);
            }
        }
        return ma1Color;
    }

    /**
     * Same config-then-resource lookup as ma1, cached per instance.
     */
    public int getMa2Color(Context context) {
        if (ma2Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma2_color");
            if (color != 0) {
                ma2Color = color;
            } else {
                ma2Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma2_color);
            }
        }
        return ma2Color;
    }

    /**
     * Each of the eight colours is resolved only when first asked for. Unused averages never touch
     * config or resources.
     */
    public int getMa3Color(Context context) {
        if (ma3Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma3_color");
            if (color != 0) {
                ma3Color = color;
            } else {
                ma3Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma3_color);
            }
        }
        return ma3Color;
    }

    public int getMa4Color(Context context) {
        if (ma4Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma4_color");
            if (color != 0) {
                ma4Color = color;
            } else {
                ma4Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma4_color);
            }
        }
        return ma4Color;
    }

    public int getMa5Color(Context context) {
        if (ma5Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma5_color");
            if (color != 0) {
                ma5Color = color;
            } else {
                ma5Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma5_color);
            }
        }
        return ma5Color;
    }

    /**
     * Same lazy two-source lookup as the other moving-average colours.
     */
    public int getMa6Color(Context context) {
        if (ma6Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma6_color");
            if (color != 0) {
                ma6Color = color;
            } else {
                ma6Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma6_color);
            }
        }
        return ma6Color;
    }

    public int getMa7Color(Context context) {
        if (ma7Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma7_color");
            if (color != 0) {
                ma7Color = color;
            } else {
                ma7Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma7_color);
            }
        }
        return ma7Color;
    }

    /**
     * Last of the eight moving-average colours; its pattern matches ma1.
     */
    public int getMa8Color(Context context) {
        if (ma8Color == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_ma8_color");
            if (color != 0) {
                ma8Color = color;
            } else {
                ma8Color = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_ma8_color);
            }
        }
        return ma8Color;
    }

    //遮罩CANDLE颜色
    public int getMaskCandleColor(Context context) {
        // The mask candle colour and the mask line colour below are cached independently. One may
        // come from config while the other comes from the resource.
        if (maskCandleColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_mask_candle_color");
            if (color != 0) {
                maskCandleColor = color;
            } else {
                maskCandleColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_mask_candle_color);
            }
        }
        return maskCandleColor;
    }

    //遮罩线颜色
    public int getMaskLineColor(Context context) {
        // Resolved on first request; a 0 result leaves the cache empty for the next call.
        if (maskLineColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_mask_line_color");
            if (color != 0) {
                maskLineColor = color;
            } else {
                maskLineColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_mask_line_color);
            }
        }
        return maskLineColor;
    }

    /**
     * 获取现价线颜色
     *
     * @param context Context
     * @return 现价线颜色
     */
    public int getNowPriceLineColor(Context context) {
        // Same two-source lookup. The value is kept in this instance only, so another
        // ChartResources object resolves it afresh.
        if (nowPriceLineColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_now_price_line_color");
            if (color != 0) {
                nowPriceLineColor = color;
            } else {
                nowPriceLineColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_now_price_line_color);
            }
        }
        return nowPriceLineColor;
    }

    /**
     * The start and end shader colours are cached separately. A gradient built from them can
     * therefore pair a config value at one end with a resource value at the other.
     */
    public int getNowPriceShaderEndColor(Context context) {
        if (nowPriceShaderEndColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_now_price_shader_end_color");
            if (color != 0) {
                nowPriceShaderEndColor = color;
            } else {
                nowPriceShaderEndColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_now_price_shader_end_color);
            }
        }
        return nowPriceShaderEndColor;
    }

    /**
     * The gradient's start colour, looked up by its own key. It is independent of the end colour
     * above.
     */
    public int getNowPriceShaderStartColor(Context context) {
        if (nowPriceShaderStartColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_now_price_shader_start_color");
            if (color != 0) {
                nowPriceShaderStartColor = color;
            } else {
                nowPriceShaderStartColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_now_price_shader_start_color);
            }
        }
        return nowPriceShaderStartColor;
    }

    /**
     * The qx rect colour and the qx text colour below each have their own key, cache and resource
     * fallback.
     */
    public int getTrendQxRectColor(Context context) {
        if (qxRectColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_qx_rect_color");
            if (color != 0) {
                qxRectColor = color;
            } else {
                qxRectColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_qx_rect_color);
            }
        }
        return qxRectColor;
    }

    /**
     * Resolved lazily and kept per instance, like qxRectColor.
     */
    public int getTrendQxTextColor(Context context) {
        if (qxTextColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_qx_text_color");
            if (color != 0) {
                qxTextColor = color;
            } else {
                qxTextColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_qx_text_color);
            }
        }
        return qxTextColor;
    }

    /**
     * The rise, equal and fall colours are each resolved on their own. Overriding one in
     * MarketUiConfig leaves the others on their resources.
     */
    public int getRiseColor(Context context) {
        if (riseColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_rise_color");
            if (color != 0) {
                riseColor = color;
            } else {
                riseColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color);
            }
        }
        return riseColor;
    }

    /**
     * Decoded at the resource's density-adjusted size, with no scaling. Every later call on this
     * instance returns the same Bitmap object.
     */
    public Bitmap getTrendSettingIcon(Context context) {
        if (settingIcon == null) {
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded. The
            // field then stays null, and decoding is tried again on the next call.
            settingIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_trend_setting_icon);
        }
        return settingIcon;
    }

    public Bitmap getScaledIndexExpandDownIcon(Context context, float textSize) {
        // The arrow's target height is half the text size. It is computed on every call, but only
        // used when the cache is empty.
        float arrowSize = textSize / 2;
        // Only the first call's textSize decides the cached size. Later calls return the same
        // bitmap whatever textSize they pass.
        if (indexExpandDownIcon == null) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_index_expand_down);
            int width = icon.getWidth();
            int height = icon.getHeight();
            // The scale maps the source height onto arrowSize. For example, textSize 28 gives
            // arrowSize 14, and a 30x42 icon gets scale 14/42 = 0.333, so it becomes about 10x14
            // pixels.
            float scale = arrowSize / height;
            Matrix matrix = new Matrix();
            // Using the same factor on both axes keeps the icon's aspect ratio; only the height is
            // matched to the target.
            matrix.postScale(scale, scale);
            // The filter flag true smooths the resampled pixels. Only the scaled copy is stored;
            // the decoded source is not kept in any field.
            indexExpandDownIcon = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
        }
        return indexExpandDownIcon;
    }

    public Bitmap getScaledExpandIcon(Context context, float textSize) {
        // The expand icon is scaled to the full text size, not half as with the index arrows. For
        // example, textSize 24 on a 48-pixel-high icon gives scale 0.5.
        if (expandIcon == null) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_expand_icon);
            int width = icon.getWidth();
            int height = icon.getHeight();
            float scale = textSize / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // As with the index arrows, the first call's textSize fixes the cached size for this
            // instance.
            expandIcon = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
        }
        return expandIcon;
    }

    /**
     * This mirrors getScaledIndexExpandDownIcon with the up arrow. Keep both scalings in step so the two
     * states draw at the same size.
     */
    public Bitmap getScaledIndexExpandUpIcon(Context context, float textSize) {
        float arrowSize = textSize / 2;
        // The up arrow is cached separately from the down arrow. Each arrow's size is fixed by the
        // textSize passed on its own first call.
        if (indexExpandUpIcon == null) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_index_expand_up);
            int width = icon.getWidth();
            int height = icon.getHeight();
            float scale = arrowSize / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            indexExpandUpIcon = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
        }
        return indexExpandUpIcon;
    }

    public int getTrendBaseTextColor(Context context) {
        // Base text colour, resolved through config first and then the resource, then kept per
        // instance.
        if (baseTextColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_base_text_color");
            if (color != 0) {
                baseTextColor = color;
            } else {
                baseTextColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_base_text_color);
            }
        }
        return baseTextColor;
    }

    public int getTrendBorderColor(Context context) {
        // Border colour, with the same lazy two-source lookup. A 0 result is looked up again on
        // the next call.
        if (borderColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_border_color");
            if (color != 0) {
                borderColor = color;
            } else {
                borderColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_border_color);
            }
        }
        return borderColor;
    }

    /**
     * The chip off and chip on icons are decoded and cached independently, and neither is scaled.
     * Drawing code switching between them gets two separate bitmaps.
     */
    public Bitmap getTrendChipOffIcon(Context context) {
        if (chipOffIcon == null) {
            chipOffIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_trend_chip_off_icon);
        }
        return chipOffIcon;
    }

    /**
     * Loaded on first request only; later calls return the cached bitmap.
     */
    public Bitmap getTrendChipOnIcon(Context context) {
        if (chipOnIcon == null) {
            chipOnIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_trend_chip_on_icon);
        }
        return chipOnIcon;
    }

    /**
     * The cross line colour, its label background and its label text colour below are three
     * separate lookups. Each one can be overridden on its own.
     */
    public int getTrendCrossColor(Context context) {
        if (crossColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_cross_color");
            if (color != 0) {
                crossColor = color;
            } else {
                crossColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_cross_color);
            }
        }
        return crossColor;
    }

    /**
     * The general background for cross-line value labels. It has its own key and cache.
     */
    public int getTrendCrossRectColor(Context context) {
        if (crossRectColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_cross_rect_color");
            if (color != 0) {
                crossRectColor = color;
            } else {
                crossRectColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_cross_rect_color);
            }
        }
        return crossRectColor;
    }

    /**
     * The cross label text colour, resolved and cached independently of the rect colour it is
     * drawn on.
     */
    public int getTrendCrossTextColor(Context context) {
        if (crossTextColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_cross_text_color");
            if (color != 0) {
                crossTextColor = color;
            } else {
                crossTextColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_cross_text_color);
            }
        }
        return crossTextColor;
    }

    /**
     * This has its own key and cache, separate from getTrendCrossRectColor. The day K-line label
     * background can therefore differ from the general cross label background.
     */
    public int getTrendDayKlineCrossRectColor(Context context) {
        if (dayKlineCrossRectColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_day_kline_cross_rect_color");
            if (color != 0) {
                dayKlineCrossRectColor = color;
            } else {
                dayKlineCrossRectColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_day_kline_cross_rect_color);
            }
        }
        return dayKlineCrossRectColor;
    }

    public int getEqualColor(Context context) {
        // The equal colour uses the same pattern as rise and fall. It is resolved only when first
        // requested.
        if (equalColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_equal_color");
            if (color != 0) {
                equalColor = color;
            } else {
                equalColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color);
            }
        }
        return equalColor;
    }

    public int getFallColor(Context context) {
        // The fall colour has its own key and field, so rise and fall can be set independently in
        // MarketUiConfig.
        if (fallColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_fall_color");
            if (color != 0) {
                fallColor = color;
            } else {
                fallColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color);
            }
        }
        return fallColor;
    }

    //持股成本线颜色
    public int getHoldCostLineColor(Context context) {
        // The hold-cost line colour and the row colour below are independent lookups with separate
        // caches.
        if (holdCostLineColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_hold_cost_line_color");
            if (color != 0) {
                holdCostLineColor = color;
            } else {
                holdCostLineColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_hold_cost_line_color);
            }
        }
        return holdCostLineColor;
    }

    public int getHoldCostRowColor(Context context) {
        // Resolved on first use and then kept in this instance.
        if (holdCostRowColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_hold_cost_row_color");
            if (color != 0) {
                holdCostRowColor = color;
            } else {
                holdCostRowColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_hold_cost_row_color);
            }
        }
        return holdCostRowColor;
    }

    /**
     * The index name border, text and rect colours are three separate lookups. A label drawn with
     * all three triggers three resolutions the first time.
     */
    public int getTrendIndexNameBorderColor(Context context) {
        if (indexNameBorderColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_index_name_border_color");
            if (color != 0) {
                indexNameBorderColor = color;
            } else {
                indexNameBorderColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_index_name_border_color);
            }
        }
        return indexNameBorderColor;
    }

    public int getTrendIndexNameColor(Context context) {
        // Text colour for the index name, looked up from config and then the resource.
        if (indexNameColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_index_name_color");
            if (color != 0) {
                indexNameColor = color;
            } else {
                indexNameColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_index_name_color);
            }
        }
        return indexNameColor;
    }

    public int getTrendIndexNameRectColor(Context context) {
        // Fill colour of the index name rect, cached per instance.
        if (indexNameRectColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_index_name_rect_color");
            if (color != 0) {
                indexNameRectColor = color;
            } else {
                indexNameRectColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_index_name_rect_color);
            }
        }
        return indexNameRectColor;
    }

    /**
     * The close and move icons for interval stats are decoded unscaled and cached separately. A
     * failed decode leaves the field null, so it is retried.
     */
    public Bitmap getIntervalStatsCloseIcon(Context context) {
        if (intervalStatsCloseIcon == null) {
            intervalStatsCloseIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_intervalstats_close);
        }
        return intervalStatsCloseIcon;
    }

    /**
     * Same lazy decode as the close icon; later calls on this instance return the same Bitmap
     * object.
     */
    public Bitmap getIntervalStatsMoveIcon(Context context) {
        if (intervalStatsMoveIcon == null) {
            intervalStatsMoveIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_intervalstats_move);
        }
        return intervalStatsMoveIcon;
    }

    /**
     * Resolved through MarketUiConfig first, then the ColorIds resource, like every colour here.
     */
    public int getIntervalStatsRectColor(Context context) {
        if (intervalStatsRectColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_interval_stats_rect_color");
            if (color != 0) {
                intervalStatsRectColor = color;
            } else {
                intervalStatsRectColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_interval_stats_rect_color);
            }
        }
        return intervalStatsRectColor;
    }

    public int getKlineGapColor(Context context) {
        // The K-line gap colour, looked up lazily and kept for this instance.
        if (klineGapColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_kline_gap_color");
            if (color != 0) {
                klineGapColor = color;
            } else {
                klineGapColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_kline_gap_color);
            }
        }
        return klineGapColor;
    }
    /**
     * This instance method reads a static cache, so the value is shared with every other instance.
     * The int pixel size is widened to float on return; for example, a 3-pixel margin comes back
     * as 3.0f.
     */
    public float getKlineItemMargin(Context context) {
        if (klineItemMargin == 0) {
            klineItemMargin = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_kline_item_margin);
        }
        return klineItemMargin;
    }

    public int getTrendLightTextColor(Context context) {
        // The light text colour is separate from the base text colour and is resolved
        // independently.
        if (lightTextColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_light_text_color");
            if (color != 0) {
                lightTextColor = color;
            } else {
                lightTextColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_light_text_color);
            }
        }
        return lightTextColor;
    }

    /**
     * The lock icon is decoded unscaled on first request and then shared by all callers of this
     * instance.
     */
    public Bitmap getTrendLockIcon(Context context) {
        if (lockIcon == null) {
            lockIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.up_marketui_sdk_trend_lock_icon);
        }
        return lockIcon;
    }

    public int getTrendLockTextColor(Context context) {
        // Text colour in the lock area, resolved apart from the lock background colour.
        if (lockTextColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_lock_text_color");
            if (color != 0) {
                lockTextColor = color;
            } else {
                lockTextColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_lock_text_color);
            }
        }
        return lockTextColor;
    }

    public int getAuctionMaskColor(Context context) {
        // The auction mask colour is resolved on first request and cached in this instance.
        if (auctionMaskColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_auction_mask_color");
            if (color != 0) {
                auctionMaskColor = color;
            } else {
                auctionMaskColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_auction_mask_color);
            }
        }
        return auctionMaskColor;
    }

    public int getAvgPriceLineColor(Context context) {
        // The average price line colour, looked up lazily, with a 0 result retried on the next
        // call.
        if (avgPriceLineColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_avg_price_line_color");
            if (color != 0) {
                avgPriceLineColor = color;
            } else {
                avgPriceLineColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_avg_price_line_color);
            }
        }
        return avgPriceLineColor;
    }

    public int getTrendAxisLineColor(Context context) {
        // Colour for the axis divider lines, with the same config-then-resource lookup.
        if (axisLineColor == 0) {
            int color = MarketUiConfig.getColor(context, "up_marketui_sdk_trend_axis_line_color");
            if (color != 0) {
                axisLineColor = color;
            } else {
                axisLineColor = ContextCompat.getColor(context, ColorIds.up_marketui_sdk_trend_axis_line_color);
            }
        }
        return axisLineColor;
    }

    /**
     * 获取走势图坐标轴字体大小
     * @param context Context
     * @param landscape 未使用
     * @return 坐标轴字体大小
     */
    public static int getTrendAxisTextSize(Context context, boolean landscape) {
        // Both values of landscape read and fill the one shared trendAxisTextSize field.
        // getDefaultTrendAxisTextSize goes through here as well.
        if (trendAxisTextSize == 0) {
            trendAxisTextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_axis_text_size);
        }
        return trendAxisTextSize;
    }

    /**
     * 获取走势图小号字体大小
     * @param context Context
     * @param landscape 未使用
     * @return 文本字体大小
     */
    public static int getTrendSmallTextSize(Context context, boolean landscape) {
        // getDefaultTrendSmallTextSize reaches this with landscape true and shares the same static
        // cache. Whichever call comes first loads the size for both.
        if (trendSmallTextSize == 0) {
            trendSmallTextSize = context.getResources().getDimensionPixelSize(DimenIds.up_marketui_sdk_trend_small_text_size);
        }
        return trendSmallTextSize;
    }
}
