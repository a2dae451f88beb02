// Stand-in for ActiveAndroid's Model (not served by any registry): saves and loads the @Column fields of a
// @Table class by reflection; a Model-typed column stores the referenced model's id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        Class<? extends Model> type = getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(type)) {
                putValue(values, field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            // insertOrThrow makes a failed insert throw here, whereas ActiveAndroid uses insert,
            // which returns -1 and keeps that as the id.
            mId = ActiveAndroid.getDatabase().insertOrThrow(tableName(type), null, values);
        } else {
            ActiveAndroid.getDatabase().update(tableName(type), values, idName(type) + "=?",
                    new String[] {String.valueOf(mId)});
        }
        // No change is notified after saving, whereas ActiveAndroid calls notifyChange on the
        // content resolver for the model's provider URI.
        return mId;
    }

    /** Fills the id and the @Column fields from the current row of {@code cursor}. */
    public final void loadFromCursor(Cursor cursor) {
        Class<? extends Model> type = getClass();
        int idIndex = cursor.getColumnIndex(idName(type));
        mId = idIndex < 0 || cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
        try {
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index < 0) {
                    continue;
                }
                Class<?> ft = field.getType();
                if (cursor.isNull(index)) {
                    if (!ft.isPrimitive()) {
                        field.set(this, null);
                    }
                } else if (ft == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (ft == int.class || ft == Integer.class) {
                    field.set(this, cursor.getInt(index));
                } else if (ft == long.class || ft == Long.class) {
                    field.set(this, cursor.getLong(index));
                } else if (ft == boolean.class || ft == Boolean.class) {
                    field.set(this, cursor.getInt(index) != 0);
                } else if (ft == float.class || ft == Float.class) {
                    field.set(this, cursor.getFloat(index));
                } else if (ft == double.class || ft == Double.class) {
                    field.set(this, cursor.getDouble(index));
                } else {
                    // A referenced model is a fresh instance holding only its id, whereas
                    // ActiveAndroid takes the entity with that id from its cache or loads its row
                    // with a Select.
                    Model ref = newInstance(ft.asSubclass(Model.class));
                    ref.mId = cursor.getLong(index);
                    field.set(this, ref);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (").append(idName(type)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getAnnotation(Column.class).name())
                    .append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static <T extends Model> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String idName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.id() : "Id";
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Types other than String, the number and boolean types and models are refused here;
        // ActiveAndroid also maps byte[] and enums, and more through type serializers.
        throw new IllegalArgumentException("unsupported column type " + type.getName());
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value instanceof Model) {
            value = ((Model) value).mId;
        }
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else {
            throw new IllegalArgumentException("unsupported column value " + value.getClass().getName());
        }
    }
}
