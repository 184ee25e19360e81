/*
 * Gson-serialized statistics event. The SerializedName annotations fix the lowercase wire keys,
 * and StatisticsReporter overwrites the appId and productPlat defaults when it builds events.
 */
package com.velrodor.article.stat;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

/**
 * 公共参数
 */
public class StatEvent2 extends UPBaseBean {

    // 应用id
    @SerializedName("appid")
    public String appId = "com.sample";

    // 用户id
    @SerializedName("appuserid")
    public String appUserId;

    // ip地址
    @SerializedName("ip")
    public String ip;

    // 事件发生时间
    @SerializedName("ctime")
    public String cTime;

    // 场景id
    @SerializedName("sceneid")
    public String sceneId;

    // 场景类别
    @SerializedName("scenetype")
    public Integer sceneType;

    // 事件id
    @SerializedName("eventid")
    public Integer eventId;

    // 内容id
    @SerializedName("contentid")
    public String contentId;

    // 内容明细
    @SerializedName("eventmemo")
    public String eventMemo;

    // 产品平台（统一填lhapp）
    @SerializedName("productplat")
    public String productPlat = "lhapp";

    // guid
    @SerializedName("others")
    public String others;

    // 渠道
    @SerializedName("channel")
    public String channel;

    // 离开时间
    @SerializedName("leavetime")
    public String leaveTime;

    /**
     * Sets only the scene and event ids; the identity, channel and timing fields stay null until a
     * caller fills them.
     */
    public StatEvent2(String sceneId, Integer eventId) {
        this.sceneId = sceneId;
        this.eventId = eventId;
    }

    public StatEvent2() {}

}
