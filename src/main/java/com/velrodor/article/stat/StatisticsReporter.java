/*
 * Builds StatEvent2 statistics events and sends them through LhApiClient. Each report goes through
 * buildEvent, which fills the identity fields from the current login state, and then adds its own
 * scene type, memo, content id or timestamps. reportSimple and reportWithMemo drop calls that
 * ClickFilter flags as fast clicks for the same scene within 200 ms; reportDelayed applies that
 * check before scheduling, and reportTimed has no check at all. getCategoryName maps a secondary
 * category id to its display name.
 */
package com.velrodor.article.stat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.article.LhApiClient;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.taf.TAFCache;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.util.ArrayList;

/**
 * 统计请求
 */
public final class StatisticsReporter {
    static {
        new ArrayList<>();
    }

    public static String defaultText = "";

    /**
     * Sends the event at once with explicit start and leave times and no click throttle, so these
     * events are never dropped as fast clicks.
     */
    public static void reportTimed(String sceneId, String cTime, String leaveTime, int eventId, int sceneType,
                               String eventMemo, String contentId) {
        StatEvent2 event2 = buildEvent(sceneId, eventId);
        event2.cTime = cTime;
        event2.leaveTime = leaveTime;
        event2.sceneType = sceneType;
        event2.eventMemo = eventMemo;
        event2.contentId = contentId;
        LhApiClient.sendRequest(event2);
    }

    /**
     * Shorthand for reportWithMemo with no memo or content id, so it shares the same 200 ms
     * throttle.
     */
    public static void reportSimple(String sceneId, int eventId, int sceneType) {
        reportWithMemo(sceneId, eventId, sceneType, null, null);
    }

    public static void reportWithMemo(String sceneId, int eventId, int sceneType, String eventMemo, String contentId) {
        // When ClickFilter flags this sceneId as a fast click within 200 ms, the method returns
        // before any event is built or sent.
        if (ClickFilter.isFastClick(sceneId, 200L)) return;
        StatEvent2 event2 = buildEvent(sceneId, eventId);
        event2.sceneType = sceneType;
        event2.eventMemo = eventMemo;
        event2.contentId = contentId;
        LhApiClient.sendRequest(event2);
    }

    public static void reportDelayed(String sceneId, int eventId, int sceneType, long delayMillis) {
        // The throttle is checked here when the call is made; the delayed task sends through
        // reportTimed, which does not check it again.
        if (ClickFilter.isFastClick(sceneId, 200L)) return;
        // The delayed event leaves cTime, leaveTime, eventMemo and contentId null.
        DelayTaskUtil.postDelayed(() -> reportTimed(sceneId, null, null, eventId, sceneType, null, null),
                delayMillis);
    }

    /**
     * A logged-in user is identified by their session key, with appId com.sample. Without a
     * session key, whether there is no account or the key is empty, the device guid is used and
     * appId becomes com.guest. The guid is also written into others in both cases.
     */
    @NonNull
    private static StatEvent2 buildEvent(String sceneId, int eventId) {
        StatEvent2 event2 = new StatEvent2(sceneId, eventId);
        AccountInfo userInfo = UserApi.getUserInfo(AppContextHolder.getInstance());
        String sessionKey = userInfo == null ? "" : userInfo.sessionKey;
        if (TextUtils.isEmpty(sessionKey)) {
            event2.appUserId = TAFCache.getGuid(AppContextHolder.getInstance());
            event2.appId = "com.guest";
        } else {
            event2.appUserId = sessionKey;
            event2.appId = "com.sample";
        }
        event2.channel = UserPrivilegeUtil.getServiceId();
        event2.productPlat = "lhapp";
        event2.others = TAFCache.getGuid(AppContextHolder.getInstance());
        return event2;
    }

    /**
     * 二级分类id对应的名称，未知或为空时返回空字符串
     */
    public static String getCategoryName(Long categoryId) {
        if (categoryId == null) {
            Logger.error("UPThirdStatistics", "当前二级分类返回为空!");
            return "";
        }
        // Unboxed once so that each comparison uses a primitive, e.g. 11 returns the first name,
        // while an id in a gap such as 36 or 37 falls through to the error log below.
        long id = categoryId;
        if (id == 11L) return "投研策略";
        if (id == 12L) return "研选机会";
        if (id == 13L) return "研选点金";
        if (id == 14L) return "午评解说";
        if (id == 15L) return "复盘笔记";
        if (id == 16L) return "主线领航";
        if (id == 17L) return "力争上游";
        if (id == 18L) return "量价乾坤";
        if (id == 19L) return "核心价值";
        if (id == 20L) return "交易致胜";
        if (id == 21L) return "成长先锋";
        if (id == 22L) return "北向内参";
        if (id == 23L) return "周策略";
        if (id == 24L) return "龙头研选";
        if (id == 25L) return "投资机会";
        if (id == 26L) return "智库策略";
        if (id == 27L) return "示例策略";
        if (id == 28L) return "mryj";
        if (id == 29L) return "jgls";
        if (id == 30L) return "ywdj";
        if (id == 31L) return "wpdp";
        if (id == 32L) return "jrsp";
        if (id == 33L) return "示例投研";
        if (id == 34L) return "龙虎研选";
        if (id == 35L) return "题材掘金";
        if (id == 38L) return "tcfk";
        if (id == 39L) return "演示微策略";
        if (id == 52L) return "六维共振";
        if (id == 55L) return "tcyx";
        if (id == 57L) return "lhfx";
        // Reached for any non-null id without a mapping; the unknown id is written to the error
        // log before the empty string is returned.
        Logger.error("UPThirdStatistics",
                "接口返回的二级分类有误，或后台又新增了二级分类 当前[" + categoryId + "]不存在！");
        return "";
    }
}
