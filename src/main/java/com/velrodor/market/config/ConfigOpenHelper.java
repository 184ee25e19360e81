package com.velrodor.market.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind ConfigStore: one table "config" of key/value text pairs. The key is unique,
 * so ConfigStore's replace() overwrites a stored value instead of adding a second row.
 */
public class ConfigOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "market_config.db";
    private static final int DB_VERSION = 1;

    public ConfigOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY NOT NULL, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }
}
