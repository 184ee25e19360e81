/*
 * Opens up_function.db at version 1 and creates the function_table that FunctionDbManager reads
 * and writes.
 */
package com.velrodor.lh.sdk.dp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UPFunctionDBHelper extends SQLiteOpenHelper {

    public UPFunctionDBHelper(Context context) {
        super(context, "up_function.db", null, 1);
    }

    /**
     * _id autoincrements, giving the insertion order that FunctionDbManager sorts by; permissions
     * holds comma-joined text, and loginType and jumpType are TEXT columns holding digits.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS function_table (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "code TEXT," +
                "name TEXT," +
                "icon TEXT," +
                "link TEXT," +
                "loginType TEXT," +
                "permissions VARCHAR," +
                "subscript TEXT," +
                "uid TEXT," +
                "funcType TEXT," +
                "jumpType TEXT," +
                "adLink TEXT" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Empty, since the schema has only version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
