/*
 * Times network requests from startRequest to endRequest and stores each duration as an "AppReq"
 * row in the statisticsEventNew table. A request is identified by a hash of its type, url, service
 * name and function name plus requestId. The start time waits in timings until the matching end
 * removes it. Activity start and stop callbacks count the started activities, so each row records
 * whether the app was in the foreground. Nothing is recorded until init has run and config.enabled
 * is true.
 */
package com.velrodor.taf.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatistics extends BaseStatistics implements Application.ActivityLifecycleCallbacks {
    private volatile static RequestStatistics instance;
    private static StatisticsConfig config;
    /**
     * Start times keyed by request hash; shared across threads and guarded by synchronizing on the
     * array itself.
     */
    private static final SparseArray<Long> timings = new SparseArray<>();

    /**
     * Starts as true, so requests made before the first activity callback count as foreground.
     */
    private static boolean appActive = true;
    /**
     * Number of activities that have started and not yet stopped.
     */
    private int startedActivities;

    /**
     * Starts request timing for the app with this configuration; later calls change nothing.
     * Requests are timed while config.enabled is set.
     */
    public static void init(Application app, StatisticsConfig statisticsConfig) {
        synchronized (RequestStatistics.class) {
            if (instance == null) {
                // A null config is replaced by a default StatisticsConfig whose flags are false,
                // so timing stays off.
                config = statisticsConfig != null ? statisticsConfig : new StatisticsConfig();
                RequestStatistics statistics = new RequestStatistics(app);
                app.registerActivityLifecycleCallbacks(statistics);
                instance = statistics;
            }
        }
    }

    public static void startRequest(int reqType, String url, String serviceName, String funcName, int requestId) {
        if (instance == null || !config.enabled || TextUtils.isEmpty(url)) {
            return;
        }
        String key = buildRequestKey(reqType, url, serviceName, funcName);
        // Adding requestId times 31 gives repeated calls to the same endpoint separate keys; for
        // example, requestId 2 adds 62 to the key's hash.
        int hash = key.hashCode() + requestId * 31;
        synchronized (timings) {
            int index = timings.indexOfKey(hash);
            // A second start with the same hash keeps the first time, so the duration is measured
            // from the earliest start.
            if (index >= 0) {
                return;
            }
            timings.put(hash, SystemClock.elapsedRealtime());
        }
    }

    public static void endRequest(int reqType, String url, String serviceName, String funcName, int requestId, int eventLevel,
                                  int retCode, String msg) {
        if (instance == null || !config.enabled || TextUtils.isEmpty(url)) {
            return;
        }
        String key = buildRequestKey(reqType, url, serviceName, funcName);
        int hash = key.hashCode() + requestId * 31;
        long nowTime = SystemClock.elapsedRealtime();
        // -1 means no matching start was found; an end without a start, or a second end, records
        // nothing.
        long startTime = -1;
        synchronized (timings) {
            final int index = timings.indexOfKey(hash);
            if (index >= 0) {
                startTime = timings.valueAt(index);
                timings.removeAt(index);
            }
        }

        if (startTime >= 0) {
            // elapsedRealtime does not move with wall-clock changes, so the difference is a true
            // elapsed time in milliseconds, cast to int.
            instance.saveRequest(key, (int) (nowTime - startTime), reqType, eventLevel, retCode, msg);
        }
    }

    private void saveRequest(String path, int costTime, int reqType, int eventLevel, int retCode, String msg) {
        if (isDebug()) {
            Log.d("TAFStat", "saveReq:" + path + "|" + costTime + "|" + retCode + "|" + msg);
        }
        ProviderTask task = pool.acquire();
        if (task == null) {
            task = new ProviderTask();
        }
        ContentValues values = new ContentValues(8);
        // eventLevel 0 puts the row in group 0; any other level puts it in group 2.
        if (eventLevel == 0) {
            values.put("event_group", 0);
        } else {
            values.put("event_group", 2);
        }
        values.put("cost_time", costTime);
        values.put("event_key", "AppReq");
        values.put("url", path);
        values.put("req_type", reqType);
        values.put("app_state", getAppState());
        values.put("event_level", eventLevel);
        values.put("time", System.currentTimeMillis());
        // ext_info is written only when the code is nonzero or there is a message, as JSON such as
        // {"code":404,"msg":"timeout"}.
        if (retCode != 0 || !TextUtils.isEmpty(msg)) {
            JSONObject extInfo = new JSONObject();
            try {
                extInfo.put("code", retCode);
                extInfo.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            values.put("ext_info", extInfo.toString());
        }

        task.init(context, "statisticsEventNew", values);
        handler.post(task);
    }

    /**
     * Builds keys such as "1/api/list/Svc/get"; an empty service or function name is left out, so
     * with both empty the key is "1/api/list".
     */
    private static String buildRequestKey(int reqType, String url, String serviceName, String funcName) {
        StringBuilder sb = new StringBuilder(32);
        sb.append(reqType).append("/").append(url);
        if (!TextUtils.isEmpty(serviceName)) {
            sb.append("/").append(serviceName);
        }
        if (!TextUtils.isEmpty(funcName)) {
            sb.append("/").append(funcName);
        }
        return sb.toString();
    }

    public static boolean isDebug() {
        return config != null && config.debug;
    }

    public static int getAppState() {
        return appActive ? 1 : 0;
    }

    protected RequestStatistics(android.content.Context context) {
        super(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        appActive = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching start cannot push the count below zero; the
        // app counts as active while at least one activity is started.
        startedActivities = Math.max(0, startedActivities - 1);
        appActive = startedActivities > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
