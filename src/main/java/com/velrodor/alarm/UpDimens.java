package com.velrodor.alarm;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to UpDimens.x instead of R.dimen.x.
 */
public final class UpDimens {
    public static final int up_common_item_padding_left = R.dimen.up_common_item_padding_left;
    public static final int up_market_price_alarm_edit_item_margin = R.dimen.up_market_price_alarm_edit_item_margin;
}
