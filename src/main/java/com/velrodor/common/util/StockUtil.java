/*
 * Static helpers that classify quotes by their integer category, origCategory and setCode, and map
 * those numbers to display names, colours and background drawables. Most tests defer to
 * MarketCodes or to the two mutable type codes held here; isIndexLike combines them and is reused
 * by the quote sort comparator and by the name, colour and background lookups. buildKey and
 * parseKey turn a category and setCode into a "category_setCode" string and back.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.StringRes2;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

/**
 * 股票相关的工具类
 */
public final class StockUtil {
    /**
     * Not final, so assigning it changes what isSpecialCategory and isIndexLike report for every
     * caller.
     */
    public static int TYPE_CODE_86 = 86;

    /**
     * Read at each call by isPseudoCategory, and through it by isIndexLike.
     */
    public static int TYPE_CODE_89 = 89;

    /**
     * 两个StockQuote 是否是同一个股票。 会判断在同一个市场的方式。
     *
     * @param q1 股票1
     * @param q2 股票2
     * @return 表示是否是同一个股票
     */
    public static boolean isSameStock(StockQuote q1, StockQuote q2) {
        // Requires the same setCode and the same code; a null quote gives false, while two null
        // codes count as equal under TextUtils.equals.
        return q1 != null && q2 != null && q1.setCode == q2.setCode && TextUtils.equals(q1.code, q2.code);
    }

    /**
     * 判断当前的分类是否为股票
     *
     * @param category 当前的分类
     * @return 表示当前的分类是否为股票
     */
    public static boolean isListedCategory(int category) {
        // Accepts the categories isStockCategory accepts, plus those MarketCodes.isType24 accepts.
        return isStockCategory(category) ||  MarketCodes.isType24(category);
    }

    /**
     * 判断当前分类是否为股票
     *
     * @param category 当前的分类
     * @return 表示当前的分类是否为股票
     */
    public static boolean isStockCategory(int category) {
        return MarketCodes.isType13(category);
    }

    /**
     * 判断当前的分类是否为特殊分类
     *
     * @param category 当前的分类
     * @return 表示当前的分类是否为特殊分类
     */
    public static boolean isSpecialCategory(int category) {
        // Reads the mutable TYPE_CODE_86 at each call rather than a fixed constant.
        return category == TYPE_CODE_86;
    }

    /**
     * 根据分类和标识生成键值
     *
     * @param category 股票分类
     * @param setCode  股票标志
     * @return 键值
     */
    public static String buildKey(int category, String setCode) {
        // Example: category 5 and setCode "1" give "5_1"; a null setCode is concatenated as the
        // text "null".
        return "" + category + "_" + setCode;
    }

    /**
     * 解析键值，得到分类和市场标识
     *
     * @param key 键值
     * @return 分类和市场标识
     */
    public static Pair<Integer, String> parseKey(String key) {
        // A null key throws here; split also drops trailing empty parts, so "5_" yields a single
        // part.
        String[] keys = key.split("_");
        // Example: "5_1" gives (5, "1"); "5_a_b" keeps only "a"; fewer than two parts gives null;
        // a non-numeric first part throws NumberFormatException.
        return keys.length >= 2 ? new Pair<>(Integer.parseInt(keys[0]), keys[1]) : null;
    }

    /**
     * 根据分类和市场标识判断是否为ggt或者指数或者板块
     *
     * @param category 分类
     * @param setCode  市场标识
     * @return 是否ggt或者指数或者板块
     */
    public static boolean isBlockOrSpecial(int category, int setCode, int origCategory) {
        return MarketCodes.isIndexOfType5(category, setCode) || isIndexLike(setCode, origCategory);
    }

    /**
     * 判断是否为重要指数
     */
    public static boolean isHkIndex(StockQuote quote) {
        // i. 道琼斯指数(.DJI)
        // ii. 标普500指数(.SPX)
        // iii. 恒生指数(HSI)
        // iv. 国企指数(HSCEI)
        return quote != null && quote.category == 5 && ((quote.setCode == 17 && "DJI".equals(quote.code)) ||
                (quote.setCode == 17 && "SPX".equals(quote.code)) || (quote.setCode == 16 && "HSI".equals(quote.code)) ||
                (quote.setCode == 16 && "HSCEI".equals(quote.code)));
    }

    /**
     * 判断是否为主要指数
     */
    public static boolean isMajorIndex(StockQuote quote) {
        // Each index is matched by both setCode and an exact, case-sensitive code, and only inside
        // category 5; a null quote or null code gives false.
        return quote != null && quote.category == 5 && ((quote.setCode == 17 && "IXIC".equals(quote.code)) ||
                (quote.setCode == 31 && "DAX".equals(quote.code)) || (quote.setCode == 30 && "CAC".equals(quote.code)) ||
                (quote.setCode == 25 && "AORD".equals(quote.code)) || (quote.setCode == 19 && "KOSPI".equals(quote.code)));
    }

    /**
     * 判断是否为亚洲指数
     */
    public static boolean isAsiaIndex(StockQuote quote) {
        // Two codes are accepted for setCode 20 ("TSE50" and "TWII") and two for setCode 18
        // ("N225" and "NK225").
        return quote != null && quote.category == 5 && ((quote.setCode == 20 && "TSE50".equals(quote.code)) ||
                (quote.setCode == 20 && "TWII".equals(quote.code)) ||
                (quote.setCode == 21 && "STI".equals(quote.code)) ||
                (quote.setCode == 38 && "FTFTSEMIBN".equals(quote.code)) ||
                (quote.setCode == 18 && "N225".equals(quote.code)) ||
                (quote.setCode == 18 && "NK225".equals(quote.code)));
    }

    /**
     * 判断是否为欧洲指数
     */
    public static boolean isFtseIndex(StockQuote quote) {
        // i. 富时100指数（.FTSE）
        return quote != null && quote.category == 5 && (quote.setCode == 40 && "FTSE".equals(quote.code));
    }

    /**
     * 判断当前分类是否为指数或者板块
     *
     * @param category 当前的分类
     * @return 表示当前分类是否为指数或者板块
     */
    public static boolean isIndexLike(int category, int origCategory) {
        // category is checked with MarketCodes.isTradeType678, while the two type-code tests look
        // at origCategory instead.
        return MarketCodes.isTradeType678(category) || isSpecialCategory(origCategory) || isPseudoCategory(origCategory);
    }

    // 是否是伪分类
    public static boolean isPseudoCategory(int category) {
        return category == TYPE_CODE_89;
    }

    /**
     * 获取股票名字。默认返回short name
     * @param quote 股票
     * @return 股票名称
     */
    public static String getStockName(StockQuote quote) {
        // Example: an empty name with longName "X" gives "X"; a null quote or both empty gives an
        // empty string, so the result is never null.
        if (quote == null || (TextUtils.isEmpty(quote.name) && TextUtils.isEmpty(quote.longName))) {
            return "";
        }

        if (!TextUtils.isEmpty(quote.name)) {
            return quote.name;
        }

        return quote.longName;
    }

    /**
     * 获取涨跌颜色
     */
    public static int getChangeColor(Context ctx, Double price, double preClose) {
        if (ctx == null) {
            // 0 is returned as a plain int, not a colour resolved from resources.
            return 0;
        }
        // A missing price shows the unchanged colour.
        if (price == null) {
            return ContextCompat.getColor(ctx, ColorIds.up_common_equal_color);
        }
        // Only the sign of the comparison is used: above preClose rises, below falls, otherwise
        // unchanged.
        int cmp = DoubleUtils.compare(price, preClose);
        if (cmp > 0) {
            return ContextCompat.getColor(ctx, ColorIds.up_common_rise_color);
        } else if (cmp < 0) {
            return ContextCompat.getColor(ctx, ColorIds.up_common_fall_color);
        } else {
            return ContextCompat.getColor(ctx, ColorIds.up_common_equal_color);
        }
    }

    /**
     * 获取涨跌颜色
     */
    public static int getChangeColor(Context ctx, double price) {
        // With preClose 0 the colour follows the sign of price, e.g. 1.5 rises and -0.2 falls.
        return getChangeColor(ctx, price, 0);
    }

    /**
     * 获取证券分类
     */
    public static String getCategoryName(Context ctx, int setCode, int category, int specialType, int origCategory) {
        // The chain is checked in order and the first match wins, so category 5 is labelled an
        // index even when isIndexLike also holds, and the setCode 47 test applies only to
        // categories not matched above it.
        if (category == 1) {
            return ctx.getString(StringRes2.up_common_stock_category_sz_a);
        } else if (category == 2) {
            return ctx.getString(StringRes2.up_common_stock_category_sz_b);
        } else if (category == 3) {
            return ctx.getString(StringRes2.up_common_stock_category_sh_a);
        } else if (category == 4) {
            return ctx.getString(StringRes2.up_common_stock_category_sh_b);
        } else if (category == 5) {
            return ctx.getString(StringRes2.up_common_stock_category_index);
        } else if (isIndexLike(category, origCategory)) {
            return ctx.getString(StringRes2.up_common_stock_category_block);
        } else if (category == 22) {
            return ctx.getString(StringRes2.up_common_stock_category_ggt);
        } else if (category == 20) {
            // specialType 7005 switches categories 20 and 21 to the shared ggt label instead of
            // the exchange-specific one.
            if (specialType == 7005) {
                return ctx.getString(StringRes2.up_common_stock_category_ggt);
            }
            return ctx.getString(StringRes2.up_common_stock_category_ggt_sh);
        } else if (category == 21) {
            if (specialType == 7005) {
                return ctx.getString(StringRes2.up_common_stock_category_ggt);
            }
            return ctx.getString(StringRes2.up_common_stock_category_ggt_sz);
        } else if (category == 17) {
            // A setCode other than 0, 1, 7 or 47 leaves this branch without a return and falls to
            // the end, which yields an empty string.
            if (setCode == 0) {
                return ctx.getString(StringRes2.up_common_stock_category_sz_bond);
            } else if (setCode == 1) {
                return ctx.getString(StringRes2.up_common_stock_category_sh_bond);
            } else if (setCode == 7) {
                return ctx.getString(StringRes2.up_common_stock_category_bj_bond);
            } else if (setCode == 47) {
                return ctx.getString(StringRes2.up_common_stock_category_xsb_bond);
            }
        } else if (category == 13) {
            return ctx.getString(StringRes2.up_common_stock_category_future);
        } else if (category == 9) {
            // Every setCode other than 0 takes the sh_fund string.
            if (setCode == 0) {
                return ctx.getString(StringRes2.up_common_stock_category_sz_fund);
            } else {
                return ctx.getString(StringRes2.up_common_stock_category_sh_fund);
            }
        } else if (setCode == 47) {
            return ctx.getString(StringRes2.up_common_stock_category_xsb);
        } else if (category == 23) {
            return ctx.getString(StringRes2.up_common_stock_category_qq);
        } else if (category == 15) {
            return ctx.getString(StringRes2.up_common_stock_category_foreign);
        } else if (category == 11) {
            return ctx.getString(StringRes2.up_common_stock_category_hk);
        } else if (category == 98) {
            return ctx.getString(StringRes2.up_common_stock_category_cxqy);
        } else if (category == 54) {
            return ctx.getString(StringRes2.up_common_stock_category_cdr);
        } else if (category == 55) {
            return ctx.getString(StringRes2.up_common_stock_category_hlt);
        } else if (category == 12) {
            return ctx.getString(StringRes2.up_common_stock_category_us);
        } else if (category == 28) {
            return ctx.getString(StringRes2.up_common_stock_category_bh);
        }

        // Reached only when no branch returned, e.g. category 99 with setCode 7 gives the bj
        // label.
        if (setCode == 7) {
            return ctx.getString(StringRes2.up_common_stock_category_bj);
        }
        return "";
    }

    /**
     * 获取证券分类颜色
     */
    public static int getCategoryColor(Context ctx, int category, int setCode, int origCategory) {
        // Tests run in the same order as in getCategoryBackground: index-like first, then
        // isType202122 or category 11, then 16, then 15, else the A-share colour.
        if (isIndexLike(category, origCategory)) {
            return ctx.getResources().getColor(ColorIds.up_common_stock_type_block_color);
        }

        if (MarketCodes.isType202122(category) || category == 11) {
            return ctx.getResources().getColor(ColorIds.up_common_stock_type_ggt_color);
        }

        if (category == 16) {
            return ctx.getResources().getColor(ColorIds.up_common_stock_type_xsb_color);
        }

        if (category == 15) {
            return ctx.getResources().getColor(ColorIds.up_common_stock_type_foreign_color);
        }

        return ctx.getResources().getColor(ColorIds.up_common_stock_type_a_color);
    }

    /**
     * 获取证券分类背景
     */
    public static int getCategoryBackground(int category, int setCode, int origCategory) {
        // Returns a drawable id rather than a resolved colour, so no Context is needed.
        if (isIndexLike(category, origCategory)) {
            return CommonDrawableIds.up_common_stock_type_block_bg_shape;
        }

        if (MarketCodes.isType202122(category) || category == 11) {
            return CommonDrawableIds.up_common_stock_type_ggt_bg_shape;
        }

        if (category == 16) {
            return CommonDrawableIds.up_common_stock_type_xsb_bg_shape;
        }

        if (category == 15) {
            return CommonDrawableIds.up_common_stock_type_fund_bg_shape;
        }

        return CommonDrawableIds.up_common_stock_type_a_bg_shape;
    }

    /**
     * Whether the quote is on the NEEQ (新三板) market, setCode 47.
     */
    public static boolean isSxb(StockQuote quote) {
        return quote != null && quote.setCode == 47;
    }

    /**
     * Whether the quote's category is its original category.
     */
    public static boolean isSameStock(int category, int origCategory) {
        return category == origCategory;
    }
}
