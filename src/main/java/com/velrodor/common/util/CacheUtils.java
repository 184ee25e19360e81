/*
 * Finds, sizes, formats and deletes the app's cache directories, using the external cache only
 * while external storage reports MEDIA_MOUNTED and the internal cache otherwise or as well.
 * getTotalCacheSize and clearCache both walk the internal cache plus the mounted external cache,
 * recursing through getFileSize and deleteFile, and formatSize turns a byte count into a short
 * text with a unit.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Returns the named subdirectory of the external cache when storage is mounted and the
     * internal cache otherwise, creating it if needed, or null when it neither exists nor can be
     * created.
     */
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String uniqueName) {
        File cachePath = null;
        try {
            cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        } catch (Exception e) {
            // 外部缓存目录不可用时使用内部缓存目录
        }
        if (cachePath == null) {
            cachePath = context.getCacheDir();
        }
        File dir = new File(cachePath, uniqueName);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static long getTotalCacheSize(@NonNull Context context) {
        // The internal cache is always counted; the external one is added only while storage is
        // mounted.
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return cacheSize;
    }

    /**
     * Sums file lengths recursively; a null directory counts as 0, and any exception, including a
     * null array from listFiles, is printed and the total counted so far is returned.
     */
    private static long getFileSize(@Nullable File dir) {
        if (dir == null) {
            return 0;
        }
        long size = 0;
        try {
            if (dir.isDirectory()) {
                File[] childFiles = dir.listFiles();
                for (File childFile : childFiles) {
                    size += childFile.isDirectory() ? getFileSize(childFile) : childFile.isFile() ? childFile.length() : 0;
                }
            } else if (dir.isFile()) {
                size = dir.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatSize(long totalSize) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        long lTotalSize = totalSize;
        // Sizes below 1024 are returned as whole bytes, for example 1023 becomes 1023B.
        if (totalSize / kb < 1) {
            return lTotalSize + "B";
        } else {
            // totalSize is divided as a double, so the KB value keeps its fraction: 1536 B becomes
            // 1.5 and prints 1.50KB. From MB upward the division is on a double, so 1,572,864 B
            // gives 1536, then 1.5, printed as 1.50MB.
            double tempTotalSize = (double) totalSize / kb;
            if (tempTotalSize / kb < 1) {
                BigDecimal b = new BigDecimal(Double.toString(tempTotalSize));
                b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                return b.toPlainString() + "KB";
            } else {
                tempTotalSize = tempTotalSize / kb;
                if (tempTotalSize / kb < 1) {
                    BigDecimal b = new BigDecimal(Double.toString(tempTotalSize));
                    b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                    return b.toPlainString() + "MB";
                } else {
                    tempTotalSize = tempTotalSize / kb;
                    // Past the GB step the TB branch has no upper limit, so 2048 TB prints as
                    // 2048.00TB.
                    if (tempTotalSize / kb < 1) {
                        BigDecimal b = new BigDecimal(Double.toString(tempTotalSize));
                        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                        return b.toPlainString() + "GB";
                    } else {
                        tempTotalSize = tempTotalSize / kb;
                        // This branch builds the BigDecimal from the exact double value, while the
                        // KB, MB and GB branches go through Double.toString first.
                        BigDecimal b = new BigDecimal(tempTotalSize);
                        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                        return b.toPlainString() + "TB";
                    }
                }
            }
        }
    }

    public static void clearCache(@NonNull Context context) {
        // Deleting a cache root also removes the root directory itself once it is empty.
        deleteFile(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes files first and then the directory that held them, since a directory is only removed
     * when empty; results of delete are not checked and exceptions are ignored.
     */
    public static void deleteFile(@Nullable File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File goalFile : files) {
                    if (goalFile.isFile()) {
                        goalFile.delete();
                    } else if (goalFile.isDirectory()) {
                        deleteFile(goalFile);
                    }
                }
                file.delete();
            } else if (file.isFile()) {
                file.delete();
            }
        } catch (Exception ignored) {

        }
    }
}
