package com.velrodor.res;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringIds.x instead of R.string.x.
 */
public final class StringIds {
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_lt_mode_lt_eb_sub_title = R.string.up_lt_mode_lt_eb_sub_title;
    public static final int up_lt_mode_lt_eb_title = R.string.up_lt_mode_lt_eb_title;
    public static final int up_lt_mode_lt_jy_sub_title = R.string.up_lt_mode_lt_jy_sub_title;
    public static final int up_lt_mode_lt_jy_title = R.string.up_lt_mode_lt_jy_title;
    public static final int up_lt_mode_lt_qd_sub_title = R.string.up_lt_mode_lt_qd_sub_title;
    public static final int up_lt_mode_lt_qd_title = R.string.up_lt_mode_lt_qd_title;
    public static final int up_lt_mode_lt_qs_sub_title = R.string.up_lt_mode_lt_qs_sub_title;
    public static final int up_lt_mode_lt_qs_title = R.string.up_lt_mode_lt_qs_title;
    public static final int up_lt_mode_lt_zs_sub_title = R.string.up_lt_mode_lt_zs_sub_title;
    public static final int up_lt_mode_lt_zs_title = R.string.up_lt_mode_lt_zs_title;
}
