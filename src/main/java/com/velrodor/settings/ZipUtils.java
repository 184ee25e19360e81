package com.velrodor.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files into a zip archive for sharing. A directory is packed with its sub-directories,
 * entry names relative to it; a single file becomes one entry under its own name.
 */
final class ZipUtils {

    private ZipUtils() {
    }

    static boolean zipFile(String zipPath, String srcPath) {
        return zipFileExcluding(zipPath, srcPath, null);
    }

    /**
     * Files whose name is in excludeNames are left out. Returns false, and leaves no archive
     * behind, when the source is missing or writing fails.
     */
    static boolean zipFileExcluding(String zipPath, String srcPath, String[] excludeNames) {
        File src = new File(srcPath);
        File zip = new File(zipPath);
        if (!src.exists()) {
            return false;
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zip));
            if (src.isDirectory()) {
                addDir(out, src, "", excludeNames);
            } else {
                addFile(out, src, src.getName());
            }
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            zip.delete();
            return false;
        }
    }

    private static void addDir(ZipOutputStream out, File dir, String prefix, String[] excludeNames) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isExcluded(file.getName(), excludeNames)) {
                continue;
            }
            if (file.isDirectory()) {
                addDir(out, file, prefix + file.getName() + "/", excludeNames);
            } else {
                addFile(out, file, prefix + file.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    private static boolean isExcluded(String name, String[] excludeNames) {
        if (excludeNames != null) {
            for (String exclude : excludeNames) {
                if (name.equals(exclude)) {
                    return true;
                }
            }
        }
        return false;
    }
}
