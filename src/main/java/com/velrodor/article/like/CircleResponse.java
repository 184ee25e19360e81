/*
 * Result carrier handed to ResultCallback. Each CircleApi fetch method fills at most one payload
 * field, and like and follow fill none, so callers must read the field that matches the call they
 * made. success stays false unless the reply was parsed.
 */
package com.velrodor.article.like;

import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.CircleTool;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.CourseListData;
import com.velrodor.lh.sdk.tg.bean.MarketJueJin;
import com.velrodor.lh.sdk.tg.bean.MyPermissionLevel;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;
import com.velrodor.lh.sdk.tg.bean.StrategyTools;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;

import java.util.List;

public class CircleResponse {
    public boolean success;
    public List<CircleTrendData> trendList;
    public List<TodayLiveData> liveList;
    public List<CourseListData> courseList;
    public RecommendCircleData recommendCircles;
    public List<CircleInfo> circleList;
    public CircleInfo circleDetail;
    public List<CircleTool> circleTools;
    public StrategyTools strategyTools;
    public MyPermissionLevel permissionLevel;
    public List<MarketJueJin> articleList;
}
