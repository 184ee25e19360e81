package com.velrodor.alarm;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to AlarmColorIds.x instead of R.color.x.
 */
public final class AlarmColorIds {
    public static final int up_common_content_bg_color = R.color.up_common_content_bg_color;
    public static final int up_common_title_bar_bg_color = R.color.up_common_title_bar_bg_color;
}
