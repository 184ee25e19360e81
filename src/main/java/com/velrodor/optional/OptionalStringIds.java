/*
 * Mirrors string resource ids as static constants copied from R.string, so code can write
 * OptionalStringIds.name. The values are ids; the text comes from resolving them through a Context
 * or Resources, which picks the string for the current locale. Renaming or removing one of these
 * resources makes this class fail to compile.
 */
package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalStringIds.x instead of R.string.x.
 */
public final class OptionalStringIds {
    public static final int up_optional_cy = R.string.up_optional_cy;
    /**
     * This id and up_optional_group_name_exist_tip below also appear in StringIds, and so does
     * up_optional_modify_group_text. Both classes hold the same R id for each of them.
     */
    public static final int up_optional_group_name_error_tip = R.string.up_optional_group_name_error_tip;
    public static final int up_optional_group_name_exist_tip = R.string.up_optional_group_name_exist_tip;
    public static final int up_optional_icon_fund_text = R.string.up_optional_icon_fund_text;
    public static final int up_optional_icon_news_text = R.string.up_optional_icon_news_text;
    public static final int up_optional_modify_group_text = R.string.up_optional_modify_group_text;
    /**
     * The entries up to up_optional_news_tag_sell are the news tag strings, all sharing the
     * up_optional_news_tag_ prefix.
     */
    public static final int up_optional_news_tag_bad = R.string.up_optional_news_tag_bad;
    public static final int up_optional_news_tag_buy = R.string.up_optional_news_tag_buy;
    public static final int up_optional_news_tag_good = R.string.up_optional_news_tag_good;
    public static final int up_optional_news_tag_increase = R.string.up_optional_news_tag_increase;
    public static final int up_optional_news_tag_neutral = R.string.up_optional_news_tag_neutral;
    public static final int up_optional_news_tag_rate_down = R.string.up_optional_news_tag_rate_down;
    public static final int up_optional_news_tag_rate_increase = R.string.up_optional_news_tag_rate_increase;
    public static final int up_optional_news_tag_rate_keep = R.string.up_optional_news_tag_rate_keep;
    public static final int up_optional_news_tag_rate_maiden = R.string.up_optional_news_tag_rate_maiden;
    public static final int up_optional_news_tag_reduce = R.string.up_optional_news_tag_reduce;
    public static final int up_optional_news_tag_sell = R.string.up_optional_news_tag_sell;
    /**
     * This and the _interval entry below form the target price pair.
     */
    public static final int up_optional_news_target_price = R.string.up_optional_news_target_price;
    public static final int up_optional_news_target_price_interval = R.string.up_optional_news_target_price_interval;
    public static final int up_optional_sh = R.string.up_optional_sh;
    public static final int up_optional_sz = R.string.up_optional_sz;
}
