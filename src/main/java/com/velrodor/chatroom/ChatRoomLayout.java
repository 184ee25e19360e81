/*
 * Gathers the layout ids the chat screens inflate. Each field holds the same int as the R.layout
 * field of that name, so either one can be passed to LayoutInflater.inflate or setContentView and
 * gives the same layout.
 */
package com.velrodor.chatroom;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ChatRoomLayout.x instead of R.layout.x.
 */
public final class ChatRoomLayout {
    public static final int chat_activity = R.layout.chat_activity;
    public static final int chat_click_item = R.layout.chat_click_item;
    public static final int chat_click_item_pop = R.layout.chat_click_item_pop;
    public static final int chat_click_menu_item = R.layout.chat_click_menu_item;
    public static final int chat_click_menu_pop = R.layout.chat_click_menu_pop;
    public static final int chat_column_item = R.layout.chat_column_item;
    /**
     * The chat_item_ layouts are split by message kind and by direction. Text, image and voice
     * have both a received and a send layout, text also has a system layout, and article and video
     * have a received layout only.
     */
    public static final int chat_item_article_received = R.layout.chat_item_article_received;
    public static final int chat_item_image_received = R.layout.chat_item_image_received;
    public static final int chat_item_image_send = R.layout.chat_item_image_send;
    public static final int chat_item_text_received = R.layout.chat_item_text_received;
    public static final int chat_item_text_send = R.layout.chat_item_text_send;
    public static final int chat_item_text_system = R.layout.chat_item_text_system;
    public static final int chat_item_video_received = R.layout.chat_item_video_received;
    public static final int chat_item_voice_received = R.layout.chat_item_voice_received;
    public static final int chat_item_voice_send = R.layout.chat_item_voice_send;
    public static final int chat_room_fragment = R.layout.chat_room_fragment;
    public static final int chat_room_issue_list_fragment = R.layout.chat_room_issue_list_fragment;
    public static final int chat_room_issue_list_item = R.layout.chat_room_issue_list_item;
    public static final int chat_room_list_fragment = R.layout.chat_room_list_fragment;
    public static final int chat_room_list_item = R.layout.chat_room_list_item;
    public static final int chat_widget_voice_recorder = R.layout.chat_widget_voice_recorder;
    /**
     * up_common_foot_view is the only entry without the chat_ prefix. Its int equals
     * R.layout.up_common_foot_view, so code holding either id inflates the same file.
     */
    public static final int up_common_foot_view = R.layout.up_common_foot_view;
}
