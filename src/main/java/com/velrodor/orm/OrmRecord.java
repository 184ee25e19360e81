/*
 * Maps subclasses to SQLite tables through reflection. tableOf builds and caches one TableInfo per
 * class listing its columns, and OrmManager.getDatabase(table) makes sure the table and those
 * columns exist before each use. ColumnInfo.write and read convert each field to and from
 * ContentValues and Cursor values. save inserts or replaces by id, while find, findWithQuery and
 * listAll read rows back into new instances created through the no-argument constructor. The id
 * field is transient, so it is never a field column; the table's id column is declared separately
 * in createSql and handled by name.
 */
package com.velrodor.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velrodor.orm.annotation.Column;
import com.velrodor.orm.annotation.Ignore;
import com.velrodor.orm.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of a SQLite table. The table is named by {@link Table} (else the simple class name); every
 * non-static, non-transient field of the class and its superclasses up to this one is a column,
 * except {@link Ignore}d ones. A column is named by {@link Column}, else by the field name without
 * underscores ({@code theme_code} is stored as {@code themecode}). Numbers and booleans are stored
 * as numbers, strings as text, and other field types as JSON text. Each row gets an increasing
 * {@code id}.
 */
public class OrmRecord {

    /**
     * Row id, null until the record is saved.
     */
    protected transient Long id;

    /**
     * Used for every field type that is not a number, boolean or String. Reads pass the field's
     * generic type, so a List<String> comes back typed.
     */
    private static final Gson GSON = new Gson();
    /**
     * Read and written only inside the synchronized tableOf, so the reflection for each class runs
     * once per process.
     */
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    public Long getId() {
        return id;
    }

    /**
     * Inserts the record, or replaces its row when it already has an id.
     *
     * @return the row id
     */
    public long save() {
        return save(this);
    }

    /**
     * Deletes the record's row. Returns false when the record was never saved.
     */
    public boolean delete() {
        // A record with no id has no row to match.
        if (id == null) {
            return false;
        }
        TableInfo table = tableOf(getClass());
        // Table names are quoted so a name that is an SQL keyword still works.
        int count = OrmManager.getDatabase(table).delete("\"" + table.name + "\"", "id = ?", new String[]{String.valueOf(id)});
        // The id is cleared even when no row matched, so a later save inserts a fresh row with a
        // new id.
        id = null;
        return count > 0;
    }

    public static long save(OrmRecord record) {
        TableInfo table = tableOf(record.getClass());
        SQLiteDatabase db = OrmManager.getDatabase(table);
        ContentValues values = new ContentValues();
        // Every column is written, nulls included, so a replace overwrites all stored fields
        // rather than only the changed ones.
        for (ColumnInfo column : table.columns) {
            column.write(record, values);
        }
        // Without an id, AUTOINCREMENT assigns one. With an id, CONFLICT_REPLACE swaps out the row
        // that has it; for example, saving a record with id 7 again rewrites row 7.
        if (record.id != null) {
            values.put("id", record.id);
        }
        long rowId = db.insertWithOnConflict("\"" + table.name + "\"", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure; in that case the record keeps its old id and
        // -1 is returned.
        if (rowId != -1) {
            record.id = rowId;
        }
        return rowId;
    }

    public static <T extends OrmRecord> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        return find(type, whereClause, whereArgs, null, null, null);
    }

    /**
     * @param limit as in SQL, e.g. "10" or "0,10" (offset, count)
     */
    public static <T extends OrmRecord> List<T> find(Class<T> type, String whereClause, String[] whereArgs, String groupBy, String orderBy, String limit) {
        TableInfo table = tableOf(type);
        // Null columns select every column, and the null passed for having applies no HAVING
        // filter.
        Cursor cursor = OrmManager.getDatabase(table).query("\"" + table.name + "\"", null, whereClause, whereArgs, groupBy, null, orderBy, limit);
        return readAll(type, table, cursor);
    }

    /**
     * Runs a full select statement whose rows are records of the given type.
     */
    public static <T extends OrmRecord> List<T> findWithQuery(Class<T> type, String sql, String... args) {
        TableInfo table = tableOf(type);
        // The statement's result columns are matched to fields by name. Fields whose column is
        // missing keep the value the constructor gave them, and the id is set only when the result
        // has an id column.
        Cursor cursor = OrmManager.getDatabase(table).rawQuery(sql, args);
        return readAll(type, table, cursor);
    }

    public static <T extends OrmRecord> List<T> listAll(Class<T> type) {
        // Ordering by id gives insertion order, because AUTOINCREMENT ids only grow.
        return find(type, null, null, null, "id", null);
    }

    /**
     * Runs a statement that returns no rows (delete, update ...).
     */
    public static void executeQuery(String sql, String... args) {
        // Unlike the other methods, this one does not create or extend any table first.
        OrmManager.getDatabase().execSQL(sql, args);
    }

    public static <T extends OrmRecord> int deleteAll(Class<T> type) {
        TableInfo table = tableOf(type);
        // A where clause of "1" matches every row and makes delete report how many rows it
        // removed.
        return OrmManager.getDatabase(table).delete("\"" + table.name + "\"", "1", null);
    }

    private static <T extends OrmRecord> List<T> readAll(Class<T> type, TableInfo table, Cursor cursor) {
        List<T> result = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T record = newInstance(type);
                // A NULL or absent id leaves the record's id null.
                if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                    record.id = cursor.getLong(idIndex);
                }
                for (ColumnInfo column : table.columns) {
                    // Lookup is by column name, so column order in the result does not matter.
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.read(cursor, index, record);
                    }
                }
                result.add(record);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            // setAccessible lets a private no-argument constructor be used. A class without one,
            // such as a non-static inner class, ends in the IllegalStateException below.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    /**
     * Synchronized so that two threads using a class for the first time cannot build two different
     * TableInfo objects for it.
     */
    static synchronized TableInfo tableOf(Class<?> type) {
        TableInfo table = TABLES.get(type);
        if (table == null) {
            table = new TableInfo(type);
            TABLES.put(type, table);
        }
        return table;
    }

    static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();

        TableInfo(Class<?> type) {
            Table annotation = type.getAnnotation(Table.class);
            name = annotation != null ? annotation.name() : type.getSimpleName();
            // Walks from the class upward and stops before OrmRecord, so fields of the class
            // itself come first in the column list. OrmRecord's own id is not added.
            for (Class<?> c = type; c != null && c != OrmRecord.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Skipping synthetic fields leaves out members such as an inner class's
                    // reference to its outer instance.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    // Done once here so that write and read can reach private fields.
                    field.setAccessible(true);
                    columns.add(new ColumnInfo(field));
                }
            }
        }

        String createSql() {
            // For a class Foo with int count and String title this builds: CREATE TABLE IF NOT
            // EXISTS "Foo" (id INTEGER PRIMARY KEY AUTOINCREMENT, "count" INTEGER, "title" TEXT).
            // IF NOT EXISTS lets it run on each first use.
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (ColumnInfo column : columns) {
                sb.append(", \"").append(column.name).append("\" ").append(column.sqlType);
            }
            return sb.append(')').toString();
        }
    }

    static final class ColumnInfo {
        final Field field;
        final String name;
        final String sqlType;

        ColumnInfo(Field field) {
            this.field = field;
            Column annotation = field.getAnnotation(Column.class);
            // Two fields whose names differ only in underscores, such as a_b and ab, map to the
            // same column name.
            this.name = annotation != null ? annotation.name() : field.getName().replace("_", "");
            Class<?> t = field.getType();
            // The SQL type matters only when the table or column is created; the values themselves
            // are converted by write and read.
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class) {
                sqlType = "INTEGER";
            } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                sqlType = "REAL";
            } else {
                sqlType = "TEXT";
            }
        }

        void write(Object record, ContentValues values) {
            Object v;
            try {
                v = field.get(record);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                // Booleans are stored as 1 or 0; read turns any non-zero value back into true.
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
                values.put(name, ((Number) v).longValue());
            } else if (v instanceof Float || v instanceof Double) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof String) {
                values.put(name, (String) v);
            } else {
                // For example, a List<String> holding "a" and "b" is stored as the text ["a","b"].
                values.put(name, GSON.toJson(v));
            }
        }

        void read(Cursor cursor, int index, Object record) {
            Class<?> t = field.getType();
            try {
                // A NULL leaves a primitive field at its current value, since setting null on a
                // primitive field would throw IllegalArgumentException.
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(record, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(record, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(record, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(record, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    // Cursor has no byte getter, so the int is narrowed here.
                    field.set(record, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(record, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(record, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(record, cursor.getDouble(index));
                } else if (t == String.class) {
                    field.set(record, cursor.getString(index));
                } else {
                    // fromJson with the generic type restores parameterised types such as lists of
                    // objects.
                    field.set(record, GSON.fromJson(cursor.getString(index), field.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
