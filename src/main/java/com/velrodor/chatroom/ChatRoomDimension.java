package com.velrodor.chatroom;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ChatRoomDimension.x instead of R.dimen.x.
 */
public final class ChatRoomDimension {
    public static final int up_common_foot_height = R.dimen.up_common_foot_height;
}
