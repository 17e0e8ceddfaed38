// Stand-in for org.litepal.crud.DataSupport (LitePal, not served): a small object store on the
// framework's SQLite. Each entity class that extends it gets a table named after the class, with
// an "id" key and one column per plain field (text, numbers, booleans, dates); an entity's own
// "id" field receives the row id.
package org.litepal.crud;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static Application openedFor;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    /** Row id of this object once saved or found; transient so JSON libraries leave it alone. */
    private transient long baseObjId;

    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = database(getClass());
                ContentValues values = new ContentValues();
                for (Field field : columns(getClass())) {
                    put(values, field.getName(), field.get(this));
                }
                String table = table(getClass());
                if (baseObjId > 0 && db.update(table, values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                long rowId = db.insert(table, null, values);
                if (rowId > 0) {
                    setId(this, rowId);
                }
                return rowId > 0;
            } catch (IllegalAccessException e) {
                // LitePal's save reports a failure by returning false, and saveThrows is the one
                // that throws; here a failed insert still gives false, but a reflection failure
                // escapes as IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> found = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, null, null,
                null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                setId((DataSupport) item, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                found.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Deletes the rows matching conditions (a where clause, then its ? arguments), or all rows. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database(modelClass).delete(table(modelClass), where, args);
    }

    private static void setId(DataSupport item, long rowId) throws IllegalAccessException {
        item.baseObjId = rowId;
        Field id = idField(item.getClass());
        if (id != null) {
            id.set(item, id.getType() == int.class || id.getType() == Integer.class
                    ? (Object) (int) rowId : (Object) rowId);
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isId(field)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static boolean isId(Field field) {
        Class<?> type = field.getType();
        return field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !isId(field) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * char and Character fields get no column here, though LitePal stores them as text.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type.isPrimitive() && type != char.class || type == Date.class || type == Boolean.class
                || Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.")) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        long number = cursor.getLong(index);
        if (type == int.class || type == Integer.class) {
            return (int) number;
        }
        if (type == short.class || type == Short.class) {
            return (short) number;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) number;
        }
        return number;
    }

    /** The store of the running application, its table for modelClass created on first use. */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Application app;
        try {
            // The running Application is fetched through the framework's hidden
            // ActivityThread.currentApplication, so the store needs no setup, unlike LitePal,
            // which must first be given a context through LitePal.initialize or its
            // LitePalApplication.
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal needs a running application", e);
        }
        if (app != openedFor) {
            if (helper != null) {
                helper.close();
            }
            openedFor = app;
            created.clear();
            // The file name and version are fixed and both callbacks are empty, whereas LitePal
            // takes the database name, version and mapped classes from litepal.xml and upgrades
            // tables when the version rises; here a table is only created when missing and never
            // altered.
            helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
