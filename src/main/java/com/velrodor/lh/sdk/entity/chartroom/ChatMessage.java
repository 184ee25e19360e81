/*
 * Gson model for one chat message: a nested ChatContent plus sender, lecturer, time, id and type
 * fields. isSelected, localPath, voiceLength and status have no SerializedName, but Gson still
 * maps non-transient fields by their own names, so they also take part in JSON.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.DateUtil;

public class ChatMessage extends UPBaseBean {

    /**
     * 聊天室内容
     */
    @SerializedName("content")
    public ChatContent content;

    @SerializedName("dgUserId")
    public String dgUserId;

    @SerializedName("dgUserName")
    public String dgUserName;

    @SerializedName("lectureId")
    public String lectureId;

    @SerializedName("lectureName")
    public String lectureName;

    /**
     * Gson matches keys literally, so the string letureAvater must stay exactly as the JSON sends
     * it or the value stops loading.
     */
    @SerializedName("letureAvater")
    public String letureAvater;

    /**
     * 发送时间
     */
    @SerializedName("sendTime")
    public String sendTime;

    /**
     * 发布时间
     */
    @SerializedName("publishTime")
    public String publishTime;

    /**
     * 消息id
     */
    @SerializedName("messageId")
    public Long messageId;

    /**
     * 消息状态 0- 离开，1-在线
     */
    @SerializedName("source")
    public int source;

    /**
     * 消息类型 4- 离开聊天室，3- 进入聊天室
     */
    @SerializedName("messageType")
    public int messageType;

    /**
     * 消息是否选中
     */
    public boolean isSelected;

    public String localPath;

    public int voiceLength;

    public int status;

    /**
     * Parses sendTime, not publishTime, with the pattern yyyy-MM-dd HH:mm:ss through DateUtil.
     */
    public long getTimestamp() {
        return DateUtil.parseTimeMillis(sendTime, "yyyy-MM-dd HH:mm:ss");
    }
}
