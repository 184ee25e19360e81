/*
 * Holds one circle's profile for display and carries it between Android components as a
 * Parcelable. Values sit in public fields, and getTagList and getLastPublishTime turn the raw
 * comma-separated tags and the textual publish time into a list and a number. The parcel
 * constructor and writeToParcel must handle the same fields in the same order and width. That
 * order differs from the order the fields are declared in. CREATOR is the entry Android uses to
 * rebuild instances from a parcel.
 */
package com.velrodor.lh.sdk.tg.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleInfo implements Parcelable {

    /**
     * 文章数量
     */
    public int articleCount;
    /**
     * 圈子头像
     */
    public String circleAvatar;
    /**
     * 圈子名称
     */
    public String circleName;
    /**
     * 圈子简介
     */
    public String circleIntro;
    /**
     * 订阅数
     */
    public int followCount;
    /**
     * 订阅状态
     */
    public boolean followFlag;
    /**
     * 圈子id
     */
    public long id;

    /**
     * 圈子标签
     */
    public String label;

    /**
     * 讲师名称
     */
    public String lecturerName;

    /**
     * 直播状态 0未开播，1直播中，2直播结束
     */
    public int liveStatus;

    /**
     * 执业证书号
     */
    public String practiceNo;

    /**
     * 标签列表
     */
    public List<String> tagList;

    /**
     * 逗号分隔的标签
     */
    public String tags;

    /**
     * 圈子点赞数量
     */
    public int likeCount;
    /**
     * 最新发布文章时间
     */
    public String latestPublishTime;
    /**
     * 是否已购买
     */
    public boolean payFlag;
    /**
     * 是否免费 true免费，false收费
     */
    public boolean freeFlag;

    /**
     * Parses the publish time as a decimal long, so "12345" yields 12345. A null, blank or
     * non-numeric value falls through to 0, so callers get 0 rather than an exception.
     */
    public long getLastPublishTime() {
        if (latestPublishTime != null) {
            try {
                return Long.parseLong(latestPublishTime);
            } catch (Exception e) {
                // do nothing
            }
        }
        return 0L;
    }

    public List<String> getTagList() {
        // Splits tags only when no list is present, and stores the built list back into tagList,
        // so later calls return that list even if tags changes. With tags "a,,b" the result is [a,
        // b], because empty pieces are dropped. If both are empty, the existing tagList is
        // returned, and it may be null.
        if ((tagList == null || tagList.isEmpty()) && !TextUtils.isEmpty(tags)) {
            String[] tagStrs = tags.split(",");
            tagList = new ArrayList<>(tagStrs.length);
            for (String tagStr : tagStrs) {
                if (!TextUtils.isEmpty(tagStr)) {
                    tagList.add(tagStr);
                }
            }
        }
        return tagList;
    }

    /**
     * Reads in exactly the sequence writeToParcel writes. Booleans travel as one byte, and any
     * non-zero byte means true.
     */
    protected CircleInfo(Parcel in) {
        articleCount = in.readInt();
        circleAvatar = in.readString();
        circleName = in.readString();
        followCount = in.readInt();
        followFlag = in.readByte() != 0x00;
        id = in.readLong();
        label = in.readString();
        lecturerName = in.readString();
        liveStatus = in.readInt();
        practiceNo = in.readString();
        tagList = in.createStringArrayList();
        tags = in.readString();
        payFlag = in.readByte() != 0x00;
        circleIntro = in.readString();
        likeCount = in.readInt();
        latestPublishTime = in.readString();
        freeFlag = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleCount);
        dest.writeString(circleAvatar);
        dest.writeString(circleName);
        dest.writeInt(followCount);
        dest.writeByte((byte) (followFlag ? 0x01 : 0x00));
        dest.writeLong(id);
        dest.writeString(label);
        dest.writeString(lecturerName);
        dest.writeInt(liveStatus);
        dest.writeString(practiceNo);
        dest.writeStringList(tagList);
        dest.writeString(tags);
        dest.writeByte((byte) (payFlag ? 0x01 : 0x00));
        dest.writeString(circleIntro);
        dest.writeInt(likeCount);
        dest.writeString(latestPublishTime);
        dest.writeByte((byte) (freeFlag ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleInfo> CREATOR = new Creator<CircleInfo>() {
        @Override
        public CircleInfo createFromParcel(Parcel in) {
            return new CircleInfo(in);
        }

        @Override
        public CircleInfo[] newArray(int size) {
            return new CircleInfo[size];
        }
    };
}
