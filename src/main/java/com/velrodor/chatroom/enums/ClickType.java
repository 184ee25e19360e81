package com.velrodor.chatroom.enums;

public enum ClickType {

    COPY(0),
    COLLECTION(1),
    CHOOSE(2),
    ;

    private final int type;

    ClickType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
