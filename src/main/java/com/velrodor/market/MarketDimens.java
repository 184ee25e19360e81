package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketDimens.x instead of R.dimen.x.
 */
public final class MarketDimens {
    public static final int up_market_stock_thousand_margin_right_graph = R.dimen.up_market_stock_thousand_margin_right_graph;
    public static final int up_market_stock_trade_bg_border_width = R.dimen.up_market_stock_trade_bg_border_width;
    public static final int up_market_subject_trend_view_height = R.dimen.up_market_subject_trend_view_height;
    public static final int up_market_subject_trend_view_padding_bottom = R.dimen.up_market_subject_trend_view_padding_bottom;
    public static final int up_market_trend_view_margin_left = R.dimen.up_market_trend_view_margin_left;
    public static final int up_market_trend_view_right_text_width = R.dimen.up_market_trend_view_right_text_width;
    public static final int up_market_trend_view_top_text_height = R.dimen.up_market_trend_view_top_text_height;
    public static final int up_market_zdfb_alias_margin = R.dimen.up_market_zdfb_alias_margin;
    public static final int up_market_zdfb_rect_padding = R.dimen.up_market_zdfb_rect_padding;
    public static final int up_zdfb_item_margin = R.dimen.up_zdfb_item_margin;
}
