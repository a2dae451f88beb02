// Stand-in for ActiveAndroid's query.From (not served by any registry): runs SELECT * FROM <table> [WHERE ...]
// with the arguments bound as strings, and turns the rows (insertion order) into models.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private String mWhere;
    private String[] mArgs;

    From(Class<? extends Model> type) {
        mType = type;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args == null ? 0 : args.length];
        for (int i = 0; i < mArgs.length; i++) {
            Object arg = args[i];
            mArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return this;
    }

    public <T extends Model> List<T> execute() {
        return query("");
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        Table table = mType.getAnnotation(Table.class);
        String sql = "SELECT * FROM " + (table != null ? table.name() : mType.getSimpleName())
                + (mWhere != null ? " WHERE " + mWhere : "") + limit;
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, mArgs)) {
            Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                // Every row becomes a new instance here, whereas ActiveAndroid first looks the
                // row's id up in its entity cache and reuses a cached model.
                Model model = constructor.newInstance();
                model.loadFromCursor(cursor);
                rows.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mType.getName(), e);
        }
        return rows;
    }
}
