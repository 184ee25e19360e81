/*
 * Gathers the string ids the chat screens show. Each field equals the R.string field of the same
 * name, so it can be passed anywhere a string resource id is expected, such as Context.getString.
 */
package com.velrodor.chatroom;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ChatRoomString.x instead of R.string.x.
 */
public final class ChatRoomString {
    /**
     * The push-to-talk text comes as a pair of ids: a plain one and one with the _pressed suffix.
     */
    public static final int chat_button_push_to_talk = R.string.chat_button_push_to_talk;
    public static final int chat_button_push_to_talk_pressed = R.string.chat_button_push_to_talk_pressed;
    public static final int chat_fh = R.string.chat_fh;
    public static final int chat_issue_ask = R.string.chat_issue_ask;
    public static final int chat_list_empty = R.string.chat_list_empty;
    public static final int chat_live_time = R.string.chat_live_time;
    public static final int chat_move_up_to_cancel = R.string.chat_move_up_to_cancel;
    public static final int chat_recoding_fail = R.string.chat_recoding_fail;
    public static final int chat_release_to_cancel = R.string.chat_release_to_cancel;
    public static final int chat_room_tab1 = R.string.chat_room_tab1;
    public static final int chat_room_tab2 = R.string.chat_room_tab2;
    public static final int chat_room_tab3 = R.string.chat_room_tab3;
    public static final int chat_unRead_num = R.string.chat_unRead_num;
    /**
     * The three protocol_phone_permissions_message_dialog ids, numbered 2 to 4, are the only
     * entries here without the chat_ prefix.
     */
    public static final int protocol_phone_permissions_message_dialog2 = R.string.protocol_phone_permissions_message_dialog2;
    public static final int protocol_phone_permissions_message_dialog3 = R.string.protocol_phone_permissions_message_dialog3;
    public static final int protocol_phone_permissions_message_dialog4 = R.string.protocol_phone_permissions_message_dialog4;
}
