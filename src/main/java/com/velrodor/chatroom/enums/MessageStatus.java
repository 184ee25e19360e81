package com.velrodor.chatroom.enums;

/**
 * Send state of a chat message (ChatMessage.status): shown as a spinner while sending and as a
 * retry icon after a failure.
 */
public enum MessageStatus {
    SEND_SUCCESS(0),
    SENDING(1),
    SEND_FAIL(2);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
