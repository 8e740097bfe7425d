// Stand-in for LitePal (org.litepal.crud.LitePalSupport): a model saved to SQLite, one table per class, one
// column per field (String, int, long, boolean), plus an auto-increment id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import database.DbQuery;

/**
 * 可保存到 SQLite 的数据模型基类
 */
public class LitePalSupport {

    /** 数据库行号，未保存时为 0 */
    long baseObjId;

    /** 插入或更新这条记录 */
    public boolean save() {
        SQLiteDatabase db = DbQuery.database();
        // The table is created here, on every save, with CREATE TABLE IF NOT EXISTS, unlike
        // LitePal, which builds tables from the classes listed in litepal.xml; a table made before
        // a field was added keeps its old columns here.
        String table = tableFor(getClass(), db);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    // A float or double is cut to a long and its column is INTEGER, where LitePal
                    // keeps such fields in REAL columns; for example 2.75 is saved as 2.
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    /** 读取游标当前行到新对象 */
    public static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            T item = clazz.getDeclaredConstructor().newInstance();
            for (Field field : columns(clazz)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(item, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(item, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(item, cursor.getInt(index) != 0);
                } else if (type == String.class) {
                    field.set(item, cursor.getString(index));
                }
            }
            if (item instanceof LitePalSupport) {
                ((LitePalSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + clazz.getName(), e);
        }
    }

    /** 类对应的表名，表不存在时创建 */
    public static String tableFor(Class<?> clazz, SQLiteDatabase db) {
        String table = clazz.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(clazz)) {
            Class<?> type = field.getType();
            String columnType = type == String.class ? "TEXT" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(columnType);
        }
        db.execSQL(sql.append(')').toString());
        return table;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
