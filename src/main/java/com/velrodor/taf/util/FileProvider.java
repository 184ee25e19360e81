/*
 * A read-only content provider that serves files from four app directories. Its URIs have the
 * authority package + ".fileprovider", the root name as first segment and the encoded relative
 * path after it. getUriForFile builds such a URI by matching a file's canonical path against each
 * root, and fileFor reverses it for openFile and query. fileFor rejects unknown roots and any path
 * that resolves outside its root. insert, delete and update throw.
 */
package com.velrodor.taf.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares the app's own files with other apps (camera, share targets, installers) as
 * content://&lt;package&gt;.fileprovider/&lt;root&gt;/&lt;path&gt; URIs. Roots are the files ("files"),
 * cache ("cache"), external files ("external") and external cache ("external_cache") directories;
 * nothing outside them is served.
 */
public class FileProvider extends ContentProvider {
    /**
     * The order matters in getUriForFile: the first root whose directory contains the file gives
     * the URI.
     */
    private static final String[] ROOTS = {"files", "cache", "external", "external_cache"};

    public static Uri getUriForFile(Context context, File file) {
        String path;
        try {
            // Canonical paths resolve "..", symlinks and relative parts before the prefix test.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("no path for " + file);
        }
        for (String root : ROOTS) {
            File dir = rootDir(context, root);
            if (dir == null) {
                continue;
            }
            String base;
            try {
                base = dir.getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            // Appending the separator keeps a sibling such as files2 from matching files, and
            // leaves the root directory itself unmatched.
            if (path.startsWith(base + File.separator)) {
                return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider")
                        .appendPath(root).appendEncodedPath(Uri.encode(path.substring(base.length() + 1), "/")).build();
            }
        }
        // Reached for files outside every root, and for roots whose directory is null or cannot be
        // resolved.
        throw new IllegalArgumentException("not in a shared directory: " + file);
    }

    private static File rootDir(Context context, String root) {
        switch (root) {
            case "files":
                return context.getFilesDir();
            case "cache":
                return context.getCacheDir();
            case "external_cache":
                return context.getExternalCacheDir();
            default:
                // Serves "external" and any name not listed above. getExternalFilesDir may return
                // null, which getUriForFile skips and fileFor rejects.
                return context.getExternalFilesDir(null);
        }
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        if (uri.getPathSegments().isEmpty()) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        String root = uri.getPathSegments().get(0);
        File dir = null;
        for (String r : ROOTS) {
            if (r.equals(root)) {
                dir = rootDir(getContext(), r);
            }
        }
        // An encoded path shorter than "/root/" is rejected here. "/files/" passes, but it
        // resolves to the root itself and fails the containment check below.
        if (dir == null || uri.getEncodedPath().length() < root.length() + 2) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        // Drops the leading slash, the root name and the slash after it. For example,
        // "/cache/a%20b.txt" leaves "a%20b.txt", which decodes to "a b.txt".
        String rest = uri.getEncodedPath().substring(root.length() + 2);
        File file = new File(dir, Uri.decode(rest));
        try {
            // Rejects any decoded path, such as one containing "../", whose canonical form leaves
            // the root directory.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
        } catch (IOException e) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            // A URI that fileFor cannot resolve gives a null cursor rather than an exception.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        // A single row with the file's name and length; File.length reports 0 for a missing file.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes only from the extension in the URI string. An unknown or absent extension
        // gives application/octet-stream.
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : null;
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
