/*
 * Uses a ContentProvider's onCreate, which Android runs before Application.onCreate, to register
 * ProcessLifecycleMonitor's activity callbacks at process start; the provider serves no data.
 */
package com.velrodor.base.lifecycle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.base.log.UPLog;

public class UPProcessLifecycleInitializer extends ContentProvider {
    private static final String TAG = "UPLifecycleInitializer";

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // With no context or no application context, it only logs, so the monitor is never
        // registered and no ForegroundListener is ever called.
        if (context != null) {
            if (context.getApplicationContext() != null) {
                ProcessLifecycleMonitor.initialize(getContext());
            } else {
                UPLog.error(context, TAG, "Deferring initialization because `applicationContext` is null.");
            }
        } else {
            Log.e(TAG, "Context cannot be null");
        }

        // Returns true even when initialization was skipped, so the provider still counts as
        // loaded.
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Every data operation is a no-op: query, getType and insert return null, and delete and
        // update report 0 rows.
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
