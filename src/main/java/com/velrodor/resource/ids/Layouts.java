package com.velrodor.resource.ids;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Layouts.x instead of R.layout.x.
 */
public final class Layouts {
    public static final int up_base_ui_dialog_layout = R.layout.up_base_ui_dialog_layout;
}
