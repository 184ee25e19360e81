package com.velrodor.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrodor.orm.logging.LoggingCursorFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Owns the SQLite database behind {@link OrmRecord}. Tables are created the first time a record
 * class is used, and columns added to a class later are added to its table.
 */
public final class OrmManager {

    static final String DATABASE_NAME = "velrodor_orm.db";
    private static final int DATABASE_VERSION = 1;

    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sCheckedTables = new HashSet<>();

    private OrmManager() {
    }

    /**
     * Called once from Application.onCreate.
     */
    public static synchronized void init(Context context) {
        if (sHelper != null) {
            return;
        }
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, new LoggingCursorFactory(false), DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created per record class on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // columns are added per record class on first use
            }
        };
    }

    /**
     * Closes the database; the next use after another init opens it again.
     */
    public static synchronized void release() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sCheckedTables.clear();
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("OrmManager.init has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Creates the table of the record class, or adds the columns it lacks.
     */
    static synchronized SQLiteDatabase getDatabase(OrmRecord.TableInfo table) {
        SQLiteDatabase db = getDatabase();
        if (sCheckedTables.add(table.name)) {
            db.execSQL(table.createSql());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table.name + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
                }
            } finally {
                cursor.close();
            }
            for (OrmRecord.ColumnInfo column : table.columns) {
                if (!existing.contains(column.name.toLowerCase())) {
                    db.execSQL("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + column.name + "\" " + column.sqlType);
                }
            }
        }
        return db;
    }
}
