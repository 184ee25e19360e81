package com.velrodor.resource.ids;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Colors.x instead of R.color.x.
 */
public final class Colors {
    public static final int up_base_ui_alert_dialog_message_color = R.color.up_base_ui_alert_dialog_message_color;
    public static final int up_base_ui_alert_dialog_only_message_color = R.color.up_base_ui_alert_dialog_only_message_color;
}
