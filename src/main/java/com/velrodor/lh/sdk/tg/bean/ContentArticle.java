/*
 * Carries one saved article as received, with its text, category ids, counters, linked stocks,
 * lecturer and circle summary. It holds data only: every field is public and no methods are
 * declared. The nested types shape the inner objects. contentType is boxed, so it can be null when
 * absent, while the int counters and ids default to 0.
 */
package com.velrodor.lh.sdk.tg.bean;

import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 我的收藏非搜索数据
 */
public class ContentArticle extends UPBaseBean {

    /**
     * 文章id
     */
    public int contentId;

    /**
     * 文章标题
     */
    public String title;

    /**
     * 摘要
     */
    public String summary;

    /**
     * 封面图
     */
    public String coverImage;

    /**
     * 文章内容
     */
    public String text;

    /**
     * 分享任务播放地址
     */
    public String fileUrl;

    /**
     * 讲师编号
     */
    public int lecturerId;

    /**
     * 发布时间
     */
    public String publishTime;

    /**
     * 一级栏目id
     */
    public int firstCategoryId;

    /**
     * 二级栏目id
     */
    public int secondCategoryId;

    /**
     * 二级栏目名称
     */
    public String secondCategoryName;

    /**
     * 三级栏目id
     */
    public int thirdCategoryId;

    /**
     * 圈子id
     */
    public int circleId;

    /**
     * 文章顺序类别
     */
    public int type;

    /**
     * 0、文章 1、问答 2、文章和问答 3、直播 4、精选文章 5、精选直播  （仅讲师端使用）
     */
    public Integer contentType;

    /**
     * 风险提示
     */
    public String riskTip;

    /**
     * 收藏数量
     */
    public int collectNum;

    /**
     * 点赞数量
     */
    public int likeNum;

    /**
     * 收藏状态，1收藏，0未收藏
     */
    public int collectStatus;

    /**
     * 点赞状态 1已赞，0未赞
     */
    public int likeStatus;

    /**
     * 评论数量
     */
    public int commentsNum;

    /**
     * 股票信息
     */
    public List<Stock> stocks;

    /**
     * 图片列表
     */
    public String pictureList;

    /**
     * 讲师
     */
    public Lecturer lecturers;

    /**
     * 跳转链接
     */
    public String detailLink;

    /**
     * 分享数量
     */
    public int shareNum;

    /**
     * 浏览数量
     */
    public int viewNum;

    /**
     * 是否置顶
     */
    public int top;

    /**
     * 是否收费 1收费，0免费
     */
    public int chargeType;

    /**
     * 圈子信息
     */
    public CircleInfo circleInfo;

    /**
     * 发布时间戳(s)
     */
    public long publishTimeStamp;

    /**
     * Inside this class the name CircleInfo resolves to this nested type rather than the
     * package-level CircleInfo, so the circleInfo field above has this shape. Here payFlag is a
     * String and the ids are int, unlike the Parcelable version, which uses a long id and boolean
     * flags.
     */
    public static class CircleInfo {
        /**
         * 圈子id
         */
        public int circleId;
        /**
         * 是否收费
         */
        public int chargeType;
        /**
         * 圈子名称
         */
        public String circleName;
        /**
         * 圈子头像Url
         */
        public String circleAvatar;
        /**
         * 最近一场直播标签列表
         */
        public String labelList;
        /**
         * 收费标志标志 1、已收费 2、未收费（免费）
         */
        public String payFlag;
        /**
         * 跳转连接
         */
        public String liveLink;
        /**
         * 直播状态 0未开播，1直播中，2直播结束
         */
        public int liveStatus;
        /**
         * 订阅状态 0未订阅，1已订阅
         */
        public int followStatus;
        /**
         * 讲师id
         */
        public int lecturerId;
    }

    /**
     * Unlike LectureInfo, this type keeps the lecturer id as a String, so comparisons with the int
     * lecturerId fields need a conversion.
     */
    public static class Lecturer {

        /**
         * 讲师编号
         */
        public String lecturerId;

        /**
         * 讲师姓名
         */
        public String name;

        /**
         * 讲师头像
         */
        public String avatar;

    }

    /**
     * Only identifies a stock. Unlike StockInfo, it has no change fields and no quote updating.
     */
    public static class Stock {
        /**
         * 股票代码
         */
        public String stockCode;
        /**
         * 股票名称
         */
        public String stockName;
        /**
         * 市场代码
         */
        public String marketCode;
    }

}
