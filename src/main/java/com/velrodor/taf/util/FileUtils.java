package com.velrodor.taf.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of the TAF library. Reads give null and writes false when they fail. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's bytes, or null when it is missing, unreadable or longer than maxLength. */
    public static byte[] readBytes(File file, long maxLength) {
        if (file == null || !file.isFile() || file.length() > maxLength) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readBytes(in, maxLength);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        return readBytes(file, Integer.MAX_VALUE);
    }

    /** The stream's bytes up to its end, or null when there are more than maxLength. */
    public static byte[] readBytes(InputStream in, long maxLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            if (out.size() + n > maxLength) {
                return null;
            }
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Writes the bytes through a temporary file, so a reader never sees half of them. */
    public static boolean writeBytes(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(data);
            out.close();
            out = null;
            return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** Copies the stream to its end into out; neither is closed. Returns the bytes copied. */
    public static long copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    public static boolean copyFile(File from, File to) {
        byte[] data = readBytes(from);
        return data != null && writeBytes(data, to);
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
