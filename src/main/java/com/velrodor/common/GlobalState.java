package com.velrodor.common;

/**
 * Process-wide UI state that decides whether a chat message may pop up: while the chat room list
 * (blockChatPopup) or the followed-rooms list (muteChatPopup) is on screen, new chat messages show
 * there instead of in a popup or notification.
 */
public final class GlobalState {

    public static volatile boolean blockChatPopup;
    public static volatile boolean muteChatPopup;

    private GlobalState() {
    }
}
