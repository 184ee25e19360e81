/*
 * Describes one live broadcast for the today list, with schedule, lecturer, subscription and
 * counter fields. It overrides none of the base class's update methods, so follow and quote
 * updates report no change.
 */
package com.velrodor.lh.sdk.tg.bean;

/**
 * 今日头条的直播列表数据
 */
public class TodayLiveData extends RecommendBaseData {

    public long id;
    public long lecturerId;
    public String lecturerName;
    public String endTime;
    public String name;
    public String startTime;
    public String lecturerInfo;
    public int videoType;
    public int liveState;
    public String liveDate;
    public String avatar;

    // 是否已订阅
    public int subscribeState;
    public int chargeType;

    public String practiceNo;

    public String detailLink;
    public String coverImage;
    //实际结束时间
    public String actualEndTime;
    //实际开始时间
    public String actualStartTime;

    public int shareNum;
    public int viewNum;
    public int likeNum;
    public int likeStatus;

    /**
     * The no-argument form fixes the today-live view type. The other form lets a caller reuse
     * these fields under another layout.
     */
    public TodayLiveData() {
        super(RecommendBaseData.TYPE_TODAY_LIVE);
    }

    public TodayLiveData(int viewType) {
        super(viewType);
    }

}
