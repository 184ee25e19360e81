/*
 * Describes one article or live item from a circle's feed as an entry of the recommendation list,
 * adding content, counters, stocks and a small circle summary to the base view type. Its overrides
 * let the list refresh rows in place: getViewType picks the live layout from type,
 * updateFollowStatus syncs the nested circle's follow state, and updateHQ copies quote changes
 * onto a matching stock. Both update methods return true only when a field actually changed, so
 * callers can redraw just those rows.
 */
package com.velrodor.lh.sdk.tg.bean;

import android.text.TextUtils;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子趋势，包含新文章和新直播数据
 */
public class CircleTrendData extends RecommendBaseData {

    public String summary;
    public String title;
    public String publishTime;
    public String detailLink;

    // 文章id（文章业务）/直播id（直播业务）
    public int contentId;

    // 1、文章 2、直播 3、投顾答疑
    public int type;
    // 1、文章 2、直播 3、投顾答疑
    public int contentType;

    public int chargeType;

    public int viewNum;

    public int collectStatus;
    public int collectNum;

    public int shareNum;
    public int likeNum;
    public int likeStatus;

    public LectureInfo lecturers;

    public String coverImage;

    public String fileUrl;

    // 讲师编号
    public long lecturerId;

    public String pictureList;

    public List<StockInfo> stocks;

    public RCInfo circleInfo;

    public long circleId;

    public CircleTrendData() {
        this(TYPE_TEACHER_ARTICLE);
    }

    public CircleTrendData(int viewType) {
        super(viewType);
    }

    /**
     * Prefers summary and falls back to title when summary is null or empty.
     */
    public String getContent() {
        return TextUtils.isEmpty(summary) ? title : summary;
    }

    /**
     * Splits the comma-separated URLs and keeps at most maxPicNum of them: "a,b,c,d" with 3 gives
     * [a, b, c]. A maxPicNum of 0 or less gives an empty list, and an empty pictureList gives
     * null.
     */
    public List<String> getPictureList(int maxPicNum) {
        if (!TextUtils.isEmpty(pictureList)) {
            List<String> list = new ArrayList<>(3);
            String[] picList = pictureList.split(",");
            for (int i = 0; i < maxPicNum; i++) {
                if (i < picList.length) {
                    list.add(picList[i]);
                }
            }
            return list;
        }
        return null;
    }

    @Override
    public List<StockInfo> getStockList() {
        return stocks;
    }

    @Override
    public int getViewType() {
        // A type of 3 or 4 forces the live layout whatever view type the constructor received;
        // other values keep it.
        if (type == 3 || type == 4) {
            return TYPE_TEACHER_LIVE;
        } else {
            return super.getViewType();
        }
    }

    @Override
    public boolean updateFollowStatus(long followFcId, int followStatus) {
        if (followFcId == circleInfo.circleId) {
            if (followStatus != circleInfo.followStatus) {
                circleInfo.followStatus = followStatus;
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first stock whose code equals the quote's code, so any later entry with the
     * same code keeps its old change values.
     */
    @Override
    public boolean updateHQ(StockQuote hq) {
        if (stocks != null) {
            for (StockInfo stockInfo : stocks) {
                if (hq.code.equals(stockInfo.stockCode)) {
                    stockInfo.changeRatio = hq.changeRatio;
                    stockInfo.changeValue = hq.changeValue;
                    return true;
                }
            }
        }
        return false;
    }

    /*******************************************圈子数据*****************************************/
    public static class RCInfo {
        // 是否已订阅
        public int followStatus;
        public int circleId;
        public String circleName;
        public String circleAvatar;
        public int chargeType;
        // 直播状态 0未开播，1直播中，2直播结束
        public int liveStatus;
        // 是否已购买
        public boolean payFlag;
        // 标签列表
        public List<String> labelList;
        // 直播连接
        public String liveLink;

        // true 收费且已购买
        public boolean hasBuy() {
            return chargeType == 1 && payFlag;
        }
    }


}
