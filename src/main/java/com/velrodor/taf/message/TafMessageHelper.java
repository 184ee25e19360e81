package com.velrodor.taf.message;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.message.group.ColumnSwitch;
import com.velrodor.taf.message.group.MessageColumn;
import com.velrodor.taf.message.internal.db.MessageDBHelper;
import com.velrodor.taf.protocol.HQExtend.HClientInfo;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.protocol.HQExtend.PushCacheAgent;
import com.velrodor.taf.push.data.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: a user's messages, fetched from the push-cache servant and kept in
 * up_taf_push_msg.db, grouped into one column per message type and sub-type, with unread counts
 * and per-column switches. Results reach callbacks on the main thread; changes of the unread
 * counts are broadcast as {@link #ACTION_UNREAD_NUM_CHANGED}, new column data as
 * {@link #ACTION_COLUMN_INFO_CHANGED}, and messages not stored before as
 * {@link #ACTION_PUSH_MESSAGE} (extra "data": the list of PushMessage).
 */
public final class TafMessageHelper {
    public static final String ACTION_UNREAD_NUM_CHANGED = "com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED";
    public static final String ACTION_COLUMN_INFO_CHANGED = "com.velrodor.taf.push.android.ACTION_COLUMN_INFO_CHANGED";
    public static final String ACTION_PUSH_MESSAGE = "com.velrodor.taf.push.android.ACTION_PUSH_MESSAGE";
    static final String SERVANT = "hq_pushcache";
    static final int PAGE_SIZE = 20;

    private static final String PREFS = "taf_message";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static MessageDBHelper dbHelper;

    private TafMessageHelper() {
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (dbHelper == null) {
            dbHelper = new MessageDBHelper(context.getApplicationContext());
        }
        return dbHelper.getWritableDatabase();
    }

    private static <T> void deliver(final MessageCallback<T> callback, final boolean success, final List<T> list) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(success, list);
            }
        });
    }

    private static void notifyChanged(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    // ---- user ----

    public static void bindUser(Context context, String uid, String uidType) {
        bindUser(context, uid, uidType, null);
    }

    /** Makes uid the user of the message centre and fetches that user's columns. */
    public static void bindUser(Context context, String uid, String uidType, MessageCallback<MessageColumn> callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("uid", uid != null ? uid : "").apply();
        requestColumnList(context, uid, uidType, callback);
    }

    /** The user the message centre is bound to ("" for none). */
    public static String boundUid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("uid", "");
    }

    // ---- columns ----

    /** The unread messages of the user's columns that are switched on. */
    public static int getUnreadCount(Context context, String uid, String uidType) {
        int count = 0;
        for (MessageColumn column : loadColumns(context, uid)) {
            if (isSwitchOn(context, uid, column.getKey())) {
                count += column.unread;
            }
        }
        return count;
    }

    /** Fetches the user's latest messages, then hands back the columns; the stored ones on failure. */
    public static void requestColumnList(final Context context, final String uid, String uidType,
                                         final MessageCallback<MessageColumn> callback) {
        final Context app = context.getApplicationContext();
        HGetUserMsgReq req = new HGetUserMsgReq();
        req.stClient = new HClientInfo(TAFCache.getGuid(app), TAFCache.getLoginInfo(app));
        req.sUid = uid != null ? uid : "";
        req.ePlatform = 2;
        req.iStart = 0;
        req.iNum = PAGE_SIZE;
        new PushCacheAgent(app, SERVANT).newCall(req).enqueue(new TafCallback<PushCacheAgent.GetUserMsgResponse>() {
            @Override
            public void onResponse(TafCall<PushCacheAgent.GetUserMsgResponse> call,
                                   TafResponse<PushCacheAgent.GetUserMsgResponse> response) {
                boolean success = response.isSuccess() && response.result.ret == 0;
                if (success && response.result.rsp != null && response.result.rsp.vMsg != null) {
                    saveMessages(app, req.sUid, response.result.rsp.vMsg);
                    notifyChanged(app, ACTION_COLUMN_INFO_CHANGED);
                    notifyChanged(app, ACTION_UNREAD_NUM_CHANGED);
                }
                deliver(callback, success, loadColumns(app, req.sUid));
            }
        });
    }

    /**
     * Stores fetched messages (a message already stored keeps its read state) and rebuilds the
     * columns. The messages not stored before go to the app as a push.
     */
    static void saveMessages(Context context, String uid, HUserMsg[] messages) {
        SQLiteDatabase db = db(context);
        ArrayList<PushMessage> received = new ArrayList<>();
        db.beginTransaction();
        try {
            for (HUserMsg m : messages) {
                if (m == null) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("uid", uid);
                v.put("msg_id", messageId(m));
                v.put("type", m.iType);
                v.put("sub_type", "");
                v.put("title", m.sTitle);
                v.put("digest", m.sMsg);
                v.put("url", m.sUrl);
                v.put("send_time", m.lTime * 1000L);
                v.put("tag", m.sAppTitle);
                v.put("seq_id", v.getAsLong("msg_id"));
                v.put("is_unread", 1);
                if (db.insertWithOnConflict("messages", null, v, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                    PushMessage push = new PushMessage();
                    push.id = v.getAsLong("msg_id");
                    push.msgId = push.id;
                    push.seqId = push.id;
                    push.time = m.lTime * 1000L;
                    push.type = m.iType;
                    push.title = m.sTitle;
                    push.digest = m.sMsg;
                    push.content = m.sMsg;
                    push.url = m.sUrl;
                    push.typeName = m.sAppTitle;
                    received.add(push);
                }
            }
            rebuildColumns(db, uid);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (!received.isEmpty()) {
            context.sendBroadcast(new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                    .putParcelableArrayListExtra("data", received));
        }
    }

    /** The server gives no id: a message is told by its time and text. */
    private static long messageId(HUserMsg m) {
        String text = (m.sTitle != null ? m.sTitle : "") + "\n" + (m.sMsg != null ? m.sMsg : "");
        return m.lTime * 1000L + ((text.hashCode() & 0x7fffffff) % 1000);
    }

    /** One column per type and sub-type, showing its latest message and its unread count. */
    private static void rebuildColumns(SQLiteDatabase db, String uid) {
        Cursor c = db.rawQuery("SELECT type, sub_type, title, digest, send_time, seq_id, ext_data, tag, url, "
                + "(SELECT COUNT(*) FROM messages u WHERE u.uid = m.uid AND u.type = m.type AND u.sub_type = m.sub_type "
                + "AND u.is_unread = 1 AND u.deleted = 0) "
                + "FROM messages m WHERE uid = ? AND deleted = 0 AND seq_id = (SELECT MAX(seq_id) FROM messages l "
                + "WHERE l.uid = m.uid AND l.type = m.type AND l.sub_type = m.sub_type AND l.deleted = 0)",
                new String[]{uid});
        try {
            while (c.moveToNext()) {
                ContentValues v = new ContentValues();
                v.put("uid", uid);
                v.put("type", c.getInt(0));
                v.put("sub_type", c.getString(1));
                v.put("msg_title", c.getString(2));
                v.put("msg_digest", c.getString(3));
                v.put("msg_send_time", c.getLong(4));
                v.put("msg_seq_id", c.getLong(5));
                v.put("msg_ext_data", c.getString(6));
                v.put("name", c.getString(7));
                v.put("unread", c.getInt(9));
                int updated = db.update("columns", v, "uid = ? AND type = ? AND sub_type = ?",
                        new String[]{uid, String.valueOf(c.getInt(0)), c.getString(1)});
                if (updated == 0) {
                    db.insert("columns", null, v);
                }
            }
        } finally {
            c.close();
        }
    }

    static List<MessageColumn> loadColumns(Context context, String uid) {
        List<MessageColumn> list = new ArrayList<>();
        Cursor c = db(context).rawQuery("SELECT group_id, group_name, group_weight, type, sub_type, icon, icon_black, name, "
                + "summary, url, unread, role, msg_title, msg_digest, msg_send_time, msg_seq_id, msg_ext_data, serial_num "
                + "FROM columns WHERE uid = ? ORDER BY msg_send_time DESC", new String[]{uid != null ? uid : ""});
        try {
            while (c.moveToNext()) {
                MessageColumn m = new MessageColumn();
                m.uid = uid;
                m.groupId = c.getInt(0);
                m.groupName = c.getString(1);
                m.groupWeight = c.getInt(2);
                m.type = c.getInt(3);
                m.subType = c.getString(4);
                m.icon = c.getString(5);
                m.iconBlack = c.getString(6);
                m.name = c.getString(7);
                m.summary = c.getString(8);
                m.url = c.getString(9);
                m.unread = c.getInt(10);
                m.role = c.getInt(11);
                m.msgTitle = c.getString(12);
                m.msgDigest = c.getString(13);
                m.msgSendTime = c.getLong(14);
                m.msgSeqId = c.getLong(15);
                m.msgExtraData = c.getString(16);
                m.serialNum = c.getInt(17);
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The bound user's column of a message's type and sub-type; null when there is none. */
    public static MessageColumn findMessage(Context context, String groupKey, int groupType, int type, String subType) {
        for (MessageColumn column : loadColumns(context, boundUid(context))) {
            if (column.type == type && TextUtils.equals(column.subType, subType != null ? subType : "")) {
                return column;
            }
        }
        return null;
    }

    // ---- messages ----

    /** A page of a column's messages, newest first: the latest, or those before beforeSeqId. */
    public static void requestMessageList(final Context context, final String uid, String uidType, final int type,
                                          final String subType, final long beforeSeqId,
                                          final MessageCallback<PushMessage> callback) {
        List<PushMessage> list = new ArrayList<>();
        String before = beforeSeqId > 0 ? " AND seq_id < ?" : "";
        String[] args = beforeSeqId > 0
                ? new String[]{uid, String.valueOf(type), subType != null ? subType : "", String.valueOf(beforeSeqId)}
                : new String[]{uid, String.valueOf(type), subType != null ? subType : ""};
        Cursor c = db(context).rawQuery("SELECT msg_id, title, digest, url, send_time, seq_id, ext_data, tag FROM messages "
                + "WHERE uid = ? AND type = ? AND sub_type = ? AND deleted = 0" + before + " ORDER BY seq_id DESC LIMIT "
                + PAGE_SIZE, args);
        try {
            while (c.moveToNext()) {
                PushMessage m = new PushMessage();
                m.id = c.getLong(0);
                m.msgId = c.getLong(0);
                m.title = c.getString(1);
                m.digest = c.getString(2);
                m.content = c.getString(2);
                m.url = c.getString(3);
                m.time = c.getLong(4);
                m.seqId = c.getLong(5);
                m.extraData = c.getString(6);
                m.typeName = c.getString(7);
                m.type = type;
                m.subtype = subType;
                list.add(m);
            }
        } finally {
            c.close();
        }
        deliver(callback, true, list);
    }

    /** Marks a column read up to lastId and clears its unread count. */
    public static void markColumnRead(Context context, String uid, int uidType, int type, String subType, long lastId) {
        SQLiteDatabase db = db(context);
        String sub = subType != null ? subType : "";
        ContentValues read = new ContentValues();
        read.put("is_unread", 0);
        db.update("messages", read, "uid = ? AND type = ? AND sub_type = ? AND seq_id <= ?",
                new String[]{uid, String.valueOf(type), sub, String.valueOf(lastId)});
        updateUnreadState(context, uid, "");
    }

    public static void markAllRead(Context context, String uid, String uidType) {
        ContentValues read = new ContentValues();
        read.put("is_unread", 0);
        db(context).update("messages", read, "uid = ?", new String[]{uid != null ? uid : ""});
        updateUnreadState(context, uid, uidType);
    }

    /** A clicked message of the bound user is read. */
    public static void onMessageClicked(Context context, String groupKey, int groupType, int type, String subType, long msgId) {
        String uid = boundUid(context);
        ContentValues read = new ContentValues();
        read.put("is_unread", 0);
        db(context).update("messages", read, "uid = ? AND msg_id = ?", new String[]{uid, String.valueOf(msgId)});
        updateUnreadState(context, uid, "");
    }

    /** Recounts the unread messages of each column of the user and tells the app. */
    public static void updateUnreadState(Context context, String uid, String uidType) {
        db(context).execSQL("UPDATE columns SET unread = (SELECT COUNT(*) FROM messages m WHERE m.uid = columns.uid "
                + "AND m.type = columns.type AND m.sub_type = columns.sub_type AND m.is_unread = 1 AND m.deleted = 0) "
                + "WHERE uid = ?", new Object[]{uid != null ? uid : ""});
        notifyChanged(context, ACTION_UNREAD_NUM_CHANGED);
    }

    // ---- switches ----

    private static SharedPreferences switches(Context context) {
        return context.getSharedPreferences(PREFS + "_switch", Context.MODE_PRIVATE);
    }

    private static boolean isSwitchOn(Context context, String uid, int key) {
        return switches(context).getBoolean(uid + "_" + key, true);
    }

    /** The user's columns with whether each is switched on. */
    public static void queryColumnSwitch(Context context, String uid, String uidType, MessageCallback<ColumnSwitch> callback) {
        List<ColumnSwitch> list = new ArrayList<>();
        for (MessageColumn column : loadColumns(context, uid)) {
            ColumnSwitch s = new ColumnSwitch();
            s.groupId = column.groupId;
            s.groupName = column.groupName;
            s.groupWeight = column.groupWeight;
            s.uid = column.uid;
            s.uidType = column.uidType;
            s.type = column.type;
            s.subType = column.subType;
            s.name = column.name;
            s.role = column.role;
            s.serialNum = column.serialNum;
            s.isOn = isSwitchOn(context, uid, column.getKey());
            list.add(s);
        }
        deliver(callback, true, list);
    }

    public static void requestSwitchInfo(Context context, String uid, String uidType, MessageCallback<ColumnSwitch> callback) {
        queryColumnSwitch(context, uid, uidType, callback);
    }

    public static void updateColumnSwitch(Context context, ColumnSwitch item, MessageCallback<Void> callback) {
        List<ColumnSwitch> list = new ArrayList<>();
        list.add(item);
        updateColumnSwitch(context, list, callback);
    }

    public static void updateColumnSwitch(Context context, List<ColumnSwitch> items, MessageCallback<Void> callback) {
        SharedPreferences.Editor editor = switches(context).edit();
        for (ColumnSwitch item : items) {
            editor.putBoolean(item.uid + "_" + item.getKey(), item.isOn);
        }
        boolean saved = editor.commit();
        notifyChanged(context, ACTION_UNREAD_NUM_CHANGED);
        deliver(callback, saved, null);
    }
}
