/*
 * Wraps one shared TAFStatistics tracker behind static calls for events, sums, and page enter and
 * click tracking. init must run first: until it creates the instance, every tracking call finds
 * sInstance null and silently does nothing. setUID and upload go straight to static TAFStatistics
 * methods, so they work without init. init also starts page and request statistics once, together
 * with the tracker.
 */
package com.velrodor.common.statistics;

import android.app.Application;
import android.content.Context;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.taf.statistics.PageStatistics;
import com.velrodor.taf.statistics.RequestStatistics;
import com.velrodor.taf.statistics.StatisticsConfig;
import com.velrodor.taf.statistics.TAFStatistics;

public final class UPStatistics {
    /**
     * volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    static volatile UPStatistics sInstance;

    /**
     * Built from the context that init passes in, and never replaced after creation.
     */
    final TAFStatistics tafStat;

    private UPStatistics(Context context) {
        tafStat = new TAFStatistics(context);
    }

    /**
     * Events reported before init are dropped, not queued.
     */
    public static void count(String eventId) {
        if (sInstance != null) {
            sInstance.tafStat.trackEvent(eventId);
        }
    }

    /**
     * Double-checked creation bound to the Application context, with page and request timing.
     * Later calls, whatever context they pass, change nothing.
     */
    public static void init(Context context) {
        // The application is looked up before the lock, so even calls that find an instance
        // already present do this lookup.
        Application appContext = StatusBarUtils.getApplication(context);
        if (sInstance == null) {
            synchronized (UPStatistics.class) {
                if (sInstance == null) {
                    sInstance = new UPStatistics(appContext);
                    // Page and request timing start with the event statistics.
                    PageStatistics.init(appContext);
                    // Request statistics are switched on explicitly through a fresh config object.
                    StatisticsConfig config = new StatisticsConfig();
                    config.enabled = true;
                    RequestStatistics.init(appContext, config);
                }
            }
        }
    }

    /**
     * Static call that does not depend on init having run.
     */
    public static void setUID(Context context, String uid) {
        TAFStatistics.setUid(context, uid);
    }

    public static void sum(String eventId, String key, int count) {
        if (sInstance != null) {
            sInstance.tafStat.trackSum(eventId, key, count);
        }
    }

    public static void uiClick(String pageId) {
        if (sInstance != null) {
            sInstance.tafStat.trackUiClick(pageId);
        }
    }

    public static void uiEnter(String pageId) {
        if (sInstance != null) {
            sInstance.tafStat.trackUiEnter(pageId);
        }
    }

    /**
     * Static call that does not depend on init having run.
     */
    public static void upload(Context context) {
        TAFStatistics.upload(context);
    }

    public static void count(String eventId, String sourceId) {
        if (sInstance != null) {
            sInstance.tafStat.trackEvent(eventId, sourceId);
        }
    }

    public static void uiClick(String pageId, String[] paramList) {
        if (sInstance != null) {
            sInstance.tafStat.trackUiClick(pageId, paramList);
        }
    }

    public static void uiEnter(String pageId, String[] paramList) {
        if (sInstance != null) {
            sInstance.tafStat.trackUiEnter(pageId, paramList);
        }
    }
}
