// Stand-in for LitePal (org.litepal.LitePal.where(...) and its FluentQuery): queries the SQLite tables that
// org.litepal.crud.LitePalSupport models are saved to.
package database;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.io.File;

/**
 * 本地数据库查询：DbQuery.where("deviceId=?", id).findFirst(X.class)
 */
public class DbQuery {

    /**
     * The name is fixed here; LitePal takes the database name from litepal.xml or LitePal.use.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase database;

    private final String[] conditions;

    private DbQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** 条件：第一个是 where 子句，其余是参数 */
    public static DbQuery where(String... conditions) {
        return new DbQuery(conditions);
    }

    /** 第一条符合条件的记录，没有时为 null */
    public <T> T findFirst(Class<T> clazz) {
        SQLiteDatabase db = database();
        String table = LitePalSupport.tableFor(clazz, db);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = null;
        if (conditions.length > 1) {
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        try (Cursor cursor = db.query(table, null, selection, args, null, null, "id", "1")) {
            return cursor.moveToFirst() ? LitePalSupport.fromCursor(clazz, cursor) : null;
        }
    }

    /** 应用的数据库 (databases/litepal.db) */
    public static synchronized SQLiteDatabase database() {
        if (database == null || !database.isOpen()) {
            Application app = currentApplication();
            File file = app.getDatabasePath(DB_NAME);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // This only opens the file; LitePal also creates and upgrades model tables.
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return database;
    }

    private static Application currentApplication() {
        try {
            // LitePal instead takes its Context from LitePal.initialize or LitePalApplication.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
