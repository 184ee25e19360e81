package com.velrodor.sdk.market.internal.code;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CodeDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, so each new step
     * needs its own "oldVersion < N" block there and the same column in onCreate's table.
     */
    private static final int DB_VERSION = 5;

    CodeDatabaseHelper(Context context, DatabaseErrorHandler handler) {
        // The null factory selects the default cursor factory, and the handler decides what
        // happens when the file is found corrupt.
        super(context, "up_sdk_market_code.db", null, DB_VERSION, handler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // config 表，保存代码范围表的版本号
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY," + "value TEXT)");
        // code_entity表，代码范围表
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "setcode INTEGER," + "code TEXT," + "normalized_code TEXT," + "name TEXT," + "normalized_name TEXT," + "pinyin TEXT," + "simple_pinyin TEXT," + "normalized_pinyin TEXT," + "category INTEGER," + "unit INTEGER," + "precise INTEGER," + "status INTEGER," + "weight INTEGER," + "used_name_id INTEGER," + "orig_category INTEGER," + "sub_category INTEGER," + "orig_sub_category INTEGER" + ")");
        // New files get the index here, because onUpgrade is not called when a file is created
        // directly at DB_VERSION.
        createCodeIndex(db);
    }

    private void createCodeIndex(SQLiteDatabase db) {
        // Because used_name_id is part of the unique key, one setcode/code pair can have several
        // rows, one per used_name_id, while a second row with all three values equal is refused.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code_used ON code_entity (setcode, code, used_name_id)");
    }

    /**
     * Overridden because SQLiteOpenHelper's default downgrade throws. An older app keeps the newer
     * file's columns but stores its own version, so onUpgrade skips columns that already exist.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are separate ifs rather than else-ifs, so a version 1 file runs every block
        // from 2 to 5 in order.
        if (oldVersion < 2) {
            // 版本2增加了状态信息
            if (!hasColumn(db, "code_entity", "status")) {
                db.execSQL("ALTER TABLE code_entity ADD COLUMN status INTEGER;");
            }
        }
        if (oldVersion < 3) {
            // 版本3修改了索引字段，并增加used_name_id字段
            if (!hasColumn(db, "code_entity", "used_name_id")) {
                db.execSQL("ALTER TABLE code_entity ADD COLUMN used_name_id INTEGER DEFAULT 0;");
            }
            // 删除并重建索引
            db.execSQL("DROP INDEX IF EXISTS code_entity_setcode_code");
            createCodeIndex(db);
            // 将较新的代码版本号重置为402731
            db.execSQL("UPDATE config SET value='402731' WHERE key = 'code_version' AND ABS(value) > 402731");
        }
        if (oldVersion < 4) {
            if (!hasColumn(db, "code_entity", "orig_category")) {
                db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_category INTEGER DEFAULT 0;");
            }
        }
        if (oldVersion < 5) {
            if (!hasColumn(db, "code_entity", "sub_category")) {
                db.execSQL("ALTER TABLE code_entity ADD COLUMN sub_category INTEGER DEFAULT 0;");
            }
            if (!hasColumn(db, "code_entity", "orig_sub_category")) {
                db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_sub_category INTEGER DEFAULT 0;");
            }
        }
    }

    /**
     * Whether the table already has the column; MessageDBHelper's upgrade asks it too.
     */
    public static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                // The match is case-sensitive. A table that does not exist yields no rows, so the
                // result is false.
                if (column.equals(cursor.getString(1))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
