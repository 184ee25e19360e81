/*
 * Records aggregate UI and timing events for one business id in the statistics table. The track
 * overloads join the event name and any extra strings into one key and pick a numeric type code;
 * save then posts the row through the base class task pool. startTiming and endTiming measure a
 * duration under a composed key and record it as a TAF_TIME event. The static setUid and upload
 * forward commands to the statistics provider unless uploading is disabled.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.Logger;

@Deprecated
public final class TAFStatistics extends BaseStatistics {
    private static boolean enabled = true;
    private static boolean uploadDisabled = false;
    private final String bid;

    /**
     * Start times for this instance, keyed by timing hash and guarded by synchronizing on the
     * array.
     */
    private final SparseArray<Long> startTimes;

    public TAFStatistics(Context context) {
        this(context, "");
    }

    public TAFStatistics(Context context, String bid) {
        super(context);
        this.bid = TextUtils.isEmpty(bid) ? "stock" : bid;
        startTimes = new SparseArray<>();
    }

    /**
     * Appends each extra after an underscore, so "buy" with {"a","b"} gives "buy_a_b"; null or
     * empty extras return the key unchanged, even a null key.
     */
    private String joinKeys(String key, String[] keys) {
        if (keys != null && keys.length > 0) {
            StringBuilder sb = new StringBuilder(32);
            sb.append(key);
            for (String k : keys) {
                sb.append("_");
                sb.append(k);
            }
            key = sb.toString();
        }
        return key;
    }

    public void trackEvent(String uiPath) {
        trackEvent(uiPath, null, null);
    }

    public void trackEvent(String uiPath, String event) {
        trackEvent(uiPath, event, null);
    }

    public void trackEvent(String uiPath, String event, int value) {
        trackKeyedEvent(uiPath, event, null, value);
    }

    /**
     * This overload goes through trackKeyedEvent2 with value 1, so it gets type 2 or 4, unlike the
     * other trackEvent overloads.
     */
    public void trackEvent(String uiPath, String event, String[] extra) {
        trackKeyedEvent2(uiPath, event, extra, 1);
    }

    public void trackKeyedEvent(String uiPath, String event, String[] extra, int value) {
        String key = joinKeys(event, extra);
        // Type 1 when the joined key is empty and 3 when there is one; trackEvent(uiPath) has a
        // null event and no extras, so it saves type 1.
        save(uiPath, TextUtils.isEmpty(key) ? 1 : 3, key, value);
    }

    public void trackKeyedEvent2(String uiPath, String event, String[] extra, int value) {
        String key = joinKeys(event, extra);
        // Same choice, using codes 2 and 4.
        save(uiPath, TextUtils.isEmpty(key) ? 2 : 4, key, value);
    }

    /** Adds count to the total of event under key. */
    public void trackSum(String uiPath, String event, int count) {
        // count becomes the value passed through trackEvent, so the row is saved with type 1 or 3.
        trackEvent(uiPath, event, count);
    }

    public void trackUiClick(String event) {
        trackEvent("TAF_UI_CLICK", event);
    }

    public void trackUiClick(String event, String[] extra) {
        trackEvent("TAF_UI_CLICK", event, extra);
    }

    public void trackKeyedEvent2(String uiPath, String event, int value) {
        trackKeyedEvent2(uiPath, event, null, value);
    }

    public void trackUiEnter(String event) {
        trackEvent("TAF_UI_ENTER", event);
    }

    public void trackUiEnter(String event, String[] extra) {
        trackEvent("TAF_UI_ENTER", event, extra);
    }

    public void startTiming(String uiPath, String type, String event, String extra, int labelId) {
        if (!enabled || TextUtils.isEmpty(type)) {
            return;
        }
        String key = buildKey(uiPath, type, event, extra);
        // labelId times 31 keeps timings with the same key apart; label 1 adds 31 to the hash.
        int hash = key.hashCode() + labelId * 31;
        synchronized (startTimes) {
            int index = startTimes.indexOfKey(hash);
            // An existing start keeps its first time.
            if (index >= 0) {
                return;
            }
            startTimes.put(hash, SystemClock.elapsedRealtime());
        }
    }

    public void endTiming(String uiPath, String type, String event, String extra, int labelId, int downloadType) {
        if (!enabled || TextUtils.isEmpty(type)) {
            return;
        }
        String key = buildKey(uiPath, type, event, extra);
        int hash = key.hashCode() + labelId * 31;
        long nowTime = SystemClock.elapsedRealtime();
        long startTime = -1;
        synchronized (startTimes) {
            final int index = startTimes.indexOfKey(hash);
            if (index >= 0) {
                startTime = startTimes.valueAt(index);
                startTimes.removeAt(index);
            }
        }

        if (startTime >= 0) {
            // The event name becomes key$network$downloadType, and the value is the elapsed
            // milliseconds.
            trackEvent("TAF_TIME", key + "$" + AppUtils.getNetworkType(context) + "$" + downloadType, (int) (nowTime - startTime));
        }
    }

    private String buildKey(String uiPath, String type, String event, String extra) {
        StringBuilder sb = new StringBuilder(32);
        // A null uiPath is appended as "null"; ("home", "load", null, "x") gives "home/load/x".
        sb.append(uiPath).append("/").append(type);
        if (!TextUtils.isEmpty(event)) {
            sb.append("/").append(event);
        }
        if (!TextUtils.isEmpty(extra)) {
            sb.append("/").append(extra);
        }
        return sb.toString();
    }

    public static void setUid(Context context, String uid) {
        // When uploading is disabled, the command is logged and dropped.
        if (uploadDisabled) {
            Logger.d("TAFStatistics", "setUID:Upload is disabled.");
            return;
        }
        TAFProviderInvoke.callRemote(context, "statistics", "SET_UID", uid, null);
    }

    public static void upload(Context context) {
        if (uploadDisabled) {
            Logger.d("TAFStatistics", "upload:Upload is disabled.");
            return;
        }
        TAFProviderInvoke.callRemote(context, "statistics", "UPLOAD", null, null);
    }

    private void save(String key, int type, String eventKey, int eventValue) {
        if (uploadDisabled) {
            Logger.d("TAFStatistics", "save:Upload is disabled.");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            // key is the uiPath, so every track call needs a non-empty path or it throws here.
            throw new RuntimeException("key is empty");
        }
        ProviderTask task = pool.acquire();
        if (task == null) {
            task = new ProviderTask();
        }
        ContentValues values = new ContentValues(5);
        values.put("bid", bid);
        values.put("key", key);
        values.put("type", type);
        values.put("name", eventKey);
        values.put("value", eventValue);
        task.init(context, "statistics", values);
        handler.post(task);
    }
}
