/*
 * Turns the numeric fields of a StockQuote (setCode, category, subCategory, origCategory, flags
 * and boolean markers) into short display tags, and formats quote numbers such as P/E and percent
 * change. getStockTags builds a fixed three-slot array: it fills market-specific slots first, then
 * falls back to getStockTag for slot 0 and to CDR, GDR or fund-type labels for slot 1, using
 * getXsbSubTypeName and getXsbTradeTypeName when setCode is 47. A static initializer fills three
 * shared registries keyed by MarketIds values: the ordered tagIds list and the tagNameRes and
 * tagDescRes resource maps. matchesStockTag tests a quote against one of those ids, so adding a
 * tag means an entry in each registry plus a branch there.
 */
package com.velrodor.market.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票标签帮助类。
 */
public final class StockTagHelper {

    /**
     * A null context is not an instance of any class, so it yields false.
     */
    public static boolean isStockLandActivity(Context context) {
        return context instanceof MarketStockLandActivity;
    }

    /**
     * Maps the flag fcType to a label: 4 gives jhjj, 2 gives zs and 3 gives lxjj. Any other value,
     * including 0, returns "--". getStockTags treats "--" like an empty slot and may replace it.
     */
    public static String getXsbSubTypeName(Context context, int type) {
        if (type == 4) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_jhjj);
        } else if (type == 2) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_zs);
        } else if (type == 3) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_lxjj);
        }
        return "--";
    }

    /**
     * Maps the flag zrType to a label: 1 gives cx, 2 gives jc and 3 gives jx. Anything else
     * returns "--", which getStockTags later treats as an unfilled slot.
     */
    public static String getXsbTradeTypeName(Context context, int type) {
        if (type == 1) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_cx);
        } else if (type == 2) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_jc);
        } else if (type == 3) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb_jx);
        }
        return "--";
    }

    /**
     * Picks one primary tag by walking an if-else chain in which the first match wins, so the
     * order of branches decides the result. A null stock, or a quote that matches nothing, yields
     * "" rather than "--". getStockTags calls this only when slot 0 is still empty or "--".
     */
    private static String getStockTag(Context context, StockQuote stock) {
        if (stock == null) {
            return "";
        }
        int setCode = stock.setCode;
        int category = stock.category;
        // 获取市场代码
        if (setCode == 2) {
            return context.getString(MarketStringRes.up_market_stock_tag_hk);
        } else if (setCode == 69) {
            return context.getString(MarketStringRes.up_market_stock_tag_bh);
        }

        // For category 2 or 4, isBHStock swaps the B-share tag for the bh tag. This keeps the
        // result consistent with matchesStockTag, where BH quotes match only the bh id.
        boolean isBHStock = stock.isBHStock;
        if (category == 2) {
            return context.getString(isBHStock ? MarketStringRes.up_market_stock_tag_bh : MarketStringRes.up_market_stock_tag_sz_b);
        } else if (category == 4) {
            return context.getString(isBHStock ? MarketStringRes.up_market_stock_tag_bh : MarketStringRes.up_market_stock_tag_sh_b);
        } else if (category == 5 || stock.subCategory == 3006) {
            return context.getString(MarketStringRes.up_market_stock_tag_zs);
        } else if (StockUtil.isIndexLike(category, stock.origCategory)) {
            return context.getString(MarketStringRes.up_market_stock_tag_block);
        } else if (category == 17) {
            // A category 17 quote whose setCode is not 0, 1, 7 or 47 matches none of these inner
            // branches. It leaves the chain and returns "".
            if (setCode == 0) {
                return context.getString(MarketStringRes.up_market_stock_tag_sz_bond);
            } else if (setCode == 1) {
                return context.getString(MarketStringRes.up_market_stock_tag_sh_bond);
            } else if (setCode == 7) {
                return context.getString(MarketStringRes.up_market_stock_tag_bj_bond);
            } else if (setCode == 47) {
                return context.getString(MarketStringRes.up_market_stock_tag_xsb_bond);
            }
        } else if (category == 9) {
            // Category 9 splits only on setCode 0. Every other setCode, not just 1, gets the
            // sh_fund tag.
            if (setCode == 0) {
                return context.getString(MarketStringRes.up_market_stock_tag_sz_fund);
            } else {
                return context.getString(MarketStringRes.up_market_stock_tag_sh_fund);
            }
        } else if (category == 23) {
            return context.getString(MarketStringRes.up_market_stock_tag_option);
        } else if (category == 15) {
            return context.getString(MarketStringRes.up_market_stock_tag_wh);
        } else if (MarketCodes.isType80(stock.origCategory)) {
            return context.getString(MarketStringRes.up_market_stock_tag_cyb);
        } else if (MarketCodes.isType27(stock.origCategory)) {
            return context.getString(MarketStringRes.up_market_stock_tag_kcb);
        } else if (MarketCodes.isType131415(stock.setCode)) {
            return context.getString(MarketStringRes.up_market_stock_tag_us);
        } else if (setCode == 47) {
            return context.getString(MarketStringRes.up_market_stock_tag_xsb);
        } else if (setCode == 7) {
            return context.getString(MarketStringRes.up_market_stock_tag_bj);
        }
        return "";
    }

    /**
     * Any negative P/E shows the loss string instead of a number, for example -3.5. Zero and
     * positive values go through formatDecimal with two decimals. NaN fails the < 0 test and is
     * also passed to formatDecimal.
     */
    public static String getPeRatioText(Context context, double peRatio) {
        String value;
        if (peRatio < 0) {
            value = context.getString(MarketStringRes.up_market_stock_pe_ratio_loss);
        } else {
            value = NumberFormatUtil.formatDecimal(peRatio, 2);
        }
        return value;
    }

    /**
     * 格式化保留两位小数。
     *
     * @param value 数值
     * @return 保留两位小数的字符串
     */
    public static String formatTwoDecimals(double value) {
        // Thin wrapper that fixes the decimal count at 2 for callers that do not care about
        // precision.
        return NumberFormatUtil.formatDecimal(value, 2);
    }

    /**
     * 格式化涨跌幅，保留两位小数，带%符号。
     *
     * @param value         数值
     * @param upDown        涨跌额
     * @param totalQuantity 总股数
     * @return 返回带前缀符号和%的字符串，totalQuantity 无效时返回--
     */
    public static String formatChangeRateOrDash(double value, double upDown, double totalQuantity) {
        String changeRate;
        // When DoubleUtils.isInvalid rejects totalQuantity, the rate shows "--" whatever value and
        // upDown hold. Only a valid quantity leads to formatSignedPercent.
        if (DoubleUtils.isInvalid(totalQuantity)) {
            changeRate = "--";
        } else {
            changeRate = formatSignedPercent(value, upDown);
        }
        return changeRate;
    }

    /**
     * 格式化涨跌幅、涨跌比例，百分比
     *
     * @param value 数值
     * @return 返回带前缀符号和%的字符串
     */
    public static String formatSignedPercent(double value, double upDown) {
        // Whether formatPercent adds the sign depends on its true argument, handled inside
        // NumberFormatUtil. The check below covers a change so small that it prints as exactly
        // "0.00%".
        String percent = NumberFormatUtil.formatPercent(value, true);
        // When the percent text is exactly "0.00%", the sign of upDown is prefixed so that a tiny
        // rise or fall still shows its direction. For example, upDown 0.01 gives "+0.00%" and
        // upDown -0.01 gives "-0.00%". An upDown of 0 or NaN leaves "0.00%".
        if (("0.00%").equals(percent)) {
            if (upDown > 0) {
                percent = "+" + percent;
            } else if (upDown < 0) {
                percent = "-" + percent;
            }
        }
        return percent;
    }

    /**
     * Decides whether the trade tag is shown. The stored auction setting decides, except in one
     * case where the caller's default is used.
     */
    public static boolean shouldShowTradeTag(Context context, StockQuote stock, int tradeStatus, boolean isDefaultNoFlag) {
        // A null context or any tradeStatus other than 1 hides the tag before the quote or the
        // settings are read.
        if (context == null || tradeStatus != 1) {
            return false;
        }
        // Only quotes that pass StockUtil.isStockCategory, or that sit on a setCode accepted by
        // MarketCodes.isType7, can show the tag. A null stock is rejected here.
        if (stock == null || (!StockUtil.isStockCategory(stock.category) && !MarketCodes.isType7(stock.setCode))) {
            return false;
        }
        int showAuction = IndexSettings.getShowAuctionValue(context);
        // 设置值为0且statusB小于120000时返回传入的默认值
        if (showAuction == 0 && stock.statusB < 120000) {
            return isDefaultNoFlag;
        }
        return 1 == showAuction;
    }

    public static boolean isMajorIndex(@NonNull StockQuote stock) {
        if (!MarketCodes.isIndexOfType5(stock.setCode, stock.category)) {
            return false;
        }
        return ("000001").equals(stock.code) ||
                ("000002").equals(stock.code) ||
                ("000003").equals(stock.code) ||
                ("399001").equals(stock.code) ||
                ("399002").equals(stock.code) ||
                ("399003").equals(stock.code) ||
                ("399005").equals(stock.code) ||
                ("399006").equals(stock.code) ||
                ("399107").equals(stock.code) ||
                ("399108").equals(stock.code) ||
                ("000688").equals(stock.code) ||
                ("801300").equals(stock.code) ||
                ("801001").equals(stock.code) ||
                ("801002").equals(stock.code) ||
                ("801811").equals(stock.code) ||
                ("801812").equals(stock.code) ||
                ("801813").equals(stock.code);
    }

    /**
     * Holds the 38 tag ids in the order the static block adds them. It is the only registry that
     * keeps an order, because the two SparseIntArray maps are sorted by key.
     */
    public static final List<Integer> tagIds = new ArrayList<>();
    /**
     * Maps a tag id to the string resource for its short name. SparseIntArray.get returns 0 for an
     * id that was never added, so callers receive 0 rather than an exception.
     */
    public static final SparseIntArray tagNameRes = new SparseIntArray();
    /**
     * Maps a tag id to the string resource for its longer description, keyed by the same ids as
     * tagNameRes.
     */
    public static final SparseIntArray tagDescRes = new SparseIntArray();

    static {
        // Runs once when the class loads. Each of the 38 ids put into tagIds below also gets one
        // tagNameRes entry and one tagDescRes entry. SparseIntArray.append accepts keys in any
        // order and falls back to an ordered insert when a key is not larger than the last.
        tagNameRes.append(MarketIds.up_market_stock_tag_kcb, MarketStringRes.up_market_stock_tag_kcb);
        tagNameRes.append(MarketIds.up_market_stock_tag_cyb, MarketStringRes.up_market_stock_tag_cyb);
        tagNameRes.append(MarketIds.up_market_stock_tag_rzrq, MarketStringRes.up_market_stock_tag_rzrq);
        tagNameRes.append(MarketIds.up_market_stock_tag_sh_b, MarketStringRes.up_market_stock_tag_sh_b);
        tagNameRes.append(MarketIds.up_market_stock_tag_sz_b, MarketStringRes.up_market_stock_tag_sz_b);
        tagNameRes.append(MarketIds.up_market_stock_tag_bj, MarketStringRes.up_market_stock_tag_bj);
        tagNameRes.append(MarketIds.up_market_stock_tag_sh_fund, MarketStringRes.up_market_stock_tag_sh_fund);
        tagNameRes.append(MarketIds.up_market_stock_tag_sz_fund, MarketStringRes.up_market_stock_tag_sz_fund);
        tagNameRes.append(MarketIds.up_market_stock_tag_lof, MarketStringRes.up_market_stock_tag_lof);
        tagNameRes.append(MarketIds.up_market_stock_tag_etf, MarketStringRes.up_market_stock_tag_etf);
        tagNameRes.append(MarketIds.up_market_stock_tag_reits_fund, MarketStringRes.up_market_stock_tag_reits_fund);
        tagNameRes.append(MarketIds.up_market_stock_tag_sh_bond, MarketStringRes.up_market_stock_tag_sh_bond);
        tagNameRes.append(MarketIds.up_market_stock_tag_sz_bond, MarketStringRes.up_market_stock_tag_sz_bond);
        tagNameRes.append(MarketIds.up_market_stock_tag_bj_bond, MarketStringRes.up_market_stock_tag_bj_bond);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_bond, MarketStringRes.up_market_stock_tag_xsb_bond);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb, MarketStringRes.up_market_stock_tag_xsb);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_jc, MarketStringRes.up_market_stock_tag_xsb_jc);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_cx, MarketStringRes.up_market_stock_tag_xsb_cx);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_jx, MarketStringRes.up_market_stock_tag_xsb_jx);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_jhjj, MarketStringRes.up_market_stock_tag_xsb_jhjj);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_lxjj, MarketStringRes.up_market_stock_tag_xsb_lxjj);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_zs, MarketStringRes.up_market_stock_tag_xsb_zs);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_yxg, MarketStringRes.up_market_stock_tag_xsb_yxg);
        tagNameRes.append(MarketIds.up_market_stock_tag_xsb_lw, MarketStringRes.up_market_stock_tag_xsb_lw);
        tagNameRes.append(MarketIds.up_market_stock_tag_hg, MarketStringRes.up_market_stock_tag_hg);
        tagNameRes.append(MarketIds.up_market_stock_tag_sg, MarketStringRes.up_market_stock_tag_sg);
        tagNameRes.append(MarketIds.up_market_stock_tag_hk, MarketStringRes.up_market_stock_tag_hk);
        tagNameRes.append(MarketIds.up_market_stock_tag_zs, MarketStringRes.up_market_stock_tag_zs);
        tagNameRes.append(MarketIds.up_market_stock_tag_wh, MarketStringRes.up_market_stock_tag_wh);
        tagNameRes.append(MarketIds.up_market_stock_tag_block, MarketStringRes.up_market_stock_tag_block);
        tagNameRes.append(MarketIds.up_market_stock_tag_option, MarketStringRes.up_market_stock_tag_option);
        tagNameRes.append(MarketIds.up_market_stock_tag_cq, MarketStringRes.up_market_stock_tag_cq);
        tagNameRes.append(MarketIds.up_market_stock_tag_cdr, MarketStringRes.up_market_stock_tag_cdr);
        tagNameRes.append(MarketIds.up_market_stock_tag_hlt, MarketStringRes.up_market_stock_tag_hlt);
        tagNameRes.append(MarketIds.up_market_stock_tag_us, MarketStringRes.up_market_stock_tag_us);
        tagNameRes.append(MarketIds.up_market_stock_tag_ts_flag, MarketStringRes.up_market_stock_tag_ts_flag);
        tagNameRes.append(MarketIds.up_market_stock_tag_bh, MarketStringRes.up_market_stock_tag_bh);
        tagNameRes.append(MarketIds.up_market_stock_tag_registered, MarketStringRes.up_market_stock_tag_registered);

        // The description map is keyed by the same ids as the name map above. Its resources come
        // from the des_ entries, with the xsb_lxjj id as it stands.
        tagDescRes.append(MarketIds.up_market_stock_tag_kcb, MarketStringRes.up_market_stock_tag_des_kcb);
        tagDescRes.append(MarketIds.up_market_stock_tag_cyb, MarketStringRes.up_market_stock_tag_des_cyb);
        tagDescRes.append(MarketIds.up_market_stock_tag_rzrq, MarketStringRes.up_market_stock_tag_des_rzrq);
        tagDescRes.append(MarketIds.up_market_stock_tag_bj, MarketStringRes.up_market_stock_tag_des_bj);
        tagDescRes.append(MarketIds.up_market_stock_tag_sh_b, MarketStringRes.up_market_stock_tag_des_sh_b);
        tagDescRes.append(MarketIds.up_market_stock_tag_sz_b, MarketStringRes.up_market_stock_tag_des_sz_b);
        tagDescRes.append(MarketIds.up_market_stock_tag_sh_fund, MarketStringRes.up_market_stock_tag_des_sh_fund);
        tagDescRes.append(MarketIds.up_market_stock_tag_sz_fund, MarketStringRes.up_market_stock_tag_des_sz_fund);
        tagDescRes.append(MarketIds.up_market_stock_tag_lof, MarketStringRes.up_market_stock_tag_des_lof);
        tagDescRes.append(MarketIds.up_market_stock_tag_etf, MarketStringRes.up_market_stock_tag_des_etf);
        tagDescRes.append(MarketIds.up_market_stock_tag_reits_fund, MarketStringRes.up_market_stock_tag_des_reits);
        tagDescRes.append(MarketIds.up_market_stock_tag_sh_bond, MarketStringRes.up_market_stock_tag_des_sh_bond);
        tagDescRes.append(MarketIds.up_market_stock_tag_sz_bond, MarketStringRes.up_market_stock_tag_des_sz_bond);
        tagDescRes.append(MarketIds.up_market_stock_tag_bj_bond, MarketStringRes.up_market_stock_tag_des_bj_bond);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_bond, MarketStringRes.up_market_stock_tag_des_xsb_bond);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb, MarketStringRes.up_market_stock_tag_des_xsb);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_jc, MarketStringRes.up_market_stock_tag_des_xsb_jc);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_cx, MarketStringRes.up_market_stock_tag_des_xsb_cx);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_jx, MarketStringRes.up_market_stock_tag_des_xsb_jx);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_lxjj, MarketStringRes.up_market_stock_tag_xsb_lxjj);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_jhjj, MarketStringRes.up_market_stock_tag_des_xsb_jhjj);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_zs, MarketStringRes.up_market_stock_tag_des_xsb_zs);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_yxg, MarketStringRes.up_market_stock_tag_des_xsb_yxg);
        tagDescRes.append(MarketIds.up_market_stock_tag_xsb_lw, MarketStringRes.up_market_stock_tag_des_xsb_lw);
        tagDescRes.append(MarketIds.up_market_stock_tag_hg, MarketStringRes.up_market_stock_tag_des_hg);
        tagDescRes.append(MarketIds.up_market_stock_tag_sg, MarketStringRes.up_market_stock_tag_des_sg);
        tagDescRes.append(MarketIds.up_market_stock_tag_hk, MarketStringRes.up_market_stock_tag_des_hk);
        tagDescRes.append(MarketIds.up_market_stock_tag_zs, MarketStringRes.up_market_stock_tag_des_zs);
        tagDescRes.append(MarketIds.up_market_stock_tag_wh, MarketStringRes.up_market_stock_tag_des_wh);
        tagDescRes.append(MarketIds.up_market_stock_tag_block, MarketStringRes.up_market_stock_tag_des_block);
        tagDescRes.append(MarketIds.up_market_stock_tag_option, MarketStringRes.up_market_stock_tag_des_option);
        tagDescRes.append(MarketIds.up_market_stock_tag_cq, MarketStringRes.up_market_stock_tag_des_cq);
        tagDescRes.append(MarketIds.up_market_stock_tag_cdr, MarketStringRes.up_market_stock_tag_des_cdr);
        tagDescRes.append(MarketIds.up_market_stock_tag_hlt, MarketStringRes.up_market_stock_tag_des_hlt);
        tagDescRes.append(MarketIds.up_market_stock_tag_us, MarketStringRes.up_market_stock_tag_des_us);
        tagDescRes.append(MarketIds.up_market_stock_tag_ts_flag, MarketStringRes.up_market_stock_tag_des_ts_flag);
        tagDescRes.append(MarketIds.up_market_stock_tag_bh, MarketStringRes.up_market_stock_tag_des_bh);
        tagDescRes.append(MarketIds.up_market_stock_tag_registered, MarketStringRes.up_market_stock_tag_des_registered);

        // The insertion order here is the list order, and it differs from the map blocks: bh comes
        // right after sz_b and sh_b instead of near the end. Changing this order changes the order
        // callers see when they iterate tagIds.
        tagIds.add(MarketIds.up_market_stock_tag_kcb);
        tagIds.add(MarketIds.up_market_stock_tag_cyb);
        tagIds.add(MarketIds.up_market_stock_tag_rzrq);
        tagIds.add(MarketIds.up_market_stock_tag_bj);
        tagIds.add(MarketIds.up_market_stock_tag_sh_b);
        tagIds.add(MarketIds.up_market_stock_tag_sz_b);
        tagIds.add(MarketIds.up_market_stock_tag_bh);
        tagIds.add(MarketIds.up_market_stock_tag_sh_fund);
        tagIds.add(MarketIds.up_market_stock_tag_sz_fund);
        tagIds.add(MarketIds.up_market_stock_tag_lof);
        tagIds.add(MarketIds.up_market_stock_tag_etf);
        tagIds.add(MarketIds.up_market_stock_tag_reits_fund);
        tagIds.add(MarketIds.up_market_stock_tag_sh_bond);
        tagIds.add(MarketIds.up_market_stock_tag_sz_bond);
        tagIds.add(MarketIds.up_market_stock_tag_bj_bond);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_bond);
        tagIds.add(MarketIds.up_market_stock_tag_xsb);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_jc);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_cx);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_jx);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_jhjj);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_lxjj);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_zs);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_yxg);
        tagIds.add(MarketIds.up_market_stock_tag_xsb_lw);
        tagIds.add(MarketIds.up_market_stock_tag_hg);
        tagIds.add(MarketIds.up_market_stock_tag_sg);
        tagIds.add(MarketIds.up_market_stock_tag_hk);
        tagIds.add(MarketIds.up_market_stock_tag_zs);
        tagIds.add(MarketIds.up_market_stock_tag_wh);
        tagIds.add(MarketIds.up_market_stock_tag_block);
        tagIds.add(MarketIds.up_market_stock_tag_option);
        tagIds.add(MarketIds.up_market_stock_tag_cq);
        tagIds.add(MarketIds.up_market_stock_tag_cdr);
        tagIds.add(MarketIds.up_market_stock_tag_hlt);
        tagIds.add(MarketIds.up_market_stock_tag_us);
        tagIds.add(MarketIds.up_market_stock_tag_ts_flag);
        tagIds.add(MarketIds.up_market_stock_tag_registered);
    }

    /**
     * Tests one registry id against a quote. Each id has its own condition, and an id with no
     * branch, or a null stock, yields false.
     */
    public static boolean matchesStockTag(int tagId, StockQuote stock) {
        if (stock == null) {
            return false;
        }
        // The sz_b, sh_b and bh ids are mutually exclusive for quotes with setCode 69 or
        // isBHStock: only bh matches. For example, a category 2 quote with isBHStock true gives
        // false for sz_b and true for bh. For any other quote the bh id finds no branch below, so
        // it returns false.
        if ((tagId == MarketIds.up_market_stock_tag_sz_b || tagId == MarketIds.up_market_stock_tag_sh_b || tagId == MarketIds.up_market_stock_tag_bh)
                && (stock.setCode == 69 || stock.isBHStock)) {
            return tagId == MarketIds.up_market_stock_tag_bh;
        }
        if (tagId == MarketIds.up_market_stock_tag_kcb) {
            return MarketCodes.isType27(stock.origCategory);
        } else if (tagId == MarketIds.up_market_stock_tag_cyb) {
            return MarketCodes.isType80(stock.origCategory);
        } else if (tagId == MarketIds.up_market_stock_tag_rzrq) {
            // rzrq matches when any entry in tagTypes equals 1. A null or empty array gives false.
            return containsOne(stock.tagTypes);
        } else if (tagId == MarketIds.up_market_stock_tag_bj) {
            // Category 17 is excluded, so bond quotes on this market match bond tags rather than
            // bj as well.
            return MarketCodes.isType7(stock.setCode) && stock.category != 17;
        } else if (tagId == MarketIds.up_market_stock_tag_sh_b) {
            return stock.category == 4;
        } else if (tagId == MarketIds.up_market_stock_tag_sz_b) {
            return stock.category == 2;
        } else if (tagId == MarketIds.up_market_stock_tag_sh_fund) {
            return stock.category == 9 && stock.setCode == 1;
        } else if (tagId == MarketIds.up_market_stock_tag_sz_fund) {
            return stock.category == 9 && stock.setCode == 0;
        } else if (tagId == MarketIds.up_market_stock_tag_lof) {
            return stock.subCategory == 7002;
        } else if (tagId == MarketIds.up_market_stock_tag_etf) {
            return stock.subCategory == 7001 || stock.subCategory == 7005;
        } else if (tagId == MarketIds.up_market_stock_tag_sh_bond) {
            return stock.category == 17 && stock.setCode == 1;
        } else if (tagId == MarketIds.up_market_stock_tag_sz_bond) {
            return stock.category == 17 && stock.setCode == 0;
        } else if (tagId == MarketIds.up_market_stock_tag_bj_bond) {
            return stock.category == 17 && stock.setCode == 7;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_bond) {
            return stock.category == 17 && stock.setCode == 47;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb) {
            // As with bj, setCode 47 quotes of category 17 are left to the xsb_bond branch above.
            return stock.setCode == 47 && stock.category != 17;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_jc) {
            // Every id based on flags first requires flags to be non-null, so a quote without a
            // FlagSet never matches any of them. jc, cx and jx read zrType; jhjj, lxjj and zs read
            // fcType; yxg and lw read flags.type.
            return stock.flags != null && stock.flags.zrType == 2;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_cx) {
            return stock.flags != null && stock.flags.zrType == 1;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_jx) {
            return stock.flags != null && stock.flags.zrType == 3;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_jhjj) {
            return stock.flags != null && stock.flags.fcType == 4;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_lxjj) {
            return stock.flags != null && stock.flags.fcType == 3;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_zs) {
            return stock.flags != null && stock.flags.fcType == 2;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_yxg) {
            return stock.flags != null && stock.flags.type == 10;
        } else if (tagId == MarketIds.up_market_stock_tag_xsb_lw) {
            return stock.flags != null && stock.flags.type == 1;
        } else if (tagId == MarketIds.up_market_stock_tag_hg) {
            // Category 22 matches both hg and sg, in line with getStockTags, which shows both
            // labels for that category.
            return stock.category == 20 || stock.category == 22;
        } else if (tagId == MarketIds.up_market_stock_tag_sg) {
            return stock.category == 21 || stock.category == 22;
        } else if (tagId == MarketIds.up_market_stock_tag_hk) {
            return stock.setCode == 2;
        } else if (tagId == MarketIds.up_market_stock_tag_zs) {
            // Uses the same rule as getStockTag, category 5 or subCategory 3006, so the listed tag
            // and the displayed tag agree.
            return stock.category == 5 || stock.subCategory == 3006;
        } else if (tagId == MarketIds.up_market_stock_tag_wh) {
            return stock.category == 15;
        } else if (tagId == MarketIds.up_market_stock_tag_block) {
            return StockUtil.isIndexLike(stock.category, stock.origCategory);
        } else if (tagId == MarketIds.up_market_stock_tag_option) {
            return stock.category == 23;
        } else if (tagId == MarketIds.up_market_stock_tag_cq) {
            // The cq id is registered with a name and description but never matches any quote.
            return false;
        } else if (tagId == MarketIds.up_market_stock_tag_cdr) {
            return stock.isCDR;
        } else if (tagId == MarketIds.up_market_stock_tag_hlt) {
            // Category 19 counts for hlt even when isGDR is false. getStockTags uses the same test
            // for slot 1.
            return stock.isGDR || stock.category == 19;
        } else if (tagId == MarketIds.up_market_stock_tag_ts_flag) {
            return stock.isTSFlag;
        } else if (tagId == MarketIds.up_market_stock_tag_us) {
            return MarketCodes.isType131415(stock.setCode);
        } else if (tagId == MarketIds.up_market_stock_tag_reits_fund) {
            return stock.subCategory == 7003 || stock.subCategory == 7004;
        } else if (tagId == MarketIds.up_market_stock_tag_registered) {
            // A quote accepted by MarketCodes.isType27, which gets the kcb tag, never also gets
            // the registered tag, even when isRegistered is true.
            return !MarketCodes.isType27(stock.origCategory) && stock.isRegistered;
        }
        return false;
    }

    /**
     * 判断数组中是否包含有1
     */
    public static boolean containsOne(int[] values) {
        // Null and empty arrays both return false. Otherwise the scan stops at the first 1: {3, 1,
        // 5} gives true and {0, 2} gives false.
        if (values == null || values.length == 0) return false;
        for (int value : values) {
            if (value == 1) return true;
        }
        return false;
    }

    /**
     * Always returns a three-element array, and a slot may stay null. A null stock returns all
     * three slots null without reading context. Slot 2 is set only for category 22 with
     * subCategory 7005.
     */
    public static String[] getStockTags(Context context, StockQuote stock) {
        String[] tags = new String[3];
        if (stock == null) {
            return tags;
        }
        // For setCode 47 a null flags object leaves both slots empty. Slot 0 is then filled by
        // getStockTag and slot 1 by the fallbacks.
        if (stock.setCode == 47) { // 新三板
            StockQuote.FlagSet flagSet = stock.flags;
            if (flagSet != null) {
                if (flagSet.type == 1) { // 两网
                    tags[0] = context.getString(MarketStringRes.up_market_stock_tag_xsb_lw);
                } else if (flagSet.type == 10) { // 优先股
                    tags[0] = context.getString(MarketStringRes.up_market_stock_tag_xsb_yxg);
                } else {
                    // In this case slot 0 gets the fcType label and slot 1 the zrType label.
                    // Either may be "--" for an unknown code, which the fallback checks below
                    // treat as unfilled.
                    tags[0] = getXsbSubTypeName(context, flagSet.fcType);
                    tags[1] = getXsbTradeTypeName(context, stock.flags.zrType);
                }
                // This is reached for every non-null FlagSet but matters only after the type 1 or
                // type 10 branches, which leave slot 1 empty. getXsbSubTypeName falls back to "--"
                // for an unknown code. So for type 1 with fcType 4, slot 1 becomes the jhjj label,
                // and with fcType 0 it becomes "--".
                String tag = getXsbSubTypeName(context, stock.flags.fcType);
                if (TextUtils.isEmpty(tags[1]) && !TextUtils.isEmpty(tag)) {
                    tags[1] = tag;
                }
            }
        } else if (stock.category == 22) {
            // Category 22 fills both slot 0 and slot 1. ETF goes to slot 2 here because slot 1 is
            // taken, and the slot 1 fallback below is skipped.
            tags[0] = context.getString(MarketStringRes.up_market_stock_tag_hg);
            tags[1] = context.getString(MarketStringRes.up_market_stock_tag_sg);
            if (stock.subCategory == 7005) {
                tags[2] = "ETF";
            }
        } else if (stock.category == 20) {
            tags[0] = context.getString(MarketStringRes.up_market_stock_tag_hg);
        } else if (stock.category == 21) {
            tags[0] = context.getString(MarketStringRes.up_market_stock_tag_sg);
        } else if (stock.category == 13) { // 期货
            tags[0] = context.getString(MarketStringRes.up_market_stock_tag_qh);
        }
        // When slot 0 is empty or "--", getStockTag supplies it and may itself return "". For
        // example, setCode 47 with type 0 and fcType 9 first gives "--", which is then replaced
        // with whatever getStockTag picks.
        if (TextUtils.isEmpty(tags[0]) || "--".equals(tags[0])) {
            String tag = getStockTag(context, stock);
            tags[0] = tag;
        }

        // Slot 1 fallbacks are tried in a fixed order: CDR, then GDR or category 19, then the fund
        // subCategory labels. If none applies, slot 1 keeps its earlier value, which may be null
        // or "--".
        if (TextUtils.isEmpty(tags[1]) || "--".equals(tags[1])) {
            if (stock.isCDR) {
                tags[1] = context.getString(MarketStringRes.up_market_stock_tag_cdr);
            } else if (stock.isGDR || stock.category == 19) {
                tags[1] = context.getString(MarketStringRes.up_market_stock_tag_hlt);
            } else if (stock.subCategory == 7001 || stock.subCategory == 7005) {
                tags[1] = "ETF";
            } else if (stock.subCategory == 7002) {
                tags[1] = "LOF";
            } else if (stock.subCategory == 7003 || stock.subCategory == 7004) {
                tags[1] = "REITs";
            }
        }

        return tags;
    }

    /**
     * Returns the two-letter market suffix for a setCode. Several codes share a suffix: 2, 64 and
     * 69 all give "HK". Any other setCode returns null instead of a default, so callers must
     * handle null.
     */
    public static String getMarketSuffix(int setCode) {
        String suffix;
        switch (setCode) {
            case 0: {
                suffix = "SZ";
                break;
            }
            case 1: {
                suffix = "SH";
                break;
            }
            case 2:
            case 64:
            case 69: {
                suffix = "HK";
                break;
            }
            case 7:
                suffix = "BJ";
                break;
            // setCode 47 maps to "SO", not to a code built from its tag name.
            case 47:
                suffix = "SO";
                break;
            default: {
                return null;
            }
        }
        return suffix;
    }
}
