/*
 * Model for rating a chat room. The constructor fills the room id, evaluation id and score, and
 * takes the user id from ChatRoomVisibilityState. The caller sets evaluationContent.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class ChatRoomEvaluation extends UPBaseBean {

    @SerializedName("chatRoomId")
    public Long chatRoomId;

    @SerializedName("evaluationId")
    public Integer evaluationId;

    @SerializedName("score")
    public Integer score;

    @SerializedName("dgUserId")
    public String dgUserId;

    @SerializedName("evaluationContent")
    public List<EvaluationContent> evaluationContent;

    /**
     * The long and int arguments are boxed into Long and Integer, and evaluationId may be passed
     * as null.
     */
    public ChatRoomEvaluation(long chatRoomId, Integer evaluationId, int score) {
        this.chatRoomId = chatRoomId;
        this.evaluationId = evaluationId;
        this.score = score;
        this.dgUserId = ChatRoomVisibilityState.getUserId();
    }

    /**
     * Each entry pairs a control type with its shown text, and both are set only through the
     * constructor.
     */
    public static class EvaluationContent {

        /**
         * radio(单选框)、checkbox（复选框）、dialog（弹窗）、editText（输入）
         */
        @SerializedName("type")
        public String type;

        /**
         * 显示内容
         */
        @SerializedName("content")
        public String content;

        public EvaluationContent(String type, String content) {
            this.type = type;
            this.content = content;
        }
    }
}
