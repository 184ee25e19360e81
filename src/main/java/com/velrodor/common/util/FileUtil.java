/*
 * Deletes and copies single files and closes streams without throwing. copyFile checks its source
 * and target, prepares the target (removing an existing file or creating parent folders), streams
 * the bytes across, and in every case hands both streams to closeQuietly in its finally block.
 * Failures are reported as false rather than exceptions.
 */
package com.velrodor.common.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtil {
    private static final String TAG = "k";

    static {
        System.getProperty("line.separator");
    }

    /**
     * 删除文件，若为文件夹则不删除
     *
     * @param file 要删除的文件
     * @return true/false 表示删除成功或失败
     */
    public static boolean deleteFileIfExists(File file) {
        // A null, missing or directory argument returns false, so a false result does not tell
        // these cases apart from a failed delete.
        if (file == null || !file.exists() || file.isDirectory()) {
            return false;
        }

        return file.delete();
    }

    /**
     * 拷贝文件
     *
     * @param oldPath   老文件地址
     * @param newPath   新文件地址
     * @param overwrite true表示如果存在覆盖
     * @return true/false 表示拷贝成功与否
     */
    public static boolean copyFile(String oldPath, String newPath, boolean overwrite) {
        if (oldPath == null || newPath == null) {
            return false;
        }

        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }

        if (!oldFile.isFile()) {
            return false;
        }

        File newFile = new File(newPath);

        // A directory at the target path is never replaced or written into.
        if (newFile.isDirectory()) {
            return false;
        }

        // With overwrite the existing target is deleted before copying; without it an existing
        // target makes the copy fail at once.
        if (newFile.exists()) {
            if (overwrite) {
                new File(newPath).delete();
            } else {
                return false;
            }
        } else {
            // Missing parent folders are created only for a new target; if mkdirs fails the method
            // stops before any stream is opened.
            if (!newFile.getParentFile().exists()) {
                if (!newFile.getParentFile().mkdirs()) {
                    return false;
                }
            }
        }

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(oldFile); // 读取原文件
            out = new FileOutputStream(newFile); // 写入目标文件
            // Copies in 1024-byte chunks until read returns -1, writing only len bytes so a short
            // final read adds no padding.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The finally block still runs after this return, so the streams are closed on success
            // as well.
            return true;
        } catch (Exception e) {
            // Any exception is logged and leads to false; a partly written target is left in
            // place.
            Logger.error(TAG, e.toString());
        } finally {
            // Output is closed before input; a stream that never opened is still null and is
            // skipped.
            closeQuietly(out, in);
        }

        return false;
    }


    /**
     * 安静关闭一个或多个可关闭的
     *
     * @param closeables 一个或者多个可关闭对象
     */
    public static void closeQuietly(Closeable... closeables) {
        // A failing close is swallowed so the remaining closeables are still closed.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception ignored) {
            }
        }
    }


}
