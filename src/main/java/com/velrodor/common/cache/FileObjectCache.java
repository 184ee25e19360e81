package com.velrodor.common.cache;

import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps one JCE struct in a file. A write goes to a temporary file first and then replaces the
 * old one, so a reader never sees half a file.
 */
public class FileObjectCache<T extends JceStruct> {

    private final File file;

    public FileObjectCache(File dir, String fileName) {
        this.file = new File(dir, fileName);
    }

    /**
     * Fills the given struct from the file.
     *
     * @return the filled struct, or null when there is no file or it cannot be read
     */
    public synchronized T read(T target) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            target.readFromBytes(out.toByteArray());
            return target;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * @return whether the struct was stored
     */
    public synchronized boolean write(T value) {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(value.toByteArray());
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
    }
}
