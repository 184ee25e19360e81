package com.velrodor.lh.sdk.tg.bean;

/**
 * 讲师信息
 */
public class LectureInfo {

    /**
     * 讲师姓名
     */
    public String name;

    /**
     * 讲师编号
     */
    public int lecturerId;

    /**
     * 头像
     */
    public String avatar;
}
