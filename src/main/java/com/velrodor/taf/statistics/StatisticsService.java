/*
 * Collects analytics records into local SQLite stores and uploads them in batches, all on one
 * background handler thread. insert2 and call2 run on the caller's thread; they only copy their
 * arguments into messages, so every database write, config change and upload runs in order on that
 * thread. Records are routed by path: aggregated statistics tagged with a login-info hash, older
 * events grouped into time-gap sessions, and newer events grouped by a session id plus a stage
 * counter, each kept in its own tables. Uploads are forced after bursts of inserts, otherwise
 * throttled to once per two hours per data kind, and uploaded rows are deleted only when the
 * uploader reports success.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.Event;
import com.velrodor.taf.protocol.Base.HBaseInfoNew;
import com.velrodor.taf.protocol.Base.HEventNew;
import com.velrodor.taf.protocol.Base.HInstallInfo;
import com.velrodor.taf.protocol.Base.HNetWorkInfo;
import com.velrodor.taf.protocol.Base.HRuntimeInfo;
import com.velrodor.taf.protocol.Base.HUpgradeInfo;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.SessionNew;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计的后台服务
 */
public final class StatisticsService extends TAFProviderInvoke {

    /**
     * Columns read from the xua table: the integer hash first, then the login-info string it was
     * computed from.
     */
    private static final String[] XUA_RECORD_COLS = new String[] { "hash", "xua" };

    /**
     * Hash of the cached login info; 0 means not yet known, which makes saveXuaHash try again on
     * the next record or session upload.
     */
    private static int sHash;
    private static String sXua;
    /**
     * Id of the current old-style session, in seconds of wall-clock time; loadSessions skips this
     * id so the open session is never uploaded.
     */
    private static int sSessionId;
    /**
     * Elapsed-realtime time of the last old-style event, used for the ten-minute session gap;
     * boot-relative, so wall-clock changes do not affect it.
     */
    private static long sLastRecordTime;
    private static long sStartTime;
    /**
     * Id of the current new-style session row; null or empty makes the next new-style event insert
     * a fresh session row with the next stage.
     */
    private static String sNewSessionId;
    /**
     * Counts new-style session rows opened by this instance; events are tagged with the current
     * value so loadNewEvents can attach each event to the row of its own stage.
     */
    private final AtomicInteger mStageId = new AtomicInteger();

    private StatisticsDB mDB;
    private StatisticsNewDB mNewDB;
    private StatisticsUploader mUploader;
    private HInstallInfo mInstallInfo;
    private HUpgradeInfo[] mUpgradeInfos;
    private Handler mHandler;

    /**
     * The databases must exist before initInstallTime and checkVersionUpgrade, which read and
     * write the config table on the caller's thread before the handler exists.
     */
    public StatisticsService(final Context context) {
        super(context);
        HandlerThread thread = new HandlerThread("TAFStatisticsService");
        thread.start();

        mUploader = new StatisticsUploader(context);
        mDB = new StatisticsDB(context);
        mNewDB = new StatisticsNewDB(context);
        sStartTime = System.currentTimeMillis();
        initInstallTime();
        checkVersionUpgrade();

        // Message codes: 0 purges expired rows, 1 uploads (arg1 is force, arg2 is type), 2 saves a
        // record, 3 sets the uid, 4 sets the account id.
        mHandler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                    case 0:
                        deleteExpired();
                        break;
                    case 1:
                        upload(msg.arg1 > 0, msg.arg2);
                        break;
                    case 2: {
                        Bundle data = msg.getData();
                        saveRecord(data.getString("path"), data.<ContentValues>getParcelable("values"));
                        break;
                    }
                    case 3: {
                        String uid = (String) msg.obj;
                        String oldUid = getConfig("uid");
                        // A changed uid clears the current new-style session so the next event
                        // opens a session row that carries the new uid; an unchanged value does
                        // nothing.
                        if (!TextUtils.equals(oldUid, uid)) {
                            sNewSessionId = null;
                            putConfig("uid", (String) msg.obj);
                        }
                        break;
                    }
                    case 4: {
                        String accountId = (String) msg.obj;
                        String oldAccountId = getConfig("account_id");
                        // Same rule as for the uid: only a change of account id ends the current
                        // new-style session row.
                        if (!TextUtils.equals(oldAccountId, accountId)) {
                            sNewSessionId = null;
                            putConfig("account_id", (String) msg.obj);
                        }
                        break;
                    }
                    }
                } catch (Exception e) {
                    // Every failure in a message is caught and logged, so one bad record or a
                    // failed upload does not stop the messages queued after it.
                    Log.e("TAFStat", String.valueOf(e.getLocalizedMessage()));
                }
                return true;
            }
        });
        // Queued first, so expired rows are removed before the startup upload, which is not forced
        // and runs only when the last upload is old enough.
        mHandler.sendEmptyMessage(0);
        requestUpload(0, false);
    }

    @Override
    public Uri insert2(String path, ContentValues values) {
        Message msg = mHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("path", path);
        data.putParcelable("values", new ContentValues(values));
        msg.setData(data);
        mHandler.sendMessage(msg);
        return null;
    }

    @Override
    public Bundle call2(String method, String arg, Bundle extras) {
        if ("UPLOAD".equals(method)) {
            requestUpload(0, true);
        } else if ("SET_UID".equals(method)) {
            Message msg = mHandler.obtainMessage(3);
            msg.obj = arg;
            mHandler.sendMessage(msg);
        } else if ("SET_ACCOUNT_ID".equals(method)) {
            Message msg = mHandler.obtainMessage(4);
            msg.obj = arg;
            mHandler.sendMessage(msg);
        }
        return null;
    }

    /**
     * Reads the stored install time; a missing, unparsable, zero or negative value is replaced by
     * the current time and saved, so the first value that is saved is kept on later starts.
     */
    private void initInstallTime() {
        String timeStr = getConfig("install_time");
        long time = -1;
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                time = Long.parseLong(timeStr);
            } catch (Exception ignored) {
            }
        }

        if (time <= 0) {
            time = System.currentTimeMillis();
            putConfig("install_time", String.valueOf(time));
        }

        mInstallInfo = new HInstallInfo();
        mInstallInfo.lInstallTime = time;
    }

    /**
     * Stores the app's version name and appends the current time to an underscore-separated list
     * each time the version changes. For example, a stored list "1000" becomes "1000_2000" after
     * an upgrade at time 2000 and yields two HUpgradeInfo entries. On first run only the version
     * is stored, so no upgrade entry exists. Any exception leaves mUpgradeInfos as it was.
     */
    private void checkVersionUpgrade() {
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            String version = pm.getPackageInfo(pkgName, 0).versionName;
            if (TextUtils.isEmpty(version)) {
                return;
            }

            String config = getConfig("version");
            if (config == null) {
                putConfig("version", version);
                return;
            }

            String upgradeInfo = getConfig("upgrade_info");
            if (!TextUtils.equals(config, version)) {
                putConfig("version", version);

                long time = System.currentTimeMillis();
                if (upgradeInfo == null) {
                    upgradeInfo = String.valueOf(time);
                } else {
                    upgradeInfo += "_" + time;
                }
                putConfig("upgrade_info", upgradeInfo);
            }

            if (upgradeInfo != null) {
                String[] versions = upgradeInfo.split("_");
                if (versions.length > 0) {
                    mUpgradeInfos = new HUpgradeInfo[versions.length];
                    for (int i = 0; i < versions.length; i++) {
                        HUpgradeInfo info = new HUpgradeInfo();
                        info.lUpgradeTime = Long.parseLong(versions[i]);
                        mUpgradeInfos[i] = info;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 请求上传
     *
     * @param type 上传数据类型 0 全部、1 统计数据、2 会话数据、3 新会话与新事件数据
     * @param force 是否忽略上传间隔
     */
    private void requestUpload(int type, boolean force) {
        // arg1 carries the force flag as 1 or 0 and arg2 the type, matching how message code 1
        // decodes them.
        Message msg = mHandler.obtainMessage(1, force ? 1 : 0, type);
        msg.sendToTarget();
    }

    private void deleteExpired() {
        // Five days in milliseconds is 432,000,000, which still fits in an int, so the product
        // does not overflow before the subtraction.
        long time = System.currentTimeMillis() - 5 * 24 * 3600 * 1000;
        String where = "e_time <= ?";
        String whereTime = "time <= ?";
        String[] whereArgs = new String[] { String.valueOf(time) };
        SQLiteDatabase db = mDB.getWritableDatabase();
        // Session rows are matched by end time, while statistics rows are matched by their insert
        // time.
        db.delete(tableName(2), where, whereArgs);
        db.delete(tableName(1), whereTime, whereArgs);

        db = mNewDB.getWritableDatabase();
        // tableName(3) names the session table in the new-style database.
        db.delete(tableName(3), where, whereArgs);
    }

    private void upload(boolean force, int type) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        // Type 0 and type 2 share the session timestamp in isUploadDue, so a full upload that is
        // not forced waits on that timestamp.
        if (!force && !isUploadDue(type)) {
            return;
        }
        // Without a guid nothing is sent, and all rows stay in the databases for a later attempt.
        byte[] guid = TAFCache.getGuidBytes(context);
        if (guid == null) {
            return;
        }
        String uid = getConfig("uid");

        switch (type) {
        case 0:
            uploadXua(uid, guid);
            uploadSessions(uid, guid);
            uploadNewSessions();
            break;
        case 1:
            uploadXua(uid, guid);
            break;
        case 2:
            uploadSessions(uid, guid);
            break;
        case 3:
            uploadNewSessions();
            break;
        }
    }

    private void uploadXua(String uid, byte[] guid) {
        UploadHeader[] headers = loadXuaRecords();
        if (headers == null || headers.length <= 0) {
            return;
        }

        // result is combined with &=, so after one header fails, the rows of later headers are
        // kept even if their own upload succeeds, and the upload time is not marked.
        boolean result = true;
        for (UploadHeader header : headers) {
            StatisticsRecord[] records = loadStatistics(header.protocolVersion);
            if (records != null && records.length > 0) {
                result &= mUploader.uploadStatistics(header, uid, guid, records);
                if (result) {
                    deleteRecords(1, header.protocolVersion);
                }
            }

            // 删除其它未使用的 xua
            if ((records == null || records.length == 0) && sXua != null && !TextUtils.equals(sXua, header.xua)) {
                // Drops xua rows that have no statistics left, but keeps the current login info's
                // row because new records will point to its hash.
                deleteXuaByHash(header.protocolVersion);
            }
        }

        if (result) {
            markUploaded(1);
        }
    }

    private void uploadSessions(String uid, byte[] guid) {
        // Called first so sXua is filled before it is passed to the uploader.
        saveXuaHash();

        Session[] sessions = loadSessions();
        if (sessions == null) {
            return;
        }
        if (mUploader.uploadEventStream(sXua, uid, guid, sessions)) {
            // Deletes only the session rows from the session table, and only after the uploader
            // reports success; a failed upload keeps them for the next attempt.
            deleteSessionEvents(sessions);
            markUploaded(2);
        }
    }

    private void uploadNewSessions() {
        SessionNew[] sessions = loadNewSessions();
        if (sessions == null) {
            return;
        }
        if (mUploader.uploadEventStreamNew(sessions, mInstallInfo, mUpgradeInfos)) {
            deleteNewSessions(sessions);
            markUploaded(3);
        }
    }

    /**
     * An unknown path leaves table null, so nothing is inserted, although saveXuaHash still runs
     * and a time is still added to the values.
     */
    private void saveRecord(String path, ContentValues cv) {
        saveXuaHash();
        SQLiteDatabase db;
        if ("statisticsEventNew".equals(path)) {
            db = mNewDB.getWritableDatabase();
        } else {
            db = mDB.getWritableDatabase();
        }
        String table = null;

        long time = System.currentTimeMillis();
        cv.put("time", time);
        if ("statistics".equals(path)) {
            cv.put("xua", sHash);
            table = tableName(1);
        } else if ("statisticsEvent".equals(path)) {
            // A gap of more than ten minutes since the last event starts a new session.
            // sLastRecordTime starts at 0, so the first event opens a session only if the device
            // has been up more than ten minutes; otherwise it is tagged with sid 0.
            if (SystemClock.elapsedRealtime() - sLastRecordTime > 10 * 60 * 1000) {
                sSessionId = (int) (time / 1000);
                ContentValues values = new ContentValues(2);
                values.put("sid", sSessionId);
                values.put("s_time", time);
                db.insert(tableName(2), null, values);
                // Forcing a type 2 upload sends the sessions before this one, because loadSessions
                // excludes the id just assigned.
                requestUpload(2, true);
            }
            sLastRecordTime = SystemClock.elapsedRealtime();
            cv.put("sid", sSessionId);
            table = "statistics_event";
        } else if ("statisticsEventNew".equals(path)) {
            if (TextUtils.isEmpty(sNewSessionId)) {
                // The sid is the service start time, so every session row of this instance shares
                // it; the stage number set next is what tells the rows apart.
                sNewSessionId = String.valueOf(sStartTime);
                ContentValues values = new ContentValues(8);
                values.put("sid", sNewSessionId);
                values.put("stage", mStageId.incrementAndGet());
                values.put("s_time", time);
                values.put("uid", getConfig("uid"));
                values.put("account_id", getConfig("account_id"));
                values.put("timezone", DeviceInfo.getTimezone());
                values.put("locale", DeviceInfo.getLocale());
                values.put("language", DeviceInfo.getLanguage());
                values.put("boottime", DeviceInfo.getBootTime());
                db.insert(tableName(3), null, values);
            }
            cv.put("sid", sNewSessionId);
            cv.put("stage", mStageId.get());
            cv.put("cur_disk_space", DeviceInfo.getDiskSpace());
            cv.put("net_type", DeviceInfo.getNetType(context));
            cv.put("cur_mem_space", DeviceInfo.getMemSpace());
            table = "statistics_event";
        }
        if (table != null) {
            // insert returns the new row id, or -1 on failure; every twentieth id (20, 40, ...)
            // forces an upload of that kind, while -1 % 20 is -1 and triggers nothing.
            boolean enough = db.insert(table, null, cv) % 20 == 0;
            if ("statistics".equals(path) && enough) {
                requestUpload(1, true);
            } else if ("statisticsEventNew".equals(path) && enough) {
                requestUpload(3, true);
            }
        }
    }

    /**
     * Runs its body only while the hash is 0, and does nothing further when the login info is
     * empty, so it retries until login info exists.
     */
    private void saveXuaHash() {
        if (sHash == 0) {
            sXua = TAFCache.getLoginInfo(context);
            if (!TextUtils.isEmpty(sXua)) {
                sHash = sXua.hashCode();

                SQLiteDatabase db = mDB.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();
                    values.put("hash", sHash);
                    values.put("xua", sXua);
                    // The mapping from hash to login info and the retagging of statistics rows
                    // that were saved with xua 0 happen in one transaction, so a crash cannot
                    // leave rows pointing to a hash that has no mapping.
                    db.replace("xua", null, values);

                    values.clear();
                    values.put("xua", sHash);
                    db.update(tableName(1), values, "xua = NULL OR xua = 0" , null);

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Type 1 and type 3 have their own timestamps, and every other type uses the session
     * timestamp. A missing or unparsable value counts as 0, so the upload is due. The absolute
     * difference makes a clock set backwards also count as due once it is two hours away from the
     * stored time.
     */
    private boolean isUploadDue(int type) {
        String time;
        if (type == 1) {
            time = getConfig("latest_upload_time");
        } else if (type == 3) {
            time = getConfig("latest_upload_time_session_new");
        } else {
            time = getConfig("latest_upload_time_session");
        }

        long lastUploadTime = 0;
        try {
            lastUploadTime = Long.parseLong(time);
        } catch (Exception ignored) {
        }
        return Math.abs(System.currentTimeMillis() - lastUploadTime) >= 2 * 60 * 60 * 1000;
    }

    /**
     * Uses the same key choice as isUploadDue, so marking one type only resets the throttle for
     * that type.
     */
    private void markUploaded(int type) {
        if (type == 1) {
            putConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        } else if (type == 3) {
            putConfig("latest_upload_time_session_new", String.valueOf(System.currentTimeMillis()));
        } else {
            putConfig("latest_upload_time_session", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Returns null, not an empty array, when the xua table has no rows.
     */
    private UploadHeader[] loadXuaRecords() {
        Cursor c = null;
        SQLiteDatabase db = mDB.getWritableDatabase();
        try {
            c = db.query(false, "xua", XUA_RECORD_COLS, null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                UploadHeader[] headers = new UploadHeader[c.getCount()];
                int i = 0;
                do {
                    headers[i++] = new UploadHeader(c.getInt(0), c.getString(1));
                } while (c.moveToNext());
                return headers;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private void deleteXuaByHash(int xua) {
        String where = "hash = ?";
        String[] whereArgs = new String[] { String.valueOf(xua) };
        mDB.getWritableDatabase().delete("xua", where, whereArgs);
    }

    /**
     * Rows with the same bid, key and name are merged: for example, two rows with values 2 and 3
     * become one record with value 5 and count 2.
     */
    private StatisticsRecord[] loadStatistics(int xua) {
        SQLiteDatabase db = mDB.getWritableDatabase();

        String sql = "SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count " +
                "FROM statistics " +
                "WHERE xua = ? " +
                "GROUP BY bid, key, name";
        Cursor c = null;
        StatisticsRecord[] records = null;
        try {
            c = db.rawQuery(sql, new String[] { String.valueOf(xua) });
            if (c != null && c.moveToFirst()) {
                records = new StatisticsRecord[c.getCount()];
                int i = 0;
                do {
                    records[i++] = new StatisticsRecord(c.getString(0), c.getString(1), c.getInt(2),
                            c.getString(3), c.getFloat(4), c.getInt(5));
                } while (c.moveToNext());
                return records;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Times are stored in milliseconds but sent in seconds; a session with no events gets null
     * events. Returns null when no other session exists.
     */
    private Session[] loadSessions() {
        SQLiteDatabase db = mDB.getWritableDatabase();
        Cursor c = null;
        Session[] sessions = null;
        try {
            c = db.rawQuery("SELECT sid,s_time,e_time  FROM statistics_session WHERE sid !=?", new String[] { String.valueOf(sSessionId) });
            if (c != null && c.moveToFirst()) {
                sessions = new Session[c.getCount()];
                int i = 0;
                do {
                    Session session = new Session();
                    session.iSessionId = c.getInt(0);
                    session.iStartTime = c.getLong(1) / 1000;
                    session.iEndTime = c.getLong(2) / 1000;
                    session.vtEvents = loadEvents(db, session.iSessionId);
                    sessions[i++] = session;
                } while (c.moveToNext());
                return sessions;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return sessions;
    }

    /**
     * The xua and guid come from the current cache rather than from the stored row, while uid,
     * account id and device fields are the values saved when the session row was opened.
     */
    private SessionNew[] loadNewSessions() {
        SQLiteDatabase db = mNewDB.getWritableDatabase();
        Cursor c = null;
        SessionNew[] sessions = null;
        try {
            c = db.rawQuery("SELECT sid, s_time, e_time, uid, account_id, timezone, locale, language, boottime, stage" +
                    " FROM statistics_session", null);
            if (c != null && c.moveToFirst()) {
                sessions = new SessionNew[c.getCount()];
                int i = 0;
                do {
                    SessionNew session = new SessionNew();
                    session.sSessionID = c.getString(0);
                    session.lStartTime = c.getLong(1);
                    session.lEndTime = c.getLong(2);
                    session.hBaseInfo = new HBaseInfoNew();
                    session.hBaseInfo.sXua = TAFCache.getLoginInfo(context);
                    session.hBaseInfo.sGuid = TAFCache.getGuid(context);
                    session.hBaseInfo.sUid = c.getString(3);
                    session.hBaseInfo.sAccountId = c.getString(4);
                    session.hBaseInfo.sTimezone = c.getString(5);
                    session.hBaseInfo.sLocale = c.getString(6);
                    session.hBaseInfo.sLanguage = c.getString(7);
                    session.hBaseInfo.lBootTime = c.getLong(8);
                    long stage = c.getLong(9);

                    session.hBaseInfo.eProtocolVersion = 1;
                    // Filtering by both sid and stage matters because rows of one instance share a
                    // sid; without the stage each row would receive the events of every stage.
                    session.vHEvents = loadNewEvents(db, session.sSessionID, stage);

                    logSession(session);
                    sessions[i++] = session;
                } while (c.moveToNext());
                return sessions;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return sessions;
    }

    /**
     * Any query error is swallowed; the method returns null when the session has no events.
     */
    private Event[] loadEvents(SQLiteDatabase db, long sessionId) {
        Cursor c = null;
        Event[] events = null;
        try {
            c = db.rawQuery("SELECT  type, key, value, time FROM statistics_event WHERE sid=?", new String[] { String.valueOf(sessionId) });
            if (c != null && c.moveToFirst()) {
                events = new Event[c.getCount()];
                int i = 0;
                do {
                    Event event = new Event();
                    event.eType = c.getInt(0);
                    event.sKey = c.getString(1);
                    event.sValue = c.getString(2);
                    event.iTime = c.getLong(3) / 1000;
                    events[i++] = event;
                } while (c.moveToNext());
                return events;
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return events;
    }

    /**
     * Property and extra-info columns are stored as JSON text and turned back into string maps;
     * column order in the SELECT must match the indexes read below.
     */
    private HEventNew[] loadNewEvents(SQLiteDatabase db, String sessionId, long stageId) {
        Cursor c = null;
        HEventNew[] events = null;
        try {
            c = db.rawQuery("SELECT  event_key, page, event_property, time, event_group, event_type, event_level, "
                            + "req_type, cost_time, url, cur_disk_space, net_type, ext_info, cur_mem_space, app_state"
                            + " FROM statistics_event WHERE sid=? AND stage=?",
                    new String[] { sessionId, String.valueOf(stageId) });
            if (c != null && c.moveToFirst()) {
                HEventNew event;
                events = new HEventNew[c.getCount()];
                int i = 0;
                do {
                    event = new HEventNew();
                    event.sEventKey = c.getString(0);
                    event.sPageName = c.getString(1);
                    event.mEventPropertyValue = parseJsonMap(c.getString(2));
                    event.lTime = c.getLong(3);
                    event.eEventGroup = c.getInt(4);
                    event.eEventType = c.getInt(5);
                    event.iEventLevel = c.getInt(6);
                    event.eRequestType = c.getInt(7);
                    event.lCostTime = c.getLong(8);
                    event.sRequestURL = c.getString(9);
                    event.hRuntimeInfo = new HRuntimeInfo();
                    event.hRuntimeInfo.lCurDiskSpace = c.getLong(10);
                    event.hRuntimeInfo.hNetWorkInfo = new HNetWorkInfo();
                    event.hRuntimeInfo.hNetWorkInfo.eType = c.getInt(11);
                    event.mExtInfo = parseJsonMap(c.getString(12));
                    event.hRuntimeInfo.lCurMemorySpace = c.getLong(13);
                    event.hRuntimeInfo.eFrontEndStatus = c.getInt(14);
                    events[i++] = event;
                } while (c.moveToNext());
                return events;
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return events;
    }

    /**
     * Returns null for null or empty text and for text that is not a JSON object; each value is
     * read with getString, so numbers and booleans become their text form.
     */
    private Map<String, String> parseJsonMap(String json) {
        Map<String, String> map = null;
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            map = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Each delete has its own try, so one failure does not stop the remaining sessions from being
     * removed.
     */
    private void deleteSessionEvents(Session[] sessions) {
        SQLiteDatabase db = mDB.getWritableDatabase();
        for (Session session : sessions) {
            try {
                db.delete(tableName(2), "sid=?", new String[] { String.valueOf(session.iSessionId) });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteNewSessions(SessionNew[] sessions) {
        SQLiteDatabase db = mNewDB.getWritableDatabase();
        for (SessionNew session : sessions) {
            try {
                db.delete(tableName(3), "sid=?", new String[] { session.sSessionID });
                // When the current session row was uploaded and deleted, the id is cleared so the
                // next new-style event opens a fresh row with the next stage.
                if (TextUtils.equals(sNewSessionId, session.sSessionID)) {
                    sNewSessionId = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 1 maps to the statistics table; the where clause matches on the hash stored in the xua
     * column.
     */
    private void deleteRecords(int type, int xua) {
        SQLiteDatabase db = mDB.getWritableDatabase();
        db.delete(tableName(type), "xua = ? ", new String[] { String.valueOf(xua) });
    }

    /**
     * Returns null when the key has never been stored; callers treat null as no value.
     */
    private String getConfig(String key) {
        SQLiteDatabase db = mDB.getWritableDatabase();

        Cursor c = null;
        try {
            c = db.query(false, "config", new String[]{"value"}, "key = ?", new String[]{key},
                    null, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private void putConfig(String key, String value) {
        SQLiteDatabase db = mDB.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // replace issues SQLite's INSERT OR REPLACE, so writing the same key again goes through
        // that conflict rule rather than a plain insert.
        db.replace("config", null, values);
    }

    private void logSession(SessionNew session) {
        // Builds the log text only when debug mode is on, so normal runs skip the string building.
        if (RequestStatistics.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append("sId:").append(session.sSessionID).append(",");
            sb.append("sTime:").append(session.lStartTime).append(",");
            sb.append("eTime:").append(session.lEndTime).append(",");
            sb.append("uid:").append(session.hBaseInfo.sUid).append(",");
            sb.append("accountId:").append(session.hBaseInfo.sAccountId).append(",");
            if (session.vHEvents != null && session.vHEvents.length > 0) {
                sb.append("events:{\n");
                for (HEventNew event : session.vHEvents) {
                    sb.append("page:").append(event.sPageName).append(",");
                    sb.append("key:").append(event.sEventKey).append(",");
                    if (event.mEventPropertyValue != null) {
                        sb.append("prop:").append(new JSONObject(event.mEventPropertyValue)).append(",");
                    }
                    sb.append("time:").append(event.lTime).append(",");
                    sb.append("group:").append(event.eEventGroup).append(",");
                    sb.append("type:").append(event.eEventType).append(",");
                    sb.append("level:").append(event.iEventLevel).append(",");
                    sb.append("reqType:").append(event.eRequestType).append(",");
                    sb.append("cost:").append(event.lCostTime).append(",");
                    sb.append("url:").append(event.sRequestURL).append(",");
                    if (event.hRuntimeInfo != null) {
                        sb.append("curDisk:").append(event.hRuntimeInfo.lCurDiskSpace).append("|").append(event.hRuntimeInfo.lCpuCurFreq)
                                .append("|").append(event.hRuntimeInfo.lCurMemorySpace).append("|").append(",");
                        if (event.hRuntimeInfo.hNetWorkInfo != null) {
                            sb.append("curNet:").append(event.hRuntimeInfo.hNetWorkInfo.eType).append("|")
                                    .append(event.hRuntimeInfo.hNetWorkInfo.iSignal).append("|").append(event.hRuntimeInfo.hNetWorkInfo.sIp)
                                    .append("|").append(event.hRuntimeInfo.hNetWorkInfo.sOperator).append(",");
                        }
                    }
                    if (event.mExtInfo != null) {
                        sb.append("ext:").append(new JSONObject(event.mExtInfo));
                    }
                    sb.append("\n");
                }
                sb.append("\n}");
            }
            Log.d("TAFStat", sb.toString());
        }
    }

    /**
     * Types 2 and 3 both map to statistics_session, which exists in both databases; the database
     * handle chosen by the caller decides which one is used.
     */
    private String tableName(int type) {
        switch (type) {
        case 2:
        case 3:
            return "statistics_session";
        default:
            return "statistics";
        }
    }
}
