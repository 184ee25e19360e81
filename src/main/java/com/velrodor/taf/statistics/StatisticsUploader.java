/*
 * Sends collected statistics to the server through AppStatClient in three forms: aggregate
 * records, event-stream sessions, and newer sessions with install and upgrade info. Each upload
 * builds a request, executes it, and returns true only when the response succeeds and its ret is
 * 0. Failures are logged and returned as false. Aggregate records first pass through the shared
 * EventBuffer, which groups them by bid and then by key into StatEvent maps.
 */
package com.velrodor.taf.statistics;

import android.content.Context;
import android.util.Log;

import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.Base.AppStatClient;
import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.HEventNewReq;
import com.velrodor.taf.protocol.Base.HInstallInfo;
import com.velrodor.taf.protocol.Base.HUpgradeInfo;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.SessionNew;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StatisticsUploader {
    /**
     * A single buffer serves every instance, so uploadStatistics calls must not run at the same
     * time.
     */
    private final static EventBuffer buffer = new EventBuffer();

    private Context context;
    private AppStatClient client;

    StatisticsUploader(Context context) {
        this.context = context;
        client = new AppStatClient(context, "appstat");
    }

    boolean uploadStatistics(UploadHeader header, String uid, byte[] guid, StatisticsRecord[] records) {
        // Cleared first in case an earlier call threw before its final clear, and cleared again at
        // the end so records are not kept after the upload.
        buffer.clear();
        for (int i = 0; i < records.length; i++) {
            buffer.add(records[i]);
        }

        StatEventList req = new StatEventList();
        req.vGuid = guid;
        req.sXua = header.xua;
        req.sToken = "YOUR_STAT_TOKEN";
        req.uid = uid;
        req.mapEvents = buffer.buildEventMap();

        boolean isSuccess = false;
        // The response is read as soon as execute returns, so the whole exchange finishes inside
        // this method.
        TafResponse response = client.reportStatEvents(req).execute();
        if (response.isSuccess()) {
            // Success needs both a delivered response and ret 0; any other ret is logged with its
            // value.
            if (((AppStatClient.StatEventListResponse) response.result).ret == 0) {
                Log.d("StatisticsUploader", "Upload statistics");
                isSuccess = true;
            } else {
                Log.d("StatisticsUploader",
                        "Upload statistics failed: " + ((AppStatClient.StatEventListResponse) response.result).ret);
            }
        } else {
            Log.e("StatisticsUploader", "Upload statistics failed", response.error);
        }
        buffer.clear();
        return isSuccess;
    }

    boolean uploadEventStream(String xua, String uid, byte[] guid, Session[] sessions) {
        EventStreamReq req = new EventStreamReq();
        req.vGuid = guid;
        req.sXua = xua;
        req.uid = uid;
        req.vtLists = sessions;

        boolean isSuccess = false;
        TafResponse response = client.reportEventStream(req).execute();
        if (response.isSuccess()) {
            if (((AppStatClient.EventStreamResponse) response.result).ret == 0) {
                Log.d("StatisticsUploader", "Upload event stream");
                isSuccess = true;
            } else {
                Log.d("StatisticsUploader",
                        "Upload event stream failed: " + ((AppStatClient.EventStreamResponse) response.result).ret);
            }
        } else {
            Log.e("StatisticsUploader", "Upload event stream failed", response.error);
        }
        return isSuccess;
    }

    boolean uploadEventStreamNew(SessionNew[] sessions, HInstallInfo hInstallInfo, HUpgradeInfo[] upgradeInfos) {
        HEventNewReq req = new HEventNewReq();
        req.vHSessions = sessions;
        req.hInstallInfo = hInstallInfo;
        req.vUpgradeInfos = upgradeInfos;

        boolean isSuccess = false;
        TafResponse response = client.reportEventNew(req).execute();
        if (response.isSuccess()) {
            if (((AppStatClient.HEventNewResponse) response.result).ret == 0) {
                Log.d("StatisticsUploader", "Upload event stream new");
                isSuccess = true;
            } else {
                Log.d("StatisticsUploader",
                        "Upload event stream new failed: " + ((AppStatClient.HEventNewResponse) response.result).ret);
            }
        } else {
            Log.e("StatisticsUploader", "Upload event stream new failed", response.error);
        }
        return isSuccess;
    }

    /**
     * Reshapes flat records into the nested map the request expects: bid, then key, then a
     * StatEvent that holds the record's values.
     */
    static class EventBuffer {
        // bid -> records
        final Map<String, List<StatisticsRecord>> eventsByKey;
        // record -> values
        final Map<StatisticsRecord, List<StatValue>> valuesByEvent;
        // bid -> (key -> event)
        final Map<String, Map<String, StatEvent>> eventMaps;

        EventBuffer() {
            eventsByKey = new HashMap<>();
            valuesByEvent = new HashMap<>();
            eventMaps = new HashMap<>(4);
        }

        private void addEvent(String key, StatisticsRecord event) {
            List<StatisticsRecord> events = eventsByKey.get(key);
            if (events == null) {
                events = new ArrayList<>(64);
                eventsByKey.put(key, events);
            }
            events.add(event);
        }

        private void addValue(StatisticsRecord event, StatValue value) {
            List<StatValue> values = valuesByEvent.get(event);
            if (values == null) {
                values = new ArrayList<>(8);
                valuesByEvent.put(event, values);
            }
            values.add(value);
        }

        public void add(StatisticsRecord event) {
            addEvent(event.bid, event);
            StatValue value = new StatValue();
            value.sName = event.name;
            // The record's value is truncated to int, so 2.9 becomes 2.
            value.iValue = (int) event.value;
            value.iCount = event.count;
            addValue(event, value);
        }

        /**
         * Call this after every add. It returns the buffer's own eventMaps, which clear() empties,
         * so the request must be sent before the buffer is cleared.
         */
        public Map<String, Map<String, StatEvent>> buildEventMap() {
            // Iterate by keys
            for (Map.Entry<String, List<StatisticsRecord>> entry : eventsByKey.entrySet()) {
                final String key = entry.getKey();
                Map<String, StatEvent> eventMap = eventMaps.get(key);
                if (eventMap == null) {
                    eventMap = new HashMap<>(64);
                    eventMaps.put(key, eventMap);
                }
                // Iterate by events
                for (StatisticsRecord event : entry.getValue()) {
                    List<StatValue> values = valuesByEvent.get(event);
                    if (values == null || values.isEmpty()) {
                        continue;
                    }
                    StatEvent statEvent = new StatEvent();
                    statEvent.eType = event.type;
                    statEvent.vtValues = new StatValue[values.size()];
                    statEvent.vtValues = values.toArray(statEvent.vtValues);
                    // Records with the same bid and key overwrite each other and the last one
                    // wins; for example, two "stock" records keyed "home" produce a single
                    // StatEvent built from the second.
                    eventMap.put(event.key, statEvent);
                }
            }
            return eventMaps;
        }

        public void clear() {
            eventsByKey.clear();
            valuesByEvent.clear();
            eventMaps.clear();
        }
    }
}
