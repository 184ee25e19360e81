/*
 * Stores function entries in the function_table SQLite table, one row per code, user id and
 * function type, where the user id comes from ChatRoomVisibilityState at call time. Saves are
 * posted to a dedicated HandlerThread and run one after another there, while queries and deletes
 * run on the caller's thread. Saving an existing entry deletes and reinserts it, giving it a
 * higher _id, and queries return the highest _id first, so a re-saved entry moves to the front.
 */
package com.velrodor.lh.sdk.dp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.lh.sdk.entity.home.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionDbManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FunctionDbManager instance;

    public static FunctionDbManager getInstance() {
        if (instance == null) {
            synchronized (FunctionDbManager.class) {
                if (instance == null) {
                    instance = new FunctionDbManager();
                }
            }
        }
        return instance;
    }

    private final Handler handler;
    private final UPFunctionDBHelper dbHelper;

    /**
     * Each instance starts its own worker thread, which is never quit; the helper is built on the
     * context from AppContextHolder.
     */
    public FunctionDbManager() {
        HandlerThread thread = new HandlerThread("UPFunctionDBManager_thread");
        thread.start();

        handler = new Handler(thread.getLooper());
        dbHelper = new UPFunctionDBHelper(AppContextHolder.getInstance());
    }


    /**
     * Inverse of joinPermissions: null or empty text gives null, and "a,b" gives the fixed-size
     * list [a, b], so an empty permission list comes back as null after a round trip.
     */
    private List<String> splitPermissions(String permissions) {
        if (TextUtils.isEmpty(permissions)) {
            return null;
        }
        String[] array = permissions.split(",");
        return Arrays.asList(array);
    }

    /**
     * Maps a Function onto the table's columns; categoryName goes to name, loginType is stored as
     * its decimal text, and uid is the current user id.
     */
    @NonNull
    private ContentValues toContentValues(Function function, String funcType) {
        ContentValues values = new ContentValues();
        values.put("code", function.code);
        values.put("name", function.categoryName);
        values.put("icon", function.icon);
        values.put("link", function.link);
        values.put("loginType", String.valueOf(function.loginType));
        values.put("permissions", joinPermissions(function.permissions));
        values.put("subscript", function.subscript);
        values.put("funcType", funcType);
        values.put("uid", ChatRoomVisibilityState.getUserId());
        values.put("jumpType", function.jumpType);
        values.put("adLink", function.adLink);
        return values;
    }

    /**
     * True when a row with this code, current user id and funcType exists; a failed query also
     * reports false, which makes saveFunction fall back to a plain insert.
     */
    private boolean existsRecord(Function function, String funcType) {
        String[] columns = {
                "code",
        };

        String selection = String.format("%s=? and %s=? and %s=?",
                "code",
                "uid",
                "funcType"
        );
        String[] selectionArgs = {function.code, ChatRoomVisibilityState.getUserId(), funcType};
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDatabase().query("function_table", columns, selection, selectionArgs, null, null, null);
            return cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 保存功能入口
     */
    public void saveFunction(Function function, String funcType) {
        // Entries without a code are dropped, since code is part of the row's identity.
        if (function == null || TextUtils.isEmpty(function.code)) {
            return;
        }
        // Functions with this exact code are never stored.
        if (function.code.equals("sy_gdyy")) {
            return;
        }
        // Runs later on the worker thread, so the row may not exist yet when this method returns.
        handler.post(() -> {
            if (existsRecord(function, funcType)) {
                replaceRecord(function, funcType);
            } else {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.insert("function_table", null, toContentValues(function, funcType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delete-then-insert rather than update, so the entry gets a new, larger _id and sorts first
     * under the _id desc order of queryFunctions; the two steps are not in one transaction.
     */
    private void replaceRecord(Function function, String funcType) {
        if (function == null) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String whereClause = String.format("%s=? and %s=? and %s=?",
                    "code",
                    "uid",
                    "funcType"
            );
            String[] whereArgs = {function.code, ChatRoomVisibilityState.getUserId(), funcType};
            db.delete("function_table", whereClause, whereArgs);
            db.insert("function_table", null, toContentValues(function, funcType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询功能
     * */
    public List<Function> queryFunctions(String funcType) {
        // This order fixes the cursor indexes 0 to 10 read below.
        String[] columns = {
                "code",
                "name",
                "icon",
                "link",
                "loginType",
                "permissions",
                "subscript",
                "uid",
                "funcType",
                "jumpType",
                "adLink",
        };
        String selection = String.format("%s=? and %s=?",
                "uid",
                "funcType"
        );
        String[] selectionArgs = new String[]{ChatRoomVisibilityState.getUserId(), String.valueOf(funcType)};
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Function> list = new ArrayList<>();
        String limit = null;
        // Recent entries are capped by offset 0, count 10, that is the ten rows with the largest
        // _id; other types are unlimited.
        if (TextUtils.equals(FunctionRepository.FUNC_TYPE_RECENT, funcType)) {
            limit = "0,10";
        }
        Cursor cursor = null;
        try {
            // Errors are only printed, so the caller gets whatever rows were read before the
            // failure, possibly none.
            cursor = db.query("function_table", columns, selection, selectionArgs, null, null, "_id desc", limit);
            while (cursor.moveToNext()) {
                Function function = new Function();
                function.code = cursor.getString(0);
                function.categoryName = cursor.getString(1);
                function.icon = cursor.getString(2);
                function.link = cursor.getString(3);
                // loginType and jumpType sit in TEXT columns; getInt converts their digit text
                // back to numbers.
                function.loginType = cursor.getInt(4);
                function.permissions = splitPermissions(cursor.getString(5));
                function.subscript = cursor.getString(6);
                function.uid = cursor.getString(7);
                function.funcType = cursor.getString(8);
                function.jumpType = cursor.getInt(9);
                function.adLink = cursor.getString(10);
                list.add(function);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Joins with commas and no spaces, so [a, b] becomes "a,b"; null or an empty list gives the
     * empty string.
     */
    private String joinPermissions(List<String> permissions) {
        String str = "";
        if (permissions != null) {
            for (int i = 0; i < permissions.size(); i++) {
                if (i > 0) {
                    str += ",";
                }
                str += String.valueOf(permissions.get(i));
            }
        }
        return str;
    }

    /**
     * 删除功能入口
     */
    public void deleteByType(String funcType) {
        // Runs synchronously and, unlike the other statements, filters only on funcType, so rows
        // of that type are removed for every user id.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String whereClause = String.format("%s=?", "funcType");
            String[] whereArgs = {String.valueOf(funcType)};
            db.delete("function_table", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
