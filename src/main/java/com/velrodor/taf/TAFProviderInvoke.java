/*
 * Base class for the invokers TAFProvider dispatches to; each data method returns null or 0 until
 * a subclass overrides it. The static helpers send requests to this app's own TAFProvider through
 * the ContentResolver, building the URI from the provider's declared authority. insert carries the
 * invoker name as the first path segment, and call carries it in the "_NAME_" extra. Failures in
 * the resolver calls are caught and come back as null.
 */
package com.velrodor.taf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.taf.util.Logger;

public abstract class TAFProviderInvoke {

    /**
     * Authority URI cached across all invokers once the provider lookup succeeds.
     */
    private static Uri baseUri;
    protected Context context;

    public TAFProviderInvoke(Context context) {
        this.context = context;
    }

    public static Uri insertRecord(Context context, String invoker, String path, ContentValues values) {
        Uri uri = getBaseUri(context).buildUpon().appendPath(invoker).appendQueryParameter("", path).build();
        try {
            return context.getContentResolver().insert(uri, values);
        } catch (Throwable ignored) {
        }

        return null;
    }

    public static Bundle callRemote(Context context, String invoker, String method, String arg, Bundle extra) {
        Uri uri = getBaseUri(context);
        if (extra == null) {
            extra = new Bundle();
        }
        // Writes into the caller's bundle, or into a new one if null. TAFProvider removes the key
        // before the invoker sees it.
        extra.putString("_NAME_", invoker);

        Bundle ret = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            ret = resolver.call(uri, method, arg, extra);
        } catch (Throwable e) {
            // Errors are logged and the method returns null.
            Logger.error("TAFProviderInvoke", e);
        }

        return ret;
    }


    private static Uri getBaseUri(Context context) {
        if (baseUri == null) {
            // Locks TAFCache.class, the same lock TAFCache uses for its caches.
            synchronized (TAFCache.class) {
                if (baseUri == null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        ComponentName componentName = new ComponentName(context.getPackageName(), TAFProvider.class.getName());
                        ProviderInfo providerInfo = pm.getProviderInfo(componentName, 0);
                        // Refuses an exported or multi-process declaration; the SecurityException
                        // is rethrown to the caller.
                        if (providerInfo.exported) {
                            throw new SecurityException("TAFProvider MUST NOT be exported");
                        }
                        if (providerInfo.multiprocess) {
                            throw new SecurityException("TAFProvider MUST NOT be multi-processed");
                        }
                        // A provider can declare several authorities separated by ';', and the
                        // first one is used.
                        String authority = providerInfo.authority.split(";")[0];
                        baseUri = Uri.parse("content://" + authority);
                    } catch (SecurityException e) {
                        throw e;
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing provider declaration fails the call with a RuntimeException.
                        throw new RuntimeException("TAFProvider not found");
                    } catch (Exception e) {
                        // Any other failure returns a URI built from the package name without
                        // caching it, so the next call repeats the lookup.
                        return Uri.parse("content://" + context.getPackageName() + ".com.velrodor.taf.TAFProvider");
                    }
                }
            }
        }
        return baseUri;
    }

    public Uri insert2(String path, ContentValues values) {
        return null;
    }

    public Cursor query(String path, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(String path, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public int delete2(String path, String selection, String[] selectionArgs) {
        return 0;
    }

    public Bundle call2(String method, String arg, Bundle extra) {
        return null;
    }
}
