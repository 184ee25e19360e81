package com.velrodor.drawables;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringResources.x instead of R.string.x.
 */
public final class StringResources {
    public static final int up_common_cancel = R.string.up_common_cancel;
    public static final int up_common_confirm = R.string.up_common_confirm;
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
}
