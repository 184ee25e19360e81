package com.velrodor.drawables;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutResources.x instead of R.layout.x.
 */
public final class LayoutResources {
    public static final int up_message_list_chatroom = R.layout.up_message_list_chatroom;
    public static final int up_message_list_mine_item = R.layout.up_message_list_mine_item;
    public static final int up_message_type_activity = R.layout.up_message_type_activity;
}
