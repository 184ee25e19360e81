/*
 * Opens the local SQLite file holding message columns, individual messages and read_failed
 * records, at schema version 3. onCreate builds all three tables and their unique indexes at the
 * current shape in one pass, while onUpgrade adds only the columns an older file lacks.
 */
package com.velrodor.taf.message.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrodor.sdk.market.internal.code.CodeDatabaseHelper;

/**
 * 消息SQLite帮助类。
 */
public final class MessageDBHelper extends SQLiteOpenHelper {

    public MessageDBHelper(Context context) {
        // The file's stored version is compared with 3 to choose onCreate, onUpgrade or
        // onDowngrade; raising it needs a matching step in onUpgrade.
        super(context, "up_taf_push_msg.db", null, 3);
    }

    /**
     * Overridden so that opening a database file with a higher version than 3 keeps its schema as
     * it is, instead of the default exception. An older app keeps the newer columns but stores its
     * own version, so onUpgrade skips columns that already exist.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step checks both the old version and the actual column, so a version 1 file gets
        // both columns, a version 2 file only icon_black, and a column already present is not
        // added again, which SQLite would reject.
        if (oldVersion < 2 && !CodeDatabaseHelper.hasColumn(db, "columns", "serial_num")) {
            db.execSQL("ALTER TABLE columns ADD serial_num INTEGER;");
        }
        if (oldVersion < 3 && !CodeDatabaseHelper.hasColumn(db, "columns", "icon_black")) {
            db.execSQL("ALTER TABLE columns ADD icon_black TEXT;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Already includes serial_num and icon_black, so a new database needs no upgrade step.
        db.execSQL("CREATE TABLE IF NOT EXISTS columns (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uid TEXT,group_id INTEGER,group_name TEXT,group_weight INTEGER,type INTEGER,sub_type TEXT,icon TEXT,name TEXT,summary TEXT,url TEXT,unread INTEGER DEFAULT 0,role INTEGER,"
                + "msg_title TEXT,msg_digest TEXT,msg_send_time INTEGER,msg_seq_id INTEGER,msg_ext_data TEXT,serial_num INTEGER,icon_black TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (uid TEXT,msg_id INTEGER,type INTEGER,sub_type TEXT,title TEXT,"
                + "digest TEXT,url TEXT,send_time INTEGER,tag TEXT,icon TEXT,ext_data TEXT,seq_id INTEGER,is_unread INTEGER,deleted INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS read_failed (uid TEXT,type INTEGER,sub_type TEXT,seq_id INTEGER)");
        // These unique indexes allow one row per uid, type and sub_type in columns and
        // read_failed, and one message per uid and msg_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS columns_uid_type_sub_type ON columns (uid, type, sub_type);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS messages_uid_msg_id ON messages (uid, msg_id);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS read_failed_uid_type_sub_type ON read_failed (uid, type, sub_type);");
    }
}
