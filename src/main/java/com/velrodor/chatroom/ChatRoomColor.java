package com.velrodor.chatroom;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ChatRoomColor.x instead of R.color.x.
 */
public final class ChatRoomColor {
    public static final int up_common_bg_color = R.color.up_common_bg_color;
    public static final int up_common_content_bg_color = R.color.up_common_content_bg_color;
    public static final int up_common_status_bar_bg_color = R.color.up_common_status_bar_bg_color;
}
