/*
 * Defines the SQLite schema of the statistics database: an aggregate statistics table, a xua table
 * keyed by hash, a key-value config table, and session and event tables linked by sid. Triggers
 * keep each session's end time equal to its latest event's time, and delete a session's events
 * when the session is deleted. Upgrading from a version below 3 drops statistics_stay and adds the
 * session tables.
 */
package com.velrodor.taf.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class StatisticsDB extends SQLiteOpenHelper {
    private static final int STATISTICS_DB_VERSION = 4;

    public StatisticsDB(Context context) {
        super(context, "velrodor_taf_statistics.db", null, STATISTICS_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics (id INTEGER PRIMARY KEY AUTOINCREMENT,bid TEXT,key TEXT,type INTEGER,name TEXT,value REAL,time INTEGER,xua INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS xua (hash INTEGER PRIMARY KEY,xua TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)");
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS  statistics_session (id INTEGER PRIMARY KEY AUTOINCREMENT,sid INTEGER,s_time INTEGER,e_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS  statistics_event (id INTEGER PRIMARY KEY AUTOINCREMENT,sid INTEGER,type INTEGER,key TEXT,value TEXT,time INTEGER)");
        // Each event insert sets the session's e_time to that event's time, so e_time follows the
        // newest event.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS session_time_update_on_event_insert AFTER INSERT ON statistics_event BEGIN UPDATE statistics_session SET e_time=new.time WHERE statistics_session.sid=new.sid; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS event_delete_on_session_delete AFTER DELETE ON statistics_session BEGIN DELETE FROM statistics_event  WHERE sid=old.sid; END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // A version-1 database runs this step and then the next one, so it creates
            // statistics_stay and then drops it, ending without the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS statistics_stay (id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT,startTime INTEGER,stayTime INTEGER,sessionId INTEGER,time INTEGER,xua INTEGER)");
        }
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS statistics_stay");
            createTables(db);
        }
    }

    /**
     * Left empty, so opening a database stored at a higher version keeps its schema instead of
     * raising the SQLiteOpenHelper default error.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
