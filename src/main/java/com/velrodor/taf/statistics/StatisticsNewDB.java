package com.velrodor.taf.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema for the new-style statistics: sessions keyed by sid and stage, with the device facts of
 * the session, and events carrying page, request and runtime details.
 */
class StatisticsNewDB extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    public StatisticsNewDB(Context context) {
        super(context, "velrodor_taf_statistics_new.db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_session (id INTEGER PRIMARY KEY AUTOINCREMENT,sid TEXT,stage INTEGER,"
                + "s_time INTEGER,e_time INTEGER,uid TEXT,account_id TEXT,timezone TEXT,locale TEXT,language TEXT,boottime INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_event (id INTEGER PRIMARY KEY AUTOINCREMENT,sid TEXT,stage INTEGER,"
                + "event_key TEXT,page TEXT,event_property TEXT,time INTEGER,event_group INTEGER,event_type INTEGER,"
                + "event_level INTEGER,req_type INTEGER,cost_time INTEGER,url TEXT,cur_disk_space INTEGER,net_type INTEGER,"
                + "ext_info TEXT,cur_mem_space INTEGER,app_state INTEGER)");
        // As in StatisticsDB: an event moves its session's end, and a deleted session takes its
        // events along.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS session_time_update_on_event_insert AFTER INSERT ON statistics_event BEGIN "
                + "UPDATE statistics_session SET e_time=new.time WHERE statistics_session.sid=new.sid AND statistics_session.stage=new.stage; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS event_delete_on_session_delete AFTER DELETE ON statistics_session BEGIN "
                + "DELETE FROM statistics_event WHERE sid=old.sid AND stage=old.stage; END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
