/*
 * Stand-in servers' store: the data every stand-in server (TAF, quote socket, HTTP) answers from,
 * read from plain files in stubs/standin/data, so that changing a data file changes what the app
 * shows. Tables are tab-separated with a header line (lines starting with # are comments);
 * nested data is JSON; files that replies link to (images, APK, PDF, voice) sit in files/.
 * A file is read again when it changes on disk.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private static Store instance;

    private final File dir;
    private final Map<String, Object> cache = new HashMap<>();
    private final Map<String, Long> stamps = new HashMap<>();

    public Store(File dir) {
        this.dir = dir;
    }

    /** The store in stubs/standin/data, or in the folder that the system property standin.data names. */
    public static synchronized Store get() {
        if (instance == null) {
            instance = new Store(new File(System.getProperty("standin.data", "stubs/standin/data")));
        }
        return instance;
    }

    /** The rows of name.tsv, each a map from the header's column names to the row's values. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, String>> table(String name) {
        File file = new File(dir, name + ".tsv");
        Object cached = fresh(file);
        if (cached != null) {
            return (List<Map<String, String>>) cached;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = null;
        for (String line : read(file).split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.replace("\r", "").split("\t", -1);
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(Collections.unmodifiableMap(row));
        }
        rows = Collections.unmodifiableList(rows);
        keep(file, rows);
        return rows;
    }

    /** The rows of name.tsv whose column has the value. */
    public List<Map<String, String>> rows(String name, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(name)) {
            if (value.equals(row.get(column))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of name.tsv whose column has the value, or null. */
    public Map<String, String> row(String name, String column, String value) {
        List<Map<String, String>> found = rows(name, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The content of name.json; callers take copies before changing it. */
    public synchronized JsonElement json(String name) {
        File file = new File(dir, name + ".json");
        Object cached = fresh(file);
        if (cached != null) {
            return (JsonElement) cached;
        }
        JsonElement json = JsonParser.parseString(read(file));
        keep(file, json);
        return json;
    }

    /** A file that replies link to, in files/. */
    public File file(String name) {
        return new File(new File(dir, "files"), name);
    }

    /** Changes whenever a data file changes: servers that push compare it with the last one they saw. */
    public long version() {
        long version = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                version = Math.max(version, file.lastModified());
            }
        }
        return version;
    }

    private Object fresh(File file) {
        Long stamp = stamps.get(file.getName());
        return stamp != null && stamp == file.lastModified() ? cache.get(file.getName()) : null;
    }

    private void keep(File file, Object value) {
        cache.put(file.getName(), value);
        stamps.put(file.getName(), file.lastModified());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("store file missing: " + file, e);
        }
    }
}
