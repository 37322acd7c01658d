/*
 * Stand-in for LitePal (org.litepal), which no package registry here serves: a small working
 * replacement over android.database.sqlite, written for this app, with only the members that the
 * app calls. A model's table is its class's simple name and each field is a column; values go in
 * as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /**
     * Inserts this object's fields as a row; the id that the caller set is the row's id.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Integer) values.put(field.getName(), (Integer) value);
                else if (value instanceof Long) values.put(field.getName(), (Long) value);
                else if (value instanceof Double) values.put(field.getName(), (Double) value);
                else values.put(field.getName(), (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The id that SQLite returns from the insert is only compared with -1 and never written
        // back to the object, unlike LitePal, which records the new row's id on the model after a
        // successful save.
        return db().insert(getClass().getSimpleName(), null, values) != -1;
    }

    /**
     * conditions[0] is the where clause, the rest its ? values.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static Cursor findBySQL(String... sql) {
        return db().rawQuery(sql[0], args(sql));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db().update(modelClass.getSimpleName(), values, clause(conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db().delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    /**
     * The create table statement of a mapped class, used when the database is made.
     */
    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName()).append(" (");
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(' ')
                    .append(type == int.class || type == long.class ? "integer" : type == double.class ? "real" : "text");
            // Only a field that is declared and named id becomes the primary key, with no
            // autoincrement, unlike LitePal, which gives every mapped table its own
            // autoincrementing id column.
            if (fields.get(i).getName().equals("id")) sql.append(" primary key");
        }
        return sql.append(')').toString();
    }

    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String... conditions) {
            this.conditions = conditions;
        }

        public int count(Class<?> modelClass) {
            return (int) DatabaseUtils.queryNumEntries(db(), modelClass.getSimpleName(), clause(conditions), args(conditions));
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor cursor = db().query(modelClass.getSimpleName(), null, clause(conditions), args(conditions), null, null, null)) {
                while (cursor.moveToNext()) {
                    T model = modelClass.newInstance();
                    for (Field field : fields) {
                        int i = cursor.getColumnIndexOrThrow(field.getName());
                        if (field.getType() == int.class) field.setInt(model, cursor.getInt(i));
                        else if (field.getType() == long.class) field.setLong(model, cursor.getLong(i));
                        else if (field.getType() == double.class) field.setDouble(model, cursor.getDouble(i));
                        else field.set(model, cursor.getString(i));
                    }
                    list.add(model);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }

    private static SQLiteDatabase db() {
        return LitePalApplication.getDatabase();
    }

    private static String clause(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
