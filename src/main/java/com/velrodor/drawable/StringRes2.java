package com.velrodor.drawable;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringRes2.x instead of R.string.x.
 */
public final class StringRes2 {
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_common_none_data_tip = R.string.up_common_none_data_tip;
    public static final int up_common_webview_toast_qq_uninstall = R.string.up_common_webview_toast_qq_uninstall;
    public static final int up_common_webview_toast_wx_uninstall = R.string.up_common_webview_toast_wx_uninstall;
    public static final int up_market_optional_news_tag_bad = R.string.up_market_optional_news_tag_bad;
    public static final int up_market_optional_news_tag_good = R.string.up_market_optional_news_tag_good;
    public static final int up_news_audio_play_error = R.string.up_news_audio_play_error;
    public static final int up_news_float_text = R.string.up_news_float_text;
    public static final int up_news_float_text_none = R.string.up_news_float_text_none;
    public static final int up_news_no_data = R.string.up_news_no_data;
    public static final int up_news_optional_nodata = R.string.up_news_optional_nodata;
    public static final int up_news_optional_question = R.string.up_news_optional_question;
    public static final int up_news_string_blank_string = R.string.up_news_string_blank_string;
}
