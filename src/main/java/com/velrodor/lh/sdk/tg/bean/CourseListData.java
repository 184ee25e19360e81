package com.velrodor.lh.sdk.tg.bean;

import java.util.List;

/**
 * 课程节目
 */
public class CourseListData {

    /** 封面图标 */
    public String coverImage;

    /** 课程名称 */
    public String title;

    /** 课程简介 */
    public String courseDescription;

    /** 小课数量 */
    public int childCourseCount;

    /** 跳转链接 */
    public String appJumpUrl;

    /** 是否收费 */
    public int chargeType;

    /** 标签列表 */
    public List<String> labelList;

    /** 圈子 ID  */
    public long circleId;

    /** 讲师名称  */
    public String lecturerName;

    /** 讲师头像  */
    public String lecturerAvtar;

    /** 圈子信息 */
    public RCInfo circleInfo;


    /**
     * Holds only the circle id and name. circleId is an int here, while the outer circleId is a
     * long.
     */
    public static class RCInfo {
        /** 圈子id */
        public int circleId;

        /** 圈子名称 */
        public String circleName;

    }
}
