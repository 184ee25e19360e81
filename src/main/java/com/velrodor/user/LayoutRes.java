package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutRes.x instead of R.layout.x.
 */
public final class LayoutRes {
    public static final int up_mine_business_item = R.layout.up_mine_business_item;
    public static final int up_user_activity_center_page_item = R.layout.up_user_activity_center_page_item;
    public static final int up_user_register_activity = R.layout.up_user_register_activity;
    public static final int up_user_unbind_activity = R.layout.up_user_unbind_activity;
    public static final int up_user_unbind_third_account_activity = R.layout.up_user_unbind_third_account_activity;
}
