package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenRes.x instead of R.dimen.x.
 */
public final class DimenRes {
    public static final int up_common_foot_height = R.dimen.up_common_foot_height;
    public static final int up_common_title_bar_height = R.dimen.up_common_title_bar_height;
    public static final int up_mine_address_text_max = R.dimen.up_mine_address_text_max;
    public static final int up_mine_address_text_min = R.dimen.up_mine_address_text_min;
    public static final int up_mine_address_text_nomal = R.dimen.up_mine_address_text_nomal;
    public static final int up_user_bind_phone_step_title_text_size = R.dimen.up_user_bind_phone_step_title_text_size;
    public static final int up_user_step_title_text_size = R.dimen.up_user_step_title_text_size;
}
