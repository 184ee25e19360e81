/*
 * Builds each SQLite cursor for a database using this factory, first writing the query's text to
 * the Android debug log under the tag "SQL Log" when logging is on.
 */
package com.velrodor.orm.logging;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

public class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {

    /**
     * Set only by the constructor, so logging cannot be switched on or off once the factory
     * exists.
     */
    private boolean logEnabled;


    public LoggingCursorFactory(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        if (this.logEnabled) {
            Log.d("SQL Log", query.toString());
        }
        return new SQLiteCursor(db, masterQuery, editTable, query);
    }
}
