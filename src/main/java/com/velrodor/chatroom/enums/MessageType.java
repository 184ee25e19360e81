package com.velrodor.chatroom.enums;

public enum MessageType {

    TEXT(0),//文字
    VOICE(1),//语音
    EMOJI(2),//表情
    IMG(3),//图片

    LIVE_VIDEO(5),//直播视频
    CWZ(7),
    LBSP(8),
    ZBHF(9),//直播回放
    ZBYY(11),//直播预约
    ;

    private final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
