package com.velrodor.sdk.marketui;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketUiDimens.x instead of R.dimen.x.
 */
public final class MarketUiDimens {
    public static final int up_marketui_sdk_trend_main_title_height = R.dimen.up_marketui_sdk_trend_main_title_height;
}
