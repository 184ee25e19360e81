/*
 * Routes content provider requests to named invokers. insert, query, update and delete take the
 * name from the URI's first path segment and pass the query parameter with the empty name as the
 * invoker's path. call takes the name from the "_NAME_" extra instead. The invokers, "login" and
 * "statistics", are built once on first use and bound to the application context. An unknown or
 * empty name gives null or 0, or whatever the base ContentProvider.call returns.
 */
package com.velrodor.taf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.statistics.StatisticsService;
import com.velrodor.taf.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容提供器定义
 */
public final class TAFProvider extends ContentProvider {

    /**
     * Written only inside the initInvokers lock, before initialized becomes true, and read-only
     * afterwards.
     */
    private static Map<String, TAFProviderInvoke> invokers;
    private static volatile boolean initialized;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TAFProviderInvoke invoker = getInvoke(uri);
        if (invoker != null) {
            return invoker.insert2(uri.getQueryParameter(""), values);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TAFProviderInvoke invoker = getInvoke(uri);
        if (invoker != null) {
            return invoker.query(uri.getQueryParameter(""), projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TAFProviderInvoke invoker = getInvoke(uri);
        if (invoker != null) {
            return invoker.update(uri.getQueryParameter(""), values, selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TAFProviderInvoke invoker = getInvoke(uri);
        if (invoker != null) {
            return invoker.delete2(uri.getQueryParameter(""), selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extra) {
        String invokeName = "";
        if (extra != null) {
            invokeName = extra.getString("_NAME_");
            // Removed so the invoker sees only the caller's own extras. A null extra leaves the
            // name "", which matches no invoker.
            extra.remove("_NAME_");
        }
        TAFProviderInvoke invoker = getInvokeByName(invokeName);
        if (invoker != null) {
            return invoker.call2(method, arg, extra);
        }
        return super.call(method, arg, extra);
    }

    private TAFProviderInvoke getInvoke(Uri uri) {
        // For example, ".../statistics?=events" selects "statistics", and the methods above pass
        // "events" as the path.
        List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            return getInvokeByName(segments.get(0));
        }
        return null;
    }

    private TAFProviderInvoke getInvokeByName(String name) {
        initInvokers();
        // getString returns null when the key is absent, and isEmpty treats that the same as "".
        return !TextUtils.isEmpty(name) ? invokers.get(name) : null;
    }

    private void initInvokers() {
        if (!initialized) {
            synchronized (TAFProvider.class) {
                if (!initialized) {
                    Context context = AppUtils.getAppContext(getContext());
                    invokers = new HashMap<>();
                    invokers.put("login", new LoginService(context));
                    invokers.put("statistics", new StatisticsService(context));
                    initialized = true;
                }
            }
        }
    }
}
