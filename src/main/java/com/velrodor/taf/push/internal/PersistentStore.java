package com.velrodor.taf.push.internal;

import android.content.Context;

import com.velrodor.taf.util.FileUtils;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.File;

/** Keeps one JCE struct in a file of the app's files directory. */
public final class PersistentStore<T extends JceStruct> {
    private final File file;

    public PersistentStore(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    /** The saved struct read into a new instance of the prototype's class; null when none is saved. */
    @SuppressWarnings("unchecked")
    public synchronized T load(T proto) {
        byte[] data = FileUtils.readBytes(file, 1024 * 1024L);
        if (data == null) {
            return null;
        }
        try {
            T value = (T) proto.getClass().newInstance();
            value.readFrom(new JceInputStream(data));
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean save(T value) {
        return FileUtils.writeBytes(value.toByteArray(), file);
    }
}
