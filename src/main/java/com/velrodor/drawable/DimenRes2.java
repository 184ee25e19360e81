package com.velrodor.drawable;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenRes2.x instead of R.dimen.x.
 */
public final class DimenRes2 {
    public static final int up_common_foot_height = R.dimen.up_common_foot_height;
    public static final int up_common_title_bar_height = R.dimen.up_common_title_bar_height;
    public static final int up_market_news_tag_text_size = R.dimen.up_market_news_tag_text_size;
    public static final int up_news_banner_height = R.dimen.up_news_banner_height;
    public static final int up_news_flash_content_text_size_large = R.dimen.up_news_flash_content_text_size_large;
    public static final int up_news_flash_content_text_size_medium = R.dimen.up_news_flash_content_text_size_medium;
    public static final int up_news_flash_content_text_size_small = R.dimen.up_news_flash_content_text_size_small;
    public static final int up_news_flash_title_text_size_large = R.dimen.up_news_flash_title_text_size_large;
    public static final int up_news_flash_title_text_size_medium = R.dimen.up_news_flash_title_text_size_medium;
    public static final int up_news_flash_title_text_size_small = R.dimen.up_news_flash_title_text_size_small;
    public static final int up_news_optional_askdm_tag_text_size = R.dimen.up_news_optional_askdm_tag_text_size;
    public static final int up_news_pay_tag_text_size = R.dimen.up_news_pay_tag_text_size;
}
