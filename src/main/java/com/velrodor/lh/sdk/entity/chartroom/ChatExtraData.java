/*
 * Gson model of extra chat data: a room id, the do-not-disturb flag under the key isNotDistrub,
 * and a session id.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class ChatExtraData extends UPBaseBean {
    @SerializedName("chatRoomId")
    public long chatRoomId;

    @SerializedName("isNotDistrub")
    public int isNotDistrub;

    @SerializedName("sessionId")
    public int sessionId;
}
